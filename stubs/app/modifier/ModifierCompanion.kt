// Stand-in for androidx.compose.ui.Modifier.Companion under the invented name
// app.modifier.ModifierCompanion.
package app.modifier

import androidx.compose.ui.Modifier

object ModifierCompanion {
    @JvmField
    val INSTANCE: Modifier = Modifier
}
