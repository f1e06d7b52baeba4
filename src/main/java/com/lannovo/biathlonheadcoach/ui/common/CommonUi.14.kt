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

@Composable
fun PersonName(personName: String, isLarge: Boolean, widthFraction: Float? = null) {
    var personName = personName
    // Short form keeps the first word and the initial of the next, so "Smith John" becomes "Smith
    // J.". A name without a space is shown whole.
    if (!isLarge) {
        val firstSpace: Int = personName.indexOf(' ')
        if (0 <= firstSpace)
            personName = personName.substring(0, firstSpace + 2) + "."
    }
    Text(
        modifier = Modifier
            .fillMaxWidth(widthFraction ?: if (isLarge) 0.8f else 0.6f)
            .padding(start = 4.dp),
        text = personName,
        fontWeight = FontWeight.Bold,
        maxLines = 1,
        style = TextStyle(
            lineBreak = if (isLarge) LineBreak.Heading else LineBreak.Unspecified
        )
    )
}

fun LazyListScope.PersonsRatingItems(
    personData: () -> List<PersonCupStatItem>,
    selectedCountry: () -> Int?,
    under25list: List<Int> = emptyList(),
    isNewSeasonRules: () -> Boolean,
    onClick: (id: Int) -> Unit,
) {
    var step = 0
    var rank = 0

    // Ties share a rank: rank moves to index + 1 only when the points differ from the previous
    // row, so points 100, 100, 90 give ranks 1, 1, 3. This assumes personData() is ordered by
    // sum_points.
    personData().forEachIndexed { index, item ->
        if (item.sum_points != step) {
            step = item.sum_points
            rank = index + 1
        }
        val isSelectedCountry = if (selectedCountry() != null) item.country_id == selectedCountry() else false
        val person_id = item.person_id
        // The key includes rank and isSelectedCountry, so a change in either gives the row a new
        // identity rather than reusing the old one.
        item(
            key = "persRatIt $index $rank $person_id $isSelectedCountry",
            content = PersonRatingItemContent(onClick, item, rank, isSelectedCountry, isNewSeasonRules, under25list),
        )
    }
}
