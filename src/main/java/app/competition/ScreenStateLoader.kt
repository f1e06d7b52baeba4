/*
 * Holds dialogVisible true while it reloads saved games and extends appVersions with the
 * repository's init games, then moves to NEW_GAME and queues the type saved under
 * CURRENT_SCREEN_TYPE, or NONE when absent, as the next screen.
 */
package app.competition

import app.model.ScreenType
import kotlinx.coroutines.flow.update

class ScreenStateLoader(private val owner: CompetitionViewModel) {

    suspend fun load() {
        owner.dialogVisible.update { true }
        val nextScreen =
            owner.savedStateHandle.get<ScreenType>("CURRENT_SCREEN_TYPE")
                ?: ScreenType.NONE
        owner.newGameSavedGames.update { owner.repository.getListOfSavedGames() }
        owner.supportedVersions.update {
            // toMutableList copies the current value, so appVersions itself is left unchanged.
            owner.appVersions.value.toMutableList().apply {
                // Runs on the IO dispatcher inside the repository
                addAll(owner.repository.getListOfInitGames())
            }
        }
        owner.setCurrentScreenType(ScreenType.NEW_GAME)
        owner.setNextScreenType(nextScreen)
        owner.dialogVisible.update { false }
    }
}
