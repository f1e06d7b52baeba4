/*
 * Suspends while the tooltip held by host is shown with MutatePriority.Default when this block
 * runs.
 */
package app.ui

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.TooltipState
import kotlinx.coroutines.CoroutineScope

class WithDefaultContext(
    val host: TooltipState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        host.show(MutatePriority.Default)
    }
}
