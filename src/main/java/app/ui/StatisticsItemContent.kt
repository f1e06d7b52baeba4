/*
 * Emits one of several fixed Compose UI fragments for the statistics screens, picked by the
 * integer kind held in each instance. The companion holds fifteen shared instances, numbered 0 to
 * 14. Every call casts its second argument to Composer and its third to a change mask, then either
 * emits content or skips to the end of the group. The eight header kinds open a layout node, give
 * it a measure policy, composition locals, a key hash and a materialized modifier, then emit an
 * icon, a label and a statistics chart keyed by a FeatureKey before closing the node. The other
 * kinds emit a single Text, a node around a note, or a node around the actions panel with eighteen
 * remembered callbacks.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui

import com.lannovo.biathlonheadcoach.R
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import app.actions.ActionLambda
import app.compose.ComposerGroups
import app.coroutines.AppUtils
import app.data.FeatureKey
import androidx.compose.runtime.InternalComposeApi
import app.image.Images
import androidx.compose.runtime.Composer
import app.lambda.ComposerHelper
import androidx.compose.foundation.layout.Arrangement
import app.layout.ColumnPolicies
import app.layout.Spacers
import androidx.compose.material3.ColorScheme
import app.material.LocalContentColor
import app.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import app.node.NodeFactories
import app.layout.LayoutSupport
import androidx.compose.ui.layout.ContentScale
import app.styles.Composables

// Composable bodies for statistics list items, notes and dialog buttons, chosen by [kind].
// Each body skips itself when nothing changed and the composer allows skipping.
class StatisticsItemContent(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {

    companion object {
        /**
         * Kinds 0 to 3 and 9 to 12 select the icon, label and chart header rows. Each constant's
         * number must match its arm in invoke, so renumbering a constant means moving the matching
         * when branch too.
         */
        @JvmField
        val AGE_HEADER = StatisticsItemContent(0)

        /**
         * Kind 1 gives the header row whose chart is keyed by FeatureKey.STRENGTH.
         */
        @JvmField
        val STRENGTH_HEADER = StatisticsItemContent(1)

        /**
         * Kind 2 gives the header row whose chart is keyed by FeatureKey.FORM.
         */
        @JvmField
        val FORM_HEADER = StatisticsItemContent(2)

        /**
         * Kind 3 gives the header row whose chart is keyed by FeatureKey.MOOD.
         */
        @JvmField
        val MOOD_HEADER = StatisticsItemContent(3)

        /**
         * Kinds 4 and 13 emit the same single "Close" Text, so CLOSE_LABEL and DIALOG_CLOSE_LABEL
         * produce identical output while remaining distinct objects that do not compare equal by
         * reference.
         */
        @JvmField
        val CLOSE_LABEL = StatisticsItemContent(4)

        /**
         * Kind 5 emits a lone "Cancel" Text with no wrapping node.
         */
        @JvmField
        val CANCEL_LABEL = StatisticsItemContent(5)

        /**
         * Kind 6 is the explanatory note shown inside a full-width node. It is the only kind that
         * reads a composition local to get its text color.
         */
        @JvmField
        val EMPTY_STATISTICS_NOTE = StatisticsItemContent(6)

        /**
         * Kind 7 wraps the actions panel. It reads eighteen remembered slots on every composition
         * that does not skip.
         */
        @JvmField
        val ACTIONS_PANEL = StatisticsItemContent(7)

        /**
         * Kind 8 is a padded note emitted without a wrapping node and without a color override.
         */
        @JvmField
        val QUICK_RACE_NOTE = StatisticsItemContent(8)

        /**
         * Kinds 9 and 10 are header rows for the two shooting accuracy charts.
         */
        @JvmField
        val SHOOTING_PRONE_HEADER = StatisticsItemContent(9)

        @JvmField
        val SHOOTING_STAND_HEADER = StatisticsItemContent(10)

        /**
         * Kinds 11 and 12 are header rows for the speed and stamina charts.
         */
        @JvmField
        val SPEED_HEADER = StatisticsItemContent(11)

        @JvmField
        val STAMINA_HEADER = StatisticsItemContent(12)

        /**
         * Kind 13 is identical in output to kind 4.
         */
        @JvmField
        val DIALOG_CLOSE_LABEL = StatisticsItemContent(13)

        /**
         * Kind 14 reaches the else arm of invoke. That arm also catches any kind outside 0 to 13,
         * so StatisticsItemContent(99) renders "Next" as well.
         */
        @JvmField
        val NEXT_LABEL = StatisticsItemContent(14)
    }

    /**
     * Follows the three-argument shape Compose uses for composable lambdas: scope, composer and
     * change mask. Every path returns Unit. If the second argument is not a Composer, or the third
     * is not a Number, the cast throws ClassCastException before anything is emitted.
     */
    override fun invoke(scope: Any?, rawComposer: Any?, changed: Any?): Any? {
        // Each arm is self-contained and repeats its own skip test and node handling, so editing
        // one layout does not affect the others.
        when (kind) {
            0 -> {
                val composer = rawComposer as Composer
                // Masks the change flags with 0x11, which keeps bits 0 and 4. The body is skipped
                // only when the result is exactly 16 and the composer reports skipping. For
                // example, changed = 16 gives 16 and 17 = 16, so an idle recomposition may skip.
                // changed = 17 gives 17 and changed = 0 gives 0, and both force the body to run.
                if ((((changed as Number).toInt() and 0x11) != 16) || !composer.skipping) {
                    // fillMaxWidth comes before padding, so the row spans the parent's full width
                    // and the padding insets its children. With a 360dp parent the children get
                    // 344dp across (360 minus 2 × 8), and the row gains 8dp of height (2 × 4).
                    val modifierE = Modifier.fillMaxWidth(1.0f)
                    val modifierI = modifierE.padding(horizontal = 8.dp, vertical = 4.dp)
                    // The measure policy is resolved before the node opens. It is the value later
                    // handed to setMeasurePolicy, so the children are laid out with start
                    // arrangement and vertical centering.
                    val column = ColumnPolicies.measurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    // Read before startReusableNode, together with the local map, so both describe
                    // the position at which this node is emitted.
                    val compositeKeyHash = composer.compoundKeyHash
                    val recomposeScope = composer.currentCompositionLocalMap
                    // materialize expands any composed modifier elements against this composer,
                    // producing the concrete chain that is set on the node.
                    val modifierC = composer.materialize(modifierI)
                    val nodeInstance = NodeFactories.create
                    // Opens the reusable node group that endNode closes. Both calls must run on
                    // the same path, or the composer's group stack is left unbalanced.
                    composer.startReusableNode()
                    // On first composition (inserting), a new node is built from the factory. On
                    // recomposition, the node already in the slot table is reused, so its existing
                    // state carries over.
                    if (composer.inserting) {
                        composer.createNode(nodeInstance)
                    } else {
                        composer.useNode()
                    }
                    // Node properties are pushed after the node is created or reused and before
                    // any child is emitted. This way children are composed under the final measure
                    // policy and locals.
                    ComposerHelper.update(composer, NodeFactories.setMeasurePolicy, column)
                    ComposerHelper.update(composer, NodeFactories.setLocals, recomposeScope)
                    val cond = NodeFactories.setKeyHash
                    // The key hash is written when the node is first inserted, or when the
                    // remembered value no longer equals the current compound key hash. Otherwise
                    // the write is skipped, so an unchanged position costs only the comparison.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        LayoutSupport.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, cond)
                    }
                    // The materialized modifier is applied last, after the measure policy, the
                    // locals and the key hash.
                    ComposerHelper.update(composer, NodeFactories.setModifier, modifierC)
                    // Children follow in emission order: a 22 by 22dp icon fitted with
                    // ContentScale.Fit, a 4dp gap, the label, an 8dp gap and the chart. With the
                    // 344dp content width from the example above, the icon and gaps take 34dp,
                    // leaving 310dp for the label and the chart.
                    Images.drawableImage(
                        R.drawable.stat_age,
                        "",
                        Modifier.width(22.dp).height(22.dp),
                        ContentScale.Fit,
                        null,
                        composer,
                        1573302,
                        4024,
                    )
                    // This gap separates icon from label and is half the 8dp gap placed before the
                    // chart.
                    Spacers.spacer(composer, Modifier.width(4.dp))
                    // The label uses the shared labelModifier and passes 0L, 0, false or null for
                    // every remaining styling argument. Its look therefore comes from how
                    // Text.show treats those values and from labelModifier.
                    Text.show(
                        "Age",
                        Composables.labelModifier(),
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        131068,
                    )
                    Spacers.spacer(composer, Modifier.width(8.dp))
                    // FeatureKey.AGE is, together with the icon and label text, the only thing
                    // that sets this row apart from the other header kinds.
                    AppUtils.statisticsChart(FeatureKey.AGE, composer, 6)
                    // Closes the node after all five children, so the icon, spacers, label and
                    // chart all belong to this row.
                    composer.endNode()
                } else {
                    // Even when skipping, the composer must advance past this group.
                    // skipToGroupEnd does that, so the previously emitted row stays as it was.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Repeats kind 0's row with the strength icon, the "Strength" label and the
            // FeatureKey.STRENGTH chart. Any change to the shared row structure must be repeated
            // in every header arm.
            1 -> {
                val composer = rawComposer as Composer
                // Same mask test as kind 0: only a masked value of 16, together with a skipping
                // composer, avoids re-emitting the row.
                if ((((changed as Number).toInt() and 0x11) != 16) || !composer.skipping) {
                    val modifierE = Modifier.fillMaxWidth(1.0f)
                    val modifierI = modifierE.padding(horizontal = 8.dp, vertical = 4.dp)
                    val column = ColumnPolicies.measurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val compositeKeyHash = composer.compoundKeyHash
                    val recomposeScope = composer.currentCompositionLocalMap
                    val modifierC = composer.materialize(modifierI)
                    val nodeInstance = NodeFactories.create
                    composer.startReusableNode()
                    // Same insert-or-reuse choice as kind 0, keeping the existing row node across
                    // recompositions.
                    if (composer.inserting) {
                        composer.createNode(nodeInstance)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelper.update(composer, NodeFactories.setMeasurePolicy, column)
                    ComposerHelper.update(composer, NodeFactories.setLocals, recomposeScope)
                    val cond = NodeFactories.setKeyHash
                    // The key hash is rewritten only on insertion or when it has changed, as in
                    // kind 0.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        LayoutSupport.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, cond)
                    }
                    ComposerHelper.update(composer, NodeFactories.setModifier, modifierC)
                    Images.drawableImage(
                        R.drawable.stat_strength,
                        "",
                        Modifier.width(22.dp).height(22.dp),
                        ContentScale.Fit,
                        null,
                        composer,
                        1573302,
                        4024,
                    )
                    Spacers.spacer(composer, Modifier.width(4.dp))
                    Text.show(
                        "Strength",
                        Composables.labelModifier(),
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        131068,
                    )
                    Spacers.spacer(composer, Modifier.width(8.dp))
                    // The chart argument is the only data input of this row; the label is a fixed
                    // literal.
                    AppUtils.statisticsChart(FeatureKey.STRENGTH, composer, 6)
                    // Must pair with startReusableNode at the top of this arm.
                    composer.endNode()
                } else {
                    // Keeps the previously emitted strength row unchanged.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 2 row: form icon, "Sport Form" label and the FeatureKey.FORM chart, with the
            // same padding, sizes and gaps as kind 0.
            2 -> {
                val composer = rawComposer as Composer
                if ((((changed as Number).toInt() and 0x11) != 16) || !composer.skipping) {
                    val modifierE = Modifier.fillMaxWidth(1.0f)
                    val modifierI = modifierE.padding(horizontal = 8.dp, vertical = 4.dp)
                    val column = ColumnPolicies.measurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val compositeKeyHash = composer.compoundKeyHash
                    val recomposeScope = composer.currentCompositionLocalMap
                    val modifierC = composer.materialize(modifierI)
                    val nodeInstance = NodeFactories.create
                    // Opens the node that the endNode after the chart closes.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeInstance)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelper.update(composer, NodeFactories.setMeasurePolicy, column)
                    ComposerHelper.update(composer, NodeFactories.setLocals, recomposeScope)
                    val cond = NodeFactories.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        LayoutSupport.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, cond)
                    }
                    ComposerHelper.update(composer, NodeFactories.setModifier, modifierC)
                    Images.drawableImage(
                        R.drawable.stat_form_sine,
                        "",
                        Modifier.width(22.dp).height(22.dp),
                        ContentScale.Fit,
                        null,
                        composer,
                        1573302,
                        4024,
                    )
                    Spacers.spacer(composer, Modifier.width(4.dp))
                    Text.show(
                        "Sport Form",
                        Composables.labelModifier(),
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        131068,
                    )
                    Spacers.spacer(composer, Modifier.width(8.dp))
                    // Chart keyed by FeatureKey.FORM.
                    AppUtils.statisticsChart(FeatureKey.FORM, composer, 6)
                    composer.endNode()
                } else {
                    // Skip path for the form row; nothing inside the node is touched.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 3 row: mood icon, "Mood" label and the FeatureKey.MOOD chart, laid out exactly
            // like kind 0.
            3 -> {
                val composer = rawComposer as Composer
                if ((((changed as Number).toInt() and 0x11) != 16) || !composer.skipping) {
                    val modifierE = Modifier.fillMaxWidth(1.0f)
                    val modifierI = modifierE.padding(horizontal = 8.dp, vertical = 4.dp)
                    val column = ColumnPolicies.measurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val compositeKeyHash = composer.compoundKeyHash
                    val recomposeScope = composer.currentCompositionLocalMap
                    val modifierC = composer.materialize(modifierI)
                    val nodeInstance = NodeFactories.create
                    // Node open; the matching endNode comes after the chart.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeInstance)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelper.update(composer, NodeFactories.setMeasurePolicy, column)
                    ComposerHelper.update(composer, NodeFactories.setLocals, recomposeScope)
                    val cond = NodeFactories.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        LayoutSupport.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, cond)
                    }
                    ComposerHelper.update(composer, NodeFactories.setModifier, modifierC)
                    Images.drawableImage(
                        R.drawable.stat_mood,
                        "",
                        Modifier.width(22.dp).height(22.dp),
                        ContentScale.Fit,
                        null,
                        composer,
                        1573302,
                        4024,
                    )
                    Spacers.spacer(composer, Modifier.width(4.dp))
                    Text.show(
                        "Mood",
                        Composables.labelModifier(),
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        131068,
                    )
                    Spacers.spacer(composer, Modifier.width(8.dp))
                    // Chart keyed by FeatureKey.MOOD.
                    AppUtils.statisticsChart(FeatureKey.MOOD, composer, 6)
                    composer.endNode()
                } else {
                    // Skip path for the mood row.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Emits only a "Close" Text with a null modifier and no node of its own, so it lays
            // out inside whatever container the caller provides.
            4 -> {
                val composer = rawComposer as Composer
                if ((((changed as Number).toInt() and 0x11) != 16) || !composer.skipping) {
                    // Unlike the header labels, no labelModifier is passed here; the null modifier
                    // slot is paired with a different final flag value from the header labels.
                    Text.show(
                        "Close",
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        131070,
                    )
                } else {
                    // Skip path; the existing "Close" text is left as it is.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Same shape as kind 4 with the text "Cancel".
            5 -> {
                val composer = rawComposer as Composer
                if ((((changed as Number).toInt() and 0x11) != 16) || !composer.skipping) {
                    Text.show(
                        "Cancel",
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        131070,
                    )
                } else {
                    // Skip path for the "Cancel" text.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // A full-width node with no padding wrapping a single note; the 8dp inset comes from
            // the Text's own padding modifier instead.
            6 -> {
                val composer = rawComposer as Composer
                if ((((changed as Number).toInt() and 0x11) != 16) || !composer.skipping) {
                    val modifierE = Modifier.fillMaxWidth(1.0f)
                    // This arm aligns its children to Alignment.Top and passes 0 where the header
                    // rows pass 48.
                    val column = ColumnPolicies.measurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                    val compositeKeyHash = composer.compoundKeyHash
                    val recomposeScope = composer.currentCompositionLocalMap
                    val modifierC = composer.materialize(modifierE)
                    val nodeInstance = NodeFactories.create
                    // Same reusable node protocol as the header rows; endNode follows the Text.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeInstance)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelper.update(composer, NodeFactories.setMeasurePolicy, column)
                    ComposerHelper.update(composer, NodeFactories.setLocals, recomposeScope)
                    val cond = NodeFactories.setKeyHash
                    // Key hash handling matches the header rows: written on insertion or when the
                    // hash has changed.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        LayoutSupport.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, cond)
                    }
                    ComposerHelper.update(composer, NodeFactories.setModifier, modifierC)
                    // The color is read from LocalContentColor. That local must hold a
                    // ColorScheme, or the cast throws ClassCastException. The onSurfaceVariant
                    // color's raw ULong bits are turned into a Long by toLong() and passed where
                    // the other kinds pass 0L.
                    Text.show(
                        "Statistics table contains only persons who participated in more than 3 races during the current season. Now there are no such persons.",
                        Modifier.padding(8.dp),
                        (composer.consume(LocalContentColor.key) as ColorScheme).onSurfaceVariant.value.toLong(),
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        54,
                        0,
                        131064,
                    )
                    // Closes the note's node.
                    composer.endNode()
                } else {
                    // Skip path for the note; no composition local is read here.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Wraps the actions panel in a full-width, top-aligned node. All of the panel's
            // callbacks are remembered, so they keep the same identity across recompositions.
            7 -> {
                val composer = rawComposer as Composer
                if ((((changed as Number).toInt() and 0x11) != 16) || !composer.skipping) {
                    val modifierE = Modifier.fillMaxWidth(1.0f)
                    // Same top-aligned policy and flag as kind 6.
                    val column = ColumnPolicies.measurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                    val compositeKeyHash = composer.compoundKeyHash
                    val recomposeScope = composer.currentCompositionLocalMap
                    val modifierC = composer.materialize(modifierE)
                    val nodeInstance = NodeFactories.create
                    // Node open; endNode follows the actions panel.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeInstance)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelper.update(composer, NodeFactories.setMeasurePolicy, column)
                    ComposerHelper.update(composer, NodeFactories.setLocals, recomposeScope)
                    val cond = NodeFactories.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        LayoutSupport.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, cond)
                    }
                    ComposerHelper.update(composer, NodeFactories.setModifier, modifierC)
                    // The replace group brackets all eighteen slot reads. It must be closed by
                    // endReplaceGroup before the panel is emitted, and the reads must keep this
                    // fixed order, because slots are matched by position.
                    composer.startReplaceGroup(1372439722)
                    // The first slot is read directly with rememberedValue. The other seventeen
                    // slots get their value from ComposerGroups.restartGroup, which is called with
                    // its own key each time.
                    var onClose: Any? = composer.rememberedValue()
                    val companion = Composer.Empty
                    // Composer.Empty marks a slot that has never been written. Only on that first
                    // pass is a new ActionLambda(1) created and stored. Later compositions return
                    // the stored object, so the panel receives the same instance.
                    if (onClose === companion) {
                        onClose = ActionLambda(1)
                        composer.updateRememberedValue(onClose)
                    }
                    // Relies on the stored object implementing Function0; any other type in this
                    // slot throws ClassCastException.
                    val op1 = onClose as Function0<*>

                    // The result is handled like a remembered value: compared with Composer.Empty
                    // and replaced only when empty.
                    var onSave: Any? = ComposerGroups.restartGroup(composer, false, 1372440968)
                    if (onSave === companion) {
                        // This slot is filled with LazyIndexLambda(20), not ActionLambda(1).
                        onSave = LazyIndexLambda(20)
                        composer.updateRememberedValue(onSave)
                    }
                    // The cast requires LazyIndexLambda to implement Function0, as for every slot
                    // in this group.
                    val op2 = onSave as Function0<*>

                    // Third slot, filled with ActionLambda(1) on first composition.
                    var onReset: Any? = ComposerGroups.restartGroup(composer, false, 1372442154)
                    if (onReset === companion) {
                        onReset = ActionLambda(1)
                        composer.updateRememberedValue(onReset)
                    }
                    val op3 = onReset as Function0<*>

                    // Fourth slot; it follows the same create-once-then-reuse rule.
                    var onAdd: Any? = ComposerGroups.restartGroup(composer, false, 1372443498)
                    if (onAdd === companion) {
                        onAdd = ActionLambda(1)
                        composer.updateRememberedValue(onAdd)
                    }
                    val op4 = onAdd as Function0<*>

                    // Fifth slot, again created as ActionLambda(1) when empty.
                    var onUpdate: Any? = ComposerGroups.restartGroup(composer, false, 1372444714)
                    if (onUpdate === companion) {
                        onUpdate = ActionLambda(1)
                        composer.updateRememberedValue(onUpdate)
                    }
                    val op5 = onUpdate as Function0<*>

                    // Sixth slot, filled with LazyIndexLambda(10). Several later slots use the
                    // same argument but get separate instances.
                    var onAskName: Any? = ComposerGroups.restartGroup(composer, false, 1372445931)
                    if (onAskName === companion) {
                        onAskName = LazyIndexLambda(10)
                        composer.updateRememberedValue(onAskName)
                    }
                    val op6 = onAskName as Function0<*>

                    // Seventh slot, filled with LazyIndexLambda(0).
                    var onSelectCar: Any? = ComposerGroups.restartGroup(composer, false, 1372447210)
                    if (onSelectCar === companion) {
                        onSelectCar = LazyIndexLambda(0)
                        composer.updateRememberedValue(onSelectCar)
                    }
                    val op7 = onSelectCar as Function0<*>

                    // Eighth slot, LazyIndexLambda(10), stored separately from the sixth.
                    var onSelectNoise: Any? = ComposerGroups.restartGroup(composer, false, 1372448395)
                    if (onSelectNoise === companion) {
                        onSelectNoise = LazyIndexLambda(10)
                        composer.updateRememberedValue(onSelectNoise)
                    }
                    val op8 = onSelectNoise as Function0<*>

                    // Ninth slot, also LazyIndexLambda(10).
                    var onSelectCalendar: Any? = ComposerGroups.restartGroup(composer, false, 1372449611)
                    if (onSelectCalendar === companion) {
                        onSelectCalendar = LazyIndexLambda(10)
                        composer.updateRememberedValue(onSelectCalendar)
                    }
                    val op9 = onSelectCalendar as Function0<*>

                    // Tenth slot, filled with ActionLambda(1).
                    var onSelectAchievements: Any? = ComposerGroups.restartGroup(composer, false, 1372452810)
                    if (onSelectAchievements === companion) {
                        onSelectAchievements = ActionLambda(1)
                        composer.updateRememberedValue(onSelectAchievements)
                    }
                    val op10 = onSelectAchievements as Function0<*>

                    // Eleventh slot, filled with ActionLambda(1).
                    var onSelectStatistics: Any? = ComposerGroups.restartGroup(composer, false, 1372453962)
                    if (onSelectStatistics === companion) {
                        onSelectStatistics = ActionLambda(1)
                        composer.updateRememberedValue(onSelectStatistics)
                    }
                    val op11 = onSelectStatistics as Function0<*>

                    // Twelfth slot, filled with LazyIndexLambda(10).
                    var onStartQuickRace: Any? = ComposerGroups.restartGroup(composer, false, 1372455307)
                    if (onStartQuickRace === companion) {
                        onStartQuickRace = LazyIndexLambda(10)
                        composer.updateRememberedValue(onStartQuickRace)
                    }
                    val op12 = onStartQuickRace as Function0<*>

                    // Thirteenth slot, filled with LazyIndexLambda(10).
                    var onSelectIcon: Any? = ComposerGroups.restartGroup(composer, false, 1372456811)
                    if (onSelectIcon === companion) {
                        onSelectIcon = LazyIndexLambda(10)
                        composer.updateRememberedValue(onSelectIcon)
                    }
                    val op13 = onSelectIcon as Function0<*>

                    // Fourteenth slot, filled with ActionLambda(1).
                    var onDelete: Any? = ComposerGroups.restartGroup(composer, false, 1372458058)
                    if (onDelete === companion) {
                        onDelete = ActionLambda(1)
                        composer.updateRememberedValue(onDelete)
                    }
                    val op14 = onDelete as Function0<*>

                    // Fifteenth slot, filled with LazyIndexLambda(19).
                    var onLogin: Any? = ComposerGroups.restartGroup(composer, false, 1372459176)
                    if (onLogin === companion) {
                        onLogin = LazyIndexLambda(19)
                        composer.updateRememberedValue(onLogin)
                    }
                    val op15 = onLogin as Function0<*>

                    // Sixteenth slot, filled with ActionLambda(1).
                    var onLogOut: Any? = ComposerGroups.restartGroup(composer, false, 1372460458)
                    if (onLogOut === companion) {
                        onLogOut = ActionLambda(1)
                        composer.updateRememberedValue(onLogOut)
                    }
                    val op16 = onLogOut as Function0<*>

                    // Seventeenth slot; its value goes to the panel's eighteenth argument, after a
                    // null.
                    var onSync: Any? = ComposerGroups.restartGroup(composer, false, 1372462664)
                    if (onSync === companion) {
                        onSync = ActionLambda(1)
                        composer.updateRememberedValue(onSync)
                    }
                    val op17 = onSync as Function0<*>

                    // Eighteenth slot; its value goes to the panel's twentieth argument.
                    var onSelectStatistic: Any? = ComposerGroups.restartGroup(composer, false, 1372464041)
                    if (onSelectStatistic === companion) {
                        onSelectStatistic = LazyIndexLambda(10)
                        composer.updateRememberedValue(onSelectStatistic)
                    }
                    val op18 = onSelectStatistic as Function0<*>
                    // Closes the replace group opened before the first slot read. Emitting the
                    // panel before this line would nest it inside the group of remembered values.
                    composer.endReplaceGroup()
                    // Arguments are positional: op1 to op16 fill positions 1 to 16; positions 17
                    // and 19 get null; op17 and op18 fill positions 18 and 20. Positions 21 to 25
                    // get null, 26 gets false and 27 gets null, followed by the composer and four
                    // integer flag words.
                    AppUtils.actionsPanel(
                        op1,
                        op2,
                        op3,
                        op4,
                        op5,
                        op6,
                        op7,
                        op8,
                        op9,
                        op10,
                        op11,
                        op12,
                        op13,
                        op14,
                        op15,
                        op16,
                        null,
                        op17,
                        null,
                        op18,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        composer,
                        920350134,
                        819686838,
                        0,
                        133431296,
                    )
                    // Closes the panel's node.
                    composer.endNode()
                } else {
                    // Skip path; none of the eighteen slots are read, so the stored callbacks stay
                    // in the slot table untouched.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // A padded note with no wrapping node and no color argument, unlike kind 6, which
            // passes onSurfaceVariant.
            8 -> {
                val composer = rawComposer as Composer
                if ((((changed as Number).toInt() and 0x11) != 16) || !composer.skipping) {
                    // Passes 54 as the first flag word, the same value as kind 6's note; the label
                    // Texts pass 6.
                    Text.show(
                        "You don't have team members for the race. There will be quick race simulation.",
                        Modifier.padding(8.dp),
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        54,
                        0,
                        131068,
                    )
                } else {
                    // Skip path for the quick race note.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 9 row: prone shooting icon, accuracy label and the FeatureKey.SHOOTING_PRONE
            // chart, in the same layout as kind 0.
            9 -> {
                val composer = rawComposer as Composer
                if ((((changed as Number).toInt() and 0x11) != 16) || !composer.skipping) {
                    val modifierE = Modifier.fillMaxWidth(1.0f)
                    val modifierI = modifierE.padding(horizontal = 8.dp, vertical = 4.dp)
                    val column = ColumnPolicies.measurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val compositeKeyHash = composer.compoundKeyHash
                    val recomposeScope = composer.currentCompositionLocalMap
                    val modifierC = composer.materialize(modifierI)
                    val nodeInstance = NodeFactories.create
                    // Node open; endNode follows the chart.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeInstance)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelper.update(composer, NodeFactories.setMeasurePolicy, column)
                    ComposerHelper.update(composer, NodeFactories.setLocals, recomposeScope)
                    val cond = NodeFactories.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        LayoutSupport.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, cond)
                    }
                    ComposerHelper.update(composer, NodeFactories.setModifier, modifierC)
                    Images.drawableImage(
                        R.drawable.stat_shooting_prone,
                        "",
                        Modifier.width(22.dp).height(22.dp),
                        ContentScale.Fit,
                        null,
                        composer,
                        1573302,
                        4024,
                    )
                    Spacers.spacer(composer, Modifier.width(4.dp))
                    Text.show(
                        "Shooting Prone Accuracy %",
                        Composables.labelModifier(),
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        131068,
                    )
                    Spacers.spacer(composer, Modifier.width(8.dp))
                    // Chart keyed by FeatureKey.SHOOTING_PRONE.
                    AppUtils.statisticsChart(FeatureKey.SHOOTING_PRONE, composer, 6)
                    composer.endNode()
                } else {
                    // Skip path for the prone row.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 10 row: standing icon, stand accuracy label and the FeatureKey.SHOOTING_STAND
            // chart.
            10 -> {
                val composer = rawComposer as Composer
                if ((((changed as Number).toInt() and 0x11) != 16) || !composer.skipping) {
                    val modifierE = Modifier.fillMaxWidth(1.0f)
                    val modifierI = modifierE.padding(horizontal = 8.dp, vertical = 4.dp)
                    val column = ColumnPolicies.measurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val compositeKeyHash = composer.compoundKeyHash
                    val recomposeScope = composer.currentCompositionLocalMap
                    val modifierC = composer.materialize(modifierI)
                    val nodeInstance = NodeFactories.create
                    // Node open; endNode follows the chart.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeInstance)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelper.update(composer, NodeFactories.setMeasurePolicy, column)
                    ComposerHelper.update(composer, NodeFactories.setLocals, recomposeScope)
                    val cond = NodeFactories.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        LayoutSupport.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, cond)
                    }
                    ComposerHelper.update(composer, NodeFactories.setModifier, modifierC)
                    Images.drawableImage(
                        R.drawable.stat_shooting_standing,
                        "",
                        Modifier.width(22.dp).height(22.dp),
                        ContentScale.Fit,
                        null,
                        composer,
                        1573302,
                        4024,
                    )
                    Spacers.spacer(composer, Modifier.width(4.dp))
                    Text.show(
                        "Shooting Stand Accuracy %",
                        Composables.labelModifier(),
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        131068,
                    )
                    Spacers.spacer(composer, Modifier.width(8.dp))
                    // Chart keyed by FeatureKey.SHOOTING_STAND.
                    AppUtils.statisticsChart(FeatureKey.SHOOTING_STAND, composer, 6)
                    composer.endNode()
                } else {
                    // Skip path for the stand row.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 11 row: speed icon, "Ski Speed" label and the FeatureKey.SPEED chart.
            11 -> {
                val composer = rawComposer as Composer
                if ((((changed as Number).toInt() and 0x11) != 16) || !composer.skipping) {
                    val modifierE = Modifier.fillMaxWidth(1.0f)
                    val modifierI = modifierE.padding(horizontal = 8.dp, vertical = 4.dp)
                    val column = ColumnPolicies.measurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val compositeKeyHash = composer.compoundKeyHash
                    val recomposeScope = composer.currentCompositionLocalMap
                    val modifierC = composer.materialize(modifierI)
                    val nodeInstance = NodeFactories.create
                    // Node open; endNode follows the chart.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeInstance)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelper.update(composer, NodeFactories.setMeasurePolicy, column)
                    ComposerHelper.update(composer, NodeFactories.setLocals, recomposeScope)
                    val cond = NodeFactories.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        LayoutSupport.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, cond)
                    }
                    ComposerHelper.update(composer, NodeFactories.setModifier, modifierC)
                    Images.drawableImage(
                        R.drawable.stat_speed_sine,
                        "",
                        Modifier.width(22.dp).height(22.dp),
                        ContentScale.Fit,
                        null,
                        composer,
                        1573302,
                        4024,
                    )
                    Spacers.spacer(composer, Modifier.width(4.dp))
                    Text.show(
                        "Ski Speed",
                        Composables.labelModifier(),
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        131068,
                    )
                    Spacers.spacer(composer, Modifier.width(8.dp))
                    // Chart keyed by FeatureKey.SPEED.
                    AppUtils.statisticsChart(FeatureKey.SPEED, composer, 6)
                    composer.endNode()
                } else {
                    // Skip path for the speed row.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 12 row: stamina icon, "Stamina" label and the FeatureKey.STAMINA chart. It is
            // the last header arm.
            12 -> {
                val composer = rawComposer as Composer
                if ((((changed as Number).toInt() and 0x11) != 16) || !composer.skipping) {
                    val modifierE = Modifier.fillMaxWidth(1.0f)
                    val modifierI = modifierE.padding(horizontal = 8.dp, vertical = 4.dp)
                    val column = ColumnPolicies.measurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val compositeKeyHash = composer.compoundKeyHash
                    val recomposeScope = composer.currentCompositionLocalMap
                    val modifierC = composer.materialize(modifierI)
                    val nodeInstance = NodeFactories.create
                    // Node open; endNode follows the chart.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeInstance)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelper.update(composer, NodeFactories.setMeasurePolicy, column)
                    ComposerHelper.update(composer, NodeFactories.setLocals, recomposeScope)
                    val cond = NodeFactories.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        LayoutSupport.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, cond)
                    }
                    ComposerHelper.update(composer, NodeFactories.setModifier, modifierC)
                    Images.drawableImage(
                        R.drawable.stat_stamina_line,
                        "",
                        Modifier.width(22.dp).height(22.dp),
                        ContentScale.Fit,
                        null,
                        composer,
                        1573302,
                        4024,
                    )
                    Spacers.spacer(composer, Modifier.width(4.dp))
                    Text.show(
                        "Stamina",
                        Composables.labelModifier(),
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        131068,
                    )
                    Spacers.spacer(composer, Modifier.width(8.dp))
                    // Chart keyed by FeatureKey.STAMINA.
                    AppUtils.statisticsChart(FeatureKey.STAMINA, composer, 6)
                    composer.endNode()
                } else {
                    // Skip path for the stamina row.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Emits the same Text call as kind 4, so the two kinds cannot be told apart by their
            // output.
            13 -> {
                val composer = rawComposer as Composer
                if ((((changed as Number).toInt() and 0x11) != 16) || !composer.skipping) {
                    Text.show(
                        "Close",
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        131070,
                    )
                } else {
                    // Skip path for the dialog "Close" text.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Reached by kind 14 and by any kind not matched above, so an unexpected kind
                // still emits a "Next" Text rather than failing.
                val composer = rawComposer as Composer
                if ((((changed as Number).toInt() and 0x11) != 16) || !composer.skipping) {
                    // A bare Text with a null modifier, laid out by the caller's container, like
                    // kinds 4, 5 and 13.
                    Text.show(
                        "Next",
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        131070,
                    )
                } else {
                    // Skip path for the "Next" text.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
