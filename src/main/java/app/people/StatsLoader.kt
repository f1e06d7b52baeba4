/*
 * Builds the team view for one country id from the view model's repository, sets RaceCalculator's
 * shared hasAge flag if still unset, then publishes that flag and a new TeamState to the view
 * model's flows.
 */
package app.people

import app.logging.Analytics
import app.model.Gender
import app.race.pause.TeamState
import app.race2.RaceCalculator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Lädt Land, Saisons, Frauen, Männer und Team-Infos und schreibt sie in
 * [RaceStatsViewModel.teamStateFlow]; ermittelt dabei einmalig den Wert hasAge.
 */
internal class StatsLoader(
    private val source: RaceStatsViewModel,
    private val groupId: Int
) {
    suspend operator fun invoke() {
        val repo = source
        // An unknown country id returns before any flow or the hasAge flag is touched.
        val country = repo.repository.getCountry(groupId) ?: return
        val seasons = repo.repository.getAllSeasons().first()
        val season = repo.repository.dao.getCurrentSeasonYear()
            .let { repo.repository.dao.getSeasonByStartYear(it ?: 1) }
        // Both gender lists are fetched in full and narrowed here by comparing each person's team
        // country id with this country's id.
        val women = repo.repository.dao.getPersonsByGender(Gender.WOMEN)
            .filter { p -> p.team.country.id == country.id }
        val men = repo.repository.dao.getPersonsByGender(Gender.MEN)
            .filter { p -> p.team.country.id == country.id }

        // hasAge nur ermitteln, wenn noch kein Wert gesetzt ist.
        Analytics.log("GET hasAge = ", "BMCI", RaceCalculator.hasAge)
        // The flag lives on RaceCalculator, so once set, later loads reuse it and skip the count;
        // it becomes true only when the count is above zero.
        if (RaceCalculator.hasAge == null) {
            RaceCalculator.hasAge = repo.repository.countAthletesWithAge() > 0
            Analytics.log("set hasAge = ", "BMCI", RaceCalculator.hasAge)
        }
        repo.hasAgeFlow.update { Analytics.log("GET hasAge = ", "BMCI", RaceCalculator.hasAge); RaceCalculator.hasAge }

        repo.teamStateFlow.update {
            TeamState(
                currentCountry = country,
                women = women,
                men = men,
                teamInfo = repo.repository.getTeamInfoByCountry(country.id),
                personInfo = repo.repository.getPersonInfoByCountry(country.id),
                seasons = seasons,
                currentSeason = season?.id ?: 1
            )
        }
    }
}
