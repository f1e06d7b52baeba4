// Stand-in for androidx.compose.material3.TabRowDefaults (R8 name P.e1_2; instance a, whose a(...)
// is the indicator SecondaryIndicator-9IZ8Weo(modifier, height, color), and b = the
// tabIndicatorOffset modifier). The indicator's mangled JVM name cannot be called from a
// non-composable body; the call runs in a composable lambda on the caller's composer. Bits of
// defaults follow the indicator's parameter list (modifier, height, color) and its defaults
// (3dp, the primary colour).
package P

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class e1_2 private constructor() {
    fun a(modifier: Modifier?, height: Float, color: Color, composer: Composer, changed: Int, defaults: Int) {
        fun isDefault(bit: Int) = defaults and (1 shl bit) != 0
        composer.runComposable {
            TabRowDefaults.SecondaryIndicator(
                modifier = if (isDefault(0) || modifier == null) Modifier else modifier,
                height = if (isDefault(1)) 3.dp else height.dp,
                color = if (isDefault(2)) MaterialTheme.colorScheme.primary else color,
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun Composer.runComposable(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(this, 0)

    companion object {
        @JvmField
        val a = e1_2()

        @JvmStatic
        fun b(currentTabPosition: TabPosition): Modifier =
            with(TabRowDefaults) { Modifier.tabIndicatorOffset(currentTabPosition) }
    }
}
