package app.competition

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.PersonTeam
import app.enums.FeatureKey
import app.model.RaceType
import app.model.ScreenType
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.data.entity.PersonInfo
import com.lannovo.biathlonheadcoach.data.enums.FeatureType
import com.lannovo.biathlonheadcoach.data.enums.PersonInfoType
import com.lannovo.biathlonheadcoach.data.relations.RaceHistoryItem
import com.lannovo.biathlonheadcoach.ui.common.ChangeValueIcon
import com.lannovo.biathlonheadcoach.ui.common.CustomSlider
import com.lannovo.biathlonheadcoach.ui.common.FeatureValueText
import com.lannovo.biathlonheadcoach.ui.common.LastResultListItem
import com.lannovo.biathlonheadcoach.ui.dashboard.PersonDetailsUiState
import stats.StatsConfig

/**
 * PERSON_DETAILS: the person a squad screen opened (the dashboard ViewModel's person details
 * state, which TrainingAmountsCollector sets and teamListUpdater completes): name and nation, the
 * features with their last change, form among them, the training, the personal bests and the race
 * results, laid out by the first commit's ProfileCardContent (header, pages, training panel).
 *
 * Opened from a training screen, the four training priorities can be set; the button saves them
 * and returns (onPersonChange with the person's id and the priorities, DashboardPairAction kind 1,
 * ScreenSetup). Opened from any other squad screen the button only returns (the same call with no
 * priorities). Either way the screen the person was opened from comes back.
 */
@Composable
fun PersonDetailsScreen(
    onBack: () -> Unit,
    onPersonSelect: (Any?, Any?) -> Unit,
    onPersonChange: (Any?, Any?) -> Unit,
    onPersonUpdate: (Any?, Any?) -> Unit,
    loading: Boolean,
    returnScreen: Any?,
    genderIndex: Int?,
    onHistory: () -> Unit,
    onCompetition: () -> Any?,
    onPersonAction: (Any?) -> Unit
) {
    val viewModel = viewModel<TeamMembersViewModel>()
    val detailsState = viewModel.teamSettingsFlow.collectAsStateWithLifecycle()
    val details = detailsState.value
    val fromScreen = viewModel.nextScreenType.collectAsStateWithLifecycle()
    val person = details.selectedPerson
    if (person == null) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    val canEdit = fromScreen.value == ScreenType.TRAINING_TEAM_MEMBERS_WOMEN || fromScreen.value == ScreenType.TRAINING_TEAM_MEMBERS_MEN
    val personId = person.person.id
    fun trained(feature: FeatureKey) =
        person.person_features.firstOrNull { it.feature_id == feature }?.training_amount ?: 0.0
    val prone = rememberSaveable(personId) { mutableDoubleStateOf(trained(FeatureKey.SHOOTING_PRONE)) }
    val stand = rememberSaveable(personId) { mutableDoubleStateOf(trained(FeatureKey.SHOOTING_STAND)) }
    val speed = rememberSaveable(personId) { mutableDoubleStateOf(trained(FeatureKey.SPEED)) }
    val stamina = rememberSaveable(personId) { mutableDoubleStateOf(trained(FeatureKey.STAMINA)) }
    val trainingAmount = details.trainingAmount ?: person.person.training_amount
    // What each trained feature gets of the amount under the priorities, in the panel's order.
    val points = remember(person, trainingAmount) {
        derivedStateOf {
            val priorities = listOf(prone, stand, speed, stamina).zip(trainedFeatures).associate { (state, feature) -> feature to state.doubleValue }
            val shares = trainingPoints(person, priorities, trainingAmount)
            trainedFeatures.map { shares[it] ?: priorities.getValue(it) }
        }
    }
    // StateAction kind 18: the current competition's total length (1 while none).
    val competitionLength = rememberUpdatedState(onCompetition())
    val landscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    Column(modifier = Modifier.fillMaxSize()) {
        val column = this
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // The first commit's profile card: header, the pages of the person and the training
            // panel; its pages get the details and the competition length as states.
            ProfileCardContent(
                person, onPersonSelect, onPersonUpdate, genderIndex, detailsState, competitionLength,
                onPersonChange, onPersonAction, onHistory, onCompetition, !loading, onBack, onHistory, onCompetition,
                fromScreen, onPersonChange, canEdit, trainingAmount, StatsConfig(canEdit && !loading),
                prone, stand, speed, stamina, points
            ).invoke(column, currentComposer, 0)
        }
        // In landscape the card has its own button.
        if (!landscape) {
            Row(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.End) {
                Button(
                    // The person's id with the four priorities (null unless editing), TrainingActionHandler mode 0.
                    onClick = TrainingActionHandler(onPersonChange, person, canEdit, prone, stand, speed, stamina, 0) as () -> Unit,
                    // Priorities all at 0 would leave the person's amount nothing to be shared by.
                    enabled = !loading && (!canEdit || prone.doubleValue + stand.doubleValue + speed.doubleValue + stamina.doubleValue > 0.0)
                ) {
                    Text(stringResource(if (canEdit) R.string.buttons_set_priorities else R.string.buttons_back))
                }
            }
        }
    }
}

/**
 * The pages of the profile card (ProfileCardContent, variant 0 landscape, 1 portrait): the
 * features with the competition length, the personal bests, the race results. The references and
 * actions are the person details' own (SportsScreen's callbacks); the pages show, they call none.
 */
class ProfilePageContent(
    val personTeam: PersonTeam,
    val firstRef: Function<*>,
    val secondRef: Function<*>,
    val selection: Int?,
    val firstState: State<*>,
    val secondState: State<*>,
    val thirdRef: Function<*>,
    val fourthRef: Function<*>,
    val fifthRef: Function<*>,
    val sixthRef: Function<*>,
    val enabled: Boolean,
    val primaryAction: () -> Any?,
    val secondaryAction: () -> Any?,
    val tertiaryAction: () -> Any?,
    val thirdState: State<*>,
    val variant: Int
) : (Any?, Int, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, page: Int, composer: Composer, changed: Int) = composer.runComposable { Page(page) }

    @Composable
    private fun Page(page: Int) {
        val details = firstState.value as PersonDetailsUiState
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            when (page) {
                0 -> Section(stringResource(R.string.person_features)) {
                    for ((feature, title) in personFeatures) {
                        val value = personTeam.person_features.firstOrNull { it.feature_id == feature }
                        if (value != null) {
                            FeatureLine(
                                title = stringResource(title),
                                value = value.value,
                                change = value.valueChange,
                                featureType = when (feature) {
                                    FeatureKey.AGE -> FeatureType.AGE
                                    FeatureKey.FORM, FeatureKey.MOOD, FeatureKey.STRENGTH -> FeatureType.FROM70
                                    else -> FeatureType.STANDARD
                                }
                            )
                        }
                    }
                    Text(stringResource(R.string.person_competition_length, (secondState.value as Number).toDouble()))
                }
                1 -> Section(stringResource(R.string.person_personal_bests)) {
                    PersonalBests(details.lastResults, details.personInfoData)
                }
                else -> Section(stringResource(R.string.person_last_results)) {
                    if (details.lastResults.isEmpty()) {
                        Text(stringResource(R.string.person_no_results))
                    }
                    for (result in details.lastResults.asReversed()) {
                        LastResultListItem(result)
                    }
                }
            }
        }
    }
}

/**
 * Sets one of the four priorities of the profile card's training panel: the index (0 prone,
 * 1 stand, 2 speed, 3 stamina) and the new value; the points that entries derives follow.
 */
class ProfileValuesUpdater(
    val first: MutableDoubleState,
    val second: MutableDoubleState,
    val third: MutableDoubleState,
    val fourth: MutableDoubleState,
    val entries: State<*>,
    val variant: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(index: Any?, value: Any?): Any? {
        listOf(first, second, third, fourth)[index as Int].doubleValue = (value as Number).toDouble()
        return Unit
    }
}

/**
 * The profile card's training panel.
 */
object StatsPanels {
    /**
     * The person's training amount ([targetValue]) and the four priorities with what each gets of
     * the amount ([values]); the sliders move while [statsConfig] allows editing.
     */
    @Composable
    fun statsPanel(
        targetValue: Double?, statsConfig: StatsConfig, first: Double, second: Double, third: Double, fourth: Double,
        values: List<*>, onValuesChange: (Any?, Any?) -> Any?, primaryAction: () -> Any?
    ) {
        Column(modifier = Modifier.fillMaxSize().padding(4.dp)) {
            Section(stringResource(R.string.person_training)) {
                Text(stringResource(R.string.person_training_amount, (targetValue ?: 0.0).toInt()))
                for ((index, priority) in listOf(first, second, third, fourth).withIndex()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(stringResource(trainedFeatureTitles[index]), modifier = Modifier.width(72.dp))
                        CustomSlider(
                            value = priority.toFloat(),
                            onValueChange = { onValuesChange(index, it.toDouble()) },
                            modifier = Modifier.weight(1f),
                            enabled = statsConfig.editable,
                            valueRange = 0f..MAX_PRIORITY.toFloat()
                        )
                        Text(
                            text = "%.0f".format((values.getOrNull(index) as? Number)?.toDouble() ?: priority),
                            modifier = Modifier.width(40.dp),
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.End
                        )
                    }
                }
            }
        }
    }

    @JvmName("statsPanelOn")
    fun statsPanel(
        targetValue: Double?, statsConfig: StatsConfig, first: Double, second: Double, third: Double, fourth: Double,
        values: List<*>, onValuesChange: (Any?, Any?) -> Any?, primaryAction: () -> Any?, composer: Composer, changed: Int
    ) = composer.runComposable { statsPanel(targetValue, statsConfig, first, second, third, fourth, values, onValuesChange, primaryAction) }
}

/**
 * PersonDetailsScreen for the decompiled SportsScreen, which passes its composer.
 */
@JvmName("PersonDetailsScreenOn")
fun PersonDetailsScreen(
    onBack: () -> Unit,
    onPersonSelect: (Any?, Any?) -> Unit,
    onPersonChange: (Any?, Any?) -> Unit,
    onPersonUpdate: (Any?, Any?) -> Unit,
    loading: Boolean,
    returnScreen: Any?,
    genderIndex: Int?,
    onHistory: () -> Unit,
    onCompetition: () -> Any?,
    onPersonAction: (Any?) -> Unit,
    composer: Composer, changed: Int
) = composer.runComposable { PersonDetailsScreen(onBack, onPersonSelect, onPersonChange, onPersonUpdate, loading, returnScreen, genderIndex, onHistory, onCompetition, onPersonAction) }

/**
 * The highest priority one feature may have; distributePoints caps a feature's share at 50.
 */
private const val MAX_PRIORITY = 50.0

/**
 * The four trained features in the training panel's order, with their titles.
 */
private val trainedFeatures = listOf(FeatureKey.SHOOTING_PRONE, FeatureKey.SHOOTING_STAND, FeatureKey.SPEED, FeatureKey.STAMINA)
private val trainedFeatureTitles = listOf(R.string.feature_prone, R.string.feature_stand, R.string.feature_speed, R.string.feature_stamina)

private val personFeatures = listOf(
    FeatureKey.AGE to R.string.feature_age,
    FeatureKey.SHOOTING_PRONE to R.string.feature_prone,
    FeatureKey.SHOOTING_STAND to R.string.feature_stand,
    FeatureKey.SPEED to R.string.feature_speed,
    FeatureKey.STAMINA to R.string.feature_stamina,
    FeatureKey.FORM to R.string.feature_form,
    FeatureKey.MOOD to R.string.feature_mood,
    FeatureKey.STRENGTH to R.string.feature_strength
)

/**
 * What each trained feature gets of the person's training amount under the given priorities, as
 * the save distributes it (distributePoints); empty when the person lacks one of the four features
 * or all priorities are 0.
 */
private fun trainingPoints(person: PersonTeam, priorities: Map<FeatureKey, Double>, amount: Double): Map<FeatureKey, Double> {
    if (priorities.values.sum() <= 0.0 || priorities.keys.any { f -> person.person_features.none { it.feature_id == f } }) {
        return emptyMap()
    }
    val features = person.person_features.map { feature ->
        feature.copy(training_amount = priorities[feature.feature_id] ?: 0.0)
    }
    return CompetitionViewModel.distributePoints(person.copy(person_features = features), amount)
}

/**
 * One part of the details: a titled card in the colours of the squad rows.
 */
@Composable
private fun Section(title: String, content: @Composable () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.primaryContainer,
        contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            content()
        }
    }
}

@Composable
private fun FeatureLine(title: String, value: Double, change: Double, featureType: FeatureType) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(title, modifier = Modifier.weight(1f))
        FeatureValueText(value = { value }, featureType = featureType)
        ChangeValueIcon(showIcon = featureType != FeatureType.AGE, valueChange = { change })
    }
}

/**
 * Best places from the person's results, overall and per individual race type (relays left out),
 * with wins and podiums, and the medal counts of the career records (person infos of season 0).
 */
@Composable
private fun PersonalBests(results: List<RaceHistoryItem>, infos: List<PersonInfo>) {
    val individual = results.filter { !it.historyItem.is_relay && it.historyItem.place > 0 }
    Text(stringResource(R.string.person_races, individual.size))
    if (individual.isNotEmpty()) {
        Text(stringResource(R.string.person_best_place, individual.minOf { it.historyItem.place }))
        Text(stringResource(R.string.person_wins_podiums, individual.count { it.historyItem.place == 1 },
            individual.count { it.historyItem.place <= 3 }))
        for ((type, title) in listOf(
            RaceType.SPRINT to R.string.race_type_sprint,
            RaceType.PURSUIT to R.string.race_type_pursuit,
            RaceType.INDIVIDUAL to R.string.race_type_individual,
            RaceType.MASS_START to R.string.race_type_mass_start
        )) {
            val best = individual.filter { it.race.racetype_id == type }.minOfOrNull { it.historyItem.place }
            if (best != null) {
                Text(stringResource(R.string.person_best_place_of, stringResource(title), best))
            }
        }
    }
    for ((type, title) in listOf(
        PersonInfoType.OLYMPICS_MEDALS_ALL to R.string.person_medals_olympics,
        PersonInfoType.WORLD_MEDALS_TOTAL to R.string.person_medals_world,
        PersonInfoType.ALL_MEDALS_ALL to R.string.person_medals_all
    )) {
        val medals = infos.firstOrNull { it.season_id == 0 && it.person_info_type == type }?.data?.toIntOrNull() ?: 0
        if (medals > 0) {
            Text(stringResource(R.string.person_medals, stringResource(title), medals))
        }
    }
}
