/*
 * Deletes the named init-game database on the IO dispatcher while dialogVisible is raised. It then
 * rebuilds supportedVersions as the current appVersions followed by the repository's list of init
 * games, and lowers the flag.
 */
package app.competition

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun deleteInitGameTask(viewModel: TeamMembersViewModel, initGameName: String) {
    viewModel.dialogVisible.update { true }
    withContext(Dispatchers.IO) {
        viewModel.repository.deleteDatabase(initGameName, true)
    }
    viewModel.supportedVersions.update { prev ->
        buildList {
            addAll(viewModel.appVersions.value)
            withContext(Dispatchers.IO) {
                viewModel.repository.getListOfInitGames()
            }.also {
                addAll(it)
            }
        }
    }
    viewModel.dialogVisible.update { false }
}
