package app.competition

class RepositoryResetRunner(private val repository: TeamMembersViewModel) {
    suspend fun run() {
        // All work is delegated to the repository's resetAppState, which must run inside a coroutine.
        repository.repository.resetAppState()
    }
}
