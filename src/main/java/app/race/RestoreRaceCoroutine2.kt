/*
 * Restores the race screen after the view model restarts. Unless the repository's skip flag is
 * set, it takes a saved UI event id and sets minTime from that event. It then waits for
 * currentRace and rebuilds one shooting UI event per person from the open shooting events. Next it
 * waits for a race index, replays time from minTime and finally starts runRaceUiProcessing. An
 * exception marks the competition finished and pauses the race. isCompetitionLoaded becomes true
 * on every path except the early return for a finished competition.
 */
package app.race

import android.util.Log
import app.crash.CrashLogger
import app.ui.ScreenType
import com.lannovo.biathlonheadcoach.data.enums.RaceEventType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

internal suspend fun restoreRaceCoroutine2(raceViewModel: RaceViewModel) {
    val raceRepository = raceViewModel.repository

    Log.d("BMII", "Restore Race UI")
    try {
        raceViewModel.isRunning = true
        // A null flag counts as false, both for isSoundFlow and for the branch below.
        val isSound = raceRepository.getSkipNextRace()
        raceViewModel.isSoundFlow.update { isSound ?: false }
        if (isSound != true) {
            // The id saved in savedStateHandle takes priority over the repository's stored index.
            val raceEventId =
                raceViewModel.savedStateHandle.get<Int>("RACE_UI_EVENT_ID")
                    ?: raceRepository.getRaceUIEventIndex()

            // Zero means there is no event to restore, so the rebuild is skipped but the waiting
            // below still runs.
            if (raceEventId != 0) {
                val raceEventUI = raceRepository.getRaceUiEvent(raceEventId)
                raceEventUI?.let {
                    // Example: startTime 100.0 gives minTime 95.5; if the event is missing,
                    // minTime keeps its earlier value.
                    raceViewModel.minTime = it.raceUIEvent.startTime - 4.5
                }
                // Polls with no timeout until currentRace is set or the competition is finished.
                while (raceViewModel.currentRace == null && !raceViewModel.competitionFinished) {
                    delay(100L)
                }
                Log.d("BMII", "Restore Race UI : get race processor")
                val currentRace = raceViewModel.currentRace
                if (currentRace != null && raceEventUI != null && currentRace.isStarted()) {
                    val shootingUiEvents = ArrayList<Pair<RaceUiEventWithRaceEvent, Int>>()
                    val restoredPersonIds = ArrayList<Int>()
                    val uiEvents = raceRepository.getOpenShootingUiEvents(
                        raceViewModel.minTime,
                        raceEventUI.raceEvent.event.racePartId
                    )
                    // Walks SHOOT_START events from the end of the list, so the last one per
                    // person is used and any earlier ones are skipped.
                    for (event in uiEvents.filter { it.eventType == RaceEventType.SHOOT_START }.reversed()) {
                        val personId = event.runningPersonId
                        if (restoredPersonIds.contains(personId)) continue
                        // The state comes from that person's first event of any type, not from
                        // this SHOOT_START; first cannot throw because this event itself matches.
                        var shootingState = uiEvents.first { it.runningPersonId == personId }.shootingState
                        val initialState = shootingState
                        // For each flagged slot 5..7, move the first target found in state 1 to state 2
                        for (slot in 5 until 8) {
                            // Slot s is flagged by value 2 in bits 2s..2s+1; for example, slot 5
                            // tests 2 shl 10 = 2048.
                            if ((initialState and (2 shl slot * 2)) != 0) {
                                for (target in 0 until 5) {
                                    val shift = target * 2
                                    val bit = 1 shl shift
                                    if ((shootingState and bit) != 0) {
                                        // A field with its low bit set, such as value 1, becomes
                                        // 2. Flags are read from initialState and a changed field
                                        // loses its low bit, so each flagged slot converts the
                                        // next target. For example, targets 0 and 1 at 1 with
                                        // slots 5 and 6 flagged both become 2.
                                        shootingState = shootingState - bit + (2 shl shift)
                                        break
                                    }
                                }
                            }
                        }
                        shootingUiEvents.add(Pair(event, shootingState))
                        restoredPersonIds.add(personId)
                    }
                    // The list is replaced as a whole under uiEventsMutex.
                    raceViewModel.uiEventsMutex.withLock {
                        raceViewModel.shootingUiEvents = shootingUiEvents
                    }
                }
                Log.d("BMII", "Restore UI from time: ${raceViewModel.minTime}")
            }
            // Polls with no timeout until raceIndex is nonzero or the competition is finished.
            while (raceViewModel.raceIndex == 0 && !raceViewModel.competitionFinished) {
                delay(200L)
            }
            // A finished competition has no race left to show; finishCompetition ended the loading.
            if (raceViewModel.competitionFinished) return
            // Replays time from minTime after a 4 s pause, then waits 2 s more before processing
            // starts.
            delay(4000L)
            Log.d("BMII", "updateRaceTimeAndCollectEvents")

            raceViewModel.onTimeUpdated(raceViewModel.minTime)
            delay(2000L)
        }
        Log.d("BMII", "launchUIProcessing")

        // Reached both when the skip flag is set and after the restore above.
        raceViewModel.runRaceUiProcessing()
    } catch (e: Exception) {
        CrashLogger.get().log("restoreRace exception UI processing")
        CrashLogger.get().recordException(e)
        Log.d(
            "BHCLOG", e.stackTraceToString()
        )
        // The exception is not rethrown; the race is stopped and the repository is asked for
        // COMPETITION_DETAILS instead.
        raceViewModel.competitionFinished = true
        raceViewModel.currentRace?.paused = true
        raceRepository.getCompetitionsSeasonId(ScreenType.COMPETITION_DETAILS)
    }
    raceViewModel.isCompetitionLoaded.update { true }

}
