/*
 * Holds four small composable bodies selected by caseIndex, each reading captured as a different
 * type. The four bodies are a toggle header driven by a boolean state, a race-history row, a speed
 * label and a season label. Each case first checks its changed flags and skips when nothing new
 * was passed and the composer permits skipping.
 */
package app.ui

import com.lannovo.biathlonheadcoach.R
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.ActionLambda
import app.coroutines.AppUtils
import app.data.RaceHistoryItem
import app.fontscale.Text
import app.model.Season
import app.theme.ThemeColors

class PanelLambda(
    val captured: Any?,
    val caseIndex: Int
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (caseIndex) {
            0 -> {
                val item = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When bits 0x11 of changed equal 16, no argument changed. Together with
                // composer.skipping, this makes the body reuse its previous output.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1438674843)
                    // The click action is created on first composition and stored in this replace
                    // group, so later recompositions reuse the same instance.
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = ActionLambda(17)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    val state = captured as MutableState<Boolean>
                    // expanded is read on every pass, so the header reflects the current state
                    // value while the toggle lambda stays the remembered instance.
                    val expanded = state.value
                    composer.startReplaceGroup(1438678275)
                    var onToggle = composer.rememberedValue()
                    if (onToggle === Composer.Empty) {
                        onToggle = StateToggleLambda(state, 0)
                        composer.updateRememberedValue(onToggle)
                    }
                    composer.endReplaceGroup()
                    AppUtils.ToggleHeader(onClick as () -> Unit, expanded, onToggle as () -> Unit, composer, 390)
                }
            }
            1 -> {
                val item = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppUtils.RaceHistoryRow(captured as RaceHistoryItem, composer, 0)
                }
            }
            2 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The replace group brackets the branch in which ResourceText.get reads
                    // through the composer, so the slots after it do not depend on which branch
                    // ran.
                    composer.startReplaceGroup(967396222)
                    val speed = captured as Double
                    // Only a strictly positive speed is formatted. A value of 0.0, any negative
                    // value and NaN all show the speed-not-set string instead.
                    val text = if (speed > 0.0) AppUtils.formatDecimal(false, false, speed) else ResourceText.get(R.string.speed_not_set, composer)
                    composer.endReplaceGroup()
                    Text(text, Modifier.padding(horizontal = 6.dp, vertical = 2.dp), 0L, 0L, ThemeColors.emphasis, 0L, null, 0L, 0, false, 0, 0, null, composer, 196656, 0, 131036)
                }
            }
            else -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The following year is cut to its last two characters, so a start year ending
                    // in 99 produces the suffix 00.
                    val year = (captured as Season).start_year
                    // Season label such as "2023/24"
                    Text(year.toString() + "/" + (year + 1).toString().takeLast(2), null, 0L, 0L, ThemeColors.emphasis, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038)
                }
            }
        }
    }
}
