/*
 * Renders the season statistics screen. The entry point collects every statistics stream from the
 * view model as lifecycle-aware state and passes it to the surface content. The summary
 * composables take the SeasonAnalitics records, pick those of one AnaliticType, parse each
 * record's 'key=value|key=value' data string into a map and show it as a card. A horizontal pager
 * shows six summary pages in portrait or three in landscape, with pulsing arrows laid over its
 * edges. Season tabs and a races list are also built here, from hoisted state and callbacks that
 * the caller supplies.
 */
package com.lannovo.biathlonheadcoach.ui.stats

import android.content.res.Configuration
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.data.entity.Race
import com.lannovo.biathlonheadcoach.data.entity.Season
import com.lannovo.biathlonheadcoach.data.entity.SeasonAnalitics
import com.lannovo.biathlonheadcoach.data.enums.AnaliticType
import com.lannovo.biathlonheadcoach.data.relations.CompetitionRaces
import com.lannovo.biathlonheadcoach.data.relations.CompetitionSeason
import com.lannovo.biathlonheadcoach.ui.common.PrimaryHeader
import kotlinx.coroutines.CoroutineScope

@Composable
fun BestCupSummary(dataL: List<SeasonAnalitics>, analiticType: AnaliticType, title: String) {
    // When several records share the requested type, the last one in list order is used. When none
    // match, nothing is drawn, not even the header.
    val data = dataL.filter { it.analitic_type == analiticType }.lastOrNull()
    if (data != null) {
        // Parsing example: 'A=1|B=2' becomes {A=1, B=2}. Each segment keeps only its first and
        // last '=' parts, so 'A=1=2' maps A to 2, and a segment without '=' maps to itself. A
        // repeated key keeps its later value. The map is cached until a different list instance is
        // passed in.
        val map: Map<String, String> = remember(dataL) {
            data.data.split("|")
                .map { it -> it.split("=") }.associate { it.first() to it.last() }
        }

        // The best summaries pass the globe icon as the header's second argument; the team
        // summaries below pass only the title.
        PrimaryHeader({ title }, globeImage())
        // Both the border color and the card colors depend on the map's SELECTED entry.
        val (borderColor, cardColors) = getCardColors(map)
        Card(
            colors = cardColors,
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            border = BorderStroke(2.dp, borderColor)

        ) {
            // Passes variant 0 to the shared card body. BestMedalsSummary passes 1,
            // MyTeamMedalsSummary 2 and MyTeamRelayCupSummary 3.
            SummaryCardContent(map, 0)
        }

    }

}

/**
 * Uses the same record selection, parsing and selection highlight as BestCupSummary. Only the
 * variant handed to SummaryCardContent differs.
 */
@Composable
fun BestMedalsSummary(list: List<SeasonAnalitics>, type: AnaliticType, title: String) {

    val data = list.filter { it.analitic_type == type }.lastOrNull()
    if (data != null) {
        val map: Map<String, String> = remember(list) {
            data.data.split("|")
                .map { it -> it.split("=") }.associate { it.first() to it.last() }
        }

        PrimaryHeader({ title }, globeImage())
        val (borderColor, cardColors) = getCardColors(map)
        Card(
            colors = cardColors,
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            border = BorderStroke(2.dp, borderColor)

        ) {
            SummaryCardContent(map, 1)
        }


    }
}

/**
 * Returns the border color and the card colors for a summary card. Only the exact string 'true'
 * under SELECTED counts as selected. A missing key or any other spelling, such as 'TRUE', gives
 * the plain outline border and a primaryContainer background.
 */
@Composable
private fun getCardColors(map: Map<String, String>): Pair<Color, CardColors> {
    // The transition is created on every call, whether the card is selected or not. Only the
    // choice of whether its value is used depends on the flag.
    val infiniteTransition = rememberInfiniteTransition(label = "")
    // Moves from tertiary to tertiaryContainer in 500 ms and then back, so one full pulse lasts
    // one second.
    val colorAnimationSpec = infiniteTransition.animateColor(
        initialValue = MaterialTheme.colorScheme.tertiary,
        targetValue = MaterialTheme.colorScheme.tertiaryContainer,
        animationSpec = infiniteRepeatable(
            animation = tween(500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ), label = ""
    )
    // The animated value is read only in the selected branch, so only selected cards follow the
    // animation frame by frame.
    val value =
        if (map["SELECTED"] == "true") colorAnimationSpec.value else MaterialTheme.colorScheme.outline
    val cardColor = if (map["SELECTED"] == "true") {
        CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.tertiary,
            contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
        )
    } else {
        CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
        )
    }
    return Pair(value, cardColor)
}

/**
 * Splits the available space into two top-aligned halves and places one slot in each.
 */
@Composable
fun LandscapeItem(content1: @Composable () -> Unit, content2: @Composable () -> Unit) {
    Row(
        Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            , verticalAlignment = Alignment.Top
    ) {
        // The first column takes half of the row's width.
        Column(
            modifier = Modifier.fillMaxHeight().fillMaxWidth(0.5f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(Modifier.fillMaxHeight().fillMaxWidth()) {
                content1()
            }
        }
        // fillMaxWidth(1f) fills the width left after the first column, because a Row measures
        // unweighted children against the remaining space. The two halves therefore come out
        // equal.
        Column(
           modifier =  Modifier
                .fillMaxHeight()
                .fillMaxWidth(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(Modifier.fillMaxHeight().fillMaxWidth()) {
                content2()
            }
        }
    }
}

/**
 * Landscape pager. It passes 0 to PagerPageContent where PortraitView passes 1. The number of
 * pages comes from the pagerState that SeasonSummaryView builds.
 */
@Composable
fun LandscapeView(
    dataList: () -> List<SeasonAnalitics>?,
    isOlympics: Boolean,
    pagerState: PagerState,
    isNewSeasonRules: () -> Boolean
) {
    HorizontalPager(state = pagerState) { page ->
        PagerPageContent(dataList, isOlympics, isNewSeasonRules, 0, page)
    }

}

/**
 * Screen entry point. By default it obtains the StatisticsViewModel scoped to the nearest
 * ViewModelStoreOwner. Each flow is collected only while the lifecycle is at least STARTED.
 */
@Composable
fun MainStatisticsViewWithModel(
    closeView: () -> Unit,
    model: StatisticsViewModel = viewModel()
) {
    // The State objects, not their values, are passed down. Their reads, and the recompositions
    // those reads trigger, therefore happen inside MainSurfaceContent rather than here.
    val seasonSummaryData = model.seasonSummaryData.collectAsStateWithLifecycle()
    val availableSeasons = model.availableSeasons.collectAsStateWithLifecycle()
    val selectedSeason = model.selectedSeason.collectAsStateWithLifecycle()
    val finishedSeasons = model.finishedSeasons.collectAsStateWithLifecycle()
    val womenPersonCupPointsTable = model.womenPersonCupPointsTable.collectAsStateWithLifecycle()
    val womenNationsCupPointsTable = model.womenNationsCupPointsTable.collectAsStateWithLifecycle()
    val menPersonCupPointsTable = model.menPersonCupPointsTable.collectAsStateWithLifecycle()
    val menNationsCupPointsTable = model.menNationsCupPointsTable.collectAsStateWithLifecycle()
    val womenPersonCupSprintPointsTable =
        model.womenPersonCupSprintPointsTable.collectAsStateWithLifecycle()
    val womenPersonCupPursuitPointsTable =
        model.womenPersonCupPursuitPointsTable.collectAsStateWithLifecycle()
    val womenPersonCupIndividualPointsTable =
        model.womenPersonCupIndividualPointsTable.collectAsStateWithLifecycle()
    val womenPersonCupMassStartPointsTable =
        model.womenPersonCupMassStartPointsTable.collectAsStateWithLifecycle()
    val womenPersonCupRelayPointsTable =
        model.womenPersonCupRelayPointsTable.collectAsStateWithLifecycle()
    val menPersonCupSprintPointsTable =
        model.menPersonCupSprintPointsTable.collectAsStateWithLifecycle()
    val menPersonCupPursuitPointsTable =
        model.menPersonCupPursuitPointsTable.collectAsStateWithLifecycle()
    val menPersonCupIndividualPointsTable =
        model.menPersonCupIndividualPointsTable.collectAsStateWithLifecycle()
    val menPersonCupMassStartPointsTable =
        model.menPersonCupMassStartPointsTable.collectAsStateWithLifecycle()
    val menPersonCupRelayPointsTable =
        model.menPersonCupRelayPointsTable.collectAsStateWithLifecycle()
    val cupMixedRelayPointsTable =
        model.cupMixedRelayPointsTable.collectAsStateWithLifecycle()
    val allMedals = model.allMedals.collectAsStateWithLifecycle()
    val worldMedals = model.worldMedals.collectAsStateWithLifecycle()
    val under25list = model.under25list.collectAsStateWithLifecycle()
    val currentCountry = model.currentCountry.collectAsStateWithLifecycle()
    val competitionsList = model.competitionsList.collectAsStateWithLifecycle()
    val currentCompetition = model.currentCompetition.collectAsStateWithLifecycle()
    val nextRace = model.nextRace.collectAsStateWithLifecycle()
    val currentScreenType = model.currentScreenType.collectAsStateWithLifecycle()
    val currentRaceHistory = model.currentRaceHistory.collectAsStateWithLifecycle()
    val selectedRace = model.selectedRace.collectAsStateWithLifecycle()
    val personCardData = model.personCardData
    val personCardDataState = personCardData.collectAsStateWithLifecycle()
    // This reads the selected season here, so this composable recomposes when the selection
    // changes. Example: start_year 2021 gives 2021 % 4 = 1, which is true; 2022 gives false. With
    // no season selected, the year falls back to 0, which gives false.
    val isNewSeasonRules = ((selectedSeason.value?.start_year ?: 0) % 4) == 1

    // Debug log that runs on each recomposition of this function. It prints the record count, or
    // -1 before any data arrives, and the season id of the first WORLD_ALL_MEDALS record.
    Log.d("BMII", "seasonSummaryData: ${seasonSummaryData.value?.size ?: -1} ${seasonSummaryData.value?.filter{it.analitic_type == AnaliticType.WORLD_ALL_MEDALS}?.firstOrNull()?.season_id}")
    Surface(
        modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.primary
    ) {
        // The arguments are positional, so their order must match MainSurfaceContent's parameter
        // list exactly. Swapping two tables of the same type would still compile but would feed
        // the wrong data to a view.
        MainSurfaceContent(
            finishedSeasons,
            selectedSeason,
            closeView,
            model,
            currentScreenType,
            personCardDataState,
            isNewSeasonRules,
            currentCountry,
            womenPersonCupPointsTable,
            womenNationsCupPointsTable,
            womenPersonCupSprintPointsTable,
            womenPersonCupPursuitPointsTable,
            womenPersonCupIndividualPointsTable,
            womenPersonCupMassStartPointsTable,
            womenPersonCupRelayPointsTable,
            cupMixedRelayPointsTable,
            menPersonCupPointsTable,
            menNationsCupPointsTable,
            menPersonCupSprintPointsTable,
            menPersonCupPursuitPointsTable,
            menPersonCupIndividualPointsTable,
            menPersonCupMassStartPointsTable,
            menPersonCupRelayPointsTable,
            allMedals,
            worldMedals,
            competitionsList,
            currentCompetition,
            nextRace,
            availableSeasons,
            seasonSummaryData,
            under25list,
            currentRaceHistory,
            selectedRace
        )
    }
}
/**
 * Team medal card. It selects and parses the record the same way as the best summaries, but it has
 * no globe icon and a fixed outline border, so the SELECTED entry changes nothing here.
 */
@Composable
fun MyTeamMedalsSummary(
    list: List<SeasonAnalitics>,
    type: AnaliticType,
    title: String
) {
    val data = list.filter { it.analitic_type == type }.lastOrNull()
    if (data != null) {
        val map: Map<String, String> = remember(list) {
            data.data.split("|")
                .map { it -> it.split("=") }.associate { it.first() to it.last() }
        }
        PrimaryHeader({ title })
        Card(
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            border = BorderStroke(2.dp, MaterialTheme.colorScheme.outline)
        ) {
            // Passes variant 2 to the shared card body.
            SummaryCardContent(map,2)
        }
    }
}

/**
 * Team nations cup card. The sex label goes to NationCupCardContent together with the parsed map.
 */
@Composable
fun MyTeamNationCupSummary(
    dataL: List<SeasonAnalitics>,
    analiticType: AnaliticType,
    title: String,
    sex: String
) {
    val data = dataL.filter { it.analitic_type == analiticType }.lastOrNull()
    if (data != null) {
        val map: Map<String, String> = remember(dataL) {
            data.data.split("|")
                .map { it -> it.split("=") }.associate { it.first() to it.last() }
        }
        PrimaryHeader({ title })

        Card(
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            border = BorderStroke(2.dp, MaterialTheme.colorScheme.outline)

        ) {
            NationCupCardContent(0, map, sex)
        }

    }
}

/**
 * Unlike the other summaries, the header is drawn even when no record matches. Every matching
 * record, not just the last, gets its own card, in list order.
 */
@Composable
fun MyTeamPersonsSummary(
    dataL: List<SeasonAnalitics>,
    analiticType: AnaliticType,
    title: String,
    isOlympics: Boolean,
    isNewSeasonRules: () -> Boolean
) {
    PrimaryHeader({ title })
    val data = dataL.filter { it.analitic_type == analiticType }
    data.forEach { it ->
        val map: Map<String, String> = remember(dataL) {
            it.data.split("|")
                .map { it -> it.split("=") }.associate { it.first() to it.last() }
        }

        Card(
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            border = BorderStroke(2.dp, MaterialTheme.colorScheme.outline)

        ) {
            // The rule flag is passed on as a lambda, so the person card reads it only where it is
            // used.
            PersonsCardContent(map, isOlympics, isNewSeasonRules)
        }

    }
}
/**
 * Team relay card. It selects the last record of the type and passes variant 3 to the shared card
 * body.
 */
@Composable
fun MyTeamRelayCupSummary(
    dataL: List<SeasonAnalitics>,
    analiticType: AnaliticType,
    title: String
) {
    val data = dataL.filter { it.analitic_type == analiticType }.lastOrNull()
    if (data != null) {
        val map: Map<String, String> = remember(dataL) {
            data.data.split("|")
                .map { it -> it.split("=") }.associate { it.first() to it.last() }
        }
        PrimaryHeader({ title })

        Card(
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            border = BorderStroke(2.dp, MaterialTheme.colorScheme.outline)

        ) {
            SummaryCardContent(map,3)
            }
    }
}

/**
 * Portrait pager. It passes 1 to PagerPageContent where LandscapeView passes 0. It shares the
 * pager state that SeasonSummaryView builds.
 */
@Composable
fun PortraitView(
    dataList: () -> List<SeasonAnalitics>?,
    isOlympics: Boolean,
    pagerState: PagerState,
    isNewSeasonRules: () -> Boolean
) {
    HorizontalPager(state = pagerState) { page ->
        PagerPageContent(dataList, isOlympics, isNewSeasonRules, 1, page)
    }

}
/**
 * Races screen: two fixed headers followed by a scrolling race list. The inputs arrive as lambdas,
 * so they are read only where they are used. The list state is hoisted, so the caller owns and
 * keeps the scroll position.
 */
@Composable
fun RacesList(
    competitions: () -> List<CompetitionRaces>,
    currentCompetition: () -> CompetitionSeason,
    selectedRace: () -> Race,
    state: LazyListState,
    onRaceSelected: (Int) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        PrimaryHeader({ racesHeaderTitle() })
        // The second header's title is derived from the full competitions list.
        PrimaryHeader({ competitionHeaderTitle(competitions()) })
        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1f) gives the list all the height left in the column, minus its 8 dp padding.
            val mainModifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .weight(1f)
            LazyColumn(
                modifier = mainModifier,
                state = state
            ) {
                // The race rows come from RacesLazyListContent. Selection is reported through
                // onRaceSelected as an Int.
                RacesLazyListContent(competitions, currentCompetition, selectedRace, onRaceSelected)
            }
        }
    }
}
/**
 * Page for all athletes: medal summaries for the world or Olympic event and for the season, then
 * the best nations cups. A null list draws an empty scrolling column. A summary whose type has no
 * record is skipped without any gap.
 */
@Composable
fun SeasonAllSummary(
    dataList: () -> List<SeasonAnalitics>?,
    isOlympics: Boolean
) {

    Column(
        modifier = Modifier.fillMaxHeight().fillMaxWidth().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The list is fetched once through the lambda, and every summary below filters that same
        // snapshot.
        dataList()?.let {list ->
            BestMedalsSummary(
                list,
                AnaliticType.WORLD_ALL_MEDALS,
                title = if (isOlympics) "Olympics" else "World Championship"
            )
            BestMedalsSummary(list, AnaliticType.SEASON_ALL_MEDALS, "Season")
            BestCupSummary(list, AnaliticType.NATION_CUP_WOMEN, "Best Nations Cup Women")
            BestCupSummary(list, AnaliticType.NATION_CUP_MEN, "Best Nations Cup Men")
        }
    }
}

/**
 * Men's page: medals, Crystal Globe, under-age standings, best results per discipline, then
 * relays. Each entry is skipped when its record type is missing.
 */
@Composable
fun SeasonMenSummary(
    dataList: () -> List<SeasonAnalitics>?,
    isOlympics: Boolean,
    isNewSeasonRules: () -> Boolean
) {
    Column(modifier = Modifier.fillMaxHeight().fillMaxWidth().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        dataList()?.let {list ->
            BestMedalsSummary(list, AnaliticType.WORLD_MEN_MEDALS, title = if (isOlympics) "Men Olympics" else "Men World Championship" )
            BestMedalsSummary(list,AnaliticType.SEASON_MEN_MEDALS, "Men Season")
            BestCupSummary(list, AnaliticType.SEASON_CUP_MEN, "Crystal Globe Men")
            // The same UNDER25_MEN record is shown under either rule. The flag only switches the
            // title between 23 and 25.
            BestCupSummary(list, AnaliticType.UNDER25_MEN, if (isNewSeasonRules()) "Best Under 23 Men" else "Best Under 25 Men")
            BestCupSummary(list, AnaliticType.SEASON_SPRINT_MEN, "Best Sprint Men")
            BestCupSummary(list,AnaliticType.SEASON_PURSUIT_MEN, "Best Pursuit Men")
            BestCupSummary(list, AnaliticType.SEASON_INDIV_MEN, "Best Individual Men")
            BestCupSummary(list,AnaliticType.SEASON_MASS_MEN, "Best Mass Start Men")
            BestCupSummary(list, AnaliticType.SEASON_RELAY_MEN, "Best Relay Men")
            // Mixed relay also appears on the women's page, from the same record type.
            BestCupSummary(list,AnaliticType.SEASON_MIXED_RELAY, "Best Mixed Relay")
        }
    }
    }


/**
 * Pager screen for the season summaries, with arrow buttons laid over the pager's left and right
 * edges.
 */
@Composable
fun SeasonSummaryView(
    list: List<SeasonAnalitics>?,
    isOlympics: Boolean,
    isNewSeasonRules: () -> Boolean
) {

    // Six pages in portrait, three in landscape
    val pageCount =
        if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT) 6 else 3
    // The count is given as a lambda that the pager state reads.
    val state = rememberPagerState(pageCount = { pageCount })
    Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
        ) {
        // The orientation is read again here to choose which pager to show, matching the count
        // chosen above.
        if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT)
            PortraitView({ list }, isOlympics, state, isNewSeasonRules)
        else
            LandscapeView(
                dataList = { list },
                isOlympics,
                state,
                isNewSeasonRules
            )
        // The scope is remembered together with the composition and handed to both arrows for
        // their click handling.
        val scope = rememberCoroutineScope()
        val infiniteTransition = rememberInfiniteTransition(label = "infinite")
        // A single pulse is shared by both arrows: from transparent to the surface color over 1000
        // ms, then back.
        val color by infiniteTransition.animateColor(
            initialValue = Color.Transparent,
            targetValue = MaterialTheme.colorScheme.surface,
            animationSpec = infiniteRepeatable(
                animation = tween(1000, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "color"
        )
        // The arrows are declared after the pager inside the Box, so they are drawn on top of it.
        // Example with six portrait pages: page 0 shows only the right arrow, page 5 only the
        // left, and pages 1 to 4 show both.
        if (state.currentPage > 0)
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .align(Alignment.CenterStart)
                    .padding(start = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The left arrow passes index 2 to PagerArrowAction; the right arrow passes 3.
                SeasonArrow(scope, state, color, R.drawable.arrow_left, 2)
            }
        // With three landscape pages, only page 1 shows both arrows.
        if (state.currentPage < state.pageCount - 1)
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .align(Alignment.CenterEnd)
                    .padding(end = 4.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                SeasonArrow(scope, state, color, R.drawable.arrow_rigth, 3)
            }
    }
}

/**
 * A clickable, 48 dp square arrow loaded from a drawable resource and tinted with the pulsing
 * color. A click forwards the scope, the pager state and the index to PagerArrowAction.
 */
@Composable
private fun SeasonArrow(
    scope: CoroutineScope,
    state: PagerState,
    color: Color,
    @DrawableRes resId: Int,
    index: Int
) {
    // When the color reaches Transparent, the tint makes the arrow fully invisible for that moment
    // of the pulse.
    val tintColorFilter = ColorFilter.tint(color = color)
    AsyncImage(
        model = resId,
        contentDescription = "",
        modifier = Modifier
            .width(48.dp)
            .height(48.dp)
            .clickable { PagerArrowAction(scope, state, index) },
        contentScale = ContentScale.FillHeight,
        colorFilter = tintColorFilter
    )
}



/**
 * Team page: medals for the world or Olympic event and for the season, nations cups for women and
 * men, then the three relays. A missing record type just leaves out its card.
 */
@Composable
fun SeasonTeamAll(
    dataList: () -> List<SeasonAnalitics>?,
    isOlympics: Boolean
) {
    Column(modifier = Modifier.fillMaxHeight().fillMaxWidth().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        dataList()?.let {list ->
            MyTeamMedalsSummary(list, AnaliticType.WORLD_TEAM_MEDALS, title = if (isOlympics) "Team Olympics Medals" else "Team World Championship Medals")
            MyTeamMedalsSummary(list, AnaliticType.SEASON_TEAM_MEDALS, "Team Season All Medals")
            MyTeamNationCupSummary(list, AnaliticType.NATION_CUP_TEAM_WOMEN, "Team Nations Cup Women", "Women")
            MyTeamNationCupSummary(list, AnaliticType.NATION_CUP_TEAM_MEN, "Team Nations Cup Men","Men")

            MyTeamRelayCupSummary(list,AnaliticType.SEASON_TEAM_WOMEN_RELAY, "Team Women Relay")
            MyTeamRelayCupSummary(list,AnaliticType.SEASON_TEAM_MEN_RELAY, "Team Men Relay")
            MyTeamRelayCupSummary(list,AnaliticType.SEASON_TEAM_MIXED_RELAY, "Team Mixed Relay")
        }
    }
}

/**
 * Team men's page: one card per SEASON_TEAM_MEMBER_MEN record, shown under a single header.
 */
@Composable
fun SeasonTeamMen(
    dataList: () -> List<SeasonAnalitics>?, isOlympics: Boolean, isNewSeasonRules: () -> Boolean
) {
    Column(modifier = Modifier.fillMaxHeight().fillMaxWidth().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        dataList()?.let {list ->
            MyTeamPersonsSummary(list, AnaliticType.SEASON_TEAM_MEMBER_MEN, "Team Men Summary", isOlympics, isNewSeasonRules)
        }

    }
}
/**
 * Team women's page: one card per SEASON_TEAM_MEMBER_WOMEN record, shown under a single header.
 */
@Composable
fun SeasonTeamWomen(
    dataList: () -> List<SeasonAnalitics>?,
    isOlympics: Boolean,
    isNewSeasonRules: () -> Boolean
) {

    Column(modifier = Modifier.fillMaxHeight().fillMaxWidth().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        dataList()?.let {list ->
            MyTeamPersonsSummary(list, AnaliticType.SEASON_TEAM_MEMBER_WOMEN, "Team Women Summary", isOlympics, isNewSeasonRules)
        }

    }
}
/**
 * Women's page, in the same order as the men's page but with the women's record types.
 */
@Composable
fun SeasonWomenSummary(
    dataList: () -> List<SeasonAnalitics>?,
    isOlympics: Boolean,
    isNewSeasonRules: () -> Boolean
) {

    Column(modifier = Modifier.fillMaxHeight().fillMaxWidth().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
      dataList()?.let {   list ->
            BestMedalsSummary(list, AnaliticType.WORLD_WOMEN_MEDALS, title = if (isOlympics) "Women Olympics" else "Women World Championship"  )
            BestMedalsSummary(list,AnaliticType.SEASON_WOMEN_MEDALS, "Women Season")
            BestCupSummary(list, AnaliticType.SEASON_CUP_WOMEN, "Crystal Globe Women" )
            // The same UNDER25_WOMEN record is shown under either rule. Only the title changes.
            BestCupSummary(list, AnaliticType.UNDER25_WOMEN, if (isNewSeasonRules()) "Best Under 23 Women" else "Best Under 25 Women")
            BestCupSummary(list, AnaliticType.SEASON_SPRINT_WOMEN, "Best Sprint Women")
            BestCupSummary(list,AnaliticType.SEASON_PURSUIT_WOMEN, "Best Pursuit Women")
            BestCupSummary(list, AnaliticType.SEASON_INDIV_WOMEN, "Best Individual Women")
            BestCupSummary(list,AnaliticType.SEASON_MASS_WOMEN, "Best Mass Start Women")
            BestCupSummary(list, AnaliticType.SEASON_RELAY_WOMEN, "Best Relay Women")
            BestCupSummary(list,AnaliticType.SEASON_MIXED_RELAY, "Best Mixed Relay")
        }
    }

}

/**
 * Scrollable row of season tabs with the current season's tab selected. Tapping a tab is reported
 * through onSeasonSelected.
 */
@Composable
fun SeasonsTabs(list: List<Season>?, curSeason: Season?, onSeasonSelected: (Season) -> Unit) {
    // The selected index falls back to 0 when the list is null, when no season is current, or when
    // the current season's id is not in the list (indexOfFirst returns -1, which is raised to 0).
    // Example: ids [5, 7, 9] with current id 7 gives index 1.
    var s = 0
    list?.let{
        s = if (curSeason == null) 0 else
            it.indexOfFirst {season -> season.id == curSeason.id }.coerceAtLeast(0)
    }
   // The same index drives both the tab row and the custom indicator, so the two always agree.
   ScrollableTabRow(
       selectedTabIndex = s,
       containerColor = MaterialTheme.colorScheme.inversePrimary,
       contentColor = MaterialTheme.colorScheme.onPrimary,
   indicator = { tabPositions -> TabIndicatorContent(tabPositions, s) }) {
        // Passes the raw list and the current season on, with variant 2, to build the individual
        // tabs.
        SeasonTabsContent(list, curSeason, onSeasonSelected, 2)
    }

}
/**
 * Returns a BoxScope slot holding a 55 dp globe icon instead of drawing it. The image is composed
 * only when whoever receives the slot invokes it.
 */
@Composable
fun globeImage(): @Composable BoxScope.() -> Unit {
    return {
        // size comes before padding, so the 3 dp side padding is taken from inside the 55 dp box
        // and the icon is drawn 49 dp wide.
        AsyncImage(
            model = R.drawable.globe_small,
            contentDescription = "",
            modifier = Modifier
                .size(55.dp)
                .padding(horizontal = 3.dp)
        )
    }
}
