/*
 * Loads the person returned by getPersonById(raceId) and builds a PersonCardUiState from their
 * recent races, results, season stats and pre-race ranking. It then publishes that state to
 * selectedPersonState on the view model. While a race is running, recent races are limited to
 * those before the current race id. isCardOpen is set only after a successful swap, and isReady is
 * reset to false on every exit, even when no person is found.
 */
package app.race

import android.util.Log
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import app.race.pause.PersonCardUiState

class RaceStateUpdater(
    private val repository: RaceViewModel,
    private val raceId: Int
) {

    suspend fun run() {
        val repo = repository.repository
        repo.getPersonById(raceId)?.let { personTeam ->
            // Rebuild the card state until it is swapped in without a concurrent change
            while (true) {
                val current = repository.selectedPersonState.value
                Log.d("BHCLOG", "isRaceUIProcessing = ${repository.isRunning}, raceId = ${repository.currentRace?.raceInfo?.id ?: 9999999}")
                // Only the recent-races query differs between the branches, and with no current
                // race the upper bound falls back to 9999999.
                val newState = if (repository.isRunning) {
                    val recentRaces = repo.getRecentPersonRacesBefore(raceId, repository.currentRace?.raceInfo?.id ?: 9999999)
                    val personResults = repo.getPersonResults(raceId)
                    val seasonStats = repo.observeSeasons().first()
                    val ranking = repo.personPreRaceRanging() ?: 1
                    PersonCardUiState(
                        personTeam,
                        recentRaces,
                        personResults,
                        seasonStats,
                        ranking
                    )
                } else {
                    val recentRaces = repo.getRecentPersonRaces(raceId)
                    val personResults = repo.getPersonResults(raceId)
                    val seasonStats = repo.observeSeasons().first()
                    val ranking = repo.personPreRaceRanging() ?: 1
                    PersonCardUiState(
                        personTeam,
                        recentRaces,
                        personResults,
                        seasonStats,
                        ranking
                    )
                }

                // A failed compare means selectedPersonState changed after current was read, so
                // every repository read above is repeated before trying again.
                if (repository.selectedPersonState.compareAndSet(current, newState)) {
                    repository.isCardOpen = true
                    break
                }
            }
        }
        repository.isReady.update { false }
    }
}
