package com.yandex.div.core.view2

import com.yandex.div.internal.Assert
import com.yandex.div.internal.core.DivVisitor
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.Div
import com.yandex.div2.DivSize
import kotlin.math.max

/**
 * The [DivValidator] class is designed to validate data (e.g., [Div]) before its subsequent processing or rendering.
 * To validate a `Div`, create a custom `DivValidator` and override validation methods for each data type. Validation
 * methods return `true` if `Div` is valid and `false` otherwise.
 */
open class DivValidator : DivVisitor<Boolean>() {

    open fun validate(div: Div, resolver: ExpressionResolver): Boolean =
        visit(div, resolver)

    override fun defaultVisit(data: Div, resolver: ExpressionResolver): Boolean =
        true

    /**
     * Each cell of previousCells holds how many more rows that column stays taken by an earlier
     * child. Children are placed in the first free column of the lowest row.
     */
    override fun visit(data: Div.Grid, resolver: ExpressionResolver): Boolean {
        val columnCount = data.value.columnCount.evaluate(resolver).safeLongToInt()
        val previousCells = IntArray(columnCount)
        var matchParentWidthChildrenCount = 0
        var matchParentHeightChildrenCount = 0

        data.value.items.forEach { child ->
            val offset = previousCells.minOrNull() ?: 0
            val start = previousCells.indexOf(offset)

            previousCells.forEachIndexed { index, previousSpan ->
                previousCells[index] = max(0, previousSpan - offset)
            }

            // A missing span means the child takes one column and one row.
            val columnSpan = child.value().columnSpan?.evaluate(resolver)?.safeLongToInt() ?: 1
            val rowSpan = child.value().rowSpan?.evaluate(resolver)?.safeLongToInt() ?: 1

            val endIndex = start + columnSpan
            // A child that runs past the last column makes the grid invalid.
            if (endIndex > previousCells.size) return false
            for (i in start until endIndex) {
                // Overlap
                if (previousCells[i] > 0) {
                    return false
                }

                previousCells[i] = rowSpan
            }

            if (child.value().width is DivSize.MatchParent) {
                matchParentWidthChildrenCount++
            }

            if (child.value().height is DivSize.MatchParent) {
                matchParentHeightChildrenCount++
            }
        }

        if (data.value.width is DivSize.WrapContent && matchParentWidthChildrenCount == data.value.items.size) {
            return false
        }

        if (data.value.height is DivSize.WrapContent && matchParentHeightChildrenCount == data.value.items.size) {
            return false
        }

        // Every column must end on the same row, so the grid is a full rectangle with no ragged
        // bottom.
        previousCells.forEach { currentValue ->
            if (currentValue != previousCells.first()) {
                return false
            }
        }

        return true
    }
}

// Converts to Int, clamping values outside the Int range; the message is only built when assertions are enabled.
private fun Long.safeLongToInt(): Int {
    // The value fits in an Int only when bits 31 to 63 are all equal, which makes the shift
    // exactly 0 or -1.
    val highBits = this shr 31
    if (highBits == 0L || highBits == -1L) {
        return toInt()
    }
    if (Assert.isEnabled()) {
        Assert.fail("Unable convert '$this' to Int")
    }
    return if (this > 0L) Int.MAX_VALUE else Int.MIN_VALUE
}
