/*
 * Builds the content lambda for a BoxWithConstraints: on each layout it reads the box's maxWidth
 * and calls drawShootingStats with a flag, passing all the other arguments through unchanged.
 */
package app.competition

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.types.ScreenType

@Composable
fun ConstrainedContentLambda(
    config: ScreenType,
    paddingStart: Double, paddingTop: Double, paddingEnd: Double, paddingBottom: Double,
    invites: List<PersonInfo>, fontSize: Double, content: @Composable () -> Unit
): @Composable BoxWithConstraintsScope.() -> Unit = {
            if (maxWidth > 200.dp) {
                // Only a width strictly above 200.dp passes true; a width of exactly 200.dp takes
                // the false branch.
                drawShootingStats(
                    true,
                    config, paddingStart, paddingTop, paddingEnd, paddingBottom, invites, fontSize,
                    content
                )
            } else {
                drawShootingStats(
                    false,
                    config, paddingStart, paddingTop, paddingEnd, paddingBottom, invites, fontSize,
                    content
                )
            }
}
