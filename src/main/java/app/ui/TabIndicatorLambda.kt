/*
 * Draws a tab indicator for the tab at index, using the primary colour of the current colour
 * scheme and an offset computed from that tab's position.
 */
package app.ui

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composer
import androidx.compose.material3.ColorScheme
import app.theme.ColorSchemeLocals
import app.theme.TabIndicators

class TabIndicatorLambda(
    val index: Int,
    val caseIndex: Int
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * The opt-in is required for composer.consume, which reads the colour-scheme composition local
     * directly.
     */
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val positions = p1 as List<TabPosition>
        val composer = p2 as Composer
        (p3 as Number).toInt()
        when (caseIndex) {
            0 -> {
                // This case checks both the lower and the upper bound, like the
                // other case.
                if (index >= 0 && index < positions.size) {
                    // An index such as -1, or 3 when there are three tabs, fails the check and
                    // draws nothing instead of throwing.
                    TabIndicators.Indicator(TabIndicators.indicatorOffset(positions[index]), 4f, (composer.consume(ColorSchemeLocals.localColorScheme) as ColorScheme).primary, composer, 48, 0)
                }
            }
            else -> {
                if (index >= 0 && index < positions.size) {
                    TabIndicators.Indicator(TabIndicators.indicatorOffset(positions[index]), 4f, (composer.consume(ColorSchemeLocals.localColorScheme) as ColorScheme).primary, composer, 48, 0)
                }
            }
        }
    }
}
