/*
 * Fills the draw area with a color packed in a Long: a rectangle that overhangs both sides when
 * the text has more than one character, and otherwise a circle centred in the area.
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.dp
import app.lambda.Callback

class BorderDrawLambda(
    private val text: String,
    private val color: Long
) : Callback {

    override fun invoke(p1: Any?) {
        // Any argument that is not a DrawScope throws ClassCastException.
        val scope = p1 as DrawScope
        if (text.length > 1) {
            // The rectangle starts 2dp left of the origin and is 6dp wider than the area, so it
            // overhangs 2dp on the left and 4dp on the right.
            val topLeft = Offset(-with(scope) { 2.dp.toPx() }, 0.0f)
            val width = scope.size.width + with(scope) { 6.dp.toPx() }
            scope.drawRect(Color(color.toULong()), topLeft, Size(width, scope.size.height), style = Fill)
        } else {
            val radius = kotlin.math.max(scope.size.width, scope.size.height) / 2
            scope.drawCircle(Color(color.toULong()), radius)
        }
    }
}
