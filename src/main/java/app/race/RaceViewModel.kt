/*
 * Replays a stored race for the screen by turning timed race events from the repository into UI
 * state. startRace loads settings and the active or next race and wraps it in a RaceSimulation,
 * then loads the starting persons and rankings before launching the UI loop. advanceTime keeps a
 * queue of pending events filled in 60-unit windows ahead of currentTime. The loop polls that
 * queue and updates either raceState, for mass-start-like races, or timingState, for the others,
 * and records finishers. The loop runs until endRace sets isRaceFinished, and finishCompetition
 * then moves the app to the competition details screen.
 */
package app.race

import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dao.RaceRepository
import app.data.RaceTablesPerson
import app.data.RaceUiFullEvent
import app.data.RunningPersonTeam
import app.data.TablePerson
import app.enums.Gender
import app.enums.RacePartGroups
import app.enums.RacePartType
import app.enums.RaceType
import app.enums.Screen
import app.model.Country
import app.model.Race
import app.model.RacePart
import app.race.pause.PersonCardUiState
import app.race2.RaceSimulation
import com.lannovo.biathlonheadcoach.data.enums.RaceEventType
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.math.min

/**
 * Uses the SavedStateHandle for values kept across process recreation and the repository for every
 * race, person, standings and settings query.
 */
class RaceViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val repository: RaceRepository
) : ViewModel() {


    /**
     * Simulation time last reached by the UI loop. Only advanceTime writes it, and the preload
     * checks and person queries read it.
     */
    var currentTime: Double = 0.0
    var raceIndex = 0
    var isActive = false
    var isRunning = false
    var targetSpeed = 0.0
    var raceInfo: TablePerson? = null
    var currentEvent: RaceUiFullEvent? = null
    /**
     * Persons snapshot loaded by loadPersons for the current event's part. calculateGap uses it
     * for positions and leaders, and addFinishedPerson looks finishers up in it first.
     */
    var persons: List<RaceTablesPerson> = ArrayList()
    var selectedDistance: Double? = null
    /**
     * Leader result cached by calculateGap, so the gap can be recomputed on every event without
     * rebuilding the leader map.
     */
    var leaderTime = 0.0

    // Simulation time from which the shown leader list has to be recalculated
    var nextFinishTime = 0.0

    /**
     * These four mirror settingsFlow and are set by loadRaceSettings. When a value is missing they
     * fall back to 1.0, 1.0, 70 and 70.
     */
    var raceSpeed: Double = 1.0
    var raceDetailLevel: Double = 1.0
    var soundVolume: Double = 70.0
    /**
     * A value of 70 or more means the person card gets no countdown; see startAutoCloseTimer.
     */
    var autoCloseSeconds: Double = 70.0

    /**
     * Holds the defaults until loadRaceSettings replaces the whole map with the parsed one and
     * then re-adds any missing key.
     */
    private val settingsFlow = MutableStateFlow(
        mapOf(
            "RACE_SPEED" to 1.0,
            "RACE_DETAIL_LEVEL" to 1.0,
            "RACE_AUTO_CLOSE_PERSON_CARD" to 70.0,
            "SOUND_VOLUME" to 70.0
        )
    )

    val settings: StateFlow<Map<String, Double>> =
        settingsFlow.asStateFlow()

    /**
     * Stays null until startRace finds a race. Most methods below return early while it is null.
     */
    private var currentRace: RaceSimulation? = null
    var competitionFinished = false
    var isRaceStarted = false
    /**
     * Written from an IO coroutine in endRace and read by the UI loop on Dispatchers.Default, so
     * the write has to be visible across threads.
     */
    @Volatile
    var isRaceFinished = false

    private val _isBusy = MutableStateFlow(false)
    val isBusyState = _isBusy.asStateFlow()

    private val _isReady = MutableStateFlow(true)
    val isReadyState = _isReady.asStateFlow()
    private val _raceType = MutableStateFlow(
        RaceType.MASS_START
    )
    val raceTypeState: StateFlow<RaceType> = _raceType.asStateFlow()

    /**
     * processLock serializes startRace setup and loadLock serializes loadRaceRound. uiLock is held
     * for the whole UI loop, so a second loop waits until the first one has ended.
     */
    private val processLock = Mutex()
    private val loadLock = Mutex()
    val uiLock = Mutex()
    private val timerLock = Mutex()
    private val stateLock = Mutex()
    private val finishLock = Mutex()

    private val refreshLock = Mutex()
    /**
     * After the loop ends it waits delayMs before calling finishCompetition. While the queue is
     * empty it sleeps stepDelayMs between polls.
     */
    private var lastRefreshMs: Long = 50
    private val delayMs: Long = 3000
    private val stepDelayMs: Long = 500

    fun getEventListOrEmpty(): List<Any> {
        return eventList
    }

    /**
     * Closes the person card. The auto-close timer's onFinish also calls this.
     */
    fun clearSelectedPerson() {
        _selectedPersonState.update { null }
        isCardOpen = false
    }

    /**
     * A value in the saved state wins. The repository is asked only when that key is absent.
     */
    suspend fun getLastNoIntAdsTime(): Long? {
        val savedTime = savedStateHandle.get<Long>("LAST_NO_INT_ADS_TIME")
        if (savedTime != null) {
            return savedTime
        }
        return repository.getLastNoIntAdsRequest()
    }

    fun isCompetitionFinished(): Boolean {
        return competitionFinished
    }

    /**
     * Filled by loadEventRange on the IO dispatcher and drained by the UI loop on Default, which
     * is why it uses a concurrent queue.
     */
    private var pendingEvents =
        ConcurrentLinkedQueue<RaceUiFullEvent>()

    var timingList: ArrayList<RaceTablesPerson> =
        arrayListOf()

    private val loadedResults =
        ConcurrentLinkedQueue<RaceTablesPerson>()

    /**
     * Pairs of computed position and person. addFinishedPerson caps it at 12 entries by dropping
     * the oldest, and a reset start clears it.
     */
    val finishedPersons =
        ConcurrentLinkedQueue<Pair<Int, RaceTablesPerson>>()

    private val _timingStateFlow = MutableStateFlow(
        RaceViewState(0.0, null, 0, 0, persistentListOf(), false, GapState(), null, -1, -1, -1, -1)
    )
    val timingState: StateFlow<RaceViewState> = _timingStateFlow.asStateFlow()

    private val _raceStateFlow = MutableStateFlow(
        RaceUiState2(
            0.0, null, null, GapState(), false, persistentListOf(), persistentListOf(), 0,
            -1, -1, -1, -1, -1, persistentListOf()
        )
    )
    val raceState = _raceStateFlow.asStateFlow()

    private val _rankingFlow = MutableStateFlow(SprintUiState(false, 0, 0, emptyList(), 0, emptyList()))
    val ranking = _rankingFlow.asStateFlow()

    val selectedEvent = MutableLiveData<RaceUiFullEvent?>(null)
    val selectedTeamId = MutableLiveData(0)
    val personListLive = MutableLiveData<List<Any>>(ArrayList())
    private val _selectedList = MutableStateFlow<List<Any>>(emptyList())
    val selectedListFlow: StateFlow<List<Any>> =
        _selectedList.asStateFlow()

    /**
     * Upper bound of the event window already loaded. Starting at -20 means the first preload asks
     * for events from -20 upward.
     */
    var minTime = -20.0
    var raceEvents: List<Any> = ArrayList()
    val eventListLive = MutableLiveData<List<Any>>(ArrayList())

    private val _lapCount = MutableStateFlow(4)
    val lapCount: StateFlow<Int> = _lapCount.asStateFlow()

    private val _selectedTab = MutableStateFlow(0)
    val selectedTabFlow: StateFlow<Int> = _selectedTab.asStateFlow()

    private val _teams = MutableStateFlow<List<Any>>(emptyList())
    val teams: StateFlow<List<Any>> = _teams.asStateFlow()

    private val _results = MutableStateFlow<List<Any>>(emptyList())
    val results: StateFlow<List<Any>> = _results.asStateFlow()

    private val _selectedPerson = MutableStateFlow<PersistentList<Any>>(persistentListOf())
    val selectedPerson: StateFlow<PersistentList<Any>> = _selectedPerson.asStateFlow()

    private val _zoom = MutableStateFlow(15.0)
    val zoom: StateFlow<Double> = _zoom.asStateFlow()

    private val _focusedPerson = MutableStateFlow<PersistentList<Any>>(persistentListOf())
    val focusedPerson: StateFlow<PersistentList<Any>> = _focusedPerson.asStateFlow()

    private val _isPaused = MutableStateFlow(false)
    val isPaused: StateFlow<Boolean> = _isPaused.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isSound = MutableStateFlow(false)
    val isSound: StateFlow<Boolean> = _isSound.asStateFlow()

    private val _isMute = MutableStateFlow(false)
    val isMute: StateFlow<Boolean> = _isMute.asStateFlow()

    private var eventList: List<Any> = ArrayList()

    private val _raceTitle = MutableStateFlow("Race")
    val raceTitle: StateFlow<String> = _raceTitle.asStateFlow()

    /**
     * Read live from the saved state. It stays null until something stores that key.
     */
    val helpScreenSettings: StateFlow<Boolean?> = savedStateHandle.getStateFlow("HELP_SCREEN_SETTINGS", null)

    private val _cardCountdown = MutableStateFlow(0)
    val cardCountdown: StateFlow<Int> = _cardCountdown.asStateFlow()

    private val _isCompetitionLoaded = MutableStateFlow(false)
    val isCompetitionLoadedState = _isCompetitionLoaded.asStateFlow()

    private val _selectedPersonState = MutableStateFlow<PersonCardUiState?>(null)
    val selectedPersonStateFlow: StateFlow<PersonCardUiState?> =
        _selectedPersonState.asStateFlow()

    private val _isRaceEnded = MutableStateFlow(false)
    val isRaceEndedState = _isRaceEnded.asStateFlow()

    private val _isResultsShown = MutableStateFlow(false)
    val isResultsShownState = _isResultsShown.asStateFlow()

    /**
     * Repository errors are replaced by a single null. The upstream is collected only while
     * subscribed and stops 5 seconds after the last subscriber leaves.
     */
    val teamCountry = repository.observeTeamCountry()
        .catch { emit(null) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = null
        )

    private val _standings = MutableStateFlow<List<Any>>(emptyList())
    val standings: StateFlow<List<Any>> = _standings.asStateFlow()

    private val _rankings = MutableStateFlow<List<Any>>(emptyList())
    val rankings: StateFlow<List<Any>> = _rankings.asStateFlow()

    private val _medals = MutableStateFlow(false)
    val medals: StateFlow<Boolean> = _medals.asStateFlow()

    private val _menFixes = MutableStateFlow(false)
    val menFixes: StateFlow<Boolean> = _menFixes.asStateFlow()

    private val _womenFixes = MutableStateFlow(false)
    val womenFixes: StateFlow<Boolean> = _womenFixes.asStateFlow()

    private val _winner = MutableStateFlow<String?>(null)
    val winner: StateFlow<String?> = _winner.asStateFlow()

    /**
     * Non-null while a countdown runs. The UI loop checks for null so that it never starts a
     * second countdown.
     */
    private var autoCloseTimer: CountDownTimer? = null

    /**
     * Keeps preload coroutines from overlapping. advanceTime sets it, and the finally block in the
     * launched preload clears it even on failure.
     */
    @Volatile
    private var isPreloading = false

    var isCardOpen = false

    /**
     * Resets the screen flags synchronously. The rest runs on Default: under processLock it reads
     * settings, then picks the race and builds the simulation, then loads the persons. The UI loop
     * is launched only after that lock is released.
     */
    fun startRace(reset: Boolean?) {
        // Sound is on only when reset is exactly true; null counts as false.
        _isSound.update { reset == true }
        _isLoading.update { false }
        _isPaused.update { false }
        _isRaceEnded.update { false }
        _isResultsShown.update { false }
        _isReady.update { true }
        raceIndex = 0
        Log.d("BMIII", "Try to run race processing")
        viewModelScope.launch(Dispatchers.Default) {
            processLock.withLock {
                loadRaceSettings()
                val race = loadCurrentRace()
                if (race != null) {
                    currentRace = RaceSimulation(race, repository, reset == true)
                    updateSelectedParts(race)
                }
                if (reset == true) {
                    // On a reset, finishers from an earlier run are dropped so that
                    // addFinishedPerson starts from an empty list.
                    finishedPersons.clear()
                }
                loadRunningPersons()
                isRaceStarted = true
            }
            startRaceUiProcessing()
        }
    }

    /**
     * isReady is true while the round's persons load and false afterwards. The update happens
     * outside loadLock, once loading has finished.
     */
    fun loadRaceRound(round: Int) {
        _isReady.update { true }
        viewModelScope.launch(Dispatchers.IO) {
            loadLock.withLock {
                raceIndex = round
                loadRunningPersons()
            }
            _isReady.update { false }
        }
    }

    /**
     * _isRaceEnded flips at once, while isRaceFinished is set asynchronously. The UI loop notices
     * it at its next check, then waits delayMs and calls finishCompetition.
     */
    fun endRace() {
        viewModelScope.launch(Dispatchers.IO) {
            finishLock.withLock {
                isRaceFinished = true
            }
        }
        _isRaceEnded.update { true }
    }

    fun completeCompetition() {
        viewModelScope.launch {
            finishCompetition()
        }
    }

    /**
     * Clears the selection indices to -1 and sets both views to 2 on whichever state flow matches
     * the race layout.
     */
    fun resetViews() {
        val race = currentRace ?: return
        if (race.isMassStartLike()) {
            _raceStateFlow.update {
                it.copy(selectedIndex = -1, leftIndex = -1, rightIndex = -1, shootingView = 2, trackView = 2)
            }
        } else {
            _timingStateFlow.update {
                it.copy(leftIndex = -1, rightIndex = -1, shootingView = 2, trackView = 2)
            }
        }
    }

    /**
     * personTime is the person's race time carried forward to the given time. For example, with
     * simTime 100, raceTime 80 and time 105 it is 85. With three results and a leader at 60,
     * position is 4, gap is 25 and showGap is true. The gap is hidden for position 1 or when the
     * leader result is below 1.0.
     */
    fun calculateRaceGap(event: RaceUiFullEvent, time: Double): GapState {
        val state = _raceStateFlow.value
        val gapState = state.gapState
        val personTime = time - event.simTime + event.raceTime
        val stateResults = state.results
        // The person is placed right after everyone already listed in results.
        val position = stateResults.size + 1
        val base = if (event != state.event || position != state.gapState.position) {
            gapState.copy(position = position)
        } else {
            gapState
        }
        val leaderResult = if (stateResults.size > 0) stateResults[0].result else 0.0
        return base.copy(gap = personTime - leaderResult, showGap = !(leaderResult < 1.0) && position != 1)
    }

    /**
     * Each pass either takes one event, moves time to it and updates state, or sleeps when the
     * queue is empty. The uiLock keeps a second start from running a parallel loop.
     */
    private fun startRaceUiProcessing() {
        Log.d("BMIII", "Try to run race UI processing")
        viewModelScope.launch(Dispatchers.Default) {
            uiLock.withLock {
                while (!isRaceFinished) {
                    val event = pendingEvents.poll()
                    if (event == null) {
                        // Time does not move here, but the call still lets advanceTime start the
                        // next preload.
                        advanceTime(currentTime)
                        delay(stepDelayMs)
                        continue
                    }
                    currentEvent = event
                    // Time is advanced first so that loadPersons and the state updates below all
                    // see the event's time as currentTime.
                    advanceTime(event.simTime)
                    loadPersons(event, currentTime)
                    // Without a simulation the event is already consumed and simply skipped.
                    val race = currentRace ?: continue
                    val part = updateRaceState(event, currentTime)
                    if (!race.isMassStartLike()) {
                        // Passing 0 misses means no penalty time is added to personTime.
                        val gap = calculateGap(event, currentTime, 0)
                        _timingStateFlow.update { it.copy(event = event, gapState = gap) }
                        updateTimingView(part)
                    }
                    if (part?.type == RacePartType.FINISH) {
                        addFinishedPerson(event)
                    }
                    // CountDownTimer needs a thread with a Looper, so it is created on the main
                    // dispatcher.
                    if (isCardOpen && autoCloseTimer == null) {
                        withContext(Dispatchers.Main) {
                            startAutoCloseTimer()
                        }
                    }
                }
                delay(delayMs)
                finishCompetition()
            }
        }
    }

    /**
     * The first active race state points to a race part, and that part gives the race. When no
     * state is active, the next race is used.
     */
    private suspend fun loadCurrentRace(): Race? {
        val progress = repository.getActiveRaceStates().firstOrNull()
            ?: return repository.getNextRace()
        val part = repository.getRacePart(progress.racePartId)
        return repository.getRace(part.raceId)
    }

    /**
     * Picks the part ids to preselect. last and the other selectors throw NoSuchElementException
     * if the simulation has no matching part, and ordinals outside 0 to 7 throw.
     */
    private fun updateSelectedParts(race: Race) {
        val simulation = currentRace ?: return
        // Branches follow the declaration order of RaceType
        val partIds: List<Int> = when (race.type.ordinal) {
            0, 7 -> listOf(simulation.parts().last { it.type == RacePartType.SHOOTING_STAND2 }.id)
            1 -> listOf(simulation.parts().last { it.type == RacePartType.PENALTY_LOOP2 }.id)
            2, 3 -> listOf(simulation.parts().last { it.type == RacePartType.PENALTY_LOOP4 }.id)
            4, 5 -> simulation.parts().filter { it.type == RacePartType.PENALTY_LOOP2 }.map { it.id }
            6 -> listOf(simulation.parts().last { it.type == RacePartType.PENALTY_LOOP2 && it.lap == 3 }.id)
            else -> throw NoWhenBranchMatchedException()
        }
        _selectedList.update { partIds }
    }

    /**
     * Marks the competition and the simulation finished before switching the screen. After that,
     * the loaded flag tells observers to leave.
     */
    private suspend fun finishCompetition() {
        competitionFinished = true
        currentRace?.isFinished = true
        repository.setScreen(Screen.COMPETITION_DETAILS)
        _isCompetitionLoaded.update { true }
    }

    /**
     * Expects "KEY=value" pairs separated by commas. For example, "RACE_SPEED=2.0,SOUND_VOLUME=40"
     * gives raceSpeed 2.0 and soundVolume 40, and the other two keys are re-added with their
     * defaults. A value that is not a number throws NumberFormatException.
     */
    private suspend fun loadRaceSettings() {
        val rawSettings = repository.getRaceSettings()
        if (!rawSettings.isNullOrEmpty()) {
            val loadedSettings = rawSettings.split(',')
                .map { it.split("=") }
                .associate { it.first() to it.last().toDouble() }
            // The parsed map replaces the defaults entirely, which is why each missing key below
            // is put back individually.
            settingsFlow.update { loadedSettings }

            if (loadedSettings.containsKey("RACE_SPEED") && loadedSettings["RACE_SPEED"] != null) {
                raceSpeed = loadedSettings["RACE_SPEED"]!!
            } else {
                raceSpeed = 1.0
                val newMap = settingsFlow.value.toMutableMap()
                newMap["RACE_SPEED"] = raceSpeed
                settingsFlow.update { newMap.toMap() }
            }

            // The detail level is stored on the simulation, so this step applies only once a race
            // exists.
            val race = currentRace
            if (race != null) {
                if (loadedSettings.containsKey("RACE_DETAIL_LEVEL") && loadedSettings["RACE_DETAIL_LEVEL"] != null) {
                    raceDetailLevel = loadedSettings["RACE_DETAIL_LEVEL"]!!
                    race.detailLevel = raceDetailLevel
                } else {
                    raceDetailLevel = 1.0
                    race.detailLevel = 1.0
                    val newMap = settingsFlow.value.toMutableMap()
                    newMap["RACE_DETAIL_LEVEL"] = raceDetailLevel
                    settingsFlow.update { newMap.toMap() }
                }
            }

            if (loadedSettings.containsKey("RACE_AUTO_CLOSE_PERSON_CARD") &&
                loadedSettings["RACE_AUTO_CLOSE_PERSON_CARD"] != null
            ) {
                autoCloseSeconds = loadedSettings["RACE_AUTO_CLOSE_PERSON_CARD"]!!
            } else {
                autoCloseSeconds = 70.0
                val newMap = settingsFlow.value.toMutableMap()
                newMap["RACE_AUTO_CLOSE_PERSON_CARD"] = autoCloseSeconds
                settingsFlow.update { newMap.toMap() }
            }

            if (loadedSettings.containsKey("SOUND_VOLUME") && loadedSettings["SOUND_VOLUME"] != null) {
                soundVolume = loadedSettings["SOUND_VOLUME"]!!
            } else {
                soundVolume = 70.0
                val newMap = settingsFlow.value.toMutableMap()
                newMap["SOUND_VOLUME"] = soundVolume
                settingsFlow.update { newMap.toMap() }
            }
        } else {
            settingsFlow.update {
                mapOf(
                    "RACE_SPEED" to 1.0,
                    "RACE_DETAIL_LEVEL" to 1.0,
                    "RACE_AUTO_CLOSE_PERSON_CARD" to 70.0,
                    "SOUND_VOLUME" to 70.0
                )
            }
            raceSpeed = 1.0
            raceDetailLevel = 1.0
            autoCloseSeconds = 70.0
            soundVolume = 70.0
            currentRace?.detailLevel = 1.0
        }
    }

    /**
     * For mass starts, shooting start and finish events load persons of the following part. The
     * query looks 150 time units past the given time.
     */
    private suspend fun loadPersons(event: RaceUiFullEvent, time: Double) {
        val race = currentRace ?: return
        val nextPart = race.isMassStart() &&
            event.type in arrayOf(RaceEventType.SHOOT_START, RaceEventType.SHOOT_FINISH)
        val partId = if (nextPart) event.racePartId + 1 else event.racePartId
        persons = repository.getPersonsAtTime(partId, time + 150.0)
    }

    /**
     * A SHOOT_START event is shown on the following part. Only DISTANCE_POINT events recompute the
     * gap; the others keep the previous gapState.
     */
    private suspend fun updateRaceState(event: RaceUiFullEvent?, time: Double): RacePart? {
        val state = _raceStateFlow.value
        val race = currentRace
        if (race == null || event == null) {
            return null
        }
        val partId = if (event.type in arrayOf(RaceEventType.SHOOT_START)) event.racePartId + 1 else event.racePartId
        val part = race.parts().firstOrNull { it.id == partId }
        var gapState: GapState? = null
        if (event.type in arrayOf(RaceEventType.DISTANCE_POINT)) {
            gapState = calculateRaceGap(event, time)
        }
        val shownPart = state.racePart
        // Results are reloaded only when the shown part changes. They are deduplicated by part and
        // person id so that repeated rows do not show twice.
        if (part != null && (shownPart == null || part.id != shownPart.id)) {
            // currentTime equals time here, because the UI loop advances time before calling this.
            val loaded = repository.getPersonsAtTime(part.id, currentTime)
            _raceStateFlow.update {
                val unique = loaded.distinctBy { person -> "${person.race_part_id} ${person.person_id}" }
                it.copy(
                    time = time,
                    event = event,
                    racePart = part,
                    gapState = gapState ?: it.gapState,
                    results = unique.toImmutableList(),
                    rank = event.rank
                )
            }
        } else {
            _raceStateFlow.update {
                it.copy(time = time, event = event, gapState = gapState ?: it.gapState, rank = event.rank)
            }
        }
        if (part != null) {
            // Shooting parts set shootingView to index % 2 and trackView to -1, and FINISH shows
            // trackView 3. Other parts alternate trackView by index, so index 3 gives 1.
            _raceStateFlow.update {
                val isShooting = RacePartGroups.shootingParts.contains(part.type)
                var shootingView = -1
                val trackView = if (isShooting) -1 else if (part.type == RacePartType.FINISH) 3 else part.index % 2
                if (RacePartGroups.shootingParts.contains(part.type)) {
                    shootingView = part.index % 2
                }
                it.copy(shootingView = shootingView, trackView = trackView)
            }
        }
        return part
    }

    /**
     * Looks the finisher up in persons first. If the finisher is not there, it queries the part
     * just after the event's endTime.
     */
    private suspend fun addFinishedPerson(event: RaceUiFullEvent) {
        var list = persons
        var finished = list.firstOrNull { it.person_id == event.personId && it.race_part_id == event.racePartId }
        if (finished == null) {
            list = repository.getPersonsAtTime(event.racePartId, event.endTime + 1.0)
            finished = list.firstOrNull { it.person_id == event.personId && it.race_part_id == event.racePartId }
        }
        val person = finished
        if (person != null) {
            // A person is recorded at most once per part.
            val existing = finishedPersons.firstOrNull {
                it.second.race_part_id == person.race_part_id && it.second.person_id == person.person_id
            }
            if (existing != null) {
                Log.d("BMII", "Item already exists")
                return
            }
            // Results are compared in truncated tenths, so 61.23 and 61.27 both become 612 and do
            // not outrank each other. Only persons who also finished earlier count.
            val position = list.count {
                (it.result * 10).toInt() < (person.result * 10).toInt() &&
                    it.time < person.time &&
                    person.person_id != it.person_id
            } + 1
            // The stored result becomes the difference to the first other person in list order
            // whose time is not later.
            val previous = list.firstOrNull { it.time <= person.time && person.person_id != it.person_id }
            var item = person
            if (previous != null) {
                item = person.copy(result = person.result - previous.result)
            }
            finishedPersons.add(Pair(position, item))
            // Keeps at most 12 entries by dropping the oldest one.
            if (finishedPersons.size > 12) {
                finishedPersons.poll()
            }
            return
        }
        Log.e("BMIII", "Could not add finished person to the list because current_persons did not contain him")
    }

    /**
     * For individual-style races each miss adds 60 time units for INDIVIDUAL and 45 otherwise. A
     * START event gets position -1. Any other event counts persons who finished earlier with a
     * smaller result, plus 1.
     */
    private fun calculateGap(event: RaceUiFullEvent, time: Double, misses: Int): GapState {
        val state = _timingStateFlow.value
        var gapState = state.gapState
        var personTime = time - event.simTime + event.raceTime
        if (currentRace?.isIndividualRace() == true) {
            personTime += (if (currentRace?.race?.type == RaceType.INDIVIDUAL) 60.0 else 45.0) * misses
        }
        val position = if (event.type == RaceEventType.START) {
            -1
        } else {
            persons.count { it.result < personTime && it.time < time } + 1
        }
        // The leader map is rebuilt only when the event changes, the position changes, or time
        // reaches the next stored finish time.
        if (event != state.event || position != state.gapState.position || time >= nextFinishTime) {
            // The keys are 1-based ranks. Rank 1 is the first entry of persons that finished
            // before time.
            val leaders = LinkedHashMap<Int, RaceTablesPerson>()
            val finished = persons.filter { it.time < time }
            if (finished.isNotEmpty()) {
                leaders[1] = finished[0]
                val behind = finished.filter { it.result > personTime && it != finished[0] }
                // With nobody slower, the last two finishers keep their places. For example, with
                // 5 finishers the keys are 4 and 5; with 1 finisher only the leader is kept.
                if (behind.isEmpty()) {
                    for (i in finished.size - 2 until finished.size) {
                        if (i >= 1) {
                            leaders[i + 1] = finished[i]
                        }
                    }
                } else {
                    // Otherwise the first two finishers slower than personTime are added under
                    // their list index plus 1.
                    for (i in 0 until 2) {
                        if (behind.size > i) {
                            var index = finished.indexOf(behind[i])
                            if (index >= 0) {
                                index++
                                leaders[index] = behind[i]
                            }
                        }
                    }
                }
            }
            // This is the earliest finish still ahead. If there is none, nextFinishTime keeps its
            // old value.
            val next = persons.sortedBy { it.time }.firstOrNull { it.time > time }
            if (next != null) {
                nextFinishTime = next.time
            }
            leaderTime = if (leaders.isEmpty()) 0.0 else leaders[1]?.result ?: 0.0
            gapState = gapState.copy(position = position, leaders = leaders.toPersistentMap())
        }
        val leader = leaderTime
        return gapState.copy(gap = personTime - leader, showGap = !(leader < 1.0) && position != 1)
    }

    /**
     * Shooting parts show shootingView 1. START, FINISH and other track parts show trackView 4, 3
     * and 1. A null part resets the indices and shows view 2 for both.
     */
    private fun updateTimingView(part: RacePart?) {
        if (part != null) {
            if (RacePartGroups.shootingParts.contains(part.type)) {
                _timingStateFlow.update { it.copy(shootingView = 1, trackView = -1) }
            } else if (part.type == RacePartType.START) {
                _timingStateFlow.update { it.copy(shootingView = -1, trackView = 4) }
            } else if (part.type == RacePartType.FINISH) {
                _timingStateFlow.update { it.copy(shootingView = -1, trackView = 3) }
            } else {
                _timingStateFlow.update { it.copy(shootingView = -1, trackView = 1) }
            }
        }
        if (part == null) {
            _timingStateFlow.update { it.copy(leftIndex = -1, rightIndex = -1, shootingView = 2, trackView = 2) }
        }
    }

    /**
     * Below 70 the card closes after the whole seconds of autoCloseSeconds; for example, 10.7
     * gives a 10000 ms countdown that ticks every second. At 70 or more no timer runs and the
     * countdown shows 70.
     */
    private fun startAutoCloseTimer() {
        if (autoCloseSeconds < 70.0) {
            autoCloseTimer = object : CountDownTimer(autoCloseSeconds.toLong() * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    _cardCountdown.update { (millisUntilFinished / 1000).toInt() }
                }

                override fun onFinish() {
                    autoCloseTimer = null
                    clearSelectedPerson()
                }
            }.start()
            return
        }
        _cardCountdown.update { 70 }
    }

    /**
     * The pending countdown is cancelled so that it cannot fire clearSelectedPerson after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        autoCloseTimer?.cancel()
        autoCloseTimer = null
        super.onCleared()
    }

    /**
     * A preload starts once time is within 15 of the loaded bound. For example, with minTime 40
     * and time 26 it loads 40 to min(100, end).
     */
    private fun advanceTime(time: Double) {
        currentTime = time
        val race = currentRace ?: return
        val loadedUntil = minTime
        if (time >= loadedUntil - 15.0 && !isPreloading) {
            val end = race.bounds.end
            if (loadedUntil < end) {
                val next = min(60.0 + loadedUntil, end)
                isPreloading = true
                viewModelScope.launch {
                    try {
                        preloadEvents(loadedUntil, next)
                    } finally {
                        isPreloading = false
                    }
                }
            }
        }
    }

    /**
     * After the first window, further 60-unit windows are loaded until the queue holds an event or
     * the bound reaches the race end. Windows are capped at lastEventTime. When no later window is
     * possible, it waits one second and checks again.
     */
    private suspend fun preloadEvents(from: Double, to: Double) {
        withContext(Dispatchers.IO) {
            loadEventRange(from, to)
        }
        val race = currentRace ?: return
        while (true) {
            if (pendingEvents.size >= 1) {
                return
            }
            val loadedUntil = minTime
            val end = race.bounds.end
            if (!(loadedUntil < end)) {
                return
            }
            val limit = min(end, race.lastEventTime)
            val next = min(minTime + 60.0, limit)
            if (next > loadedUntil) {
                withContext(Dispatchers.IO) {
                    loadEventRange(loadedUntil, next)
                }
            } else {
                delay(1000)
            }
        }
    }

    /**
     * minTime advances to the requested end even when the range holds no events, so the next
     * window starts after it.
     */
    private suspend fun loadEventRange(from: Double, to: Double) {
        val events = repository.getRaceEvents(from, to)
        pendingEvents.addAll(events)
        minTime = to
    }

    /**
     * Builds the ranking state. Persons are sorted by running-person id and then person id, and
     * relays also group them by country in first-seen order. Every person ends up in personList.
     */
    private suspend fun loadRunningPersons() {
        val race = currentRace ?: return
        val runningPersons = repository.getRunningPersons()
        val teamPersons = LinkedHashMap<Country, MutableList<RunningPersonTeam>>()
        val personList = ArrayList<RunningPersonTeam>()
        for (item in runningPersons.sortedWith(
            compareBy<RunningPersonTeam>({ it.runningPerson.id }, { it.person.person.id })
        )) {
            if (race.isRelay()) {
                val country = item.person.team.country
                if (!teamPersons.containsKey(country)) {
                    teamPersons[country] = ArrayList()
                }
                teamPersons[country]?.add(item)
            }
            if (!race.isMassStart() && !race.isIndividualRace()) {
                personList.add(item)
                continue
            }
            personList.add(item)
        }

        var cupLeaderId = 0
        var disciplineLeaderId = 0
        var secondLeaderId = 0

        // Branches follow the declaration order of RaceType
        val disciplineTypes = when (race.race.type.ordinal) {
            0, 7 -> listOf(RaceType.INDIVIDUAL, RaceType.SHORT_INDIVIDUAL)
            1 -> listOf(RaceType.SPRINT)
            2 -> listOf(RaceType.PURSUIT)
            3 -> listOf(RaceType.MASS_START)
            else -> null
        }
        // The discipline leader is the running entry of the first cup result for those
        // disciplines, and 0 when absent.
        if (disciplineTypes != null) {
            val leaders = when (race.gender()) {
                Gender.WOMEN -> repository.getWomenCupResults(disciplineTypes).first()
                else -> repository.getMenCupResults(disciplineTypes).first()
            }
            if (leaders.isNotEmpty()) {
                val leader = runningPersons.firstOrNull { it.person.person.id == leaders[0].person.person.id }
                disciplineLeaderId = leader?.runningPerson?.id ?: 0
            }
        }

        var teamList: List<Pair<Country, List<RunningPersonTeam>>> = teamPersons.toList()
        val winnerIds = repository.getLastWinnerIds()
        // Teams are ordered by their index in the first non-empty ranking. A team missing from
        // that ranking gets index -1 and sorts first.
        if (race.isRelay()) {
            if (race.isMixedRelay()) {
                val relayRanking = when (race.gender()) {
                    Gender.WOMEN -> repository.womenRelayStandings().first()
                    else -> repository.menRelayStandings().first()
                }
                if (relayRanking.isNotEmpty()) {
                    teamList = teamList.sortedBy { team -> relayRanking.indexOfFirst { it.countryId == team.first.id } }
                } else {
                    val nationsRanking = when (race.gender()) {
                        Gender.WOMEN -> repository.womenNationsStandings().first()
                        else -> repository.menNationsStandings().first()
                    }
                    if (nationsRanking.isNotEmpty()) {
                        teamList = teamList.sortedBy { team ->
                            nationsRanking.indexOfFirst { it.countryId == team.first.id }
                        }
                    } else {
                        val teamRanking = when (race.gender()) {
                            Gender.WOMEN -> repository.getTeamRanking(Gender.WOMEN)
                            else -> repository.getTeamRanking(Gender.MEN)
                        }
                        teamList = teamList.sortedBy { team ->
                            teamRanking.indexOfFirst { it.countryId == team.first.id }
                        }
                    }
                }
            } else if (race.isSingleMixedRelay() || race.isTeamRelay()) {
                val mixedRanking = repository.mixedRelayStandings().first()
                if (mixedRanking.isNotEmpty()) {
                    teamList = teamList.sortedBy { team -> mixedRanking.indexOfFirst { it.countryId == team.first.id } }
                } else {
                    val positionSums = repository.getCountryPositionSums()
                    teamList = teamList.sortedBy { team -> positionSums.indexOfFirst { it.countryId == team.first.id } }
                }
            }
        } else {
            val cupStandings = when (race.gender()) {
                Gender.WOMEN -> repository.womenTotalCupStandings().first()
                else -> repository.menTotalCupStandings().first()
            }
            // cupLeaderId is the total cup leader's running id. secondLeaderId goes to the last
            // winner placed best in the standings; a winner missing from the standings gets -1 and
            // sorts first.
            if (cupStandings.isNotEmpty()) {
                val leader = runningPersons.firstOrNull { it.person.person.id == cupStandings[0].personId }
                cupLeaderId = leader?.runningPerson?.id ?: 0
                val previousWinner = winnerIds
                    .sortedBy { id -> cupStandings.indexOfFirst { it.personId == id } }
                    .firstOrNull()
                val winnerPerson = runningPersons.firstOrNull {
                    previousWinner != null && it.person.person.id == previousWinner
                }
                secondLeaderId = winnerPerson?.runningPerson?.id ?: 0
            }
        }

        // Replaces the whole ranking state. Ids that were not found stay 0.
        _rankingFlow.update {
            SprintUiState(race.isRelay(), cupLeaderId, disciplineLeaderId, teamList, secondLeaderId, personList)
        }
    }

}
