/*
 * Holds the state behind a biathlon team manager's team, training, race-preparation and cup-table
 * screens, and exposes nearly all of it as StateFlows for the UI to collect. Values that must
 * survive process recreation live in the SavedStateHandle and are read back through getStateFlow.
 * Database tables come from GameRepository flows made hot with stateIn. The women's, men's, race
 * and lead member states chain combine over the age flag, a roster, stored training amounts, sort
 * key and selection, so a change to any input recomputes that screen state. Navigation goes
 * through setCurrentScreenType and setNextScreenType, which also trigger loading work.
 * updateWarnedMembers rewrites stored training amounts through normalizeAmounts and passes them to
 * updateAmounts, which reloads under a mutex.
 */
package app.competition

import android.content.Context
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.GameRepository
import app.enums.FeatureKey
import app.enums.Gender
import app.enums.RaceType
import app.enums.ScreenType
import app.model.Race
import app.data.PersonTeam
import app.race2.AdsManager
import com.lannovo.biathlonheadcoach.data.relations.CompetitionSeason
import com.lannovo.biathlonheadcoach.utils.Utils
import com.lannovo.biathlonheadcoach.ui.dashboard.PersonDetailsUiState
import com.lannovo.biathlonheadcoach.ui.dashboard.TeamMembersTrainingAmountsUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject

/**
 * Hilt supplies the handle and the repository. Both are internal so helpers in this module can
 * reach them, and the handle's getter keeps the JVM name getSavedStateHandle for callers outside
 * Kotlin.
 */
@HiltViewModel
class TeamMembersViewModel @Inject constructor(
    @get:JvmName("getSavedStateHandle")
    internal val savedStateHandle: SavedStateHandle,
    internal val repository: GameRepository
) : ViewModel() {

    /**
     * A plain property rather than a flow, so writing it notifies no collector; readers must fetch
     * it when they need it.
     */
    var currentGameName: String? = null

    var appVersionName: String? = null

    /**
     * Serialises the reloads that updateAmounts starts. Two quick edits then run
     * reloadTrainingAmounts one after the other instead of interleaving.
     */
    private val mutex = Mutex()

    /**
     * Internal rather than private so helpers in this module can flip it, while the UI sees only
     * the read-only refreshingFlow.
     */
    internal val _refreshing = MutableStateFlow(false)
    val refreshingFlow = _refreshing.asStateFlow()

    private val _settingsChanged = MutableStateFlow(false)
    val settingsChangedFlow = _settingsChanged.asStateFlow()

    /**
     * Used as a general busy flag. updateAmounts and onTeamSelected set it around their work, and
     * onAdRewarded clears it.
     */
    val trainingLoading = MutableStateFlow(false)
    val trainingLoadingFlow = trainingLoading.asStateFlow()

    val sendingReport = MutableStateFlow(false)
    val sendingReportFlow = sendingReport.asStateFlow()

    private val _cupPointsLoading = MutableStateFlow(false)
    val cupPointsLoadingFlow = _cupPointsLoading.asStateFlow()

    private val _seasonFinished = MutableStateFlow(false)
    val seasonFinishedFlow = _seasonFinished.asStateFlow()

    /**
     * Stays null until a value is stored under this key. Being a StateFlow it emits that null at
     * once, so the member-state combines below do not wait on it.
     */
    val hasAgeFeature = savedStateHandle.getStateFlow("HAS_AGE_FEATURE", null as Boolean?)

    /**
     * Kept in the handle so navigation survives process recreation. It is written through
     * setCurrentScreenType, and NEXT_SCREEN_TYPE below through setNextScreenType.
     */
    val currentScreenType = savedStateHandle.getStateFlow("CURRENT_SCREEN_TYPE", ScreenType.NONE)

    val nextScreenType = savedStateHandle.getStateFlow("NEXT_SCREEN_TYPE", ScreenType.NONE)

    /**
     * Filled lazily by setCurrentScreenType when SELECT_TEAM opens while this list is still empty.
     */
    val teams = MutableStateFlow<List<Any>>(emptyList())
    val teamsFlow = teams.asStateFlow()

    /**
     * Holds -1 until a country id has been stored under CURRENT_COUNTRY.
     */
    val currentCountryId = savedStateHandle.getStateFlow("CURRENT_COUNTRY", -1)

    /**
     * Both genders start sorted by SHOOTING_PRONE until another FeatureKey is stored.
     */
    val womenOrderBy = savedStateHandle.getStateFlow("TEAM_MEMBERS_WOMEN_ORDER_BY_FEATURE", FeatureKey.SHOOTING_PRONE)

    /**
     * Stored per gender in the handle, so TeamMembersTrainingAmountsUiState must be a type a
     * Bundle can hold. updateWarnedMembers overwrites it with normalised amounts.
     */
    val womenTrainingAmounts = savedStateHandle.getStateFlow(
        "TEAM_MEMBERS_WOMEN_TRAINING_AMOUNTS",
        TeamMembersTrainingAmountsUiState()
    )

    val menOrderBy = savedStateHandle.getStateFlow("TEAM_MEMBERS_MEN_ORDER_BY_FEATURE", FeatureKey.SHOOTING_PRONE)

    val menTrainingAmounts = savedStateHandle.getStateFlow(
        "TEAM_MEMBERS_MEN_TRAINING_AMOUNTS",
        TeamMembersTrainingAmountsUiState()
    )

    /**
     * Selected person ids per gender; they start empty and feed the last combine stage of each
     * roster state.
     */
    val womenSelected = savedStateHandle.getStateFlow("TEAM_MEMBERS_WOMEN_SELECTED", emptyList<Int>())

    val menSelected = savedStateHandle.getStateFlow("TEAM_MEMBERS_MEN_SELECTED", emptyList<Int>())

    /**
     * Each combine passes its result to the next stage: age flag with roster, then stored training
     * amounts, then sort key, then selected ids. catch only prints the roster's error and ends
     * that source, so the state keeps its last value. WhileSubscribed(5000) keeps the chain alive
     * five seconds after the last collector leaves, so a quick configuration change does not
     * restart it.
     */
    val womenTeamMembersState = hasAgeFeature
        .combine(repository.getTeamMembersWomen().catch { it.printStackTrace() }, SuspendAction(3, null, 0) as suspend (Boolean?, List<PersonTeam>) -> List<PersonTeam>)
        .combine(womenTrainingAmounts, TrainingAmountsUpdater(3, null, 0) as suspend (List<PersonTeam>, TeamMembersTrainingAmountsUiState) -> TeamMembersUiState)
        .combine(womenOrderBy, TrainingStateCopyLambda(3, null, 0) as suspend (TeamMembersUiState, FeatureKey) -> TeamMembersUiState)
        .combine(womenSelected, TrainingMembersUpdateLambda(3, null, 0) as suspend (TeamMembersUiState, List<Int>) -> TeamMembersUiState)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), TeamMembersUiState())

    /**
     * Same chain as the women's state over the men's roster. Each stage's lambda gets 1 as its
     * last argument where the women's gets 0.
     */
    val menTeamMembersState = hasAgeFeature
        .combine(repository.getTeamMembersMen().catch { it.printStackTrace() }, SuspendAction(3, null, 1) as suspend (Boolean?, List<PersonTeam>) -> List<PersonTeam>)
        .combine(menTrainingAmounts, TrainingAmountsUpdater(3, null, 1) as suspend (List<PersonTeam>, TeamMembersTrainingAmountsUiState) -> TeamMembersUiState)
        .combine(menOrderBy, TrainingStateCopyLambda(3, null, 1) as suspend (TeamMembersUiState, FeatureKey) -> TeamMembersUiState)
        .combine(menSelected, TrainingMembersUpdateLambda(3, null, 1) as suspend (TeamMembersUiState, List<Int>) -> TeamMembersUiState)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), TeamMembersUiState())

    /**
     * Shared by the race and lead member states below, so a change to this map recomputes both.
     */
    val preRaceShootingPriorities =
        savedStateHandle.getStateFlow("PRE_RACE_SHOOTING_PRIORITIES", emptyMap<Int, Double>())

    /**
     * Only two stages here: the selected members with the age flag, then the pre-race shooting
     * priorities.
     */
    val raceTeamMembersState = hasAgeFeature
        .combine(repository.getSelectedTeamMembers().catch { it.printStackTrace() }, SuspendAction(3, null, 2) as suspend (Boolean?, List<PersonTeam>) -> List<PersonTeam>)
        .combine(preRaceShootingPriorities, FeatureStateBuilder(3, null, 0) as suspend (List<PersonTeam>, Map<Int, Double>) -> TeamMembersUiState)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), TeamMembersUiState())

    /**
     * The first selected member arrives as a list, so it goes through the same SuspendAction stage
     * as the full rosters.
     */
    val leadTeamMemberState = hasAgeFeature
        .combine(repository.getFirstSelectedTeamMember().catch { it.printStackTrace() }, SuspendAction(3, null, 3) as suspend (Boolean?, List<PersonTeam>) -> List<PersonTeam>)
        .combine(preRaceShootingPriorities, FeatureStateBuilder(3, null, 1) as suspend (List<PersonTeam>, Map<Int, Double>) -> TeamMembersUiState)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), TeamMembersUiState())

    private val _selectedCompetition = MutableStateFlow<CompetitionSeason?>(null)
    val selectedCompetitionFlow = _selectedCompetition.asStateFlow()

    private val _selectedTeams = MutableStateFlow<List<Int>?>(null)
    val selectedTeamsFlow = _selectedTeams.asStateFlow()

    internal val teamSettings = MutableStateFlow(PersonDetailsUiState())
    val teamSettingsFlow = teamSettings.asStateFlow()

    /**
     * Null until the repository emits. updateSelectionLimit reads its value directly and skips the
     * quota while it is null.
     */
    val userTeam = repository.getTeamCountryFlow().catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val seasonCompetitions = repository.getCompetitionsList().catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Several methods read nextRace.value synchronously. With WhileSubscribed the upstream stops
     * five seconds after the last collector leaves, so that value can be the last seen race or the
     * initial null.
     */
    val nextRace = repository.getNextRace().catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val currentCompetition = repository.getCurrentCompetitionFlow().catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * flow { emit(...) } reads the current race once each time sharing starts, so it does not
     * follow later database changes the way the table flows do.
     */
    val currentRace = flow { emit(repository.getCurrentRace()) }.catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val preRaceSettings = savedStateHandle.getStateFlow("PRE_RACE_SETTINGS", "")

    /**
     * Read once per sharing start like currentRace. It holds the empty string until that read
     * returns.
     */
    val personRatings = flow { emit(repository.getPreRaceRanging()) }.catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")

    /**
     * Each table pairs a private sort map, keyed by String with a Boolean value and starting
     * empty, with a standings flow. The *CupStandings tables read the women's repository calls and
     * the *Results tables the men's.
     */
    private val _sprintCupSort = MutableStateFlow(emptyMap<String, Boolean>())
    val sprintCupSortFlow = _sprintCupSort.asStateFlow()
    val sprintCupStandings = repository.getPersonCupTypePointsWomenShort(RaceType.SPRINT)
        .catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _pursuitCupSort = MutableStateFlow(emptyMap<String, Boolean>())
    val pursuitCupSortFlow = _pursuitCupSort.asStateFlow()
    val pursuitCupStandings = repository.getPersonCupTypePointsWomenShort(RaceType.PURSUIT)
        .catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _individualCupSort = MutableStateFlow(emptyMap<String, Boolean>())
    val individualCupSortFlow = _individualCupSort.asStateFlow()
    val individualCupStandings =
        repository.getPersonCupTypePointsWomenShort(RaceType.INDIVIDUAL)
            .catch { it.printStackTrace() }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _massStartCupSort = MutableStateFlow(emptyMap<String, Boolean>())
    val massStartCupSortFlow = _massStartCupSort.asStateFlow()
    val massStartCupStandings = repository.getPersonCupTypePointsWomenShort(RaceType.MASS_START)
        .catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _totalCupSort = MutableStateFlow(emptyMap<String, Boolean>())
    val totalCupSortFlow = _totalCupSort.asStateFlow()
    val totalCupStandings = repository.getPersonCupPointsWomenShort().catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _nationsCupSort = MutableStateFlow(emptyMap<String, Boolean>())
    val nationsCupSortFlow = _nationsCupSort.asStateFlow()
    val nationsCupStandings = repository.getNationCupPointsWomen().catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _relayCupSort = MutableStateFlow(emptyMap<String, Boolean>())
    val relayCupSortFlow = _relayCupSort.asStateFlow()
    val relayCupStandings = repository.getPersonCupRelayPointsWomen().catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _mixedRelayCupSort = MutableStateFlow(emptyMap<String, Boolean>())
    val mixedRelayCupSortFlow = _mixedRelayCupSort.asStateFlow()
    val mixedRelayCupStandings = repository.getCupMixedRelayPoints().catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _sprintResultsSort = MutableStateFlow(emptyMap<String, Boolean>())
    val sprintResultsSortFlow = _sprintResultsSort.asStateFlow()
    val sprintResults = repository.getPersonCupTypePointsMenShort(RaceType.SPRINT)
        .catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _pursuitResultsSort = MutableStateFlow(emptyMap<String, Boolean>())
    val pursuitResultsSortFlow = _pursuitResultsSort.asStateFlow()
    val pursuitResults = repository.getPersonCupTypePointsMenShort(RaceType.PURSUIT)
        .catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _individualResultsSort = MutableStateFlow(emptyMap<String, Boolean>())
    val individualResultsSortFlow = _individualResultsSort.asStateFlow()
    val individualResults =
        repository.getPersonCupTypePointsMenShort(RaceType.INDIVIDUAL)
            .catch { it.printStackTrace() }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _massStartResultsSort = MutableStateFlow(emptyMap<String, Boolean>())
    val massStartResultsSortFlow = _massStartResultsSort.asStateFlow()
    val massStartResults = repository.getPersonCupTypePointsMenShort(RaceType.MASS_START)
        .catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _totalResultsSort = MutableStateFlow(emptyMap<String, Boolean>())
    val totalResultsSortFlow = _totalResultsSort.asStateFlow()
    val totalResults = repository.getPersonCupPointsMenShort().catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _nationsResultsSort = MutableStateFlow(emptyMap<String, Boolean>())
    val nationsResultsSortFlow = _nationsResultsSort.asStateFlow()
    val nationsResults = repository.getNationCupPointsMen().catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _seasonSummarySort = MutableStateFlow(emptyMap<String, Boolean>())
    val seasonSummarySortFlow = _seasonSummarySort.asStateFlow()
    /**
     * transformLatest cancels the summary of the previous season when the season changes. A null
     * season asks for id 0.
     */
    val seasonSummary = repository.getCurrentSeasonFlow()
        .transformLatest { season -> emitAll(repository.getSeasonSummary(season?.id ?: 0)) }
        .catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val seasonRetirements = repository.getSeasonRetirements().catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Defaults to true until a value is stored under ADS_AVAILABLE.
     */
    val adsAvailable = savedStateHandle.getStateFlow("ADS_AVAILABLE", true)

    /**
     * Stays null until both the fix count and adsAvailable have emitted. setCurrentScreenType
     * treats null as no fixes.
     */
    val womenFixes = repository.getWomenFixes().catch { it.printStackTrace() }
        .combine(adsAvailable, IntegerSuspendLambda(3, null, 0) as suspend (Int, Boolean) -> Int)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val menFixes = repository.getMenFixes().catch { it.printStackTrace() }
        .combine(adsAvailable, IntegerSuspendLambda(3, null, 1) as suspend (Int, Boolean) -> Int)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * The suspend repository call runs once per competition emission. A null competition or
     * competition asks for id 0.
     */
    val competitionStandings = repository.getCurrentCompetitionFlow().map { repository.getPersonCupPointsWomenForCompetition(it?.competition?.id ?: 0) }.catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _competitionResultsSort = MutableStateFlow(emptyMap<String, Boolean>())
    val competitionResultsSortFlow = _competitionResultsSort.asStateFlow()
    val competitionResults = repository.getCompetitionSummary().catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _medalTableSort = MutableStateFlow(emptyMap<String, Boolean>())
    val medalTableSortFlow = _medalTableSort.asStateFlow()
    val medalTable = repository.getCurrentCompetitionMedals().catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Reads the same repository call as nationsResults, but as a separate stateIn with its own
     * collection.
     */
    val countryStandings = repository.getNationCupPointsMen().catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val lastRaceResults = repository.getRaceSummaryAll().catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // The last finished race and its stored results in their stored order; the team's own rows.
    val lastRace = repository.getLastRace().catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * A null last race yields an empty list without calling the repository.
     */
    val lastRaceHistory = repository.getLastRace().map { race -> race?.let { repository.getRaceHistoryItems(it.id) } ?: emptyList() }
        .catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Keeps only rows whose country id equals the user team's country id. Both inputs already
     * catch their own errors.
     */
    val lastRaceTeamHistory = lastRaceHistory.combine(userTeam) { items, country -> items.filter { it.personTeam.team.country.id == country?.id } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // The cup tables as loadCupPoints reads them; showCupStat switches the cup screen to the
    // nations' medals.
    val cupTables = MutableStateFlow<CupTables?>(null)
    /**
     * A plain flag with no persistence; it resets to false whenever a new view model is created.
     */
    val showCupStat = MutableStateFlow(false)

    val lastCompetitionResults = repository.getCompetitionSummary().catch { it.printStackTrace() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Stays 0 until updateSelectionLimit runs for a race.
     */
    private val _selectionLimit = MutableStateFlow(0)
    val selectionLimitFlow = _selectionLimit.asStateFlow()

    private val _countries = MutableStateFlow<List<Any>>(emptyList())
    val countriesFlow = _countries.asStateFlow()

    /**
     * Seeded with two version labels and replaceable through the internal supportedVersions
     * accessor below.
     */
    private val _supportedVersions =
        MutableStateFlow<List<String>>(listOf("Version_25.04.05-s25", "Version_25.04.05-s24"))
    val supportedVersionsFlow = _supportedVersions.asStateFlow()

    private val _appVersions =
        MutableStateFlow<List<String>>(listOf("Version_25.04.05-s25", "Version_25.04.05-s24"))
    val appVersionsFlow = _appVersions.asStateFlow()

    /**
     * Null until a help setting has been stored under HELP_SCREEN_SETTINGS.
     */
    val helpSettings = savedStateHandle.getStateFlow("HELP_SCREEN_SETTINGS", null as Int?)

    private val _whatsNewVisible = MutableStateFlow(false)
    val whatsNewVisibleFlow = _whatsNewVisible.asStateFlow()

    private val _adsFailedDialogVisible = MutableStateFlow(false)
    val adsFailedDialogVisibleFlow = _adsFailedDialogVisible.asStateFlow()

    private val _notConsentDialogVisible = MutableStateFlow(false)
    val notConsentDialogVisibleFlow = _notConsentDialogVisible.asStateFlow()

    private val _wrongDbMessageVisible = MutableStateFlow(false)
    val wrongDbMessageVisibleFlow = _wrongDbMessageVisible.asStateFlow()

    private val _pendingRaceName = MutableStateFlow<String?>(null)
    val pendingRaceNameFlow = _pendingRaceName.asStateFlow()

    /**
     * What the custom database generation answered: empty when the roster was taken.
     */
    val customName = MutableStateFlow<String?>(null)

    private val _raceFailedDialogVisible = MutableStateFlow(false)
    val raceFailedDialogVisibleFlow = _raceFailedDialogVisible.asStateFlow()

    private val _dbNotInitializedVisible = MutableStateFlow(false)
    val dbNotInitializedVisibleFlow = _dbNotInitializedVisible.asStateFlow()

    private val _adRewardPrepared = MutableStateFlow(false)
    val adRewardPreparedFlow = _adRewardPrepared.asStateFlow()

    val loadingRace = MutableStateFlow(false)
    val loadingRaceFlow = loadingRace.asStateFlow()

    val dialogVisible = MutableStateFlow(false)
    val dialogVisibleFlow = dialogVisible.asStateFlow()

    val warningVisible = MutableStateFlow(false)
    val warningVisibleFlow = warningVisible.asStateFlow()

    private val _helpShown = MutableStateFlow(false)
    val helpShownFlow = _helpShown.asStateFlow()

    private val _adRewardReady = MutableStateFlow(false)
    val adRewardReadyFlow = _adRewardReady.asStateFlow()

    private val _dbUpgradeErrorMessage = MutableStateFlow("")
    val dbUpgradeErrorMessageFlow = _dbUpgradeErrorMessage.asStateFlow()

    private val _selectedSeason = MutableStateFlow<Int?>(null)
    val selectedSeasonFlow = _selectedSeason.asStateFlow()

    private val _selectedRace = MutableStateFlow<Race?>(null)
    val selectedRaceFlow = _selectedRace.asStateFlow()

    private val _selectedPersonId = MutableStateFlow<Int?>(null)
    val selectedPersonIdFlow = _selectedPersonId.asStateFlow()

    private val _halavaDialogVisible = MutableStateFlow(false)
    val halavaDialogVisibleFlow = _halavaDialogVisible.asStateFlow()

    private val _raceHistory = MutableStateFlow<List<Any>>(emptyList())
    val raceHistoryFlow = _raceHistory.asStateFlow()

    private val _personHistory = MutableStateFlow<List<Any>>(emptyList())
    val personHistoryFlow = _personHistory.asStateFlow()

    /**
     * A Double counter that starts at 0.0; nothing in this class writes it.
     */
    private val _loadingSeconds = MutableStateFlow(0.0)
    val loadingSecondsFlow = _loadingSeconds.asStateFlow()

    // The dashboard's handlers (DashboardAction, DashboardResultListener, OnCreateRoutine and the
    // other jobs) write the flows above under these names.
    internal val whatsNewVisible get() = _whatsNewVisible
    internal val adsFailedDialogVisible get() = _adsFailedDialogVisible
    internal val halavaDialogVisible get() = _halavaDialogVisible
    internal val wrongDbMessageVisible get() = _wrongDbMessageVisible
    internal val raceFailedDialogVisible get() = _raceFailedDialogVisible
    internal val dbNotInitializedVisible get() = _dbNotInitializedVisible
    internal val adRewardPrepared get() = _adRewardPrepared
    internal val dbUpgradeErrorMessage get() = _dbUpgradeErrorMessage
    internal val selectedRace get() = _selectedRace
    internal val selectedCompetition get() = _selectedCompetition
    internal val selectedSeason get() = _selectedSeason
    val settingsChanged get() = _settingsChanged
    internal val supportedVersions get() = _supportedVersions
    internal val appVersions get() = _appVersions
    internal val seasonFinished get() = _seasonFinished
    internal val pendingRaceName get() = _pendingRaceName

    /**
     * The saved games that the save and load slots list.
     */
    val savedGames = MutableStateFlow<List<String>>(emptyList())

    /**
     * The saved games that the new-game slots list.
     */
    val newGameSavedGames = MutableStateFlow<List<String>>(emptyList())

    /**
     * True while a rewarded ad loads; every ad result clears it.
     */
    val rewardedAdLoading = MutableStateFlow(false)

    /**
     * Set by the menu's coin item until the dashboard has asked the fragment for the rewarded ad.
     */
    val rewardedAdRequested = MutableStateFlow(false)

    /**
     * Cleared, with warningVisible and dialogVisible, when the dashboard navigates to a restored
     * race.
     */
    val saving = MutableStateFlow(false)

    fun setTrainingLoading(value: Boolean) {
        trainingLoading.update { value }
    }

    fun setNotConsentDialogVisible(value: Boolean) {
        _notConsentDialogVisible.update { value }
    }

    /**
     * Runs on the IO dispatcher and does nothing while nextRace.value is null, for example before
     * anything has collected nextRace.
     */
    private fun refreshSelectionLimit() {
        viewModelScope.launch(Dispatchers.IO) {
            nextRace.value?.let { updateSelectionLimit(it) }
        }
    }

    /**
     * Raises the total and every per-person amount by 10 percent and keeps the map's key order.
     * For example, a total of 200 with {1: 100, 2: 100} becomes 220 with {1: 110, 2: 110}.
     */
    private fun scaleAmounts(state: TeamMembersTrainingAmountsUiState): Pair<Double, Map<Int, Double>> {
        val scaledAmounts = LinkedHashMap<Int, Double>()
        val scaledTotal = state.totalTrainingAmounts * 1.1
        for ((key, amount) in state.trainingAmounts) {
            scaledAmounts[key] = amount * 1.1
        }
        return Pair(scaledTotal, scaledAmounts)
    }

    /**
     * The person check and the reserved-amount fix run before initCurrentCountry, so the country
     * is set up on already corrected data. The false argument is passed through unchanged.
     */
    private suspend fun selectTeam(teamId: Int) {
        repository.checkPersonInfo()
        repository.fixReservedTrainingAmounts()
        initCurrentCountry(teamId, false)
    }

    // Relay races allow 4 starters, mixed 2, single mixed 1; otherwise the quota depends on the team's ranking
    internal suspend fun updateSelectionLimit(race: Race) {
        // The relay type is tested before any name prefix, so a relay race gets 4 whatever its
        // name. The prefix tests are case-sensitive: a name starting "Mixed" gives 2 and one
        // starting "Single" gives 1.
        if (race.racetype_id == RaceType.RELAY) {
            _selectionLimit.update { 4 }
            return
        }
        val name = race.name
        if (name.startsWith("Mixed")) {
            _selectionLimit.update { 2 }
            return
        }
        if (name.startsWith("Single")) {
            _selectionLimit.update { 1 }
            return
        }
        // Any other name that does not start with "Women", including an unrecognised one, reads
        // the men's standing.
        val standing = if (name.startsWith("Women")) {
            // While the user team is unknown, no standing is read and the limit is not updated.
            userTeam.value?.let { repository.getTeam(it.id, Gender.WOMEN) }
        } else {
            userTeam.value?.let { repository.getTeam(it.id, Gender.MEN) }
        }
        if (userTeam.value != null && standing != null) {
            // A current competition must exist here, or the !! throws. The quota comes from the
            // competition type together with the team standing the repository returned.
            _selectionLimit.update { Utils.getNumQuotas(repository.getCurrentCompetition()!!.competition.competition_type, standing.team) }
        }
    }

    /**
     * The stored next screen becomes the current one, and its successor from resolveScreenType
     * becomes the new next. For example, a stored next screen with ordinal 10 becomes current and
     * RACE becomes next. An unmapped screen makes COMPETITION_DETAILS the next.
     */
    fun goToNextScreen() {
        val nextScreen = resolveScreenType(savedStateHandle.get<ScreenType>("NEXT_SCREEN_TYPE") ?: ScreenType.NONE)
            ?: ScreenType.COMPETITION_DETAILS
        setCurrentScreenType(savedStateHandle.get<ScreenType>("NEXT_SCREEN_TYPE") ?: ScreenType.NONE)
        setNextScreenType(nextScreen)
    }

    @JvmName("updateAmounts")
    internal fun updateAmounts(amounts: Map<Int, Double>, initData: Boolean = false, forceUpdate: Boolean = true) {
        if (forceUpdate) {
            trainingLoading.update { true }
        }
        viewModelScope.launch {
            mutex.withLock {
                reloadTrainingAmounts(false, amounts, false)
            }
            if (forceUpdate) {
                trainingLoading.update { false }
            }
        }
    }

    fun setCurrentScreenType(screenType: ScreenType) {
        // The comparison uses the value stored before it is overwritten, so every side branch
        // below fires only when the screen actually changes.
        val isChanged = screenType != savedStateHandle.get<ScreenType>("CURRENT_SCREEN_TYPE")
        savedStateHandle["CURRENT_SCREEN_TYPE"] = screenType
        // setCurrentScreen is launched on IO on every call, even when the screen is unchanged.
        viewModelScope.launch(Dispatchers.IO) {
            setCurrentScreen(screenType)
        }
        if (isChanged) {
            // Only these team and selection screens may prepare an ad reward.
            if (screenType in arrayOf(
                    ScreenType.TEAM_MEMBERS_WOMEN,
                    ScreenType.TRAINING_TEAM_MEMBERS_WOMEN,
                    ScreenType.TEAM_MEMBERS_MEN,
                    ScreenType.TRAINING_TEAM_MEMBERS_MEN,
                    ScreenType.TEAM_MEMBERS_SELECTION,
                    ScreenType.TEAM_MEMBERS_SELECTION_MIXED_WOMEN,
                    ScreenType.TEAM_MEMBERS_SELECTION_MIXED_MEN,
                    ScreenType.TEAM_MEMBERS_PRERACE_SETTINGS
                )
            ) {
                // Combined selection and pre-race screens count as women's only when the next
                // race's name starts with "Women". Every other case falls to MEN.
                val gender = when {
                    screenType in arrayOf(
                        ScreenType.PRESEASON_TEAM_MEMBERS_WOMEN,
                        ScreenType.TRAINING_TEAM_MEMBERS_WOMEN,
                        ScreenType.TEAM_MEMBERS_WOMEN,
                        ScreenType.TEAM_MEMBERS_SELECTION_MIXED_WOMEN
                    ) -> Gender.WOMEN
                    screenType in arrayOf(ScreenType.TEAM_MEMBERS_SELECTION, ScreenType.TEAM_MEMBERS_PRERACE_SETTINGS) &&
                        nextRace.value?.name?.startsWith("Women") == true -> Gender.WOMEN
                    else -> Gender.MEN
                }
                val fixes = (if (gender == Gender.WOMEN) womenFixes else menFixes).value
                val raceId = nextRace.value?.id
                Log.d("Appodeal", "fixes = $fixes")
                // Fixes count only when at least one is left and a next race with id above 2 is
                // known. For example, 3 fixes with race id 2 give false.
                val hasFixes = fixes != null && fixes > 0 && raceId != null && raceId > 2
                // Without fixes, a reward is prepared only on the two training screens, and only
                // when that gender's current training state is not improved.
                val needsTrainingReward = !hasFixes &&
                    screenType in arrayOf(ScreenType.TRAINING_TEAM_MEMBERS_WOMEN, ScreenType.TRAINING_TEAM_MEMBERS_MEN) &&
                    !when (gender) {
                        Gender.MEN -> menTeamMembersState.value.currentTrainingAmountState.isImproved
                        Gender.WOMEN -> womenTeamMembersState.value.currentTrainingAmountState.isImproved
                        else -> true
                    }
                if (hasFixes || needsTrainingReward) {
                    Log.d("Yandex", "prepare ad reward to true")
                    _adRewardPrepared.update { true }
                }
            }
            // Both the cup tables and the team competition summary need fresh cup points when
            // opened.
            if (screenType == ScreenType.CUP_POINTS_TABLES || screenType == ScreenType.COMPETITION_SUMMARY_TEAM) {
                loadCupPoints()
            }
            // Countries are fetched only once; a later visit reuses the list held in teams.
            if (screenType == ScreenType.SELECT_TEAM && teams.value.isEmpty()) {
                viewModelScope.launch(Dispatchers.IO) {
                    teams.value = repository.getAllCountries()
                }
            }
            // The summary loader receives this view model and whether the full season summary is
            // wanted rather than the competition one.
            if (screenType == ScreenType.COMPETITION_SUMMARY_TEAM || screenType == ScreenType.SEASON_SUMMARY) {
                viewModelScope.launch(Dispatchers.IO) {
                    seasonSummaryLoader(this@TeamMembersViewModel, screenType == ScreenType.SEASON_SUMMARY)
                }
            }
            // Opening the warned-persons screen recomputes the warned and reserved lists before
            // they are shown.
            if (screenType == ScreenType.WARNED_RESERVED_PERSONS) {
                viewModelScope.launch(Dispatchers.IO) {
                    updateWarnedMembers()
                }
            }
        }
    }

    fun setNextScreenType(screenType: ScreenType) {
        // The handle is written synchronously, so goToNextScreen reads the new value at once. The
        // launched task runs later on IO.
        savedStateHandle["NEXT_SCREEN_TYPE"] = screenType
        viewModelScope.launch(Dispatchers.IO) {
            setNextScreenTask(screenType, this@TeamMembersViewModel)
        }
    }

    /**
     * Writes only the what's-new visibility flag.
     */
    fun setFlag(value: Boolean) {
        _whatsNewVisible.update { value }
    }

    /**
     * Writes only the ad-reward-ready flag.
     */
    fun setSelectable(value: Boolean) {
        _adRewardReady.update { value }
    }

    @JvmName("resolveScreenType")
    internal fun resolveScreenType(screenType: ScreenType): ScreenType? {
        // The mapping is keyed on ScreenType ordinals, so reordering or inserting enum constants
        // changes every target below. Ordinals without a case return null.
        return when (screenType.ordinal) {
            2 -> ScreenType.PRESEASON_TEAM_MEMBERS_WOMEN
            3 -> ScreenType.TRAINING_TEAM_MEMBERS_MEN
            4 -> ScreenType.TEAM_MEMBERS_WOMEN
            6 -> ScreenType.TRAINING_TEAM_MEMBERS_WOMEN
            7 -> {
                // The successor depends on the next race. Mixed relays go to the mixed women's
                // selection, pursuit and mass start go to pre-race settings, and any other or
                // unknown type goes to plain selection.
                val raceType = nextRace.value?.racetype_id
                when {
                    raceType in arrayOf(RaceType.MIXED_RELAY, RaceType.SINGLE_MIXED_RELAY) ->
                        ScreenType.TEAM_MEMBERS_SELECTION_MIXED_WOMEN
                    raceType in arrayOf(RaceType.PURSUIT, RaceType.MASS_START) ->
                        ScreenType.TEAM_MEMBERS_PRERACE_SETTINGS
                    else -> ScreenType.TEAM_MEMBERS_SELECTION
                }
            }
            9 -> ScreenType.TEAM_MEMBERS_PRERACE_SETTINGS
            10 -> ScreenType.RACE
            11 -> ScreenType.RACE_SUMMARY_ALL
            12 -> ScreenType.COMPETITION_DETAILS
            13 -> ScreenType.COMPETITION_DETAILS
            14 -> ScreenType.TEAM_MEMBERS_MEN
            15 -> ScreenType.PRESEASON_TEAM_MEMBERS_MEN
            16 -> ScreenType.SEASON_SCHEDULE
            21 -> ScreenType.TEAM_MEMBERS_SELECTION_MIXED_MEN
            22 -> ScreenType.TEAM_MEMBERS_PRERACE_SETTINGS
            27 -> ScreenType.RACE_SUMMARY_TEAM
            // When the next race belongs to another competition than the last race, the
            // competition summary comes first; otherwise the cup tables do.
            28 -> if (nextRace.value?.competition_id != lastRace.value?.competition_id) {
                ScreenType.COMPETITION_SUMMARY_ALL
            } else {
                ScreenType.CUP_POINTS_TABLES
            }
            29 -> ScreenType.COMPETITION_SUMMARY_TEAM
            // A finished season leads to the season summary instead of the cup tables.
            30 -> if (seasonFinishedFlow.value) ScreenType.SEASON_SUMMARY else ScreenType.CUP_POINTS_TABLES
            32 -> ScreenType.CUP_POINTS_TABLES
            33 -> ScreenType.TRAINING_TEAM_MEMBERS_WOMEN
            else -> null
        }
    }

    fun refreshData() = loadCupPoints()

    /**
     * The loading flag is raised before the launch, so the UI shows it at once, and is cleared on
     * IO after onRefreshRequested returns.
     */
    private fun loadCupPoints() {
        _cupPointsLoading.update { true }
        viewModelScope.launch(Dispatchers.IO) {
            onRefreshRequested()
            _cupPointsLoading.update { false }
        }
    }

    /**
     * Context must be non-null, or the !! throws inside the coroutine. The selection limit is
     * refreshed only after the database reset completes.
     */
    fun startGame(context: Context?, name: String, initGame: String, isNewGame: Boolean) {
        viewModelScope.launch {
            repository.resetDatabase(context!!, name, initGame, isNewGame)
            refreshSelectionLimit()
        }
    }

    suspend fun measureRequestTime() {
        // Logs the elapsed wall-clock milliseconds; the v63 repository has no simulation to time.
        val startTime = System.currentTimeMillis()
        Log.d("BMII", "measured time ${System.currentTimeMillis() - startTime}")
    }

    @Suppress("UNCHECKED_CAST")
    fun onAdRewarded() {
        trainingLoading.update { false }
        val receiverScreen = savedStateHandle.get<ScreenType>("AD_REWARD_RECEIVER_SCREEN") ?: ScreenType.NONE
        // The receiver screen is stored under AD_REWARD_RECEIVER_SCREEN and matched by ordinal. 4
        // and 14 add one fix for women and men, 5 runs LoadTrainingAmountsLambda with this view
        // model, and any other ordinal does nothing more.
        when (receiverScreen.ordinal) {
            4 -> viewModelScope.launch(Dispatchers.IO) {
                // Reads the current count once with first() and stores that value plus one.
                repository.setWomenFixes(repository.getWomenFixes().first() + 1)
            }
            5 -> viewModelScope.launch(Dispatchers.IO, block = LoadTrainingAmountsLambda(null, this) as suspend CoroutineScope.() -> Unit)
            14 -> viewModelScope.launch(Dispatchers.IO) {
                repository.setMenFixes(repository.getMenFixes().first() + 1)
            }
        }
    }

    override fun onCleared() {
        // The rewarded ad is held in the AdsManager object, which outlives this view model. Its
        // listener is detached and the reference cleared before the view model goes away.
        Log.d("Yandex", "ON_CLEARED")
        AdsManager.rewardedAd?.setAdEventListener(null)
        AdsManager.rewardedAd = null
        super.onCleared()
    }

    // The names of the last updateWarnedMembers: the newly warned, those moved to the reserve and
    // those moved up from it.
    val warnedPersons = MutableStateFlow(emptyList<String>())
    val reservedPersons = MutableStateFlow(emptyList<String>())
    val otherReservedPersons = MutableStateFlow(emptyList<String>())

    // The person card of the cup tables (onLoadPersonCard, closePersonCard); null while none is open.
    val personCardData = MutableStateFlow<com.lannovo.biathlonheadcoach.data.memory.PersonCardUiState?>(null)

    // Tired members who were already warned go to the reserve and get replaced; the rest become warned.
    suspend fun updateWarnedMembers(): Int {
        // A member counts as tired only when form and mood are both below 80. A missing form or
        // mood feature counts as 0, so it never keeps a member out of this list.
        val tiredWomen = repository.getTeamMembersWomen().first().filter { member ->
            (member.person_features.firstOrNull { it.feature_id == FeatureKey.FORM }?.value ?: 0.0) < 80.0 &&
                (member.person_features.firstOrNull { it.feature_id == FeatureKey.MOOD }?.value ?: 0.0) < 80.0
        }
        // Only ids are compared from here on. Each tired list keeps the roster's order, women
        // before men in the lists and men before women in newlyWarned.
        val tiredWomenIds = tiredWomen.map { it.person.id }
        val tiredMen = repository.getTeamMembersMen().first().filter { member ->
            (member.person_features.firstOrNull { it.feature_id == FeatureKey.FORM }?.value ?: 0.0) < 80.0 &&
                (member.person_features.firstOrNull { it.feature_id == FeatureKey.MOOD }?.value ?: 0.0) < 80.0
        }
        val tiredMenIds = tiredMen.map { it.person.id }

        // The stored list is a comma-separated string. Tokens that are not integers are dropped,
        // duplicates are removed, and a null or empty string gives no ids.
        val warnedMembers = repository.getWarnedMembers()
        val warnedIds = if (!warnedMembers.isNullOrEmpty()) {
            warnedMembers.split(",").map { it.toIntOrNull() }.filterNotNull().distinct()
        } else {
            emptyList()
        }

        // For example, with tired women 5 and 7, tired man 9 and stored ids "5,12": woman 5 is
        // already warned, 12 stays stored because it is not tired, and 9 and 7 are newly warned.
        // The stored string becomes "12,9,7".
        val warnedWomen = tiredWomen.filter { warnedIds.contains(it.person.id) }
        val warnedWomenIds = warnedWomen.map { it.person.id }
        val warnedMen = tiredMen.filter { warnedIds.contains(it.person.id) }
        val warnedMenIds = warnedMen.map { it.person.id }
        val stillWarnedIds = warnedIds.filter { !warnedWomenIds.contains(it) && !warnedMenIds.contains(it) }
        val newlyWarned = (tiredMen + tiredWomen).filter {
            !warnedWomenIds.contains(it.person.id) && !warnedMenIds.contains(it.person.id)
        }
        val newlyWarnedIds = newlyWarned.map { it.person.id }
        // Members moved to the reserve drop out of the stored warned list, while newly tired
        // members join it.
        repository.setWarnedMembers((stillWarnedIds + newlyWarnedIds).distinct().joinToString(","))

        // The v63 schema holds no reserve pool and no person history (notes/design.md §2), so no
        // reserve is upgraded and no history row is written.
        val upgradedWomen = emptyList<PersonTeam>()
        val upgradedMen = emptyList<PersonTeam>()
        // The warned and reserved persons screen shows them by name.
        warnedPersons.value = newlyWarned.map { it.person.name }
        reservedPersons.value = (warnedWomen + warnedMen).map { it.person.name }
        otherReservedPersons.value = (upgradedWomen + upgradedMen).map { it.person.name }

        // The women's training amounts change only when someone from that roster is moved to the
        // reserve.
        if (warnedWomenIds.isNotEmpty()) {
            var state = savedStateHandle.get<TeamMembersTrainingAmountsUiState>("TEAM_MEMBERS_WOMEN_TRAINING_AMOUNTS")
                ?: TeamMembersTrainingAmountsUiState()
            // A stored total of 0.0 means nothing usable is stored, so the amounts of the combined
            // women's state are used instead.
            if (state.totalTrainingAmounts == 0.0) {
                state = womenTeamMembersState.value.currentTrainingAmountState
            }
            // Reserved members' entries are removed and the total is recomputed from what remains
            // rather than subtracted.
            val remainingAmounts = state.trainingAmounts.filter { !warnedWomenIds.contains(it.key) }
            val remainingTotal = state.trainingAmounts.filter { !warnedWomenIds.contains(it.key) }
                .entries.sumOf { it.value }
            var updatedState = state.copy(totalTrainingAmounts = remainingTotal, trainingAmounts = remainingAmounts)
            for (member in upgradedWomen) {
                updatedState = updatedState.copy(
                    totalTrainingAmounts = updatedState.totalTrainingAmounts + 100.0,
                    trainingAmounts = updatedState.trainingAmounts + (member.person.id to 100.0)
                )
            }
            // For example, {5: 120, 6: 80, 8: 100} without 5 leaves a total of 180. Normalising to
            // two people gives 200, so factor 1.111 yields 6 ≈ 88.9 and 8 ≈ 111.1.
            val (normalizedTotal, normalizedAmounts) = normalizeAmounts(updatedState)
            // isImproved is reset to false along with the new amounts, so the stored state always
            // matches what updateAmounts persists.
            savedStateHandle["TEAM_MEMBERS_WOMEN_TRAINING_AMOUNTS"] = TeamMembersTrainingAmountsUiState(
                totalTrainingAmounts = normalizedTotal,
                trainingAmounts = normalizedAmounts,
                isImproved = false
            )
            // The handle is written before updateAmounts, so the reload it launches sees the
            // already normalised state.
            updateAmounts(normalizedAmounts)
        }

        // Mirrors the women's branch for men under the men's key and state.
        if (warnedMenIds.isNotEmpty()) {
            var state = savedStateHandle.get<TeamMembersTrainingAmountsUiState>("TEAM_MEMBERS_MEN_TRAINING_AMOUNTS")
                ?: TeamMembersTrainingAmountsUiState()
            if (state.totalTrainingAmounts == 0.0) {
                state = menTeamMembersState.value.currentTrainingAmountState
            }
            val remainingAmounts = state.trainingAmounts.filter { !warnedMenIds.contains(it.key) }
            val remainingTotal = state.trainingAmounts.filter { !warnedMenIds.contains(it.key) }
                .entries.sumOf { it.value }
            var updatedState = state.copy(totalTrainingAmounts = remainingTotal, trainingAmounts = remainingAmounts)
            for (member in upgradedMen) {
                updatedState = updatedState.copy(
                    totalTrainingAmounts = updatedState.totalTrainingAmounts + 100.0,
                    trainingAmounts = updatedState.trainingAmounts + (member.person.id to 100.0)
                )
            }
            val (normalizedTotal, normalizedAmounts) = normalizeAmounts(updatedState)
            savedStateHandle["TEAM_MEMBERS_MEN_TRAINING_AMOUNTS"] = TeamMembersTrainingAmountsUiState(
                totalTrainingAmounts = normalizedTotal,
                trainingAmounts = normalizedAmounts,
                isImproved = false
            )
            updateAmounts(normalizedAmounts)
        }

        // Only the reserved members get status 1; newly warned members are not written here.
        repository.updatePersons((warnedMen + warnedWomen).map { it.person }.map { it.copy(status = 1) })

        // Strength, form and mood are raised to 99, which lifts form and mood above the 80
        // threshold, so these members no longer count as tired on the next pass.
        for (member in warnedMen + warnedWomen) {
            repository.updateFeatureValue(member.person.id, FeatureKey.STRENGTH, 99.0)
            repository.updateFeatureValue(member.person.id, FeatureKey.FORM, 99.0)
            repository.updateFeatureValue(member.person.id, FeatureKey.MOOD, 99.0)
        }

        // For example, two newly warned and one reserved member return 3.
        return newlyWarned.size + (warnedMenIds + warnedWomenIds).size
    }

    /**
     * Dialogs and any pending race are cleared before switching, so they do not reappear over
     * GENERATE_CUSTOM, which has no side branch in setCurrentScreenType.
     */
    fun onGenerateCustomDb() {
        _dbNotInitializedVisible.update { false }
        _raceFailedDialogVisible.update { false }
        _pendingRaceName.update { null }
        setCurrentScreenType(ScreenType.GENERATE_CUSTOM)
    }

    fun onTeamSelected(teamId: Int) {
        // The training flag doubles as the busy indicator while selectTeam runs on IO.
        trainingLoading.update { true }
        viewModelScope.launch(Dispatchers.IO) {
            selectTeam(teamId)
            trainingLoading.update { false }
        }
    }

    /**
     * The companion holds the pure amount helpers, so updateWarnedMembers and the jobs outside
     * this class share one implementation.
     */
    companion object {

        /**
         * The view model's scaleAmounts, for its Java jobs (LoadTrainingAmountsLambda,
         * RefreshTrainingAmountsCoroutine).
         */
        @JvmStatic
        fun scaleAmounts(viewModel: TeamMembersViewModel, state: TeamMembersTrainingAmountsUiState): Pair<Double, Map<Int, Double>> =
            viewModel.scaleAmounts(state)

        // Scales each training feature to the total, caps it at 50 and spreads the excess over the features below the cap
        fun distributePoints(personTeam: PersonTeam, totalPoints: Double): LinkedHashMap<FeatureKey, Double> {
            // Every feature of the person must include the four training keys below, or first
            // throws NoSuchElementException.
            val features = personTeam.person_features
            // The sum runs over all of the person's features, not only the four that get
            // distributed.
            var featureTotal = 0.0
            for (feature in features) {
                featureTotal += feature.training_amount
            }
            // For example, training amounts of 10, 10, 40 and 40 against 150 points give a factor
            // of 1.5, so the shares start at 15, 15, 60 and 60.
            val scaleFactor = totalPoints / featureTotal
            val distributed = LinkedHashMap<FeatureKey, Double>()
            var excess = 0.0

            // Keys are inserted in a fixed order: prone, stand, speed, stamina. The returned map
            // keeps that order.
            val prone = features.first { it.feature_id == FeatureKey.SHOOTING_PRONE }
            distributed[FeatureKey.SHOOTING_PRONE] = prone.training_amount * scaleFactor
            if (distributed[FeatureKey.SHOOTING_PRONE]!! > 50.0) {
                excess += distributed[FeatureKey.SHOOTING_PRONE]!! - 50.0
                distributed[FeatureKey.SHOOTING_PRONE] = 50.0
            }

            val stand = features.first { it.feature_id == FeatureKey.SHOOTING_STAND }
            distributed[FeatureKey.SHOOTING_STAND] = stand.training_amount * scaleFactor
            if (distributed[FeatureKey.SHOOTING_STAND]!! > 50.0) {
                excess += distributed[FeatureKey.SHOOTING_STAND]!! - 50.0
                distributed[FeatureKey.SHOOTING_STAND] = 50.0
            }

            val speed = features.first { it.feature_id == FeatureKey.SPEED }
            distributed[FeatureKey.SPEED] = speed.training_amount * scaleFactor
            if (distributed[FeatureKey.SPEED]!! > 50.0) {
                excess += distributed[FeatureKey.SPEED]!! - 50.0
                distributed[FeatureKey.SPEED] = 50.0
            }

            val stamina = features.first { it.feature_id == FeatureKey.STAMINA }
            distributed[FeatureKey.STAMINA] = stamina.training_amount * scaleFactor
            if (distributed[FeatureKey.STAMINA]!! > 50.0) {
                excess += distributed[FeatureKey.STAMINA]!! - 50.0
                distributed[FeatureKey.STAMINA] = 50.0
            }

            // Continuing the example, speed and stamina are capped at 50 and leave 20 excess.
            // Prone and stand total 30, so the factor is (20 + 30) / 30 and both become 25, giving
            // 25, 25, 50, 50, which sums to 150.
            while (excess > 0.0) {
                val belowCap = LinkedHashMap<FeatureKey, Double>()
                for ((key, value) in distributed) {
                    if (value < 50.0) {
                        belowCap[key] = value
                    }
                }
                var belowCapTotal = belowCap.values.sum()
                // When every feature is already capped, the below-cap set is empty. The total is
                // then set to 1 only to avoid dividing by zero, and the loop ends with the
                // leftover excess dropped.
                if (belowCapTotal == 0.0) {
                    belowCapTotal = 1.0
                }
                val factor = (excess + belowCapTotal) / belowCapTotal
                excess = 0.0
                for ((key, value) in belowCap) {
                    // Values below 1 are lifted to 1 before scaling, so a feature scaled to 0
                    // still takes a share of the excess.
                    val base = if (value >= 1.0) value else 1.0
                    val scaled = base * factor
                    if (scaled > 50.0) {
                        // A share pushed over 50 is capped, and its overflow is carried into the
                        // next pass of the loop.
                        excess += scaled - 50.0
                        distributed[key] = 50.0
                        continue
                    }
                    distributed[key] = scaled
                }
            }
            return distributed
        }

        /**
         * Rescales the amounts so they average 100 per person, keeping their key order and ratios.
         * An empty map returns 0.0 with an empty map.
         */
        internal fun normalizeAmounts(state: TeamMembersTrainingAmountsUiState): Pair<Double, Map<Int, Double>> {
            Log.d("BHCLOG", "Before reset")
            val amounts = state.trainingAmounts
            for ((key, value) in amounts) {
                Log.d("BHCLOG", "$key = $value")
            }
            val normalizedAmounts = LinkedHashMap<Int, Double>()
            // The target total depends only on the number of people, not on the stored total.
            val normalizedTotal = amounts.size * 100.0
            // If any amount is NaN, the ratios cannot be kept, so every person is reset to exactly
            // 100.
            val invalidAmounts = amounts.filter { it.value.isNaN() }
            if (invalidAmounts.isEmpty()) {
                // For example, {1: 60, 2: 90} with a stored total of 150 gives a factor of 200 /
                // 150, yielding 80 and 120. The stored total is used as given, not re-summed from
                // the map.
                val factor = normalizedTotal / state.totalTrainingAmounts
                for ((key, value) in amounts) {
                    normalizedAmounts[key] = value * factor
                }
            } else {
                for ((key, _) in amounts) {
                    normalizedAmounts[key] = 100.0
                }
            }
            Log.d("BHCLOG", "After reset")
            for ((key, value) in normalizedAmounts) {
                Log.d("BHCLOG", "$key = $value")
            }
            return Pair(normalizedTotal, normalizedAmounts)
        }
    }
}
