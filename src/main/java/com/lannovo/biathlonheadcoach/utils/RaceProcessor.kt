/*
 * Simulates a race in fixed steps: each step moves the shared clock `currentRaceProcessingTime`
 * forward by 4.5 and passes every running person through `processNextPart`. That method moves the
 * person through the start, ski loops, penalty loops and shooting ranges, recursing into the next
 * part with whatever share of the step is left, and collects `RaceEvent`s and `RaceTables` rows.
 * Each step's events then become `RaceUIEvent`s, through the slot scheme of
 * `processStepSprintEvents` (`processRace`) or the rising priority floor of
 * `processMassStartStepEvents` (`processMassStartRace`). `saveStep` stores each step and holds the
 * loop once the clock passes the pause time that `savePausedPersonData` records. `saveFinish`
 * stores the history when nobody is left running. `raceParts` must be set, and `prepareRace` or
 * `restoreRunningPersons` must fill `persons`, before either processing loop starts.
 */
package com.lannovo.biathlonheadcoach.utils

import android.util.Log
import com.lannovo.biathlonheadcoach.data.DatabaseRepository
import com.lannovo.biathlonheadcoach.data.entity.Race
import com.lannovo.biathlonheadcoach.data.entity.RaceEvent
import com.lannovo.biathlonheadcoach.data.entity.RacePart
import com.lannovo.biathlonheadcoach.data.entity.RaceTables
import com.lannovo.biathlonheadcoach.data.entity.RaceUIEvent
import com.lannovo.biathlonheadcoach.data.entity.RunningPerson
import com.lannovo.biathlonheadcoach.data.enums.RaceEventType
import com.lannovo.biathlonheadcoach.data.enums.RacePartType
import com.lannovo.biathlonheadcoach.data.enums.RaceType
import com.lannovo.biathlonheadcoach.data.enums.TeamSex
import com.lannovo.biathlonheadcoach.data.enums.UiEventType
import com.lannovo.biathlonheadcoach.data.memory.ProcessMassStartStepEventsResult
import com.lannovo.biathlonheadcoach.data.memory.ProcessStepEventsResult
import com.lannovo.biathlonheadcoach.data.relations.ProcessPartResult
import com.lannovo.biathlonheadcoach.data.relations.RaceTablesPerson
import com.lannovo.biathlonheadcoach.data.relations.RunningPersonTeam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.math.log
import kotlin.random.Random

/**
 * `isSkipRace` turns off pause recording in `savePausedPersonData`. `random` decides every shot,
 * and by default it is seeded from the current clock, so runs only repeat when a seeded generator
 * is passed in.
 */
class RaceProcessor(
    val race: Race,
    val repository: DatabaseRepository,
    val isSkipRace: Boolean = false,
    random: Random = Random(System.currentTimeMillis())
) {
    /**
     * `saveFinish` holds this lock while writing history, and `awaitHistorySaved` takes it briefly
     * so it cannot return partway through that write.
     */
    private val mutexSaveHistoryItems = Mutex()
    /**
     * Dereferenced with `!!` when a shot is drawn. It holds the constructor's generator and
     * nothing in the class sets it to null.
     */
    private var randomGenerator: Random? = random
    /**
     * Filled by `prepareRace` or `restoreRunningPersons`; reading it earlier throws
     * `UninitializedPropertyAccessException`. In relays it holds only the member of each team who
     * is on course, and the processing loops replace it after every step.
     */
    lateinit var persons: MutableList<RunningPerson>
    /**
     * Team id to the member now on course. A handover overwrites the entry, and the map is written
     * to the repository as "teamId=personId" pairs joined by commas, which `restoreRunningPersons`
     * parses back.
     */
    var relay_teams = mutableMapOf<Int, RunningPerson>()
    /**
     * Must be assigned before any prepare or process call, because every part lookup, next-part
     * step and stage-position calculation reads it.
     */
    lateinit var raceParts: List<RacePart>
    /**
     * Holds the pause list, the pause time and the finish time. It is serialized after every step
     * and at the finish, and deserialized on restore.
     */
    var raceData: RaceData = RaceData()
    /**
     * Ids from the member settings whose value is above 0. Their event priorities are multiplied
     * by 6, and only their part finishes call `savePausedPersonData`.
     */
    var priorityTeamIds: List<Int> = ArrayList()
    /**
     * The race clock. Each loop iteration adds 4.5, and `restoreRunningPersons` resets it to the
     * latest stored time.
     */
    var currentRaceProcessingTime = 0.0
    var preRaceRanging: Map<Int, Int> = mutableMapOf()
    /**
     * Team id to all its members, sorted by stage, so the index is used as the stage number at a
     * handover.
     */
    var relay_all_team_members = mutableMapOf<Int, MutableList<RunningPerson>>()

    /**
     * Scales the idle priority (×0.856) and shifts the mass start thresholds by (priority_increase
     * − 1.0) × 15, so at 1.0 that shift is zero.
     */
    var priority_increase = 1.0
    /**
     * End time of the last primary UI event that was closed. `prepareUiEvent` never starts a new
     * UI event before it.
     */
    var lastMainEndTime = 0.0
    /**
     * Once true, the waits in `saveStep` and `awaitHistorySaved` stop polling.
     */
    var isFailed = false

    /**
     * Linear search over the running persons only. A finished person, or a relay member not on
     * course, gives null.
     */
    private fun getRunningPerson(id: Int): RunningPerson? {
        return persons.find { it.id == id }
    }

    /**
     * Priority for shooting events, taken from the person's time in the part before this range. If
     * that time is missing it logs and returns 0.0.
     */
    private suspend fun calcShootingPriority(racePart: RacePart, person: RunningPerson): Double {
        // The previous part's id is used both for the repository time lookup and, in the mass
        // branch, to look the part up again with `!!`.
        val fromRacePartId = Utils.getPrevRacePart(racePart, raceParts)
        var priorityResult = 0.0
        val previousTime: Double? = repository.getPersonTimeInPart(fromRacePartId, person.id)
        if (previousTime != null) {
            // Mass start, pursuit and relays are ranked by position through the mass start
            // formula. Other types use the stand-based formula.
            if (isMassPursuitRelay) {
                priorityResult = Utils.getEventPriorityMassStart(repository,
                    Utils.getRacePartById(fromRacePartId, raceParts)!!,
                    previousTime, isAnyRelay, priority_increase)
                // The fixed +100 lifts shooting events above the floor used in
                // `processMassStartStepEvents`. For example, a base of 2.0 becomes 102.0.
                priorityResult += 100
            } else {
                priorityResult = Utils.getEventPriority(
                    repository, fromRacePartId,
                    previousTime, person.pre_race_stand, priority_increase
                )
                // Shooting outranks a plain distance point by 25% in individual races. For
                // example, 2.0 becomes 2.5, and 15.0 for a priority person after the ×6 below.
                priorityResult *= 1.25
                if (this.priorityTeamIds.contains(person.id)) {
                    priorityResult *= 6.0
                }
            }
        } else {
            Log.e("BMII", "Cant get time for previous part to calculate shooting priority value")
        }
        return priorityResult
    }

    /**
     * Each race type flag compares `race.racetype_id` against a one-element array, so exactly one
     * of the first seven flags is true for a known type.
     */
    val isIndividual: Boolean
        get() = this.race.racetype_id in arrayOf(RaceType.INDIVIDUAL)
    val isSprint: Boolean
        get() = this.race.racetype_id in arrayOf(RaceType.SPRINT)
    val isPursuit: Boolean
        get() = this.race.racetype_id in arrayOf(RaceType.PURSUIT)
    val isMassStart: Boolean
        get() = this.race.racetype_id in arrayOf(RaceType.MASS_START)
    val isRelay: Boolean
        get() = this.race.racetype_id in arrayOf(RaceType.RELAY)
    val isMixedRelay: Boolean
        get() = this.race.racetype_id in arrayOf(RaceType.MIXED_RELAY)
    val isSingleMixedRelay: Boolean
        get() = this.race.racetype_id in arrayOf(RaceType.SINGLE_MIXED_RELAY)
    /**
     * Covers the two four-leg relay kinds and leaves out the single mixed relay.
     */
    val isRelayNotSingle: Boolean
        get() = this.isRelay || this.isMixedRelay
    /**
     * True for all three relay kinds. It switches on team handovers, per-stage progress and the
     * extra range length.
     */
    val isAnyRelay: Boolean
        get() = this.isRelay || this.isMixedRelay || this.isSingleMixedRelay
    /**
     * Race types whose priorities come from `getEventPriorityMassStart` instead of
     * `getEventPriority`. It also sets the start priority to 0.
     */
    val isMassPursuitRelay: Boolean
        get() = (this.race.racetype_id in arrayOf(
            RaceType.MASS_START,
            RaceType.PURSUIT,
            RaceType.RELAY,
            RaceType.MIXED_RELAY,
            RaceType.SINGLE_MIXED_RELAY
        ))
    /**
     * Like `isMassPursuitRelay` but without the single mixed relay. That race type passes the
     * pause check on a penalty loop finish only when the next part is not a start.
     */
    val isMassPursuitRelayNotMixed: Boolean
        get() = (this.race.racetype_id in arrayOf(
            RaceType.MASS_START,
            RaceType.PURSUIT,
            RaceType.RELAY,
            RaceType.MIXED_RELAY
        ))
    /**
     * Case-sensitive prefix test: any race name not starting with "Women" counts as men.
     */
    val raceSex: TeamSex
        get() = if (this.race.name.startsWith("Women")) TeamSex.WOMEN else TeamSex.MEN

    /**
     * Stores `firstEvent` through `addEvent` to get its id, then builds the UI event around it.
     * The returned first value is the UI event's start, which `processStepSprintEvents` uses as
     * the point where an interrupted primary is cut.
     */
    private suspend fun prepareUiEvent(
        firstEvent: RaceEvent,
        uiEventType: UiEventType,
        lastMainEndTime: Double
    ): Pair<Double, RaceUIEvent> {
        // Lead time before the event: none for a shoot start, 3.0 for a start and 5.0 for anything
        // else.
        val timeReserve: Double = when (firstEvent.event_type) {
            RaceEventType.SHOOT_START -> 0.0
            RaceEventType.START -> 3.0
            else -> 5.0
        }
        // The start is clamped so it never overlaps the last primary. For example, a START at 100
        // with lastMainEndTime 98 gives 97, raised to 98.
        var startDouble: Double = firstEvent.race_time - timeReserve
        if (startDouble < lastMainEndTime) {
            startDouble = lastMainEndTime
        }
        val eventId: Int = this.repository.addEvent(firstEvent).toInt()
        var endDouble = firstEvent.race_time
        // A shoot start gets an end far in the future, so it stays open until a `SHOOT_FINISH`
        // closes it in `processStepSprintEvents` at the real finish time.
        if (firstEvent.event_type == RaceEventType.SHOOT_START) endDouble += 99999.toDouble()
        return (startDouble to RaceUIEvent(
            0,
            eventId,
            uiEventType,
            startDouble,
            endDouble,
            firstEvent.priority
        ))
    }

    /**
     * Mass start UI filter. An event is shown when its priority beats `minPriority`, or when it is
     * a shooting event or range finish inside its band below that floor. Each shown event can
     * raise the floor, so the floor only ever grows within one call. Returns the UI events, the
     * floor, the people still on a range and the last UI event, and the caller feeds all of these
     * into the next step.
     */
    private suspend fun processMassStartStepEvents(
        events: List<RaceEvent>,
        activeShootings: List<RaceEvent>,
        currentRangeMinPriority: Double,
        lastEvent: RaceUIEvent
    ): ProcessMassStartStepEventsResult {
        // Works on a new list of copies, so the caller's `activeShootings` is left as it was.
        val newActiveShootings = activeShootings.map { it.copy() } as MutableList<RaceEvent>
        val uiEvents = mutableListOf<RaceUIEvent>()
        var lastUiEvent = lastEvent
        var minPriority = currentRangeMinPriority
        // Only the first shown event of a step extends or inserts idle time.
        var idleChecked = false
        // Events are handled in time order, so the floor raised by an earlier event already
        // applies to later events of the same step.
        for (event in events.sortedBy { it.race_time }) {
            // An event is skipped only when all three tests fail: its priority is not above the
            // floor, it is not a shooting event within 150 of the floor, and it is not a range
            // finish within 15 of the floor. With floor 300 and increase 1.0, a SHOOT at 200 is
            // shown, a RANGE_FINISH at 290 is shown and a DISTANCE_POINT at 280 is skipped.
            if (!(event.priority > minPriority)) {
                val isShootingEvent = event.event_type in arrayOf(
                    RaceEventType.SHOOT_START,
                    RaceEventType.SHOOT_FINISH,
                    RaceEventType.SHOOT
                )
                // shooting events are shown down to 150 below the current minimum, range finishes down to 15 below
                if (!(isShootingEvent && event.priority > (priority_increase - 1.0) * 15 + (minPriority - 150.0))) {
                    if (!(event.event_type in arrayOf(RaceEventType.RANGE_FINISH) &&
                                event.priority > (priority_increase - 1.0) * 15 + (minPriority - 15.0))
                    ) {
                        // A skipped range finish lying further below the floor still lifts the
                        // floor to its priority + 100. For example, 280 under a floor of 300 gives
                        // 380. A priority exactly on the band edge is skipped without raising
                        // anything.
                        if (event.event_type in arrayOf(RaceEventType.RANGE_FINISH) &&
                            event.priority < (priority_increase - 1.0) * 15 + (minPriority - 15.0)
                        ) {
                            val newPriority = event.priority + 100
                            Log.d("BMIII", "AFTER LAST RANGE calculated new priority $newPriority")
                            if (newPriority > minPriority) {
                                Log.d("BMIII", "Set new min priority AFTER LAST RANGE $newPriority")
                                minPriority = newPriority
                            }
                        }
                        // A person whose range finish is hidden still leaves the range, so the
                        // idle test is not held back by a stale entry.
                        if (event.event_type == RaceEventType.RANGE_FINISH) {
                            val index = newActiveShootings.indexOfFirst { it.running_person_id == event.running_person_id }
                            if (index >= 0) {
                                newActiveShootings.removeAt(index)
                            }
                        }
                        continue
                    }
                }
            }
            var startTime = event.race_time
            val endTime = event.race_time
            // Distance points get a lead of up to 10 before their time, but they never start
            // before the previous UI event ends.
            if (event.event_type == RaceEventType.DISTANCE_POINT) {
                startTime = Math.max(event.race_time - 10.0, lastUiEvent.end_time)
            }
            if (!idleChecked) {
                // An open idle event is closed at the first shown event. Otherwise a gap is filled
                // with a new idle event when nobody is shooting. `lastEvent` and `lastUiEvent` are
                // still the same here, because this runs before any event of the step is added.
                if (lastUiEvent.ui_event_type == UiEventType.IDLE) {
                    uiEvents.add(lastUiEvent.copy(end_time = startTime))
                } else if (lastUiEvent.end_time < startTime && activeShootings.isEmpty()) {
                    uiEvents.add(
                        RaceUIEvent(0, 1, UiEventType.IDLE, lastEvent.end_time, startTime, priority_increase * 0.856)
                    )
                }
                idleChecked = true
            }
            event.event_type in arrayOf(RaceEventType.SHOOT, RaceEventType.SHOOT_FINISH)
            val eventId = repository.addEvent(event).toInt()
            lastUiEvent = RaceUIEvent(0, eventId, UiEventType.PRIMARY_NEW, startTime, endTime, event.priority)
            uiEvents.add(lastUiEvent)
            // The floor moves to the priority rounded to the nearest 100, halves going up. For
            // example, 250 gives 300 and 149 gives 100.
            val roundedPriority = Math.round(event.priority / 100.0) * 100.0
            if (roundedPriority > minPriority) {
                Log.d("BMIII", "Set new min priority $roundedPriority")
                minPriority = roundedPriority
            }
            // Shoot starts open a range entry and range finishes close it, matched by person,
            // first match first.
            if (event.event_type == RaceEventType.SHOOT_START) {
                newActiveShootings.add(event)
            }
            if (event.event_type == RaceEventType.RANGE_FINISH) {
                val index = newActiveShootings.indexOfFirst { it.running_person_id == event.running_person_id }
                if (index >= 0) {
                    newActiveShootings.removeAt(index)
                }
            }
        }
        return ProcessMassStartStepEventsResult(uiEvents, minPriority, newActiveShootings, lastUiEvent)
    }

    /**
     * Advances one person by `part_percentage` of a step, where 1.0 is a full step and 4.5 of race
     * time. When the person finishes a part inside the step, it recurses into the next part with
     * the unused share, so one call can cross several parts. It returns the updated copy, the
     * events and table rows, whether this person is done, and for relays the member who took over.
     */
    private suspend fun processNextPart(
        pers: RunningPerson,
        race: Race,
        currentTime: Double,
        part_percentage: Double
    ): ProcessPartResult {
        // The caller's person is never changed. Every update makes a new copy, which is returned
        // in the result.
        var person = pers.copy()
        val events = mutableListOf<RaceEvent>()
        val tableItems = mutableListOf<RaceTables>()
        var isFinished = false
        var nextPerson: RunningPerson? = null
        // Kept at 0.5 when a relay's stage bounds cannot be read.
        var raceProgress = 0.5
        // An unknown part returns the person as they are, with no events and not finished.
        val racePart = Utils.getRacePart(person, raceParts)
            ?: return ProcessPartResult(person, events, tableItems, false)

        if (racePart.race_part_type == RacePartType.START) {
            // The start priority drops as the clock rises. For example, at 300 it is 1.5 − 0.201 =
            // 1.299. Mass start, pursuit and relays use 0.
            var startPriority = 1.5 - 0.00067 * currentTime
            if (isMassPursuitRelay) {
                startPriority = 0.0
            }
            val priority = if (priorityTeamIds.contains(person.id)) startPriority * 6.0 else startPriority
            // Before their start time the person only waits. At a relay handover the start time
            // equals the clock, so the leg starts at once.
            if (currentTime >= person.start_time) {
                events.add(
                    RaceEvent(
                        0, person.id, person.race_part_id, person.start_time,
                        if (isAnyRelay) person.race_time else 0.0,
                        RaceEventType.START,
                        if (isAnyRelay) person.shooting_state else 0,
                        priority, person.shooting_errors, person.shooting_adds
                    )
                )
                // Relay legs after the first log a table row at the handover, carrying the team's
                // errors, adds and race time.
                if (isAnyRelay && person.stage > 0) {
                    tableItems.add(
                        RaceTables(
                            0, person.race_part_id, person.id, person.start_time,
                            person.shooting_errors, person.shooting_adds, person.race_time
                        )
                    )
                }
                if (isAnyRelay && person.stage > 0 && priorityTeamIds.contains(person.id)) {
                    savePausedPersonData(currentTime, person)
                }
                val nextRacePart = Utils.getNextRacePart(racePart, raceParts)
                if (nextRacePart >= 0) {
                    person = person.copy(race_part_id = nextRacePart)
                    // The rest of the step goes to the first loop. For example, start 100 with the
                    // clock at 103.5 gives 3.5 / 4.5 ≈ 0.78 of a step.
                    val result = processNextPart(person, race, currentTime, (currentTime - person.start_time) / 4.5)
                    person = result.person
                    events.addAll(result.events)
                    tableItems.addAll(result.tableItems)
                }
            }
        } else if (racePart.race_part_type in arrayOf(
                RacePartType.LOOP1, RacePartType.LOOP2, RacePartType.LOOP3,
                RacePartType.LOOP4, RacePartType.LOOP5,
                RacePartType.FINISH, RacePartType.PENALTY_LOOP1, RacePartType.PENALTY_LOOP2,
                RacePartType.PENALTY_LOOP3, RacePartType.PENALTY_LOOP4,
                RacePartType.LOOP6, RacePartType.LOOP7, RacePartType.LOOP8, RacePartType.LOOP9,
                RacePartType.LOOP10, RacePartType.LOOP11, RacePartType.LOOP12,
                RacePartType.PENALTY_LOOP5, RacePartType.PENALTY_LOOP6,
                RacePartType.PENALTY_LOOP7, RacePartType.PENALTY_LOOP8
            )
        ) {
            var length = racePart.length
            val isPenaltyLoop = racePart.race_part_type in arrayOf(
                RacePartType.PENALTY_LOOP1, RacePartType.PENALTY_LOOP2,
                RacePartType.PENALTY_LOOP3, RacePartType.PENALTY_LOOP4,
                RacePartType.PENALTY_LOOP5, RacePartType.PENALTY_LOOP6,
                RacePartType.PENALTY_LOOP7, RacePartType.PENALTY_LOOP8
            )
            // Penalty loops have no fixed length. `PENALTY_LOOP1` and `PENALTY_LOOP5` to
            // `PENALTY_LOOP8` use index 0, and `stage * 2 + penaltyIndex` picks which range's
            // misses count. For example, 3 misses at 0.15 give a length of 0.525.
            if (isPenaltyLoop) {
                val penaltyIndex = when (racePart.race_part_type) {
                    RacePartType.PENALTY_LOOP2 -> 1
                    RacePartType.PENALTY_LOOP3 -> 2
                    RacePartType.PENALTY_LOOP4 -> 3
                    else -> 0
                }
                // penalty loop length depends on the number of misses on the matching range
                length = Utils.getRangeShootingErrors(person.shooting_errors, racePart.stage * 2 + penaltyIndex) *
                        (if (isSingleMixedRelay) 0.075 else 0.15) + 0.075
            }
            // The factor is 1.0 at `base_speed` 72.3029 (394.1441 / 394.1441). Faster athletes get
            // a smaller factor and so a longer step.
            val speedFactor = 394.1441 / (person.base_speed + 321.8412)
            val baseStep = when (person.sex) {
                TeamSex.MEN -> 0.034725
                else -> 0.03
            }
            // At a factor of 1.0 and a full step, men cover 0.034725 and women 0.03, before
            // strength and setup are applied.
            val step = baseStep * part_percentage / speedFactor
            // Equals 1.0 at `base_stamina` 95.0222. Lower stamina gives a factor below 1, so the
            // athlete weakens as the race goes on.
            val staminaFactor = (person.base_stamina + 559.0) / 654.0222
            // Progress is measured over the whole race, or for relays over the current leg only,
            // using the start offset and length of that leg.
            if (!isAnyRelay) {
                raceProgress = (person.position + racePart.start_pos) / race.total_length
            } else {
                val stageStartEndPos = Utils.getStageStartEndPos(person, raceParts)
                if (stageStartEndPos.first >= 0.0 && stageStartEndPos.second >= 0.0) {
                    raceProgress = (person.position + racePart.start_pos - stageStartEndPos.first) /
                            stageStartEndPos.second
                } else {
                    Log.e("BMII", "Wrong get information about race parts")
                }
            }
            val one = 1.0
            // strength goes linearly from 1 at the start to the stamina factor at the end
            val strength = (staminaFactor - one) * raceProgress + one
            // `start_strength` is a percentage. For example, 100 at strength 1.0 keeps the full
            // step.
            val distance = person.start_strength * strength / 100.0 * step
            // Each unit of `speed_setup` adds 6% of distance, and 0 gives 97%. For example, 0.5
            // gives exactly 100%.
            val stepDistance = (person.speed_setup * 0.06 + 0.97) * distance
            val newPosition = person.position + stepDistance
            val racePartId = person.race_part_id
            // The part is finished inside this step. The share of the step beyond its end becomes
            // `overshoot`.
            if (newPosition > length) {
                val nextRacePart = Utils.getNextRacePart(racePart, raceParts)
                if (nextRacePart >= 0) {
                    // For example, with length 2.5, position 2.49 and step 0.02, the new position
                    // is 2.51 and the overshoot is 0.5. The finish is then half a step after the
                    // current race time, and half a step before the current clock.
                    val overshoot = (newPosition - length) * 1.0 / stepDistance
                    val finishTime = (one - overshoot) * 4.5 * part_percentage + person.race_time
                    val finishCurrentTime = currentTime - 4.5 * overshoot * part_percentage
                    tableItems.add(
                        RaceTables(
                            0, person.race_part_id, person.id, finishTime,
                            person.shooting_errors, person.shooting_adds, finishCurrentTime
                        )
                    )
                    val nextPart = Utils.getRacePartById(nextRacePart, raceParts)
                    // `&&` binds tighter than `||`, so the single mixed relay clause includes the
                    // next-part check. The whole group also needs a penalty loop and a priority
                    // team member.
                    if ((isSprint || isMassPursuitRelayNotMixed ||
                                isSingleMixedRelay && nextPart?.race_part_type != RacePartType.START) &&
                        isPenaltyLoop && priorityTeamIds.contains(person.id)
                    ) {
                        savePausedPersonData(finishCurrentTime, person)
                    }
                    person = person.copy(race_part_id = nextRacePart, race_time = finishTime)
                    // No event is made when the next part is a range, because the shooting part
                    // will emit `SHOOT_START` itself.
                    if (nextPart?.race_part_type !in arrayOf(
                            RacePartType.SHOOTING_PRONE1,
                            RacePartType.SHOOTING_PRONE2,
                            RacePartType.SHOOTING_STAND1,
                            RacePartType.SHOOTING_STAND2
                        )
                    ) {
                        val priority: Double
                        if (isMassPursuitRelay) {
                            priority = Utils.getEventPriorityMassStart(
                                repository, racePart, finishTime, isAnyRelay, priority_increase
                            )
                        } else {
                            val basePriority = Utils.getEventPriority(
                                repository, racePartId, finishTime, person.pre_race_stand, priority_increase
                            ) * (if (!isPenaltyLoop) 1.0 else 1.25)
                            priority = if (priorityTeamIds.contains(person.id)) basePriority * 6.0 else basePriority
                        }
                        // A finish in a penalty loop is reported as leaving the range, and any
                        // other loop end as a distance point.
                        events.add(
                            RaceEvent(
                                0, person.id, racePartId, finishCurrentTime, finishTime,
                                if (isPenaltyLoop) RaceEventType.RANGE_FINISH else RaceEventType.DISTANCE_POINT,
                                0, priority, person.shooting_errors, person.shooting_adds
                            )
                        )
                    }
                    // Stays empty if a relay runner's team cannot be found, so the runner is
                    // dropped without a successor.
                    var result = ProcessPartResult(person, emptyList(), emptyList(), false)
                    // Outside a relay handover the same person moves into the next part from
                    // position 0 with the leftover share.
                    if (!isAnyRelay || nextPart?.race_part_type != RacePartType.START) {
                        person = person.copy(position = 0.0)
                        result = processNextPart(person, race, finishCurrentTime, overshoot * part_percentage)
                        person = result.person
                    } else {
                        // relay handover: the next team member starts from the exchange time
                        val nextStage = person.stage + 1
                        // The team is found by its runner now on course. An empty result is only
                        // logged.
                        val teamIds = relay_teams.filter { it.value.id == person.id }.keys.distinct()
                        if (teamIds.isEmpty()) {
                            Log.e("BMII", "${person.id} stage:$nextStage")
                        } else {
                            val teamId = teamIds[0]
                            // Uses the stage-sorted list, so the next stage is also the list
                            // index. `!!` throws if the team has no member there.
                            val nextMember = relay_all_team_members[teamId]?.get(nextStage)
                            // The new member takes over the team's errors and adds and starts at
                            // the exchange time, which `START` handling then reaches straight
                            // away.
                            val startingPerson = nextMember!!.copy(
                                start_time = finishTime,
                                position = 0.0,
                                shooting_errors = person.shooting_errors,
                                shooting_adds = person.shooting_adds,
                                race_time = finishTime
                            )
                            result = processNextPart(startingPerson, race, currentTime, overshoot * part_percentage)
                            // The old runner is reported finished. The loop puts `nextPerson`,
                            // which comes back as `newPerson`, into `persons` in their place.
                            nextPerson = result.person
                            relay_teams[teamId] = result.person
                            // `Map.Entry` prints as "key=value", so the saved string looks like
                            // "3=17,5=22" and `restoreRunningPersons` splits it on "," and "=".
                            val teamsRelay = relay_teams.entries
                                .associate { it.key to it.value.id }
                                .entries.joinToString(",")
                            repository.setTeamsRelay(teamsRelay)
                            isFinished = true
                        }
                    }
                    events.addAll(result.events)
                    tableItems.addAll(result.tableItems)
                } else if (racePart.race_part_type == RacePartType.FINISH) {
                    val overshoot = (newPosition - length) * 1.0 / stepDistance
                    val finishTime = (one - overshoot) * 4.5 * part_percentage + person.race_time
                    val finishCurrentTime = currentTime - overshoot * 4.5 * part_percentage
                    tableItems.add(
                        RaceTables(
                            0, person.race_part_id, person.id, finishTime,
                            person.shooting_errors, person.shooting_adds, finishCurrentTime
                        )
                    )
                    var priority: Double
                    if (isMassPursuitRelay) {
                        priority = Utils.getEventPriorityMassStart(
                            repository, racePart, finishTime, isAnyRelay, priority_increase
                        )
                    } else {
                        priority = Utils.getEventPriority(
                            repository, racePartId, finishTime, person.pre_race_stand, priority_increase, true
                        ) * 2.0
                        if (priorityTeamIds.contains(person.id)) {
                            priority *= 6.0
                        }
                    }
                    events.add(
                        RaceEvent(
                            0, person.id, racePartId, finishCurrentTime, finishTime,
                            RaceEventType.DISTANCE_POINT, 0, priority,
                            person.shooting_errors, person.shooting_adds
                        )
                    )
                    isFinished = true
                }
            } else {
                // Still inside the part: move forward and add the step's share of 4.5 to the race
                // time.
                person = person.copy(
                    position = newPosition,
                    race_time = part_percentage * 4.5 + person.race_time
                )
            }
        } else if (racePart.race_part_type in arrayOf(
                RacePartType.SHOOTING_PRONE1,
                RacePartType.SHOOTING_PRONE2,
                RacePartType.SHOOTING_STAND1,
                RacePartType.SHOOTING_STAND2
            )
        ) {
            // Relay ranges get 2 more units of length for each count from `getShootingErrors`, up
            // to 3 counts, so extra handling takes longer.
            var length = racePart.length
            if (isAnyRelay) {
                length = racePart.length + Math.min(3, Utils.getShootingErrors(person.shooting_state, true, true)) * 2
            }
            // The pace sets how far a step moves through the range: 0.5 before 2, 2.0 up to 10,
            // 1.0 up to 16 unless within 2 of the end, then 0.8.
            val shootingStep = if (person.position < 2.0) {
                0.5
            } else if (person.position < 10.0) {
                2.0
            } else if (person.position < 16.0 && !(person.position + 2.0 > length)) {
                1.0
            } else {
                0.8
            }
            val newPosition = shootingStep * part_percentage + person.position
            var newRaceTime = part_percentage * 4.5 + person.race_time
            // The shoot start fires on the step that crosses position 1.0.
            if (person.position < 1.0 && newPosition > 1.0) {
                val priority = calcShootingPriority(racePart, person)
                events.add(
                    RaceEvent(
                        0, person.id, person.race_part_id, currentTime, newRaceTime,
                        RaceEventType.SHOOT_START, 0, priority,
                        person.shooting_errors, person.shooting_adds
                    )
                )
            }
            // a shot is fired each time the position passes an even mark
            if (newPosition < length && (
                        (newPosition >= 2.0 && person.position < 2.0) ||
                                (newPosition >= 4.0 && person.position < 4.0) ||
                                (newPosition >= 6.0 && person.position < 6.0) ||
                                (newPosition >= 8.0 && person.position < 8.0) ||
                                (newPosition >= 10.0 && person.position < 10.0) ||
                                (newPosition >= 12.0 && person.position < 12.0) ||
                                (newPosition >= 14.0 && person.position < 14.0) ||
                                (newPosition >= 16.0 && person.position < 16.0))
            ) {
                val shootingSetup = person.shooting_setup
                // This moves the shot back to the moment the even mark was crossed. For example,
                // position 4.5 at a step of 2.0 gives (4.5 - 4) / 2 * 4.5 = 1.125.
                val timeOffset = (newPosition - (newPosition / 2.0).toInt() * 2) / shootingStep * 4.5
                // Strength here uses only where the range starts in the race or leg, not the
                // position within the range.
                val staminaFactor = (person.base_stamina + 559.0) / 654.0222
                if (!isAnyRelay) {
                    raceProgress = racePart.start_pos / race.total_length
                } else {
                    val stageStartEndPos = Utils.getStageStartEndPos(person, raceParts)
                    if (stageStartEndPos.first >= 0.0 && stageStartEndPos.second >= 0.0) {
                        raceProgress = (racePart.start_pos - stageStartEndPos.first) / stageStartEndPos.second
                    } else {
                        Log.e("BMII", "Wrong get information about race parts")
                    }
                }
                val strength = (staminaFactor - 1.0) * raceProgress + 1.0
                // The exponent is 2.0 at setup 0, 0.5 at setup 1 and lowest (0.4375) at 1.25.
                // Because the base is below 1, a smaller exponent gives higher accuracy.
                val exponent = Math.pow(shootingSetup, 2.0) - shootingSetup * 2.5 + 2.0
                val accuracy = if (racePart.race_part_type in arrayOf(
                        RacePartType.SHOOTING_PRONE1,
                        RacePartType.SHOOTING_PRONE2
                    )
                ) {
                    // For example, skill 90 at strength 1.0 gives a base of 0.9135. With exponent
                    // 2 the accuracy is 0.834, and with exponent 0.5 it is 0.956.
                    Math.pow(person.shooting_prone * 1.015 * strength / 100.0, exponent)
                } else {
                    Math.pow(person.shooting_stand * 1.015 * strength / 100.0, exponent)
                }
                // The hit chance is out of 10000. The draw is from 0 to 10000 inclusive, so 8345
                // hits with odds 8345/10001.
                val hitChance = (accuracy * 10000).toInt()
                priorityTeamIds.contains(person.id)
                val priority = calcShootingPriority(racePart, person)
                // each shot takes two bits of shooting_state: 2 for a hit, 1 for a miss
                val shotIndex = if (person.shooting_state == 0) 0
                    else log(person.shooting_state.toDouble(), 4.0).toInt() + 1
                if (IntRange(0, 10000).random(randomGenerator!!) < hitChance) {
                    // A hit sets the pair to 2. For example, index 1 gives 2 shl 2 = 8. `shl` is
                    // infix, so it binds looser than `*`.
                    val newState = (2 shl shotIndex * 2) + person.shooting_state
                    events.add(
                        RaceEvent(
                            0, person.id, person.race_part_id, currentTime - timeOffset, newRaceTime - timeOffset,
                            RaceEventType.SHOOT, newState, priority,
                            person.shooting_errors + Utils.getShootingErrors(newState, isAnyRelay),
                            Utils.getShootingUsedAdds(newState)
                        )
                    )
                    person = person.copy(shooting_state = newState)
                } else {
                    val newState = (1 shl shotIndex * 2) + person.shooting_state
                    // Only in individual races does a miss add 60.0 to the race time, and that is
                    // added before the event records it.
                    if (isIndividual) {
                        newRaceTime += 60.0
                        person = person.copy(race_time = newRaceTime)
                    }
                    events.add(
                        RaceEvent(
                            0, person.id, person.race_part_id, currentTime - timeOffset, newRaceTime - timeOffset,
                            RaceEventType.SHOOT, newState, priority,
                            person.shooting_errors + Utils.getShootingErrors(newState, isAnyRelay),
                            Utils.getShootingUsedAdds(newState)
                        )
                    )
                    person = person.copy(shooting_state = newState)
                }
            }
            // Length is worked out again after this step's shot, so a miss just made can lengthen
            // the range before the exit test.
            if (isAnyRelay) {
                length = racePart.length + Math.min(3, Utils.getShootingErrors(person.shooting_state, true, true)) * 2
            }
            if (newPosition > length) {
                val nextRacePart = Utils.getNextRacePart(racePart, raceParts)
                if (nextRacePart >= 0) {
                    // The leftover here is in range units over the range step, and it goes to the
                    // next part unscaled as its share of a step.
                    val overshoot = (newPosition - length) * 1.0 / shootingStep
                    val overshootTime = 4.5 * overshoot
                    val finishTime = newRaceTime - overshootTime
                    val finishCurrentTime = currentTime - overshootTime
                    val rangeErrors = Utils.getShootingErrors(person.shooting_state, isAnyRelay)
                    // Range results are packed per range: errors in 3 bits at order × 3, and adds
                    // at order × 2 + 5. For example, order 2 with 1 error adds 1 shl 6 = 64.
                    person = person.copy(
                        shooting_errors = person.shooting_errors + (rangeErrors shl
                                Utils.getShootingPartOrder(racePart.race_part_type, person.stage, race.racetype_id) * 3),
                        shooting_adds = person.shooting_adds + (Utils.getShootingUsedAdds(person.shooting_state) shl
                                Utils.getShootingPartOrder(racePart.race_part_type, person.stage, race.racetype_id) * 2 + 5),
                        race_time = finishTime
                    )
                    tableItems.add(
                        RaceTables(
                            0, person.race_part_id, person.id, finishTime,
                            person.shooting_errors, person.shooting_adds, finishCurrentTime
                        )
                    )
                    val priority: Double
                    if (!isMassPursuitRelay) {
                        val basePriority = Utils.getEventPriority(
                            repository, person.race_part_id, finishTime, person.pre_race_stand, priority_increase
                        ) * 1.25
                        priority = if (priorityTeamIds.contains(person.id)) basePriority * 6.0 else basePriority
                    } else {
                        priority = Utils.getEventPriorityMassStart(
                            repository, racePart, finishTime, isAnyRelay, priority_increase
                        )
                    }
                    val finishEvent = RaceEvent(
                        0, person.id, person.race_part_id, finishCurrentTime, finishTime,
                        RaceEventType.SHOOT_FINISH, person.shooting_state, priority,
                        person.shooting_errors, person.shooting_adds
                    )
                    // Individual races pause at a priority person's range exit, and the time
                    // recorded is the exit clock.
                    if (isIndividual && priorityTeamIds.contains(person.id)) {
                        savePausedPersonData(finishCurrentTime, person)
                    }
                    events.add(finishEvent)
                    // The next part starts with position and range state cleared. Errors and adds
                    // stay packed in the person's totals.
                    person = person.copy(race_part_id = nextRacePart, position = 0.0, shooting_state = 0)
                    val result = processNextPart(person, race, finishCurrentTime, overshoot)
                    person = result.person
                    events.addAll(result.events)
                    tableItems.addAll(result.tableItems)
                }
            } else {
                person = person.copy(position = newPosition, race_time = newRaceTime)
            }
        }
        return ProcessPartResult(person, events, tableItems, isFinished, nextPerson)
    }

    /**
     * Turns one step's events into UI events for sprint-style races. `reserved` is an ordered list
     * of slots, each pairing a UI event with its race event: slot 0 is the primary view, slot 1
     * the secondary, and later slots are other open ones. `waiting` holds people whose range exit
     * should still be shown. Slots and waiting persons are returned and fed into the next step.
     */
    private suspend fun processStepSprintEvents(
        events: List<RaceEvent>,
        reservedEvents: List<Pair<RaceUIEvent, RaceEvent>>,
        waitingRange: List<Int>,
        currentTime: Double
    ): ProcessStepEventsResult {
        val finishedUiEvents = mutableListOf<RaceUIEvent>()
        val newUiEvents = mutableListOf<RaceUIEvent>()
        // Copies the slots, so the `reservedEvents` list the caller keeps is not changed. Indexes
        // match between the two lists until the slots are reordered.
        var reserved: MutableList<Pair<RaceUIEvent, RaceEvent>> = reservedEvents.map { it.copy() }.toMutableList()
        val waiting = waitingRange.toMutableList()

        // A range finish closes the person's open shoot start at the finish time. The closed
        // event's index decides whether it is marked primary or secondary finished, and the person
        // is then waited on for their range exit.
        for (event in events.filter { it.event_type in arrayOf(RaceEventType.SHOOT_FINISH) }) {
            val shootStart = reservedEvents.firstOrNull {
                it.second.running_person_id == event.running_person_id &&
                        it.second.event_type == RaceEventType.SHOOT_START
            }
            // An open shoot start ends far in the future, so this check passes for any shoot start
            // not yet cut.
            if (shootStart != null && shootStart.first.end_time > event.race_time) {
                val index = reservedEvents.indexOf(shootStart)
                reserved[index] = shootStart.copy(
                    first = shootStart.first.copy(
                        ui_event_type = if (index == 0) UiEventType.PRIMARY_FINISHED else UiEventType.SECONDARY_FINISHED,
                        end_time = event.race_time
                    )
                )
                if (index == 0) {
                    this.lastMainEndTime = event.race_time
                }
                finishedUiEvents.add(reserved[index].first)
                waiting.add(shootStart.second.running_person_id)
                Log.d(
                    "BMII",
                    "waitingRange added: ${shootStart.second.running_person_id} ${shootStart.second.event_type}"
                )
            }
        }

        val primary = if (reserved.size > 0) reserved[0] else null
        val secondary = if (reserved.size > 1) reserved[1] else null
        // Only the single highest-priority event that is not a shot can claim a slot in each step.
        val sortedEvents = events
            .filter { it.event_type !in arrayOf(RaceEventType.SHOOT, RaceEventType.SHOOT_FINISH) }
            .sortedByDescending { it.priority }
        if (sortedEvents.isNotEmpty()) {
            val event = sortedEvents[0]
            // A new event must beat 1.75 times the primary's priority, or 1.75 × 0.856 ×
            // priority_increase with no primary. For example, a primary of 2.0 needs more than
            // 3.5, and an empty slot at increase 1.0 needs more than 1.498.
            if (event.priority > (primary?.first?.priority ?: (priority_increase * 0.856)) * 1.75) {
                val type = when {
                    event.event_type in arrayOf(RaceEventType.DISTANCE_POINT, RaceEventType.RANGE_FINISH) ->
                        UiEventType.PRIMARY_FINISHED
                    event.event_type == RaceEventType.SHOOT_START -> UiEventType.PRIMARY_NEW
                    else -> UiEventType.PRIMARY_FINISHED
                }
                val (newEndTime, uiEvent) = prepareUiEvent(event, type, lastMainEndTime)
                if (primary != null) {
                    // If the primary is over by the time the new event starts, it is finished and
                    // replaced in slot 0.
                    if (primary.first.end_time <= uiEvent.start_time) {
                        val finished = primary.copy(first = primary.first.copy(ui_event_type = UiEventType.PRIMARY_FINISHED))
                        lastMainEndTime = primary.first.end_time
                        finishedUiEvents.add(finished.first)
                        if (finished.second.event_type == RaceEventType.SHOOT_START) {
                            waiting.add(finished.second.running_person_id)
                            Log.d(
                                "BMII",
                                "waitingRange added: ${finished.second.running_person_id} ${finished.second.event_type}"
                            )
                        }
                        reserved[0] = Pair(uiEvent, event)
                    } else {
                        // the current primary event is moved to the secondary slot
                        val interrupted = primary.copy(
                            first = primary.first.copy(
                                ui_event_type = UiEventType.PRIMARY_NEW,
                                end_time = Math.min(primary.first.end_time, newEndTime)
                            )
                        )
                        finishedUiEvents.add(interrupted.first)
                        if (interrupted.second.event_type == RaceEventType.SHOOT_START) {
                            waiting.add(interrupted.second.running_person_id)
                            Log.d(
                                "BMII",
                                "waitingRange added: ${interrupted.second.running_person_id} ${interrupted.second.event_type}"
                            )
                        }
                        val moved = primary.copy(
                            first = primary.first.copy(
                                id = 0,
                                ui_event_type = UiEventType.SECONDARY_FINISHED,
                                start_time = Math.min(primary.first.end_time, newEndTime)
                            )
                        )
                        reserved[0] = moved
                        newUiEvents.add(moved.first)
                        reserved = (listOf(Pair(uiEvent, event)) + reserved) as MutableList<Pair<RaceUIEvent, RaceEvent>>
                    }
                } else {
                    reserved.add(Pair(uiEvent, event))
                }
                newUiEvents.add(uiEvent)
            } else if (event.priority > (secondary?.first?.priority ?: (priority_increase * 0.856)) * 1.75) {
                val (_, uiEvent) = prepareUiEvent(event, UiEventType.SECONDARY_NEW, lastMainEndTime)
                reserved = (listOf(reserved[0]) + listOf(Pair(uiEvent, event)) +
                        reserved.subList(1, reserved.lastIndex + 1)).toMutableList()
                newUiEvents.add(uiEvent)
            }
        }

        // Shots are shown only for people whose shoot start holds a slot, and they take that
        // slot's priority.
        for (event in events.filter { it.event_type in arrayOf(RaceEventType.SHOOT) }) {
            val shootStart = reserved.firstOrNull {
                it.second.running_person_id == event.running_person_id &&
                        it.second.event_type == RaceEventType.SHOOT_START
            }
            if (shootStart != null) {
                val eventId = repository.addEvent(event).toInt()
                newUiEvents.add(
                    RaceUIEvent(
                        0, eventId, UiEventType.PRIMARY_SHOOT,
                        event.race_time, event.race_time, shootStart.first.priority
                    )
                )
            }
        }

        // An expired primary is closed, unless it was already closed. A secondary still running is
        // promoted: its shown piece ends at the primary's end, and a new primary record (id 0)
        // starts there.
        if (reserved.size > 0 && reserved[0].first.end_time < currentTime) {
            if (reserved[0].first.ui_event_type != UiEventType.PRIMARY_FINISHED) {
                val finished = reserved[0].copy(first = reserved[0].first.copy(ui_event_type = UiEventType.PRIMARY_FINISHED))
                lastMainEndTime = reserved[0].first.end_time
                finishedUiEvents.add(finished.first)
            }
            if (reserved.size > 1 && reserved[1].first.end_time > currentTime) {
                finishedUiEvents.add(
                    reserved[1].copy(
                        first = reserved[1].first.copy(
                            ui_event_type = UiEventType.SECONDARY_NEW,
                            end_time = reserved[0].first.end_time
                        )
                    ).first
                )
                reserved[0] = reserved[1].copy(
                    first = reserved[1].first.copy(
                        id = 0,
                        ui_event_type = UiEventType.PRIMARY_FINISHED,
                        start_time = reserved[0].first.end_time
                    )
                )
                reserved.removeAt(1)
            } else {
                reserved.removeAt(0)
            }
        }

        // Expired slots after the first are closed and removed from the back, so the remaining
        // indexes stay valid while removing.
        if (reserved.size > 1) {
            val indexesToRemove = ArrayList<Int>()
            for (index in 1 until reserved.size) {
                if (reserved[index].first.end_time < currentTime) {
                    finishedUiEvents.add(
                        reserved[index].copy(
                            first = reserved[index].first.copy(
                                ui_event_type = UiEventType.SECONDARY_FINISHED,
                                start_time = reserved[index].first.end_time
                            )
                        ).first
                    )
                    indexesToRemove.add(index)
                }
            }
            for (index in indexesToRemove.sortedDescending()) {
                reserved.removeAt(index)
            }
        }

        // Range exits are shown once for waiting people as secondary finished, unless a UI event
        // already refers to the event's id, and then the person stops being waited on.
        for (event in events.filter {
            it.event_type == RaceEventType.RANGE_FINISH && waiting.contains(it.running_person_id)
        }) {
            Log.d("BMII", "range evt id: ${event.running_person_id} ${event.race_time}")
            if (finishedUiEvents.firstOrNull { it.race_event_id == event.id } == null) {
                if (newUiEvents.firstOrNull { it.race_event_id == event.id } == null) {
                    Log.d("BMII", "this event will be added")
                    val eventId = repository.addEvent(event).toInt()
                    newUiEvents.add(
                        RaceUIEvent(
                            0, eventId, UiEventType.SECONDARY_FINISHED,
                            event.race_time, event.race_time, event.priority
                        )
                    )
                    waiting.remove(event.running_person_id)
                }
            }
        }
        // Closed events come first, then new ones, in one list.
        finishedUiEvents.addAll(newUiEvents)
        return ProcessStepEventsResult(finishedUiEvents, events = reserved, waitingRange = waiting.toList())
    }

    /**
     * Adds a pause entry and moves the pause time to the latest one seen. A stored time of
     * 100000.0 or more is always replaced. For example, a stored 200 becomes 250 on a new 250, and
     * stays at 200 on a new 150.
     */
    private fun savePausedPersonData(race_time: Double, person: RunningPerson) {
        if (!isSkipRace) {
            raceData.pausedPersons = raceData.pausedPersons + PausedPersonInfo(race_time, person.id, person.race_part_id)
            if (raceData.pauseCurrentTime < 100000.0 && raceData.pauseCurrentTime < race_time ||
                raceData.pauseCurrentTime >= 100000.0
            ) {
                raceData.pauseCurrentTime = race_time
            }
        }
    }

    /**
     * Loads the runners and copies each one's `speed_setup` from the settings whose id is also in
     * `allTeamMembers`, or 0.0 otherwise. Relay members are grouped by team, or by country for
     * mixed relays. Returns the number of persons now running.
     */
    suspend fun prepareRace(
        teamMembersSettings: List<Pair<Int, Double>>,
        allTeamMembers: List<Int>
    ): Int? = withContext(Dispatchers.Default) {
        persons = repository.getRunningPersonsTeam().map { rpt ->
            val newPerson = rpt.runningPerson.copy(
                speed_setup = teamMembersSettings.find { t ->
                    allTeamMembers.contains(t.first) && rpt.runningPerson.id == t.first
                }?.second ?: 0.0
            )
            if (isAnyRelay) {
                val teamId = if (!isMixedRelay && !isSingleMixedRelay) {
                    rpt.personTeam.team.team.id
                } else {
                    rpt.personTeam.team.country.id
                }
                if (relay_all_team_members[teamId] == null) {
                    relay_all_team_members[teamId] = mutableListOf()
                }
                relay_all_team_members[teamId]?.add(newPerson)
            }
            newPerson
        }.sortedBy { it.start_time }.toMutableList()
        // Relays start with their first legs; the others start at their handovers.
        if (isAnyRelay) {
            relay_all_team_members.values.forEach { it.sortBy { member -> member.stage } }
            relay_all_team_members.forEach { (teamId, members) -> relay_teams[teamId] = members[0] }
            persons = relay_teams.values.toMutableList()
        }

        // Any setting above 0 makes that person a priority athlete for events and pauses.
        priorityTeamIds = teamMembersSettings.filter { it.second > 0 }.map { it.first }
        persons.size
    }

    /**
     * Mass start loop. Each step moves every runner one full step and keeps those not finished, or
     * their relay successor. The step's events go through the priority floor filter, whose state
     * carries over between steps. The finish is saved once nobody is running.
     */
    suspend fun processMassStartRace(isRestore: Boolean = false) {
        withContext(Dispatchers.Default) {
            if (isRestore) {
                restoreRunningPersons()
            }
            var activeShootings: List<RaceEvent> = emptyList()
            var minPriority = 0.0
            // The first UI event is an idle one with a zero-length span at the current clock. The
            // next shown event either extends it or follows it.
            var lastEvent = RaceUIEvent(
                0, 1, UiEventType.IDLE,
                currentRaceProcessingTime, currentRaceProcessingTime, priority_increase * 0.856
            )
            var step = 0
            while (persons.isNotEmpty()) {
                currentRaceProcessingTime += 4.5
                val stepEvents = mutableListOf<RaceEvent>()
                val stepTables = mutableListOf<RaceTables>()
                val runningPersons = mutableListOf<RunningPerson>()
                for (person in persons) {
                    val result = processNextPart(person, race, currentRaceProcessingTime, 1.0)
                    stepEvents.addAll(result.events)
                    stepTables.addAll(result.tableItems)
                    if (!result.isFinished) {
                        runningPersons.add(result.person)
                    } else {
                        result.newPerson?.let { runningPersons.add(it) }
                    }
                }
                persons = runningPersons
                val stepResult = processMassStartStepEvents(stepEvents, activeShootings, minPriority, lastEvent)
                activeShootings = stepResult.activeShootings
                minPriority = stepResult.minPriority
                lastEvent = stepResult.lastEvent
                saveStep(++step, stepResult.events, stepTables, null, null)
            }
            saveFinish()
        }
    }

    /**
     * Stores a step (port of the outer loop of the older generation's processor): the UI events
     * and table rows, the persons every 5 steps or at a pause, the pause data; then waits while
     * the clock is past the pause of an own-team member.
     */
    private suspend fun saveStep(
        step: Int,
        uiEvents: List<RaceUIEvent>,
        tableItems: List<RaceTables>,
        mainEventsInfo: String?,
        waitingRangeInfo: String?
    ) {
        // A clock past the pause time both forces the persons to be saved and starts the wait
        // below.
        val isPaused = currentRaceProcessingTime > raceData.pauseCurrentTime
        repository.updateAfterStep(
            if (step % 5 == 0 || isPaused || persons.isEmpty()) persons else null,
            uiEvents, tableItems, mainEventsInfo, waitingRangeInfo
        )
        repository.setRacePauseData(raceData.serialize())
        // Polls every 100 until something outside this loop moves `pauseCurrentTime` past the
        // clock or sets `isFailed`. The loop itself changes neither.
        while (currentRaceProcessingTime > raceData.pauseCurrentTime && !isFailed) {
            delay(100)
        }
    }

    /**
     * History and finish time are written under the lock, so a waiter in `awaitHistorySaved` does
     * not return before the write ends.
     */
    private suspend fun saveFinish() {
        mutexSaveHistoryItems.withLock {
            repository.saveHistoryItems(race, relay_all_team_members, priorityTeamIds)
            raceData.finishTime = currentRaceProcessingTime
            repository.setRacePauseData(raceData.serialize())
        }
    }

    /**
     * Returns once the processor has run to the finish and stored the race's history.
     */
    suspend fun awaitHistorySaved() {
        // Polls every 20 while the finish time is still 100000.0 or more, then takes the lock once
        // so any `saveFinish` in progress completes first.
        while (raceData.finishTime >= 100000.0 && !isFailed) {
            delay(20)
        }
        mutexSaveHistoryItems.withLock { }
    }

    /**
     * Sprint and individual loop. It matches the mass start loop but uses the slot scheme and
     * stores the slots and waiting list as strings each step. The slots always start empty, while
     * the waiting list is restored from `waitingRangeInfo`.
     */
    suspend fun processRace(isRestore: Boolean = false, mainEventsInfo: String, waitingRangeInfo: String) {
        withContext(Dispatchers.Default) {
            if (isRestore) {
                restoreRunningPersons()
            }
            var reservedEvents: List<Pair<RaceUIEvent, RaceEvent>> = emptyList()
            // Entries that are not numbers are dropped. For example, "5,x,7" gives [5, 7], and an
            // empty string gives an empty list.
            var waitingRange: List<Int> = waitingRangeInfo.split(",").mapNotNull { it.toIntOrNull() }
            var step = 0
            while (persons.isNotEmpty()) {
                currentRaceProcessingTime += 4.5
                val stepEvents = mutableListOf<RaceEvent>()
                val stepTables = mutableListOf<RaceTables>()
                val runningPersons = mutableListOf<RunningPerson>()
                for (person in persons) {
                    val result = processNextPart(person, race, currentRaceProcessingTime, 1.0)
                    stepEvents.addAll(result.events)
                    stepTables.addAll(result.tableItems)
                    if (!result.isFinished) {
                        runningPersons.add(result.person)
                    } else {
                        result.newPerson?.let { runningPersons.add(it) }
                    }
                }
                persons = runningPersons
                val stepResult = processStepSprintEvents(
                    stepEvents, reservedEvents, waitingRange, currentRaceProcessingTime
                )
                reservedEvents = stepResult.events
                waitingRange = stepResult.waitingRange
                // The reserved slots still open, then the waiting range; finished slots are stored
                // and the open primary with them once the race is over.
                val open = if (persons.isEmpty()) reservedEvents.map { it.first.copy(ui_event_type = UiEventType.PRIMARY_FINISHED) } else emptyList()
                saveStep(
                    ++step, stepResult.dbEvents + open, stepTables,
                    reservedEvents.joinToString(",") { "${it.first.id}=${it.first.race_event_id}" },
                    waitingRange.joinToString(",")
                )
            }
            saveFinish()
        }
    }

    /**
     * Rebuilds the running state after a restart. The clock goes back to the latest stored time,
     * newer table rows are deleted, and `raceData` is reloaded. Persons already at the last
     * `FINISH` part by that time are dropped, and for relays the saved runner of each team is
     * restored.
     */
    suspend fun restoreRunningPersons() {
        val personsTeam = repository.getRunningPersonsTeam()
        var maxTime = 0.0
        persons = ArrayList()
        // Sorting by stage then id fills each relay team's list in stage order, so list indexes
        // match stages at handovers.
        for (team in personsTeam.sortedWith(
            compareBy<RunningPersonTeam>({ it.runningPerson.stage }, { it.runningPerson.id })
        )) {
            if (isAnyRelay) {
                val id = if (!isMixedRelay && !isSingleMixedRelay) {
                    team.personTeam.team.team.id
                } else {
                    team.personTeam.team.country.id
                }
                if (relay_all_team_members[id] == null) {
                    relay_all_team_members[id] = ArrayList()
                }
                relay_all_team_members[id]?.add(team.runningPerson)
            }
            // For types other than sprint and individual, the clock is the largest stored race
            // time.
            if (!isSprint && !isIndividual) {
                val raceTime = team.runningPerson.race_time
                if (raceTime > maxTime) {
                    maxTime = raceTime
                }
                continue
            }
            // Sprint and individual use start plus race time. Individual removes 60 for each miss,
            // so for example start 120, race time 1500 and 2 misses give 1500.
            if (team.runningPerson.race_time > 0.0) {
                var endTime = team.runningPerson.start_time + team.runningPerson.race_time
                if (isIndividual) {
                    endTime -= Utils.getAllShootingErrors(team.runningPerson.shooting_errors) * 60.0
                }
                if (endTime > maxTime) {
                    maxTime = endTime
                }
            }
        }
        currentRaceProcessingTime = maxTime
        repository.removeRaceTablesNewer(currentRaceProcessingTime)
        val finishedPersons: List<RaceTablesPerson> = repository.getPersonsForPart(
            raceParts.last { it.race_part_type == RacePartType.FINISH }.id,
            currentRaceProcessingTime
        )
        raceData = RaceData.deserialize(repository.getRacePauseData())
        lastMainEndTime = 0.0
        // Outside relays, every person not yet at the finish runs again from the stored state.
        if (!isAnyRelay) {
            persons = personsTeam
                .filter { team -> finishedPersons.firstOrNull { it.running_person_id == team.runningPerson.id } == null }
                .map { it.runningPerson }
                .toMutableList()
            return
        }
        // Only teams with all four members are kept.
        relay_all_team_members = relay_all_team_members.filter { it.value.size == 4 }.toMutableMap()
        val teamsRelaySaved = repository.getTeamsRelaySaved()
        // Parses the "teamId=personId" list that `processNextPart` saves. A saved runner who has
        // not finished goes back into `persons`, which starts empty.
        if (!teamsRelaySaved.isNullOrEmpty()) {
            val savedTeams = teamsRelaySaved.split(',')
                .map { it.split("=") }
                .associate { it.first().toInt() to it.last().toInt() }
            for (entry in savedTeams.entries) {
                val team = personsTeam.firstOrNull { it.runningPerson.id == entry.value }
                if (team != null) {
                    relay_teams[entry.key] = team.runningPerson
                    if (finishedPersons.firstOrNull { it.running_person_id == team.runningPerson.id } == null) {
                        persons.add(team.runningPerson)
                    }
                }
            }
            relay_teams = relay_teams.filter { relay_all_team_members.keys.contains(it.key) }.toMutableMap()
        } else {
            // With nothing saved, every team restarts from its first member.
            relay_all_team_members.forEach { (teamId, members) -> relay_teams[teamId] = members[0] }
            persons = relay_teams.values.toMutableList()
        }
    }

    /**
     * Changes the setups of a running person and stores them. The copy goes to the end of
     * `persons`, so that person is processed last from the next step on. An id that is not running
     * is ignored.
     */
    suspend fun updateRunningPersonSetup(personId: Int, shootingVal: Double, speedVal: Double) {
        val runningPerson = getRunningPerson(personId)
        if (runningPerson != null) {
            val person = runningPerson.copy(speed_setup = speedVal, shooting_setup = shootingVal)
            persons = persons.filter { it.id != personId }.toMutableList()
            persons.add(person)
            repository.updateRunningPerson(person)
        }
    }
}
