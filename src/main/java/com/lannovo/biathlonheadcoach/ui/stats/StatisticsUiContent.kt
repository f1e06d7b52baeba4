package com.lannovo.biathlonheadcoach.ui.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.coroutines.AppUtils
import app.ui.MedalsContent
import app.ui.PagerScrollAction
import app.ui.TabIndicatorLambda
import com.lannovo.biathlonheadcoach.data.entity.Race
import com.lannovo.biathlonheadcoach.data.entity.Season
import com.lannovo.biathlonheadcoach.data.entity.SeasonAnalitics
import com.lannovo.biathlonheadcoach.data.enums.CompetitionType
import com.lannovo.biathlonheadcoach.data.enums.StatScreenType
import com.lannovo.biathlonheadcoach.data.memory.PersonCardUiState
import com.lannovo.biathlonheadcoach.data.relations.CompetitionRaces
import com.lannovo.biathlonheadcoach.data.relations.CompetitionSeason
import com.lannovo.biathlonheadcoach.data.relations.NationsCupData
import com.lannovo.biathlonheadcoach.data.relations.PersonCupStatItem
import com.lannovo.biathlonheadcoach.data.relations.RaceHistoryItem
import com.lannovo.biathlonheadcoach.ui.common.BottomButtons
import com.lannovo.biathlonheadcoach.ui.common.CountryFlag
import com.lannovo.biathlonheadcoach.ui.common.CupPointsRow
import com.lannovo.biathlonheadcoach.ui.common.CupPointsTablesContent
import com.lannovo.biathlonheadcoach.ui.common.CupQuotasRow
import com.lannovo.biathlonheadcoach.ui.common.LastResultListItem
import com.lannovo.biathlonheadcoach.ui.common.MakeTabs
import com.lannovo.biathlonheadcoach.ui.common.StoredResultLine
import com.lannovo.biathlonheadcoach.ui.common.PrimaryHeader
import com.lannovo.biathlonheadcoach.ui.common.RaceListItem
import com.lannovo.biathlonheadcoach.ui.common.SummaryPersonLine
import com.lannovo.biathlonheadcoach.ui.common.getCompetitionTitle
import com.lannovo.biathlonheadcoach.ui.common.getSeasonYearsTitle
import kotlinx.coroutines.CoroutineScope

/**
 * The statistics screen under its season tabs: an open person card, else a race's results (after
 * openRaceResults), else the season's pages Summary, Tables and Races. Close leaves the screen.
 */
@Composable
fun MainSurfaceContent(
    finishedSeasons: State<List<Int>>,
    selectedSeason: State<Season?>,
    closeView: () -> Unit,
    model: StatisticsViewModel,
    currentScreenType: State<StatScreenType>,
    personCardData: State<PersonCardUiState?>,
    isNewSeasonRules: Boolean,
    currentCountry: State<Int>,
    womenPersonCupPointsTable: State<List<PersonCupStatItem>>,
    womenNationsCupPointsTable: State<List<NationsCupData>>,
    womenPersonCupSprintPointsTable: State<List<PersonCupStatItem>>,
    womenPersonCupPursuitPointsTable: State<List<PersonCupStatItem>>,
    womenPersonCupIndividualPointsTable: State<List<PersonCupStatItem>>,
    womenPersonCupMassStartPointsTable: State<List<PersonCupStatItem>>,
    womenPersonCupRelayPointsTable: State<List<NationsCupData>>,
    cupMixedRelayPointsTable: State<List<NationsCupData>>,
    menPersonCupPointsTable: State<List<PersonCupStatItem>>,
    menNationsCupPointsTable: State<List<NationsCupData>>,
    menPersonCupSprintPointsTable: State<List<PersonCupStatItem>>,
    menPersonCupPursuitPointsTable: State<List<PersonCupStatItem>>,
    menPersonCupIndividualPointsTable: State<List<PersonCupStatItem>>,
    menPersonCupMassStartPointsTable: State<List<PersonCupStatItem>>,
    menPersonCupRelayPointsTable: State<List<NationsCupData>>,
    allMedals: State<List<NationsCupData>>,
    worldMedals: State<List<NationsCupData>>,
    competitionsList: State<List<CompetitionRaces>>,
    currentCompetition: State<CompetitionSeason?>,
    nextRace: State<Race?>,
    availableSeasons: State<List<Season>?>,
    seasonSummaryData: State<List<SeasonAnalitics>?>,
    under25list: State<List<Int>>,
    currentRaceHistory: State<List<Pair<Int, List<RaceHistoryItem>>>>,
    selectedRace: State<Race?>
) {
    // The seasons with a summary, and the season being played, which has none yet.
    val current = currentCompetition.value?.season
    val seasons = (availableSeasons.value ?: emptyList()).let { list ->
        if (current == null || list.any { it.id == current.id }) list else list + current
    }
    val shownSeason = selectedSeason.value ?: current
    val isOlympics = competitionsList.value.any { it.competition.competition_type == CompetitionType.OLYMPICS }
    val card = personCardData.value
    Column(modifier = Modifier.fillMaxSize()) {
        SeasonsTabs(seasons, shownSeason) { model.switchToSeason(it) }
        Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
            if (card != null) {
                PersonStatCard(card)
            } else if (currentScreenType.value == StatScreenType.RACES_STAT) {
                RaceResults(currentRaceHistory.value, { model.onLoadPersonCard(it) })
            } else {
                var page by rememberSaveable { mutableIntStateOf(if (finishedSeasons.value.isEmpty()) 1 else 0) }
                MakeTabs(page, listOf("Summary", "Tables", "Races"), { page = it })
                when (page) {
                    0 -> SeasonSummaryView(
                        seasonSummaryData.value?.filter { it.season_id == shownSeason?.id },
                        isOlympics
                    ) { isNewSeasonRules }
                    // The first commit's cup tables, as the dashboard draws them; a name opens the
                    // card above (personCardData stays null here, so the tables never draw it).
                    1 -> CupPointsTablesContent(
                        0, 0, 0, 0, isOlympics, { currentCountry.value }, under25list.value, { isNewSeasonRules },
                        { womenPersonCupPointsTable.value }, { womenNationsCupPointsTable.value },
                        { womenPersonCupSprintPointsTable.value }, { womenPersonCupPursuitPointsTable.value },
                        { womenPersonCupIndividualPointsTable.value }, { womenPersonCupMassStartPointsTable.value },
                        { womenPersonCupRelayPointsTable.value }, { cupMixedRelayPointsTable.value },
                        { menPersonCupPointsTable.value }, { menNationsCupPointsTable.value },
                        { menPersonCupSprintPointsTable.value }, { menPersonCupPursuitPointsTable.value },
                        { menPersonCupIndividualPointsTable.value }, { menPersonCupMassStartPointsTable.value },
                        { menPersonCupRelayPointsTable.value }, { allMedals.value }, { worldMedals.value },
                        { model.onLoadPersonCard(it) }, { null }, { }
                    )
                    else -> if (competitionsList.value.isNotEmpty()) {
                        val competitions = competitionsList.value
                        RacesList(
                            { competitions },
                            { currentCompetition.value ?: CompetitionSeason(competitions.last().competition, competitions.last().season) },
                            { selectedRace.value ?: nextRace.value ?: competitions.last().races.last() },
                            rememberLazyListState(),
                            { model.openRaceResults(it) }
                        )
                    }
                }
            }
        }
        // Close goes back one level: the card, the race's results, then the statistics themselves.
        // BottomButtons fills what it is given, so it gets the height of its row only.
        Box(modifier = Modifier.fillMaxWidth().height(56.dp)) { BottomButtons(
            {
                if (card != null) model.closePersonCard()
                else if (currentScreenType.value == StatScreenType.RACES_STAT) model.closeRaceHistory()
                else closeView()
            },
            { true }, { "Close" }, false, {}
        ) }
    }
}

/**
 * A race's results (openRaceResults): one block per place, a relay team's members together, each
 * person a result line (the first commit's PersonLineBody: place, flag, full name, time and
 * misses). A name opens the person's card.
 */
@Composable
private fun RaceResults(history: List<Pair<Int, List<RaceHistoryItem>>>, onPersonClick: (Int) -> Unit) {
    PrimaryHeader({ history.firstOrNull()?.second?.firstOrNull()?.race?.name ?: "" })
    LazyColumn(modifier = Modifier.fillMaxSize().padding(4.dp)) {
        history.forEach { (place, items) ->
            items.forEach { item ->
                item(key = "r${item.historyItem.id}") {
                    StoredResultLine(place, item, 0, onPersonClick)
                }
            }
        }
    }
}

/**
 * The statistics' person card: the name and nation, the cup points of the newest season and of
 * the earlier ones, and every race the person ran (the first commit's LastResultListItem: date,
 * race and place).
 */
@Composable
private fun PersonStatCard(card: PersonCardUiState) {
    val first = card.results
    PrimaryHeader({ first?.name ?: card.racesStats.firstOrNull()?.personTeam?.person?.name ?: "" })
    LazyColumn(modifier = Modifier.fillMaxSize().padding(4.dp)) {
        item(key = "cup") {
            Row(modifier = Modifier.fillMaxWidth().padding(4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("World Cup points: ${first?.sum_points ?: 0}", fontWeight = FontWeight.Bold)
                CountryFlag({ first?.country_short_name }, MaterialTheme.colorScheme.primaryContainer)
            }
        }
        card.resultList.drop(1).forEachIndexed { index, season ->
            item(key = "s$index") { Text("Earlier season: ${season.sum_points}", modifier = Modifier.padding(4.dp)) }
        }
        items(card.racesStats, key = { "h${it.historyItem.id}" }) { result ->
            LastResultListItem(result)
        }
    }
}

/**
 * A season tab's label, the season's years.
 */
@Composable
fun SeasonTabsContent(list: List<Season>?, curSeason: Season?, onSeasonSelected: (Season) -> Unit, kind: Int) {
    list?.forEach { season ->
        Tab(
            selected = season.id == curSeason?.id,
            onClick = { onSeasonSelected(season) },
            text = { Text(getSeasonYearsTitle(season.start_year)) }
        )
    }
}

/**
 * The season tabs' indicator: TabIndicatorLambda's 4 dp primary bar under tab index (none when no
 * season has a tab there).
 */
@Composable
fun TabIndicatorContent(tabPositions: List<TabPosition>, index: Int) {
    TabIndicatorLambda(index, 0)(tabPositions, currentComposer, 0)
}

/**
 * A summary page of the pager: portrait (orientation 1) has one page each for all, women, men and
 * the team's all, women and men; landscape puts each summary beside the team's.
 */
@Composable
fun PagerPageContent(
    dataList: () -> List<SeasonAnalitics>?,
    isOlympics: Boolean,
    isNewSeasonRules: () -> Boolean,
    orientation: Int,
    page: Int
) {
    if (orientation == 1) {
        when (page) {
            0 -> SeasonAllSummary(dataList, isOlympics)
            1 -> SeasonWomenSummary(dataList, isOlympics, isNewSeasonRules)
            2 -> SeasonMenSummary(dataList, isOlympics, isNewSeasonRules)
            3 -> SeasonTeamAll(dataList, isOlympics)
            4 -> SeasonTeamWomen(dataList, isOlympics, isNewSeasonRules)
            else -> SeasonTeamMen(dataList, isOlympics, isNewSeasonRules)
        }
    } else {
        when (page) {
            0 -> LandscapeItem({ SeasonAllSummary(dataList, isOlympics) }, { SeasonTeamAll(dataList, isOlympics) })
            1 -> LandscapeItem(
                { SeasonWomenSummary(dataList, isOlympics, isNewSeasonRules) },
                { SeasonTeamWomen(dataList, isOlympics, isNewSeasonRules) })
            else -> LandscapeItem(
                { SeasonMenSummary(dataList, isOlympics, isNewSeasonRules) },
                { SeasonTeamMen(dataList, isOlympics, isNewSeasonRules) })
        }
    }
}

/**
 * The season pager's arrows: PagerScrollAction's kind 2 (ScrollUpJob) goes one page back, kind 3
 * (ScrollDownJob) one page on.
 */
fun PagerArrowAction(scope: CoroutineScope, state: PagerState, index: Int) {
    PagerScrollAction(index, state, scope)()
}

/**
 * A summary card's lines: SummaryPersonLine (the place when the row has one, the name, the flag),
 * then the row's Points: the medals they pack for the medal cards (kind 1, and 2 for the team's),
 * else CupPointsRow's cup points.
 */
@Composable
fun SummaryCardContent(map: Map<String, String>, kind: Int) {
    Column(modifier = Modifier.padding(8.dp)) {
        SummaryPersonLine(map)
        if (kind == 1 || kind == 2) AppUtils.MedalsRow(map["Points"], "Medals")
        else CupPointsRow(map["Points"], "Cup")
    }
}

/**
 * The player's nation in a nations cup: SummaryPersonLine (place, name, flag), its points and
 * CupQuotasRow's race quotas of sex for the next season.
 */
@Composable
fun NationCupCardContent(kind: Int, map: Map<String, String>, sex: String) {
    Column(modifier = Modifier.padding(8.dp)) {
        SummaryPersonLine(map)
        CupPointsRow(map["Points"], "Nations Cup")
        CupQuotasRow(map["Quotas"], sex)
    }
}

/**
 * A team member's season card: the first commit's MedalsContent stats rows (name and flag, medals,
 * cup points and places, the under-23/25 heading as isNewSeasonRules tells).
 */
@Composable
fun ColumnScope.PersonsCardContent(map: Map<String, String>, isOlympics: Boolean, isNewSeasonRules: () -> Boolean) {
    MedalsContent(map, isOlympics, isNewSeasonRules)(this)
}

/**
 * The season's competitions, each a header over its races. A race opens its results.
 */
fun LazyListScope.RacesLazyListContent(
    competitions: () -> List<CompetitionRaces>,
    currentCompetition: () -> CompetitionSeason,
    selectedRace: () -> Race,
    onRaceSelected: (Int) -> Unit
) {
    competitions().forEach { competition ->
        item(key = "c${competition.competition.id}") {
            PrimaryHeader({ getCompetitionTitle(competition.competition) })
        }
        items(competition.races, key = { "r${it.id}" }) { race ->
            RaceListItem(race, selectedRace, onRaceSelected)
        }
    }
}

fun racesHeaderTitle(): String = "Season Races"

fun competitionHeaderTitle(competitions: List<CompetitionRaces>): String =
    getSeasonYearsTitle(competitions.firstOrNull()?.season?.start_year)
