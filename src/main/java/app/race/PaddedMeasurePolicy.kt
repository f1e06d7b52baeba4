/*
 * Measures its single child with the incoming constraints, then reports a size of the maximum
 * width by the child's height. In the placement block it calls content and places the child at the
 * origin with padding as its z-index.
 */
package app.race

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

private class PaddedMeasurePolicy(
    private val padding: Double,
    private val content: () -> Unit
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {

    override fun invoke(
        scope: MeasureScope, measurable: Measurable, constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        return scope.layout(
            width = constraints.maxWidth,
            height = placeable.height,
        ) {
            content()
            placeable.placeRelative(x=0, 0, zIndex = padding.toFloat())
        }
    }
}
