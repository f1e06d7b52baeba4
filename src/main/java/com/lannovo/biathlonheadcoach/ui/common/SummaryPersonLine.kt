/*
 * Composable building blocks for summary rows. SummaryPersonLine reads a string map: an optional
 * "Place" becomes a place badge and an optional "Name" becomes a name, with the "Country" flag
 * drawn over the same area at the end. TShirt draws a coloured shirt icon picked by an index from
 * 1 to 4. TextAndFlag puts text after an optional country flag.
 */
package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lannovo.biathlonheadcoach.R

@Composable
fun SummaryPersonLine(data: Map<String, String>) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically ) {
            // The flag row is laid over the place/name row and aligned to the end.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                Row(modifier = Modifier.fillMaxWidth().padding(2.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    // A missing "Place" key skips the badge; a present value must be an integer
                    // string, because toInt runs when the lambda is evaluated.
                    data["Place"]?.let { CurrentPlace { it.toInt() } }
                    if (data.containsKey("Name")) {
                        data["Name"]?.let { PersonName(personName = it, true) }
                    }
                }
                Row(modifier = Modifier.fillMaxWidth().padding(end = 4.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top) {
                    // With no "Country" key, toString on the null lookup passes the text "null" to
                    // the flag.
                    CountryFlag({ data["Country"].toString() }, MaterialTheme.colorScheme.primaryContainer)
                }
            }
        }
}

@Composable
fun TShirt(index: Int, color: Color) {
    // Any index outside 1..4, such as 0 or 5, draws nothing at all.
    if (index in 1..4) {
        val icon = when (index) {
            // Index 4, the only value left in range, falls through to the else branch.
            1 -> R.drawable.shirt_orrange
            2 -> R.drawable.shirt_green
            3 -> R.drawable.shirt_blue
            else -> R.drawable.shirt_magnets
        }

        // Padding comes before width, so the 24dp icon gets 8dp on each side: the coloured
        // background spans 40dp by 24dp.
        AsyncImage(
            model = icon,
            contentDescription = "",
            modifier = Modifier
                .background(color)
                .padding(horizontal = 8.dp)
                .width(24.dp)
                .height(24.dp)
        )
    }
}

@Composable
fun TextAndFlag(
    text: String,
    countryShortName: String,
    color: Color,
    flag: Boolean = true
) {
    BoxWithConstraints {
        // BoxWithConstraints supplies maxWidth, so the Row takes the full width allowed by the
        // parent.
        Row(modifier = Modifier.width(maxWidth), verticalAlignment = Alignment.CenterVertically) {
            if (flag) {
                CountryFlag({ countryShortName }, color)
            }
            Text(text = text)
        }
    }
}
