/*
 * Draws one right-aligned result cell from lambdas that are read during composition, showing
 * exactly one of three forms: cup points, medals, or a time/shooting row. Cup points take
 * precedence, then medals; only when both lambdas return null does the row delegate to
 * CurrentPersonTime, CurrentShootingErrors and CurrentShooting. The medal columns take their width
 * from LocalCommonTextMeasures, so icon and count columns share one width. Several lambdas are
 * called more than once, and the `!!` uses assume medals() keeps returning the same non-null value
 * it returned in the null check.
 */
package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.data.enums.RaceEventType

// Lays out a race result: cup points if present, else medals if present,
// else the person's time, optional shooting errors and the shooting value.
@Composable
fun CurrentResult(
    resultType: () -> RaceEventType,
    shootingValue: () -> Int?,
    timeValue: () -> Double?,
    shootingErrors: () -> Int?,
    isCurrent: () -> Boolean?,
    isSigned: () -> Boolean?,
    cupPoints: () -> Int?,
    medals: () -> Int?,
    shooting_adds: () -> Int?,
    hideTime: Boolean,
    showErrors: Boolean,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End,
        modifier = Modifier.fillMaxWidth()
   ) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // Arrangement.End pushes whichever form is chosen to the right edge, with a 1dp gap
            // from the border.
            Row(modifier = Modifier.fillMaxWidth().padding(end = 1.dp), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                // Only null is tested, so a cup-points value of 0 is still shown and hides any
                // medals or time.
                if (cupPoints() != null) {
                    Text(
                        text = cupPoints().toString(),
                        modifier = Modifier.padding(horizontal = 10.dp),
                        fontWeight = FontWeight.Bold
                    )
                }
                else {
                    if (medals() != null) {
                        // The doubled measured width has a floor of 24dp below; for example, a
                        // measured width of 10dp gives 20dp, so 24dp is used.
                        val medalWidth = LocalCommonTextMeasures.current.width*2
                        // A negative value shows the medal icons; otherwise it packs
                        // three counts as golds*10000 + silvers*100 + bronzes.
                        if (medals()!! < 0) {
                            // This row is the header for the count columns. Its icons use the same
                            // 6dp padding and width as the count texts, so they line up as long as
                            // no count text is wider.
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            )
                            {
                                AsyncImage(
                                    model = R.drawable.gold,
                                    contentDescription = "Gold",
                                    modifier = Modifier
                                        .padding(horizontal = 6.dp)
                                        .width(maxOf(24.dp, medalWidth))
                                )
                                AsyncImage(
                                    model = R.drawable.silver,
                                    contentDescription = "Silver",
                                    modifier = Modifier
                                        .padding(horizontal = 6.dp)
                                        .width(maxOf(24.dp, medalWidth))
                                )
                                AsyncImage(
                                    model = R.drawable.bronze,
                                    contentDescription = "Bronze",
                                    modifier = Modifier
                                        .padding(horizontal = 6.dp)
                                        .width(maxOf(24.dp, medalWidth))
                                )
                            }
                        }
                        else {
                            // Each count takes two decimal digits, so 30201 decodes to golds = 3,
                            // silvers = 2, bronzes = 1.
                            val golds = medals()!!/10000
                            // Continuing 30201: 30201 - 30000 = 201, and 201 / 100 = 2 by integer
                            // division.
                            val silvers = (medals()!! - 10000*golds)/100
                            // 201 - 200 = 1. Decoding only holds while silvers and bronzes stay
                            // between 0 and 99; a value of 100 or more would carry into the next
                            // higher count.
                            val bronzes = (medals()!! - 10000*golds - 100*silvers)
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            )
                            {
                                // padStart gives single digits a leading space, so 3 becomes " 3"
                                // and matches two-digit counts; numbers with more digits are kept
                                // whole.
                                Text(
                                    text = "${golds}".padStart(2, ' '),
                                    modifier = Modifier.padding(horizontal = 6.dp).widthIn(min = maxOf(24.dp, medalWidth)),
                                    fontWeight = FontWeight.Bold
                                )
                                Text(
                                    text = "${silvers}".padStart(2, ' '),
                                    modifier = Modifier.padding(horizontal = 6.dp).widthIn(min = maxOf(24.dp, medalWidth)),
                                    fontWeight = FontWeight.Bold
                                )
                                Text(
                                    text = "${bronzes}".padStart(2, ' '),
                                    modifier = Modifier.padding(horizontal = 6.dp).widthIn(min = maxOf(24.dp, medalWidth)),
                                    fontWeight = FontWeight.Bold
                                )
                            }

                        }
                    }
                    else {
                        // Reached only when both cupPoints() and medals() return null.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The time and its spacer are drawn only when hideTime is not set.
                            if (!hideTime) {
                                // The wrappers map a null from isCurrent or isSigned to false, so
                                // the callee always gets a plain Boolean.
                                CurrentPersonTime(timeValue, { isCurrent() == true }, { isSigned() == true }, true)
                                Spacer(Modifier.width(6.dp))
                            }
                            // showErrors controls both the error figure and its 1dp spacer, so no
                            // gap is left when the errors are hidden.
                            if (showErrors) {
                                CurrentShootingErrors(shootingErrors, shooting_adds)
                                Spacer(Modifier.width(1.dp))
                            }
                            // In this branch the shooting value is drawn whatever hideTime and
                            // showErrors say, so it is the one part of the row that always
                            // appears.
                            CurrentShooting(resultType, shootingValue)
                        }
                    }
                }
            }
        }
    }
}
