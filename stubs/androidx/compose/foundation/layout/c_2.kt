// Stand-in for androidx.compose.foundation.layout.SizeKt under the R8 name c_2: c = fillMaxSize(),
// b = fillMaxHeight(fraction), e = fillMaxWidth(fraction).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object c_2 {
    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    @JvmStatic
    fun b(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)

    @JvmStatic
    fun e(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
}
