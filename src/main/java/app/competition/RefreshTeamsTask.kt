package app.competition

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun refreshTeamsTask(repo: TeamMembersViewModel, suffix: String) {
    repo.dialogVisible.update { true }
    withContext(Dispatchers.IO) {
        repo.repository.deleteDatabase(suffix, true)
    }
    // The new list starts from appVersions and ignores prev, so earlier entries are replaced, not
    // kept.
    repo.supportedVersions.update { prev ->
        buildList {
            addAll(repo.appVersions.value)
            withContext(Dispatchers.IO) {
                repo.repository.getListOfInitGames()
            }.also {
                addAll(it)
            }
        }
    }
    repo.dialogVisible.update { false }
}
