/*
 * Stores the configuration's orientation, or null when there is none, through snapshotFlow;
 * collecting suspends until cancelled.
 */
package app.race

import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

suspend fun collectConfiguration(
    configuration: Configuration?,
    store: MutableState<Any?>
) {
    snapshotFlow { configuration?.orientation }.collect { store.value = it }
}
