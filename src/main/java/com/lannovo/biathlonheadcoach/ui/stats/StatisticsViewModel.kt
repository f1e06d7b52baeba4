/*
 * A Hilt view model that loads one season's statistics from DatabaseRepository and exposes them as
 * StateFlows for a statistics screen. initOnOpen chooses the season: it uses the last relevant
 * season when no season id is saved in SavedStateHandle, and otherwise reloads the saved one. Both
 * paths, and switchToSeason, go through fillTableData, which launches coroutines that fill the
 * summary, the competition list and every cup table. Screen type, race id and season id live in
 * SavedStateHandle, so they survive process recreation. onLoadPersonCard merges two repository
 * flows into one person card, and closePersonCard cancels that work and clears the card.
 */
package com.lannovo.biathlonheadcoach.ui.stats

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lannovo.biathlonheadcoach.data.DatabaseRepository
import com.lannovo.biathlonheadcoach.data.entity.Race
import com.lannovo.biathlonheadcoach.data.entity.Season
import com.lannovo.biathlonheadcoach.data.entity.SeasonAnalitics
import com.lannovo.biathlonheadcoach.data.enums.TeamSex
import com.lannovo.biathlonheadcoach.data.enums.StatScreenType
import com.lannovo.biathlonheadcoach.data.memory.PersonCardUiState
import com.lannovo.biathlonheadcoach.data.relations.CompetitionRaces
import com.lannovo.biathlonheadcoach.data.relations.NationsCupData
import com.lannovo.biathlonheadcoach.data.relations.PersonCupStatItem
import com.lannovo.biathlonheadcoach.data.relations.RaceHistoryItem
import com.lannovo.biathlonheadcoach.utils.SaveHandleConst

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class StatisticsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: DatabaseRepository,
) : ViewModel() {

    /**
     * Null means no person card is open; onLoadPersonCard fills it and closePersonCard sets it
     * back to null.
     */
    private val _personCardData = MutableStateFlow<PersonCardUiState?>(null)
    val personCardData = _personCardData.asStateFlow()

    /**
     * Only switchToSeason writes this, so it stays null after initOnOpen until a season is picked
     * explicitly.
     */
    val _selectedSeason = MutableStateFlow<Season?>(null)
    val selectedSeason = _selectedSeason.asStateFlow()

    /**
     * Stays -1 until switchToSeason writes the key. getStateFlow stores the -1 under the key at
     * once, so initOnOpen checks this value, not whether the key exists, to decide which season to
     * load.
     */
    val selectedSeasonId: StateFlow<Int> = savedStateHandle
        .getStateFlow(SaveHandleConst.SUMMARY_SEASON_ID.toString(), -1)


    /**
     * Shared while subscribed and kept for 5 s after the last subscriber leaves; catch logs the
     * error and ends the flow, so the value stays at its last emission, or null if nothing was
     * emitted.
     */
    val availableSeasons = repository.getAllHistorySeasons()
        .catch {
            it.printStackTrace()
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Null until fillTableData loads the season history; the non-empty-history branch then marks
     * one entry with isCurrent.
     */
    val _seasonSummaryData = MutableStateFlow<List<SeasonAnalitics>?>(null)
    val seasonSummaryData = _seasonSummaryData.asStateFlow()

    val _womenPersonCupPointsTable = MutableStateFlow<List<PersonCupStatItem>>(emptyList())
    val womenPersonCupPointsTable = _womenPersonCupPointsTable.asStateFlow()

    val _womenPersonCupSprintPointsTable =
        MutableStateFlow<List<PersonCupStatItem>>(emptyList())
    val womenPersonCupSprintPointsTable = _womenPersonCupSprintPointsTable.asStateFlow()

    val _womenPersonCupPursuitPointsTable =
        MutableStateFlow<List<PersonCupStatItem>>(emptyList())
    val womenPersonCupPursuitPointsTable = _womenPersonCupPursuitPointsTable.asStateFlow()

    val _womenPersonCupIndividualPointsTable =
        MutableStateFlow<List<PersonCupStatItem>>(emptyList())
    val womenPersonCupIndividualPointsTable = _womenPersonCupIndividualPointsTable.asStateFlow()

    val _womenPersonCupMassStartPointsTable =
        MutableStateFlow<List<PersonCupStatItem>>(emptyList())
    val womenPersonCupMassStartPointsTable = _womenPersonCupMassStartPointsTable.asStateFlow()

    val _womenPersonCupRelayPointsTable = MutableStateFlow<List<NationsCupData>>(emptyList())
    val womenPersonCupRelayPointsTable = _womenPersonCupRelayPointsTable.asStateFlow()

    val _womenNationsCupPointsTable = MutableStateFlow<List<NationsCupData>>(emptyList())
    val womenNationsCupPointsTable = _womenNationsCupPointsTable.asStateFlow()

    val _menPersonCupPointsTable = MutableStateFlow<List<PersonCupStatItem>>(emptyList())
    val menPersonCupPointsTable = _menPersonCupPointsTable.asStateFlow()

    val _menPersonCupSprintPointsTable =
        MutableStateFlow<List<PersonCupStatItem>>(emptyList())
    val menPersonCupSprintPointsTable = _menPersonCupSprintPointsTable.asStateFlow()

    val _menPersonCupPursuitPointsTable =
        MutableStateFlow<List<PersonCupStatItem>>(emptyList())
    val menPersonCupPursuitPointsTable = _menPersonCupPursuitPointsTable.asStateFlow()

    val _menPersonCupIndividualPointsTable =
        MutableStateFlow<List<PersonCupStatItem>>(emptyList())
    val menPersonCupIndividualPointsTable = _menPersonCupIndividualPointsTable.asStateFlow()

    val _menPersonCupMassStartPointsTable =
        MutableStateFlow<List<PersonCupStatItem>>(emptyList())
    val menPersonCupMassStartPointsTable = _menPersonCupMassStartPointsTable.asStateFlow()

    val _menPersonCupRelayPointsTable = MutableStateFlow<List<NationsCupData>>(emptyList())
    val menPersonCupRelayPointsTable = _menPersonCupRelayPointsTable.asStateFlow()

    val _menNationsCupPointsTable = MutableStateFlow<List<NationsCupData>>(emptyList())
    val menNationsCupPointsTable = _menNationsCupPointsTable.asStateFlow()

    val _cupMixedRelayPointsTable = MutableStateFlow<List<NationsCupData>>(emptyList())
    val cupMixedRelayPointsTable = _cupMixedRelayPointsTable.asStateFlow()

    val _under25list = MutableStateFlow<List<Int>>(emptyList())
    val under25list = _under25list.asStateFlow()

    val _allMedals = MutableStateFlow<List<NationsCupData>>(emptyList())
    val allMedals = _allMedals.asStateFlow()

    val _worldMedals = MutableStateFlow<List<NationsCupData>>(emptyList())
    val worldMedals = _worldMedals.asStateFlow()

    /**
     * -1 until getTargetCountryId returns; both initOnOpen paths and fillTableData write it, so
     * the last result to arrive wins.
     */
    val _currentCountry = MutableStateFlow(-1)
    val currentCountry = _currentCountry.asStateFlow()

    /**
     * Ids of the seasons from availableSeasons; an empty list while that flow is null.
     */
    val _finishedSeasons = MutableStateFlow<List<Int>>(emptyList())
    val finishedSeasons = _finishedSeasons.asStateFlow()


    /**
     * Same sharing and error handling as availableSeasons.
     */
    val currentCompetition = repository.getCurrentCompetitionFlow()
        .catch {
            it.printStackTrace()
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val _competitionsList = MutableStateFlow<List<CompetitionRaces>>(emptyList())
    val competitionsList = _competitionsList.asStateFlow()

    /**
     * Same sharing and error handling as availableSeasons.
     */
    val nextRace = repository.getNextRace()
        .catch {
            it.printStackTrace()
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val _selectedRace = MutableStateFlow<Race?>(null)
    val selectedRace = _selectedRace.asStateFlow()

    /**
     * MAIN while the key is absent; openRaceResults sets RACES_STAT and closeRaceHistory sets
     * CUPS_LIST.
     */
    val currentScreenType: StateFlow<StatScreenType> =
        savedStateHandle.getStateFlow(
            SaveHandleConst.STATVIEW_SCREEN_TYPE.toString(),
            StatScreenType.MAIN
        )

    /**
     * -1 until openRaceResults stores a race id; closeRaceHistory leaves the stored id in place.
     */
    val selectedRaceId: StateFlow<Int> =
        savedStateHandle.getStateFlow(SaveHandleConst.STATVIEW_RACEID.toString(), -1)

    /**
     * Holds the list returned by getRaceHistory, whose items are grouped under an Int key.
     */
    val _currentRaceHistory = MutableStateFlow<List<Pair<Int, List<RaceHistoryItem>>>>(emptyList())
    val currentRaceHistory = _currentRaceHistory.asStateFlow()

    /**
     * Kept so that a new load can cancel the previous one, so an earlier person's or season's
     * collectors cannot overwrite newer state.
     */
    private var personCardJob: Job? = null
    private var seasonDataJob: Job? = null

    /**
     * The job is cancelled before the card is cleared because a late getPersonCupStats emission on
     * a null card would build a new card and reopen it.
     */
    fun closePersonCard() {
        personCardJob?.cancel()
        _personCardData.update { null }
    }

    /**
     * This resets only the screen type and the selected race; selectedRaceId and
     * currentRaceHistory keep their last values.
     */
    fun closeRaceHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            savedStateHandle.set(
                SaveHandleConst.STATVIEW_SCREEN_TYPE.toString(),
                StatScreenType.CUPS_LIST
            )
            _selectedRace.update {
                null
            }
        }

    }

    /**
     * Both children run concurrently, so the season load can start before availableSeasons has
     * emitted.
     */
    fun initOnOpen() {
        viewModelScope.launch(Dispatchers.IO) {
            launch {
                availableSeasons.collect {
                    _finishedSeasons.value = it?.map {
                        it.id
                    } ?: emptyList()
                }
            }

            launch {
                // A negative id means switchToSeason never stored a season. Example: after
                // recreation with a stored id of 7, the value is 7, so the else branch reloads
                // season 7.
                if (selectedSeasonId.value < 0) {
                    updateCurrentSeasonId()
                } else {
                    // The key is present because the saved value is at least 0, so the non-null
                    // assertion holds here.
                    fillTableData(savedStateHandle[SaveHandleConst.SUMMARY_SEASON_ID.toString()]!!)
                    _currentCountry.value = withContext(Dispatchers.IO) {
                        repository.getTargetCountryId()
                    }
                }
            }

        }

    }

    /**
     * Two collectors fill one state. Race stats are merged into whatever card is present. If
     * getPersonRacestats emits before getPersonCupStats, that emission waits until the card
     * exists.
     */
    fun onLoadPersonCard(id: Int) {
        // Cancelling first keeps a previous person's collectors from writing into the new card.
        personCardJob?.cancel()
        personCardJob = viewModelScope.launch(Dispatchers.IO) {
            // Both collectors are children of personCardJob, so a single cancel stops them both.
            launch {
                // Each emission updates the results and keeps racesStats merged earlier.
                repository.getPersonCupStats(personId = id).collect {results ->
                    _personCardData.update {
                        // With no card yet, the first emission creates one; results is null when
                        // the emitted list is empty.
                        it?.copy(
                            results = results.firstOrNull(),
                            resultList = results
                        ) ?: PersonCardUiState(
                            results = results.firstOrNull(),
                            resultList = results
                        )
                    }
                }
            }
            launch {
                repository.getPersonRacestats(personId = id).collect {racesStats->
                    _personCardData.first { it != null }
                    _personCardData.update {
                        it?.copy(racesStats = racesStats)
                    }
                }
            }
        }
    }

    /**
     * The screen type and race id are stored before the query, so until the new list arrives
     * currentRaceHistory still holds whatever it held before.
     */
    fun openRaceResults(raceId: Int) {

        viewModelScope.launch(Dispatchers.IO) {
            savedStateHandle.set(
                SaveHandleConst.STATVIEW_SCREEN_TYPE.toString(),
                StatScreenType.RACES_STAT
            )

            savedStateHandle.set(SaveHandleConst.STATVIEW_RACEID.toString(), raceId)

            val result = repository.getRaceHistory(raceId)
            _currentRaceHistory.value = result
        }

    }

    /**
     * The id is saved at once, so selectedSeasonId becomes at least 0 and a later initOnOpen
     * reloads this season instead of the last relevant one.
     */
    fun switchToSeason(season: Season) {
        _selectedSeason.value = season
        savedStateHandle[SaveHandleConst.SUMMARY_SEASON_ID.toString()] = season.id

        viewModelScope.launch(Dispatchers.IO) {
            fillTableData(seasonId = season.id)
        }
    }

    /**
     * fillTableData only launches coroutines and returns, so the country request does not wait for
     * the tables to load.
     */
    private suspend fun updateCurrentSeasonId() {
        val seasonIdValue = withContext(Dispatchers.IO) {
            repository.getLastRelevantSeasonId()
        }
        fillTableData(seasonIdValue)

        _currentCountry.value = withContext(Dispatchers.IO) {
            repository.getTargetCountryId()
        }


    }

    /**
     * This function does not suspend. Only the summary and competitions coroutine is held in
     * seasonDataJob and cancelled by the next call; the table coroutine started further down runs
     * to completion on its own.
     */
    private fun fillTableData(seasonId: Int) {

        seasonDataJob?.cancel()
        seasonDataJob = viewModelScope.launch(Dispatchers.IO) {

            // Without finished seasons the summary is loaded once; otherwise it follows the season's analytics
            if (availableSeasons.value?.isEmpty() == true) {
                // Both requests start before either is awaited, so they run in parallel.
                val historySeasons: Deferred<List<SeasonAnalitics>?> =
                    async { repository.getSeasonsHistory() }
                val competitions = async {
                    // first() takes a single snapshot, so later changes to the competition list
                    // are not picked up in this branch.
                    repository.getCompetitionsRacesList(seasonId).first()
                }
                _seasonSummaryData.value = historySeasons.await()
                _competitionsList.value = competitions.await()
            } else {
                // This collector keeps replacing the list until seasonDataJob is cancelled by the
                // next fillTableData call.
                launch {
                    repository.getCompetitionsRacesList(seasonId).collect {
                        _competitionsList.value = it
                    }
                }

                launch {
                    _seasonSummaryData.value = repository.getSeasonsHistory()
                    // The summary is loaded first; each emission then sets isCurrent on it. Example:
                    // thisSeasons.year 3 marks the entry with year 3 as current and all others as
                    // not current.
                    repository.getAnalyticsBySeasonId(seasonId).collect {thisSeasons ->
                        _seasonSummaryData.update {
                            // If the summary is null, the update keeps it null and no entry is
                            // marked.
                            it?.map { season ->
                                season.copy(isCurrent = season.year == thisSeasons.year)
                            }
                        }
                    }
                }
            }

        }

        // Every request is started with async before any await, so they all run in parallel on IO.
        // The results are then assigned in a fixed order, so a table shows new data only after all
        // awaits above it have finished. A failure in one async cancels this parent, and the
        // tables not yet assigned keep their previous values.
        viewModelScope.launch(Dispatchers.IO) {


            val womenPersonCupPointsDef =
                async {
                    repository.getPersonCupStat(TeamSex.WOMEN, seasonId)
                }
            val womenPersonSprintCupPointsDef =
                async {
                    repository.getPersonSprintCupStat(TeamSex.WOMEN, seasonId)
                }
            val womenPersonPursuitCupPointsDef =
                async {
                    repository.getPersonPursuitCupStat(TeamSex.WOMEN, seasonId)
                }
            val womenPersonIndCupPointsDef =
                async {
                    repository.getPersonIndividualCupStat(TeamSex.WOMEN, seasonId)
                }
            val womenPersonMassStartCupPointsDef =
                async {
                    // Flow-based repository calls here take only their first emission, so these
                    // tables do not follow later data changes the way the competitions collector
                    // does.
                    repository.getWMassStartPersonCup(seasonId).first()
                }
            val womenPersonRelayCupPointsDef =
                async {
                    repository.getWomenRelayCup(seasonId).first()
                }
            val womenNationsCupPointsDef =
                async {
                    repository.getNationsCupStat(TeamSex.WOMEN, seasonId)
                }

            val allNationsCup = async {
                repository.getAllNationsCup(seasonId)
            }
            // The country id is fetched again here and written at the assignment below, after the
            // women's tables.
            val current = async {
                repository.getTargetCountryId()
            }


            val menPersonCupPointsDef =
                async {
                    repository.getMenPersonCup(seasonId).first()

                }
            val menPersonSprintCupPointsDef =
                async {
                    repository.getMSprintPersonCup(seasonId).first()
                }
            val menPersonPursuitCupDef =
                async {
                    repository.getMPursuitPersonCup(seasonId).first()
                }
            val menPersonIndmCupPointsDef =
                async {
                    repository.getMIndividualPersonCup(seasonId).first()
                }
            val menPersonMassStartCupPointsDef =
                async {
                    repository.getMMassStartPersonCup(seasonId).first()
                }
            val menPersonRelayCupPointsDef =
                async {
                    repository.getMenRelayCup(seasonId).first()
                }
            val menNationsCupPointsDef =
                async {
                    repository.getNationsCupStat(TeamSex.MEN, seasonId)
                }

            // This request does not take seasonId, so switching seasons gives the same list.
            val youngSportsmans =
                async {
                    repository.getUnder25NextSeasons().first()
                }

            // Awaits happen in declaration order; a slow earlier request delays every assignment
            // after it, even when later results are already finished.
            _womenPersonCupPointsTable.value = womenPersonCupPointsDef.await()
            _womenPersonCupSprintPointsTable.value = womenPersonSprintCupPointsDef.await()
            _womenPersonCupPursuitPointsTable.value = womenPersonPursuitCupPointsDef.await()
            _womenPersonCupIndividualPointsTable.value = womenPersonIndCupPointsDef.await()
            _womenPersonCupMassStartPointsTable.value = womenPersonMassStartCupPointsDef.await()
            _womenPersonCupRelayPointsTable.value = womenPersonRelayCupPointsDef.await()
            _womenNationsCupPointsTable.value = womenNationsCupPointsDef.await()
            _allMedals.value = allNationsCup.await()
            _currentCountry.value = current.await()

            // The men's tables are assigned only after all the women's tables, the medals and the
            // country id.
            _menPersonCupPointsTable.value = menPersonCupPointsDef.await()
            _menPersonCupSprintPointsTable.value = menPersonSprintCupPointsDef.await()
            _menPersonCupPursuitPointsTable.value = menPersonPursuitCupDef.await()
            _menPersonCupIndividualPointsTable.value = menPersonIndmCupPointsDef.await()
            _menPersonCupMassStartPointsTable.value = menPersonMassStartCupPointsDef.await()
            _menPersonCupRelayPointsTable.value = menPersonRelayCupPointsDef.await()
            _menNationsCupPointsTable.value = menNationsCupPointsDef.await()


            // Assigned last, so it updates only after every cup table has been assigned.
            _under25list.value = youngSportsmans.await()


        }
    }
}
