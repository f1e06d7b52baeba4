/*
 * Replays a precomputed biathlon race against a simulated clock and feeds each step into the view
 * model's UI state. After a start delay, each tick opens a 0.3-wide lookahead window past the
 * current simulation time. Inside that window it expires shooters and pending events, shows
 * highlighted and pending arrivals, and drains the event queue by event type. The tick then
 * handles race end and the pause hand-off, resumes simulation when needed, and sleeps for a delay
 * paced by the simulation speed. All clock, standings, shooting and UI changes go through the
 * shared RaceViewModel, with its mutexes guarding the shooting, pending and queue collections.
 */
package racing

import android.util.Log
import androidx.lifecycle.viewModelScope

import com.lannovo.biathlonheadcoach.data.enums.RaceEventType

import events.PausedResultDetails
import events.RaceEvent
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import segment.SegmentType
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Stateless wrapper: every piece of state it reads or writes lives on the view model it is given,
 * apart from the locals inside run().
 */
class RaceSimulationLoop(private val vm: RaceViewModel) {

    /**
     * Written as a CoroutineScope extension so that the launch calls for standings refreshes are
     * children of the caller's scope and are cancelled with it. It returns after the race finishes
     * and results are saved, or immediately if simulation is blocked; in that case isSimulating is
     * left untouched.
     */
    suspend fun CoroutineScope.run() {
        if (vm.simulationBlocked) return
        vm.isSimulating = true

        // Wait until the start has been requested
        while (vm.startRequestedAt == 0L) {
            delay(500)
        }

        // Start 5 seconds after the request, but wait at least 1 second
        val delayMs = max(5000 - (System.currentTimeMillis() - vm.startRequestedAt), 1000L)
        delay(delayMs)

        // Maps athleteId to the time at which that athlete's shooting entry leaves the range list;
        // filled when a SHOOT_FINISH arrives.
        val shootingExitTimes = LinkedHashMap<Int, Double>()
        // Maps athleteId to the time its pending arrival was shown. Later passes use it to avoid
        // showing the same pending athlete twice and to drop the entry once the lookahead passes
        // it.
        val pendingExitTimes = LinkedHashMap<Int, Double>()

        vm.startPending.update { false }
        Log.d("BMII", "Increasing mass start time started")

        val race = vm.currentRace
        if (race != null) {
            // Let the precomputed race get far enough ahead before showing it
            while (race.simulatedUntil < 120.0) {
                delay(200)
            }

            var currentEvent: RaceEvent? = null
            var pendingEvents: MutableList<RaceEvent> = ArrayList()
            var lastEvent: RaceEvent? = null
            // Publishes any shooters already present before the first tick, so the range view does
            // not start empty.
            if (vm.shootings.isNotEmpty()) {
                val shootingList = vm.shootings.toImmutableList()
                vm.mutableUiState.update { it.copy(shootings = shootingList) }
            }
            // Width of each tick's window. The shown loop only ever assigns 0.3, so every tick
            // looks 0.3 ahead of simTime.
            var lookaheadDelta = 0.3

            tick@ while (!vm.isRaceFinished()) {
                val simTime = vm.simTime
                val lookahead = simTime + lookaheadDelta

                // Shooters whose range time is over leave the shooting list
                val leavingShooters = shootingExitTimes.filter { it.value < lookahead }.keys
                // The lock covers only the reassignment of vm.shootings; the snapshot pushed to
                // the UI is taken afterwards.
                if (leavingShooters.isNotEmpty()) {
                    vm.shootingMutex.withLock {
                        vm.shootings = vm.shootings
                            .filter { !leavingShooters.contains(it.first?.athleteId) }
                            .toMutableList()
                    }
                    val shootingList = vm.shootings.toImmutableList()
                    vm.mutableUiState.update { it.copy(shootings = shootingList) }
                    for (athleteId in leavingShooters) {
                        shootingExitTimes.remove(athleteId)
                    }
                }

                // Pending events of athletes that were already shown are dropped
                val leavingPending = pendingExitTimes.filter { it.value < lookahead }.keys
                if (leavingPending.isNotEmpty()) {
                    vm.pendingMutex.withLock {
                        pendingEvents = pendingEvents
                            .filter { !leavingPending.contains(it.athleteId) }
                            .toMutableList()
                    }
                    // Their entries are then removed from pendingExitTimes.
                    vm.mutableUiState.update { it.copy(pendingEvents = pendingEvents.toImmutableList()) }
                    for (athleteId in leavingPending) {
                        pendingExitTimes.remove(athleteId)
                    }
                }

                // Copied into a local so the smart cast holds while the shared var is changed
                // further down.
                val shownEvent = currentEvent
                if (shownEvent != null && shownEvent.arrivalTime < lookahead) {
                    // max keeps the clock from moving backwards when the event's arrival is
                    // already behind simTime.
                    val eventTime = max(simTime, shownEvent.arrivalTime)
                    vm.advanceSimTime(eventTime)
                    val highlight = vm.buildHighlight(shownEvent, eventTime)
                    vm.mutableUiState.update { state ->
                        state.copy(
                            simTime = eventTime,
                            currentEvent = shownEvent,
                            currentSegment = race.segments.firstOrNull { it.id == shownEvent.segmentIndex },
                            highlight = highlight,
                            isHighlighted = true
                        )
                    }
                    val segmentIndex = shownEvent.segmentIndex
                    val standingsTime = vm.simTime
                    // The standings refresh runs on Default while the highlight stays on screen
                    // for eventDisplayDelay. The join makes sure the refresh has finished before
                    // the highlight is cleared and the loop moves on.
                    val job = launch(Dispatchers.Default) { vm.refreshStandings(segmentIndex, standingsTime) }
                    delay(vm.eventDisplayDelay)
                    job.join()
                    vm.mutableUiState.update {
                        it.copy(currentEvent = null, highlight = EventHighlight(), isHighlighted = false)
                    }
                    currentEvent = null
                }

                if (pendingEvents.size > 0) {
                    // Pending arrivals are shown in arrival order. Each one is recorded in
                    // pendingExitTimes, so the next tick's cleanup removes it from the list.
                    val duePending = pendingEvents.filter { it.arrivalTime < lookahead }.sortedBy { it.arrivalTime }
                    if (duePending.isNotEmpty()) {
                        for (pending in duePending) {
                            val eventTime = max(simTime, pending.arrivalTime)
                            vm.advanceSimTime(eventTime)
                            val highlight = vm.buildHighlight(pending, eventTime)
                            pendingExitTimes[pending.athleteId] = eventTime
                            vm.mutableUiState.update { state ->
                                state.copy(
                                    simTime = eventTime,
                                    currentEvent = null,
                                    currentSegment = race.segments.firstOrNull { it.id == pending.segmentIndex },
                                    highlight = highlight,
                                    pendingEvents = pendingEvents.toImmutableList()
                                )
                            }
                            val segmentIndex = pending.segmentIndex
                            val standingsTime = vm.simTime
                            val job = launch(Dispatchers.Default) { vm.refreshStandings(segmentIndex, standingsTime) }
                            delay(vm.eventDisplayDelay)
                            job.join()
                        }
                    }
                }
                vm.mutableUiState.update { it.copy(pendingEvents = pendingEvents.toImmutableList()) }

                // Peeks first and polls only under eventQueueMutex. If poll returns null, continue
                // re-enters the loop with a null nextEvent, and the loop then breaks.
                var nextEvent: RaceEvent? = vm.eventQueue.peek()
                var animateShot = false
                while (true) {
                    val queued = nextEvent
                    // Only events whose time is strictly before the lookahead are consumed. An
                    // event exactly at the lookahead waits for the next tick.
                    if (queued == null || !(queued.time < lookahead)) break
                    nextEvent = vm.eventQueueMutex.withLock { vm.eventQueue.poll() }
                    val event = nextEvent ?: continue

                    vm.uiEventStore.store(event.id, "RACE_UI_EVENT_ID")
                    // Preloading is triggered when the lookahead comes within 5 of preloadedUntil,
                    // which is then moved up to the lookahead.
                    if (lookahead > vm.preloadedUntil - 5.0) {
                        vm.repository.preloadEvents(event.id)
                        vm.preloadedUntil = lookahead
                    }

                    val eventTime = max(simTime, event.time)
                    if (event.type in arrayOf(RaceEventType.DISTANCE_POINT)) {
                        vm.advanceSimTime(eventTime)
                        // A distance point with extra distance becomes a pending arrival, with at
                        // most one per athlete. A plain distance point is highlighted only when no
                        // pending arrivals exist; otherwise it is consumed and only advances the
                        // clock.
                        if (event.extraDistance > 0.0) {
                            vm.processEvent(event, eventTime)
                            if (pendingEvents.firstOrNull { it.athleteId == event.athleteId } == null) {
                                pendingEvents.add(event)
                            }
                            currentEvent = null
                        } else if (pendingEvents.isEmpty()) {
                            vm.processEvent(event, eventTime)
                            currentEvent = event
                        }
                    } else if (event.type in arrayOf(RaceEventType.SHOOT_START)) {
                        val segment = vm.processEvent(event, eventTime)
                        // processEvent returning null means no shooting segment was identified,
                        // and the range list is left unchanged.
                        if (segment != null) {
                            vm.shootingMutex.withLock {
                                vm.shootings = vm.shootings
                                    .filter { ((it.first?.segmentIndex ?: -1) + 1) == segment.number }
                                    .toMutableList()
                                if (vm.shootings.firstOrNull { it.first?.athleteId == event.athleteId } == null) {
                                    vm.shootings.add(Pair(event, 0))
                                }
                            }
                            Log.d("BMII", "shooting added")
                            val shootingList = vm.shootings.toImmutableList()
                            vm.mutableUiState.update { it.copy(shootings = shootingList) }
                        }
                    } else if (event.type in arrayOf(RaceEventType.SHOOT, RaceEventType.SHOOT_FINISH)) {
                        // The index comes from the UI snapshot, not from vm.shootings, so it
                        // reflects the order last shown on screen. It decides both whether to
                        // animate and which animation is used.
                        val shooterIndex = vm.mutableUiState.value.shootings
                            .indexOfFirst { it.first?.athleteId == event.athleteId }
                        if (shooterIndex >= 0) {
                            var shooter: Pair<RaceEvent?, Int>? = null
                            vm.shootingMutex.withLock {
                                shooter = vm.shootings.firstOrNull { it.first?.athleteId == event.athleteId }
                                val entry = shooter
                                if (entry != null) {
                                    val shotMask = event.shotMask
                                    var updatedMask = shotMask
                                    // For each marked slot from 5 to 7, the first target with its low bit set gets its high bit instead
                                    for (slot in 5 until 8) {
                                        // 2 shl (slot * 2) tests the high bit of a two-bit slot,
                                        // and slots 5 to 7 lie beyond the five targets. Worked
                                        // example: a mask of 2053 has bits 0, 2 and 11. Slot 5 is
                                        // marked, target 0 has its low bit set, so 2053 - 1 + 2
                                        // gives 2054. The original mask is checked for marks,
                                        // while the updated mask is searched, so each marked slot
                                        // moves a different target.
                                        if ((shotMask and (2 shl (slot * 2))) != 0) {
                                            for (target in 0 until 5) {
                                                val bit = 1 shl (target * 2)
                                                if ((updatedMask and bit) != 0) {
                                                    updatedMask = updatedMask - bit + (2 shl (target * 2))
                                                    break
                                                }
                                            }
                                        }
                                    }
                                    // indexOf finds the entry by Pair equality, and the entry is
                                    // replaced with the same event and the rewritten mask.
                                    vm.shootings[vm.shootings.indexOf(entry)] = Pair(entry.first, updatedMask)
                                }
                            }
                            if (shooter != null) {
                                if (event.type == RaceEventType.SHOOT_FINISH) {
                                    // The shooter stays visible until 5 past its finish time. The
                                    // cleanup at the top of a later tick then removes it.
                                    shootingExitTimes[event.athleteId] = event.finishTime + 5.0
                                    animateShot = false
                                } else if (shooterIndex < 10) {
                                    animateShot = true
                                }
                                if (animateShot) {
                                    // Only the first two listed shooters, and only while fewer
                                    // than three rankings exist, get a per-target hit or miss
                                    // animation. Everyone else just advances shotFrame through 0
                                    // to 3.
                                    if (shooterIndex <= 1 && vm.mutableUiState.value.rankings.size < 3) {
                                        val shotMask = event.shotMask
                                        var target = d9.b_2.r0(shotMask * 1.0).toInt()
                                        // A target whose high bit is clear is encoded as negative,
                                        // -target - 1. Example: target 2 becomes -3, so
                                        // missedTarget is 3 % 6 = 3. A hit target above 4 is
                                        // shifted down by 2: target 6 gives hitTarget 4.
                                        if ((shotMask and (2 shl (target * 2))) == 0) {
                                            target = -target - 1
                                        }
                                        if (target < 0) {
                                            vm.mutableUiState.update { it.copy(missedTarget = -target % 6) }
                                        } else {
                                            if (target > 4) {
                                                target -= 2
                                            }
                                            vm.mutableUiState.update { it.copy(hitTarget = target % 5) }
                                        }
                                    } else {
                                        vm.mutableUiState.update {
                                            it.copy(shotFrame = if (animateShot) (it.shotFrame + 1) % 4 else it.shotFrame)
                                        }
                                    }
                                    // The animation pause shrinks with the square root of the
                                    // speed. At speed 4 it is 50 / 2 = 25 ms.
                                    delay((50 / sqrt(vm.simulationSpeed)).toLong())
                                }
                                val shootingList = vm.shootings.toImmutableList()
                                vm.mutableUiState.update { it.copy(shootings = shootingList) }
                                animateShot = false
                            }
                        }
                    } else if (event.type in arrayOf(RaceEventType.RANGE_FINISH)) {
                        vm.onRangeFinished(event.arrivalTime)
                        val segment = vm.mutableUiState.value.currentSegment
                        // The range finish refreshes rankings only when it belongs to the segment
                        // currently on screen; any other range finish is passed to processEvent
                        // instead.
                        if (segment != null && event.segmentIndex == segment.number) {
                            val standings = vm.repository.getStandings(event.segmentIndex, vm.simTime)
                            vm.mutableUiState.update { state ->
                                state.copy(
                                    rankings = standings
                                        .distinctBy { "${it.segmentIndex} ${it.athleteId}" }
                                        .toImmutableList()
                                )
                            }
                        } else {
                            vm.processEvent(event, vm.simTime)
                        }
                    }

                    if (pendingEvents.size > 0) {
                        // This pass skips athletes already in pendingExitTimes, so an arrival
                        // already shown earlier in this tick is not shown again.
                        val duePending = pendingEvents
                            .filter { it.arrivalTime < lookahead && !pendingExitTimes.containsKey(it.athleteId) }
                            .sortedBy { it.arrivalTime }
                        if (duePending.isNotEmpty()) {
                            for (pending in duePending) {
                                val pendingTime = max(simTime, pending.arrivalTime)
                                vm.advanceSimTime(pendingTime)
                                val highlight = vm.buildHighlight(pending, pendingTime)
                                pendingExitTimes[pending.athleteId] = pendingTime
                                vm.mutableUiState.update { state ->
                                    state.copy(
                                        simTime = pendingTime,
                                        currentEvent = null,
                                        currentSegment = race.segments.firstOrNull { it.id == pending.segmentIndex },
                                        highlight = highlight,
                                        pendingEvents = pendingEvents.toImmutableList()
                                    )
                                }
                                val segmentIndex = pending.segmentIndex
                                val standingsTime = vm.simTime
                                val job = launch(Dispatchers.Default) { vm.refreshStandings(segmentIndex, standingsTime) }
                                delay(vm.eventDisplayDelay)
                                job.join()
                            }
                        }
                    }
                    vm.mutableUiState.update { it.copy(pendingEvents = pendingEvents.toImmutableList()) }

                    // A plain distance point chosen by this event is shown right away if its
                    // arrival falls inside the window, and then cleared, so at most one highlight
                    // is active at a time.
                    val shown = currentEvent
                    if (shown != null && shown.arrivalTime < lookahead) {
                        val shownTime = max(simTime, shown.arrivalTime)
                        vm.advanceSimTime(shownTime)
                        val highlight = vm.buildHighlight(shown, shownTime)
                        vm.mutableUiState.update { state ->
                            state.copy(
                                simTime = shownTime,
                                currentEvent = shown,
                                currentSegment = race.segments.firstOrNull { it.id == shown.segmentIndex },
                                highlight = highlight,
                                isHighlighted = true
                            )
                        }
                        val segmentIndex = shown.segmentIndex
                        val standingsTime = vm.simTime
                        val job = launch(Dispatchers.Default) { vm.refreshStandings(segmentIndex, standingsTime) }
                        delay(vm.eventDisplayDelay)
                        job.join()
                        vm.mutableUiState.update {
                            it.copy(currentEvent = null, highlight = EventHighlight(), isHighlighted = false)
                        }
                        currentEvent = null
                    }

                    // lastEvent holds the event just consumed and is later compared with the next
                    // queued one to decide on fast-forwarding.
                    lastEvent = nextEvent
                    nextEvent = vm.eventQueue.peek()
                }

                // Nothing moved the clock during this tick, so advance it to the lookahead time
                if (vm.simTime == simTime) {
                    vm.advanceSimTime(lookahead)
                    val current = currentEvent
                    if (current != null) {
                        val highlight = vm.buildHighlight(current, lookahead)
                        vm.mutableUiState.update { it.copy(simTime = lookahead, highlight = highlight) }
                    } else {
                        vm.mutableUiState.update { it.copy(simTime = lookahead) }
                    }
                }

                // The ending-soon flag is raised once simTime comes within 2400 of the race's end
                // time. At the end time it is forced on as well, so it is never skipped.
                if (vm.simTime >= race.raceData.endTime - 2400) {
                    vm.raceEndingSoon.update { true }
                }
                if (vm.simTime >= race.raceData.endTime) {
                    vm.raceEnded.update { true }
                    if (!vm.raceEndingSoon.value) {
                        vm.raceEndingSoon.update { true }
                    }
                    vm.finishRace()
                    break@tick
                }

                if (vm.simTime >= race.raceData.pauseTime) {
                    // The paused person with the earliest pausedAt is handled first; the others
                    // stay in the list for later ticks.
                    val paused = race.raceData.pausedPersons.minByOrNull { it.pausedAt }
                    val pausedAthleteId = paused?.athleteId
                    if (paused != null && pausedAthleteId != null) {
                        vm.pausedResult = vm.repository.getPausedResult(pausedAthleteId, paused.segmentIndex)
                        if (vm.pausedResult != null) {
                            vm.mutableUiState.update {
                                it.copy(
                                    shotFrame = -1,
                                    hitTarget = -1,
                                    missedTarget = -1,
                                    primaryPanel = 2,
                                    secondaryPanel = 2
                                )
                            }
                            // Queried just past pauseTime, then limited to rows recorded by the
                            // pause in the paused person's segment.
                            val standings = vm.repository.getStandings(
                                paused.segmentIndex,
                                race.raceData.pauseTime + 0.01
                            )
                            val segmentStandings = standings
                                .distinctBy { "${it.segmentIndex} ${it.athleteId}" }
                                .filter {
                                    it.recordedAt <= race.raceData.pauseTime && it.segmentIndex == paused.segmentIndex
                                }
                                .sortedBy { it.totalTime }
                            // Place counts strictly faster totals plus one, so ties share a place.
                            // Example: totals of 100, 110 and 110 with a paused total of 110 give
                            // place 2.
                            val place = segmentStandings.count { it.totalTime < vm.pausedResult!!.totalTime } + 1
                            vm.pausedPlace.i(place)
                            vm.pausedStandings.i(segmentStandings)
                            val splits = vm.repository.getSplits(vm.pausedResult!!.athleteId)
                            vm.pausedDetails.i(PausedResultDetails(vm.pausedResult!!, splits))
                            vm.pauseDialog.update { null }
                            // Showing the result is handed to the main dispatcher on
                            // viewModelScope, so this loop is not blocked by the UI.
                            vm.viewModelScope.launch(Dispatchers.Main) { vm.showPausedResult() }
                        } else {
                            val raceData = race.raceData
                            // Without a stored result, the person is dropped from the paused list.
                            // Once the list is empty, pauseTime is pushed to 100000.0, which lets
                            // the wait below end and marks the resumed state that is checked later
                            // on.
                            raceData.pausedPersons = race.raceData.pausedPersons
                                .filter { it.athleteId != paused.athleteId }
                            vm.resumeRequested = race.raceData.pausedPersons.isEmpty()
                            if (vm.resumeRequested) {
                                vm.resumeFrom = race.raceData.pauseTime
                                race.raceData.pauseTime = 100000.0
                            }
                            vm.repository.resumeRace(race.raceData.raceKey)
                        }
                    }
                }

                // The loop holds here until pauseTime is moved beyond simTime or the race
                // finishes, then waits again while the user has paused.
                while (vm.simTime >= race.raceData.pauseTime && !vm.isRaceFinished()) {
                    delay(1000)
                }
                while (vm.isPaused) {
                    delay(1000)
                }
                if (vm.isRaceFinished()) break@tick

                val resuming = vm.resumeRequested
                if (resuming || nextEvent == null) {
                    if (resuming) {
                        // On resume, rankings are reloaded only when the current segment is a loop
                        // or the finish.
                        val segmentNumber = vm.mutableUiState.value.currentSegment?.number
                        if (segmentNumber != null) {
                            val segmentType = vm.mutableUiState.value.currentSegment?.type
                            if (segmentType in arrayOf(
                                    SegmentType.LOOP1,
                                    SegmentType.LOOP2,
                                    SegmentType.LOOP3,
                                    SegmentType.LOOP4,
                                    SegmentType.LOOP5,
                                    SegmentType.FINISH
                                )
                            ) {
                                val standings = vm.repository.getStandings(segmentNumber, vm.simTime)
                                val uniqueStandings = standings.distinctBy { "${it.segmentIndex} ${it.athleteId}" }
                                vm.mutableUiState.update { it.copy(rankings = uniqueStandings.toImmutableList()) }
                            }
                        }
                    }

                    // In the resumed state, where pauseTime is above 99999, the loop waits until
                    // the precomputed race runs at least 60 past the lookahead before more is
                    // simulated.
                    while (lookahead + 60.0 > race.simulatedUntil && race.raceData.pauseTime > 99999.0) {
                        Log.d("BMIII", "Waiting while race is preprocess after pause")
                        delay(1000)
                    }
                    // In the resumed state, pauseTime + 60 is far past the end, so min chooses
                    // simulatedUntil as the end of the range.
                    vm.simulateRange(vm.resumeFrom, min(race.raceData.pauseTime + 60.0, race.simulatedUntil))
                    vm.resumeRequested = false
                }

                // Any open blocking dialog halts the loop; a finished race still ends it.
                while (vm.blockingDialogs.value != 0 && !vm.isRaceFinished()) {
                    delay(500)
                }
                if (vm.isRaceFinished()) break@tick

                // Skip quickly through quiet phases, otherwise pace the tick by the simulation speed
                var fastForward = false
                if (pendingEvents.isEmpty()) {
                    val lastType = lastEvent?.type ?: RaceEventType.IDLE
                    // Fast-forwarding happens when nothing has been consumed yet, when the segment
                    // changes between the last and next events, or when the next distance point is
                    // more than 10 past simTime.
                    fastForward = lastType == RaceEventType.IDLE ||
                        lastEvent?.segmentIndex != nextEvent?.segmentIndex ||
                        (nextEvent?.type == RaceEventType.DISTANCE_POINT &&
                            (nextEvent?.time ?: 0.0) > vm.simTime + 10.0 &&
                            pendingEvents.isEmpty())
                }
                if (fastForward) {
                    vm.tickDelay = 2L
                } else {
                    // Example: at speed 1 with a 0.3 advance, the delay is 0.3 * 70 / 0.3 = 70 ms,
                    // and at speed 2 it is 35 ms. If the clock did not move, the delay is 0.
                    val speedFactor = 70L / vm.simulationSpeed
                    vm.tickDelay = ((vm.simTime - simTime) * speedFactor / 0.3).toLong()
                    lookaheadDelta = 0.3
                }
                delay(vm.tickDelay)
            }
        }

        // Runs after the loop ends or when no race exists, clearing the shot animation and
        // resetting both panels.
        vm.mutableUiState.update {
            it.copy(
                shotFrame = -1,
                hitTarget = -1,
                missedTarget = -1,
                primaryPanel = 2,
                secondaryPanel = 2
            )
        }
        vm.isRaceRunning = false
        val finishedRace = vm.currentRace
        if (finishedRace != null) {
            // The result is saved before the race is marked completed, and only then is
            // resultsSaved raised for observers.
            vm.repository.saveRaceResult(finishedRace.result)
            vm.repository.markRaceCompleted(finishedRace.result)
            vm.resultsSaved.update { true }
        }
        vm.isSimulating = false
    }
}
