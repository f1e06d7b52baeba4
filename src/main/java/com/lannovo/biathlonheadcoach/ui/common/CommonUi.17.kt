package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.data.entity.Competition
import com.lannovo.biathlonheadcoach.data.enums.CompetitionType
import com.lannovo.biathlonheadcoach.utils.Utils

@Composable
fun TextAndFlagSubSection(
    large: Boolean,
    text: String,
    countryShortName: String,
    textColor: Color,
    inline: Boolean = true,
) {
    if (inline) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The end padding keeps the title clear of the flag that is drawn over the same Box.
            // 128dp is the 120dp large flag plus 8dp, and 48dp is the 40dp small flag plus 8dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = if (large) 128.dp else 48.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = textColor,
                    fontSize = if (large) 32.sp else 22.sp,
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(
                        lineBreak = LineBreak.Heading
                    ),
                )
            }

            // This Row sits on top of the title Row inside the Box, with the flag pushed to the
            // end. If the flag widths change, the title's end padding must change with them.
            Row(
                modifier = Modifier
                    .padding(2.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = Utils.getFlagResourceId(countryShortName),
                    contentDescription = "",
                    modifier = Modifier
                        .width(if (large) 120.dp else 40.dp)
                        .height(if (large) 80.dp else 27.dp),
                    contentScale = ContentScale.FillHeight
                )
            }
        }
    }
    else {
        // The stacked layout ignores `large` and always uses the large text and flag sizes.
        Column(
            modifier =
            Modifier
                .fillMaxSize()
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = textColor,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(
                        lineBreak = LineBreak.Heading
                    ),
                )
            }

            Row(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = Utils.getFlagResourceId(countryShortName),
                    contentDescription = "",
                    modifier = Modifier
                        .width(120.dp)
                        .height(80.dp),
                    contentScale = ContentScale.FillHeight
                )
            }
        }
    }
}

@Composable
fun Under25Item(
    backgroundColor: Color,
    isNewSeasonRules: () -> Boolean,
) {
    // The lambda is called during composition and picks which badge drawable to show.
    if (isNewSeasonRules()) {
        AsyncImage(
            model = R.drawable.under25,
            contentDescription = "",
            modifier = Modifier
                .background(
                    color = backgroundColor,
                )
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .width(11.dp)
                .height(16.dp)
        )
    } else {
        AsyncImage(
            model = R.drawable.under25_old,
            contentDescription = "",
            modifier = Modifier
                .background(
                    color = backgroundColor,
                )
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .width(11.dp)
                .height(16.dp)
        )
    }
}

@Composable
fun dpToPx(dp: Dp): Float {
    // This reads LocalDensity, so it can only be called from composition. For example, 10dp at
    // density 2.0 gives 20f.
    return with(LocalDensity.current) { dp.toPx() }
}

fun getCompetitionTitle(competition: Competition): String {
    // Only WORLD and OLYMPICS get a suffix. Every other type returns the name alone.
    return "${competition.name}" + when (competition.competition_type) {
        CompetitionType.WORLD -> " - WORLD"
        CompetitionType.OLYMPICS -> " - OLYMPICS"
        else -> ""
    }
}
