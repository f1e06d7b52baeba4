package app.competition

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun refreshTeamsTask(repo: TeamMembersViewModel, sufix: String) {
    repo.dialogVisible.update { true }
    withContext(Dispatchers.IO) {
        repo.repository.deleteInitDbFiles(true, sufix)
    }
    // The new list starts from appVersions and ignores prev, so earlier entries are replaced, not
    // kept.
    repo.supportedVersions.update { prev ->
        buildList {
            addAll(repo.appVersions.value)
            withContext(Dispatchers.IO) {
                repo.repository.listInitDbNames()
            }.also {
                addAll(it)
            }
        }
    }
    repo.dialogVisible.update { false }
}
