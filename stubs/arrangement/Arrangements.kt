// Stand-in for the R8-outlined Arrangement.Start (rows) and Arrangement.Top (columns) under the
// invented name arrangement.Arrangements.
package arrangement

import androidx.compose.foundation.layout.Arrangement

object Arrangements {
    @JvmField
    val rowArrangement: Arrangement.Horizontal = Arrangement.Start

    @JvmField
    val columnArrangement: Arrangement.Vertical = Arrangement.Top
}
