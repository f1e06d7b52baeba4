package app.competition

import android.content.Context
import android.os.Bundle
import com.lannovo.biathlonheadcoach.ui.dashboard.DashboardFragment
import com.lannovo.biathlonheadcoach.utils.TrainingPriorities
import app.race2.AdsManager
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import com.lannovo.biathlonheadcoach.data.relations.NationsCupData
import com.lannovo.biathlonheadcoach.data.relations.PersonCupStatItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Dispatchers
import com.lannovo.biathlonheadcoach.data.enums.CompetitionType
import com.lannovo.biathlonheadcoach.data.enums.TeamSex

// Entry points of the dashboard ViewModel that the fragment, the menu and the handlers call. Each
// hands on to the job that holds its body (notes/design.md §3). The ones whose screens later issues
// join say which job they wait for.

suspend fun TeamMembersViewModel.onCreateRoutine(raceFailed: Boolean?, currentScreen: String?, nextScreen: String?) =
    OnCreateRoutine(raceFailed, this, currentScreen, nextScreen).run()

suspend fun TeamMembersViewModel.loadPersonInfo() = PersonInfoClearJob(this).run()

suspend fun TeamMembersViewModel.configChangeRestore() = configChangeRestore(this)

fun TeamMembersViewModel.onRaceFailedUpdate(fragment: DashboardFragment, bundle: Bundle) =
    DashboardResultListener(this, fragment, 0).onFragmentResult("raceFailed", bundle)

fun TeamMembersViewModel.onReturnFromRace(fragment: DashboardFragment, bundle: Bundle) =
    DashboardResultListener(fragment, this).onFragmentResult("returnFromRace", bundle)

fun TeamMembersViewModel.onAdLoadedResultUpdate(fragment: DashboardFragment, bundle: Bundle) =
    DashboardResultListener(this, fragment, 2).onFragmentResult("adLoadedResult", bundle)

/**
 * The cup tables of the season so far, as the cup screen shows them; countryId is the user's.
 * The per-discipline cups, the relay cups, the under-25 list and the Olympics flag are read as
 * the statistics screen reads them (StatisticsViewModel.fillTableData).
 */
data class CupTables(
    val countryId: Int,
    val womenPersons: List<PersonCupStatItem>,
    val menPersons: List<PersonCupStatItem>,
    val womenNations: List<NationsCupData>,
    val menNations: List<NationsCupData>,
    val medals: List<NationsCupData>,
    val womenSprint: List<PersonCupStatItem> = emptyList(),
    val womenPursuit: List<PersonCupStatItem> = emptyList(),
    val womenIndividual: List<PersonCupStatItem> = emptyList(),
    val womenMassStart: List<PersonCupStatItem> = emptyList(),
    val womenRelay: List<NationsCupData> = emptyList(),
    val menSprint: List<PersonCupStatItem> = emptyList(),
    val menPursuit: List<PersonCupStatItem> = emptyList(),
    val menIndividual: List<PersonCupStatItem> = emptyList(),
    val menMassStart: List<PersonCupStatItem> = emptyList(),
    val menRelay: List<NationsCupData> = emptyList(),
    val mixedRelay: List<NationsCupData> = emptyList(),
    val worldMedals: List<NationsCupData> = emptyList(),
    val under25list: List<Int> = emptyList(),
    val isOlympics: Boolean = false,
    val isNewSeasonRules: Boolean = false
)

// The cup tables of the season so far (individual and nations' cup, the nations' medals, and for
// CupPointsTablesContent the per-discipline, relay and world medal cups, the under-25 list and the
// season's rules); the competition's person medals for its summary.
suspend fun TeamMembersViewModel.onRefreshRequested() {
    val season = repository.getCurrentSeason()
    val seasonId = season?.id ?: 0
    cupTables.value = CupTables(
        repository.getTeamCountry()?.id ?: -1,
        repository.getPersonCupPointsWomenShort().first(), repository.getPersonCupPointsMenShort().first(),
        repository.getNationCupPointsWomen().first(), repository.getNationCupPointsMen().first(),
        repository.getAllMedals().first(),
        repository.getPersonSprintCupStat(TeamSex.WOMEN, seasonId), repository.getPersonPursuitCupStat(TeamSex.WOMEN, seasonId),
        repository.getPersonIndividualCupStat(TeamSex.WOMEN, seasonId), repository.getWMassStartPersonCup(seasonId).first(),
        repository.getWomenRelayCup(seasonId).first(),
        repository.getMSprintPersonCup(seasonId).first(), repository.getMPursuitPersonCup(seasonId).first(),
        repository.getMIndividualPersonCup(seasonId).first(), repository.getMMassStartPersonCup(seasonId).first(),
        repository.getMenRelayCup(seasonId).first(),
        repository.getCupMixedRelayPointsForSeason(seasonId), repository.getWorldMedals().first(),
        repository.getUnder25NextSeasons().first(),
        repository.getSeasonCompetitionsList(seasonId).any { it.competition.competition_type == CompetitionType.OLYMPICS },
        ((season?.start_year ?: 0) % 4) == 1
    )
    val competition = repository.getCurrentCompetition() ?: return
    repository.getTeamCountry()?.let { repository.calcCompetitionSummaryPersonMedals(competition.competition.id, it) }
}

// The dashboard actions of the summaries (ViewModelActionFunction kinds 26, 27, 12, 13, 23).

// Race summary of all starters → the team's race summary.
@Suppress("UNCHECKED_CAST")
fun TeamMembersViewModel.onRaceSummaryAllNext() {
    viewModelScope.launch(block = RaceSummaryResetJob(null, this) as suspend CoroutineScope.() -> Unit)
}

// The team's race summary → the competition summary after a competition's last race, else the
// cup tables; both read the tables first.
fun TeamMembersViewModel.onRaceSummaryTeamNext() {
    goToNextScreen()
    refreshData()
}

// The competition summary of all → the team's competition summary, then the cup tables.
fun TeamMembersViewModel.onCompetitionSummaryNext() {
    dialogVisible.update { true }
    @Suppress("UNCHECKED_CAST")
    viewModelScope.launch(Dispatchers.IO, block = LoadCupTablesLambda(null, this) as suspend CoroutineScope.() -> Unit)
}

// The team's competition summary → the season summary once the season is over, else the cup tables.
fun TeamMembersViewModel.onCompetitionSummaryTeamNext() {
    val screen = resolveScreenType(app.model.ScreenType.COMPETITION_SUMMARY_TEAM) ?: app.model.ScreenType.CUP_POINTS_TABLES
    setCurrentScreenType(screen)
    setNextScreenType(resolveScreenType(screen) ?: app.model.ScreenType.COMPETITION_DETAILS)
}

// The warned and reserved persons → the screen set as next (the women's training), as
// TrainingAmountsLoader goes on when nobody is tired.
fun TeamMembersViewModel.onWarnedScreenNext() {
    val next = savedStateHandle.get<app.model.ScreenType>("NEXT_SCREEN_TYPE") ?: app.model.ScreenType.TRAINING_TEAM_MEMBERS_WOMEN
    setCurrentScreenType(next)
    setNextScreenType(resolveScreenType(next) ?: app.model.ScreenType.TEAM_MEMBERS_WOMEN)
}

// The cup tables' person card (ViewActionHandler kinds 10 and 14): the person with the last
// results, the career records and the seasons, which CupPointsTablesContent's card shows.
fun TeamMembersViewModel.onLoadPersonCard(personId: Int) {
    viewModelScope.launch(Dispatchers.IO) {
        val person = repository.getPersonTeamById(personId) ?: return@launch
        personCardData.value = com.lannovo.biathlonheadcoach.data.memory.PersonCardUiState(
            selectedPerson = person,
            lastResults = repository.getLastResults(personId),
            personInfoData = repository.getPersonInfoForPerson(personId),
            seasons = repository.getAllSeasons().first()
        )
    }
}

// DashboardActionRef kinds 14 and 22: the card closes.
fun TeamMembersViewModel.closePersonCard() = personCardData.update { null }

// The cup screen: the cup tables or the competition's medals.
fun TeamMembersViewModel.onShowCupStat() = showCupStat.update { !it }

// The squad lists come from the VM's flows; the race, now the selected one, sets how many starters
// may be selected.
suspend fun TeamMembersViewModel.loadTeamMembers(race: app.model.Race) {
    selectedRace.value = race
    // The limit reads the user's team, which stays null until its flow has been collected.
    userTeam.first { it != null }
    updateSelectionLimit(race)
}

// The rewarded ad gave its reward ("gotcoin", or "halavaad" when it could not load on a network):
// the ad's loading ends and the screen that asked receives the reward (onAdRewarded).
fun TeamMembersViewModel.onRewardDismissed() {
    dialogVisible.update { false }
    rewardedAdLoading.update { false }
    onAdRewarded()
}

// The menu's coin item: like the screens' own reward requests, the ad's loading counter starts
// again and the current screen is recorded as the reward's receiver; the dashboard then asks the
// fragment for the rewarded ad (showAdReward) and clears the flag.
fun TeamMembersViewModel.setAgeDialogShown(shown: Boolean) {
    if (shown) {
        dialogVisible.update { true }
        AdsManager.loadingSeconds.update { 0 }
        rewardedAdLoading.update { true }
        savedStateHandle[StateKeys.AD_REWARD_RECEIVER_SCREEN] = currentScreenType.value
    }
    rewardedAdRequested.update { shown }
}

// The starters' pre-race settings ("id=value,...") as the fragment's onStartRace hands them on.
suspend fun TeamMembersViewModel.applyRaceSettings(settings: String) =
    repository.setMembersPreRaceSettings(settings)

// Saves the live database as prevdb-<name>; the save list then shows it among the saved games.
suspend fun TeamMembersViewModel.loadGame(context: Context, name: String) {
    dialogVisible.update { true }
    repository.saveDatabase(context, name)
    savedGames.update { repository.getListOfSavedGames() }
    dialogVisible.update { false }
}

// Back from the game slots: the screen that was current when they opened (their next screen).
fun TeamMembersViewModel.returnToPreviousScreen() =
    setCurrentScreenType(savedStateHandle.get<app.model.ScreenType>("NEXT_SCREEN_TYPE") ?: app.model.ScreenType.NONE)

// Copies the saved game prevdb-<name> over the live database; the repository then restarts the app.
suspend fun TeamMembersViewModel.restoreGame(context: Context, name: String) =
    repository.restoreDatabase(context, "prevdb-$name")

// Saves the generated custom database (tempdb) as the base initdb-<name> of a new game.
suspend fun TeamMembersViewModel.exportGame(context: Context, name: String) =
    DatabaseBackupJob(this, context, name).runBackup()

suspend fun TeamMembersViewModel.upgradeDatabase(context: Context) = upgradeDatabaseJob(this, context)

// Generates the custom database from the roster text of an imported file on the picked base.
@Suppress("UNCHECKED_CAST")
suspend fun TeamMembersViewModel.copyCustomDatabase(context: Context, fileContent: String) =
    coroutineScope { (CustomDatabaseCopyCoroutine(this@copyCustomDatabase, context, fileContent, null) as suspend CoroutineScope.() -> Unit)(this) }

// The delete of a slot row: a saved game (load screen) or a base of the database folder (new game).
fun TeamMembersViewModel.deleteGame(name: String) {
    viewModelScope.launch { deleteSavedGame(name) }
}

fun TeamMembersViewModel.deleteInitGame(name: String) {
    viewModelScope.launch { deleteInitGameTask(this@deleteInitGame, name) }
}

// Back from the custom database screen to the new game, whose bases now hold a saved one.
fun TeamMembersViewModel.onGenerateDbReturned() {
    customName.update { null }
    sendingReport.update { false }
    viewModelScope.launch { supportedVersions.update { appVersions.value + repository.getListOfInitGames() } }
    setCurrentScreenType(app.model.ScreenType.NEW_GAME)
}

// The jobs that DashboardAction and DashboardPairAction launch for later screens.

internal suspend fun trainingAmountsDispatch(viewModel: TeamMembersViewModel): Unit =
    TrainingAmountsDispatch(viewModel).invoke()

// Next on the competition details: the next race's starters selection (or its pre-race settings)
// gets its selection limit; the screens themselves are set by DashboardAction kind 5.
internal suspend fun loadScreenOnLaunch(viewModel: TeamMembersViewModel) {
    viewModel.repository.getNextRaceOnce()?.let { viewModel.loadTeamMembers(it.race) }
    viewModel.dialogVisible.update { false }
}

// Confirming What's New stores the app's version as the one whose news were seen.
internal suspend fun fetchByKeyJob(viewModel: TeamMembersViewModel): Unit =
    coroutineScope { FetchByKeyJob(viewModel)(this) }

// Next on the cup tables: with the season's last race over, the next season (SeasonEndJobs.kt);
// otherwise the next race's preparation.
internal suspend fun loadNextRace(viewModel: TeamMembersViewModel) {
    if (viewModel.repository.getNextRaceOnce() == null) return startNextSeason(viewModel)
    NextRaceLoader(viewModel).run()
}

internal suspend fun screenSetup(priorities: TrainingPriorities?, viewModel: TeamMembersViewModel, id: Int): Unit =
    ScreenSetup(priorities, viewModel, id).run()
