// Stand-in for androidx.compose.ui.Modifier.Companion under the invented name modifier.BaseModifier.
package modifier

import androidx.compose.ui.Modifier

object BaseModifier {
    @JvmField
    val instance: Modifier = Modifier
}
