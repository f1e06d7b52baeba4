/*
 * Drives the race screen. It keeps the race settings, the queues of race UI events, the mass
 * start, sprint and start list UI states and the person card state, and exposes them through
 * getters as read-only flows or LiveData. Race time advances through
 * updateRaceTimeAndCollectEvents, which starts collecting the next window of events on the IO
 * dispatcher. The heavy work is done by top-level actions that receive this view model or its
 * queues, mutexes and flows. Most methods return early while raceProcessorObj is null, so it must
 * be set before race processing gives any result. runPreparation starts race processing and
 * runRace starts UI processing, each as its own coroutine in viewModelScope.
 */
package com.lannovo.biathlonheadcoach.ui.race

import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.race.RefreshCoroutine
import com.lannovo.biathlonheadcoach.data.DatabaseRepository
import com.lannovo.biathlonheadcoach.data.entity.Country
import com.lannovo.biathlonheadcoach.data.entity.Race
import com.lannovo.biathlonheadcoach.data.entity.RacePart
import com.lannovo.biathlonheadcoach.data.enums.DashScreenType
import com.lannovo.biathlonheadcoach.data.enums.HelpScreenIndex
import com.lannovo.biathlonheadcoach.data.enums.RaceEventType
import com.lannovo.biathlonheadcoach.data.enums.RacePartType
import com.lannovo.biathlonheadcoach.data.enums.RaceType
import com.lannovo.biathlonheadcoach.data.enums.SHOOTINGS_RANGES
import com.lannovo.biathlonheadcoach.data.enums.TeamSex
import com.lannovo.biathlonheadcoach.data.memory.PersonCardUiState
import com.lannovo.biathlonheadcoach.data.relations.NationsCupData
import com.lannovo.biathlonheadcoach.data.relations.RaceTablesPerson
import com.lannovo.biathlonheadcoach.data.relations.RaceUiFullEvent
import com.lannovo.biathlonheadcoach.data.relations.RunningPersonTeam
import com.lannovo.biathlonheadcoach.data.relations.TablePerson
import com.lannovo.biathlonheadcoach.data.relations.TablePersonFeatures
import com.lannovo.biathlonheadcoach.utils.RaceProcessor
import com.lannovo.biathlonheadcoach.utils.SaveHandleConst
import com.lannovo.biathlonheadcoach.utils.Utils
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import javax.inject.Inject
import kotlin.math.min
import kotlin.jvm.internal.Ref

/**
 * Hilt injects both constructor arguments. savedStateHandle carries the help screen index and the
 * last no-ads time across process recreation; repository reaches the database.
 */
@HiltViewModel
class RaceViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    val repository: DatabaseRepository
) : ViewModel() {
    /**
     * Holds the RACE_SPEED setting, 1.0 by default; in this class it is written only by
     * readRaceSettings and onSaveRaceSettings.
     */
    var sleep_decrease: Double = 1.0

    /**
     * Holds the RACE_DETAIL_LEVEL setting. readRaceSettings also copies it into raceProcessorObj,
     * and closePersonDialog and the increasing-time methods pass it on to their actions.
     */
    private var priority_increase: Double = 1.0

    /**
     * Holds the RACE_AUTO_CLOSE_PERSON_CARD setting in seconds; at 70 or more, startCountDownTimer
     * starts no timer.
     */
    private var auto_close_delay: Double = 70.0

    /**
     * Holds the SOUND_VOLUME setting, 70.0 by default.
     */
    private var sound_volume: Double = 70.0

    val END_DELAY: Long = 3000

    val END_DELAY_MASS: Long = 500

    // Race parameters ----------------------------
    var raceTimeValue: Double = 0.0
    /**
     * Set by processFailedRaceProcessing together with the processor's own isFailed flag.
     */
    private var isFailed: Boolean = false

    fun isFailed(): Boolean {
        return isFailed
    }

    fun setFailed(value: Boolean) {
        isFailed = value
    }

    fun getRaceProcessingTimeStarted(): Int {
        return raceProcessingTimeStarted
    }

    fun setRaceProcessingTimeStarted(value: Int) {
        raceProcessingTimeStarted = value
    }

    /**
     * Reset to 0 by runPreparation, and by restoreRace before its restore check.
     */
    private var raceProcessingTimeStarted: Int = 0
    private var isRaceUiProcessing: Boolean = false

    fun isRaceUiProcessing(): Boolean {
        return isRaceUiProcessing
    }

    fun setRaceUiProcessing(value: Boolean) {
        isRaceUiProcessing = value
    }

    var isRestartCalculation: Boolean = false
    var lastSavedRaceUiEventTime: Double = 0.0
    var raceProcessorObj: RaceProcessor? = null

    /**
     * The race time at which the next person of current_persons passes, as set by getCurrentStand.
     * Reaching it forces calculateRelativeTimeAndPlaceAndStanding to rebuild the standing.
     */
    var nextCurrentStandingChangeTime: Double = 0.0
    /**
     * The person_time of place 1 in the last standing built by updatePrimaryCurrentStanding, or
     * 0.0 when that standing is empty; the shown main time is the gap to it.
     */
    private var firstStandingPrimaryTime: Double = 0.0


    val mutexStartUi = Mutex()
    val mutexSecondaryEvents = Mutex()
    /**
     * mutexShootEvents and mutexPrimaryEvents are handed to closePersonDialogAction together with
     * the queues they are named after.
     */
    val mutexShootEvents = Mutex()
    val mutexPrimaryEvents = Mutex()

    /// Loading
    private val _isLoading = MutableStateFlow(true)
    /**
     * True at start, and again while a person card loads or race preparation runs.
     */
    val isLoading = _isLoading.asStateFlow()

    /// Race Type
    val _race_type = MutableStateFlow(RaceType.MASS_START)
    private val raceType = _race_type.asStateFlow()

    val _sprintUiState = MutableStateFlow(SprintUiState())
    private val sprintUiState = _sprintUiState.asStateFlow()

    val _massStartUiState = MutableStateFlow(MassStartUiState())
    private val massStartUiState = _massStartUiState.asStateFlow()

    private val _startListUiState = MutableStateFlow(StartListUiState())
    private val startListUiState = _startListUiState.asStateFlow()

    /**
     * Primary and shooting events are concurrent queues because coroutines on the IO, default and
     * main dispatchers all reach them; retrieveNextUiEventsSync waits until primary_events is not
     * empty.
     */
    var primary_events: Queue<RaceUiFullEvent> = ConcurrentLinkedQueue()
    var secondary_events: List<RaceUiFullEvent> = ArrayList()
    var shooting_events: Queue<RaceUiFullEvent> = ConcurrentLinkedQueue()
    /**
     * Persons of the part that the current main event targets, loaded by getCurrentTablePersons;
     * place and standing are computed against this list.
     */
    private var current_persons: List<RaceTablesPerson> = ArrayList()

    // Last 12 finished runners
    val lastEventsQueue: Queue<Pair<Int, RaceTablesPerson>> = ConcurrentLinkedQueue()

    // Current running person
    val _current_running_person = MutableLiveData<TablePersonFeatures?>(null)

    // Current table
    val _current_table_place = MutableLiveData(0)

    val _current_table = MutableLiveData<List<RaceTablesPerson>>(ArrayList())

    /**
     * The current main event and its table item are read with !! by closePersonDialog and the
     * increasing-time methods, so both must be set before those run.
     */
    var currentMainEvent: RaceUiFullEvent? = null
    var currentRunningPersonTableItem: TablePerson? = null
    /**
     * Set by onUpdateCurrentShootingPrioritySettings and cleared after the auto-close timer closes
     * the dialog.
     */
    var currentShootingPriorityValue: Double? = null

    // Pre last lap race parts
    private val _pre_last_lap_race_part = MutableStateFlow<List<Int>>(emptyList())
    private val pre_last_lap_race_part = _pre_last_lap_race_part.asStateFlow()

    // Current Table Standing

    var max_collected_time = -20.0

    /**
     * The full standing across all parts; switchToTableTab filters it down to one tab.
     */
    var allTableStanding: List<RaceTablesPerson> = ArrayList()
    val _currentTableStanding = MutableLiveData<List<RaceTablesPerson>>(ArrayList())

    // Screen type (0 - Race, 3 - Settings, 5 - Start List)
    private val _screenType = MutableStateFlow(0)
    private val screenType = _screenType.asStateFlow()

    // Index of defaultTable Part to show
    private val _defaultTableTabIndex = MutableStateFlow(0)
    private val defaultTableTabIndex = _defaultTableTabIndex.asStateFlow()

    // Race Parts
    val _tableRaceParts = MutableStateFlow<List<RacePart>>(emptyList())
    private val tableRaceParts = _tableRaceParts.asStateFlow()

    val _allRaceParts = MutableStateFlow<List<RacePart>>(emptyList())
    private val allRaceParts = _allRaceParts.asStateFlow()

    // Team members
    val _teamMembers = MutableStateFlow<PersistentList<Pair<Int, RaceTablesPerson>>>(persistentListOf())
    private val teamMembers = _teamMembers.asStateFlow()
    /**
     * restoreRace hands this flow to restoreRaceFirstAction; until something sets it, the value is
     * 15.0.
     */
    val _fullDistanceLength = MutableStateFlow(15.0)
    private val fullDistanceLength = _fullDistanceLength.asStateFlow()

    val _team_members_ids = MutableStateFlow<PersistentList<Int>>(persistentListOf())
    private val teamMembersIds = _team_members_ids.asStateFlow()

    // Finish flag
    val _is_race_finished = MutableStateFlow(false)
    val isRaceFinished = _is_race_finished.asStateFlow()

    // Finish flag for loading
    private val _is_race_finishing = MutableStateFlow(false)
    val isRaceFinishing = _is_race_finishing.asStateFlow()

    // Flag for skipping processing
    private val _skip_race = MutableStateFlow(false)
    val isSkipRace = _skip_race.asStateFlow()

    // Flag to skip to next team race event
    val _skipToTeamEvent = MutableStateFlow(false)
    /**
     * Declared var so setSkipToTeamEvent can replace the exposed flow; after that,
     * getSkipToTeamEvent returns the replacement instead of the flow over _skipToTeamEvent.
     */
    private var skipToTeamEvent = _skipToTeamEvent.asStateFlow()

    // Active Shootings for Mass Start UiEvents
    private var activeShootingsMassStart: List<Pair<RaceUiFullEvent, Int>> = ArrayList()

    // Race Name (for header)
    val _race_name = MutableStateFlow("Race")
    private val raceName = _race_name.asStateFlow()

    // Last show Help Screen Index State Flow
    private val helpScreenSettings = savedStateHandle.getStateFlow<Int?>(
        SaveHandleConst.HELP_SCREEN_SETTINGS.toString(), null
    )

    // Race Settings
    private val _race_settings = MutableStateFlow(
        mapOf(
            "RACE_SPEED" to 1.0,
            "RACE_DETAIL_LEVEL" to 1.0,
            "RACE_AUTO_CLOSE_PERSON_CARD" to 70.0,
            "SOUND_VOLUME" to 70.0
        )
    )

    /**
     * Starts from the defaults above, the same ones readRaceSettings falls back to when nothing is
     * stored.
     */
    private val raceSettings = _race_settings.asStateFlow()

    /**
     * An Int-to-Double map kept in insertion order, handed to the close-dialog and increasing-time
     * actions.
     */
    val shootingFinishedPersonTime = LinkedHashMap<Int, Double>()


    private val _remainingTime = MutableStateFlow(0)
    /**
     * Seconds left on the auto-close timer, or 70 when no timer runs.
     */
    private val remainingTime = _remainingTime.asStateFlow()

    // Selected team members single processing failed
    private val _selectedMembersPreparationFail = MutableStateFlow(false)
    /**
     * Raised by processFailedRaceProcessing and cleared by closePersonDialog.
     */
    private val selectedMembersPreparationFail = _selectedMembersPreparationFail.asStateFlow()

    // Person card
    val _personCardData = MutableStateFlow<PersonCardUiState?>(null)
    private val personCardData = _personCardData.asStateFlow()
    /**
     * Kept so onCleared can cancel a running timer.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * While this is true, the timer's onFinish does not close the card; closePersonCard and
     * closePersonDialog reset it.
     */
    private var isAppPaused: Boolean = false

    fun isAppPaused(): Boolean {
        return isAppPaused
    }

    fun setAppPaused(value: Boolean) {
        isAppPaused = value
    }

    var sleepMillis: Long = 50

    /**
     * Passed to updateAfterFinishAction.
     */
    val mutexUpdateAfterFinish = Mutex()

    /**
     * Adds the finished runner of primaryEvent to lastEventsQueue as a pair of place and gap. The
     * runner is looked up by running_person_id and race_part_id in current_persons. If not found
     * there, it is looked up in the persons the repository returns for that part up to end_time +
     * 1, and after that fallback the placing below runs over the repository list.
     */
    suspend fun addFinishedPrimaryEventIntoList(primaryEvent: RaceUiFullEvent) {

        var persons: List<RaceTablesPerson> = this.current_persons

        var person: RaceTablesPerson? =
            persons.find { it -> (it.running_person_id == primaryEvent.running_person_id) && (it.race_part_id == primaryEvent.race_part_id) }

        if (person == null) {
            // Try to get from DB
            persons = repository.getPersonsForPart((primaryEvent.race_part_id), primaryEvent.end_time + 1.0)
            person = persons.find { it -> (it.running_person_id == primaryEvent.running_person_id) && (it.race_part_id == primaryEvent.race_part_id) }
        }

        if (person != null) {
            // A runner already queued for the same part is not added twice.
            val existingInd = this.lastEventsQueue.indexOfFirst {
                (it.second.race_part_id == person.race_part_id) && (it.second.running_person_id == person.running_person_id)
            }

            if (existingInd == -1) {
                var pos = 0

                // Place is the number of other runners with both a smaller person_time, compared
                // in whole tenths, and an earlier race_time, plus one. For example, 125.34 s and
                // 125.31 s both truncate to 1253, so that pair counts as a tie and does not push
                // the place back.
                for (person_i in persons) {
                    if ((person_i.person_time * 10).toInt() < (person.person_time * 10)
                            .toInt() && (person_i.race_time < person.race_time) && (person.running_person_id != person_i.running_person_id)
                    ) {
                        pos++
                    }
                }

                pos += 1

                // The gap reference is the first runner in list order who passed no later than
                // this one; when there is none, the absolute time is kept. For example, 130.0 s
                // against a reference of 120.5 s stores 9.5.
                val target_person = persons.find { it ->
                    (it.race_time <= person.race_time) && (person.running_person_id != it.running_person_id)
                }

                val newElement: RaceTablesPerson;

                if (target_person != null) {
                    newElement = person.copy(person_time = person.person_time - target_person.person_time)
                } else {
                    newElement = person
                }

                this.lastEventsQueue.add(Pair(pos, newElement))

                // Only the newest 12 entries stay; poll removes the oldest one.
                if (lastEventsQueue.size > 12) {
                    lastEventsQueue.poll()
                }

            } else {
                Log.d("BMII", "Item already exists")
            }
        } else {
            Log.e(
                "BMIII",
                "Could not add finished person to the list because current_persons did not contain him"
            )
        }
    }

    /**
     * Stores in pre_last_lap_race_part the part ids chosen per race type. These are the last
     * PENALTY_LOOP2 for sprint, the last PENALTY_LOOP4 for mass start and pursuit, the last
     * SHOOTING_STAND2 for individual, the last stage-3 PENALTY_LOOP2 for single mixed relay, and
     * every PENALTY_LOOP2 for the relays. last throws NoSuchElementException when no part matches;
     * while raceProcessorObj is null, nothing happens.
     */
    fun calcPreLastLapPart(race: Race) {

        raceProcessorObj?.let { raceProcessorObj ->
            val loop_race_parts: List<Int> = when (race.racetype_id) {
                RaceType.SPRINT -> {
                    // Sprint
                    val lastLoop = raceProcessorObj.raceParts.last { it ->
                        (it.race_part_type == RacePartType.PENALTY_LOOP2)
                    };

                    listOf(lastLoop.id)
                }

                RaceType.MASS_START, RaceType.PURSUIT -> {
                    val lastLoop = raceProcessorObj.raceParts.last { it ->
                        (it.race_part_type == RacePartType.PENALTY_LOOP4)
                    };

                    listOf(lastLoop.id)
                }

                RaceType.INDIVIDUAL -> {
                    // Individual
                    val lastLoop = raceProcessorObj.raceParts.last { it ->
                        (it.race_part_type == RacePartType.SHOOTING_STAND2)
                    };

                    listOf(lastLoop.id)
                }

                RaceType.SINGLE_MIXED_RELAY -> {                                    // Single Mixed relay
                    val lastLoop =
                        raceProcessorObj.raceParts.last { it -> (it.race_part_type == RacePartType.PENALTY_LOOP2) && (it.stage == 3) };

                    listOf(lastLoop.id)
                }

                RaceType.MIXED_RELAY, RaceType.RELAY -> {
                    raceProcessorObj.raceParts
                        .filter { it.race_part_type == RacePartType.PENALTY_LOOP2 }
                        .map { it.id }
                }
            };

            _pre_last_lap_race_part.value = loop_race_parts
        }
    }

    /**
     * Computes the mass start main time and place. Running time is the person_time at the event
     * plus the race time elapsed since it; for example, an event at race time 600 with person_time
     * 580, read at 610, gives 590. Place is one more than the number of currentTable entries, so a
     * runner behind three entries is fourth.
     */
    fun calculateRelativeTimeAndPlace(
        currentMainEvent: RaceUiFullEvent,
        raceTime: Double
    ): MainTimePosState {

        val massStartState = _massStartUiState.value
        var mainTimePosState = massStartState.mainTimePosState;

        val primary_run_time = raceTime - currentMainEvent.race_time + currentMainEvent.person_time

        val pos = 1 + massStartState.currentTable.size

        // mainPosition is rewritten only when the event or the place changed; the other fields of
        // the previous state are kept.
        if (currentMainEvent != massStartState.mainEvent || pos != massStartState.mainTimePosState.mainPosition) {
            mainTimePosState = mainTimePosState.copy(
                mainPosition = pos
            )
        }

        // The main time is the gap to the first table entry, or the absolute running time when the
        // table is empty. isSigned needs a leader time of at least 1 and a place other than 1.
        var firstPersonTime = 0.0

        if (massStartState.currentTable.size > 0) {
            firstPersonTime = massStartState.currentTable[0].person_time
        }

        return mainTimePosState.copy(
            mainTime = primary_run_time - firstPersonTime,
            isSigned = firstPersonTime >= 1 && pos != 1
        )
    }

    /**
     * Computes the sprint and individual main time, place and standing against current_persons. In
     * individual races each shooting error adds 60 to the running time, so 2 errors add 120.
     */
    fun calculateRelativeTimeAndPlaceAndStanding(
        currentMainEvent: RaceUiFullEvent,
        raceTime: Double,
        shootingErrors: Int
    ): MainTimePosState {

        val sprintState = _sprintUiState.value
        var mainTimePosState = sprintState.mainTimePosState;

        val primary_run_time = raceTime - currentMainEvent.race_time + currentMainEvent.person_time

        var add_time = 0;
        // Only for Individual
        if (raceProcessorObj?.isIndividual == true) {
            // Add 1 min for each shooting error
            add_time = 60 * shootingErrors
        }

        val processing_time = primary_run_time + add_time;

        var pos = 0

        // A START event gets place -1. Otherwise place is the number of persons who are both
        // faster than the processing time and have already passed (race_time before raceTime),
        // plus one.
        if (currentMainEvent.event_type == RaceEventType.START) {
            pos = -1
        } else {
            for (pers in this.current_persons) {
                if (pers.person_time < processing_time && pers.race_time < raceTime) {
                    // Add to position
                    pos++
                }
            }

            pos += 1
        }


        // The standing is rebuilt when the event or place changes, or when race time reaches the
        // next passing time. This rebuild also refreshes firstStandingPrimaryTime, which the
        // return below subtracts, so it has to come first.
        if (currentMainEvent != sprintState.mainEvent || pos != sprintState.mainTimePosState.mainPosition || raceTime >= nextCurrentStandingChangeTime) {
            // collect all persons and show table for this
            mainTimePosState = mainTimePosState.copy(
                mainPosition = pos,
                mainCurrentStanding = updatePrimaryCurrentStanding(raceTime, processing_time).toImmutableMap()
            )
        }

        return mainTimePosState.copy(
            mainTime = processing_time - firstStandingPrimaryTime,
            isSigned = firstStandingPrimaryTime >= 1 && pos != 1
        )

    }

    /**
     * Builds a place-to-person map from current_persons, taking its list order as the ranking so
     * that index i is place i + 1. Only persons who already passed (race_time < raceTime) count,
     * and the first of them is place 1.
     */
    private fun getCurrentStand(
        raceTime: Double,
        primary_run_time: Double
    ): MutableMap<Int, RaceTablesPerson> {

        val standing: MutableMap<Int, RaceTablesPerson> = mutableMapOf()

        val relevant_persons =
            this.current_persons.filter { person -> person.race_time < raceTime }

        if (relevant_persons.isNotEmpty()) {
            standing[1] = relevant_persons[0]

            // Persons slower than the main runner's time, excluding the leader.
            val behind_persons =
                relevant_persons.filter { person -> (person.person_time > primary_run_time) && (person != relevant_persons[0]) }

            // Determine 2 behind persons
            if (behind_persons.isEmpty()) {
                for (i in (relevant_persons.size - 2)..<relevant_persons.size) {
                    if (i >= 1) {
                        standing.put(i + 1, relevant_persons.get(i))
                    }
                }
            } else {
                // Otherwise, the first two slower persons are shown at their index in the passed
                // list plus one.
                for (p in 0..1) {
                    if (behind_persons.size > p) {
                        val p_index = relevant_persons.indexOf(behind_persons[p])

                        if (p_index >= 0) {
                            standing[p_index + 1] = behind_persons[p]
                        }
                    }
                }
            }
        }

        // The next passing time is the earliest race_time after raceTime; when nobody is left, it
        // keeps its old value.
        val sorted_persons =
            this.current_persons.sortedWith(CurrentStandRaceTimeComparator())

        val next_person = sorted_persons.find { person -> person.race_time > raceTime }

        if (next_person != null) {
            nextCurrentStandingChangeTime = next_person.race_time
        }

        return standing
    }

    /**
     * Wraps getCurrentStand and records place 1's person_time, which is used for the gap shown as
     * main time.
     */
    private fun updatePrimaryCurrentStanding(
        raceTime: Double,
        primary_run_time: Double
    ): MutableMap<Int, RaceTablesPerson> {

        val standing = getCurrentStand(raceTime, primary_run_time);

        firstStandingPrimaryTime = 0.0

        if (standing.isNotEmpty()) {
            firstStandingPrimaryTime = standing[1]?.person_time ?: 0.0
        }

        return standing
    }

    /**
     * Launches without waiting on viewModelScope's main dispatcher, and retrieveNextUiEvents then
     * moves the work to IO. The second argument is the end of the window, not the current race
     * time.
     */
    private fun collectNextEvents(currentCheckTime: Double, raceTimeValue: Double) {
        // Start Processing
        viewModelScope.launch {
            retrieveNextUiEvents(currentCheckTime, raceTimeValue)
        }
    }

    /**
     * Runs retrieveNextUiEventsAction on the IO dispatcher for the window from start to end and
     * returns its result.
     */
    suspend fun retrieveNextUiEvents(start: Double, end: Double): Any? {
        return withContext(Dispatchers.IO) {
            retrieveNextUiEventsAction(this@RaceViewModel, start, end)
        }
    }

    /**
     * Collects the given window, then keeps collecting in steps of at most 60 s until a primary
     * event is queued or collection reaches the pause time. Each step ends at the smallest of
     * max_collected_time + 60, pauseCurrentTime and currentRaceProcessingTime; for example, with
     * 100 collected, pause at 500 and processing at 130, it collects 100 to 130. When processing
     * has not moved past the collected time, it waits one second and checks again.
     */
    suspend fun retrieveNextUiEventsSync(start: Double, end: Double) {
        retrieveNextUiEvents(start, end)

        val processor = raceProcessorObj ?: return

        // Keep collecting until a primary event is available
        while (primary_events.size < 1 && max_collected_time < processor.raceData.pauseCurrentTime) {
            val collectedTime = max_collected_time
            val collectUntil = min(
                max_collected_time + 60.0,
                min(processor.raceData.pauseCurrentTime, processor.currentRaceProcessingTime)
            )

            if (collectUntil > collectedTime) {
                retrieveNextUiEvents(collectedTime, collectUntil)
            } else {
                delay(1000)
            }
        }
    }

    /**
     * Moves the mass start state to the race part of nextEvent and returns that part. It returns
     * null when there is no processor, no event or no matching part. A SHOOT_START event targets
     * the part whose id is one higher.
     */
    private suspend fun setMassStartRacePart(
        nextEvent: RaceUiFullEvent?,
        raceTimeValue: Double
    ): RacePart? {

        val raceProcessor = raceProcessorObj ?: return null

        if (nextEvent == null) return null

        val val_mass_start_ui_state = _massStartUiState.value

        var targetRacePartId = nextEvent.race_part_id
        if (arrayOf(RaceEventType.SHOOT_START).contains(nextEvent.event_type)) {
            targetRacePartId = targetRacePartId + 1
        }

        val racePart = Utils.getRacePartById(
            targetRacePartId,
            raceProcessor.raceParts
        )

        var mainTimePosState: MainTimePosState? = null

        // Only DISTANCE_POINT events recompute time and place, and they use the currentTable still
        // in the state, before any reload below.
        if (arrayOf(RaceEventType.DISTANCE_POINT).contains(nextEvent.event_type)) {
            // Update Table
            mainTimePosState = calculateRelativeTimeAndPlace(
                currentMainEvent = nextEvent,
                raceTime = raceTimeValue
            )
        }

        // An unknown part, or the part already shown, keeps the current table.
        if (racePart == null || racePart.id == val_mass_start_ui_state.mainRacePart?.id) {
            // Same race part: keep the current table
            _massStartUiState.update {
                it.copy(
                    currentTime = raceTimeValue,
                    mainEvent = nextEvent,
                    mainTimePosState = mainTimePosState ?: it.mainTimePosState,
                    mainShootingErrors = nextEvent.shooting_errors
                )
            }
        } else {
            // The table is loaded with the raceTimeValue field, not the parameter.
            val persons = repository.getPersonsForPart(racePart.id, this.raceTimeValue)

            val uniquePersons: MutableList<RaceTablesPerson> = ArrayList<RaceTablesPerson>()
            val uniquePersonsIds: HashSet<String> = HashSet<String>()

            // Duplicates of the same race part and runner are dropped; the first occurrence wins
            // and repository order is kept.
            for (item in persons) {
                val generatedKey =
                    item.race_part_id.toString() + " " + item.running_person_id.toString()

                if (uniquePersonsIds.add(generatedKey)) {
                    // Item was successfully added (not a duplicate)
                    uniquePersons.add(item)
                }
            }

            val activeShootings: ImmutableList<RaceTablesPerson> = uniquePersons.toImmutableList()

            _massStartUiState.update {
                it.copy(
                    currentTime = raceTimeValue,
                    mainEvent = nextEvent,
                    mainRacePart = racePart,
                    mainTimePosState = mainTimePosState ?: it.mainTimePosState,
                    currentTable = activeShootings,
                    mainShootingErrors = nextEvent.shooting_errors
                )
            }
        }

        // On a shooting range, the shooting sound index is order_num % 2 and the distance index is
        // -1. Elsewhere, the shooting index is -1 and the distance index is 3 at FINISH, or
        // order_num % 2 otherwise; for example, order_num 5 gives 1.
        if (racePart != null) {
            _massStartUiState.update {
                val shootingWaveIndex: Int =
                    if (SHOOTINGS_RANGES.contains(racePart.race_part_type)) {
                        (racePart.order_num % 2)
                    } else -1

                val trackIndex: Int =
                    if (SHOOTINGS_RANGES.contains(racePart.race_part_type)) {
                        -1
                    } else if (racePart.race_part_type == RacePartType.FINISH) {
                        3
                    } else {
                        racePart.order_num % 2
                    }

                it.copy(
                    soundStadiumShooting = shootingWaveIndex,
                    soundStadiumDistance = trackIndex
                )
            }
        }

        return racePart;
    }

    /**
     * Loads the person card on the IO dispatcher while isLoading is true. A load under 300 ms is
     * followed by a 150 ms pause, and after loading ends RefreshCoroutine runs on the main
     * dispatcher.
     */
    fun onOpenPersonCard(id: Int) {
        _isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {

            val start_time = System.currentTimeMillis()

            _personCardData.value = openPersonCard(
                running_person_id = id,
                repository = repository,
                raceTimeValue = raceTimeValue
            )

            val processing_duration = System.currentTimeMillis() - start_time

            if (processing_duration < 300) {
                // Short pause after a fast load
                delay(timeMillis = 150)
            }

            // The open card holds the race; isAppPaused stays the app's own (background) pause,
            // which keeps the timer's onFinish from closing the card.
            _isLoading.value = false

            withContext(Dispatchers.Main, RefreshCoroutine(this@RaceViewModel, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    /**
     * Follows the same flow as onOpenPersonCard, but looks the card up by running id.
     */
    fun onOpenRunningPersonCard(running_id: Int) {
        _isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {

            val start_time = System.currentTimeMillis()

            _personCardData.value = openRunningPersonCard(
                running_id = running_id,
                repository = repository,
                raceTimeValue = raceTimeValue
            )

            val processing_duration = System.currentTimeMillis() - start_time

            if (processing_duration < 300) {
                // Short pause after a fast load
                delay(timeMillis = 150)
            }
            _isLoading.value = false

            withContext(Dispatchers.Main, RefreshCoroutine(this@RaceViewModel, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    /**
     * Starts the auto-close countdown, ticking once per second, only when auto_close_delay is
     * below 70 s. remainingTime gets the whole seconds left, so 29,500 ms shows 29. At 70 or more,
     * no timer starts and remainingTime is set to 70.
     */
    fun startCountDownTimer() {
        if (auto_close_delay < 70) {
            countDownTimer = object : CountDownTimer(auto_close_delay.toLong() * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    _remainingTime.value = (millisUntilFinished / 1000).toInt()
                }

                override fun onFinish() {
                    // Check if app is paused and close card if not in background.
                    if (!isAppPaused()) {
                        closePersonDialog(currentShootingPriorityValue)
                        currentShootingPriorityValue = null
                    }
                }
            }.start()
        } else _remainingTime.value = 70;
    }

    /**
     * Cancels a pending countdown so its onFinish does not run after the view model is cleared.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        super.onCleared()
    }

    /**
     * Clears the card without running closePersonDialogAction and lifts the app pause.
     */
    fun closePersonCard() {
        _personCardData.value = null
        isAppPaused = false
    }

    /**
     * On the main dispatcher, runs closePersonDialogAction with the current event, the table item
     * and the shared queues and mutexes, then clears the failure flag, the card and the pause.
     * currentMainEvent and currentRunningPersonTableItem must be non-null or !! throws; with no
     * processor, nothing happens.
     */
    fun closePersonDialog(shootPriority: Double?) {

        viewModelScope.launch(Dispatchers.Main) {
            raceProcessorObj?.let { raceProcessorObj ->
                closePersonDialogAction(
                    raceType,
                    currentMainEvent!!,
                    currentRunningPersonTableItem!!,
                    shootPriority,
                    shootingFinishedPersonTime,
                    priority_increase,
                    raceTimeValue,
                    current_persons,
                    shooting_events,
                    primary_events,
                    mutexShootEvents,
                    mutexPrimaryEvents,
                    raceProcessorObj
                )

                _selectedMembersPreparationFail.value = false
                _personCardData.value = null

                isAppPaused = false
            }
        }
    }

    /**
     * Builds the start list state. Runners are sorted by team sex, then name. For relays they are
     * also grouped by country in first-seen order, since mutableMapOf keeps insertion order.
     */
    suspend fun generateStartList() {

        raceProcessorObj?.let { raceProcessorObj ->

            val runningPersonTeams = repository.getRunningPersonsTeam()

            var runningPersonCountries: MutableMap<Country, MutableList<RunningPersonTeam>> =
                mutableMapOf()
            val sortedRunningPersons: MutableList<RunningPersonTeam> = mutableListOf()

            for (person in runningPersonTeams.sortedWith(
                compareBy<RunningPersonTeam>(
                    { it.personTeam.team.team.sex },
                    { it.personTeam.person.name }
                )
            )) {
                if (raceProcessorObj.isAnyRelay) {
                    val country = person.personTeam.team.country

                    if (!runningPersonCountries.containsKey(country)) {
                        runningPersonCountries[country] = mutableListOf()
                    }

                    runningPersonCountries[country]?.add(person)
                }

                // Every runner is appended in sorted order, whatever the race type.
                if (raceProcessorObj.isSprint || raceProcessorObj.isIndividual) {
                    sortedRunningPersons.add(person)
                } else {
                    sortedRunningPersons.add(person)
                }
            }

            // The bib markers hold running person ids, or 0 when none is found.
            var currentPersonBib: Int = 0
            var currentPersonBibM: Int = 0
            var currentPersonBibFm: Int = 0

            val race_type_id = raceProcessorObj.race.racetype_id

            // Get PopularPerson Ranking Points
            when (race_type_id) {
                // For these race types, currentPersonBibM is the running id of the runner ranked
                // first in the cup points for this race type and sex.
                RaceType.SPRINT, RaceType.PURSUIT, RaceType.INDIVIDUAL, RaceType.MASS_START -> {
                    val popularPersons = when (raceProcessorObj.raceSex) {
                        TeamSex.WOMEN -> repository.getPersonCupTypePointsWomen(race_type_id).first()
                        else -> repository.getPersonCupTypePointsMen(race_type_id).first()
                    }

                    if (popularPersons.isNotEmpty()) {
                        val popMem =
                            runningPersonTeams.find { it -> it.personTeam.person.id == popularPersons[0].personTeam.person.id }

                        currentPersonBibM = popMem?.runningPerson?.id ?: 0
                    }
                }

                else -> {}
            }

            var startList = runningPersonCountries.toList()
            val under25PersonIds = repository.getAllUnder25ForCurrentSeason()

            // Relay nations are sorted by relay cup points, or by nations cup points when there
            // are none. Mixed relays are sorted by mixed relay points, or by last-season position
            // when there are none.
            if (raceProcessorObj.isAnyRelay) {
                if (raceProcessorObj.isRelay) {
                    // Sort nations by relay cup points, otherwise by nations cup points
                    var nationPoints = when (raceProcessorObj.raceSex) {
                        TeamSex.WOMEN -> repository.getPersonCupRelayPointsWomen().first()
                        else -> repository.getPersonCupRelayPointsMen().first()
                    }

                    if (nationPoints.isNotEmpty()) {
                        // Countries without points count as -1, which sorts lowest and so ends up
                        // last in descending order. Sorting is stable, so ties keep their earlier
                        // order.
                        startList = startList.sortedWith(StartListNationsPointsComparator1(Ref.ObjectRef<List<NationsCupData>>().apply { element = nationPoints }))
                    } else {
                        nationPoints = when (raceProcessorObj.raceSex) {
                            TeamSex.WOMEN -> repository.getNationCupPointsWomen().first()
                            else -> repository.getNationCupPointsMen().first()
                        }

                        if (nationPoints.isNotEmpty()) {
                            startList = startList.sortedWith(StartListNationsPointsComparator2(Ref.ObjectRef<List<NationsCupData>>().apply { element = nationPoints }))
                        }
                    }
                } else if (raceProcessorObj.isSingleMixedRelay || raceProcessorObj.isMixedRelay) {
                    val mixedRelayPoints = repository.getCupMixedRelayPoints().first()

                    startList = if (mixedRelayPoints.isNotEmpty()) {
                        startList.sortedWith(StartListNationsPointsComparator3(mixedRelayPoints))
                    } else {
                        val lastSeasonPositions = repository.getSumLastSeasonPos()

                        // Ascending by last-season position. Countries without a position, or with
                        // position 0, count as 999 and so sort last.
                        startList.sortedWith(StartListLastPositionComparator(lastSeasonPositions))
                    }
                }
            } else {
                // Outside relays, currentPersonBib marks the top of the short cup ranking and
                // currentPersonBibFm the best-ranked under-25 runner; under-25 ids missing from
                // the ranking sort last.
                val rankingList = when (raceProcessorObj.raceSex) {
                    TeamSex.WOMEN -> repository.getPersonCupPointsWomenShort().first()
                    else -> repository.getPersonCupPointsMenShort().first()
                }

                if (rankingList.isNotEmpty()) {
                    val popMem =
                        runningPersonTeams.find { it -> it.personTeam.person.id == rankingList[0].person_id }

                    currentPersonBib = popMem?.runningPerson?.id ?: 0

                    // Best ranked person under 25
                    val youngPersonId = under25PersonIds.sortedWith(StartListTablePositionComparator(rankingList)).firstOrNull()

                    val youngMem =
                        runningPersonTeams.find { it -> youngPersonId != null && it.personTeam.person.id == youngPersonId }

                    currentPersonBibFm = youngMem?.runningPerson?.id ?: 0
                }
            }

            // copy gets positional arguments, so they follow the order of the state's first six
            // constructor parameters.
            _startListUiState.update {
                it.copy(
                    raceProcessorObj.isAnyRelay,
                    startList,
                    sortedRunningPersons,
                    currentPersonBib,
                    currentPersonBibM,
                    currentPersonBibFm
                )
            }

        }
    }

    /**
     * Marks the race as failed here and on the processor, stores COMPETITION_DETAILS as the last
     * screen and raises the preparation failure flag.
     */
    suspend fun processFailedRaceProcessing() {
        isFailed = true
        raceProcessorObj?.isFailed = true

        repository.setLastScreenType(DashScreenType.COMPETITION_DETAILS)

        _selectedMembersPreparationFail.value = true
    }

    /**
     * Parses the stored settings string as comma-separated KEY=value pairs. For example,
     * RACE_SPEED=2.0,SOUND_VOLUME=50 gives speed 2.0 and volume 50.0, and the missing keys get
     * their defaults written into the map. With no stored string, all four defaults are used.
     */
    suspend fun readRaceSettings() {
        val raceSettings = repository.getRaceSettings()

        if (!raceSettings.isNullOrEmpty()) {
            val raceSettingsItems: MutableMap<String, Double> = mutableMapOf();

            raceSettings.split(",").forEach { it ->
                val key_value = it.split("=")
                raceSettingsItems.put(key_value.first(), key_value.last().toDouble())
            }

            _race_settings.value = raceSettingsItems;

            if (raceSettingsItems.containsKey("RACE_SPEED") && raceSettingsItems["RACE_SPEED"] != null) {
                sleep_decrease = raceSettingsItems["RACE_SPEED"]!!
            } else {
                sleep_decrease = 1.0
                _race_settings.update {
                    it.toMutableMap().apply {
                        this["RACE_SPEED"] = sleep_decrease
                    }
                }
            }

            // The stored detail level is applied only when a processor exists; otherwise
            // priority_increase keeps its previous value.
            raceProcessorObj?.let {
                if (raceSettingsItems.containsKey("RACE_DETAIL_LEVEL") && raceSettingsItems["RACE_DETAIL_LEVEL"] != null) {
                    priority_increase = raceSettingsItems["RACE_DETAIL_LEVEL"]!!

                    it.priority_increase = priority_increase
                } else {
                    priority_increase = 1.0
                    it.priority_increase = priority_increase

                    _race_settings.update {
                        it.toMutableMap().apply {
                            this["RACE_DETAIL_LEVEL"] = priority_increase
                        }
                    }
                }
            }

            if (raceSettingsItems.containsKey("RACE_AUTO_CLOSE_PERSON_CARD") && raceSettingsItems["RACE_AUTO_CLOSE_PERSON_CARD"] != null) {
                auto_close_delay = raceSettingsItems["RACE_AUTO_CLOSE_PERSON_CARD"]!!
            } else {
                auto_close_delay = 70.0
                _race_settings.update {
                    it.toMutableMap().apply {
                        this["RACE_AUTO_CLOSE_PERSON_CARD"] = auto_close_delay
                    }
                }
            }

            if (raceSettingsItems.containsKey("SOUND_VOLUME") && raceSettingsItems["SOUND_VOLUME"] != null) {
                sound_volume = raceSettingsItems["SOUND_VOLUME"]!!
            } else {
                sound_volume = 70.0
                _race_settings.update {
                    it.toMutableMap().apply {
                        this["SOUND_VOLUME"] = sound_volume
                    }
                }
            }
        } else {
            _race_settings.value = mapOf(
                "RACE_SPEED" to 1.0,
                "RACE_DETAIL_LEVEL" to 1.0,
                "RACE_AUTO_CLOSE_PERSON_CARD" to 70.0,
                "SOUND_VOLUME" to 70.0
            )

            sleep_decrease = 1.0
            priority_increase = 1.0
            auto_close_delay = 70.0
            sound_volume = 70.0

            raceProcessorObj?.priority_increase = priority_increase
        }

    }

    /**
     * Stores the race time. Once it is within 15 s of max_collected_time and collection has not
     * reached the pause time, it starts collecting the next window of up to 60 s. For example,
     * with 120 collected and pause at 500, race time 106 starts collection from 120 to 180.
     */
    fun updateRaceTimeAndCollectEvents(raceTimeValue: Double) {

        this.raceTimeValue = raceTimeValue

        raceProcessorObj?.let { raceProcessorObj ->
            // Collect the next events ahead of the current race time
            if (raceTimeValue >= this.max_collected_time - 15 && this.max_collected_time < raceProcessorObj.raceData.pauseCurrentTime) {
                collectNextEvents(
                    currentCheckTime = this.max_collected_time,
                    raceTimeValue = min(
                        this.max_collected_time + 60,
                        raceProcessorObj.raceData.pauseCurrentTime
                    )
                )
            }
        }
    }

    /**
     * Runs sprintIncreasingAction on the default dispatcher; currentMainEvent and
     * currentRunningPersonTableItem must be set or !! throws.
     */
    suspend fun increasingTimeSprint() {
        withContext(Dispatchers.Default) {
            raceProcessorObj?.let { raceProcessorObj ->
                sprintIncreasingAction(
                    raceType,
                    currentMainEvent!!,
                    currentRunningPersonTableItem!!,
                    currentShootingPriorityValue,
                    auto_close_delay,
                    shootingFinishedPersonTime,
                    priority_increase,
                    this@RaceViewModel,
                    raceProcessorObj,
                )
            }
        }
    }

    /**
     * Race processing runs as its own coroutine on the default dispatcher.
     */
    private fun launchRaceProcessing(skipRace: Boolean?) {
        Log.d("BMIII", "Try to run race processing")

        viewModelScope.launch(Dispatchers.Default) {
            // Start Processing
            raceProcessingAction(this@RaceViewModel, skipRace)
        }
    }

    fun launchUiProcessing() {
        Log.d("BMIII", "Try to run race UI processing")

        viewModelScope.launch(Dispatchers.Default) {
            // Start Processing
            return@launch uiProcessingAction(this@RaceViewModel)
        }
    }

    /**
     * Writes sound indices into the sprint state according to part type; a null part also resets
     * the correct and failed sound indices.
     */
    fun playRacePartSound(currentRacePart: RacePart?) {
        if (currentRacePart != null) {
            if (SHOOTINGS_RANGES.contains(currentRacePart.race_part_type)) {
                _sprintUiState.update { it.copy(soundStadiumShooting = 1, soundStadiumDistance = -1) }
            } else if (currentRacePart.race_part_type === RacePartType.START) {
                _sprintUiState.update { it.copy(soundStadiumShooting = -1, soundStadiumDistance = 4) }
            } else if (currentRacePart.race_part_type === RacePartType.FINISH) {
                _sprintUiState.update { it.copy(soundStadiumShooting = -1, soundStadiumDistance = 3) }
            } else {
                _sprintUiState.update { it.copy(soundStadiumShooting = -1, soundStadiumDistance = 1) }
            }
        }

        if (currentRacePart == null) {
            _sprintUiState.update {
                it.copy(
                    soundCorrectPlay = -1,
                    soundFailedPlay = -1,
                    soundStadiumShooting = 2,
                    soundStadiumDistance = 2
                )
            }
        }
    }

    fun getActiveShootingsMassStart(): List<Pair<RaceUiFullEvent, Int>> {
        return activeShootingsMassStart
    }

    fun getAllRaceParts(): StateFlow<List<RacePart>> {
        return allRaceParts
    }

    fun getCurrentTableStanding(): LiveData<List<RaceTablesPerson>> {
        return _currentTableStanding
    }

    fun getCurrent_running_person(): LiveData<TablePersonFeatures?> {
        return _current_running_person
    }

    fun getCurrent_table(): LiveData<List<RaceTablesPerson>> {
        return _current_table
    }

    fun getCurrent_table_place(): LiveData<Int> {
        return _current_table_place
    }

    /**
     * Loads current_persons for the part of currentMainEvent, up to 150 s past the given race
     * time. In a sprint, shooting start and finish events use the part whose id is one higher.
     */
    suspend fun getCurrentTablePersons(
        currentMainEvent: RaceUiFullEvent,
        raceTimeValue: Double
    ) {
        raceProcessorObj?.let {
            var targetRacePartId = currentMainEvent.race_part_id
            if (it.isSprint && arrayOf(
                    RaceEventType.SHOOT_START,
                    RaceEventType.SHOOT_FINISH
                ).contains(currentMainEvent.event_type)
            ) {
                targetRacePartId += 1
            }

            this.current_persons = repository.getPersonsForPart(
                targetRacePartId,
                raceTimeValue + 150.0
            )
        }
    }

    fun getDefaultTableTabIndex(): StateFlow<Int> {
        return defaultTableTabIndex;
    }

    fun getFullDistanceLength(): StateFlow<Double> {
        return fullDistanceLength;
    }

    fun getHelpScreenSettings(): StateFlow<Int?> {
        return helpScreenSettings;
    }

    /**
     * Reads the last no-ads time from saved state first, and from the repository only when it is
     * not there.
     */
    suspend fun getLastFailedInterAds(): Long? {
        val lastSavedTime = savedStateHandle.get<Long?>(SaveHandleConst.LAST_NO_INT_ADS_TIME.toString())

        if (lastSavedTime != null) return lastSavedTime
        else {
            return repository.getLastNoIntAdsTime();
        }
    }

    fun getMassStartUiState(): StateFlow<MassStartUiState> {
        return massStartUiState
    }

    fun getPersonCardData(): StateFlow<PersonCardUiState?> {
        return personCardData
    }

    fun getPre_last_lap_race_part(): StateFlow<List<Int>> {
        return pre_last_lap_race_part
    }

    fun getRaceName(): StateFlow<String> {
        return raceName
    }

    fun getRaceSettings(): StateFlow<Map<String, Double>> {
        return raceSettings;
    }

    fun getRaceType(): StateFlow<RaceType> {
        return raceType;
    }

    fun getRemainingTime(): StateFlow<Int> {
        return remainingTime
    }

    fun getScreenType(): StateFlow<Int> {
        return screenType;
    }

    fun getSelectedMembersPreparationFail(): StateFlow<Boolean> {
        return selectedMembersPreparationFail;
    }

    fun getSkipToTeamEvent(): StateFlow<Boolean> {
        return skipToTeamEvent;
    }

    fun getSprintUiState(): StateFlow<SprintUiState> {
        return sprintUiState
    }

    fun getStartListUiState(): StateFlow<StartListUiState> {
        return startListUiState;
    }

    fun getTableRaceParts(): StateFlow<List<RacePart>> {
        return tableRaceParts;
    }

    fun getTeamMembers(): StateFlow<PersistentList<Pair<Int, RaceTablesPerson>>> {
        return teamMembers;
    }

    fun getTeamMembersIds(): StateFlow<PersistentList<Int>> {
        return teamMembersIds;
    }

    fun gotoRace() {
        _screenType.value = 0
    }

    /**
     * gotoStanding and gotoTeam run their actions on viewModelScope's main dispatcher.
     */
    fun gotoStanding() {
        viewModelScope.launch {
            gotoStandingAction(this@RaceViewModel)
        }
    }

    fun gotoTeam() {
        viewModelScope.launch {
            gotoTeamAction(this@RaceViewModel)
        }
    }

    fun get_isLoading(): MutableStateFlow<Boolean> {
        return _isLoading;
    }

    fun get_screenType(): MutableStateFlow<Int> {
        return _screenType;
    }

    fun get_selectedMembersPreparationFail(): MutableStateFlow<Boolean> {
        return _selectedMembersPreparationFail;
    }

    /**
     * The mass start counterpart of increasingTimeSprint, with the same !! requirements.
     */
    suspend fun increasingTimeMassStart() {
        withContext(Dispatchers.Default) {
            raceProcessorObj?.let { raceProcessorObj ->
                massStartIncreasingAction(
                    raceType,
                    currentMainEvent!!,
                    currentRunningPersonTableItem!!,
                    currentShootingPriorityValue,
                    auto_close_delay,
                    shootingFinishedPersonTime,
                    priority_increase,
                    this@RaceViewModel,
                    raceProcessorObj,
                )
            }
        }
    }

    /**
     * The skip flag is saved before preparation starts, in the same coroutine, so that order
     * holds.
     */
    fun launchRunPreparation(skipRace: Boolean?) {
        viewModelScope.launch {
            setSkipRace(skipRace)
            runPreparation(skipRace)
        }
    }

    fun onGotoNextTeamEvent() {
        _skipToTeamEvent.value = true
    }

    /**
     * Switches to the race screen and starts UI processing.
     */
    fun onGotoRace() {
        _screenType.value = 0
        runRace()
    }

    fun onGotoStartList() {
        _screenType.value = 5
    }

    fun onHelpShown(screenIndex: HelpScreenIndex) {
        viewModelScope.launch(Dispatchers.IO) {
            helpShownAction(
                repository = repository,
                raceViewModelStateHandle = savedStateHandle,
                screenIndex
            )
        }
    }

    /**
     * The time goes into saved state synchronously, so getLastFailedInterAds sees it before the IO
     * write completes.
     */
    fun onNoAvailableIntAds() {
        val timeNow = System.currentTimeMillis()

        savedStateHandle[SaveHandleConst.LAST_NO_INT_ADS_TIME.toString()] = timeNow

        viewModelScope.launch(Dispatchers.IO) {
            noIntAdsAction(
                repository = repository,
                timeNow = timeNow
            )
        }
    }

    fun onShowSettings() {
        _screenType.value = 3
    }

    fun onUpdateCurrentShootingPrioritySettings(value: Double) {
        currentShootingPriorityValue = value;
    }

    /**
     * Replaces all four settings, using defaults for nulls, updates the fields at once, persists
     * them on IO, publishes the map and returns to the race screen.
     */
    fun onSaveRaceSettings(
        raceSpeed: Double?,
        raceDetails: Double?,
        autoClose: Double?,
        soundVolume: Double?
    ) {
        val newSettings = _race_settings.value.toMutableMap().apply {
            this["RACE_SPEED"] = raceSpeed ?: 1.0
            this["RACE_DETAIL_LEVEL"] = raceDetails ?: 1.0
            this["RACE_AUTO_CLOSE_PERSON_CARD"] = autoClose ?: 70.0
            this["SOUND_VOLUME"] = soundVolume ?: 70.0
        }

        sleep_decrease = raceSpeed ?: 1.0
        priority_increase = raceDetails ?: 1.0
        auto_close_delay = autoClose ?: 70.0
        sound_volume = soundVolume ?: 70.0

        viewModelScope.launch(Dispatchers.IO) {
            saveRaceSettingsAction(repository, newSettings)
        }

        _race_settings.value = newSettings.toMap()

        _screenType.value = 0
    }

    /**
     * After this, methods that need the processor return without doing anything.
     */
    fun resetRaceProcessor() {
        raceProcessorObj = null
    }

    /**
     * Resets sound indices in the mass start state when the processor reports isMassPursuitRelay,
     * and in the sprint state otherwise.
     */
    fun resetSounds() {
        raceProcessorObj?.let { raceProcessor ->
            if (raceProcessor.isMassPursuitRelay) {
                _massStartUiState.update {
                    it.copy(
                        soundCorrectPlay = -1,
                        soundFailedPlay = -1,
                        soundPlay = -1,
                        soundStadiumShooting = 2,
                        soundStadiumDistance = 2
                    )
                }
            } else {
                _sprintUiState.update {
                    it.copy(
                        soundCorrectPlay = -1,
                        soundFailedPlay = -1,
                        soundStadiumShooting = 2,
                        soundStadiumDistance = 2
                    )
                }
            }
        }
    }

    /**
     * Blocks the calling thread with runBlocking until the restore check finishes; when it reports
     * true, nothing more is done. Otherwise, the two restore actions start as separate coroutines
     * on the default dispatcher with no order between them. The second one receives the race time,
     * max_collected_time and main event as values taken now.
     */
    fun restoreRace() {
        raceProcessingTimeStarted = 0;
        // This local shadows the field that was reset just above.
        val raceProcessingTimeStarted = runBlocking {
            isRaceRestoredActionCheck(
                raceProcessorObj,
                savedStateHandle
            )
        }
        if (raceProcessingTimeStarted) return

        viewModelScope.launch(Dispatchers.Default) {
            restoreRaceFirstAction(
                raceType,
                _allRaceParts,
                _tableRaceParts,
                _fullDistanceLength,
                _team_members_ids,
                _is_race_finishing,
                _is_race_finished,
                _skip_race,
                savedStateHandle,
                raceProcessorObj,
                _massStartUiState,
                _sprintUiState
            )
        }

        viewModelScope.launch(Dispatchers.Default) {
            restoreRaceSecondAction(
                raceTimeValue,
                currentMainEvent,
                currentRunningPersonTableItem,
                max_collected_time,
                this@RaceViewModel,
                raceProcessorObj,
            )
        }
    }

    /**
     * Resets the finish and skip flags, shows loading and starts race processing.
     */
    fun runPreparation(skipRace: Boolean?) {
        _skip_race.value = skipRace ?: false
        _is_race_finishing.value = false
        _is_race_finished.value = false
        _isLoading.value = true
        // reset race processing time started
        raceProcessingTimeStarted = 0;

        launchRaceProcessing(skipRace)
    }

    /**
     * Begins with an empty list of active mass start shootings before UI processing starts.
     */
    fun runRace() {
        Log.d("BMII", "runRace")
        isRaceUiProcessing = true
        this.activeShootingsMassStart = ArrayList<Pair<RaceUiFullEvent, Int>>()

        // Run UI process
        launchUiProcessing()
    }

    fun setActiveShootingsMassStart(activeShootingsMassStart: List<Pair<RaceUiFullEvent, Int>>) {
        this.activeShootingsMassStart = activeShootingsMassStart
    }

    fun setCurrentDashScreen(screenType: DashScreenType) {
        viewModelScope.launch(Dispatchers.IO) {
            setDashScreenAction(repository, screenType)
        }
    }

    suspend fun setSkipRace(skipRace: Boolean?) {
        repository.setSkipRace(skipRace == true)
    }

    fun setSkipToTeamEvent(skipToTeamEvent: StateFlow<Boolean>) {
        this.skipToTeamEvent = skipToTeamEvent;
    }

    /**
     * Shows in the standing table only the persons whose race part has order_num equal to tabIdx,
     * dropping repeats of the same part and runner; for example, tab 2 keeps rows of parts with
     * order_num 2. postValue lets this run off the main thread.
     */
    fun switchToTableTab(tabIdx: Int) {
        raceProcessorObj?.let { raceProcessorObj ->
            val indexRaceParts: MutableList<RaceTablesPerson> = ArrayList()
            for (racePerson in allTableStanding) {
                val racePart: RacePart? = Utils.getRacePartById(
                    racePerson.race_part_id,
                    raceProcessorObj.raceParts
                )
                if (racePart != null && racePart.order_num == tabIdx) {
                    indexRaceParts.add(racePerson)
                }
            }
            _defaultTableTabIndex.value = tabIdx

            val sortedRaceParts: MutableList<RaceTablesPerson> = ArrayList()
            val uniqueRuntimePersons: HashSet<String> = HashSet()

            for (item in indexRaceParts) {
                val generatedKey =
                    item.race_part_id.toString() + " " + item.running_person_id.toString()

                if (uniqueRuntimePersons.add(generatedKey)) {
                    // Item was successfully added (not a duplicate)
                    sortedRaceParts.add(item)
                }
            }

            _currentTableStanding.postValue(sortedRaceParts)
        }
    }

    /**
     * Runs updateAfterFinishAction on viewModelScope, passing the processor, postAction and
     * mutexUpdateAfterFinish.
     */
    fun updateAfterFinishRace(postAction: () -> Unit) {
        viewModelScope.launch {
            updateAfterFinishAction(repository, raceProcessorObj, postAction, mutexUpdateAfterFinish)
        }
    }
}

private const val EVENT_SLEEP: Long = 70

private const val IDLE_SLEEP: Long = 2

private const val UI_TIME_STEP: Double = 0.3
