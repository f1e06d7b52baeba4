/*
 * Loads the country for competitionId, its women and men athletes and the seasons, then resolves
 * the age-feature flag and publishes a TeamState into viewModel.selectedSeason before hiding the
 * dialog. A missing country only hides the dialog and returns.
 */
package app.competition

import analytics.Analytics
import app.race.pause.TeamState
import app.types.Gender
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class AgeFeatureLoader(val viewModel: CompetitionViewModel, val competitionId : Int) {
    suspend operator fun invoke() {
        val competitionsRepository = viewModel.repository
        val country = competitionsRepository.getCountry(competitionId) ?: run {
            viewModel.dialogVisible.update { false }
            return
        }

        val athletesWomen = competitionsRepository.dao.getPersonsBySex(Gender.WOMEN).filter {
            it.team.season.id == country.id
        }
        val athletesMen = competitionsRepository.dao.getPersonsBySex(Gender.MEN).filter {
            it.team.season.id == country.id
        }
        val seasons = competitionsRepository.observeSeasons().first()

        Analytics.t("GET hasAge = ", "BMCI", hasAgeFeature)
        // The athlete count query runs only while hasAgeFeature is null; a count above zero sets
        // it true and zero sets it false.
        if (hasAgeFeature == null) {
            val r = competitionsRepository.countAthletesWithAge()
            hasAgeFeature = r > 0
            Analytics.t("set hasAge = ", "BMCI", hasAgeFeature)
        }
        Analytics.t("GET hasAge = ", "BMCI", hasAgeFeature)

        viewModel.savedState.d(hasAgeFeature, "HAS_AGE_FEATURE")

        val selectedStateFlow = viewModel.selectedSeason

        // Reloads the data and retries until the state is swapped atomically
        while (true) {
            val old = selectedStateFlow.value
            // With no current season this falls back to 1, and a season lookup returning null also
            // makes maxSeasonId 1.
            val current = competitionsRepository.dao.getCurrentSeason() ?: 1
            val maxSeasonId = competitionsRepository.dao.getSeason(current)?.id ?: 1
            val targetSex = country.id
            val newTeamInfo = competitionsRepository.getTeamInfoByCountry(targetSex)
            val newPersonInfo = competitionsRepository.getPersonInfoByCountry(targetSex)
            val newState = TeamState(country, athletesWomen, athletesMen, newTeamInfo, newPersonInfo, seasons, maxSeasonId)
            // Athletes and seasons are fetched once, before the loop; only team info, person info
            // and season ids are reloaded on each retry after another writer changes
            // selectedSeason between the read and the swap.
            if (selectedStateFlow.compareAndSet(old, newState)) break
        }

        viewModel.dialogVisible.update { false }
    }
}
