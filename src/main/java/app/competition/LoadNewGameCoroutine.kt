package app.competition

import app.data.ScreenType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

// Fills the supported versions with the app versions plus the names loaded from the
// repository, then opens the new game screen.
internal suspend fun loadNewGameCoroutine(viewModel: TeamMembersViewModel) {
    // The old list is dropped, and the result is the app versions followed by the repository
    // names. update may rerun this block under contention, which repeats the repository call.
    viewModel.supportedVersions.update { old ->
        val gamesList = viewModel.appVersions.value.toMutableList()
        gamesList.addAll(withContext(Dispatchers.IO) { viewModel.repository.getListOfInitGames() })
        gamesList
    }
    viewModel.setCurrentScreenType(ScreenType.NEW_GAME)
}
