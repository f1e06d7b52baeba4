package app.race

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.competition.LazyListBuilder
import app.coroutines.AppUtils
import com.lannovo.biathlonheadcoach.data.memory.PersonCardUiState
import com.lannovo.biathlonheadcoach.data.relations.RaceTablesPerson
import com.lannovo.biathlonheadcoach.ui.common.CustomSlider
import com.lannovo.biathlonheadcoach.ui.common.PersonCommonCard
import com.lannovo.biathlonheadcoach.ui.race.RaceViewModel
import com.lannovo.biathlonheadcoach.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The race screen (RaceFragmentContent's innermost level): the header with the race's name and
 * clock, the tabs (race, standings, team, start list, settings), the skip to the team's next event,
 * the screen the view model's screenType picks, the person card while one is open, and the finish.
 * The view model's sound codes are handed to the fragment's sound callbacks.
 */
@Composable
fun raceScreen(
    onReturn: (Any?) -> Unit,
    onFinish: () -> Unit,
    prepareInterAd: () -> Unit,
    onRaceFailed: () -> Unit,
    playCorrectShot: (Int) -> Unit,
    playFailedShot: (Int) -> Unit,
    playShot: (Int) -> Unit,
    playStadiumDistance: (Int) -> Unit,
    playStadiumShooting: (Int) -> Unit,
    onChangeSoundVolume: (Double?) -> Unit,
    onChangeSpeedSimulation: (Double?) -> Unit,
    raceViewModel: RaceViewModel?,
) {
    val vm = raceViewModel ?: viewModel<RaceViewModel>()
    val raceName by vm.getRaceName().collectAsStateWithLifecycle()
    val isLoading by vm.isLoading.collectAsStateWithLifecycle()
    val screenType by vm.getScreenType().collectAsStateWithLifecycle()
    val sprint by vm.getSprintUiState().collectAsStateWithLifecycle()
    val massStart by vm.getMassStartUiState().collectAsStateWithLifecycle()
    val isMass = vm.raceProcessorObj?.isMassPursuitRelay == true
    val isFinished by vm.isRaceFinished.collectAsStateWithLifecycle()
    val isSkipRace by vm.isSkipRace.collectAsStateWithLifecycle()
    val preparationFail by vm.getSelectedMembersPreparationFail().collectAsStateWithLifecycle()
    val personCard by vm.getPersonCardData().collectAsStateWithLifecycle()
    val remainingTime by vm.getRemainingTime().collectAsStateWithLifecycle()
    val settingsState = vm.getRaceSettings().collectAsStateWithLifecycle()
    val settings by settingsState
    val teamIds by vm.getTeamMembersIds().collectAsStateWithLifecycle()

    // The finish shows an interstitial: it is asked for when the screen opens.
    LaunchedEffect(Unit) { prepareInterAd() }
    LaunchedEffect(preparationFail) { if (preparationFail) onRaceFailed() }
    LaunchedEffect(settings, block = SoundVolumeCollector(onChangeSoundVolume, settingsState, null) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(settings) { onChangeSpeedSimulation(settings["RACE_SPEED"]) }
    // A code below 0 plays nothing; each new code plays once (the first commit's sound lambdas,
    // each reading the state it is handed and calling back when the code is above -1).
    LaunchedEffect(massStart.soundPlay, block = MassStartShotSound({ massStart }, playShot, null) as suspend CoroutineScope.() -> Unit)
    if (isMass) {
        LaunchedEffect(massStart.soundCorrectPlay, block = MassStartCorrectShotSound({ massStart }, playCorrectShot, null) as suspend CoroutineScope.() -> Unit)
        LaunchedEffect(massStart.soundFailedPlay, block = MassStartFailedShotSound({ massStart }, playFailedShot, null) as suspend CoroutineScope.() -> Unit)
        LaunchedEffect(massStart.soundStadiumShooting, block = MassStartStadiumShootingSound({ massStart }, playStadiumShooting, null) as suspend CoroutineScope.() -> Unit)
        LaunchedEffect(massStart.soundStadiumDistance, block = MassStartStadiumDistanceSound({ massStart }, playStadiumDistance, null) as suspend CoroutineScope.() -> Unit)
    } else {
        LaunchedEffect(sprint.soundCorrectPlay, block = SprintCorrectShotSound({ sprint }, playCorrectShot, null) as suspend CoroutineScope.() -> Unit)
        LaunchedEffect(sprint.soundFailedPlay, block = SprintFailedShotSound({ sprint }, playFailedShot, null) as suspend CoroutineScope.() -> Unit)
        LaunchedEffect(sprint.soundStadiumShooting, block = SprintStadiumShootingSound({ sprint }, playStadiumShooting, null) as suspend CoroutineScope.() -> Unit)
        LaunchedEffect(sprint.soundStadiumDistance, block = SprintStadiumDistanceSound({ sprint }, playStadiumDistance, null) as suspend CoroutineScope.() -> Unit)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        sprintHeader(raceName, if (isMass) massStart.currentTime else sprint.currentTime)
        Row(modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.SpaceEvenly) {
            TextButton(onClick = { vm.gotoRace() }) { Text("Race") }
            TextButton(onClick = { vm.gotoStanding() }) { Text("Standings") }
            TextButton(onClick = { vm.gotoTeam() }) { Text("Team") }
            TextButton(onClick = { vm.onGotoStartList() }) { Text("Start List") }
            TextButton(onClick = { vm.onShowSettings() }) { Text("Settings") }
        }
        if (!isFinished && teamIds.isNotEmpty()) {
            TextButton(onClick = { vm.onGotoNextTeamEvent() }, modifier = Modifier.align(Alignment.End)) { Text("Next Team Event") }
        }
        if (isFinished) {
            // The results are stored and the dashboard comes back after the finish's ad; a
            // skipped race has none.
            Button(
                onClick = { if (isSkipRace) vm.updateAfterFinishRace { onReturn(null) } else onFinish() },
                enabled = !isLoading,
                modifier = Modifier.fillMaxWidth().padding(8.dp)
            ) { Text("Finish") }
        }
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            when (screenType) {
                0 -> {
                    val onOpenCard: (Int) -> Unit = { vm.onOpenRunningPersonCard(it) }
                    // The mass start shows its current table; the other races the first commit's
                    // last events (LazyListBuilder mode 1), each at the place the view model gave
                    // it on its finish. The builder's third reader has nothing for the row to draw.
                    val rows: LazyListScope.() -> Unit = if (isMass) {
                        { tableRows(massStart.currentTable, onOpenCard) }
                    } else {
                        LazyListBuilder({ sprint.finishedEvents }, { onOpenCard }, { null }, 1)
                    }
                    sprintContent(
                        mainText = (if (isMass) massStart.mainEvent else sprint.mainEvent)?.let {
                            "${it.person_name} (${it.country_short_name}) ${it.event_type}"
                        },
                        rows = rows
                    )
                }
                // The team's starters, each at its latest place and part.
                2 -> {
                    val members by vm.getTeamMembers().collectAsStateWithLifecycle()
                    sprintContent(null) {
                        items(members) { (place, row) -> sprintEventRow(place, row) { vm.onOpenRunningPersonCard(it) } }
                    }
                }
                3 -> raceSettingsContent(settings, { speed, details, autoClose, volume ->
                    vm.onSaveRaceSettings(speed, details, autoClose, volume)
                }, onChangeSpeedSimulation)
                5 -> {
                    val startList by vm.getStartListUiState().collectAsStateWithLifecycle()
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // A relay lists each team with its members by their stage (the first
                        // leg is stage 0). A tap on a person opens the person's card.
                        if (startList.isRelay) items(startList.teamList) { (country, legs) ->
                            Column(modifier = Modifier.padding(4.dp)) {
                                Text(country.name, fontWeight = FontWeight.Bold)
                                legs.sortedBy { it.runningPerson.stage }.forEach { member ->
                                    Text(
                                        "Leg ${member.runningPerson.stage + 1}: ${member.personTeam.person.name}",
                                        modifier = Modifier.clickable { vm.onOpenPersonCard(member.personTeam.person.id) }
                                    )
                                }
                            }
                        } else items(startList.personList) { item ->
                            Text(
                                "${item.personTeam.person.name} (${item.personTeam.team.country.short_name})",
                                modifier = Modifier.clickable { vm.onOpenPersonCard(item.personTeam.person.id) }.padding(4.dp)
                            )
                        }
                    }
                }
                else -> {
                    val standing = liveDataValue(vm.getCurrentTableStanding())
                    val tableParts by vm.getTableRaceParts().collectAsStateWithLifecycle()
                    val tabIdx by vm.getDefaultTableTabIndex().collectAsStateWithLifecycle()
                    // The parts that someone has reached, the latest first; a tap shows its table.
                    val reached = tableParts.filter { part -> standing != null && vm.allTableStanding.any { it.race_part_id == part.id } }.reversed()
                    Column(modifier = Modifier.fillMaxSize()) {
                        Row(modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
                            reached.forEach { part ->
                                TextButton(onClick = { vm.switchToTableTab(part.order_num) }) {
                                    Text(
                                        (if (vm.raceProcessorObj?.isAnyRelay == true) "Leg ${part.stage + 1} " else "") + part.race_part_type.name,
                                        fontWeight = if (part.order_num == tabIdx) FontWeight.Bold else FontWeight.Normal
                                    )
                                }
                            }
                        }
                        sprintContent(null) { tableRows(standing ?: emptyList()) { vm.onOpenRunningPersonCard(it) } }
                    }
                }
            }
            personCard?.let { card ->
                // The card of the own-team member whose pause holds the race sets the member's
                // shooting priority; its close hands the value on, as the timer's close does. Any
                // other card (one opened before the race's first event too) just closes.
                val processor = vm.raceProcessorObj
                val pausedId = processor?.raceData?.pausedPersons?.firstOrNull()?.currentRunningPersonId
                val member = processor?.persons?.find { it.id == pausedId }?.takeIf { it.person_id == card.selectedPerson?.person?.id }
                raceOverlayContent({ card }, remainingTime, member?.let { it.shooting_setup * 100 }, { vm.onUpdateCurrentShootingPrioritySettings(it) }) {
                    if (member == null) vm.closePersonCard() else {
                        vm.closePersonDialog(vm.currentShootingPriorityValue)
                        vm.currentShootingPriorityValue = null
                    }
                }
            }
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

/**
 * The person card over the race (the race holds while it is open): when the card closes by itself,
 * a paused own-team member's priority card (given the priority to start from), then the first
 * commit's PersonCommonCard, whose Back (portrait) closes it; in landscape, where the card has no
 * button, Close does.
 */
@Composable
fun raceOverlayContent(card: () -> PersonCardUiState?, remainingTime: Int, priority: Double?, onPriority: (Double) -> Unit, onClose: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(if (remainingTime >= 70) "Auto close: Never" else "Closes in $remainingTime s", modifier = Modifier.weight(1f))
            if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                TextButton(onClick = onClose) { Text("Close") }
            }
        }
        if (priority != null) priorityCard(priority, onPriority)
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) { PersonCommonCard(card, onClose) }
    }
}

/**
 * The first commit's PriorityCardContent in a card: its slider (1 to 99) hands each value on; its
 * icon shows the start tooltip.
 */
@Composable
fun priorityCard(start: Double, onPriority: (Double) -> Unit) {
    var value by remember(start) { mutableDoubleStateOf(start.coerceIn(1.0, 99.0)) }
    val scope = rememberCoroutineScope()
    val startTooltip = rememberTooltipState()
    val endTooltip = rememberTooltipState()
    val firstState = remember { mutableStateOf(false) }
    val secondState = remember { mutableStateOf(false) }
    Card(
        modifier = Modifier.fillMaxWidth().padding(4.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
    ) {
        PriorityCardContent(
            { value }, { value = it.toDouble(); onPriority(value) }, { scope.launch { startTooltip.show() } },
            startTooltip, firstState, scope, secondState, false, endTooltip
        )(this)
    }
}

/**
 * The race header: its name and the race clock (minutes:seconds.tenths).
 */
@Composable
fun sprintHeader(raceName: String, time: Double) {
    val seconds = maxOf(time, 0.0)
    Row(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(raceName, fontWeight = FontWeight.Bold)
        Text("%d:%04.1f".format((seconds / 60).toInt(), seconds % 60))
    }
}

/**
 * The current event over the list of rows.
 */
@Composable
fun sprintContent(mainText: String?, rows: LazyListScope.() -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        if (mainText != null) {
            Text(mainText, modifier = Modifier.padding(8.dp), color = MaterialTheme.colorScheme.primary)
        }
        LazyColumn(modifier = Modifier.fillMaxSize(), content = rows)
    }
}

/**
 * A table's rows, placed in list order; a tap on a row opens that starter's card.
 */
fun LazyListScope.tableRows(rows: List<RaceTablesPerson>, onOpenCard: (Int) -> Unit) {
    items(rows.size) { index -> sprintEventRow(index + 1, rows[index], onOpenCard) }
}

@Composable
fun sprintEventRow(place: Int, row: RaceTablesPerson, onOpenCard: (Int) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onOpenCard(row.running_person_id) }.padding(4.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text("$place. ${row.person_name} (${row.country_short_name})")
        Text("%.1f  %d".format(row.person_time, Utils.getAllShootingErrors(row.shooting_errors)))
    }
}

/**
 * The four settings cards (SettingsCardContent's titles, ranges and captions) and Save, which
 * saves the four values and then hands the speed on (the volume reaches the fragment through the
 * saved settings).
 */
@Composable
fun raceSettingsContent(settings: Map<String, Double>, onSave: (Double, Double, Double, Double?) -> Unit, onSpeed: (Double?) -> Unit) {
    val speedState = remember { mutableDoubleStateOf(settings["RACE_SPEED"] ?: 1.0) }
    val detailsState = remember { mutableDoubleStateOf(settings["RACE_DETAIL_LEVEL"] ?: 1.0) }
    val autoCloseState = remember { mutableDoubleStateOf(settings["RACE_AUTO_CLOSE_PERSON_CARD"] ?: 70.0) }
    val volumeState = remember { mutableDoubleStateOf(settings["SOUND_VOLUME"] ?: 70.0) }
    var speed by speedState
    var details by detailsState
    var autoClose by autoCloseState
    var volume by volumeState
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // ActionDispatcher's four cards, in its mode order.
        item { AppUtils.dispatchAction(autoClose) { autoClose = it } }
        item { AppUtils.dispatchSwitch(details) { details = it } }
        item { AppUtils.dispatchToggle(speed) { speed = it } }
        item { AppUtils.dispatchCallback(volume) { volume = it } }
        item {
            Button(onClick = { TeamMembersSource(onSave, onSpeed, speedState, detailsState, autoCloseState, volumeState, 0).invoke() }, modifier = Modifier.padding(8.dp)) {
                Text("Save")
            }
        }
    }
}

@Composable
fun settingsCard(title: String, value: Double, range: ClosedFloatingPointRange<Float>, caption: String, onChange: (Double) -> Unit) {
    Card(modifier = Modifier.fillMaxWidth().padding(4.dp)) {
        Column(modifier = Modifier.padding(8.dp)) {
            Text(title, fontWeight = FontWeight.Bold)
            CustomSlider(value = value.toFloat(), onValueChange = { onChange(it.toDouble()) }, valueRange = range)
            Text(caption)
        }
    }
}

// The latest value of a LiveData, observed while the composition holds it.
@Composable
private fun <T> liveDataValue(data: LiveData<T>): T? {
    val owner = LocalLifecycleOwner.current
    var value by remember(data) { mutableStateOf(data.value) }
    DisposableEffect(data, owner) {
        val observer = androidx.lifecycle.Observer<T> { value = it }
        data.observe(owner, observer)
        onDispose { data.removeObserver(observer) }
    }
    return value
}
