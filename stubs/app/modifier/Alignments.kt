// Stand-in for the R8-outlined Alignment.CenterVertically and Alignment.Top under the invented
// name app.modifier.Alignments.
package app.modifier

import androidx.compose.ui.Alignment

object Alignments {
    @JvmField
    val centerVertically: Alignment.Vertical = Alignment.CenterVertically

    @JvmField
    val top: Alignment.Vertical = Alignment.Top
}
