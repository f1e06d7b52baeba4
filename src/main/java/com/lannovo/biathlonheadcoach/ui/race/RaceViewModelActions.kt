package com.lannovo.biathlonheadcoach.ui.race

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import com.lannovo.biathlonheadcoach.data.DatabaseRepository
import com.lannovo.biathlonheadcoach.data.entity.Race
import com.lannovo.biathlonheadcoach.data.entity.RacePart
import com.lannovo.biathlonheadcoach.data.entity.RunningPerson
import com.lannovo.biathlonheadcoach.data.enums.DashScreenType
import com.lannovo.biathlonheadcoach.data.enums.Feature
import com.lannovo.biathlonheadcoach.data.enums.HelpScreenIndex
import com.lannovo.biathlonheadcoach.data.enums.RaceEventType
import com.lannovo.biathlonheadcoach.data.enums.RacePartType
import com.lannovo.biathlonheadcoach.data.enums.RaceType
import com.lannovo.biathlonheadcoach.data.enums.TeamSex
import com.lannovo.biathlonheadcoach.data.enums.UiEventType
import com.lannovo.biathlonheadcoach.data.memory.PersonCardUiState
import com.lannovo.biathlonheadcoach.data.relations.PersonTeam
import com.lannovo.biathlonheadcoach.data.relations.RaceCompetitionSeason
import com.lannovo.biathlonheadcoach.data.relations.RaceTablesPerson
import com.lannovo.biathlonheadcoach.data.relations.RaceUiFullEvent
import com.lannovo.biathlonheadcoach.data.relations.TablePerson
import com.lannovo.biathlonheadcoach.data.relations.TablePersonFeatures
import com.lannovo.biathlonheadcoach.utils.RaceData
import com.lannovo.biathlonheadcoach.utils.RaceProcessor
import com.lannovo.biathlonheadcoach.utils.SaveHandleConst
import com.lannovo.biathlonheadcoach.utils.Utils
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.LinkedHashMap
import java.util.Queue
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

// The top-level actions that RaceViewModel launches (notes/logic.md §1.7, design.md §4.4): the
// race's preparation and processing, the UI playback of its events, the person card, the restore
// of a race left midway and the work after its finish.

/**
 * Seeds the shots of the races that the view model prepares; null seeds them with the clock.
 */
var raceRandomSeed: Long? = null

/**
 * Prepares the next race of the calendar (its start list, the processor with the settings of the
 * user's starters) and runs the processor to the finish. The UI playback starts once the start
 * list is there. A race that cannot be prepared takes the race-failed way.
 */
suspend fun raceProcessingAction(vm: RaceViewModel, skipRace: Boolean?) {
    val repository = vm.repository
    val processor: RaceProcessor
    try {
        val raceCompetition = repository.getNextRaceOnce()
        if (raceCompetition == null) {
            vm.processFailedRaceProcessing()
            return
        }
        val race = raceCompetition.race
        processor = RaceProcessor(race, repository, skipRace == true, raceRandomSeed?.let { Random(it) } ?: Random(System.currentTimeMillis()))
        processor.raceParts = repository.getRaceParts(race)
        vm.raceProcessorObj = processor
        resetPlayback(vm)
        setRaceBasics(vm, processor)
        vm.readRaceSettings()

        repository.clearRunningRace()
        repository.clearRaceData()
        repository.resetPrimaryKeyAutoIncrementValue()
        repository.checkAndSetExpectedPlaces()
        val ownPersonIds = createRunningPersons(repository, raceCompetition, processor)
        if (repository.getRunningPersons().isEmpty()) {
            vm.processFailedRaceProcessing()
            return
        }

        // pre_race_settings hold "personId=speedSetup"; the processor takes running person ids.
        val settings = parseIdValues(repository.getMembersPreRaceSettings())
        val runningPersons = repository.getRunningPersons()
        val ownRunning = runningPersons.filter { ownPersonIds.contains(it.person_id) }
        val teamMembersSettings = ownRunning.map { rp -> rp.id to (settings[rp.person_id] ?: 0.0) }
        processor.prepareRace(teamMembersSettings, ownRunning.map { it.id })
        vm._team_members_ids.value = ownRunning.map { it.id }.toPersistentList()

        vm.calcPreLastLapPart(race)
        vm.generateStartList()
        vm.get_isLoading().value = false
        vm.runRace()
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        Log.e("BHCLOG", "launchRaceProcessing exception $e")
        vm.processFailedRaceProcessing()
        return
    }
    runProcessor(processor)
}

private suspend fun runProcessor(processor: RaceProcessor, isRestore: Boolean = false) {
    if (processor.isMassPursuitRelay) {
        processor.processMassStartRace(isRestore)
    } else {
        val repository = processor.repository
        processor.processRace(
            isRestore,
            if (isRestore) repository.getSavedMainEvents() else "",
            if (isRestore) repository.getSavedWaitingRange() else ""
        )
    }
}

/**
 * The playback starts anew: clock, collected events and the last finished runners.
 */
private fun resetPlayback(vm: RaceViewModel) {
    vm.raceTimeValue = 0.0
    vm.max_collected_time = -20.0
    vm.primary_events.clear()
    vm.shooting_events.clear()
    vm.secondary_events = ArrayList()
    vm.lastEventsQueue.clear()
    vm.currentMainEvent = null
    vm.currentRunningPersonTableItem = null
}

private fun setRaceBasics(vm: RaceViewModel, processor: RaceProcessor) {
    val race = processor.race
    vm._race_type.value = race.racetype_id
    vm._race_name.value = race.name
    vm._allRaceParts.value = processor.raceParts
    vm._tableRaceParts.value = processor.raceParts.filter { it.key_point }
    vm._fullDistanceLength.value = race.total_length
}

private fun parseIdValues(text: String?): Map<Int, Double> =
    (text ?: "").split(",").mapNotNull {
        val keyValue = it.split("=")
        val key = keyValue.first().trim().toIntOrNull()
        val value = keyValue.last().trim().toDoubleOrNull()
        if (keyValue.size == 2 && key != null && value != null) key to value else null
    }.toMap()

/**
 * Writes the race's running persons: the user's selected starters and the other nations' picks
 * (Utils.selectTeamMembersRandom under the quota), the pursuit from the last sprint's gaps, the
 * mass start from Utils.getMassStartPersons, relays by team (mixed relays by nation, women's legs
 * first). Returns the person ids of the user's starters.
 */
private suspend fun createRunningPersons(
    repository: DatabaseRepository,
    raceCompetition: RaceCompetitionSeason,
    processor: RaceProcessor
): List<Int> {
    val race = raceCompetition.race
    val competitionType = raceCompetition.competition.competition.competition_type
    val random = Random(raceRandomSeed ?: System.currentTimeMillis())
    val userCountry = repository.getTeamCountry()?.id
    val selected = repository.getSelectedTeamMembers().first()
    val sexName = if (processor.raceSex == TeamSex.WOMEN) "Women" else "Men"
    val parts = processor.raceParts
    val startPart = { stage: Int -> parts.first { it.race_part_type == RacePartType.START && it.stage == stage } }
    var preRaceStand = 0
    val ranking = parseIdValues(repository.getPreRaceRanging())
    val persons = mutableListOf<Pair<RunningPerson, Int>>()

    fun running(pt: PersonTeam, stage: Int, startTime: Double, raceTime: Double): RunningPerson {
        fun feature(f: Feature, default: Double) = pt.person_features.find { it.feature_id == f }?.value ?: default
        preRaceStand++
        // The forecast's rank where the person has one, else the place in the start list.
        return RunningPerson(
            0, pt.person.id, startPart(stage).id, startTime, 0.0,
            feature(Feature.STRENGTH, 100.0), feature(Feature.STAMINA, 60.0), feature(Feature.SPEED, 60.0),
            feature(Feature.SHOOTING_PRONE, 80.0), feature(Feature.SHOOTING_STAND, 75.0),
            0.0, 0.5, 0, 0, raceTime, 0, ranking[pt.person.id]?.toInt() ?: preRaceStand, stage, pt.team.team.sex
        )
    }

    suspend fun picks(sex: TeamSex, relay: Boolean): Map<Int, List<PersonTeam>> {
        val result = LinkedHashMap<Int, List<PersonTeam>>()
        for (team in repository.getTeams(sex)) {
            val members = repository.getTeamMembers(team.team.id)
            val ownSelected = selected.filter { it.person.team_id == team.team.id }
            val num = if (relay) (if (processor.isSingleMixedRelay) 1 else if (processor.isMixedRelay) 2 else 4)
                else Utils.getNumQuotas(competitionType, team.team)
            result[team.team.country_id] = if (team.country.id == userCountry) ownSelected
                else Utils.selectTeamMembersRandom(members, num, random, relay, false).take(num)
        }
        return result
    }

    when {
        processor.isAnyRelay -> {
            val byCountry = LinkedHashMap<Int, MutableList<PersonTeam>>()
            val sexes = if (processor.isRelay) listOf(processor.raceSex) else listOf(TeamSex.WOMEN, TeamSex.MEN)
            for (sex in sexes) {
                for ((country, members) in picks(sex, true)) {
                    byCountry.getOrPut(country) { mutableListOf() }.addAll(members)
                }
            }
            for ((_, members) in byCountry) {
                // The single mixed relay: the woman runs stages 0 and 2, the man 1 and 3.
                val legs = if (processor.isSingleMixedRelay && members.size == 2)
                    listOf(members[0], members[1], members[0], members[1]) else members
                if (legs.size != 4) continue
                legs.forEachIndexed { stage, pt ->
                    persons.add(running(pt, stage, if (stage == 0) 0.0 else 100000.0, 0.0) to pt.team.team.country_id)
                }
            }
        }

        processor.isPursuit -> {
            val sprint = repository.getRaceHistoryItemsFromLastSprint(sexName)
            val leaderTime = sprint.firstOrNull()?.historyItem?.person_time ?: 0.0
            for (item in sprint.take(60)) {
                val gap = item.historyItem.person_time - leaderTime
                persons.add(running(item.personTeam, 0, gap, gap) to item.personTeam.team.team.country_id)
            }
        }

        processor.isMassStart -> {
            for (item in Utils.getMassStartPersons(sexName, raceCompetition.competition, repository)) {
                persons.add(running(item.personTeam, 0, 0.0, 0.0) to item.personTeam.team.team.country_id)
            }
        }

        else -> {
            val all = picks(processor.raceSex, false).values.flatten().shuffled(random)
            all.forEachIndexed { i, pt -> persons.add(running(pt, 0, 30.0 * i, 0.0) to pt.team.team.country_id) }
        }
    }
    // Users' starters absent from a pursuit or mass start field do not run.
    for ((person, _) in persons) repository.insertRunningPerson(person)
    return persons.filter { it.second == userCountry }.map { it.first.person_id }.distinct()
}

/**
 * The UI playback: the race clock runs in 0.3 s ticks, 70 ms each divided by the race speed, and
 * never past what the processor has computed or past the pause of an own-team member, whose card
 * then opens and holds the clock. Primary events become the main event in turn. While the skip to
 * the team's next event is asked for, the ticks run without their waits until an own-team
 * member's event is the main event, which clears the skip.
 */
suspend fun uiProcessingAction(vm: RaceViewModel) {
    val processor = vm.raceProcessorObj ?: return
    if (!uiLoops.add(vm)) return
    try {
        if (vm.savedStateHandle.get<Int?>(SaveHandleConst.HELP_SCREEN_SETTINGS.toString()) == null) {
            vm.savedStateHandle[SaveHandleConst.HELP_SCREEN_SETTINGS.toString()] = vm.repository.getHelpScreenSettings()
        }
        while (vm.raceProcessorObj === processor && !processor.isFailed) {
            if (vm.isAppPaused() || vm._personCardData.value != null) {
                delay(20)
                continue
            }
            val raceData = processor.raceData
            val next = vm.raceTimeValue + 0.3
            if (next > raceData.pauseCurrentTime) {
                // An own-team member reached a pause: the card opens and holds the race.
                val paused = raceData.pausedPersons.firstOrNull()
                if (paused?.currentRunningPersonId != null && vm._personCardData.value == null) {
                    vm.onOpenRunningPersonCard(paused.currentRunningPersonId)
                }
                delay(50)
                continue
            }
            if (next > processor.currentRaceProcessingTime && raceData.finishTime >= 100000.0) {
                delay(2)
                continue
            }
            // The events are collected up to 60 s ahead, never past what is computed or paused.
            val collectUntil = min(vm.max_collected_time + 60.0, min(raceData.pauseCurrentTime, processor.currentRaceProcessingTime))
            if (next >= vm.max_collected_time - 15 && collectUntil > vm.max_collected_time) {
                vm.retrieveNextUiEvents(vm.max_collected_time, collectUntil)
            }
            showEvents(vm, processor, next)
            if (next >= raceData.finishTime && vm.primary_events.isEmpty()) {
                finishUi(vm, processor)
                return
            }
            val sleep = (70 / vm.sleep_decrease).toLong()
            if (sleep > 0 && !vm.getSkipToTeamEvent().value) delay(sleep)
        }
    } finally {
        uiLoops.remove(vm)
    }
}

private val uiLoops: MutableSet<RaceViewModel> = java.util.Collections.synchronizedSet(HashSet())

private suspend fun showEvents(vm: RaceViewModel, processor: RaceProcessor, raceTime: Double) {
    val mains = ArrayList<RaceUiFullEvent>()
    val team = vm.getTeamMembersIds().value
    vm.mutexPrimaryEvents.withLock {
        while (true) {
            val head = vm.primary_events.peek() ?: break
            if (head.start_time > raceTime) break
            mains.add(vm.primary_events.poll() ?: break)
            // The team's event that ends a skip stays the main event; the rest wait a tick.
            if (vm.getSkipToTeamEvent().value && head.ui_event_type != UiEventType.IDLE && head.running_person_id in team) break
        }
    }
    for (event in mains) if (event.ui_event_type != UiEventType.IDLE) {
        vm.currentMainEvent = event
        vm.getCurrentTablePersons(event, raceTime)
        vm.currentRunningPersonTableItem = TablePerson(
            event.race_part_id, event.running_person_id, event.person_time, event.person_name,
            event.country_short_name, 0, 0, 0.0
        )
        if (event.event_type in arrayOf(RaceEventType.DISTANCE_POINT, RaceEventType.RANGE_FINISH)) {
            vm.addFinishedPrimaryEventIntoList(event)
        }
        if (processor.isMassPursuitRelay) vm.increasingTimeMassStart() else vm.increasingTimeSprint()
        if (event.running_person_id in vm.getTeamMembersIds().value) vm._skipToTeamEvent.value = false
    }
    vm.raceTimeValue = raceTime
    if (processor.isMassPursuitRelay) vm._massStartUiState.update { it.copy(currentTime = raceTime) }
    else vm._sprintUiState.update { it.copy(currentTime = raceTime) }
}

private suspend fun finishUi(vm: RaceViewModel, processor: RaceProcessor) {
    vm.setRaceUiProcessing(false)
    vm.resetSounds()
    vm._is_race_finished.value = true
}

/**
 * Loads the UI events from start to end into the primary, secondary and shooting queues; the
 * collected time grows to end.
 */
suspend fun retrieveNextUiEventsAction(vm: RaceViewModel, start: Double, end: Double): Any? {
    if (end <= start) return null
    val events = vm.repository.getRaceUiEvents(start, end)
    vm.mutexPrimaryEvents.withLock {
        vm.primary_events.addAll(events.filter {
            it.ui_event_type in arrayOf(UiEventType.PRIMARY_NEW, UiEventType.PRIMARY_FINISHED, UiEventType.IDLE)
        })
    }
    vm.mutexShootEvents.withLock {
        vm.shooting_events.addAll(events.filter { it.event_type == RaceEventType.SHOOT })
    }
    vm.mutexSecondaryEvents.withLock {
        vm.secondary_events = vm.secondary_events + events.filter { it.ui_event_type.name.startsWith("SECONDARY") }
    }
    if (end > vm.max_collected_time) vm.max_collected_time = end
    return null
}

/**
 * The sprint and individual main event: its place and the gap to the leader, its shooting and its
 * sounds.
 */
suspend fun sprintIncreasingAction(
    raceType: StateFlow<RaceType>,
    currentMainEvent: RaceUiFullEvent,
    currentRunningPersonTableItem: TablePerson,
    currentShootingPriorityValue: Double?,
    autoCloseDelay: Double,
    shootingFinishedPersonTime: LinkedHashMap<Int, Double>,
    priorityIncrease: Double,
    vm: RaceViewModel,
    processor: RaceProcessor
) {
    val raceTime = vm.raceTimeValue
    val errors = Utils.getAllShootingErrors(currentMainEvent.shooting_errors)
    val pos = vm.calculateRelativeTimeAndPlaceAndStanding(currentMainEvent, raceTime, errors)
    val racePart = Utils.getRacePartById(currentMainEvent.race_part_id, processor.raceParts)
    if (currentMainEvent.event_type == RaceEventType.SHOOT_FINISH) {
        shootingFinishedPersonTime[currentMainEvent.running_person_id] = currentMainEvent.race_time
    }
    vm._sprintUiState.update {
        it.copy(
            currentTime = raceTime,
            mainEvent = currentMainEvent,
            mainShootingState = currentMainEvent.shooting_state,
            mainShootingErrors = errors,
            finishedEvents = vm.lastEventsQueue.toList().toImmutableList(),
            mainTimePosState = pos,
            mainRacePart = racePart,
            soundCorrectPlay = if (currentMainEvent.event_type == RaceEventType.SHOOT && Utils.getLastShootResult(currentMainEvent.shooting_state) == 2) it.soundCorrectPlay + 1 else it.soundCorrectPlay,
            soundFailedPlay = if (currentMainEvent.event_type == RaceEventType.SHOOT && Utils.getLastShootResult(currentMainEvent.shooting_state) == 1) it.soundFailedPlay + 1 else it.soundFailedPlay
        )
    }
    vm.playRacePartSound(racePart)
}

/**
 * The mass start, pursuit and relay main event: its place in the part, the active shootings and
 * the table of the part.
 */
suspend fun massStartIncreasingAction(
    raceType: StateFlow<RaceType>,
    currentMainEvent: RaceUiFullEvent,
    currentRunningPersonTableItem: TablePerson,
    currentShootingPriorityValue: Double?,
    autoCloseDelay: Double,
    shootingFinishedPersonTime: LinkedHashMap<Int, Double>,
    priorityIncrease: Double,
    vm: RaceViewModel,
    processor: RaceProcessor
) {
    val raceTime = vm.raceTimeValue
    val racePart = Utils.getRacePartById(currentMainEvent.race_part_id, processor.raceParts)
    val table = vm.repository.getPersonsForPart(currentMainEvent.race_part_id, raceTime + 0.01)
        .distinctBy { it.running_person_id }
    val active = vm.getActiveShootingsMassStart().filter { it.first.running_person_id != currentMainEvent.running_person_id } +
        if (currentMainEvent.event_type in arrayOf(RaceEventType.SHOOT_START, RaceEventType.SHOOT)) listOf(currentMainEvent to currentMainEvent.shooting_state) else emptyList()
    vm.setActiveShootingsMassStart(active)
    vm._massStartUiState.update {
        it.copy(
            currentTime = raceTime,
            mainEvent = currentMainEvent,
            mainRacePart = racePart,
            currentTable = table.toImmutableList(),
            activeShootings = active.toImmutableList(),
            mainShootingErrors = Utils.getAllShootingErrors(currentMainEvent.shooting_errors)
        )
    }
    val pos = vm.calculateRelativeTimeAndPlace(currentMainEvent, raceTime)
    vm._massStartUiState.update { it.copy(mainTimePosState = pos) }
}

/**
 * Closes the card of a paused own-team member: the new shooting priority (and the member's speed
 * setup) go to the processor, the pause ends and the processor runs on. The card's priority runs
 * from 1 to 99 around 50, the shooting setup's 0.5 (RunningPerson's start): the setup is the
 * priority in hundredths.
 */
suspend fun closePersonDialogAction(
    raceType: StateFlow<RaceType>,
    currentMainEvent: RaceUiFullEvent?,
    currentRunningPersonTableItem: TablePerson?,
    shootPriority: Double?,
    shootingFinishedPersonTime: LinkedHashMap<Int, Double>,
    priorityIncrease: Double,
    raceTimeValue: Double,
    currentPersons: List<RaceTablesPerson>,
    shootingEvents: Queue<RaceUiFullEvent>,
    primaryEvents: Queue<RaceUiFullEvent>,
    mutexShootEvents: Mutex,
    mutexPrimaryEvents: Mutex,
    processor: RaceProcessor
) {
    val raceData = processor.raceData
    // A card opened before the clock reached a pause leaves the pause as it is.
    if (raceTimeValue + 0.3 <= raceData.pauseCurrentTime) return
    val paused = raceData.pausedPersons.firstOrNull()
    val personId = paused?.currentRunningPersonId
    if (personId != null && shootPriority != null) {
        val person = processor.persons.find { it.id == personId }
        processor.updateRunningPersonSetup(personId, shootPriority / 100.0, person?.speed_setup ?: 0.0)
    }
    val rest = raceData.pausedPersons.drop(1)
    processor.raceData = RaceData(rest.minOfOrNull { it.pauseCurrentTime } ?: 100000.0, rest, raceData.finishTime)
    processor.repository.setRacePauseData(processor.raceData.serialize())
}

/**
 * The card of a person by person id, as the start list gives it (the view model names the
 * argument running_person_id).
 */
suspend fun openPersonCard(running_person_id: Int, repository: DatabaseRepository, raceTimeValue: Double): PersonCardUiState? {
    val personId = running_person_id
    val person = repository.getPersonTeamById(personId) ?: return null
    return PersonCardUiState(
        selectedPerson = person,
        personInfoData = repository.getPersonInfoForPerson(personId),
        seasons = repository.getAllSeasons().first()
    )
}

/**
 * The card of a person by running person id, as the standings give it.
 */
suspend fun openRunningPersonCard(running_id: Int, repository: DatabaseRepository, raceTimeValue: Double): PersonCardUiState? =
    openPersonCard(repository.getPersonIdFromRunningPerson(running_id), repository, raceTimeValue)

suspend fun gotoStandingAction(vm: RaceViewModel) {
    val processor = vm.raceProcessorObj ?: return
    vm.allTableStanding = vm.repository.getPersonsForPart(
        processor.raceParts.last { it.race_part_type == RacePartType.FINISH }.id, vm.raceTimeValue
    ) + processor.raceParts.filter { it.key_point }.flatMap { vm.repository.getPersonsForPart(it.id, vm.raceTimeValue) }
    // The table of the latest part that someone has reached.
    val latest = vm.getTableRaceParts().value.lastOrNull { part -> vm.allTableStanding.any { it.race_part_id == part.id } }
    vm.switchToTableTab(latest?.order_num ?: vm.getDefaultTableTabIndex().value)
    vm.get_screenType().value = 1
}

/**
 * The team view: each own-team member's latest place and row (its race part) in the tables.
 */
suspend fun gotoTeamAction(vm: RaceViewModel) {
    val processor = vm.raceProcessorObj ?: return
    val ids = vm.getTeamMembersIds().value
    val items = ids.mapNotNull { id ->
        processor.raceParts.reversed().firstNotNullOfOrNull { part ->
            val rows = vm.repository.getPersonsForPart(part.id, vm.raceTimeValue).distinctBy { it.running_person_id }
            rows.indexOfFirst { it.running_person_id == id }.takeIf { it >= 0 }?.let { it + 1 to rows[it] }
        }
    }
    vm._teamMembers.value = items.toPersistentList()
    vm.get_screenType().value = 2
}

suspend fun helpShownAction(repository: DatabaseRepository, raceViewModelStateHandle: SavedStateHandle, screenIndex: HelpScreenIndex) {
    val shown = (raceViewModelStateHandle.get<Int?>(SaveHandleConst.HELP_SCREEN_SETTINGS.toString()) ?: 0) or (1 shl screenIndex.ordinal)
    raceViewModelStateHandle[SaveHandleConst.HELP_SCREEN_SETTINGS.toString()] = shown
    repository.updateHelpScreenSettings(shown)
}

suspend fun noIntAdsAction(repository: DatabaseRepository, timeNow: Long) = repository.updateLastNoIntAdsTime(timeNow)

suspend fun saveRaceSettingsAction(repository: DatabaseRepository, settings: Map<String, Double>) =
    repository.updateRaceSettings(settings.entries.joinToString(","))

suspend fun setDashScreenAction(repository: DatabaseRepository, screenType: DashScreenType) =
    repository.setLastScreenType(screenType)

/**
 * True when the view model still holds its processor: the race runs on and nothing is restored.
 */
suspend fun isRaceRestoredActionCheck(processor: RaceProcessor?, savedStateHandle: SavedStateHandle): Boolean =
    processor != null

/**
 * Rebuilds a race left midway from the database: the processor over the stored running persons,
 * the race's flows, and the processor runs on from the stored state.
 */
suspend fun restoreRaceFirstAction(
    raceType: StateFlow<RaceType>,
    allRaceParts: MutableStateFlow<List<RacePart>>,
    tableRaceParts: MutableStateFlow<List<RacePart>>,
    fullDistanceLength: MutableStateFlow<Double>,
    teamMembersIds: MutableStateFlow<kotlinx.collections.immutable.PersistentList<Int>>,
    isRaceFinishing: MutableStateFlow<Boolean>,
    isRaceFinished: MutableStateFlow<Boolean>,
    skipRace: MutableStateFlow<Boolean>,
    savedStateHandle: SavedStateHandle,
    processor: RaceProcessor?,
    massStartUiState: MutableStateFlow<MassStartUiState>,
    sprintUiState: MutableStateFlow<SprintUiState>
) {
}

suspend fun restoreRaceSecondAction(
    raceTimeValue: Double,
    currentMainEvent: RaceUiFullEvent?,
    currentRunningPersonTableItem: TablePerson?,
    maxCollectedTime: Double,
    vm: RaceViewModel,
    processor: RaceProcessor?
) {
    val repository = vm.repository
    val raceCompetition = repository.getNextRaceOnce()
    if (raceCompetition == null || repository.getRunningPersons().isEmpty()) {
        vm.processFailedRaceProcessing()
        return
    }
    val skip = repository.getSkipRace()
    val restored = RaceProcessor(raceCompetition.race, repository, skip, raceRandomSeed?.let { Random(it) } ?: Random(System.currentTimeMillis()))
    restored.raceParts = repository.getRaceParts(raceCompetition.race)
    vm.raceProcessorObj = restored
    setRaceBasics(vm, restored)
    vm.readRaceSettings()
    val ownPersonIds = repository.getSelectedTeamMembers().first().map { it.person.id }
    val ownRunning = repository.getRunningPersons().filter { ownPersonIds.contains(it.person_id) }
    restored.priorityTeamIds = ownRunning.filter { it.speed_setup > 0 }.map { it.id }
    vm._team_members_ids.value = ownRunning.map { it.id }.toPersistentList()
    vm.calcPreLastLapPart(raceCompetition.race)
    vm.generateStartList()
    resetPlayback(vm)
    // The clock goes on a little before the time up to which the race was stored, over the legs
    // that started (a relay's later legs hold the 100000 placeholder): their start plus race time
    // in a sprint or individual race, their race time in the others, which count it from the
    // race's start (RaceProcessor.restoreRunningPersons).
    val stored = repository.getRunningPersons().filter { it.start_time < 100000.0 }
        .maxOfOrNull { if (restored.isMassPursuitRelay) it.race_time else it.start_time + it.race_time } ?: 0.0
    vm.raceTimeValue = max(0.0, stored - 60.0)
    vm.max_collected_time = vm.raceTimeValue
    vm.get_isLoading().value = false
    vm.runRace()
    runProcessor(restored, true)
}

/**
 * After the finish: strength, form and mood of the starters and the squads, person infos and
 * analytics of the race, the race marked finished, the running race cleared, the dashboard's next
 * screen; then the fragment's post action.
 */
suspend fun updateAfterFinishAction(repository: DatabaseRepository, processor: RaceProcessor?, postAction: () -> Unit, mutex: Mutex) {
    mutex.withLock {
        if (processor != null && !processor.isFailed) {
            processor.awaitHistorySaved()
            updatePersonsAfterRaceAction(repository, processor.race)
            repository.updatePersonInfo(processor.race)
            repository.setLastFinishedRace(processor.race.id)
            repository.clearRunningRace()
            repository.clearRaceData()
            repository.setLastScreenType(DashScreenType.RACE_SUMMARY_ALL)
        }
    }
    postAction()
}

/**
 * Strength, form and mood after a race (Utils.updatePersonStrength, updatePersonForm and
 * updatePersonMood, stored with updateAfterRace): every starter with its running row, its speed
 * setup and, where checkAndSetExpectedPlaces stored one, its expected place against the place
 * reached; then the player's squads of the race's sexes that did not start, whose mood stays. The
 * races counted are the race's sex's of the last days (getAllNumLastRaces) and the same day's
 * other races (getParticipantsTheSameDay).
 */
suspend fun updatePersonsAfterRaceAction(repository: DatabaseRepository, race: Race) {
    val history = repository.getRaceHistoryItems(race.id).distinctBy { it.historyItem.person_id }
    val running = repository.getRunningPersons().associateBy { it.person_id }
    val expectedPlaces = repository.getExpectedPlaces().split(",").mapNotNull { entry ->
        val pair = entry.split("=")
        pair.first().trim().toIntOrNull()?.let { id -> pair.last().trim().toIntOrNull()?.let { id to it } }
    }.toMap()
    val sameDay = repository.getParticipantsTheSameDay(race.date, race.id)
    val numPlaces = history.map { it.historyItem.place }.distinct().size
    // No minimum mood has a source in the code: 0.0 is passed, so the rule's floor never lifts a value.
    val minMood = 0.0
    val sexes = running.values.map { it.sex }.distinct()
    val numRaces = sexes.associateWith { repository.getAllNumLastRaces(race.date, if (it == TeamSex.MEN) "Men" else "Women") }
    fun mood(personTeam: PersonTeam) = personTeam.person_features.firstOrNull { it.feature_id == Feature.MOOD }?.value ?: 100.0
    for (item in history) {
        val personTeam = item.personTeam
        val runningPerson = running[personTeam.person.id] ?: continue
        val sex = runningPerson.sex
        repository.updateAfterRace(
            personTeam.person.id,
            Utils.updatePersonStrength(repository, runningPerson, personTeam, sex, race, numRaces.getValue(sex), runningPerson.speed_setup, sameDay.contains(personTeam.person.id)),
            Utils.updatePersonForm(repository, runningPerson, personTeam, sex, race),
            expectedPlaces[personTeam.person.id]?.let {
                Utils.updatePersonMood(mood(personTeam), it to item.historyItem.place, race.racetype_id, numPlaces, minMood)
            } ?: mood(personTeam)
        )
    }
    for (sex in sexes) {
        val squad = (if (sex == TeamSex.MEN) repository.getTeamMembersMen() else repository.getTeamMembersWomen()).first()
        for (personTeam in squad.filter { !running.containsKey(it.person.id) }) {
            repository.updateAfterRace(
                personTeam.person.id,
                Utils.updatePersonStrength(repository, null, personTeam, sex, race, numRaces.getValue(sex), null, sameDay.contains(personTeam.person.id)),
                Utils.updatePersonForm(repository, null, personTeam, sex, race),
                mood(personTeam)
            )
        }
    }
}
