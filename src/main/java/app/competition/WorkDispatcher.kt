package app.competition

import androidx.compose.foundation.MutatePriority

class WorkDispatcher(private val worker: Worker) {
    suspend fun run() {
        // The work runs at MutatePriority.Default rather than a user-input priority.
        worker.runOn(MutatePriority.Default)
    }
}
