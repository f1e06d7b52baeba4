/*
 * Draws a title row whose tablet flag depends on the width the enclosing BoxWithConstraints
 * allows.
 */
package app.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import app.coroutines.AppUtils

class ResponsiveTitle(
    private val title: String,
    private val subtitle: String,
    private val color: Long
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // maxWidth.value is measured in dp, so 601 dp selects the tablet layout while exactly 600
        // does not.
        if (scope.maxWidth.value > 600) {
            AppUtils.TitleRow(title, subtitle, color, isTablet = true)

        } else {
            AppUtils.TitleRow(title, subtitle, color, isTablet = false)

        }
    }
}
