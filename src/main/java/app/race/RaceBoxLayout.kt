/*
 * Lays out the top part of a race screen inside a width-constrained box: a top bar, then a header
 * row of action buttons, title and stage label, then a centered counter with a color button. The
 * box's maximum width is turned into a count of text-width units, which picks one of three size
 * classes. The class flags go to the header's ShowLoadAd row, and the class also sets the counter
 * column's end padding. Actions keyed on race are rebuilt when the race pair changes; the unkeyed
 * ones live as long as the composition.
 */
package app.race

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.SimpleAction
import app.components.RaceActionButton
import app.components.RaceColorButton
import app.components.RaceLabel
import app.components.RaceTitle
import app.components.RaceTopBar
import app.components.ShowLoadAd
import app.components.drawRaceCounter
import app.components.indexOfPerson
import app.icons.RaceStyles
import app.model.RaceInfo
import app.ui.IndexedAction
import app.ui.LocalStatsLocal
import app.ui.UiAction

/**
 * Used as a composable lambda on BoxWithConstraintsScope; the race pair's second element supplies
 * teams and stage, and onAdShown is queried again on every recomposition.
 */
class RaceBoxLayout(
    private val race: Pair<*, RaceInfo>,
    private val onAdLoaded: () -> Unit,
    private val onAdShown: () -> AdStatus,
    private val color: Long
) : @Composable BoxWithConstraintsScope.() -> Unit {
    @Composable
    override fun invoke(boxScope: BoxWithConstraintsScope) {
        val textMeasureSize = LocalStatsLocal.current
        // Takes 40% of the box's max width in dp and divides it by the measured unit width; for
        // example, 360 dp with a unit of 10 gives 360 * 40 / 100 / 10 = 14.4.
        val defWidth = boxScope.maxWidth.value * 40 / 100 / textMeasureSize.width
        // The checks are strict, so exactly 13 counts only as medium and exactly 10 counts as
        // neither.
        val big = defWidth > 13f
        val medium = defWidth > 10f
        // big always implies medium, so the widths add up to 9 + 4 and 6 + 4
        val fullFont = when {
            // With a unit width of 10, fullFont is 130, 100 or 60, and it is later used directly
            // as dp of end padding.
            big -> textMeasureSize.width * 13
            medium -> textMeasureSize.width * 10
            else -> textMeasureSize.width * 6
        }
        Column(Modifier) {
            // Keyed on both race and onAdLoaded, so a new race or a new callback builds a fresh
            // top-bar action.
            val headerAction = remember(race, onAdLoaded) { UiAction(10, race, onAdLoaded) }
            RaceTopBar(headerAction, onAdLoaded)
            Box(Modifier.fillMaxWidth()) {
                /** a header */
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val menuAction = remember(race) { RaceStateAction(race, 8) }
                    RaceActionButton(menuAction)
                    // The title is hidden while the status returned by onAdShown is active, and it
                    // is rechecked on each recomposition.
                    if (!onAdShown().active) {
                        RaceTitle(race.second.teams, RaceStyles.Default)
                    }
                    RaceLabel(race.second.stage, false)
                    // These unkeyed actions keep the same instance even when race changes, unlike
                    // the race-keyed ones beside them.
                    val firstAction = remember { SimpleAction(1) }
                    val secondAction = remember { SimpleAction(1) }
                    val thirdAction = remember(race) { RaceStateAction(race, 9) }
                    val fourthAction = remember(race) { RaceStateAction(race, 10) }
                    val fifthAction = remember { IndexedAction(10) }
                    val sixthAction = remember(race) { RaceStateAction(race, 11) }
                    val seventhAction = remember { SimpleAction(1) }
                    val eighthAction = remember { SimpleAction(1) }
                    val ninthAction = remember { SimpleAction(1) }
                    ShowLoadAd(
                        firstAction,
                        secondAction,
                        thirdAction,
                        fourthAction,
                        fifthAction,
                        sixthAction,
                        seventhAction,
                        eighthAction,
                        ninthAction,
                        big,
                        medium
                    )
                }
                // A larger size class reserves more space on the right, which shifts the centered
                // counter to the left.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(end = fullFont.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This value is not remembered, so it is recomputed from teams and
                        // onAdShown on every recomposition.
                        val position = indexOfPerson(race.second.teams, onAdShown)
                        drawRaceCounter(position, color)
                        val counterAction = remember(race) { RaceStateAction(race, 7) }
                        RaceColorButton(color, counterAction)
                    }
                }
            }
        }
    }
}
