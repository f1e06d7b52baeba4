/*
 * Draws one summary card's body into the enclosing Column, picking its layout from the integer
 * equalType and filling it from a string-keyed map. Cases 0 and 2 show medal rows, case 1 shows
 * nation cup points and relay places, and 3, 4, 5 and every other value show competition info with
 * a points line. Optional rows appear only when their key maps to a non-null value.
 */
package app.competition

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.CardHeader
import app.ui.CompetitionInfo
import app.ui.CupPoints
import app.ui.PointsText

/**
 * equalType picks the layout in Render; columnData holds display strings under fixed keys such as
 * "MedalsAll", "RELAY_PLACE" or "Points".
 */
private class MedalSummaryContent(private val columnData: Map<String, String>, private val equalType: Int) {
    @Composable
    fun ColumnScope.Render() {
        when (equalType) {
            0 -> {
                CardHeader({})
                CompetitionInfo(columnData)
                // A key that is absent or mapped to null skips the row entirely rather than
                // drawing an empty one.
                if (columnData.containsKey("MedalsCompetition") && columnData["MedalsCompetition"] != null) {
                    MedalsRow(columnData["MedalsCompetition"], "Competition Medals: ")
                }
                if (columnData.containsKey("MedalsAll") && columnData["MedalsAll"] != null) {
                    MedalsRow(columnData["MedalsAll"], "Season Total Medals: ")
                }
                if (columnData.containsKey("MedalsAllPlace") && columnData["MedalsAllPlace"] != null) {
                    // This place row is right-aligned and has no horizontal scroll, unlike the
                    // matching place row in case 2.
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 2.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        PlaceText(columnData["MedalsAllPlace"] ?: "", "Season Medals ")
                    }
                }
            }

            1 -> {
                CardHeader({})
                CompetitionInfo(columnData)
                if (columnData.containsKey("NATION_POINTS_COMPETITION") && columnData["NATION_POINTS_COMPETITION"] != null) {
                    NationPointsRow(columnData["NATION_POINTS_COMPETITION"], "Nation Cup")
                }
                // The three place rows get the whole map and a key, not a value, so no presence
                // check is made here for these keys.
                PlaceRow(columnData, "NATION_COMPETITION_PLACE", "Nation Cup")
                PlaceRow(columnData, "RELAY_PLACE", "Relay")
                PlaceRow(columnData, "MIXED_PLACE", "Mixed Relay")
            }

            2 -> {
                // Defaults to "Season" when the key is missing; it feeds both the header callback
                // and the row labels, so with no key the second row reads "Season Total Medals: ".
                val competitionType = columnData["CompetitionType"] ?: "Season"
                CardHeader({ showCompetitionTypeInfo(competitionType) })
                if (columnData.containsKey("EarnedMedals") && columnData["EarnedMedals"] != null) {
                    MedalsRow(columnData["EarnedMedals"], "Earned Medals: ")
                }
                if (columnData.containsKey("MedalsInfo") && columnData["MedalsInfo"] != null) {
                    MedalsRow(columnData["MedalsInfo"], competitionType + " Total Medals: ")
                }
                if (columnData.containsKey("MedalsPlace") && columnData["MedalsPlace"] != null) {
                    // horizontalScroll lets a long place text scroll sideways instead of being
                    // squeezed into the card width.
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 2.dp)
                            .horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        PlaceText(columnData["MedalsPlace"] ?: "", competitionType + " Medals ")
                    }
                }
            }

            3 -> {
                CompetitionInfo(columnData)
                CupPoints(columnData["Points"], "Nations Cup")
            }

            // Cases 4 and 5 draw the same content: competition info plus points with an empty
            // label.
            4 -> {
                CompetitionInfo(columnData)
                PointsText(columnData["Points"], "")
            }

            5 -> {
                CompetitionInfo(columnData)
                PointsText(columnData["Points"], "")
            }

            else -> {
                // Any other value, including negatives, falls back to competition info with points
                // labelled "Cup".
                CompetitionInfo(columnData)
                CupPoints(columnData["Points"], "Cup")
            }
        }
    }
}
