package app.competition

internal suspend fun startupSequenceTask(repo: TeamMembersViewModel, sufix: String) {
    // Steps run in order; a throwing step skips every later one.
    repo.repository.initDbFile(sufix)
    repo.repository.deleteRenamedActivities()
    repo.repository.resetPersonTables()
    repo.repository.deleteRaces()
}
