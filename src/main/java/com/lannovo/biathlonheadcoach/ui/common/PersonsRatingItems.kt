/*
 * Adds one lazy-list row per rating entry and gives tied entries a shared rank, so the next
 * distinct score skips ahead. The entries are read once from personData and walked in list order,
 * with step and rank carried between iterations. Each row is keyed and built by
 * PersonRatingItemContent, along with a flag showing whether its country is the selected one.
 */
package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lannovo.biathlonheadcoach.data.entity.Race
import com.lannovo.biathlonheadcoach.data.relations.PersonCupStatItem
import com.lannovo.biathlonheadcoach.ui.common.DashboardCallbacks.NoOpCallbacks.NoOpIntCallback
import com.lannovo.biathlonheadcoach.ui.common.DashboardCallbacks.PersonRatingItemContent
import com.lannovo.biathlonheadcoach.ui.common.DashboardCallbacks.RaceClickHandler
import com.lannovo.biathlonheadcoach.ui.common.DashboardCallbacks.RaceSurfaceContent

/**
 * Ranks are only meaningful if equal sum_points values sit next to each other, because the list is
 * used as given and never sorted here.
 */
fun LazyListScope.PersonsRatingItems(
    personData: () -> List<PersonCupStatItem>,
    selectedCountry: () -> Int?,
    under25list: List<Int> = emptyList(),
    isNewSeasonRules: () -> Boolean,
    onClick: (id: Int) -> Unit,
) {
    // step holds the points of the current tie group, and rank is the 1-based position where that
    // group began.
    var step = 0
    var rank = 0

    // For points 50, 40, 40, 30 the ranks come out as 1, 2, 2, 4.
    personData().forEachIndexed { index, item ->
        if (index == 0 || item.sum_points != step) {
            step = item.sum_points
            rank = index + 1
        }
        // When no country is selected, no row is marked.
        val isSelectedCountry = if (selectedCountry() != null) item.country_id == selectedCountry() else false
        val person_id = item.person_id
        // Including the index keeps keys unique even if a person_id repeats, and a change in rank
        // or selection gives the row a new key.
        item(
            key = "persRatIt $index $rank $person_id $isSelectedCountry",
            content = PersonRatingItemContent(onClick, item, rank, isSelectedCountry, isNewSeasonRules, under25list),
        )
    }
}
