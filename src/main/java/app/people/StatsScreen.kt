/*
 * Renders a statistics screen whose layout depends on screenMode: MAIN shows a season selector, a
 * three-tab row and the selected tab's content, while RACE shows either a stat panel or a paged
 * race list. Almost all state is owned by the caller. This composable reads some of it and hands
 * children lambdas that flip a Boolean, set a value or clear a list, while actions that need logic
 * go to the view model by method reference. Only the tab index, the summary flags, the
 * race-details flag and the list scroll positions live here. showBars controls the selector, tabs,
 * list and bottom bars, and reserves bottom padding for the bar.
 */
package app.people

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.components.PageButton
import app.components.RaceEmptyState
import app.components.RaceStatPanel
import app.components.StatsBottomBar

import app.home.HeaderKind

import app.season.StatsSeason

import app.stats.SeasonSelector
import app.stats.StatsRaces
import app.stats.StatsSummary
import app.stats.StatsTables
import app.stats.raceEntries

/**
 * This composable never reads tableToggle1 to tableToggle44 or racesToggle1 to racesToggle3; each
 * is only flipped by a lambda passed to a child. showStat, selectedSeason, selectedRace,
 * summaryRows, tableRows and raceStats are also read here, and they decide the branch, the tab or
 * the bar contents shown.
 */
@Composable
internal fun StatsScreen(
    summarySeasons: MutableState<List<StatsSeason>>,
    selectedSeason: MutableState<StatsSeason?>,
    showBars: Boolean,
    onBack: () -> Unit,
    viewModel: RaceStatsViewModel,
    screenMode: MutableState<HeaderKind>,
    showDetails: Boolean,
    filterExpanded: MutableState<Boolean>,
    tableToggle1: MutableState<Boolean>,
    tableToggle2: MutableState<Boolean>,
    tableToggle3: MutableState<Boolean>,
    tableToggle4: MutableState<Boolean>,
    tableToggle5: MutableState<Boolean>,
    tableToggle6: MutableState<Boolean>,
    tableToggle7: MutableState<Boolean>,
    tableToggle8: MutableState<Boolean>,
    tableToggle9: MutableState<Boolean>,
    tableToggle10: MutableState<Boolean>,
    tableToggle11: MutableState<Boolean>,
    tableToggle12: MutableState<Boolean>,
    tableToggle13: MutableState<Boolean>,
    tableToggle14: MutableState<Boolean>,
    tableToggle15: MutableState<Boolean>,
    tableToggle16: MutableState<Boolean>,
    tableToggle17: MutableState<Boolean>,
    showFavorites: MutableState<Boolean>,
    tableToggle18: MutableState<Boolean>,
    tableToggle19: MutableState<Boolean>,
    tableToggle20: MutableState<Boolean>,
    tableToggle21: MutableState<Boolean>,
    tableToggle22: MutableState<Boolean>,
    tableToggle23: MutableState<Boolean>,
    tableToggle24: MutableState<Boolean>,
    tableToggle25: MutableState<Boolean>,
    tableToggle26: MutableState<Boolean>,
    tableToggle27: MutableState<Boolean>,
    tableToggle28: MutableState<Boolean>,
    tableToggle29: MutableState<Boolean>,
    tableToggle30: MutableState<Boolean>,
    tableToggle31: MutableState<Boolean>,
    tableToggle32: MutableState<Boolean>,
    tableToggle33: MutableState<Boolean>,
    tableToggle34: MutableState<Boolean>,
    showStat: MutableState<Boolean>,
    tableToggle35: MutableState<Boolean>,
    tableToggle36: MutableState<Boolean>,
    tableToggle37: MutableState<Boolean>,
    tableToggle38: MutableState<Boolean>,
    tableToggle39: MutableState<Boolean>,
    tableToggle40: MutableState<Boolean>,
    tableToggle41: MutableState<Boolean>,
    tableToggle42: MutableState<Boolean>,
    tableToggle43: MutableState<Boolean>,
    tableToggle44: MutableState<Boolean>,
    racesToggle1: MutableState<Boolean>,
    racesToggle2: MutableState<Boolean>,
    racesToggle3: MutableState<Boolean>,
    seasons: MutableState<List<StatsSeason>>,
    summaryRows: MutableState<List<Any>>,
    tableRows: MutableState<List<Any>>,
    selectedRace: MutableState<Any?>,
    racePage: MutableState<Int>,
    raceStats: MutableState<List<Any>>,
    raceStatFilter: MutableState<Boolean>
) {
    // The inner Box paints the theme background, and in each mode the content Column and the
    // bottom bar are stacked inside it, the bar drawn last and so on top.
    Box(Modifier.fillMaxSize()) {
        Box(
            Modifier
                .padding(bottom = 0.dp)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
        ) {
            // This is recomputed whenever selectedSeason.value or summarySeasons.value changes.
            val summaryAvailable = rememberSaveable(selectedSeason.value, summarySeasons.value) {
                // The list holds non-null seasons, so a null selectedSeason is never found in it,
                // and clearing the season always makes the summary unavailable.
                mutableStateOf(selectedSeason.value in summarySeasons.value)
            }
            // With no keys this is created once and survives recomposition and configuration
            // changes. Its starting value comes from summaryAvailable only on first composition,
            // and the check below handles later changes.
            val tabIndex = rememberSaveable {
                mutableIntStateOf(if (summaryAvailable.value) 0 else 1)
            }
            // Without summary data the "Summary" tab is empty, so fall back to "Tables".
            if (!summaryAvailable.value && tabIndex.intValue == 0) {
                // Writing state during composition schedules another pass. For example, with
                // Summary selected, picking a season missing from summarySeasons makes
                // summaryAvailable false, so the index becomes 1 and Tables is shown. Nothing
                // moves it back to 0 when the summary becomes available again.
                tabIndex.intValue = 1
            }
            // Remembered above the tab switch, so the Races tab keeps its scroll position while
            // the user moves between tabs in MAIN mode.
            val racesListState = rememberLazyListState(0)

            // A screenMode that is neither MAIN nor RACE renders only the empty background.
            if (screenMode.value == HeaderKind.MAIN) {
                Column(
                    Modifier
                        .padding(bottom = if (showBars) 48.dp else 0.dp)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Without bars the tab row is hidden, but the when block below still renders
                    // whichever tab is current, and the user cannot switch tabs.
                    if (showBars) {
                        SeasonSelector(
                            seasons.value,
                            selectedSeason.value,
                            { viewModel.onSeasonSelected(it) }
                        )

                        // The order of these titles must match the 0, 1 and 2 branches of the when
                        // block below.
                        val tabTitles = listOf("Summary", "Tables", "Races")
                        // Keyed on summaryAvailable, so it is rebuilt with the new value each time
                        // availability changes and always mirrors it.
                        val summaryTabEnabled = rememberSaveable(summaryAvailable.value) {
                            mutableStateOf(summaryAvailable.value)
                        }
                        // The indicator indexes tabPositions with tabIndex, which is only ever set
                        // to 0, 1 or 2 here. Only the Summary tab can be disabled, and the
                        // fallback above keeps a disabled Summary from staying selected.
                        TabRow(
                            selectedTabIndex = tabIndex.intValue,
                            modifier = Modifier.fillMaxWidth(),
                            containerColor = MaterialTheme.colorScheme.inversePrimary,
                            contentColor = MaterialTheme.colorScheme.onPrimary,
                            indicator = { tabPositions ->
                                TabRowDefaults.SecondaryIndicator(
                                    Modifier.tabIndicatorOffset(tabPositions[tabIndex.intValue])
                                )
                            },
                            tabs = {
                                tabTitles.forEachIndexed { index, title ->
                                    Tab(
                                        selected = tabIndex.intValue == index,
                                        onClick = { tabIndex.intValue = index },
                                        enabled = index != 0 || summaryTabEnabled.value,
                                        text = { Text(title) }
                                    )
                                }
                            }
                        )
                    }

                    when (tabIndex.intValue) {
                        0 -> {
                            // The callback clears selectedSeason. On the next composition
                            // summaryAvailable turns false and the fallback above switches to the
                            // Tables tab.
                            StatsSummary(
                                summaryRows.value,
                                showDetails,
                                { selectedSeason.value = null }
                            )
                        }

                        1 -> {
                            // Arguments are positional, and most are parameterless toggle lambdas,
                            // so a change in order here could wire a control to a different flag
                            // without any other sign. showFavorites and showStat sit among the
                            // table toggles. Flipping showStat changes the bottom-bar label, and
                            // in RACE mode it also chooses the stat panel.
                            StatsTables(
                                showDetails,
                                { filterExpanded.value = !filterExpanded.value },
                                tableRows.value,
                                { tableToggle1.value = !tableToggle1.value },
                                { tableToggle2.value = !tableToggle2.value },
                                { tableToggle3.value = !tableToggle3.value },
                                { tableToggle4.value = !tableToggle4.value },
                                { tableToggle5.value = !tableToggle5.value },
                                { tableToggle6.value = !tableToggle6.value },
                                { tableToggle7.value = !tableToggle7.value },
                                { tableToggle8.value = !tableToggle8.value },
                                { tableToggle9.value = !tableToggle9.value },
                                { tableToggle10.value = !tableToggle10.value },
                                { tableToggle11.value = !tableToggle11.value },
                                { tableToggle12.value = !tableToggle12.value },
                                { tableToggle13.value = !tableToggle13.value },
                                { tableToggle14.value = !tableToggle14.value },
                                { tableToggle15.value = !tableToggle15.value },
                                { tableToggle16.value = !tableToggle16.value },
                                { tableToggle17.value = !tableToggle17.value },
                                viewModel::onTableRowSelected,
                                { showFavorites.value = !showFavorites.value },
                                viewModel::onTablesReset,
                                { selectedSeason.value = null },
                                { tableToggle18.value = !tableToggle18.value },
                                { tableToggle19.value = !tableToggle19.value },
                                { tableToggle20.value = !tableToggle20.value },
                                { tableToggle21.value = !tableToggle21.value },
                                { tableToggle22.value = !tableToggle22.value },
                                { tableToggle23.value = !tableToggle23.value },
                                { tableToggle24.value = !tableToggle24.value },
                                { tableToggle25.value = !tableToggle25.value },
                                { tableToggle26.value = !tableToggle26.value },
                                { tableToggle27.value = !tableToggle27.value },
                                { tableToggle28.value = !tableToggle28.value },
                                { tableToggle29.value = !tableToggle29.value },
                                { tableToggle30.value = !tableToggle30.value },
                                { tableToggle31.value = !tableToggle31.value },
                                { tableToggle32.value = !tableToggle32.value },
                                { tableToggle33.value = !tableToggle33.value },
                                { tableToggle34.value = !tableToggle34.value },
                                { showStat.value = !showStat.value },
                                { tableToggle35.value = !tableToggle35.value },
                                { tableToggle36.value = !tableToggle36.value },
                                { tableToggle37.value = !tableToggle37.value },
                                { tableToggle38.value = !tableToggle38.value },
                                { tableToggle39.value = !tableToggle39.value },
                                { tableToggle40.value = !tableToggle40.value },
                                { tableToggle41.value = !tableToggle41.value },
                                { tableToggle42.value = !tableToggle42.value },
                                { tableToggle43.value = !tableToggle43.value },
                                viewModel::onTableColumnSelected,
                                { tableToggle44.value = !tableToggle44.value },
                                viewModel::onTablesRefresh
                            )
                        }

                        2 -> {
                            // Receives the racesListState remembered outside the when block, which
                            // is why the scroll position outlives tab switches.
                            StatsRaces(
                                { racesToggle1.value = !racesToggle1.value },
                                { racesToggle2.value = !racesToggle2.value },
                                { racesToggle3.value = !racesToggle3.value },
                                racesListState,
                                viewModel::onRaceSelected
                            )
                        }
                    }
                }

                if (showBars) {
                    // The sixth argument is true only while the Tables tab is selected. The label
                    // reads Cup while showStat is true and Stat otherwise.
                    StatsBottomBar(
                        { onBack() },
                        {},
                        stringResource(2132017847),
                        false,
                        {},
                        tabIndex.intValue == 1,
                        if (showStat.value) "Cup" else "Stat",
                        viewModel::onStatModeToggle
                    )
                }
            } else if (screenMode.value == HeaderKind.RACE) {
                Column(
                    Modifier
                        .padding(start = 4.dp, end = 4.dp, bottom = if (showBars) 48.dp else 0.dp)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Keyed on selectedRace, so each change of selection resets it to whether a
                    // race is now selected. raceEntries receives the state itself and may change
                    // it in between.
                    val raceDetailsOpen = rememberSaveable(selectedRace.value) {
                        mutableStateOf(selectedRace.value != null)
                    }
                    // These list states are remembered inside the RACE branch and are separate
                    // from racesListState. Leaving RACE mode drops them, and both lists start at
                    // the top on return.
                    val raceListState = rememberLazyListState(0)
                    val raceStatListState = rememberLazyListState(0)

                    // In stat mode the page buttons and panel are shown whether or not showBars is
                    // set. The list view below needs showBars.
                    if (showStat.value) {
                        // The first button decrements racePage and the second increments it, both
                        // writing the caller-owned state directly.
                        PageButton({ racePage.value -= 1 })
                        PageButton({ racePage.value += 1 })
                        // The first lambda empties raceStats, which makes
                        // raceStats.value.isNotEmpty() false and so sets the bottom bar's sixth
                        // argument to false on the next composition.
                        RaceStatPanel(
                            raceStatListState,
                            { raceStats.value = emptyList() },
                            { raceStatFilter.value = !raceStatFilter.value },
                            { filterExpanded.value = !filterExpanded.value },
                            viewModel::onStatRaceSelected,
                            { showFavorites.value = !showFavorites.value },
                            viewModel::onStatPanelClose
                        )
                    } else {
                        if (showBars) {
                            PageButton({ racePage.value -= 1 })
                            PageButton({ racePage.value += 1 })
                            LazyColumn(state = raceListState) {
                                // filterExpanded, raceDetailsOpen and selectedSeason are passed as
                                // MutableState, not values, so the entries can write them back.
                                // Writing selectedSeason also changes summaryAvailable for MAIN
                                // mode.
                                raceEntries(
                                    selectedRace.value,
                                    filterExpanded,
                                    viewModel,
                                    raceDetailsOpen,
                                    selectedSeason
                                )
                            }
                        } else {
                            // Shown whenever bars are hidden outside stat mode. Its reload action
                            // goes to the view model, and its other action toggles showFavorites.
                            RaceEmptyState(
                                { showFavorites.value = !showFavorites.value },
                                viewModel::onRacesReload
                            )
                        }
                    }
                }

                if (showBars) {
                    // Back goes to viewModel.onRaceClose here instead of onBack. The sixth
                    // argument depends on raceStats having entries, and the label follows
                    // showStat.
                    StatsBottomBar(
                        viewModel::onRaceClose,
                        {},
                        stringResource(2132017847),
                        false,
                        {},
                        raceStats.value.isNotEmpty(),
                        if (showStat.value) "Close Stat" else "Show Stat",
                        viewModel::onStatToggle
                    )
                }
            }
        }
    }
}
