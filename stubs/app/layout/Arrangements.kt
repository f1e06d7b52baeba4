// Stand-in for the R8-outlined Arrangement.Start under the invented name app.layout.Arrangements.
package app.layout

import androidx.compose.foundation.layout.Arrangement

object Arrangements {
    @JvmField
    val start: Arrangement.Horizontal = Arrangement.Start
}
