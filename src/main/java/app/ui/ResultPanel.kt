/*
 * Renders a scrollable results panel whose content depends on isError. The error branch shows a
 * message formatted with count, then a row of text, icon and text, then a closing line. The other
 * branch shows a heading, two icon-and-label rows and a closing line. A single column node wraps
 * either branch and is closed after the branch ends, while each inner row is opened and closed
 * within its own branch.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.compose.CompositeKeyHashes
import app.compose.LayoutNodes
import app.compose.Scrolling
import app.coroutines.AppUtils
import app.fontscale.Text
import app.settings.ImageComposables

class ResultPanel(
    val isError: Boolean,
    val count: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // When the low two bits of the changed flags equal 2 and the composer can skip, the
        // previous output is reused and no nodes are emitted.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // Vertical scrolling wraps the full-width modifier inside the outermost call. Its
            // scroll state comes from Scrolling.rememberScrollState during this composition.
            val columnModifier = androidx.compose.foundation.layout.a_2.h(
                Scrolling.verticalScroll(
                    androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 0f, 200f),
                    Scrolling.rememberScrollState(composer)
                ),
                8f
            )
            // Children of the column are separated by a fixed 2.dp gap and aligned to the start
            // edge.
            val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(2.dp), Alignment.Start, composer, 6)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materializeModifier(columnModifier)
            val constructor = ComposeUiNode.Constructor
            // Opens the column node, creating it on first insertion and reusing the existing node
            // otherwise. It stays open through whichever branch runs and is closed by the last
            // endNode of this method.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            LayoutNodes.set(composer, setMeasurePolicy, columnPolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            LayoutNodes.set(composer, setLocals, columnLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insertion or when the remembered hash differs from
            // the current one.
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                CompositeKeyHashes.update(columnHash, composer, columnHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            LayoutNodes.set(composer, setModifier, columnMaterialized)
            // The two branches use different replace-group keys, so flipping isError discards one
            // branch's slots and builds the other's instead of reusing them.
            if (isError) {
                composer.startReplaceGroup(-482225914)
                // count is substituted into the resource string by String.format, which formats it
                // using the default locale.
                Text(String.format(ResourceText.get(2132017824, composer), count), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                val rowModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowMaterialized = composer.materializeModifier(rowModifier)
                // This row holds the text, the icon and the second text. It is closed by the
                // endNode after them, before the final text returns to the column.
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
                Text(ResourceText.get(2132017419, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                // The icon is sized to the measured height of the text beside it
                val lineHeight = AppUtils.measureTextHeight(ResourceText.get(2132017419, composer), Typography.body, composer)
                val iconSize = 24f
                ImageComposables.Image(
                    2131231062, "",
                    androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.layout.c_2.q(modifier, iconSize, lineHeight), iconSize, lineHeight), 4f),
                    null, null, composer, 54, 4088
                )
                Text(ResourceText.get(2132017916, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                composer.endNode()
                // This text comes after the row's endNode, so it sits in the column below the row
                // rather than inside it.
                Text(ResourceText.get(2132017418, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-481093298)
                Text(ResourceText.get(2132017826, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                val rowModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                val centerVertically: Alignment.Vertical = Alignment.CenterVertically
                val start: Arrangement.Horizontal = Arrangement.Start
                // Unlike the row in the error branch, these rows centre their children vertically,
                // so the 24f icon and its label share a middle line.
                val rowPolicy = rowMeasurePolicy(start, centerVertically, composer, 48)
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
                val iconSize = 24f
                ImageComposables.Image(
                    2131231711, "",
                    androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.p(modifier, iconSize), iconSize),
                    null, null, composer, 438, 4088
                )
                Text(ResourceText.get(2132017688, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                // Closes the first icon row. The second row below is a sibling in the column,
                // built the same way with a different icon and label.
                composer.endNode()
                val secondRowModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                val secondRowPolicy = rowMeasurePolicy(start, centerVertically, composer, 48)
                val secondRowHash = composer.compoundKeyHash
                val secondRowLocals = composer.currentCompositionLocalMap
                val secondRowMaterialized = composer.materializeModifier(secondRowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                LayoutNodes.set(composer, setMeasurePolicy, secondRowPolicy)
                LayoutNodes.set(composer, setLocals, secondRowLocals)
                if (composer.inserting || composer.rememberedValue() != secondRowHash) {
                    CompositeKeyHashes.update(secondRowHash, composer, secondRowHash, setKeyHash)
                }
                LayoutNodes.set(composer, setModifier, secondRowMaterialized)
                ImageComposables.Image(
                    2131231705, "",
                    androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.p(modifier, iconSize), iconSize),
                    null, null, composer, 438, 4088
                )
                Text(ResourceText.get(2132017687, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                composer.endNode()
                // This closing text of the branch is placed in the column after both rows.
                Text(ResourceText.get(2132018071, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                composer.endReplaceGroup()
            }
            // Closes the column opened at the start. It must follow the endReplaceGroup of
            // whichever branch ran, so that node and group nesting stay matched.
            composer.endNode()
        }
    }
}
