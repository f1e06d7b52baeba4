// Stand-in for androidx.compose.foundation.layout.SizeKt as the decompiled composables call it
// (fillMaxWidth(Modifier, Float), width and height with a plain Float for the Dp): its mangled JVM
// names cannot be called from Kotlin. Each member hands the call to the real modifier.
package app.layout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SizeKt {
    @JvmStatic
    fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic
    fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
}
