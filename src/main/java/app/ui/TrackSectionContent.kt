/*
 * Renders one track section in three steps: a header container, then a summary line parsed from a
 * "<type>,<names>" record, then the first entry and, when the section is expanded, the remaining
 * entries, each labelled with its season. The mode field picks between two mirrored branches: mode
 * 0 reads PersonInfo records filtered by a PersonInfoType category, and any other mode reads
 * LabelledEntry records filtered by a TeamInfoType category. The providers are invoked during
 * composition, so each recomposition sees their current results. The shared expandedState decides
 * whether the extra entries are listed, and it is handed to the animated section.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.LabelledEntry
import app.model.PersonInfo
import app.model.Season
import app.people.PersonPanel
import ui.medals.MedalsUtils
import app.coroutines.AppUtils
import app.people.ThemeDefaults
import app.lambda.Content3Lambda
import app.lambda.Composables
import app.people.PersonInfoType
import app.model.TeamInfoType

/**
 * The entries must hold PersonInfo items when mode is 0 and LabelledEntry items otherwise, because
 * the element casts throw ClassCastException on any other type.
 */
class TrackSectionContent(
    private val header: () -> String,
    private val entries: List<Any>,
    private val pairsProvider: () -> List<Any>,
    private val itemsProvider: () -> List<Season>,
    private val category: Enum<*>,
    private val indexProvider: () -> Int,
    private val expandedState: MutableState<Boolean>,
    private val mode: Int
) : Content3Lambda {

    @Composable
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Any mode other than 0 falls into the team branch.
        if (mode == 0) {
            AppUtils.SectionContainer(header)
            // This cast runs before entries is checked, so in mode 0 a category that is not a
            // PersonInfoType throws even when the list is empty.
            val personCategory = category as PersonInfoType
            if (entries.isNotEmpty()) {
                // The summary record is the first provider element that has seasonId 0 and the
                // same category. For example, given elements with seasonIds 3 and 0, where the
                // second has this category and the text "2,abc", the second is selected.
                val entry = pairsProvider.invoke()
                    .firstOrNull { (it as PersonInfo).seasonId == 0 && it.category == personCategory } as PersonInfo?
                if (entry != null) {
                    // entry text has the form "<type>,<names>"
                    val split = entry.text.split(',')
                    // Text with no comma, or with more than one, splits into some number of parts
                    // other than 2, so no summary line is drawn; the entry list below still
                    // renders.
                    if (split.size == 2) {
                        // The names part is split and rejoined with no separator, and only when it
                        // yields more than one piece is the text replaced by the pluralSuffix
                        // result for that count.
                        val people = split[1].split(*charArrayOf())
                        val count = people.size
                        var namesText = people.joinToString("")
                        if (count > 1) {
                            namesText = PersonPanel.pluralSuffix(count, "")
                        }
                        // toInt throws NumberFormatException when the part before the comma is not
                        // an integer, as in "x,abc".
                        val type = split[0].toInt()
                        // Types 1 to 3 map to fixed labels, and any other number keeps its raw
                        // digits, so "7,abc" uses "7".
                        val displayType = when (type) {
                            1 -> ""
                            2 -> ""
                            3 -> ""
                            else -> split[0]
                        }
                        // Type 1 gets a spacer and a container with the default theme, while every
                        // other type gets a container with no theme.
                        if (split[0].toInt() == 1) {
                            // Keying on both strings means the supplier is rebuilt only when the
                            // label or the names change, not on every recomposition.
                            val contentDescription = remember(displayType, namesText) {
                                StringConcatSupplier(
                                    displayType,
                                    namesText,
                                    0
                                )
                            }
                            MedalsUtils.showEmptySpacer()
                            AppUtils.SectionContainer(
                                contentDescription,
                                ThemeDefaults.defaultTheme,
                                P.E_2.a.current.j
                            )
                        } else {
                            val text = remember(displayType, namesText) {
                                StringConcatSupplier(
                                    displayType,
                                    namesText,
                                    1
                                )
                            }
                            AppUtils.SectionContainer(
                                text, null, P.E_2.a.current.j
                            )
                        }
                    }
                }
                // With more than one entry, the first entry becomes the header of an animated,
                // expandable section; a lone entry is drawn as a plain label.
                val entry2 = entries.firstOrNull() as PersonInfo?
                if (entry2 != null) {
                    if (entries.size > 1) {
                        // The integer key identifies this composable lambda group to the runtime,
                        // and StateAction is remembered once, so the same instance is passed on
                        // each recomposition.
                        AppUtils.AnimatedSection(
                            rememberComposableLambda(
                                168720416,
                                true,
                                ComposeSlotLambda(0, entry2, itemsProvider, indexProvider)
                            ),
                            expandedState.value,
                            remember { StateAction(expandedState, 1) }
                        )
                    } else {
                        // A single entry is drawn only if a season with its seasonId exists.
                        val season = itemsProvider.invoke().firstOrNull { it.id == entry2.seasonId }
                        if (season != null) {
                            val seasonText = AppUtils.seasonLabel(season, indexProvider.invoke())
                            AppUtils.LabelText(entry2.text, seasonText)
                        }
                    }
                }
                // Index 0 is skipped because the first entry is already shown above, and entries
                // whose season is not found are left out.
                if (expandedState.value && entries.size > 1) {
                    for (i in 1 until entries.size) {
                        val item = entries[i] as PersonInfo
                        val season = itemsProvider.invoke().firstOrNull { it.id == item.seasonId }
                        if (season != null) {
                            val seasonText = AppUtils.seasonLabel(season, indexProvider.invoke())
                            AppUtils.LabelText(item.text, seasonText)
                        }
                    }
                }
            } else if (personCategory != PersonInfoType.CUP_UNDER25) {
                Row(
                    Modifier.fillMaxWidth(1.0f).padding(horizontal = 8.dp),
                    C.j_2.b,
                    f0.b_2.m
                ) {
                    // The season is matched by the indexProvider value, which is also passed to
                    // seasonLabel; if no season matches, only the dashes appear.
                    val season = itemsProvider.invoke().firstOrNull { it.id == indexProvider.invoke() }
                    if (season != null) {
                        val seasonText = AppUtils.seasonLabel(season, indexProvider.invoke())
                        Text(seasonText, Composables.labelModifier(), fontWeight = S0.l_2.g)
                    }
                    Text(
                        "------",
                        fontWeight = S0.l_2.g
                    )
                }
            }
        } else {
            AppUtils.SectionContainer(header)
            if (entries.isNotEmpty()) {
                // Here the category cast runs inside the filter and only for elements with
                // seasonId 0, so a mismatched category throws only when such an element exists.
                val teamInfo = pairsProvider.invoke()
                    .firstOrNull { (it as LabelledEntry).seasonId == 0 && it.category == category as TeamInfoType } as LabelledEntry?
                if (teamInfo != null) {
                    // entry text has the form "<type>,<names>"
                    val split = teamInfo.text.split(',')
                    if (split.size == 2) {
                        val people = split[1].split(*charArrayOf())
                        val count = people.size
                        var namesText = people.joinToString("")
                        if (count > 1) {
                            namesText = PersonPanel.pluralSuffix(count, "")
                        }
                        val type = split[0].toInt()
                        val displayType = when (type) {
                            1 -> ""
                            2 -> ""
                            3 -> ""
                            else -> split[0]
                        }
                        if (split[0].toInt() == 1) {
                            // Supplier variants 2 and 3 take the place of 0 and 1 from the person
                            // branch.
                            val contentDescription = remember(displayType, namesText) {
                                StringConcatSupplier(
                                    displayType,
                                    namesText,
                                    2
                                )
                            }
                            MedalsUtils.showEmptySpacer()
                            AppUtils.SectionContainer(
                                contentDescription,
                                ThemeDefaults.defaultTheme,
                                P.E_2.a.current.j
                            )
                        } else {
                            val text = remember(displayType, namesText) {
                                StringConcatSupplier(
                                    displayType,
                                    namesText,
                                    3
                                )
                            }
                            AppUtils.SectionContainer(
                                text, null, P.E_2.a.current.j
                            )
                        }
                    }
                }
                val entry2 = entries.firstOrNull() as LabelledEntry?
                if (entry2 != null) {
                    if (entries.size > 1) {
                        // This uses its own lambda key, slot variant 2 and StateAction variant 3,
                        // which are distinct from the person branch.
                        AppUtils.AnimatedSection(
                            rememberComposableLambda(
                                364225827,
                                true,
                                ComposeSlotLambda(2, entry2, itemsProvider, indexProvider)
                            ),
                            expandedState.value,
                            remember { StateAction(expandedState, 3) }
                        )
                    } else {
                        val season = itemsProvider.invoke().firstOrNull { it.id == entry2.seasonId }
                        if (season != null) {
                            val seasonText = AppUtils.seasonLabel(season, indexProvider.invoke())
                            AppUtils.LabelText(entry2.text, seasonText)
                        }
                    }
                }
                if (expandedState.value && entries.size > 1) {
                    for (i in 1 until entries.size) {
                        val item = entries[i] as LabelledEntry
                        val season = itemsProvider.invoke().firstOrNull { it.id == item.seasonId }
                        if (season != null) {
                            val seasonText = AppUtils.seasonLabel(season, indexProvider.invoke())
                            AppUtils.LabelText(item.text, seasonText)
                        }
                    }
                }
            } else {
                // Unlike the person branch, no category is excluded, so an empty team section
                // always gets the placeholder row.
                Row(
                    Modifier.fillMaxWidth(1.0f).padding(horizontal = 8.dp),
                    C.j_2.b,
                    f0.b_2.m
                ) {
                    val season = itemsProvider.invoke().firstOrNull { it.id == indexProvider.invoke() }
                    if (season != null) {
                        val seasonText = AppUtils.seasonLabel(season, indexProvider.invoke())
                        Text(seasonText, Composables.labelModifier(), fontWeight = S0.l_2.g)
                    }
                    Text(
                        "------",
                        fontWeight = S0.l_2.g
                    )
                }
            }
        }
    }
}
