/*
 * Renders rows for a person's info screen: a medal row decoded from an integer string, a cup row
 * parsed from a two-part string, and a tappable section header with an arrow. The header keeps no
 * state of its own; the caller owns expanded and must flip it in onExpandedChange for the arrow to
 * change.
 */
package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lannovo.biathlonheadcoach.R

@Composable
fun PersonInfoMedalsRow(countryMedals: String?,
                        text: String) {

    // The row scrolls horizontally, so a long label plus the medal line can be scrolled rather
    // than squeezed.
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 2.dp)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(modifier = Modifier.weight(1f).padding(end = 4.dp),
            text = text,
            fontWeight = FontWeight.Bold)
        // Positive values pack the medal counts as gold * 1000000 + silver * 1000 + bronze,
        // negative values hold the best place reached
        val medals: Int = Integer.parseInt(countryMedals ?: "0")
        // Null countryMedals is parsed as "0" and ends here, showing dashes instead of medals.
        if (medals == 0)
            Text("------")
        else if (medals >= 1 && medals<= Integer.MAX_VALUE) {
            // Integer division splits the packed value, e.g. 2003001 gives gold 2, rest 3001,
            // silver 3 and bronze 3001 - 3000 = 1.
            val gold = medals / 1000000
            val rest = medals - 1000000 * gold
            val silver = rest / 1000
            MedalsInfoLine(
                listOf(gold.toString(), silver.toString(), (rest - silver * 1000).toString())
            )
        }
        else if (medals in Int.MIN_VALUE..-1)
            // Negating gives the place to show, e.g. -5 prints "Best Place: 5".
            Text("Best Place: " + -medals)
    }
}

@Composable
fun PersonInfoCupRow(cupWithPlace: String?,
                     text: String
) {
    // cupWithPlace holds the place and the cup title separated by ';'
    cupWithPlace?.split(';')?. let {split ->
        if (split.size == 2) {
            // The row is drawn only when the split gives exactly two parts, so a string with no
            // ';' or with more than one draws nothing.
            val place = split[0]
            val cupTitle = split[1]
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The place is handed over as a lambda converting the first part, which must hold
                // an integer for toInt to succeed.
                CurrentPlace { place.toInt() }
                Text(
                    modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
                    text = text,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = cupTitle,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

@Composable
fun PersonInfoExpandableHeader(header: @Composable () -> Unit,
                               expanded: Boolean,
                               onExpandedChange: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth()
        .background(MaterialTheme.colorScheme.inversePrimary)
        .clickable { onExpandedChange() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted column takes the width left over, which keeps the arrow at the right edge.
        Column(modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            header()
        }
        // The arrow points up while expanded and down while collapsed, and it has its own
        // clickable that calls the same callback as the row.
        AsyncImage(
            model = if (expanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down,
            contentDescription = "",
            modifier =
                Modifier.padding(start = 4.dp, end = 4.dp)
                    .widthIn(min = 24.dp, max = 32.dp)
                    .clickable { onExpandedChange() },
            contentScale = ContentScale.Fit
        )
    }
}
