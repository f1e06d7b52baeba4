package app.competition

/**
 * Loads the nations of the team selection into the ViewModel's teams.
 */
class TeamSelectTask(private val viewModel: TeamMembersViewModel) {
    suspend operator fun invoke() {
        viewModel.teams.value = viewModel.repository.getAllCountries()
    }
}
