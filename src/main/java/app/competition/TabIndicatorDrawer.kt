/*
 * Builds the indicator lambda for a Material 3 tab row: given the tab positions, it draws a 4.dp
 * tertiaryContainer bar under the selected tab. The index is read from the MutableIntState inside
 * the lambda, so a new value there moves the indicator.
 */
package app.competition

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun TabIndicatorDrawer(
    selectedTabIndex: MutableIntState, mode: Int = 0
): @Composable (List<TabPosition>) -> Unit {
    return {
        // Both branches draw the same indicator, so mode 0 and any other value look alike.
        when (mode) {
            0 -> {
                // An index outside the tabs (negative, or at or past their count) draws no
                // indicator instead of indexing out of range.
                if (selectedTabIndex.intValue in it.indices) {
                    // tabIndicatorOffset is defined on TabRowDefaults, hence the with block; it
                    // places and sizes the bar to match that tab's position.
                    TabRowDefaults.Indicator(
                        modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(it[selectedTabIndex.intValue]) },
                        height = 4.dp,
                        color = MaterialTheme.colorScheme.tertiaryContainer
                    )
                }
            }

            else -> {
                if (selectedTabIndex.intValue in it.indices) {
                    TabRowDefaults.Indicator(
                        modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(it[selectedTabIndex.intValue]) },
                        height = 4.dp,
                        color = MaterialTheme.colorScheme.tertiaryContainer
                    )
                }
            }
        }

    }
}
