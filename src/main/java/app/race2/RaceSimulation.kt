/*
 * Simulates a biathlon-style race one time step at a time and turns what happens into race events,
 * result table rows and prioritised UI events for playback. loadPersons runs first: it reads the
 * running persons, builds relay teams, finds the latest finish time and restores pause data, and
 * it needs raceParts to be assigned beforehand. processPart then moves one person through the
 * start, loops, penalty loops and shooting ranges by one step, recursing into the next part
 * whenever a part is passed. processStepEvents and processMassStartStepEvents store those events
 * through the repository and decide which of them become primary or secondary UI events.
 * Priorities come from RaceUtils and are multiplied by 6 for ids in boostedIds, and recordPause
 * notes pause points in raceData.
 */
package app.race2

import android.util.Log
import app.dao.RaceRepository
import app.data.PersonTeam
import app.data.ProcessPartResult
import app.data.RunningPersonTeam
import app.enums.AnimationCurve
import app.enums.FeatureType
import app.enums.Gender
import app.enums.RacePartType
import app.enums.RaceType
import app.enums.UIEventState
import app.model.PersonState
import app.model.Race
import app.model.RacePart
import app.model.RaceTables
import app.model.RaceUIEvent
import app.race.pause.ProcessMassStartStepEventsResult
import app.race.pause.ProcessStepEventsResult
import com.lannovo.biathlonheadcoach.data.entity.RaceEvent
import com.lannovo.biathlonheadcoach.data.enums.RaceEventType
import com.lannovo.biathlonheadcoach.utils.PausedPersonInfo
import com.lannovo.biathlonheadcoach.utils.RaceData
import kotlin.math.log
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.random.Random
import kotlinx.coroutines.sync.Mutex

/**
 * Holds the mutable state of one race run; tracking switches recordPause off entirely.
 */
class RaceSimulation(val raceInfo: Race, private val repository: RaceRepository, private val tracking: Boolean) {
    /**
     * Runners still on course, filled by loadPersons; reading it before that call throws because
     * it is lateinit.
     */
    lateinit var persons: MutableList<PersonState>
    /**
     * Ordered race parts that must be assigned before loadPersons or processPart run; parts are
     * looked up by id and by index, and loadPersons needs at least one FINISH part.
     */
    lateinit var raceParts: List<RacePart>
    /**
     * Scales the priority thresholds; speedFactor * 0.856 is the priority of idle UI events and
     * the baseline a new event must beat when no UI event is active.
     */
    var speedFactor: Double = 1.0
    /**
     * Latest finish time found by loadPersons, also written to the repository.
     */
    var maxTime: Double = 0.0
    /**
     * End time of the most recently closed primary UI event, used as the earliest start for new UI
     * events in processStepEvents; loadPersons resets it to 0.
     */
    var primaryFinishTime = 0.0
    var paused = false
    var pendingRef: (() -> Unit)? = null
    /**
     * Pause bookkeeping, restored from the repository in loadPersons and extended by recordPause.
     */
    var raceData: RaceData = RaceData()
    /**
     * Person ids whose event priorities are multiplied by 6 and whose passes at certain points are
     * recorded as pauses.
     */
    var boostedIds: MutableList<Int> = mutableListOf()
    val mutex = Mutex()
    /**
     * Current runner of each relay team, keyed by the same team ids as relayTeams; saved to the
     * repository as "key=personId" pairs after every handover.
     */
    var selectedPersons: MutableMap<Int, PersonState> = mutableMapOf()
    /**
     * Team id mapped to its members in stage order, so the list index equals the stage;
     * loadPersons keeps only teams with exactly 4 members.
     */
    var relayTeams: MutableMap<Int, ArrayList<PersonState>> = mutableMapOf()
    var stageMap: MutableMap<Int, Any?> = mutableMapOf()

    // Seeded source for the random factors of the simulation
    private val random: Random? = Random(System.currentTimeMillis())

    /**
     * Any competition id containing "Women" gives WOMEN; every other id gives MEN.
     */
    fun getGender(): Gender {
        return if (raceInfo.competitionId.contains("Women")) Gender.WOMEN else Gender.MEN
    }

    /**
     * True for the three relay race types, which use handovers, team distances and longer ranges
     * after misses.
     */
    fun isTeamRace(): Boolean {
        return isRelay() || isMixedRelay() || isSingleMixedRelay()
    }

    /**
     * Covers the relay types as well, so every relay computes priorities with
     * calculateTeamPriority.
     */
    fun isPursuitOrMassStart(): Boolean {
        return raceInfo.raceType in listOf(
            RaceType.MASS_START, RaceType.PURSUIT, RaceType.RELAY, RaceType.MIXED_RELAY,
            RaceType.SINGLE_MIXED_RELAY
        )
    }

    /**
     * Unlike isPursuitOrMassStart, this leaves out the single mixed relay.
     */
    fun isMassStartOrRelay(): Boolean {
        return raceInfo.raceType in listOf(RaceType.MASS_START, RaceType.PURSUIT, RaceType.RELAY, RaceType.MIXED_RELAY)
    }

    fun isMassStart(): Boolean {
        return raceInfo.raceType in listOf(RaceType.MASS_START)
    }

    fun isMixedRelay(): Boolean {
        return raceInfo.raceType in listOf(RaceType.MIXED_RELAY)
    }

    fun isPursuit(): Boolean {
        return raceInfo.raceType in listOf(RaceType.PURSUIT)
    }

    fun isRelay(): Boolean {
        return raceInfo.raceType in listOf(RaceType.RELAY)
    }

    fun isSingleMixedRelay(): Boolean {
        return raceInfo.raceType in listOf(RaceType.SINGLE_MIXED_RELAY)
    }

    fun isSprint(): Boolean {
        return raceInfo.raceType in listOf(RaceType.SPRINT)
    }

    fun isIndividual(): Boolean {
        // Both individual types add time for every miss: 60 s for INDIVIDUAL and 45 s for
        // SHORT_INDIVIDUAL.
        return raceInfo.raceType in listOf(RaceType.INDIVIDUAL, RaceType.SHORT_INDIVIDUAL)
    }

    /**
     * Only runs while tracking is false; every call appends an entry, but pauseCurrentTime moves
     * only forward.
     */
    fun recordPause(pauseTime: Double, person: PersonState) {
        if (!tracking) {
            raceData.pausedPersons += PausedPersonInfo(pauseTime, person.id, person.status)

            val currentPauseTime = raceData.pauseCurrentTime
            // Keeps the latest pause time, and a stored value of 100000 or more is always
            // overwritten. For example, with 100000 stored a pause at 350 stores 350, and a later
            // pause at 300 leaves 350 in place.
            if (currentPauseTime < 100000.0 && currentPauseTime < pauseTime || currentPauseTime >= 100000.0) {
                raceData.pauseCurrentTime = pauseTime
            }
        }
    }

    // Gives the given number of women and men of a team full values for one feature each that is still below 90.01,
    // all other features of every person are copied unchanged.
    private fun selectBoostedPersons(
        persons: List<PersonTeam>,
        womenCount: Int?,
        menCount: Int?,
        teamId: Int?
    ): List<PersonTeam> {
        // Collects boosted copies for both genders; the original list is never changed.
        val boosted = ArrayList<PersonTeam>()
        // A null or non-positive count skips that gender; a null teamId filters out every person,
        // so nothing is boosted.
        if ((womenCount ?: 0) > 0) {
            // Rates the team's women as for a sprint and orders them by rating from the lowest
            // value up, so lower rated persons are visited first.
            val ranked = RaceUtils.calculateRatings(
                persons.filter { teamId != null && it.info.team.id == teamId && it.info.details.gender == Gender.WOMEN },
                RaceType.SPRINT,
                emptyMap()
            ).entries.sortedBy { it.value }.map { it.key }
            // Candidates need at least one of STRENGTH, FORM or MOOD below 90.01; a missing
            // feature counts as 0 and therefore qualifies.
            var candidates = ranked.filter { candidate ->
                (candidate.features.firstOrNull { it.type == FeatureType.STRENGTH }?.value ?: 0.0) < 90.01 ||
                    (candidate.features.firstOrNull { it.type == FeatureType.FORM }?.value ?: 0.0) < 90.01 ||
                    (candidate.features.firstOrNull { it.type == FeatureType.MOOD }?.value ?: 0.0) < 90.01
            }
            // The count is spent per raised feature, not per person. With a count of 2 and a first
            // candidate at strength 80, form 95 and mood 70, strength and mood go to 100, form is
            // skipped, and the next candidate stays unchanged.
            var remaining = womenCount ?: 0
            // Every visited candidate is removed from candidates, so after one full pass the list
            // is empty and the while loop ends even if some count remains.
            while (remaining > 0 && candidates.isNotEmpty()) {
                // The for loop iterates over the list as it was when the pass began; reassigning
                // candidates inside the loop does not change this pass.
                for (candidate in candidates) {
                    if (remaining > 0) {
                        // The checks below read the original candidate, while each raise builds on
                        // the copy that is already partly boosted.
                        var boostedPerson = candidate.copy()
                        if ((candidate.features.firstOrNull { it.type == FeatureType.STRENGTH }?.value ?: 0.0) < 90.01) {
                            boostedPerson = boostedPerson.copy(features = boostedPerson.features.map {
                                if (it.type == FeatureType.STRENGTH) it.copy(value = 100.0) else it.copy()
                            })
                            remaining--
                        }
                        if (remaining > 0) {
                            if ((candidate.features.firstOrNull { it.type == FeatureType.FORM }?.value ?: 0.0) < 90.01) {
                                boostedPerson = boostedPerson.copy(features = boostedPerson.features.map {
                                    if (it.type == FeatureType.FORM) it.copy(value = 100.0) else it.copy()
                                })
                                remaining--
                            }
                        }
                        if (remaining > 0) {
                            if ((candidate.features.firstOrNull { it.type == FeatureType.MOOD }?.value ?: 0.0) < 90.01) {
                                boostedPerson = boostedPerson.copy(features = boostedPerson.features.map {
                                    if (it.type == FeatureType.MOOD) it.copy(value = 100.0) else it.copy()
                                })
                                remaining--
                            }
                        }
                        // Each visited candidate receives at least one raise, because it qualified
                        // on some feature below 90.01 and the count was still positive.
                        candidates = candidates.filter { it.person.id != candidate.person.id }
                        boosted.add(boostedPerson)
                    }
                }
            }
        }
        // Same procedure for men, with menCount as the budget.
        if ((menCount ?: 0) > 0) {
            val ranked = RaceUtils.calculateRatings(
                persons.filter { teamId != null && it.info.team.id == teamId && it.info.details.gender == Gender.MEN },
                RaceType.SPRINT,
                emptyMap()
            ).entries.sortedBy { it.value }.map { it.key }
            var candidates = ranked.filter { candidate ->
                (candidate.features.firstOrNull { it.type == FeatureType.STRENGTH }?.value ?: 0.0) < 90.01 ||
                    (candidate.features.firstOrNull { it.type == FeatureType.FORM }?.value ?: 0.0) < 90.01 ||
                    (candidate.features.firstOrNull { it.type == FeatureType.MOOD }?.value ?: 0.0) < 90.01
            }
            var remaining = menCount ?: 0
            while (remaining > 0 && candidates.isNotEmpty()) {
                for (candidate in candidates) {
                    if (remaining > 0) {
                        var boostedPerson = candidate.copy()
                        if ((candidate.features.firstOrNull { it.type == FeatureType.STRENGTH }?.value ?: 0.0) < 90.01) {
                            boostedPerson = boostedPerson.copy(features = boostedPerson.features.map {
                                if (it.type == FeatureType.STRENGTH) it.copy(value = 100.0) else it.copy()
                            })
                            remaining--
                        }
                        if (remaining > 0) {
                            if ((candidate.features.firstOrNull { it.type == FeatureType.FORM }?.value ?: 0.0) < 90.01) {
                                boostedPerson = boostedPerson.copy(features = boostedPerson.features.map {
                                    if (it.type == FeatureType.FORM) it.copy(value = 100.0) else it.copy()
                                })
                                remaining--
                            }
                        }
                        if (remaining > 0) {
                            if ((candidate.features.firstOrNull { it.type == FeatureType.MOOD }?.value ?: 0.0) < 90.01) {
                                boostedPerson = boostedPerson.copy(features = boostedPerson.features.map {
                                    if (it.type == FeatureType.MOOD) it.copy(value = 100.0) else it.copy()
                                })
                                remaining--
                            }
                        }
                        candidates = candidates.filter { it.person.id != candidate.person.id }
                        boosted.add(boostedPerson)
                    }
                }
            }
        }
        // Logs the boosted feature values, then rebuilds the whole list with copied features,
        // taking boosted features where the person id matches.
        if (boosted.isNotEmpty()) {
            for (personTeam in boosted) {
                val features = personTeam.features.map { "${it.type}=${it.value}" }.joinToString()
                Log.d("BHCLOG", "Consider ${personTeam.person.name} with features $features")
            }
            // Persons of other teams are also returned as copies with copied features.
            return persons.map { personTeam ->
                val boostedPerson = boosted.firstOrNull { it.person.id == personTeam.person.id }
                personTeam.copy(
                    features = boostedPerson?.features?.map { it.copy() } ?: personTeam.features.map { it.copy() }
                )
            }
        }
        // With nothing boosted, the input list itself is returned.
        return persons
    }

    /**
     * Used for mass-start style playback. Events are visited from the lowest priority up, and an
     * event becomes a UI event only when its priority clears a limit that rises as events are
     * emitted. It also maintains the list of persons who have started shooting but have not yet
     * finished their range.
     */
    private suspend fun processMassStartStepEvents(
        events: List<RaceEvent>,
        waitingEvents: List<RaceEvent>,
        minPriority: Double,
        lastUiEvent: RaceUIEvent
    ): ProcessMassStartStepEventsResult {
        // Rebuilt from new RaceEvent objects in a new list, so the adds and removes below leave
        // the caller's list untouched.
        val waitingRangeEvents = waitingEvents.map {
            RaceEvent(
                it.id, it.personId, it.racePartId, it.time, it.raceTime, it.type, it.shots, it.priority,
                it.misses, it.shootingData, it.segmentStart
            )
        } as MutableList<RaceEvent>
        val uiEvents = ArrayList<RaceUIEvent>()
        var currentUiEvent = lastUiEvent
        // Becomes true after the first emitted event, so the idle gap handling runs once per call.
        var started = false
        // Rises while events are emitted and is returned so the next step continues from it.
        var priorityLimit = minPriority
        // Ascending order matters: each emitted event can raise the limit for the higher-priority
        // events after it.
        for (event in events.sortedBy { it.priority }) {
            val type = event.type
            // This block decides on skipping. It is entered when the priority does not exceed the
            // limit, and also while the limit is still 0 for events that have a segment start.
            if (!(event.priority > priorityLimit) || priorityLimit == 0.0 && event.segmentStart > 0.0) {
                val isShooting = type in arrayOf(
                    RaceEventType.SHOOT_START, RaceEventType.SHOOT_FINISH, RaceEventType.SHOOT
                )
                // Shooting events are still emitted inside this block when their priority exceeds
                // (speedFactor - 1) * 15 + limit - 150. With speedFactor 1 and limit 500, a shot
                // above 350 is emitted.
                if (!isShooting || !(event.priority > (speedFactor - 1.0) * 15 + (priorityLimit - 150.0))) {
                    // RANGE_FINISH gets a tighter margin of 15; with speedFactor 1 and limit 500
                    // it must exceed 485. Every other type is skipped.
                    if (type !in arrayOf(RaceEventType.RANGE_FINISH) ||
                        !(event.priority > (speedFactor - 1.0) * 15 + (priorityLimit - 15.0))
                    ) {
                        // A skipped range finish strictly below the margin can still raise the
                        // limit to its priority + 100. With limit 500, a range finish at 450 lifts
                        // it to 550.
                        if (type in arrayOf(RaceEventType.RANGE_FINISH) &&
                            event.priority < (speedFactor - 1.0) * 15 + (priorityLimit - 15.0)
                        ) {
                            val rangePriority = event.priority + 100
                            Log.d("", "AFTER LAST RANGE calculated new priority $rangePriority")
                            if (rangePriority > priorityLimit) {
                                Log.d("", "Set new min priority AFTER LAST RANGE $rangePriority")
                                priorityLimit = rangePriority
                            }
                        }
                        // Skips the event without storing it in the repository.
                        continue
                    }
                }
            }
            // A distance point starts its UI span at its segment start when that is positive.
            // Otherwise it starts 10 before the event, but never before the end of the current UI
            // event; other types start at the event time.
            var fromTime = event.segmentStart
            if (type == RaceEventType.DISTANCE_POINT) {
                if (!(fromTime > 0.0)) {
                    fromTime = max(event.time - 10.0, currentUiEvent.to)
                }
            } else {
                fromTime = event.time
            }
            // Before the first emitted event, an idle UI event is closed at the new start.
            // Alternatively, when nothing is waiting at a range, an idle filler is added from the
            // last end to the new start.
            if (!started) {
                if (currentUiEvent.state == UIEventState.IDLE) {
                    uiEvents.add(currentUiEvent.copy(to = fromTime))
                } else if (currentUiEvent.to < fromTime && waitingEvents.isEmpty()) {
                    uiEvents.add(
                        RaceUIEvent(
                            0, 1, UIEventState.IDLE, lastUiEvent.to, fromTime, speedFactor * 0.856,
                            AnimationCurve.NORMAL
                        )
                    )
                }
                started = true
            }
            type in arrayOf(RaceEventType.SHOOT, RaceEventType.SHOOT_FINISH)
            // Storing the event yields the id that the UI event refers to.
            val eventId = repository.insertRaceEvent(event)
            // Picks one of five animation curves with the default Random, not the seeded instance.
            val curve = when (Random.nextInt(1..5)) {
                1 -> AnimationCurve.NORMAL
                2 -> AnimationCurve.LINEAR_UP
                3 -> AnimationCurve.LINEAR_DOWN
                4 -> AnimationCurve.SPLINE_UP
                5 -> AnimationCurve.SPLINE_DOWN
                else -> AnimationCurve.NORMAL
            }
            // Becomes the current UI event, so the next distance point cannot start before its
            // end.
            currentUiEvent = RaceUIEvent(0, eventId, UIEventState.PRIMARY_NEW, fromTime, event.time, event.priority, curve)
            uiEvents.add(currentUiEvent)
            // Rounds to the nearest hundred with halves rounded up, so 1249 gives 1200 and 1250
            // gives 1300; the limit only ever increases.
            val roundedPriority = Math.round(event.priority / 100.0) * 100.0
            if (roundedPriority > priorityLimit) {
                Log.d("", "Set new min priority $roundedPriority")
                priorityLimit = roundedPriority
            }
            // A SHOOT_START puts the person on the waiting list, and that person's first entry is
            // removed again when the RANGE_FINISH is emitted.
            if (type == RaceEventType.SHOOT_START) {
                waitingRangeEvents.add(event)
            }
            if (type == RaceEventType.RANGE_FINISH) {
                val index = waitingRangeEvents.indexOfFirst { it.personId == event.personId }
                if (index >= 0) {
                    waitingRangeEvents.removeAt(index)
                }
            }
        }
        // Returns the new UI events, the raised limit, the waiting list and the last UI event for
        // the next call.
        return ProcessMassStartStepEventsResult(uiEvents, priorityLimit, waitingRangeEvents, currentUiEvent)
    }

    /**
     * Updates the active UI events for one step. Index 0 of the active pairs is the primary and
     * later entries are secondaries. SHOOT_FINISH events close open shooting spans, the single
     * highest-priority other event may take the primary or a secondary slot, and spans that ended
     * before time are closed. Range finishes of persons waiting at a range are also added.
     */
    private suspend fun processStepEvents(
        events: List<RaceEvent>,
        activeUiEvents: List<Pair<RaceUIEvent, RaceEvent>>,
        waitingRangeIds: List<Int>,
        time: Double
    ): ProcessStepEventsResult {
        // Holds the spans closed in this step; newUiEvents is appended after it at the end, so
        // closed spans come first in the result.
        val finishedUiEvents = ArrayList<RaceUIEvent>()
        val newUiEvents = ArrayList<RaceUIEvent>()
        // Working copy with the same order as activeUiEvents, so indices found in the input are
        // valid here until the first insert or removal.
        var activePairs = activeUiEvents.map { it.copy() }.toMutableList()
        val waitingRanges = waitingRangeIds.toMutableList()
        // A shooting span opened by createUiEvent ends 99999 after its start time, so the finish
        // event is what gives it its real end.
        for (finishEvent in events.filter { it.type in arrayOf(RaceEventType.SHOOT_FINISH) }) {
            val startPair = activeUiEvents.firstOrNull {
                it.second.personId == finishEvent.personId && it.second.type == RaceEventType.SHOOT_START
            }
            if (startPair != null) {
                val uiEvent = startPair.first
                // Only spans still open past the finish are closed, so a span already cut to this
                // time is not closed twice.
                if (uiEvent.to > finishEvent.time) {
                    val index = activeUiEvents.indexOf(startPair)
                    // Closed as a primary when it was at index 0, otherwise as a secondary; only
                    // the primary updates primaryFinishTime.
                    activePairs[index] = startPair.copy(
                        first = uiEvent.copy(
                            state = if (index == 0) UIEventState.PRIMARY_FINISHED else UIEventState.SECONDARY_FINISHED,
                            to = finishEvent.time
                        )
                    )
                    if (index == 0) {
                        primaryFinishTime = finishEvent.time
                    }
                    finishedUiEvents.add(activePairs[index].first)
                    val startEvent = startPair.second
                    // The shooter now waits for the RANGE_FINISH handled further down.
                    waitingRanges.add(startEvent.personId)
                    Log.d("", "waitingRange added: ${startEvent.personId} ${startEvent.type}")
                }
            }
        }
        // Snapshot taken after the shooting spans were closed; the checks below compare against
        // these two slots.
        val primary = if (activePairs.size > 0) activePairs[0] else null
        val secondary = if (activePairs.size > 1) activePairs[1] else null
        // Shots and shot finishes are handled elsewhere, so only the highest-priority remaining
        // event can open a span in this step.
        val sortedEvents = events.filter {
            it.type !in arrayOf(RaceEventType.SHOOT, RaceEventType.SHOOT_FINISH)
        }.sortedByDescending { it.priority }
        if (sortedEvents.isNotEmpty()) {
            val event = sortedEvents[0]
            val priority = event.priority
            // Takes the primary slot only when it exceeds 1.75 times the current primary priority.
            // With a primary at 40 it needs more than 70; with no primary and speedFactor 2 it
            // needs more than 2.996.
            if (priority > (primary?.first?.priority ?: (speedFactor * 0.856)) * 1.75) {
                // SHOOT_START opens as PRIMARY_NEW and every other type as PRIMARY_FINISHED.
                val state = if (event.type in arrayOf(RaceEventType.DISTANCE_POINT, RaceEventType.RANGE_FINISH)) {
                    UIEventState.PRIMARY_FINISHED
                } else if (event.type == RaceEventType.SHOOT_START) {
                    UIEventState.PRIMARY_NEW
                } else {
                    UIEventState.PRIMARY_FINISHED
                }
                // The new span starts no earlier than primaryFinishTime, so it cannot overlap the
                // last closed primary.
                val (startTime, uiEvent) = createUiEvent(event, state, primaryFinishTime)
                if (primary != null) {
                    val primaryUi = primary.first
                    // The old primary has already ended, so it is closed, its end becomes
                    // primaryFinishTime, and the new pair replaces it at index 0.
                    if (primaryUi.to <= uiEvent.from) {
                        val finishedPrimary = primary.copy(first = primaryUi.copy(state = UIEventState.PRIMARY_FINISHED))
                        primaryFinishTime = primaryUi.to
                        finishedUiEvents.add(finishedPrimary.first)
                        val primaryEvent = finishedPrimary.second
                        if (primaryEvent.type == RaceEventType.SHOOT_START) {
                            waitingRanges.add(primaryEvent.personId)
                            Log.d("", "waitingRange added: ${primaryEvent.personId} ${primaryEvent.type}")
                        }
                        activePairs[0] = Pair(uiEvent, event)
                    } else {
                        // Otherwise the old primary is cut where the new span starts and reported.
                        // Its remainder continues as a new row with id 0, starting at the cut, and
                        // stays at index 0 while the new pair is appended last.
                        val interrupted = primary.copy(
                            first = primaryUi.copy(state = UIEventState.PRIMARY_NEW, to = min(primaryUi.to, startTime))
                        )
                        finishedUiEvents.add(interrupted.first)
                        val primaryEvent = interrupted.second
                        if (primaryEvent.type == RaceEventType.SHOOT_START) {
                            waitingRanges.add(primaryEvent.personId)
                            Log.d("", "waitingRange added: ${primaryEvent.personId} ${primaryEvent.type}")
                        }
                        val resumed = primary.copy(
                            first = primaryUi.copy(
                                id = 0,
                                state = UIEventState.SECONDARY_FINISHED,
                                from = min(primaryUi.to, startTime)
                            )
                        )
                        activePairs[0] = resumed
                        newUiEvents.add(resumed.first)
                        activePairs = (activePairs + listOf(Pair(uiEvent, event))) as MutableList<Pair<RaceUIEvent, RaceEvent>>
                    }
                } else {
                    // With no active pair, the new event simply becomes the primary.
                    activePairs.add(Pair(uiEvent, event))
                }
                newUiEvents.add(uiEvent)
            } else if (priority > (secondary?.first?.priority ?: (speedFactor * 0.856)) * 1.75) {
                val (_, uiEvent) = createUiEvent(event, UIEventState.SECONDARY_NEW, primaryFinishTime)
                val reordered = listOf(Pair(uiEvent, event)) + listOf(activePairs[0])
                // Rotates the list: [P, S] becomes [S, new, P], so the old secondary moves to
                // index 0 and the old primary moves to the end.
                activePairs = (activePairs.subList(1, activePairs.lastIndex + 1) + reordered).toMutableList()
                newUiEvents.add(uiEvent)
            }
        }
        // Shots are shown only for a shooter who has an active SHOOT_START pair, as zero-length
        // spans that take that pair's priority.
        for (shotEvent in events.filter { it.type in arrayOf(RaceEventType.SHOOT) }) {
            val startPair = activePairs.firstOrNull {
                it.second.personId == shotEvent.personId && it.second.type == RaceEventType.SHOOT_START
            }
            if (startPair != null) {
                val eventId = repository.insertRaceEvent(shotEvent)
                newUiEvents.add(
                    RaceUIEvent(
                        0, eventId, UIEventState.PRIMARY_SHOOT, shotEvent.time, shotEvent.time,
                        startPair.first.priority, AnimationCurve.NORMAL
                    )
                )
            }
        }
        // The primary ended before time. If a secondary runs past time, its part up to the
        // primary's end is reported and the rest is promoted to the primary slot as a new row;
        // otherwise the primary is dropped.
        if (activePairs.size > 0 && activePairs[0].first.to < time) {
            if (activePairs[0].first.state != UIEventState.PRIMARY_FINISHED) {
                val finishedPrimary = activePairs[0].copy(
                    first = activePairs[0].first.copy(state = UIEventState.PRIMARY_FINISHED)
                )
                primaryFinishTime = activePairs[0].first.to
                finishedUiEvents.add(finishedPrimary.first)
            }
            if (activePairs.size > 1 && activePairs[1].first.to > time) {
                finishedUiEvents.add(
                    activePairs[1].copy(
                        first = activePairs[1].first.copy(state = UIEventState.SECONDARY_NEW, to = activePairs[0].first.to)
                    ).first
                )
                val promoted = activePairs[1].copy(
                    first = activePairs[1].first.copy(
                        id = 0,
                        state = UIEventState.PRIMARY_FINISHED,
                        from = activePairs[0].first.to
                    )
                )
                primaryFinishTime = activePairs[0].first.to
                activePairs[0] = promoted
                activePairs.removeAt(1)
            } else {
                primaryFinishTime = activePairs[0].first.to
                activePairs.removeAt(0)
            }
        }
        // Secondaries that ended before time are reported and removed, from the highest index down
        // so the remaining indices stay valid.
        if (activePairs.size > 1) {
            val finishedIndices = ArrayList<Int>()
            for (i in 1 until activePairs.size) {
                if (activePairs[i].first.to < time) {
                    finishedUiEvents.add(
                        activePairs[i].copy(
                            first = activePairs[i].first.copy(
                                state = UIEventState.SECONDARY_FINISHED,
                                from = activePairs[i].first.to
                            )
                        ).first
                    )
                    finishedIndices.add(i)
                }
            }
            for (index in finishedIndices.sortedDescending()) {
                activePairs.removeAt(index)
            }
        }
        // Only range finishes of persons recorded as waiting at a range are considered.
        for (rangeEvent in events.filter {
            it.type == RaceEventType.RANGE_FINISH && waitingRanges.contains(it.personId)
        }) {
            Log.d("", "range evt id: ${rangeEvent.personId} ${rangeEvent.time}")
            // Skipped when a UI event in this step already refers to this event's id.
            if (finishedUiEvents.none { it.eventId == rangeEvent.id }) {
                if (newUiEvents.none { it.eventId == rangeEvent.id }) {
                    Log.d("", "this event will be added")
                    val eventId = repository.insertRaceEvent(rangeEvent)
                    newUiEvents.add(
                        RaceUIEvent(
                            0, eventId, UIEventState.SECONDARY_FINISHED, rangeEvent.time, rangeEvent.time,
                            rangeEvent.priority, AnimationCurve.NORMAL
                        )
                    )
                    // Each person leaves the waiting list once their range finish is shown.
                    waitingRanges.remove(rangeEvent.personId)
                }
            }
        }
        finishedUiEvents.addAll(newUiEvents)
        // Returns the UI events of this step, the surviving active pairs and the updated waiting
        // ids.
        return ProcessStepEventsResult(finishedUiEvents, activePairs, waitingRanges.toList())
    }

    /**
     * Builds the runner state from the repository and needs raceParts to be set first, because it
     * reads the FINISH part.
     */
    suspend fun loadPersons() {
        val runningPersons = repository.getRunningPersons()
        persons = ArrayList()
        var maxFinishTime = 0.0
        // Sorting by stage and then start time puts relay members into their team list in stage
        // order.
        for (runningPerson in runningPersons.sortedWith(
            compareBy<RunningPersonTeam>({ it.person.stage }, { it.person.startTime })
        )) {
            // Relays group by relay team, while mixed and single mixed relays group by mixed relay
            // team.
            if (isTeamRace()) {
                val teamId = if (!isMixedRelay() && !isSingleMixedRelay()) {
                    runningPerson.info.team.relayTeam.id
                } else {
                    runningPerson.info.team.mixedRelayTeam.id
                }
                if (relayTeams[teamId] == null) {
                    relayTeams[teamId] = ArrayList()
                }
                relayTeams[teamId]?.add(runningPerson.person)
            }
            // For race types other than sprint and individual the stored race time is taken
            // directly as the finish value.
            if (!isSprint() && !isIndividual()) {
                val raceTime = runningPerson.person.raceTime
                if (raceTime > maxFinishTime) {
                    maxFinishTime = raceTime
                }
            } else {
                val person = runningPerson.person
                val raceTime = person.raceTime
                // Persons with no race time yet are ignored; for everyone else the finish is start
                // time plus race time.
                if (raceTime > 0.0) {
                    var finishTime = raceTime + person.startTime
                    if (isIndividual()) {
                        // penalty minutes for misses are not part of the running time
                        var missCount = 0
                        // Misses are packed in 3 bits per shooting across 8 slots. For example,
                        // misses = 2 + (1 shl 3) sums to 3, so an INDIVIDUAL finish drops by 180.
                        for (i in 0 until 8) {
                            missCount += (runningPerson.person.misses shr (i * 3)) and 7
                        }
                        finishTime -= missCount * (if (raceInfo.raceType == RaceType.INDIVIDUAL) 60.0 else 45.0)
                    }
                    if (finishTime > maxFinishTime) {
                        maxFinishTime = finishTime
                    }
                }
            }
        }
        // Stored locally and written to the repository before the finished persons are queried up
        // to it.
        maxTime = maxFinishTime
        repository.updateMaxTime(maxFinishTime)
        // Throws when raceParts has no FINISH part.
        val finishPart = raceParts.last { it.type == RacePartType.FINISH }
        // Persons who already have a finish row up to maxTime are left out of persons below.
        val finishedPersons = repository.getRaceTablesPersons(finishPart.id, maxTime)
        raceData = RaceData.fromString(repository.getRacePauseData())
        primaryFinishTime = 0.0
        // For non-relay races, persons is every running person without a finish row.
        if (!isTeamRace()) {
            persons = runningPersons.filter { runningPerson ->
                finishedPersons.none { it.runningPersonId == runningPerson.person.id }
            }.map { it.person }.toMutableList()
            return
        }
        // For team races persons starts empty and is filled only with the current runner of each
        // team.
        relayTeams = relayTeams.filter { it.value.size == 4 }.toMutableMap()
        val teamsRelay = repository.getTeamsRelay()
        // The stored text has the form "teamId=personId,..." as written by processPart at a
        // handover; when it is empty, no runner is restored.
        if (teamsRelay.length > 0) {
            val relaySlots = teamsRelay.split(',').map { it.split("=") }
                .associateBy({ it.first().toInt() }, { it.last().toInt() })
            for ((slot, personId) in relaySlots) {
                val runningPerson = runningPersons.firstOrNull { it.person.id == personId }
                if (runningPerson != null) {
                    val person = runningPerson.person
                    selectedPersons[slot] = person
                    if (finishedPersons.none { it.runningPersonId == person.id }) {
                        persons.add(person)
                    }
                }
            }
            // Drops restored entries whose team is not among the 4-member teams.
            selectedPersons = selectedPersons.filter { relayTeams.keys.contains(it.key) }.toMutableMap()
        }
    }

    /**
     * Priority of shooting events, derived from the time the person posted in the part just before
     * this range.
     */
    suspend fun getShootingPriority(racePart: RacePart, person: PersonState): Double {
        // When no part has the previous index, the id -1 is queried.
        val previousPartId = raceParts.firstOrNull { it.index == racePart.index - 1 }?.id ?: -1
        val previousTime = repository.getPersonTime(previousPartId, person.id)
        // Without that time the priority falls back to 0 and an error is logged.
        if (previousTime == null) {
            Log.e("", "Cant get time for previous part to calculate shooting priority value")
            return 0.0
        }
        var priority: Double
        // Pursuit, mass start and relays add 100 to the team priority; boosting does not apply
        // there.
        if (isPursuitOrMassStart()) {
            val previousPart = RaceUtils.getRacePartById(previousPartId, raceParts)!!
            priority = 100.0 + RaceUtils.calculateTeamPriority(
                repository, previousPart, previousTime, isTeamRace(), speedFactor
            )
        } else {
            // Other races scale the individual priority by 1.25 and then by 6 for boosted persons.
            priority = RaceUtils.calculatePriority(
                repository, previousPartId, previousTime, person.rank, speedFactor, false
            ) * 1.25
            if (boostedIds.contains(person.id)) {
                priority *= 6.0
            }
        }
        return priority
    }

    /**
     * Stores the event and returns its UI span together with the span's start time.
     */
    suspend fun createUiEvent(event: RaceEvent, state: UIEventState, minStartTime: Double): Pair<Double, RaceUIEvent> {
        val ordinal = event.type.ordinal
        var startTime = event.time
        // The span starts before the event: type ordinal 1 gets no lead, ordinal 5 gets 3 and
        // every other type gets 5.
        if (ordinal != 1) {
            startTime -= if (ordinal != 5) 5.0 else 3.0
        }
        // Clamped to minStartTime; an event at 200 with a lead of 5 and a minimum of 198 starts at
        // 198.
        if (startTime < minStartTime) {
            startTime = minStartTime
        }
        val eventId = repository.insertRaceEvent(event)
        // A SHOOT_START span stays open until processStepEvents closes it at the matching
        // SHOOT_FINISH.
        val endTime = if (event.type == RaceEventType.SHOOT_START) event.time + 99999.0 else event.time
        return Pair(
            startTime,
            RaceUIEvent(0, eventId, state, startTime, endTime, event.priority, AnimationCurve.NORMAL)
        )
    }

    /**
     * Advances a copy of one person by timeStep through the current part. When a part is passed,
     * it recurses into the next part with the leftover step and collects all events and table
     * rows. For relays it can hand over to the next member, returned as nextRunner.
     */
    suspend fun processPart(person: PersonState, race: Race, time: Double, timeStep: Double): ProcessPartResult {
        var current = person.copy()
        val events = ArrayList<RaceEvent>()
        val tables = ArrayList<RaceTables>()
        var finished = false
        var nextRunner: PersonState? = null
        // With no current part the person is returned unchanged.
        val part = RaceUtils.getCurrentRacePart(current, raceParts)
            ?: return ProcessPartResult(current, events, tables)
        if (part.type == RacePartType.START) {
            // Falls as the race clock runs, for example to 1.098 at time 600; starts in pursuit,
            // mass start and relays get priority 0.
            var startPriority = 1.5 - 0.00067 * time
            if (isPursuitOrMassStart()) {
                startPriority = 0.0
            }
            val priority = if (boostedIds.contains(current.id)) startPriority * 6.0 else startPriority
            // Nothing happens before the start time, and the person stays in the START part.
            if (time >= current.startTime) {
                events.add(
                    RaceEvent(
                        0, current.id, current.status, current.startTime,
                        if (isTeamRace()) current.raceTime else 0.0, RaceEventType.START,
                        if (isTeamRace()) current.shots else 0, priority, current.misses, current.shootingData, 0.0
                    )
                )
                // A relay member after the first stage also gets a table row at the handover.
                if (isTeamRace()) {
                    if (current.stage > 0) {
                        tables.add(
                            RaceTables(
                                current.status, current.id, current.startTime, current.misses,
                                current.shootingData, current.raceTime
                            )
                        )
                    }
                }
                if (isTeamRace()) {
                    // A boosted relay member who takes over records a pause at this time.
                    if (current.stage > 0 && boostedIds.contains(current.id)) {
                        recordPause(time, current)
                    }
                }
                // The leftover time since the start, converted to step units, is spent in the next
                // part; time 30.9 with start 30 gives 0.2.
                val nextPartId = RaceUtils.getNextRacePartId(part, raceParts)
                if (nextPartId >= 0) {
                    current = current.copy(status = nextPartId)
                    val result = processPart(current, race, time, (time - current.startTime) / 4.5)
                    current = result.person
                    events.addAll(result.events)
                    tables.addAll(result.tables)
                }
            }
        } else if (part.type in arrayOf(
                RacePartType.LOOP1, RacePartType.LOOP2, RacePartType.LOOP3, RacePartType.LOOP4, RacePartType.LOOP5,
                RacePartType.FINISH, RacePartType.PENALTY_LOOP1, RacePartType.PENALTY_LOOP2,
                RacePartType.PENALTY_LOOP3, RacePartType.PENALTY_LOOP4, RacePartType.LOOP6, RacePartType.LOOP7,
                RacePartType.LOOP8, RacePartType.LOOP9, RacePartType.LOOP10, RacePartType.LOOP11,
                RacePartType.LOOP12, RacePartType.PENALTY_LOOP5, RacePartType.PENALTY_LOOP6,
                RacePartType.PENALTY_LOOP7, RacePartType.PENALTY_LOOP8
            )
        ) {
            // Every loop type, penalty loop and the finish share the same movement model below.
            var partLength = part.length
            val isPenaltyLoop = part.type in arrayOf(
                RacePartType.PENALTY_LOOP1, RacePartType.PENALTY_LOOP2, RacePartType.PENALTY_LOOP3,
                RacePartType.PENALTY_LOOP4, RacePartType.PENALTY_LOOP5, RacePartType.PENALTY_LOOP6,
                RacePartType.PENALTY_LOOP7, RacePartType.PENALTY_LOOP8
            )
            if (isPenaltyLoop) {
                // A penalty loop's length comes from the 3-bit miss slot at part.index * 2 +
                // offset, with the offset chosen by type ordinal. It is 0.15 per miss, or 0.075 in
                // the single mixed relay, plus 0.075; 2 misses give 0.375.
                val loopOffset = when (part.type.ordinal) {
                    10 -> 1
                    11 -> 2
                    12 -> 3
                    else -> 0
                }
                // the penalty loop is as long as the misses of its shooting stage
                partLength = ((current.misses shr ((part.index * 2 + loopOffset) * 3)) and 7) *
                    (if (isSingleMixedRelay()) 0.075 else 0.15) + 0.075
            }
            // Heavier persons move further per step; the factor is about 1 at weight 72.3.
            val weightFactor = 394.1441 / (current.weight + 321.8412)
            val genderFactor = when (current.gender) {
                Gender.MEN -> 0.034725
                else -> 0.03
            }
            val speed = genderFactor * timeStep / weightFactor
            // levelFactor is 1 at level 95.0222; its effect grows linearly with the share of the
            // race already covered.
            val levelFactor = (current.level + 559.0) / 654.0222
            // Share of the race, or of the team leg for relays, covered so far; it stays 0.5 when
            // the team distance is unavailable.
            var raceProgress = 0.5
            if (!isTeamRace()) {
                raceProgress = (current.progress + part.offset) / race.length
            } else {
                val teamDistance = RaceUtils.getTeamDistance(current, raceParts)
                if (teamDistance.first >= 0.0 && teamDistance.second >= 0.0) {
                    raceProgress = (current.progress + part.offset - teamDistance.first) / teamDistance.second
                } else {
                    Log.e("", "Wrong get information about race parts")
                }
            }
            // Step length is current.speed percent of the gender and weight rate, scaled by 1 +
            // (levelFactor - 1) * progress.
            val baseStep = current.speed * ((levelFactor - 1) * raceProgress + 1) / 100.0 * speed
            // Condition scales the step by 0.97 + 0.06 * condition, so a condition of 0.5 gives
            // exactly 1.
            val step = (current.condition * 0.06 + 0.97) * baseStep
            val newProgress = current.progress + step
            val partId = current.status
            // The part is passed in this step; when no next part exists, only the finish case
            // below applies.
            if (newProgress > partLength) {
                val nextPartId = RaceUtils.getNextRacePartId(part, raceParts)
                if (nextPartId >= 0) {
                    // Share of this step that lies beyond the end of the part. Progress 0.9, step
                    // 0.2 and length 1.0 give 0.5, so the race time grows by 2.25 * timeStep and
                    // the pass time lies 2.25 * timeStep before time.
                    val overshoot = (newProgress - partLength) * 1.0 / step
                    val newRaceTime = (1 - overshoot) * 4.5 * timeStep + current.raceTime
                    val passTime = time - 4.5 * overshoot * timeStep
                    tables.add(
                        RaceTables(
                            current.status, current.id, newRaceTime, current.misses, current.shootingData, passTime
                        )
                    )
                    val nextPart = RaceUtils.getRacePartById(nextPartId, raceParts)
                    // Records a pause when a boosted person leaves a penalty loop in a sprint,
                    // pursuit, mass start or relay, or in a single mixed relay when the next part
                    // is not a start.
                    if ((isSprint() || isMassStartOrRelay() || isSingleMixedRelay() && nextPart?.type != RacePartType.START) &&
                        isPenaltyLoop && boostedIds.contains(current.id)
                    ) {
                        recordPause(passTime, current)
                    }
                    current = current.copy(status = nextPartId, raceTime = newRaceTime)
                    // No event on entering a range, because the range emits its own SHOOT_START;
                    // leaving a penalty loop gives RANGE_FINISH and any other pass gives
                    // DISTANCE_POINT.
                    if (nextPart?.type !in arrayOf(
                            RacePartType.SHOOTING_PRONE1, RacePartType.SHOOTING_PRONE2,
                            RacePartType.SHOOTING_STAND1, RacePartType.SHOOTING_STAND2
                        )
                    ) {
                        val priority: Double
                        if (isPursuitOrMassStart()) {
                            priority = RaceUtils.calculateTeamPriority(
                                repository, part, newRaceTime, isTeamRace(), speedFactor
                            )
                        } else {
                            val basePriority = RaceUtils.calculatePriority(
                                repository, partId, newRaceTime, current.rank, speedFactor, false
                            ) * (if (!isPenaltyLoop) 1.0 else 1.25)
                            priority = if (boostedIds.contains(current.id)) basePriority * 6.0 else basePriority
                        }
                        events.add(
                            RaceEvent(
                                0, current.id, partId, passTime, newRaceTime,
                                if (isPenaltyLoop) RaceEventType.RANGE_FINISH else RaceEventType.DISTANCE_POINT,
                                0, priority, current.misses, current.shootingData, 0.0
                            )
                        )
                    }
                    // Without a handover the person continues into the next part at the pass time,
                    // with the leftover share as the time step.
                    if (!isTeamRace() || nextPart?.type != RacePartType.START) {
                        current = current.copy(progress = 0.0)
                        val result = processPart(current, race, passTime, overshoot)
                        current = result.person
                        events.addAll(result.events)
                        tables.addAll(result.tables)
                    } else {
                        // relay handover to the next team member
                        val nextStage = current.stage + 1
                        // Handover: this needs the person to be the current runner of a team and
                        // the team to have a member at stage + 1.
                        val slots = selectedPersons.filter { it.value.id == current.id }.keys.toList()
                        if (slots.isEmpty()) {
                            Log.e("", "${current.id} stage:$nextStage")
                        } else {
                            val slot = slots[0]
                            val nextPerson = relayTeams[slot]?.get(nextStage)
                            // The next member starts at the handover race time and takes over the
                            // team's misses and shooting data.
                            val handedOver = nextPerson!!.copy(
                                startTime = newRaceTime,
                                progress = 0.0,
                                misses = current.misses,
                                shootingData = current.shootingData,
                                raceTime = newRaceTime
                            )
                            val result = processPart(handedOver, race, time, overshoot)
                            nextRunner = result.person
                            selectedPersons[slot] = result.person
                            // Entry strings come out as "teamId=personId", the format loadPersons
                            // parses back.
                            val teamsRelay = selectedPersons.entries.associate { it.key to it.value.id }
                                .entries.joinToString(",")
                            repository.updateTeamsRelay(teamsRelay)
                            // Marks the outgoing runner as done; the caller receives the new
                            // runner in nextRunner.
                            finished = true
                            events.addAll(result.events)
                            tables.addAll(result.tables)
                        }
                    }
                    return ProcessPartResult(current, events, tables, finished, nextRunner)
                }
                // Past the end of the last part: only a FINISH part produces a result, and any
                // other type leaves the person unchanged.
                if (part.type == RacePartType.FINISH) {
                    // Random spread of -6 to 6 plus 0.9 divided by the step per time step; a ratio
                    // of 0.3 adds 3.
                    val randomOffset = random!!.nextInt(-600..600) / 100.0 + 0.9 / (step / timeStep)
                    val finishOvershoot = (newProgress - partLength) * 1.0 / step
                    val finishRaceTime = (1 - finishOvershoot) * 4.5 * timeStep + current.raceTime
                    val finishTime = time - finishOvershoot * 4.5 * timeStep
                    tables.add(
                        RaceTables(
                            current.status, current.id, finishRaceTime, current.misses, current.shootingData, finishTime
                        )
                    )
                    var priority: Double
                    if (isPursuitOrMassStart()) {
                        priority = RaceUtils.calculateTeamPriority(
                            repository, part, finishRaceTime, isTeamRace(), speedFactor
                        )
                    } else {
                        priority = RaceUtils.calculatePriority(
                            repository, partId, finishRaceTime, current.rank, speedFactor, true
                        ) * 2.0
                        if (boostedIds.contains(current.id)) {
                            priority *= 6.0
                        }
                    }
                    // In pursuit, mass start and relays the finish carries a segment start that
                    // processMassStartStepEvents uses as the start of its UI span.
                    events.add(
                        RaceEvent(
                            0, current.id, partId, finishTime, finishRaceTime, RaceEventType.DISTANCE_POINT, 0,
                            priority, current.misses, current.shootingData,
                            if (isPursuitOrMassStart()) finishTime - randomOffset else 0.0
                        )
                    )
                    // Tells the caller this person has finished.
                    finished = true
                }
            } else {
                // Inside the part, progress grows by the step and race time by 4.5 * timeStep.
                current = current.copy(progress = newProgress, raceTime = timeStep * 4.5 + current.raceTime)
            }
        } else if (part.type in arrayOf(
                RacePartType.SHOOTING_PRONE1, RacePartType.SHOOTING_PRONE2,
                RacePartType.SHOOTING_STAND1, RacePartType.SHOOTING_STAND2
            )
        ) {
            // In relays each miss already recorded adds 2 to the range length, up to 3 misses.
            var rangeLength = part.length
            if (isTeamRace()) {
                rangeLength = part.length + min(3, RaceUtils.countMisses(current.shots, true, true)) * 2
            }
            // Progress per step by phase: 0.5 below 2, 2.0 below 10, then 1.0, dropping to 0.8
            // from 16 or within 2 of the range end.
            val shotDuration = if (current.progress < 2.0) {
                0.5
            } else if (current.progress < 10.0) {
                2.0
            } else {
                if (current.progress < 16.0 && !(current.progress + 2.0 > rangeLength)) 1.0 else 0.8
            }
            val newProgress = shotDuration * timeStep + current.progress
            var newRaceTime = timeStep * 4.5 + current.raceTime
            // Entering the range emits SHOOT_START once, when progress crosses 1.
            if (current.progress < 1.0 && newProgress > 1.0) {
                val priority = getShootingPriority(part, current)
                events.add(
                    RaceEvent(
                        0, current.id, current.status, time, newRaceTime, RaceEventType.SHOOT_START, 0, priority,
                        current.misses, current.shootingData, 0.0
                    )
                )
            }
            // a shot is fired each time the progress passes an even mark
            if (newProgress < rangeLength && (
                    newProgress >= 2.0 && current.progress < 2.0 ||
                        newProgress >= 4.0 && current.progress < 4.0 ||
                        newProgress >= 6.0 && current.progress < 6.0 ||
                        newProgress >= 8.0 && current.progress < 8.0 ||
                        newProgress >= 10.0 && current.progress < 10.0 ||
                        newProgress >= 12.0 && current.progress < 12.0 ||
                        newProgress >= 14.0 && current.progress < 14.0 ||
                        newProgress >= 16.0 && current.progress < 16.0
                    )
            ) {
                // Backdates the shot to when the mark was crossed. At 4.6 with a rate of 2.0 it
                // lies 0.6 / 2 * 4.5 = 1.35 earlier.
                val shotOffset = (newProgress - (newProgress / 2.0).toInt() * 2) / shotDuration * 4.5
                val pressure = current.pressure
                val levelFactor = (current.level + 559.0) / 654.0222
                var raceProgress = 0.5
                if (!isTeamRace()) {
                    raceProgress = part.offset / race.length
                } else {
                    val teamDistance = RaceUtils.getTeamDistance(current, raceParts)
                    if (!(teamDistance.first >= 0.0) || !(teamDistance.second >= 0.0)) {
                        Log.e("", "Wrong get information about race parts")
                    } else {
                        raceProgress = (part.offset - teamDistance.first) / teamDistance.second
                    }
                }
                val accuracyFactor = (levelFactor - 1) * raceProgress + 1
                // Exponent is 2 at pressure 0, 0.5 at pressure 1 and lowest at 1.25; a smaller
                // exponent raises a chance below 1.
                val exponent = pressure.pow(2.0) - pressure * 2.5 + 2.0
                val hitChance = if (part.type in arrayOf(RacePartType.SHOOTING_PRONE1, RacePartType.SHOOTING_PRONE2)) {
                    (current.proneAccuracy * 1.015 * accuracyFactor / 100.0).pow(exponent)
                } else {
                    (current.standAccuracy * 1.015 * accuracyFactor / 100.0).pow(exponent)
                }
                // With accuracy 90, accuracyFactor 1 and pressure 0 the chance is 0.9135 squared,
                // giving a threshold of 8344.
                val hitThreshold = (hitChance * 10000).toInt()
                boostedIds.contains(current.id)
                val priority = getShootingPriority(part, current)
                // Draws from 0 to 10000 inclusive, and a shot hits when the draw is below the
                // threshold.
                if (random!!.nextInt(0..10000) < hitThreshold) {
                    // Shots use 2 bits each; the number of the next free slot is
                    // floor(log4(shots)) + 1, with hit adding 2 and miss adding 1. A first hit
                    // gives 2, a following miss adds 4 to give 6, and the slot after that is 2.
                    val shotIndex = if (current.shots == 0) 0 else log(current.shots.toDouble(), 4.0).toInt() + 1
                    val shots = current.shots + (2 shl (shotIndex * 2))
                    events.add(
                        RaceEvent(
                            0, current.id, current.status, time - shotOffset, newRaceTime - shotOffset,
                            RaceEventType.SHOOT, shots, priority,
                            RaceUtils.countPenalties(shots, isTeamRace()) + current.misses,
                            RaceUtils.encodeShots(shots), 0.0
                        )
                    )
                    current = current.copy(shots = shots)
                } else {
                    val shotIndex = if (current.shots == 0) 0 else log(current.shots.toDouble(), 4.0).toInt() + 1
                    val shots = current.shots + (1 shl (shotIndex * 2))
                    // Individual races add the miss penalty to the race time at once, and
                    // loadPersons subtracts it again for the maximum finish.
                    if (isIndividual()) {
                        newRaceTime += if (race.raceType == RaceType.INDIVIDUAL) 60.0 else 45.0
                        current = current.copy(raceTime = newRaceTime)
                    }
                    events.add(
                        RaceEvent(
                            0, current.id, current.status, time - shotOffset, newRaceTime - shotOffset,
                            RaceEventType.SHOOT, shots, priority,
                            RaceUtils.countPenalties(shots, isTeamRace()) + current.misses,
                            RaceUtils.encodeShots(shots), 0.0
                        )
                    )
                    current = current.copy(shots = shots)
                }
            }
            // Recounts misses after this step's shot, so a miss lengthens the range in the same
            // step, by 2 per miss up to 3.
            if (isTeamRace()) {
                val baseLength = part.length
                val shots = current.shots
                var missCount = 0
                for (i in 0..7) {
                    if ((shots and (1 shl (i * 2))) != 0) {
                        missCount++
                    }
                }
                rangeLength = baseLength + min(3, missCount) * 2
            }
            // Leaving the range: penalties go into the 3-bit misses slot of this shooting and the
            // encoded shots into shootingData at slot * 2 + 5.
            if (newProgress > rangeLength) {
                val nextPartId = RaceUtils.getNextRacePartId(part, raceParts)
                if (nextPartId >= 0) {
                    // Leftover share beyond the range end, backdating the finish by 4.5 per unit.
                    val overshoot = (newProgress - rangeLength) * 1.0 / shotDuration
                    val overshootTime = 4.5 * overshoot
                    val finishTime = time - overshootTime
                    val penalties = RaceUtils.countPenalties(current.shots, isTeamRace())
                    val misses = current.misses +
                        (penalties shl (RaceUtils.getShootingIndex(part.type, current.stage, race.raceType) * 3))
                    val shootingData = current.shootingData + (
                        RaceUtils.encodeShots(current.shots) shl
                            (RaceUtils.getShootingIndex(part.type, current.stage, race.raceType) * 2 + 5)
                        )
                    val finishRaceTime = newRaceTime - overshootTime
                    current = current.copy(misses = misses, shootingData = shootingData, raceTime = finishRaceTime)
                    tables.add(
                        RaceTables(
                            current.status, current.id, finishRaceTime, current.misses, current.shootingData, finishTime
                        )
                    )
                    val priority: Double
                    if (!isPursuitOrMassStart()) {
                        val basePriority = RaceUtils.calculatePriority(
                            repository, current.status, finishRaceTime, current.rank, speedFactor, false
                        ) * 1.25
                        priority = if (boostedIds.contains(current.id)) basePriority * 6.0 else basePriority
                    } else {
                        priority = RaceUtils.calculateTeamPriority(
                            repository, part, finishRaceTime, isTeamRace(), speedFactor
                        )
                    }
                    val event = RaceEvent(
                        0, current.id, current.status, finishTime, finishRaceTime, RaceEventType.SHOOT_FINISH,
                        current.shots, priority, current.misses, current.shootingData, 0.0
                    )
                    // Boosted persons in individual races record a pause when they leave the
                    // range.
                    if (isIndividual() && boostedIds.contains(current.id)) {
                        recordPause(finishTime, current)
                    }
                    events.add(event)
                    // Progress and shots are cleared, so the next range starts from an empty shot
                    // pattern.
                    current = current.copy(status = nextPartId, progress = 0.0, shots = 0)
                    val result = processPart(current, race, finishTime, overshoot)
                    current = result.person
                    events.addAll(result.events)
                    tables.addAll(result.tables)
                }
            } else {
                // Still on the range, so progress and race time simply advance.
                current = current.copy(progress = newProgress, raceTime = newRaceTime)
            }
        }
        // Returns the advanced person with every event and table row collected, including those
        // from recursive calls.
        return ProcessPartResult(current, events, tables, finished, nextRunner)
    }

}
