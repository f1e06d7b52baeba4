/*
 * Opens the load-game screen. It raises the dialog flag, reloads the saved-games list from the
 * repository, switches to LOAD_GAME with the prior screen set as the next one, and then lowers the
 * flag.
 */
package app.competition

import app.screen.ScreenType
import kotlinx.coroutines.flow.update

class LoadGameState(private val viewModel: CompetitionViewModel) {
    suspend fun load() {
        viewModel.dialogVisible.update { _ -> true }

        // This is read before the switch below so the screen being left becomes the next screen.
        // It falls back to NONE when nothing is stored.
        val currentScreenType = viewModel.savedStateHandle.get<ScreenType>("CURRENT_SCREEN_TYPE")
            ?: ScreenType.NONE

        viewModel.savedGames.update { previous ->
            viewModel.repository.getListOfSavedGames()
        }

        viewModel.setCurrentScreenType(ScreenType.LOAD_GAME)
        viewModel.setNextScreenType(currentScreenType)
        viewModel.dialogVisible.update { _ -> false }
    }
}
