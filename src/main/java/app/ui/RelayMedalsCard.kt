/*
 * Draws an expandable card of a team's relay medals for one year. The header toggles the shared
 * expanded state, and when the card is open it shows per-relay medal counts followed by a ranked
 * list of athletes. category decides which relay kinds and athlete lists apply, filter picks all,
 * Olympic or World medal types, and tapping an athlete row passes that person's id to onSelect.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.model.LabelledEntry
import app.model.PersonInfo
import app.model.Season
import app.data.PersonTeam
import app.data.PersonInfoType
import app.data.TeamInfoType
import app.theme.OlympicsColor
import app.theme.WorldColor

class RelayMedalsCard(
    val category: Int,
    val results: List<LabelledEntry>,
    val medalEntries: List<PersonInfo>,
    val team: LabelledEntry,
    val event: Season,
    val expanded: MutableState<Boolean>,
    val filter: Int,
    val year: Int,
    val sport: PersonInfoType,
    val olympicsItems: List<PersonTeam>,
    val worldItems: List<PersonTeam>,
    val onSelect: (Int) -> Unit
) {

    @Composable
    fun invoke(scope: CardScope) {
        // remember keeps the first StateAction built here across recompositions instead of
        // creating a new one each time.
        ExpandableCard(
            card = TeamSectionContent(1, team, event),
            expanded = expanded.value,
            onToggle = remember { StateAction(expanded, 4) }
        )
        if (expanded.value) {
            // category 0 shows women, men and mixed rows, 1 shows only women, and 2 or above shows
            // only men.
            if (category < 2) {
                // filter 0 means all-medal totals, 1 means Olympic, and any other value means
                // World.
                val mw = when (filter) {
                    0 -> TeamInfoType.ALL_MEDALS_WOMEN_RELAY
                    1 -> TeamInfoType.OLYMPICS_MEDALS_WOMEN_RELAY
                    else -> TeamInfoType.WORLD_MEDALS_WOMEN_RELAY
                }
                // Only the first entry matching both type and year is shown; with no match the row
                // is skipped.
                val olymp = results.firstOrNull { it.type == mw && it.year == year }
                if (olymp != null) {
                    ScoreRow(olymp.label.toString(), "Women Relays")
                }
            }
            if (category != 1) {
                val mr = when (filter) {
                    0 -> TeamInfoType.ALL_MEDALS_MEN_RELAY
                    1 -> TeamInfoType.OLYMPICS_MEDALS_MEN_RELAY
                    else -> TeamInfoType.WORLD_MEDALS_MEN_RELAY
                }
                val olymp = results.firstOrNull { it.type == mr && it.year == year }
                if (olymp != null) {
                    ScoreRow(olymp.label.toString(), "Men Relays")
                }
            }
            if (category == 0) {
                val mixed = when (filter) {
                    0 -> TeamInfoType.ALL_MEDALS_MIXED_RELAY
                    1 -> TeamInfoType.OLYMPICS_MEDALS_MIXED_RELAY
                    else -> TeamInfoType.WORLD_MEDALS_MIXED_RELAY
                }
                val olymp = results.firstOrNull { it.type == mixed && it.year == year }
                if (olymp != null) {
                    ScoreRow(olymp.label.toString(), "Mixed Relays")
                }
            }

            // Keeps entries for the chosen sport and season whose person appears in the Olympic
            // list (category below 2) or in the World list (category other than 1).
            val relNotes = medalEntries.filter {
                it.personInfoType == sport && it.seasonId == year
            }.filter { n ->
                (category < 2 && olympicsItems.any { it.person.id == n.personId }) ||
                        (category != 1 && worldItems.any { it.person.id == n.personId })
            }
            // Unparsable scores fall back to -999 so they sort last
            val scoredRel = relNotes.map { note ->
                Pair(
                    note.personId,
                    note.data.toIntOrNull() ?: -999
                )
            }
            // Positive scores are all shown; if none are positive, only the single highest score
            // is shown. For example, scores -999 and 0 give just the 0 entry, and no entries give
            // an empty list.
            val byPositive = scoredRel.filter { it.second > 0 }
            val topRel = scoredRel.maxByOrNull { it.second }
            val relPodium = if (byPositive.isEmpty()) listOfNotNull(topRel) else byPositive
            // Under category 0, a person found in both lists gets two rows, one in each colour.
            relPodium.sortedByDescending { it.second }.forEach { ach ->
                if (category < 2) {
                    olympicsItems.find { it.person.id == ach.first }?.let { achieved ->
                        ScoreRow(ach.second.toString(), achieved.person.name.toString(), OlympicsColor, true) {
                            onSelect(
                                achieved.person.id
                            )
                        }
                    }
                }

                if (category != 1) {
                    worldItems.find { it.person.id == ach.first }?.let { achieved ->
                        ScoreRow(ach.second.toString(), achieved.person.name.toString(), WorldColor, true) {
                            onSelect(
                                achieved.person.id
                            )
                        }
                    }
                }
            }
        }
    }
}
