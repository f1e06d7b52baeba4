// Stand-in for the R8-outlined ContentScale.Fit under the invented name app.scale.ContentScales.
package app.scale

import androidx.compose.ui.layout.ContentScale

object ContentScales {
    @JvmField
    val iconScale: ContentScale = ContentScale.Fit
}
