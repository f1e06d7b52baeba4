/*
 * Compose pieces for person and nation rating screens. LastPersonResults shows a person's race
 * history in a lazy column that opens at the end of the list and reacts whenever the number of
 * results changes. LastResultListItem draws each history row. MakeTabs builds a fixed or
 * scrollable tab row from header strings and reports taps by index. MedalsInfoLine lays out medal
 * icons with their counts. The two LazyListScope extensions add ranked nation rows in which equal
 * points share a rank.
 */
package com.lannovo.biathlonheadcoach.ui.common

import com.lannovo.biathlonheadcoach.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lannovo.biathlonheadcoach.data.relations.NationsCupData
import com.lannovo.biathlonheadcoach.data.relations.RaceHistoryItem
import com.lannovo.biathlonheadcoach.ui.dashboard.PersonDetailsUiState

@Composable
fun LastPersonResults(
    showTitle: Boolean,
    person: () -> PersonDetailsUiState?
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (showTitle) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                PrimaryHeader({ "Last results" })
            }
        }

        // The initial index is the result count, placing the list at its end; remember keeps only
        // this first value, so later growth is left to the effect below.
        val state = rememberLazyListState(
            person()?.lastResults?.size ?: 0
        )

        // Keyed on the count alone, so the effect restarts when results are added or removed but
        // not when entries change while the count stays the same.
        LaunchedEffect(key1 = person()?.lastResults?.size) {
            ScrollToLatestResult(state, person)
        }

        LazyColumn(
            modifier = Modifier.run {
                // weight needs the Column's scope, which Modifier.run keeps in reach; it lets the
                // list take the height left under the optional title.
                padding(8.dp).fillMaxWidth().weight(weight = 1f)
            },
            state = state,
            content = {
                items(person()?.lastResults.orEmpty()) { result ->
                    LastResultListItem(result)
                }
            }
        )
    }
}

@Composable
fun LastResultListItem(result: RaceHistoryItem) {
    // Both colours are read once and handed to the content, so its colours match the surface it
    // sits on.
    val onPrimaryColor = MaterialTheme.colorScheme.onPrimary
    val primaryColor = MaterialTheme.colorScheme.primary
    Surface(
        modifier = Modifier
            .padding(2.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        color = primaryColor,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.onPrimary),
        content = { LastResultListItemContent(primaryColor, result, onPrimaryColor) }
    )
}

@Composable
fun MakeTabs(
    tabIndex: Int,
    tabMainHeaders: List<String>,
    onChangeHeaderIndex: (Int) -> Unit,
    isScrollable: Boolean = false
) {
    // Both branches differ only in the row type. getOrNull makes a tabIndex outside the headers
    // draw no indicator instead of throwing.
    if (isScrollable) {
        ScrollableTabRow(
            containerColor = MaterialTheme.colorScheme.inversePrimary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            selectedTabIndex = tabIndex,
            modifier = Modifier.fillMaxWidth(),
            indicator = { tabPositions ->
                tabPositions.getOrNull(tabIndex)?.let { TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(it)) }
            },
            tabs = {
                tabMainHeaders.forEachIndexed { index, title ->
                    Tab(
                        selected = tabIndex == index,
                        onClick = { onChangeHeaderIndex(index) },
                        text = { Text(text = title) }
                    )
                }
            }
        )
    } else {
        TabRow(
            containerColor = MaterialTheme.colorScheme.inversePrimary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            selectedTabIndex = tabIndex,
            modifier = Modifier.fillMaxWidth(),
            indicator = { tabPositions ->
                tabPositions.getOrNull(tabIndex)?.let { TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(it)) }
            },
            tabs = {
                tabMainHeaders.forEachIndexed { index, title ->
                    Tab(
                        selected = tabIndex == index,
                        onClick = { onChangeHeaderIndex(index) },
                        text = { Text(text = title) }
                    )
                }
            }
        )
    }
}

/**
 * Expects gold, silver and bronze counts at indices 0 to 2; a shorter list throws. It emits six
 * children with no container of its own, so the caller's layout places them.
 */
@Composable
fun MedalsInfoLine(
    infoValues: List<String>
) {
    AsyncImage(
        model = R.drawable.gold, contentDescription = "Gold",
        modifier = Modifier
            .padding(start = 1.dp, end = 1.dp)
            .width(24.dp)
    )
    Text(
        text = infoValues[0], fontWeight = FontWeight.Bold
    )
    AsyncImage(
        model = R.drawable.silver, contentDescription = "Silver",
        modifier = Modifier
            .padding(start = 3.dp, end = 1.dp)
            .width(24.dp)
    )
    Text(
        text = infoValues[1], fontWeight = FontWeight.Bold
    )
    AsyncImage(
        model = R.drawable.bronze, contentDescription = "Bronze",
        modifier = Modifier
            .padding(start = 3.dp, end = 1.dp)
            .width(24.dp)
    )
    Text(
        text = infoValues[2], fontWeight = FontWeight.Bold
    )
}

fun LazyListScope.MedalsRatingItems(
    nationsData: () -> List<NationsCupData>,
    selectedCountry: () -> Int
) {
    // A fixed key keeps the header item stable across recompositions.
    item(key = ("medRatItHeader"), content = { MedalsRatingItemHeader() })
    var pos = 0
    var y = 0
    var cur = 0
    // Competition ranking: pos counts every row and cur jumps to pos on the first row and when
    // points change, so 90, 80, 80, 70 gives ranks 1, 2, 2, 4. Only neighbouring rows are
    // compared, so the list must arrive ordered by points.
    nationsData().forEach {
        pos++
        // entries with equal points share the same rank
        if (pos == 1 || it.sum_points != y) {
            y = it.sum_points
            cur = pos
        }
        // Copied into a val because cur keeps changing in the loop; the content lambda runs later
        // and would otherwise see the last rank for every row.
        val curPos = cur
        // pos - 1 differs on every row, so keys stay unique even when ranks tie.
        item(
            key = ("medRatItHeader ${pos - 1} $cur ${it.country_id}"),
            content = { MedalsRatingItemContent(curPos, it, selectedCountry) }
        )
    }
}

/**
 * Ranks work as in MedalsRatingItems but with no header row; for example, points 50, 50, 40 give
 * ranks 1, 1, 3. The data must already be sorted by points.
 */
fun LazyListScope.NationsCupRatingItems(
    nationsData: () -> List<NationsCupData>,
    selectedCountry: () -> Int,
    isNewSeasonRules: () -> Boolean
) {
    var pos = 0
    var y = 0
    var cur = 0
    nationsData().forEach {
        pos++
        // entries with equal points share the same rank
        if (pos == 1 || it.sum_points != y) {
            y = it.sum_points
            cur = pos
        }
        val curPos = cur
        // Tied rows share cur, so the key stays unique only while country_id differs between rows.
        item(
            key = "$cur ${it.country_id}",
            content = {
                NationsCupRatingItemContent(
                    curPos = curPos,
                    nationCupData = it,
                    selectedCountry = selectedCountry,
                    isNewSeasonRules = isNewSeasonRules
                )
            }
        )
    }
}
