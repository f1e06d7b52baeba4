@file:JvmName("PersonPanel")

package app.competition

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import app.model.ScreenType
import app.race2.AdsManager
import com.lannovo.biathlonheadcoach.data.enums.HelpScreenIndex
import com.lannovo.biathlonheadcoach.ui.common.HelpScreenForContext
import kotlinx.coroutines.flow.StateFlow

/**
 * The dashboard: all the states and callbacks of SportsScreen, which draws the screen that
 * screenState holds. A null vm is the fragment's own (viewModel() of the composition's
 * owner). DashboardContent hands over the fragment's methods: the dialogs take onUpgradeDatabase
 * and onDbNotInitialized, a restored race onNavigateToRace, the game slots the new, load and save
 * game methods, the custom database screen onSaveCustomDatabase and onOpenHelpCustomDatabase, the
 * team members screen onStartRace and the person screens showAdReward; the menu's coin request
 * showAdReward too, a prepared reward prepareRewardedAd, and a closed help onFirst. onSecond and
 * onResetGame have no place here yet; the issues of their screens wire them.
 *
 * The ViewModel's flows feed the states that the dashboard's own handlers (DashboardAction,
 * DashboardResultListener, OnCreateRoutine) show them in: the current screen, the busy flag, the
 * nations, the current competition, the season's competitions with their races, the next race,
 * the race to restore, the What's New flag, the dialog flags, the game slots, the last race with its
 * results, the competition's summary and medals, the cup tables, whether the season is over, its
 * summary and its retirements. Every other state starts empty and is held here.
 */
@Composable
fun GameScreen(
    vm: TeamMembersViewModel?,
    onFirst: (Any?) -> Unit,
    onSecond: (Any?) -> Unit,
    onNavigateToRace: () -> Unit,
    onGenerateNewGame: (Any?, Any?, Any?) -> Unit,
    onRestoreGame: (Any?, Any?, Any?) -> Unit,
    onSaveCurrentGame: (Any?) -> Unit,
    onStartRace: (Any?) -> Unit,
    onSaveCustomDatabase: (Any?) -> Unit,
    onOpenHelpCustomDatabase: () -> Unit,
    showAdReward: (Any?) -> Unit,
    prepareRewardedAd: () -> Unit,
    onDbNotInitialized: () -> Unit,
    onResetGame: () -> Unit,
    onUpgradeDatabase: () -> Unit
) {
    val viewModel = vm ?: viewModel<TeamMembersViewModel>()
    val content = remember { mutableStateOf<Any?>(null) }
    // The upgrade dialog's flag: the database has no age rows (HAS_AGE_FEATURE false, as the start
    // and the upgrade count them).
    val upgradeDatabaseDialogState = remember { mutableStateOf<Any?>(false) }
    LaunchedEffect(viewModel) { viewModel.hasAgeFeature.collect { upgradeDatabaseDialogState.value = it == false } }
    val personState = remember { mutableStateOf<Any?>(null) }
    val personHistoryState = remember { mutableStateOf<Any?>(null) }
    val membersSortState = remember { mutableStateOf<Any?>(null) }
    val membersFilterState = remember { mutableStateOf<Any?>(null) }
    val membersViewState = remember { mutableStateOf<Any?>(null) }
    val membersSelectionState = remember { mutableStateOf<Any?>(null) }
    val womenIndexState = remember { mutableStateOf<Any?>(null) }
    val menIndexState = remember { mutableStateOf<Any?>(null) }
    val menuState = remember { mutableStateOf<Any?>(false) }
    val summaryRaceState = viewModel.lastRace.mutableState()
    val pointsTable1State = remember { mutableStateOf<Any?>(null) }
    val pointsTable2State = remember { mutableStateOf<Any?>(null) }
    val pointsTable3State = remember { mutableStateOf<Any?>(null) }
    val pointsTable4State = remember { mutableStateOf<Any?>(null) }
    val pointsTable5State = remember { mutableStateOf<Any?>(null) }
    val pointsTable6State = remember { mutableStateOf<Any?>(null) }
    val pointsTable7State = remember { mutableStateOf<Any?>(null) }
    val pointsTable8State = remember { mutableStateOf<Any?>(null) }
    val pointsTable9State = remember { mutableStateOf<Any?>(null) }
    val pointsTable10State = remember { mutableStateOf<Any?>(null) }
    val pointsTable11State = remember { mutableStateOf<Any?>(null) }
    val pointsTable12State = remember { mutableStateOf<Any?>(null) }
    val pointsTable13State = remember { mutableStateOf<Any?>(null) }
    val pointsTable14State = remember { mutableStateOf<Any?>(null) }
    val pointsTable15State = remember { mutableStateOf<Any?>(null) }
    val pointsTable16State = remember { mutableStateOf<Any?>(null) }
    val pointsTable17State = remember { mutableStateOf<Any?>(null) }
    val pointsTable18State = remember { mutableStateOf<Any?>(null) }
    val pointsTable19State = remember { mutableStateOf<Any?>(null) }
    val pointsTable20State = remember { mutableStateOf<Any?>(null) }
    val pointsTable21State = remember { mutableStateOf<Any?>(null) }
    val pointsTable22State = remember { mutableStateOf<Any?>(null) }
    val pointsTable23State = remember { mutableStateOf<Any?>(null) }
    val pointsTable24State = remember { mutableStateOf<Any?>(null) }
    val pointsTable25State = remember { mutableStateOf<Any?>(null) }
    val pointsTable26State = remember { mutableStateOf<Any?>(null) }
    val pointsTable27State = remember { mutableStateOf<Any?>(null) }
    val pointsTable28State = remember { mutableStateOf<Any?>(null) }
    val pointsTable29State = remember { mutableStateOf<Any?>(null) }
    val pointsTable30State = remember { mutableStateOf<Any?>(null) }
    val pointsTable31State = remember { mutableStateOf<Any?>(null) }
    val pointsTable32State = remember { mutableStateOf<Any?>(null) }
    val pointsTable33State = remember { mutableStateOf<Any?>(null) }
    val pointsTable34State = remember { mutableStateOf<Any?>(null) }
    val cupStandingsState = remember { mutableStateOf<Any?>(null) }
    val cupDetailsState = viewModel.personCardData.mutableState()
    val cupFilterState = remember { mutableStateOf<Any?>(null) }
    val cupSortState = remember { mutableStateOf<Any?>(null) }
    val cupPageState = remember { mutableStateOf<Any?>(null) }
    val cupHistoryState = remember { mutableStateOf<Any?>(null) }
    // The custom database: the bundled bases, the generation's answer, the busy flag of the
    // generation and whether the generated database was saved.
    val customTeamsState = viewModel.appVersionsFlow.mutableState()
    val customNameState = viewModel.customName.mutableState()
    val customOptionState = viewModel.settingsChangedFlow.mutableState()
    val customExtraState = viewModel.sendingReportFlow.mutableState()
    val selectedTabState = remember { mutableStateOf<Any?>(null) }
    val personReturnScreenState = remember { mutableStateOf<Any?>(null) }
    val preparingStatisticsState = remember { mutableStateOf<Any?>(false) }
    val membersPageState = remember { mutableStateOf<Any?>(null) }
    val cupExpandedState = viewModel.showCupStat.mutableState()
    val seasonOverState = viewModel.seasonFinishedFlow.mutableState()
    val cupResultsState = viewModel.cupTables.mutableState()
    val competitionResultsState = viewModel.competitionResults.mutableState()
    val competitionTeamsState = viewModel.medalTable.mutableState()
    val retirementsState = viewModel.seasonRetirements.mutableState()
    val seasonSummaryState = viewModel.seasonSummary.mutableState()
    val warnedPersonsState = viewModel.warnedPersons.mutableState()
    val reservedPersonsState = viewModel.reservedPersons.mutableState()
    val otherReservedPersonsState = viewModel.otherReservedPersons.mutableState()
    val adCountdownState = AdsManager.loadingSecondsFlow.mutableState()
    val statisticsProgressState = remember { mutableStateOf<Any?>(null) }
    val whatsNewSeenState = remember { mutableStateOf<Any?>(false) }
    val dbNotInitializedState = viewModel.dbNotInitializedVisibleFlow.mutableState()
    val screenState = viewModel.currentScreenType.mutableState()
    // The game slots: the base databases on the new game screen, the saved games on the load and
    // save screens; beside them the saved games.
    val newGame = screenState.value == ScreenType.NEW_GAME
    val slotsState = (if (newGame) viewModel.supportedVersionsFlow else viewModel.savedGames).mutableState()
    val saveInfosState = (if (newGame) viewModel.newGameSavedGames else viewModel.savedGames).mutableState()
    val loadingState = viewModel.dialogVisibleFlow.mutableState()
    // The race summaries: the last race's results, the team's own on the team's summary.
    val raceResultsState = (if (screenState.value == ScreenType.RACE_SUMMARY_TEAM) viewModel.lastRaceTeamHistory else viewModel.lastRaceHistory).mutableState()
    val selectTeamState = viewModel.teamsFlow.mutableState()
    val competitionState = viewModel.currentCompetition.mutableState()
    val scheduleState = viewModel.seasonCompetitions.mutableState()
    val raceState = viewModel.nextRace.mutableState()
    val pendingActionState = viewModel.warningVisibleFlow.mutableState()
    val whatsNewVisibleState = viewModel.whatsNewVisibleFlow.mutableState()
    val raceFailedDialogState = viewModel.raceFailedDialogVisibleFlow.mutableState()
    val dbUpgradeErrorState = viewModel.dbUpgradeErrorMessageFlow.mutableState()
    val notConsentDialogState = viewModel.notConsentDialogVisibleFlow.mutableState()
    val wrongDbMessageState = viewModel.wrongDbMessageVisibleFlow.mutableState()
    val adsFailedDialogState = viewModel.adsFailedDialogVisibleFlow.mutableState()
    val halavaDialogState = viewModel.halavaDialogVisibleFlow.mutableState()
    val loadingAdState = viewModel.rewardedAdLoading.mutableState()
    // The race summaries cast the last race (SportsScreen): back from a race, they wait for it to load.
    val raceSummary = screenState.value == ScreenType.RACE_SUMMARY_ALL || screenState.value == ScreenType.RACE_SUMMARY_TEAM
    if (raceSummary && summaryRaceState.value == null) return
    SportsScreen(
        content,
        viewModel,
        notConsentDialogState,
        upgradeDatabaseDialogState,
        onUpgradeDatabase,
        wrongDbMessageState,
        adsFailedDialogState,
        halavaDialogState,
        whatsNewVisibleState,
        onDbNotInitialized,
        pendingActionState,
        onNavigateToRace,
        onGenerateNewGame,
        { viewModel.returnToPreviousScreen() },
        onRestoreGame,
        onSaveCurrentGame,
        { viewModel.pendingRaceName.value = it as String? },
        onSaveCustomDatabase,
        { onOpenHelpCustomDatabase() },
        selectTeamState,
        competitionState,
        personState,
        personHistoryState,
        showAdReward,
        scheduleState,
        raceState,
        screenState,
        membersSortState,
        membersFilterState,
        membersViewState,
        membersSelectionState,
        onStartRace,
        womenIndexState,
        menIndexState,
        menuState,
        summaryRaceState,
        pointsTable1State,
        pointsTable2State,
        pointsTable3State,
        pointsTable4State,
        pointsTable5State,
        pointsTable6State,
        pointsTable7State,
        pointsTable8State,
        pointsTable9State,
        pointsTable10State,
        pointsTable11State,
        pointsTable12State,
        pointsTable13State,
        pointsTable14State,
        pointsTable15State,
        pointsTable16State,
        pointsTable17State,
        pointsTable18State,
        pointsTable19State,
        pointsTable20State,
        pointsTable21State,
        pointsTable22State,
        pointsTable23State,
        pointsTable24State,
        pointsTable25State,
        pointsTable26State,
        pointsTable27State,
        pointsTable28State,
        pointsTable29State,
        pointsTable30State,
        pointsTable31State,
        pointsTable32State,
        pointsTable33State,
        pointsTable34State,
        cupStandingsState,
        cupDetailsState,
        cupFilterState,
        cupSortState,
        cupPageState,
        cupHistoryState,
        false,
        slotsState,
        saveInfosState,
        loadingState,
        customTeamsState,
        customNameState,
        customOptionState,
        customExtraState,
        selectedTabState,
        personReturnScreenState,
        preparingStatisticsState,
        membersPageState,
        cupExpandedState,
        seasonOverState,
        cupResultsState,
        raceResultsState,
        competitionResultsState,
        competitionTeamsState,
        retirementsState,
        seasonSummaryState,
        warnedPersonsState,
        reservedPersonsState,
        otherReservedPersonsState,
        loadingAdState,
        adCountdownState,
        statisticsProgressState,
        whatsNewSeenState,
        dbNotInitializedState,
        raceFailedDialogState,
        dbUpgradeErrorState
    ).invoke(currentComposer, 0)
    // Each screen's help, shown the first time the screen is reached (its bit of the help settings
    // unset); closing it marks it shown through onFirst.
    val helpSettings = viewModel.helpSettings.collectAsState()
    val helpShown = viewModel.helpShownFlow.collectAsState()
    HelpScreenForContext(screenState.value as ScreenType, { helpSettings.value }, HelpScreenIndex.NONE, helpShown.value) {
        onFirst(it)
    }
    // The menu's coin item (setAgeDialogShown) has the fragment ask for the rewarded ad.
    val coinRequested = viewModel.rewardedAdRequested.collectAsState()
    LaunchedEffect(coinRequested.value) {
        if (coinRequested.value) {
            viewModel.rewardedAdRequested.value = false
            showAdReward(screenState.value)
        }
    }
    // A reward prepared for the current screen (setCurrentScreenType) has the fragment load the
    // rewarded ad; the flag is cleared here, by its consumer.
    val rewardPrepared = viewModel.adRewardPreparedFlow.collectAsState()
    LaunchedEffect(rewardPrepared.value) {
        if (rewardPrepared.value) {
            viewModel.adRewardPrepared.value = false
            prepareRewardedAd()
        }
    }
}

/**
 * A composition state that follows this flow; the dashboard's handlers may also write it.
 */
@Composable
private fun StateFlow<*>.mutableState(): MutableState<Any?> {
    val state = remember(this) { mutableStateOf<Any?>(value) }
    LaunchedEffect(this) { collect { state.value = it } }
    return state
}

/**
 * A race's hero or looser line (TableLoadAction kind 0): which of the two the analytics row names
 * (the hero types, otherwise the looser), then the row's text.
 */
@Composable
fun showHeroLooserStatus(analytics: com.lannovo.biathlonheadcoach.data.entity.RaceAnalitics) {
    val hero = analytics.analitic_type == com.lannovo.biathlonheadcoach.data.enums.AnaliticType.ALL_HERO ||
        analytics.analitic_type == com.lannovo.biathlonheadcoach.data.enums.AnaliticType.ALL_TEAM_HERO
    androidx.compose.foundation.layout.Row(
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(8f)),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        androidx.compose.material3.Text(
            text = if (hero) "Hero" else "Looser",
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
        )
        androidx.compose.material3.Text(text = analytics.data, modifier = androidx.compose.ui.Modifier.weight(1f))
    }
}

/**
 * The competition information that an analytics row holds (TableLoadAction's other kinds): its
 * text.
 */
@Composable
fun CompetitionInfoSection(analytics: com.lannovo.biathlonheadcoach.data.entity.RaceAnalitics) {
    androidx.compose.material3.Text(
        text = analytics.data,
        style = androidx.compose.material3.MaterialTheme.typography.bodyMedium
    )
}

/**
 * The drawable [id] drawn with [description], scaled by [contentScale] into [modifier]'s bounds
 * (TeamNoticeContent's flag).
 */
@Composable
fun ResourceImage(
    id: Int,
    description: String,
    modifier: androidx.compose.ui.Modifier,
    contentScale: androidx.compose.ui.layout.ContentScale
) = androidx.compose.foundation.Image(
    androidx.compose.ui.res.painterResource(id), description, modifier, contentScale = contentScale
)

/**
 * The colour of the names that TeamNoticeContent's notice highlights: the app theme's pale red
 * (redContrast), the colour its low values take.
 */
val HighlightColor = com.lannovo.biathlonheadcoach.theme.redContrast
