/*
 * Fetches selectable countries; an empty result sets adClosed, otherwise selectedTeams is replaced
 * with the list.
 */
package app.competition

import kotlinx.coroutines.flow.update

internal suspend fun loadSelectableCountriesTask(repo: TeamMembersViewModel) {
    val team = repo.repository.getSelectableCountries()
    if (team.isEmpty()) {
        repo.adClosed.update { true }
    } else {
        repo.selectedTeams.update { team }
    }
}
