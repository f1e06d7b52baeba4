/*
 * Extends RaceViewModel with the loop that plays a race forward in race time and mirrors it into
 * _uiState. It waits for the start signal and for enough preprocessing. Each pass then aims at
 * startTime plus currentRate. It folds finished shooting events into per-athlete stats, closes the
 * current event, pulls queued events that start before the target and dispatches due range events.
 * It then clamps the clock forward and handles skipping, pause and finish before sleeping. The
 * event lists are shared with other view-model code, so they are read and changed under their
 * mutexes.
 */
package app.race

import android.util.Log
import androidx.lifecycle.viewModelScope

import com.lannovo.biathlonheadcoach.data.enums.RaceEventType

import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

import racedata.PersonResult
import racedata.ShootingStats
import racelogic.findTeam
import racelogic.penaltyFor
import racestate.RaceEventStatus

/**
 * The isTicking check and set keep a second call from starting a parallel loop while one is
 * already running; the flag is cleared only in the cleanup at the end.
 */
internal suspend fun RaceViewModel.runRaceTick() {
    if (isTicking) return
    isTicking = true

    // 1. Очікуємо сигналу "Старт" від таймера
    while (raceIndex == 0L) {
        delay(500)
    }
    // Затримка, якщо стартували занадто рано
    val timeUntilStart = 5000 - (System.currentTimeMillis() - raceIndex)
    // raceIndex is compared against the wall clock in milliseconds. If it was set 2000 ms ago, the
    // wait is 3000 ms; if it was set 6000 ms ago, the negative remainder is raised to the 1000 ms
    // floor.
    delay(timeUntilStart.coerceAtLeast(1000))

    // Сигналізуємо про готовність до руху
    isLoading.update { false }
    Log.d("BMII", "Increasing time started")
    // The race-time step each tick tries to cover; targetTime is always startTime plus this value.
    var currentRate = 0.3
    // Ключ: athleteId + teamId * 1000
    val sliceListMap: MutableMap<Int, ShootingStats> = LinkedHashMap()
    val race = getRace()
    // With no race loaded, the loop is skipped entirely and only the cleanup below runs.
    if (race != null) {
        // Чекаємо, поки гонку буде попередньо прораховано
        while (race.processedTime < 120.0) {
            delay(200)
        }

        while (true) {
            if (isStopped()) break
            val startTime = currentTime
            val targetTime = currentRate + startTime

            // Фільтруємо події для поточного інтервалу
            val finished = finishedEventsMutex.withLock {
                // An event with a null end time is given 99999.0 and so stays in the list until
                // targetTime passes that value.
                finishedEvents.filter { (it?.endTime ?: 99999.0) <= targetTime }
            }
            for (event in finished) {
                sliceListMap[event.athleteId + event.teamId * 1000] =
                    ShootingStats(event.hits, event.misses, event.shots)
            }
            // Picks the last finished event for the athlete on screen; with no current event, -1
            // is used as an athlete id.
            val lastOfCurrent = finished.lastOrNull { it.athleteId == (currentEvent?.athleteId ?: -1) }
            if (lastOfCurrent != null) {
                val current = currentEvent
                if (current != null && lastOfCurrent.teamId == current.teamId) {
                    val sameCurrent = currentEvent
                    if (sameCurrent != null && lastOfCurrent.athleteId == sameCurrent.athleteId) {
                        val hits = lastOfCurrent.hits
                        // For hits = 4, log2 gives 2 and the mask 2 shl 4 is 32; 4 and 32 is 0, so
                        // shotIndex becomes -3 and the UI gets missIndex 3 with hitIndex -1.
                        var shotIndex = log2(hits * 1.0).toInt()
                        if ((hits and (2 shl shotIndex * 2)) == 0) {
                            shotIndex = -shotIndex - 1
                        }
                        if (shotIndex < 0) {
                            _uiState.update { it.copy(hitIndex = -1, missIndex = -shotIndex % 4) }
                        } else {
                            _uiState.update { it.copy(hitIndex = shotIndex % 5, missIndex = -1) }
                        }
                        // The short pause shrinks with the square root of speedFactor; at
                        // speedFactor 4 it is 25 ms.
                        delay((50 / sqrt(speedFactor)).toLong())
                    }
                }
                // This runs whenever the athlete id matches, even when the team check above
                // failed.
                _uiState.update { it.copy(hits = lastOfCurrent.hits, misses = lastOfCurrent.misses) }
            }

            // Виконуємо потокобезпечне оновлення в Mutex
            finishedEventsMutex.withLock {
                if (finished.isNotEmpty()) {
                    finishedEvents.removeAll(finished)
                }
            }

            val current = currentEvent
            // The current event is closed once it ends inside this interval or once the next
            // queued event starts inside it.
            if (current != null &&
                (current.endTime < targetTime || (upcomingEvents.peek()?.startTime ?: 999999.0) < targetTime)
            ) {
                // Uses the earlier boundary, but never less than startTime, so the clock does not
                // run backwards. With startTime 100.0, targetTime 100.3 and endTime 100.1,
                // reachedTime is 100.1.
                val reachedTime = max(
                    startTime,
                    if (current.endTime < targetTime) current.endTime else upcomingEvents.peek()!!.startTime
                )
                val hitsCount = sliceListMap[current.athleteId + current.teamId * 1000]?.hits ?: 0
                val progress = buildProgress(
                    current,
                    reachedTime,
                    penaltyFor(hitsCount, getRace()?.isIndividual == true)
                )
                val team = findTeam(current.teamId, race.teams)
                selectedTeam = team
                // Results are shown only for a PRIMARY_FINISHED event whose results and end both
                // fall within this interval. Shooting start and finish events qualify only when
                // the race shows all results.
                val showResults = current.status == RaceEventStatus.PRIMARY_FINISHED &&
                    (race.showsAllResults ||
                        !arrayOf(RaceEventType.SHOOT_START, RaceEventType.SHOOT_FINISH).contains(current.type)) &&
                    current.resultsReadyTime <= targetTime && current.endTime <= targetTime
                _uiState.update { state ->
                    state.copy(
                        currentTime = reachedTime,
                        event = currentEvent,
                        hits = sliceListMap[current.athleteId + current.teamId * 1000]?.hits ?: state.hits,
                        misses = sliceListMap[current.athleteId + current.teamId * 1000]?.misses ?: state.misses,
                        showResults = showResults,
                        progress = progress,
                        team = team,
                    )
                }
                currentTime = reachedTime
                if (showResults) {
                    showShootingResult(current)
                    delay(resultDisplayDelay)
                    _uiState.update { state ->
                        state.copy(
                            recentResults = shootingResults.toList().reversed()
                                .distinctBy { "${it.second.teamId} ${it.second.athleteId}" }
                                .toImmutableList(),
                            showResults = false,
                        )
                    }
                }
                // Clearing the event lets the queue-drain block below pick up the next event in
                // the same tick.
                currentEvent = null
            }

            // Беремо з черги всі події, що почалися до кінця інтервалу
            if (currentEvent == null) {
                var next = upcomingEvents.peek()
                // Takes every queued event starting before targetTime; each one replaces
                // currentEvent, so only the last one taken stays current.
                while (next != null && next.startTime < targetTime) {
                    currentEvent = upcomingEventsMutex.withLock { upcomingEvents.poll() }
                    val event = currentEvent
                    if (event != null) {
                        stateStore.save(event.id, "RACE_UI_EVENT_ID")
                        // The repository is told about a shown event at most once per 5.0 of race
                        // time.
                        if (targetTime >= lastUiEventTime + 5.0) {
                            repository.markUiEventShown(event.id)
                            lastUiEventTime = targetTime
                        }
                        // The clock is never moved back when an event starts before the current
                        // time.
                        val eventTime = max(currentTime, event.startTime)
                        val penalty = penaltyFor(
                            sliceListMap[event.athleteId + event.teamId * 1000]?.hits ?: 0,
                            race.isIndividual
                        )
                        applyEvent(event, eventTime)
                        val progress = buildProgress(event, eventTime, penalty)
                        val team = race.teams.firstOrNull { it.id == event.teamId }
                        selectedTeam = team
                        _uiState.update { state ->
                            state.copy(
                                currentTime = eventTime,
                                event = event,
                                hits = sliceListMap[event.athleteId + event.teamId * 1000]?.hits ?: event.hits,
                                misses = sliceListMap[event.athleteId + event.teamId * 1000]?.misses ?: event.misses,
                                showResults = false,
                                progress = progress,
                                team = team,
                            )
                        }
                        currentTime = eventTime
                    }
                    next = upcomingEvents.peek()
                }
            }

            // Події на дистанції та стрільбищі, що вже настали
            val rangeTypes = if (race.usesRangeFinish) {
                arrayOf(RaceEventType.DISTANCE_POINT, RaceEventType.RANGE_FINISH)
            } else {
                arrayOf(RaceEventType.DISTANCE_POINT, RaceEventType.SHOOT_START)
            }
            rangeEventsMutex.withLock {
                // filter and filterNot use the same predicate, so each due event is launched once
                // on the IO dispatcher and then dropped from rangeEvents.
                val dueEvents = rangeEvents.filter { it.endTime < targetTime && rangeTypes.contains(it.type) }
                for (event in dueEvents) {
                    viewModelScope.launch(Dispatchers.IO) {
                        processRangeEvent(event)
                    }
                }
                rangeEvents = rangeEvents
                    .filterNot { it.endTime < targetTime && rangeTypes.contains(it.type) }
                    .toMutableList()
            }
            // When nothing is current but the UI still shows an event, the event, progress and
            // team are reset.
            if (currentEvent == null && _uiState.value.event != null) {
                _uiState.update {
                    it.copy(currentTime = currentTime, event = null, progress = EventProgress(), team = null)
                }
                selectedTeam = null
            }
            // Час не зрушив — переходимо до кінця інтервалу
            if (currentTime == startTime) {
                currentTime = targetTime
                if (currentEvent != null) {
                    val penalty = penaltyFor(
                        sliceListMap[currentEvent!!.athleteId + currentEvent!!.teamId * 1000]?.hits ?: 0,
                        race.isIndividual
                    )
                    val progress = buildProgress(currentEvent!!, currentTime, penalty)
                    _uiState.update { it.copy(currentTime = currentTime, progress = progress) }
                } else {
                    _uiState.update { it.copy(currentTime = currentTime) }
                }
            }

            // Пропуск до наступного спортсмена на паузі
            if (isSkipping.value) {
                // Drains the queue until its head belongs to a paused athlete, moving the clock to
                // each drained event's start. Skipping ends only when such a head is found, so it
                // stays on if the queue runs empty.
                while (upcomingEvents.size > 0 &&
                    !pausedAthleteIds.value.contains(upcomingEvents.peek()?.athleteId)
                ) {
                    val polled = upcomingEventsMutex.withLock { upcomingEvents.poll() }
                    if (polled != null) {
                        currentTime = max(polled.startTime, currentTime)
                    }
                }
                currentEvent = null
                if (pausedAthleteIds.value.contains(upcomingEvents.peek()?.athleteId)) {
                    isSkipping.update { false }
                }
            }

            if (currentTime >= race.raceData.finishTime - 2400) {
                isFinishApproaching.update { true }
            }
            if (currentTime >= race.raceData.finishTime) {
                selectedTeam = null
                isSkipping.update { false }
                isFinished.update { true }
                if (!isFinishApproaching.value) {
                    isFinishApproaching.update { true }
                }
                onRaceFinished()
                break
            }
            if (currentTime >= race.raceData.pauseTime) {
                isSkipping.update { false }
                // The paused person with the smallest time is handled first.
                val pausedPerson = race.raceData.pausedPersons.minByOrNull { it.time }
                if (pausedPerson != null && pausedPerson.personId != null) {
                    pauseResult = repository.getPersonResult(pausedPerson.personId!!, pausedPerson.teamId)
                    if (pauseResult != null) {
                        val results = repository.getResultsBefore(pausedPerson.teamId, pausedPerson.time + 0.01)
                        val sorted = results
                            .distinctBy { "${it.teamId} ${it.athleteId}" }
                            .filter { it.timestamp <= pausedPerson.time && it.teamId == pausedPerson.teamId }
                            .sortedBy { it.resultTime }
                        // Place counts results strictly faster than the paused result, plus one.
                        // With result times 50, 60 and 70 and a paused result of 60, the place is
                        // 2.
                        val place = sorted.count { it.resultTime < pauseResult!!.resultTime } + 1
                        personPlace.postValue(place)
                        personResults.postValue(sorted)
                        val splits = repository.getSplits(pauseResult!!.id)
                        personResult.postValue(PersonResult(pauseResult!!, splits))
                        selectedPerson.update { null }
                        selectedTeam = null
                        viewModelScope.launch(Dispatchers.Main) {
                            showPersonResult()
                        }
                    } else {
                        // A paused person without a stored result is dropped. When the list
                        // empties, the pause time is kept as resumeTime and pauseTime is moved to
                        // 100000.0, so the pause checks stop firing.
                        race.raceData.pausedPersons =
                            race.raceData.pausedPersons.filter { it.personId != pausedPerson.personId }
                        allPausedProcessed = race.raceData.pausedPersons.isEmpty()
                        if (allPausedProcessed) {
                            resumeTime = race.raceData.pauseTime
                            race.raceData.pauseTime = 100000.0
                        }
                        repository.savePausedPersons(race.raceData.raceKey)
                    }
                }
            }

            // Holds the loop at the pause point until pauseTime is moved past currentTime or the
            // race is stopped.
            while (currentTime >= race.raceData.pauseTime && !isStopped()) {
                delay(1000)
            }
            while (isPaused) {
                delay(1000)
            }
            if (isStopped()) break
            if (allPausedProcessed || upcomingEvents.size < 1) {
                // Runs only after pauseTime was moved to 100000.0 and waits until preprocessing
                // reaches at least 60 past targetTime before replaying from resumeTime.
                while (targetTime + 60.0 > race.processedTime && race.raceData.pauseTime > 99999.0) {
                    Log.d("BHCLOG", "Waiting while race is preprocess after pause")
                    delay(1000)
                }
                preprocessRace(resumeTime, min(race.raceData.pauseTime + 60.0, race.processedTime))
                resetAfterPause()
                allPausedProcessed = false
            }
            // Race time does not advance while any dialog is open.
            while (openDialogsCount.value != 0 && !isStopped()) {
                delay(500)
            }
            if (isStopped()) break
            if (currentEvent == null) {
                tickDelay = 2L
            } else {
                // The sleep scales with the race time covered this pass. Covering 0.3 at
                // speedFactor 1 sleeps 70 ms, while with no current event the loop sleeps only 2
                // ms.
                val msPerSecond = 70L / speedFactor
                tickDelay = ((currentTime - startTime) * msPerSecond / 0.3).toLong()
                currentRate = 0.3
            }
            delay(tickDelay)
        }
    }

    selectedTeam = null
    isSimulating = false
    // Resetting isTicking allows runRaceTick to be started again. If no race is available, the
    // repository is not updated and isTickFinished stays unchanged.
    isTicking = false
    val finishedRace = getRace() ?: return
    repository.updateRace(finishedRace.raceEntity)
    repository.completeRace(finishedRace.raceEntity)
    isTickFinished.update { true }
}
