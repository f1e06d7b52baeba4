// Stand-in for androidx.compose.foundation.layout.PaddingKt as the decompiled composables call it
// (padding(Modifier, all) and padding(Modifier, horizontal, vertical) with plain Floats for the
// Dps): its mangled JVM names cannot be called from Kotlin.
package app.layout

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object PaddingKt {
    @JvmStatic
    fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)
}
