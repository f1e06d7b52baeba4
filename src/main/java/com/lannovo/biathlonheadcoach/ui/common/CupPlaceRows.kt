/*
 * Draws small right-aligned text rows and badges for race and cup screens: next-season race
 * quotas, a cup ranking place styled like a medal, a person's time and a current place. Each
 * composable takes raw, possibly null values and turns them into display text itself. Times are
 * formatted by signedTimeString or timeToString, picked by the isSigned flag. The lambda
 * parameters of CurrentPersonTime and CurrentPlace are called during composition, so their values
 * are read inside these composables.
 */
package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.lannovo.biathlonheadcoach.theme.gold
import com.lannovo.biathlonheadcoach.theme.white

@Composable
fun CupQuotasRow(quota: String?, type: String) {
    // A null quota is shown as "0" rather than hiding the row.
    val quotaValue = quota ?: "0"
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            buildAnnotatedString {
                append("$type race quotas for the next season: ")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(quotaValue)
                }
            })
    }
}

@Composable
fun CupRatingPlace(place: String?, cupType: String) {
    // A null place draws no row at all, while an empty string becomes -1 and is shown as "None".
    val pl = place ?: return
    val placeInt = if (pl.isNotEmpty()) pl.toInt() else -1
    // Only places 1 to 998 appear as numbers; for example "0" or "999" both give "Place: None".
    val placeVal =
        placeInt.takeIf { it > 0 && placeInt < 999 }?.toString() ?: "None"
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val t = "$cupType Place: $placeVal"
        Text(
            buildAnnotatedString {
                val color: Color
                val boldness: Boolean
                // Place 1 is gold and bold, 2 and 3 are white and bold, and any other value,
                // including -1 and out-of-range numbers, is white at normal weight.
                when(placeInt) {
                    1 -> {
                        color = gold
                        boldness = true
                    }
                    in 2..3 -> {
                        color = white
                        boldness = true
                    }
                    else -> {
                        color = white
                        boldness = false
                    }
                }
                withStyle(style = SpanStyle(
                    color = color,
                    fontWeight = if (boldness) FontWeight.Bold else FontWeight.Normal,
                )) {
                    append(t)
                }
            }
        )
    }
}

@Composable
fun CurrentPersonTime(
    timeValue: () -> Double?,
    isCurrent: () -> Boolean,
    isSigned: () -> Boolean,
    isShort: Boolean = false,
) {
    // The current person gets a coloured Surface with a 24.dp minimum height, while other rows
    // show plain text.
    if (isCurrent()) {
        val l = timeValue()
        Surface(
            color = when {
                // Unsigned times always use primaryContainer. Signed times use tertiary only when
                // the value is below zero, and error for zero, positive or null values.
                !isSigned() -> MaterialTheme.colorScheme.primaryContainer
                l != null && l < 0 -> MaterialTheme.colorScheme.tertiary
                else -> MaterialTheme.colorScheme.error
            }
        ) {
            Row (
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .defaultMinSize(minHeight = 24.dp)
            ) {
                Text(
                    if (isSigned()) signedTimeString(l, isShort)
                    else timeToString(l, isShort),
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    } else {
        // timeValue() and isSigned() are called here directly, with no cached value as in the
        // current branch.
        Text(
            if (isSigned()) signedTimeString(timeValue(), isShort)
            else timeToString(timeValue(), isShort),
            modifier = Modifier.padding(horizontal = 4.dp),
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun CurrentPlace(place: () -> Int?) {
    // A null, zero or negative place draws nothing. place() is called again for the text, so the
    // lambda is read twice per composition.
    if ((place() ?: -1) > 0) {
        Card(colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer)) {
            Text(
                "${place()}",
                modifier = Modifier.padding(horizontal = 8.dp),
                fontWeight = FontWeight.Bold
            )
        }
    }
}
