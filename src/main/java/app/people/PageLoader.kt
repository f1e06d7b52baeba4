/*
 * Assembles one person's card state in a single suspending call (loader()), reading the view
 * model's repository and points flow, then replacing the whole card state at once.
 */
package app.people

import app.race.pause.PersonCardUiState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Lädt die Daten der Personenkarte (Person, letzte Rennen, Rennhistorie,
 * Punkte-Historie, aktuelle Saison) und schreibt sie in
 * [RaceStatsViewModel.personCardState].
 */
internal class PageLoader(
    private val source: RaceStatsViewModel,
    private val groupId: Int
) {
    suspend operator fun invoke() {
        val repo = source.repository
        // An unknown id returns early and leaves the previous card state untouched.
        val person = repo.getPersonById(groupId) ?: return
        val season = repo.dao.getCurrentSeasonYear()
            .let { repo.dao.getSeasonByStartYear(it ?: 1) }
        source.personCardState.update {
            PersonCardUiState(
                person = person,
                lastRaces = repo.getRecentPersonRaces(groupId),
                personRaceHistory = repo.dao.getPersonRaces(groupId),
                pointHistory = source.pointsFlow.first() ?: emptyList(),
                seasonId = season?.id ?: 1
            )
        }
    }
}
