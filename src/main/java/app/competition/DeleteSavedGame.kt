/*
 * Deletes a saved game on the IO dispatcher while the dialog is visible. It then reloads the
 * saved-game list into savedGames and hides the dialog.
 */
package app.competition

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CompetitionViewModel.deleteSavedGame(
    gameName: String
) {
    dialogVisible.value = true
    withContext(
        Dispatchers.IO
    ) {
        this@deleteSavedGame.repository.deleteDatabase(
            gameName,
            false
        )
    }
    // Compare-and-set retry: if savedGames changed meanwhile, the value is recomputed and
    // stored again.
    while (true) {
        val current = savedGames.value
        val repository = this.repository
        val refreshedGames = repository.getListOfSavedGames()

        if (this.savedGames.compareAndSet(
                current,
                refreshedGames
            )
        ) break
    }
    // The dialog is hidden only after the new list is stored, so it covers both the deletion and
    // the refresh.
    dialogVisible.value = false
}
