/*
 * Shows the given tooltip state at default mutate priority, suspending for as long as show does.
 */
package app.competition

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.TooltipState as Worker

class WorkDispatcher(private val worker: Worker) {
    suspend fun run() {
        worker.show(MutatePriority.Default)
    }
}
