/*
 * Brings race statistics up to date when the highest race id with stats is below the highest id in
 * the history, while setting dialog and loading flags on the view model. Races are handled season
 * by season, with competitions ordered by their smallest race id and races by id. Progress is
 * reported as a fraction of the history maximum. Afterwards it reloads the member lists, rebuilds
 * last-race data and refreshes the summary.
 */
package app.competition

import android.util.Log
import app.model.Gender
import kotlinx.coroutines.flow.firstOrNull

class StatGenerationWaiter(private val repository: TeamMembersViewModel) {
    suspend fun run() {
        val raceRepository = repository.repository
        val dao = raceRepository.dao
        // With no history the method returns here, so it skips the end log and leaves both flags
        // as they were.
        val maxRaceIdHistory = dao.maxRaceIdHistory() ?: return
        // With no stats yet, 0 makes every positive race id count as missing.
        val maxRaceIdStat = dao.maxRaceIdStat() ?: 0
        if (maxRaceIdStat < maxRaceIdHistory) {
            Log.d("BHCLOG", "isWaitingStatGeneration start")
            repository.dialogVisible.value = true
            repository.relayLoading.value = true
            val currentSeason = dao.getCurrentSeason()
            if (currentSeason != null) {
                // Earlier seasons: every race newer than the last generated stat
                val seasons = dao.getSeasonIdsBefore(currentSeason)
                seasons.forEach { season ->
                    raceRepository.getCompetitionsBySeason(season)
                        .sortedBy { competition -> competition.races.minOfOrNull { race -> race.id } }
                        .forEach { competition ->
                            competition.races.filter { race -> race.id > maxRaceIdStat }
                                .sortedBy { race -> race.id }
                                .forEach { race ->
                                    dao.generateRaceStats(race.id, season)
                                    // For example, race 50 with a history maximum of 200 gives
                                    // 0.25.
                                    repository.generationProgress.value = race.id * 1.0 / maxRaceIdHistory
                                }
                        }
                }
                // Current season: only races up to the newest one in the history
                raceRepository.getCompetitionsBySeason(currentSeason)
                    .sortedBy { competition -> competition.races.minOfOrNull { race -> race.id } }
                    .forEach { competition ->
                        competition.races.filter { race -> race.id > maxRaceIdStat && race.id <= maxRaceIdHistory }
                            .sortedBy { race -> race.id }
                            .forEach { race ->
                                dao.generateRaceStats(race.id, currentSeason)
                                repository.generationProgress.value = race.id * 1.0 / maxRaceIdHistory
                            }
                    }
                repository.pursuitMembers.value = dao.getPersonsBySex(currentSeason, Gender.WOMEN)
                repository.sprintMembers.value = dao.getPersonsBySex(currentSeason, Gender.MEN)
            }
            // firstOrNull takes only the first emitted value, so the flow is not collected beyond
            // that.
            val lastRace = repository.repository.observeLastFinishedRace().firstOrNull()
            if (lastRace != null) {
                // Old last-race stats are cleared before stats and ranking are rebuilt for this
                // race.
                dao.clearLastRaceStats()
                dao.updateLastRaceStats(lastRace, true)
                dao.updateLastRaceRanking(lastRace, true)
            }
            dao.refreshStatSummary()
        }

        // Also reached when stats are already current, so both flags end false even if they were
        // never set.
        Log.d("BHCLOG", "isWaitingStatGeneration end")
        repository.relayLoading.value = false
        repository.dialogVisible.value = false
    }
}
