package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lannovo.biathlonheadcoach.data.relations.NationsCupData
import com.lannovo.biathlonheadcoach.data.relations.RaceHistoryItem
import com.lannovo.biathlonheadcoach.ui.dashboard.PersonDetailsUiState

// The rows that the rating lists of LastResultsAndRatings.kt and PersonsRatingItems.kt draw for
// each item: a place, the nation's flag or the person's name, and the points; the user's nation in
// the primary colours.

/**
 * One rating row: place, name, flag and value, in the primary colours when [selected].
 */
@Composable
internal fun RatingRow(place: Int, name: String?, country: String?, value: @Composable () -> Unit, selected: Boolean) {
    val background = if (selected) MaterialTheme.colorScheme.primary else Color.Transparent
    val textColor = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onBackground
    Row(
        modifier = Modifier.fillMaxWidth().background(background).padding(horizontal = 4.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "$place", modifier = Modifier.width(32.dp), color = textColor, fontWeight = FontWeight.Bold)
        CountryFlag({ country }, MaterialTheme.colorScheme.primaryContainer)
        if (name != null) {
            Text(text = name, modifier = Modifier.weight(1f).padding(start = 4.dp), color = textColor, maxLines = 1)
        } else {
            Row(modifier = Modifier.weight(1f)) { }
        }
        value()
    }
}

/**
 * The medal table's header: place, nation and the three medals.
 */
@Composable
fun MedalsRatingItemHeader() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "Place", fontWeight = FontWeight.Bold)
        Text(text = "Gold / Silver / Bronze", fontWeight = FontWeight.Bold)
    }
}

/**
 * A nation's medals: sum_points packs them as gold * 10000 + silver * 100 + bronze.
 */
@Composable
fun MedalsRatingItemContent(curPos: Int, nationCupData: NationsCupData, selectedCountry: () -> Int) {
    val medals = nationCupData.sum_points
    RatingRow(curPos, nationCupData.name, nationCupData.short_name, {
        MedalsInfoLine(listOf("${medals / 10000}", "${medals % 10000 / 100}", "${medals % 100}"))
    }, nationCupData.country_id == selectedCountry())
}

/**
 * A nation's cup points.
 */
@Composable
fun NationsCupRatingItemContent(
    curPos: Int,
    nationCupData: NationsCupData,
    selectedCountry: () -> Int,
    isNewSeasonRules: () -> Boolean
) {
    RatingRow(curPos, nationCupData.name, nationCupData.short_name, {
        Text(text = "${nationCupData.sum_points}", fontWeight = FontWeight.Bold)
    }, nationCupData.country_id == selectedCountry())
}

/**
 * LastPersonResults scrolls to its newest result, the last item.
 */
suspend fun ScrollToLatestResult(state: LazyListState, person: () -> PersonDetailsUiState?) {
    val size = person()?.lastResults?.size ?: 0
    if (size > 0) state.scrollToItem(size - 1)
}

/**
 * One of a person's last results: the race's date and name, the place.
 */
@Composable
fun LastResultListItemContent(primaryColor: Color, result: RaceHistoryItem, onPrimaryColor: Color) {
    Row(
        modifier = Modifier.fillMaxWidth().background(primaryColor).padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = getDateString(result.race.date), modifier = Modifier.padding(end = 8.dp), color = onPrimaryColor)
        Text(text = result.race.name, modifier = Modifier.weight(1f), color = onPrimaryColor)
        Text(text = "${result.historyItem.place}", color = onPrimaryColor, fontWeight = FontWeight.Bold)
    }
}
