package app.competition

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CompetitionViewModel.refreshPersonFilter(
    filter: String
) {
    // The dialog stays visible until the refreshed value is stored.
    dialogVisible.value = true
    withContext(
        Dispatchers.IO
    ) {
        this@refreshPersonFilter.repository.deleteDatabase(
            filter,
            false
        )
    }
    // Compare-and-set retry: if savedGames changed meanwhile, the value is recomputed and
    // stored again.
    while (true) {
        val current = savedGames.value
        val repository = this.repository
        val shouldProcessLapTimes = repository.getListOfSavedGames()

        if (this.savedGames.compareAndSet(
                current,
                shouldProcessLapTimes
            )
        ) break
    }
    dialogVisible.value = false
}
