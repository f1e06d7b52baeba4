package app.competition

import android.content.Context
import android.os.Bundle
import com.lannovo.biathlonheadcoach.ui.dashboard.DashboardFragment
import com.lannovo.biathlonheadcoach.utils.TrainingPriorities
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update

// Entry points of the dashboard ViewModel that the fragment, the menu and the handlers call. Each
// hands on to the job that holds its body (notes/design.md §3). The ones whose screens later issues
// join say which job they wait for.

suspend fun TeamMembersViewModel.onCreateRoutine(raceFailed: Boolean?, currentScreen: String?, nextScreen: String?) =
    OnCreateRoutine(raceFailed, this, currentScreen, nextScreen).run()

suspend fun TeamMembersViewModel.loadPersonInfo() = PersonInfoLoader(this).run()

suspend fun TeamMembersViewModel.configChangeRestore() = configChangeRestore(this)

fun TeamMembersViewModel.onRaceFailedUpdate(fragment: DashboardFragment, bundle: Bundle) =
    DashboardResultListener(this, fragment, 0).onFragmentResult("raceFailed", bundle)

fun TeamMembersViewModel.onReturnFromRace(fragment: DashboardFragment, bundle: Bundle) =
    DashboardResultListener(fragment, this).onFragmentResult("returnFromRace", bundle)

fun TeamMembersViewModel.onAdLoadedResultUpdate(fragment: DashboardFragment, bundle: Bundle) =
    DashboardResultListener(this, fragment, 2).onFragmentResult("adLoadedResult", bundle)

fun TeamMembersViewModel.onRefreshRequested(): Unit =
    TODO("Job 6: refresh of the cup tables and the competition summary")

// The squad lists come from the VM's flows; the race sets how many starters may be selected.
suspend fun TeamMembersViewModel.loadTeamMembers(race: app.model.Race) {
    // The limit reads the user's team, which stays null until its flow has been collected.
    userTeam.first { it != null }
    updateSelectionLimit(race)
}

fun TeamMembersViewModel.onRewardDismissed(): Unit =
    TODO("Job 12: the coin reward")

fun TeamMembersViewModel.setAgeDialogShown(shown: Boolean): Unit =
    TODO("Job 12: the coin reward offer ($shown)")

// The starters' pre-race settings ("id=value,...") as the fragment's onStartRace hands them on.
suspend fun TeamMembersViewModel.applyRaceSettings(settings: String) =
    repository.setMembersPreRaceSettings(settings)

// Saves the live database as prevdb-<name>; the save list then shows it among the saved games.
suspend fun TeamMembersViewModel.loadGame(context: Context, name: String) {
    dialogVisible.update { true }
    repository.saveDatabase(context, name)
    selectedRaceTypes.update { repository.getListOfSavedGames() }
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

suspend fun TeamMembersViewModel.upgradeDatabase(context: Context) = HasAgeFeatureCoroutine(this, context)

// Generates the custom database from the roster text of an imported file on the picked base.
@Suppress("UNCHECKED_CAST")
suspend fun TeamMembersViewModel.copyCustomDatabase(context: Context, fileContent: String) =
    coroutineScope { (CustomDatabaseCopyCoroutine(this@copyCustomDatabase, context, fileContent, null) as suspend CoroutineScope.() -> Unit)(this) }

// The delete of a slot row: a saved game (load screen) or a base of the database folder (new game).
fun TeamMembersViewModel.deleteGame(name: String) {
    viewModelScope.launch { refreshPersonFilter(name) }
}

fun TeamMembersViewModel.deleteInitGame(name: String) {
    viewModelScope.launch { refreshTeamsTask(this@deleteInitGame, name) }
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

internal suspend fun fetchByKeyJob(viewModel: TeamMembersViewModel): Unit =
    TODO("Job 11: FetchByKeyJob of the What's New dialog")

internal suspend fun teamMembersLoader2(viewModel: TeamMembersViewModel): Unit =
    TODO("Job 6: TeamMembersLoader2 of the cup tables")

internal suspend fun screenSetup(priorities: TrainingPriorities?, viewModel: TeamMembersViewModel, id: Int): Unit =
    ScreenSetup(priorities, viewModel, id).run()
