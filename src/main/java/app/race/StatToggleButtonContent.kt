/*
 * Labels the stat toggle button "Show Stat" when state is false, otherwise "Close Stat".
 */
package app.race

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.StatToggleButtonContent(
    state: Boolean
) = when {
    !state -> Text(text = "Show Stat")
    else -> Text(text = "Close Stat")
}
