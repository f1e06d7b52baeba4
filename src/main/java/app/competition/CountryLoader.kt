/*
 * Loads the selected countries once; an empty result sets adClosed, otherwise the list becomes
 * selectedTeams.
 */
package app.competition

class CountryLoader(private val repository: TeamMembersViewModel) {
    suspend fun run() {
        repository.repository.dao.allSelectedCountries().let {
            if (it.isEmpty())
                repository.adClosed.value = true
            else
                repository.selectedTeams.value = it
        }
    }
}
