package app.styles

import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shared modifiers of the statistics rows.
 */
object Composables {
    /**
     * The label's fixed width, so that the charts of all feature rows start at the same place.
     */
    @JvmStatic
    fun labelModifier(): Modifier = Modifier.width(120.dp)
}
