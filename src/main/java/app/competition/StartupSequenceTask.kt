/*
 * Calls initDbFile with the suffix, then three further repository calls, each awaited in turn.
 */
package app.competition

internal suspend fun startupSequenceTask(repo: TeamMembersViewModel, suffix: String) {
    repo.repository.initDbFile(suffix)
    repo.repository.deleteRenamedActivities()
    repo.repository.resetPersonTables()
    repo.repository.deleteRaces()
}
