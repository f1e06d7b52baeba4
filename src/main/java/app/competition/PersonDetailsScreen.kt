package app.competition

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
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
import coil.compose.AsyncImage
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.data.entity.PersonInfo
import com.lannovo.biathlonheadcoach.data.enums.FeatureType
import com.lannovo.biathlonheadcoach.data.enums.PersonInfoType
import com.lannovo.biathlonheadcoach.data.relations.RaceHistoryItem
import com.lannovo.biathlonheadcoach.ui.common.ChangeValueIcon
import com.lannovo.biathlonheadcoach.ui.common.CustomSlider
import com.lannovo.biathlonheadcoach.ui.common.FeatureValueText
import com.lannovo.biathlonheadcoach.utils.TrainingPriorities
import com.lannovo.biathlonheadcoach.utils.Utils

/**
 * PERSON_DETAILS: the person a squad screen opened (the dashboard ViewModel's person details
 * state, which TrainingAmountsCollector sets and teamListUpdater completes): name and nation, the
 * features with their last change, form among them, the training, the personal bests and the race
 * results.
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
    val details by viewModel.teamSettingsFlow.collectAsStateWithLifecycle()
    val fromScreen by viewModel.nextScreenType.collectAsStateWithLifecycle()
    val person = details.selectedPerson
    if (person == null) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    val canEdit = fromScreen == ScreenType.TRAINING_TEAM_MEMBERS_WOMEN || fromScreen == ScreenType.TRAINING_TEAM_MEMBERS_MEN
    val personId = person.person.id
    fun trained(feature: FeatureKey) =
        person.person_features.firstOrNull { it.feature_id == feature }?.training_amount ?: 0.0
    val prone = rememberSaveable(personId) { mutableDoubleStateOf(trained(FeatureKey.SHOOTING_PRONE)) }
    val stand = rememberSaveable(personId) { mutableDoubleStateOf(trained(FeatureKey.SHOOTING_STAND)) }
    val speed = rememberSaveable(personId) { mutableDoubleStateOf(trained(FeatureKey.SPEED)) }
    val stamina = rememberSaveable(personId) { mutableDoubleStateOf(trained(FeatureKey.STAMINA)) }
    val trainingAmount = details.trainingAmount ?: person.person.training_amount

    Column(modifier = Modifier.fillMaxSize()) {
        PersonTitle(person)
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()).padding(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Section(stringResource(R.string.person_features)) {
                for ((feature, title) in personFeatures) {
                    val value = person.person_features.firstOrNull { it.feature_id == feature }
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
            }
            Section(stringResource(R.string.person_training)) {
                Text(stringResource(R.string.person_training_amount, trainingAmount.toInt()))
                val priorities = listOf(
                    Triple(FeatureKey.SHOOTING_PRONE, R.string.feature_prone, prone),
                    Triple(FeatureKey.SHOOTING_STAND, R.string.feature_stand, stand),
                    Triple(FeatureKey.SPEED, R.string.feature_speed, speed),
                    Triple(FeatureKey.STAMINA, R.string.feature_stamina, stamina)
                )
                val points = trainingPoints(person, priorities.associate { (feature, _, state) -> feature to state.doubleValue }, trainingAmount)
                for ((feature, title, state) in priorities) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(stringResource(title), modifier = Modifier.width(72.dp))
                        CustomSlider(
                            value = state.doubleValue.toFloat(),
                            onValueChange = { state.doubleValue = it.toDouble() },
                            modifier = Modifier.weight(1f),
                            enabled = canEdit && !loading,
                            valueRange = 0f..MAX_PRIORITY.toFloat()
                        )
                        Text(
                            text = "%.0f".format(points[feature] ?: state.doubleValue),
                            modifier = Modifier.width(40.dp),
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.End
                        )
                    }
                }
            }
            Section(stringResource(R.string.person_personal_bests)) {
                PersonalBests(details.lastResults, details.personInfoData)
            }
            Section(stringResource(R.string.person_last_results)) {
                // StateAction kind 18: the current competition's total length (1 while none).
                Text(stringResource(R.string.person_competition_length, (onCompetition() as Number).toDouble()))
                if (details.lastResults.isEmpty()) {
                    Text(stringResource(R.string.person_no_results))
                }
                for (result in details.lastResults.asReversed()) {
                    ResultLine(result)
                }
            }
        }
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.End) {
            Button(
                onClick = {
                    onPersonChange(
                        personId,
                        if (canEdit) TrainingPriorities(prone.doubleValue, stand.doubleValue, speed.doubleValue, stamina.doubleValue) else null
                    )
                },
                // Priorities all at 0 would leave the person's amount nothing to be shared by.
                enabled = !loading && (!canEdit || prone.doubleValue + stand.doubleValue + speed.doubleValue + stamina.doubleValue > 0.0)
            ) {
                Text(stringResource(if (canEdit) R.string.buttons_set_priorities else R.string.buttons_back))
            }
        }
    }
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

@Composable
private fun PersonTitle(person: PersonTeam) {
    Row(
        modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.inversePrimary).padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(person.person.name, color = MaterialTheme.colorScheme.onPrimaryContainer, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
            Text(person.team.country.name, color = MaterialTheme.colorScheme.onPrimaryContainer)
        }
        AsyncImage(
            model = Utils.getFlagResourceId(person.team.country.short_name),
            contentDescription = person.team.country.short_name,
            modifier = Modifier.width(48.dp).height(32.dp),
            contentScale = ContentScale.FillHeight
        )
    }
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

@Composable
private fun ResultLine(result: RaceHistoryItem) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(result.race.name, modifier = Modifier.weight(1f))
        Text(
            text = if (result.historyItem.place > 0) result.historyItem.place.toString() else "-",
            modifier = Modifier.width(40.dp),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.End
        )
        Text(
            text = result.historyItem.cup_points.toString(),
            modifier = Modifier.width(40.dp),
            textAlign = TextAlign.End
        )
    }
}
