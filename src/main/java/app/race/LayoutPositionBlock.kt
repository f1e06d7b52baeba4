/*
 * Places an item on one row, centered where scale over the provider's width falls across the
 * maximum width, and clamped between zero and the right edge.
 */
package app.race

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class LayoutPositionBlock(private val scale: Double, private val widthProvider: () -> Double?, private val sizes: Constraints, private val item: Placeable): kotlin.jvm.functions.Function1<Placeable.PlacementScope, kotlin.Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
  val width = widthProvider()!!
    // For example, scale 50, width 200 and maxWidth 400 give step 100, so a 40-wide item is placed
    // at x 80.
    val step = (scale / width) * sizes.maxWidth

    var newX = (step - item.width / 2).toInt()
    if (newX < 0) newX = 0

    // keep the item inside the available width
    with(scope) { item.place(if (newX + item.width > sizes.maxWidth) sizes.maxWidth - item.width - 1 else newX, 0) }

    }
}
