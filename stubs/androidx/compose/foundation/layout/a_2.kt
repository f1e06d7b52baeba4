// Stand-in for androidx.compose.foundation.layout.PaddingKt under the R8 name a_2 (i = padding
// with horizontal and vertical Dps as plain Floats, l = padding(start, top, end, bottom) with its
// defaults bits); its mangled JVM names cannot be called from a decompiled Kotlin body.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object a_2 {
    @JvmStatic
    fun i(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    @JvmStatic
    fun l(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Number, defaults: Int): Modifier =
        modifier.padding(
            start = if (defaults and 1 != 0) 0.dp else start.dp,
            top = if (defaults and 2 != 0) 0.dp else top.dp,
            end = if (defaults and 4 != 0) 0.dp else end.dp,
            bottom = if (defaults and 8 != 0) 0.dp else bottom.toFloat().dp
        )
}
