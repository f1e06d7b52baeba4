/*
 * Draws a cup standings screen that switches between World Cup points tables and medal tables.
 * Four tab indices live in saved state, and the tab rows both show and change them. Each table's
 * rows come from a provider lambda, which is only called in the branch that shows that table. When
 * a person card is present it replaces the whole screen. The tab state is declared before that
 * branch, so closing the card returns to the same tabs.
 */
package com.lannovo.biathlonheadcoach.ui.common

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lannovo.biathlonheadcoach.data.memory.PersonCardUiState
import com.lannovo.biathlonheadcoach.data.relations.NationsCupData
import com.lannovo.biathlonheadcoach.data.relations.PersonCupStatItem

/**
 * Shows either a person card or the tabbed tables. Every list is passed as a lambda and is read
 * only when its tab is selected. selectedCountry and isNewSeasonRules are read each time a table
 * is built.
 */
@Composable
fun CupPointsTablesContent(
    mainTabIndex: Int,
    genderTabIndex: Int,
    disciplineTabIndex: Int,
    medalsTabIndex: Int,
    isOlympics: Boolean,
    selectedCountry: () -> Int,
    under25list: List<Int>,
    isNewSeasonRules: () -> Boolean,
    womenPersonData: () -> List<PersonCupStatItem>,
    womenNationsData: () -> List<NationsCupData>,
    womenCupSprint: () -> List<PersonCupStatItem>,
    womenCupPursuit: () -> List<PersonCupStatItem>,
    womenCupIndividual: () -> List<PersonCupStatItem>,
    womenCupMassStart: () -> List<PersonCupStatItem>,
    womenCupRelay: () -> List<NationsCupData>,
    cupMixedRelay: () -> List<NationsCupData>,
    menPersonData: () -> List<PersonCupStatItem>,
    menNationsData: () -> List<NationsCupData>,
    menCupSprint: () -> List<PersonCupStatItem>,
    menCupPursuit: () -> List<PersonCupStatItem>,
    menCupIndividual: () -> List<PersonCupStatItem>,
    menCupMassStart: () -> List<PersonCupStatItem>,
    menCupRelay: () -> List<NationsCupData>,
    allMedals: () -> List<NationsCupData>,
    worldMedals: () -> List<NationsCupData>,
    onPersonClick: (Int) -> Unit,
    personCardData: () -> PersonCardUiState?,
    onClosePersonCard: () -> Unit
) {
    // Keyed on the incoming index, so the saved choice survives configuration changes but resets
    // whenever the caller passes a different mainTabIndex. The value 0 means Points and 1 means
    // Medals, matching the order in list.
    var selectedMainTab by rememberSaveable(mainTabIndex) {
        mutableIntStateOf(mainTabIndex)
    }
    // 0 selects all World Cup medals; 1 selects the Olympics or World Championship table, matching
    // list1.
    var selectedMedalsTab by rememberSaveable(medalsTabIndex) {
        mutableIntStateOf(medalsTabIndex)
    }
    // 0 is Women and 1 is Men. Every data choice below tests only selectedGender == 0, so any
    // other value falls through to the men's data.
    var selectedGender by rememberSaveable(genderTabIndex) {
        mutableIntStateOf(genderTabIndex)
    }
    // Ranges over 0 to 7 as an index into list3. The when below and the header title rely on that
    // same ordering.
    var selectedDiscipline by rememberSaveable(disciplineTabIndex) {
        mutableIntStateOf(disciplineTabIndex)
    }

    // The provider is called here to decide the branch, and the lambda itself, not its value, is
    // handed to PersonCommonCard.
    if (personCardData() != null) {
        PersonCommonCard(
            person = personCardData,
            onReturn = { onClosePersonCard() }
        )
    } else {
        // From here on everything is the table view: tab rows, a title bar, then the bordered
        // list.
        PrimaryHeader({ "Points/Record" })
        val list = listOf("Points", "Medals")
        // Keyed on isOlympics, so the second medal label follows the flag instead of staying on
        // the first value saved.
        val list1 = rememberSaveable(isOlympics) {
            listOf("World Cup", if (isOlympics) "Olympics" else "World Championship")
        }
        val list2 = listOf("Women", "Men")
        // The order is load-bearing. The portrait rows slice it at 2 and 5, the when branches use
        // the same indices, and the title reads list3[selectedDiscipline].
        val list3 = listOf("Total", "Nations", "Sprint", "Pursuit", "Indiv.", "Mass Start", "Relay", "M. Relay")

        MakeTabs(
            tabIndex = selectedMainTab,
            tabMainHeaders = list,
            onChangeHeaderIndex = {
                selectedMainTab = it
            }
        )
        // Points shows gender and discipline selectors; Medals shows only the competition
        // selector.
        if (selectedMainTab == 0) {
            MakeTabs(
                tabIndex = selectedGender,
                tabMainHeaders = list2,
                onChangeHeaderIndex = {
                    selectedGender = it
                }
            )
            // In landscape all eight disciplines fit in one scrollable row that uses the global
            // index directly.
            if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                MakeTabs(
                    tabIndex = selectedDiscipline,
                    tabMainHeaders = list3,
                    onChangeHeaderIndex = {
                        selectedDiscipline = it
                    },
                    isScrollable = true
                )
            } else {
                // Portrait: the discipline tabs are split over three rows
                MakeTabs(
                    tabIndex = selectedDiscipline,
                    tabMainHeaders = list3.subList(0, 2),
                    onChangeHeaderIndex = {
                        selectedDiscipline = it
                    }
                )
                // This row holds Sprint, Pursuit and Indiv., so local index i maps to discipline i
                // + 2. For example, tapping Indiv. (local 2) sets 4. Rows not holding the
                // selection get an index outside their own range; with selectedDiscipline 6, this
                // row receives 4.
                MakeTabs(
                    tabIndex = selectedDiscipline - 2,
                    tabMainHeaders = list3.subList(2, 5),
                    onChangeHeaderIndex = {
                        selectedDiscipline = it + 2
                    }
                )
                // This row holds Mass Start, Relay and M. Relay with an offset of 5. Tapping Relay
                // (local 1) sets selectedDiscipline to 6.
                MakeTabs(
                    tabIndex = selectedDiscipline - 5,
                    tabMainHeaders = list3.subList(5, 8),
                    onChangeHeaderIndex = {
                        selectedDiscipline = it + 5
                    }
                )
            }
        } else {
            // The competition choice for medal tables; its labels depend on isOlympics through
            // list1.
            MakeTabs(
                tabIndex = selectedMedalsTab,
                tabMainHeaders = list1,
                onChangeHeaderIndex = {
                    selectedMedalsTab = it
                }
            )
        }
        // Not keyed on any tab, so the same scroll state carries over when the shown table
        // changes.
        val listState = rememberLazyListState()
        // A title bar naming the table currently shown.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.inversePrimary)
                .padding(2.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            if (selectedMainTab == 0) {
                // For example, selectedDiscipline 2 with selectedGender 1 reads "World Cup Sprint
                // Men".
                Text(
                    "World Cup ${list3[selectedDiscipline]} ${list2[selectedGender]}",
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontWeight = FontWeight.Bold,
                )
            } else {
                // Mirrors the medal tab choice, with the second label again chosen by isOlympics.
                Text(
                    if (selectedMedalsTab == 0) "World Cup All Medals"
                    else if (isOlympics) "Olympics Medals" else "World Championship Medals",
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontWeight = FontWeight.Bold,
                )
            }
        }

        // Padding on both sides of the border leaves a gap outside and inside the frame, and the
        // list fills the rest of the screen.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(4.dp)
                .border(1.dp, MaterialTheme.colorScheme.primaryContainer)
                .padding(4.dp),
        ) {
            // The content lambda is the list's item-building scope rather than a composable, so
            // the stats helpers called inside it add rows instead of drawing UI directly.
            LazyColumn(
                state = listState
            ) {
                if (selectedMainTab == 0) {
                    // Each branch picks the women's or men's list by selectedGender and forwards
                    // the current country.
                    when (selectedDiscipline) {
                        0 -> {
                            // Total points
                            val persons = if (selectedGender == 0) womenPersonData() else menPersonData()
                            // An empty standings list adds no rows, leaving just the empty frame.
                            if (persons.isNotEmpty())
                                // Individual tables also get the gender, the under-25 ids, the
                                // season-rules flag and the click callback, which is passed down
                                // unchanged.
                                pointsStatsCup(
                                    selectedGender, persons,
                                    selectedCountry(),
                                    under25list,
                                    isNewSeasonRules(),
                                    onPersonClick
                                )
                        }

                        1 -> {
                            // Nations
                            val nations = if (selectedGender == 0) womenNationsData() else menNationsData()
                            if (nations.isNotEmpty())
                                // Nation standings take only the list and the highlighted country,
                                // with no click handling.
                                pointsCupNationsStats(nations, selectedCountry())
                        }

                        2 -> {
                            // Sprint
                            val persons = if (selectedGender == 0) womenCupSprint() else menCupSprint()
                            if (persons.isNotEmpty())
                                pointsStatsCup(
                                    selectedGender, persons,
                                    selectedCountry(),
                                    under25list,
                                    isNewSeasonRules(),
                                    onPersonClick
                                )
                        }

                        3 -> {
                            // Pursuit
                            val persons = if (selectedGender == 0) womenCupPursuit() else menCupPursuit()
                            if (persons.isNotEmpty())
                                pointsStatsCup(
                                    selectedGender, persons,
                                    selectedCountry(),
                                    under25list,
                                    isNewSeasonRules(),
                                    onPersonClick
                                )
                        }

                        4 -> {
                            // Individual
                            val persons = if (selectedGender == 0) womenCupIndividual() else menCupIndividual()
                            if (persons.isNotEmpty())
                                pointsStatsCup(
                                    selectedGender, persons,
                                    selectedCountry(),
                                    under25list,
                                    isNewSeasonRules(),
                                    onPersonClick
                                )
                        }

                        5 -> {
                            // Mass Start
                            val persons = if (selectedGender == 0) womenCupMassStart() else menCupMassStart()
                            if (persons.isNotEmpty())
                                pointsStatsCup(
                                    selectedGender, persons,
                                    selectedCountry(),
                                    under25list,
                                    isNewSeasonRules(),
                                    onPersonClick
                                )
                        }

                        // The relay list goes to relayCupStats as returned, without the emptiness
                        // test the other branches apply.
                        6 -> {
                            // Relay
                            relayCupStats(
                                if (selectedGender == 0) womenCupRelay() else menCupRelay(),
                                selectedCountry()
                            )
                        }

                        7 -> {
                            // Mixed Relay
                            if (cupMixedRelay().isNotEmpty())
                                // The provider is called a second time here, after the emptiness
                                // test. This table ignores selectedGender, although the title
                                // still names a gender.
                                combinedCupStats(
                                    cupMixedRelay(),
                                    selectedCountry()
                                )
                        }
                    }
                } else {
                    // The branch depends only on selectedMedalsTab; the gender and discipline tabs
                    // do not affect medal tables.
                    when (selectedMedalsTab) {
                        0 -> {
                            // All
                            if (allMedals().isNotEmpty())
                                medalsCupStats(
                                    allMedals(),
                                    selectedCountry()
                                )
                        }

                        1 -> {
                            // World
                            if (worldMedals().isNotEmpty())
                                // One list serves both the Olympics and the World Championship
                                // case; only the labels above differ by isOlympics.
                                medalsCupStats(
                                    worldMedals(),
                                    selectedCountry()
                                )
                        }
                    }
                }
            }
        }
    }
}
