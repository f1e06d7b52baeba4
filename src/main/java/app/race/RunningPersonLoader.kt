/*
 * Resolves personId through getCurrentSeason to a key, loads that person and publishes a
 * PersonCardUiState for them to selectedPersonState. If the swap loses to a concurrent change, the
 * card is rebuilt and the swap is tried again. The card combines recent races, results, the first
 * value from observeSeasons and the pre-race ranking. During a running race, recent races stop
 * before the current race id. isCardOpen is set only on a successful swap, while isReady is reset
 * to false on every path.
 */
package app.race

import android.util.Log
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import app.race.pause.PersonCardUiState

class RunningPersonLoader(
    private val repository: RaceViewModel,
    private val personId: Int
) {

    suspend fun run() {
        val repo = repository.repository
        // Looks up person_id of the running_person row with this id
        val seasonId = repo.getCurrentSeason(personId)
        // A null from either lookup skips building the card entirely but still falls through to
        // the isReady reset below.
        if (seasonId != null) {
            val personTeam = repo.getPersonById(seasonId)
            if (personTeam != null) {
                // Rebuild the card state until it is swapped in without a concurrent change
                while (true) {
                    val current = repository.selectedPersonState.value
                    Log.d(
                        "BHCLOG",
                        "isRaceUIProcessing = ${repository.isRunning}, raceId = ${repository.currentRace?.raceInfo?.id ?: 9999999}"
                    )
                    val newState = if (repository.isRunning) {
                        val recentRaces = repo.getRecentPersonRacesBefore(seasonId, repository.currentRace?.raceInfo?.id ?: 9999999)
                        val personResults = repo.getPersonResults(seasonId)
                        val seasonStats = repo.observeSeasons().first()
                        // The ranking defaults to 1 when personPreRaceRanging returns null.
                        val ranking = repo.personPreRaceRanging() ?: 1
                        PersonCardUiState(
                            personTeam,
                            recentRaces,
                            personResults,
                            seasonStats,
                            ranking
                        )
                    } else {
                        val recentRaces = repo.getRecentPersonRaces(seasonId)
                        val personResults = repo.getPersonResults(seasonId)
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
                    // Comparing against the snapshot held in current means the freshly fetched
                    // data is discarded and fetched again if any other write landed meanwhile.
                    if (repository.selectedPersonState.compareAndSet(current, newState)) {
                        repository.isCardOpen = true
                        break
                    }
                }
            }
        }
        repository.isReady.update { false }
    }
}
