package app.competition

class RepositoryResetRunner(private val repository: TeamMembersViewModel) {
    suspend fun run() {
        // All work is delegated to resetAppState, which must run inside a coroutine.
        repository.repository.resetAppState()
    }
}
