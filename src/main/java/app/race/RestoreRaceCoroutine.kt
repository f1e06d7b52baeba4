/*
 * Restores a race on a RaceViewModel from the repository and saved state, rebuilds a
 * RaceSimulation, and republishes the title, results, starters and teams through the view model's
 * flows. The steps run in a fixed order: load the race, build the simulation, attach its parts,
 * boosted ids, stage map and runner states, then resume processing on Dispatchers.Default. A
 * missing race or any exception during the restore ends the competition instead.
 */
package app.race

import android.util.Log
import app.race2.RaceSimulation
import engine.SavedStateKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import types.Gender
import app.coroutines.AppUtils

private suspend fun RaceViewModel.restoreRace() {
    try {
        Log.d("BMII","Restore Race")
        isReady.value=true
        val skipNextRace = repository.getSkipNextRace()
        // A null stored flag counts as false, so the sound flow is on only for an explicit true.
        isSoundFlow.value = skipNextRace == true
        // Without a stored race the competition is finished
        val race = loadRaceState() ?: run {
            finishCompetition()
            return
        }
        Log.d("BMII","Restore Race PRocessing")
        raceTitleFlow.value = "${race.name} - ${AppUtils.formatDate(race.date)}"
        Log.d("BMII","Restore Race : initialize race processor")
        currentRace = RaceSimulation(race, repository, skipNextRace == true)
        // Reads the property back into a local so the later calls work on a non-null simulation.
        val rP = currentRace ?: return
        Log.d("BMII","Restore Race : race processor initialized")
        rP.resultsHandler = this::onSaveHistoryItems
        raceType.value = race.raceType
        zoomFlow.value = race.totalLength.toDouble()
        loadRaceSettings()
        rP.raceParts = repository.database.getRaceParts(race.id)
        resultsFlow.value = rP.getResults()
        updatePenaltyList(race)
        val round = repository.database.getCurrentRound()

        val genders =
            if (rP.isSingleMixedRelay || rP.isMixedRelay) listOf(
                Gender.WOMEN,
                Gender.MEN
            ) else a.b_2.D(rP.gender)
        // Reset before the loop so ids from each gender's entry accumulate without carrying over
        // an earlier list.
        rP.boostedIds = ArrayList()
        for (gender in genders) {
            // round!! throws when there is no current round, and the catch below then finishes the
            // competition; a missing entry passes id 0.
            val entry = repository.database.findEntry(round!!, gender)
            val entryId = entry?.record?.id ?: 0
            rP.boostedIds = rP.boostedIds + repository.getBoostedIds(entryId)
        }
        // Stage ranking from the saved state, otherwise parsed from the stored "key=value" list
        rP.stageMap = savedStateHandle.get<Map<Int, Int>>(SavedStateKey.PRE_RACE_RANGING.name)
            ?: repository.database.getPreRaceRanging().split(',').map { it.split("=") }
                .associate { it.first().toInt() to it.last().toInt() }.toMap()
        startersFlow.value = a.a_2.H0(rP.boostedIds)
        teamsFlow.value=repository.getTeams(race.id)
        Log.d("BMII","Restore Running Persons")
        rP.loadRunningPersons()
        restoreRunnerStates()
        // The millisecond time is truncated to Int, so the value can be negative.
        raceIndex = System.currentTimeMillis().toInt()
        // A running race resumes with processRace(true) alone; otherwise the stored main events
        // and waiting range are passed as well.
        if (rP.isRunning) {
            Log.d("BMII","Run Process Race - Restore")
            withContext(Dispatchers.Default)
            {
                rP.processRace(true)
            }
        }
        else {
            Log.d("BMII","Run Process Race - Restore")
            val mainEvents: String = repository.database.getMainEvents()
            val waitingRange: String = repository.database.getWaitingRange()
            withContext(Dispatchers.Default) {
                rP.processRace(true, mainEvents, waitingRange)
            }

        }
    } catch (e: Exception) {
        p5.b_2.a().b("restoreRace exception race processing")
        p5.b_2.a().c(e)
        Log.d("BHCLOG","restoreRace exception race processing $e")
        e.printStackTrace()
        Log.d("BHCLOG", (AppUtils.getStackTraceText(e)))
        // Any failure during the restore ends the competition rather than leaving a partly
        // restored race.
        finishCompetition()
    }
}
