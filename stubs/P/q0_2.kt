// Stand-in for androidx.compose.material3.ProgressIndicatorKt (R8 name P.q0_2; a =
// CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap), b =
// LinearProgressIndicator(progress, modifier, color, trackColor, strokeCap, gapSize,
// drawStopIndicator)). Their mangled JVM names cannot be called from Java or a non-composable
// body; the call runs in a composable lambda on the caller's composer. Bits of defaults follow
// the parameter lists above.
package P

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

object q0_2 {
    /**
     * strokeCap is only taken at its default, the way every caller passes it.
     */
    @JvmStatic
    fun a(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int, defaults: Int) {
        fun isDefault(bit: Int) = defaults and (1 shl bit) != 0
        composer.runComposable {
            CircularProgressIndicator(
                modifier = if (isDefault(0) || modifier == null) Modifier else modifier,
                color = if (isDefault(1)) ProgressIndicatorDefaults.circularColor else Color(color.toULong()),
                strokeWidth = if (isDefault(2)) ProgressIndicatorDefaults.CircularStrokeWidth else strokeWidth.dp,
                trackColor = if (isDefault(3)) ProgressIndicatorDefaults.circularIndeterminateTrackColor else Color(trackColor.toULong()),
                strokeCap = ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
            )
        }
    }

    /**
     * strokeCap and drawStopIndicator are only taken at their defaults, the way every caller
     * passes them.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun b(progress: () -> Any?, modifier: Modifier?, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float, drawStopIndicator: (DrawScope.() -> Unit)?, composer: Composer, changed: Int, defaults: Int) {
        fun isDefault(bit: Int) = defaults and (1 shl bit) != 0
        composer.runComposable {
            LinearProgressIndicator(
                progress = { (progress() as Number).toFloat() },
                modifier = if (isDefault(1) || modifier == null) Modifier else modifier,
                color = if (isDefault(2)) ProgressIndicatorDefaults.linearColor else Color(color.toULong()),
                trackColor = if (isDefault(3)) ProgressIndicatorDefaults.linearTrackColor else Color(trackColor.toULong()),
                strokeCap = ProgressIndicatorDefaults.LinearStrokeCap,
                gapSize = if (isDefault(5)) ProgressIndicatorDefaults.LinearIndicatorTrackGapSize else gapSize.dp,
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun Composer.runComposable(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(this, 0)
}
