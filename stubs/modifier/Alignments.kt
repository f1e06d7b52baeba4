// Stand-in for the R8-outlined Alignment.Start (columns), Alignment.Top (rows) and
// Alignment.TopStart (boxes) under the invented name modifier.Alignments.
package modifier

import androidx.compose.ui.Alignment

object Alignments {
    @JvmField
    val columnAlignment: Alignment.Horizontal = Alignment.Start

    @JvmField
    val rowAlignment: Alignment.Vertical = Alignment.Top

    @JvmField
    val boxAlignment: Alignment = Alignment.TopStart
}
