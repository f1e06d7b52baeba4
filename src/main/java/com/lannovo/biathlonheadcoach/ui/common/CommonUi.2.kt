package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lannovo.biathlonheadcoach.data.relations.CompetitionRaces
import com.lannovo.biathlonheadcoach.data.relations.CompetitionSeason
import com.lannovo.biathlonheadcoach.utils.Utils

// Highlights the header when it belongs to the currently selected competition.
@Composable
fun CompetitionHeader(
    currentCompetition: () -> CompetitionSeason?,
    competitionRace: CompetitionRaces
) {
    val competition = competitionRace.competition
    val flagResId = Utils.getFlagResourceId(competition.place)
    // Compared by id, not by object. A null current competition always gives the primaryContainer
    // color.
    val backColor = if(currentCompetition()?.competition?.id == competitionRace.competition.id) {
        MaterialTheme.colorScheme.tertiary
    } else {
        MaterialTheme.colorScheme.primaryContainer
    }

    Box(
        modifier = Modifier
            .fillMaxWidth() // Fill the whole width
            .background(backColor)
            .padding(4.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // The 32dp end padding keeps long titles clear of the 24dp flag, which the second Row
        // draws over the same Box area at the end edge.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(end = 32.dp), // Margin at the end
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = getDateRangeString(competition.start_date, competition.end_date),
                modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                fontWeight = FontWeight.Bold
            )
            Text(
                text = getCompetitionTitle(competition),
                modifier = Modifier.padding(start = 4.dp),
                fontWeight = FontWeight.Bold
            )
        }
        // Drawn after the text Row, so the flag sits on top if the two ever overlap.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {
            AsyncImage(
                model = flagResId,
                contentDescription = "",
                modifier = Modifier.width(24.dp).height(16.dp), // Fixed size for flag
                contentScale = ContentScale.FillHeight
            )

        }
    }
}

@Composable
fun CountryFlag(country: () -> String?, backColor: Color) {
    val nation = country()
    // When the nation is null, nothing is drawn, not even the background, so the caller's layout
    // loses this slot.
    nation?.let {
        val flagResId = Utils.getFlagResourceId(it)
        Row(
            modifier = Modifier
                .background(backColor)
                .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp)
                .widthIn(min = 60.dp, max = 120.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {
            Text(text = nation, modifier = Modifier.padding(start = 0.dp))
            Spacer(Modifier.width(1.dp))
            AsyncImage(
                model = flagResId,
                contentDescription = "",
                modifier = Modifier.width(24.dp).height(16.dp), // Fixed size for flag
                contentScale = ContentScale.FillHeight
            )
        }
    }
}

/**
 * Right-aligned label for one cup's points.
 */
@Composable
fun CupPointsRow(pointsString: String?, type: String ) {
    // A missing value shows as "0" rather than hiding the row.
    val pointsToShow = pointsString ?: "0"

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End
    ) {
        Text(

            text = buildAnnotatedString {
                // For example, type "World Cup" and points "120" render "World Cup Points: 120"
                // with only "120" in bold.
                append("$type Points: ")
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(pointsToShow)
                }
            }

        )
    }
}
