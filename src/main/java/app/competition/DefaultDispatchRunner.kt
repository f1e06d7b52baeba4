/*
 * Shows the given tooltip state from a coroutine, requesting it with the default mutate priority.
 */
package app.competition

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState

@OptIn(ExperimentalMaterial3Api::class)
class DefaultDispatchRunner(private val pager: TooltipState) {
    suspend fun run() {
        pager.show(MutatePriority.Default)
    }
}
