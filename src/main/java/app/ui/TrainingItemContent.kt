/*
 * Renders one lazy-list item: a node whose modifier carries a remembered select action, containing
 * AppUtils.TrainingItemCard wired with many prepared callbacks. Each callback is remembered in its
 * own replace group. Those built from count, model, enabled, items, limit or footer are rebuilt
 * when those inputs change, while the DefaultAction(1) and PresetAction(10) instances are created
 * once and reused for the life of the composition. The nextGroup helper chains groups together, so
 * the start, nextGroup and end calls must stay balanced and in the same order on every
 * composition.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.common.DefaultAction
import app.coroutines.AppUtils
import app.data.PersonCupStatItem

/**
 * Only onSelect, model, count, enabled, items, limit and footer key remembered callbacks; header
 * is handed to the card directly.
 */
class TrainingItemContent (val onSelect: (PersonCupStatItem) -> Unit, val model: PersonCupStatItem, val count: Int, val enabled: Boolean, val items: List<*>, val header: () -> Unit, val limit: Int, val footer: () -> Unit):(LazyItemScope, Composer, Int) -> Unit
{
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Bit 0 forces a run: changed 16 with a skipping composer skips the item, but 17 always
        // recomposes.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val fillModifier = androidx.compose.foundation.layout.c_2.e(Modifier, 1.0f)
            composer.startReplaceGroup(143758946)
            // Rebuilt when onSelect or model changes; otherwise the FieldCallback from an earlier
            // composition is reused.
            val selectChanged = composer.changed(onSelect) or composer.changed(model)
            var selectAction = composer.rememberedValue()
            if (selectChanged || selectAction === Composer.Empty) {
                selectAction = FieldCallback(onSelect, 3, model)
                composer.updateRememberedValue(selectAction)
            }
            composer.endReplaceGroup()
            val clickModifier = androidx.compose.foundation.a_2.d(fillModifier, false, null, selectAction as () -> Unit, 7)

            // Emits the layout node that hosts the item card
            val measurePolicy = C.Q_2.a(C.j_2.a, f0.b_2.l, composer, 0)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val nodeModifier = f0.a_2.c(composer, clickModifier)
            val factory = E0.f_2.b
            // The node opened here stays open until endNode after the card call, so the card is
            // emitted as its child.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            S.d_2.M(composer, E0.f_2.e, measurePolicy)
            S.d_2.M(composer, E0.f_2.d, localMap)
            val setKeyHash = E0.f_2.f
            // Writes the key hash only on insertion or when it differs from the remembered value.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
            }
            S.d_2.M(composer, E0.f_2.c, nodeModifier)

            // Each action reads the slot of the group it sits in, so reordering the groups changes
            // which remembered object each action gets.
            composer.startReplaceGroup(-677818040)
            val countChanged = composer.changed(count)
            var countAction = composer.rememberedValue()
            if (countChanged || countAction === Composer.Empty) {
                countAction = CountAction(count, 6)
                composer.updateRememberedValue(countAction)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-677816685)
            // This group first holds the model-keyed action; nextGroup then closes it and opens a
            // fresh group for each constant action that follows.
            val modelChanged = composer.changed(model)
            var modelKind2Action = composer.rememberedValue()
            if (modelChanged || modelKind2Action === Composer.Empty) {
                modelKind2Action = ModelAction(model, 2)
                composer.updateRememberedValue(modelKind2Action)
            }
            var defaultAction1 = composer.nextGroup(-677814999)
            // Constant actions are checked only against Composer.Empty, so each is created on
            // first composition and never rebuilt.
            if (defaultAction1 === Composer.Empty) {
                defaultAction1 = DefaultAction(1)
                composer.updateRememberedValue(defaultAction1)
            }
            var defaultAction2 = composer.nextGroup(-677813527)
            if (defaultAction2 === Composer.Empty) {
                defaultAction2 = DefaultAction(1)
                composer.updateRememberedValue(defaultAction2)
            }
            var defaultAction3 = composer.nextGroup(-677812183)
            if (defaultAction3 === Composer.Empty) {
                defaultAction3 = DefaultAction(1)
                composer.updateRememberedValue(defaultAction3)
            }
            var presetAction1 = composer.nextGroup(-677810838)
            if (presetAction1 === Composer.Empty) {
                presetAction1 = PresetAction(10)
                composer.updateRememberedValue(presetAction1)
            }
            var presetAction2 = composer.nextGroup(-677809430)
            if (presetAction2 === Composer.Empty) {
                presetAction2 = PresetAction(10)
                composer.updateRememberedValue(presetAction2)
            }
            var presetAction3 = composer.nextGroup(-677808086)
            if (presetAction3 === Composer.Empty) {
                presetAction3 = PresetAction(10)
                composer.updateRememberedValue(presetAction3)
            }
            var presetAction4 = composer.nextGroup(-677806742)
            if (presetAction4 === Composer.Empty) {
                presetAction4 = PresetAction(10)
                composer.updateRememberedValue(presetAction4)
            }
            var defaultAction4 = composer.nextGroup(-677805207)
            if (defaultAction4 === Composer.Empty) {
                defaultAction4 = DefaultAction(1)
                composer.updateRememberedValue(defaultAction4)
            }
            // Closes the group opened by the last nextGroup call, not the one started earlier;
            // leaving it out would unbalance the groups.
            composer.endReplaceGroup()
            composer.startReplaceGroup(-677803903)
            // model is compared again because each group keeps its own slots, and the earlier
            // comparison does not carry over.
            val modelChangedAgain = composer.changed(model)
            var modelKind0Action = composer.rememberedValue()
            if (modelChangedAgain || modelKind0Action === Composer.Empty) {
                modelKind0Action = ModelAction(model, 0)
                composer.updateRememberedValue(modelKind0Action)
            }
            var presetAction5 = composer.nextGroup(-677801686)
            if (presetAction5 === Composer.Empty) {
                presetAction5 = PresetAction(10)
                composer.updateRememberedValue(presetAction5)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-677800042)
            val enabledChanged = composer.changed(enabled)
            var flagAction = composer.rememberedValue()
            if (enabledChanged || flagAction === Composer.Empty) {
                // Keyed only on enabled, so toggling enabled yields a new FlagAction.
                flagAction = FlagAction(enabled, 2)
                composer.updateRememberedValue(flagAction)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-677798279)
            val modelChangedThird = composer.changed(model)
            var modelKind1Action = composer.rememberedValue()
            if (modelChangedThird || modelKind1Action === Composer.Empty) {
                modelKind1Action = ModelAction(model, 1)
                composer.updateRememberedValue(modelKind1Action)
            }
            var defaultAction5 = composer.nextGroup(-677796535)
            if (defaultAction5 === Composer.Empty) {
                defaultAction5 = DefaultAction(1)
                composer.updateRememberedValue(defaultAction5)
            }
            var defaultAction6 = composer.nextGroup(-677795703)
            if (defaultAction6 === Composer.Empty) {
                defaultAction6 = DefaultAction(1)
                composer.updateRememberedValue(defaultAction6)
            }
            var defaultAction7 = composer.nextGroup(-677792345)
            if (defaultAction7 === Composer.Empty) {
                defaultAction7 = DefaultAction(1)
                composer.updateRememberedValue(defaultAction7)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-677793915)
            // items is compared by identity with changedInstance and model by equality with
            // changed, so a new list with equal contents still rebuilds the action.
            val listChanged = composer.changedInstance(items) or composer.changed(model)
            var listAction = composer.rememberedValue()
            if (listChanged || listAction === Composer.Empty) {
                listAction = FieldCallback(4, items, model)
                composer.updateRememberedValue(listAction)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-677789800)
            // Keyed on both limit and count; e.g. count going from 3 to 4 with limit unchanged
            // still produces a new LimitAction.
            val limitChanged = composer.changed(limit) or composer.changed(count)
            var limitAction = composer.rememberedValue()
            if (limitChanged || limitAction === Composer.Empty) {
                limitAction = LimitAction(limit, count, 2)
                composer.updateRememberedValue(limitAction)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-677786783)
            val footerChanged = composer.changed(footer)
            var footerAction = composer.rememberedValue()
            if (footerChanged || footerAction === Composer.Empty) {
                // footer is remembered through WrappedAction, while header goes to the card
                // unwrapped, so a new header lambda reaches the card on every call.
                footerAction = WrappedAction(17, footer)
                composer.updateRememberedValue(footerAction)
            }
            composer.endReplaceGroup()
            // The positional order must match the card's parameter list; the null and false
            // arguments and the integers after composer are passed as they stand.
            AppUtils.TrainingItemCard(
                countAction as () -> Unit,
                modelKind2Action as () -> Unit,
                defaultAction1 as () -> Unit,
                defaultAction2 as () -> Unit,
                defaultAction3 as () -> Unit,
                presetAction1 as () -> Unit,
                presetAction2 as () -> Unit,
                presetAction3 as () -> Unit,
                presetAction4 as () -> Unit,
                defaultAction4 as () -> Unit,
                modelKind0Action as () -> Unit,
                presetAction5 as () -> Unit,
                flagAction as () -> Unit,
                modelKind1Action as () -> Unit,
                defaultAction5 as () -> Unit,
                defaultAction6 as () -> Unit,
                null,
                defaultAction7 as () -> Unit,
                listAction as () -> Unit,
                header,
                null,
                null,
                null,
                limitAction as () -> Unit,
                footerAction as () -> Unit,
                false,
                null,
                composer,
                920350080,
                14377008,
                0,
                108003328
            )
            // Closes the node from startReusableNode; it must come after every replace group above
            // has ended.
            composer.endNode()
        }
    }

    // Closes the current replace group, opens the next one under the given key and reads its remembered slot
    private fun Composer.nextGroup(key: Int): Any? {
        // Call only while a replace group is open, because this first ends it; each call leaves a
        // new group open that the caller must end.
        endReplaceGroup()
        startReplaceGroup(key)
        return rememberedValue()
    }
}
