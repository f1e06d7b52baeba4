// Stand-in for ColumnScope.weight under the invented name scopes.Weights.
package scopes

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Modifier

object Weights {
    @JvmStatic
    fun weight(scope: ColumnScope, modifier: Modifier, weight: Float): Modifier = with(scope) { modifier.weight(weight) }
}
