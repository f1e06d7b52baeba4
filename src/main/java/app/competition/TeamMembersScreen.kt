package app.competition

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.PersonTeam
import app.enums.FeatureKey
import app.model.Race
import app.model.ScreenType
import app.model.SortMode
import app.ui.TeamLazyListBuilder
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.ui.dashboard.TeamMembersTrainingAmountsUiState

/**
 * The squad screens of SportsScreen's team-members branch: one squad of the player's nation, the
 * women's or the men's as the screen (or, on the selection and pre-race screens, the next race's
 * name) says. Each member shows the trained features, form and age; a click opens the person's
 * details (onMembersChange, TrainingAmountsCollector), and Next goes on (onMemberMove,
 * DashboardTripleAction kind 0), which on the training screens also saves the amounts.
 *
 * On the training screens each member has a training amount. The squad shares a fixed total, 100
 * per member: raising one member's amount takes the difference from the others, in proportion to
 * their amounts, except from locked members. The edits live in this screen until Next or a person
 * is opened, which save them.
 *
 * The squad and its saved amounts come from the dashboard ViewModel (the fragment's, the one
 * SportsScreen holds).
 *
 * On the selection screens (the next race's starters; the mixed relays pick the women, then the
 * men) a click on a member selects or deselects it, up to the race's selection limit (the VM's
 * selectionLimitFlow: the quota, or the relay sizes), and keeps the choice in the saved state
 * (onMemberPair, DashboardPairAction kind 3). Next is open once as many as the limit are chosen, or
 * the whole squad when it is smaller (SelectionValidityCheck), and hands
 * them on (onMemberItem, ViewModelItemAction kind 5), which stores them for the race.
 *
 * The pre-race settings screen lists the stored starters (PreRaceSettings). The shooting
 * priorities of the branch (onMemberSelected) join in a later issue.
 */
@Composable
fun TeamMembersScreen(
    onReset: () -> Unit,
    currentScreen: ScreenType,
    onMembersChange: (Any?, Any?, Any?, Any?, Any?, Any?) -> Unit,
    onMemberMove: (Any?, Any?, Any?) -> Unit,
    onMemberAction: (Any?) -> Unit,
    onMemberItem: (Any?) -> Unit,
    onMemberSwap: (Any?, Any?, Any?) -> Unit,
    onMemberPair: (Any?, Any?) -> Unit,
    busy: Boolean,
    race: Race?,
    page: Any?,
    onWomen: () -> Unit,
    onMen: () -> Unit,
    onTabChange: (Any?) -> Unit,
    onMemberSelected: (Any?) -> Unit,
    onPersonAction: (Any?) -> Unit,
    onMenu: () -> Unit
) {
    val viewModel = viewModel<TeamMembersViewModel>()
    val isWomen = isWomenSquad(currentScreen, race)
    val squadFlow = if (isWomen) viewModel.womenTeamMembersState else viewModel.menTeamMembersState
    val squad by squadFlow.collectAsStateWithLifecycle()
    val isTraining = currentScreen == ScreenType.TRAINING_TEAM_MEMBERS_WOMEN ||
        currentScreen == ScreenType.TRAINING_TEAM_MEMBERS_MEN
    // The amounts edited here, per screen; null until the first edit, so the saved amounts show.
    var editedAmounts by rememberSaveable(currentScreen) { mutableStateOf<TeamMembersTrainingAmountsUiState?>(null) }
    val amounts = editedAmounts ?: squad.currentTrainingAmountState
    var orderBy by rememberSaveable(currentScreen) { mutableStateOf<FeatureKey?>(null) }
    val order = orderBy ?: squad.orderByFeature
    val members = squad.membersList
    val isSelection = currentScreen == ScreenType.TEAM_MEMBERS_SELECTION ||
        currentScreen == ScreenType.TEAM_MEMBERS_SELECTION_MIXED_WOMEN ||
        currentScreen == ScreenType.TEAM_MEMBERS_SELECTION_MIXED_MEN
    val selectionLimit by viewModel.selectionLimitFlow.collectAsStateWithLifecycle()
    val selected = squad.selectedMembers
    // False while busy; true off the selection screens; else as many as the limit, or the whole squad.
    val selectionValid = SelectionValidityCheck(busy, currentScreen, selected, members.size, selectionLimit).invoke() as Boolean
    if (currentScreen == ScreenType.TEAM_MEMBERS_PRERACE_SETTINGS) {
        PreRaceSettings(viewModel, isWomen, busy, onMemberAction)
        return
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            text = stringResource(squadTitle(currentScreen)) + ": " +
                stringResource(if (isWomen) R.string.team_members_women else R.string.team_members_men),
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.inversePrimary)
                .padding(8.dp),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // The first commit's squad list: the header, then the members in SortMode's order, their
        // feature columns scrolling sideways together.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1f),
            content = TeamLazyListBuilder(
                squad.membersList, { orderBy = it as FeatureKey }, rememberScrollState(), isTraining, isSelection,
                isTraining || currentScreen == ScreenType.PRESEASON_TEAM_MEMBERS_WOMEN ||
                    currentScreen == ScreenType.PRESEASON_TEAM_MEMBERS_MEN,
                busy, { }, SortMode(order), selected,
                { id: Any?, lock: Any? ->
                    editedAmounts = amounts.copy(
                        lockedIndexes = if (lock == true) amounts.lockedIndexes + (id as Int) else amounts.lockedIndexes - (id as Int)
                    )
                },
                amounts.totalTrainingAmounts, amounts.trainingAmounts, amounts.lockedIndexes, false, emptyMap<Any?, Any?>(),
                { member: Any? ->
                    member as PersonTeam
                    onMembersChange(member, amounts.trainingAmounts[member.person.id], amounts.totalTrainingAmounts,
                        amounts.trainingAmounts, amounts.lockedIndexes, order)
                },
                { id: Any? ->
                    val changed = when {
                        id in selected -> selected - (id as Int)
                        selected.size < selectionLimit -> selected + (id as Int)
                        else -> selected
                    }
                    if (changed != selected) onMemberPair(changed, if (isWomen) "Women" else "Men")
                },
                { id: Any?, amount: Any? -> editedAmounts = redistributeAmounts(amounts, id as Int, amount as Double) }
            )
        )
        if (isSelection) {
            Text(
                text = stringResource(R.string.team_selection_count, selected.size, selectionLimit),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
                textAlign = TextAlign.End
            )
        }
        if (isTraining) {
            Text(
                text = stringResource(R.string.team_training_total, amounts.totalTrainingAmounts.toInt(), members.size),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
                textAlign = TextAlign.End
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            horizontalArrangement = Arrangement.End
        ) {
            Button(
                // TeamSelectionAction: the selection screens hand on the chosen members when they
                // are as many as the limit (or the whole squad); the other screens the amounts.
                // The screen has no ad offer, so its last flag (ad loaded) is not passed on.
                onClick = TeamSelectionAction(
                    currentScreen, onMemberAction, emptyMap<Any?, Any?>(), selected, selectionLimit, members.size, onMemberItem,
                    { total: Any?, trainingAmounts: Any?, feature: Any?, _: Any? -> onMemberMove(total, trainingAmounts, feature) },
                    amounts.totalTrainingAmounts, amounts.trainingAmounts, order, isWomen
                ) as () -> Unit,
                enabled = members.isNotEmpty() && selectionValid
            ) {
                Text(stringResource(R.string.buttons_next))
            }
        }
    }
}

/**
 * TeamMembersScreen for the decompiled SportsScreen, which passes its composer.
 */
@JvmName("TeamMembersScreenOn")
fun TeamMembersScreen(
    onReset: () -> Unit,
    currentScreen: ScreenType,
    onMembersChange: (Any?, Any?, Any?, Any?, Any?, Any?) -> Unit,
    onMemberMove: (Any?, Any?, Any?) -> Unit,
    onMemberAction: (Any?) -> Unit,
    onMemberItem: (Any?) -> Unit,
    onMemberSwap: (Any?, Any?, Any?) -> Unit,
    onMemberPair: (Any?, Any?) -> Unit,
    busy: Boolean,
    race: Race?,
    page: Any?,
    onWomen: () -> Unit,
    onMen: () -> Unit,
    onTabChange: (Any?) -> Unit,
    onMemberSelected: (Any?) -> Unit,
    onPersonAction: (Any?) -> Unit,
    onMenu: () -> Unit,
    composer: Composer
) = composer.runComposable { TeamMembersScreen(onReset, currentScreen, onMembersChange, onMemberMove, onMemberAction, onMemberItem, onMemberSwap, onMemberPair, busy, race, page, onWomen, onMen, onTabChange, onMemberSelected, onPersonAction, onMenu) }

/**
 * The women's squad on its own screens, and on the selection and pre-race screens when the next
 * race is a women's race (its name starts with "Women"), as setCurrentScreenType reads it.
 */
private fun isWomenSquad(screen: ScreenType, race: Race?): Boolean = when (screen) {
    ScreenType.PRESEASON_TEAM_MEMBERS_WOMEN, ScreenType.TRAINING_TEAM_MEMBERS_WOMEN,
    ScreenType.TEAM_MEMBERS_WOMEN, ScreenType.TEAM_MEMBERS_SELECTION_MIXED_WOMEN -> true
    ScreenType.TEAM_MEMBERS_SELECTION, ScreenType.TEAM_MEMBERS_PRERACE_SETTINGS -> race?.name?.startsWith("Women") == true
    else -> false
}

private fun squadTitle(screen: ScreenType): Int = when (screen) {
    ScreenType.PRESEASON_TEAM_MEMBERS_WOMEN, ScreenType.PRESEASON_TEAM_MEMBERS_MEN ->
        R.string.dashboard_pre_season_team_members_header
    ScreenType.TRAINING_TEAM_MEMBERS_WOMEN, ScreenType.TRAINING_TEAM_MEMBERS_MEN ->
        R.string.dashboard_team_training_header
    ScreenType.TEAM_MEMBERS_SELECTION, ScreenType.TEAM_MEMBERS_SELECTION_MIXED_WOMEN,
    ScreenType.TEAM_MEMBERS_SELECTION_MIXED_MEN -> R.string.team_selection_header
    else -> R.string.team_members_header
}

/**
 * The features the squad rows show, in column order, with their column titles.
 */
internal val squadFeatures = listOf(
    FeatureKey.SHOOTING_PRONE to R.string.feature_prone,
    FeatureKey.SHOOTING_STAND to R.string.feature_stand,
    FeatureKey.SPEED to R.string.feature_speed,
    FeatureKey.STAMINA to R.string.feature_stamina,
    FeatureKey.FORM to R.string.feature_form
)

/**
 * The next race's starters (the stored selection) with their speed setup, 0 to 1, as the race
 * reads it (RaceProcessor.prepareRace: 0 when a starter has none). The setups last started with
 * (PRE_RACE_SETTINGS, "id=value,...") are shown until changed here. Start hands them on as a map
 * of person id to setup (onMemberAction, the fragment's onStartRace).
 */
@Composable
private fun PreRaceSettings(viewModel: TeamMembersViewModel, isWomen: Boolean, busy: Boolean, onStart: (Any?) -> Unit) {
    val starters by viewModel.raceTeamMembersState.collectAsStateWithLifecycle()
    val lastSettings by viewModel.preRaceSettings.collectAsStateWithLifecycle()
    var editedSettings by rememberSaveable { mutableStateOf(emptyMap<Int, Double>()) }
    var orderBy by rememberSaveable { mutableStateOf<FeatureKey?>(null) }
    val members = starters.membersList
    val settings = members.associate { member ->
        val id = member.person.id
        id to (editedSettings[id] ?: lastSetting(lastSettings, id) ?: 0.0)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            text = stringResource(R.string.prerace_settings_header) + ": " +
                stringResource(if (isWomen) R.string.team_members_women else R.string.team_members_men),
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.inversePrimary)
                .padding(8.dp),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // The squad list's builder in its locked form: each starter with the speed setup (extras)
        // that onMove changes.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1f),
            content = TeamLazyListBuilder(
                members, { orderBy = it as FeatureKey }, rememberScrollState(), false, false, true, busy, { },
                SortMode(orderBy ?: starters.orderByFeature), emptyList(), { _: Any?, _: Any? -> }, 0.0, emptyMap<Any?, Any?>(),
                emptyList<Any?>(), true, settings, { }, { },
                { personId: Any?, value: Any? -> editedSettings = editedSettings + (personId as Int to value as Double) }
            )
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            horizontalArrangement = Arrangement.End
        ) {
            Button(
                // TeamSelectionAction's pre-race branch: the setups as a map.
                onClick = TeamSelectionAction(
                    ScreenType.TEAM_MEMBERS_PRERACE_SETTINGS, onStart, settings, emptyList<Any?>(), 0, 0, null, null, 0.0,
                    emptyMap<Any?, Any?>(), null, isWomen
                ) as () -> Unit,
                enabled = !busy && members.isNotEmpty()
            ) {
                Text(stringResource(R.string.buttons_start))
            }
        }
    }
}

/**
 * The setup of one person in "id=value,..." (onStartRace's form), or null when it has none.
 */
private fun lastSetting(settings: String, personId: Int): Double? = settings.split(",")
    .map { it.split("=") }
    .firstOrNull { it.size == 2 && it[0].toIntOrNull() == personId }
    ?.get(1)?.toDoubleOrNull()

internal const val AMOUNT_STEP = 10.0

/**
 * The most one member may take of the squad's total.
 */
internal const val MAX_MEMBER_AMOUNT = 300.0

/**
 * Sets one member's amount and hands the difference to the other unlocked members in proportion
 * to their amounts (equally when all of them are at 0), so the total stays. The new amount is kept
 * within what the unlocked members hold together and within MAX_MEMBER_AMOUNT; with no other
 * unlocked member nothing changes.
 */
internal fun redistributeAmounts(
    state: TeamMembersTrainingAmountsUiState,
    personId: Int,
    amount: Double
): TeamMembersTrainingAmountsUiState {
    val others = state.trainingAmounts.filterKeys { it != personId && it !in state.lockedIndexes }
    if (others.isEmpty() || personId in state.lockedIndexes) return state
    val shared = (state.trainingAmounts[personId] ?: 0.0) + others.values.sum()
    val value = amount.coerceIn(0.0, minOf(shared, MAX_MEMBER_AMOUNT))
    val rest = shared - value
    val othersTotal = others.values.sum()
    val newOthers = others.mapValues { (_, old) ->
        if (othersTotal > 0.0) old * rest / othersTotal else rest / others.size
    }
    return state.copy(trainingAmounts = state.trainingAmounts + newOthers + (personId to value))
}
