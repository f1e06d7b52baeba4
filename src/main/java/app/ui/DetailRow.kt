/*
 * Draws one race-history row as a composable body. A full-width box filled with backgroundColor
 * holds two rows: a first row with the race's formatted date and title, and a rank row whose badge
 * column shows the place number. Layout nodes are emitted in nesting order, and every opened node
 * must be matched by a close. The date row is closed right after its two texts, while the box, the
 * rank row and the badge column are closed together at the very end. Places 1 to 3 change both the
 * badge fill and the rank text colour; any other rank falls back to the row's own colours.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.compose.CompositeKeyHashes
import app.compose.LayoutNodes
import app.coroutines.AppUtils
import app.data.RaceHistoryItem
import app.fontscale.Text
import app.graphics.Shapes
import app.theme.ThemeColors

/**
 * Captures the two colours and the history item once. invoke is the composable body and is called
 * with the composer and the changed flags.
 */
class DetailRow(
    val backgroundColor: Long,
    val item: RaceHistoryItem,
    val textColor: Long
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // When the low two bits of the changed flags equal 2, the caller reports nothing new. If
        // the composer also allows skipping, the previous output of this group is reused and none
        // of the nodes below are touched.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val fillWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
            val shape = Shapes.rectangle
            val background = backgroundColor
            val boxModifier = androidx.compose.foundation.a_2.a(fillWidth, background, shape)
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val boxHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val boxMaterialized = composer.materializeModifier(boxModifier)
            val constructor = ComposeUiNode.Constructor
            // Opens the outer box node. On first insertion a fresh node is created; otherwise the
            // node already at this slot is reused. The setters that follow write the measure
            // policy, locals, key hash and modifier into whichever node is current.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            LayoutNodes.set(composer, setMeasurePolicy, boxPolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            LayoutNodes.set(composer, setLocals, boxLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insertion or when the remembered hash differs from
            // the current one, so an unchanged row skips this write on recomposition.
            if (composer.inserting || composer.rememberedValue() != boxHash) {
                CompositeKeyHashes.update(boxHash, composer, boxHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            LayoutNodes.set(composer, setModifier, boxMaterialized)

            // The date-and-title row is a child of the box, and its modifier chain starts again
            // from the bare Modifier rather than from the box modifier.
            val rowWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
            val horizontalPadding = 16f
            val paddedRow = androidx.compose.foundation.layout.a_2.l(rowWidth, horizontalPadding, 0.0f, 32f, 0.0f, 10)
            val smallPadding = 2f
            val rowModifier = androidx.compose.foundation.layout.a_2.h(paddedRow, smallPadding)
            val start: Arrangement.Horizontal = Arrangement.Start
            val top: Alignment.Vertical = Alignment.Top
            // Children of this row are placed from the start edge and aligned to the top.
            val rowPolicy = rowMeasurePolicy(start, top, composer, 0)
            val rowHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materializeModifier(rowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            LayoutNodes.set(composer, setMeasurePolicy, rowPolicy)
            LayoutNodes.set(composer, setLocals, rowLocals)
            if (composer.inserting || composer.rememberedValue() != rowHash) {
                CompositeKeyHashes.update(rowHash, composer, rowHash, setKeyHash)
            }
            LayoutNodes.set(composer, setModifier, rowMaterialized)

            val textPadding = 4f
            val dateModifier = androidx.compose.foundation.layout.a_2.l(modifier, textPadding, 0.0f, textPadding, 0.0f, 10)
            val historyItem = item
            val info = historyItem.race
            // The date goes through AppUtils.formatDate, while the title on the next Text is shown
            // exactly as stored in the race info.
            val dateText = AppUtils.formatDate(info.date)
            val weight = ThemeColors.emphasis
            val color = textColor
            Text(dateText, dateModifier, color, 0L, weight, 0L, null, 0L, 0, false, 0, 0, null, composer, 196656, 0, 131032)
            val titleModifier = androidx.compose.foundation.layout.a_2.l(modifier, textPadding, 0.0f, 0.0f, 0.0f, 14)
            Text(info.title, titleModifier, color, 0L, weight, 0L, null, 0L, 0, false, 0, 0, null, composer, 196656, 0, 131032)
            // Closes only the date-and-title row. The box stays open, so the rank row built below
            // becomes its second child.
            composer.endNode()

            // The rank is read from the nested historyItem, not from the race info that supplied
            // the date and title.
            val rankType = historyItem.historyItem.rank
            // Places 1 to 3 get their own badge colour
            val rankBackground = when (rankType) {
                1 -> Colors.rankFirst
                2 -> Colors.rankSecond
                3 -> Colors.rankThird
                else -> background
            }
            val rankRowModifier = androidx.compose.foundation.layout.a_2.k(
                androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 0.0f, 0.0f, horizontalPadding, 0.0f, 11),
                smallPadding, smallPadding, 0f, smallPadding
            )
            // Arrangement.End places the badge column toward the end edge of this full-width row.
            val rankRowPolicy = rowMeasurePolicy(Arrangement.End, top, composer, 6)
            val rankRowHash = composer.compoundKeyHash
            val rankRowLocals = composer.currentCompositionLocalMap
            val rankRowMaterialized = composer.materializeModifier(rankRowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            LayoutNodes.set(composer, setMeasurePolicy, rankRowPolicy)
            LayoutNodes.set(composer, setLocals, rankRowLocals)
            if (composer.inserting || composer.rememberedValue() != rankRowHash) {
                CompositeKeyHashes.update(rankRowHash, composer, rankRowHash, setKeyHash)
            }
            LayoutNodes.set(composer, setModifier, rankRowMaterialized)

            // The badge column is filled with rankBackground in the same rectangle shape as the
            // outer box. For a rank such as 4 or 0 that fill is backgroundColor itself, so the
            // badge blends into the row.
            val badgeModifier = androidx.compose.foundation.a_2.a(modifier, rankBackground, shape)
            val badgePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val badgeHash = composer.compoundKeyHash
            val badgeLocals = composer.currentCompositionLocalMap
            val badgeMaterialized = composer.materializeModifier(badgeModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            LayoutNodes.set(composer, setMeasurePolicy, badgePolicy)
            LayoutNodes.set(composer, setLocals, badgeLocals)
            if (composer.inserting || composer.rememberedValue() != badgeHash) {
                CompositeKeyHashes.update(badgeHash, composer, badgeHash, setKeyHash)
            }
            LayoutNodes.set(composer, setModifier, badgeMaterialized)

            val rankModifier = androidx.compose.foundation.layout.a_2.l(modifier, textPadding, 0.0f, textPadding, 0.0f, 10)
            // The text colour follows the same 1 to 3 range as the badge fill: rank 2 gives
            // Colors.onRank, while rank 5 keeps textColor.
            val rankColor = if (1 <= rankType && rankType < 4) Colors.onRank else color
            Text(rankType.toString(), rankModifier, rankColor, 0L, weight, 0L, null, 0L, 0, false, 0, 0, null, composer, 196656, 0, 131032)
            // The badge column, the rank row and the outer box are all still open at this point.
            // Nothing earlier in this method closes them, so this call has to account for all
            // three.
            StateFlagSetter.endNodes(composer, true, true, true)
        }
    }
}
