/*
 * Packs five composable bodies into one three-argument lambda, selected by kind, with first,
 * second and third holding per-kind values that are cast on each call. Kind 0 draws a label chosen
 * by width plus an optional slider and its formatted value, all inside one emitted layout node.
 * Kind 1 passes P.X0_2.a a container color that depends on whether first equals second, together
 * with a remembered select action. Kind 2 hands two content lambdas to P.t0_2.g, and kind 3 and
 * any other value forward to AppUtils row views. Values of the wrong type for a kind fail with
 * ClassCastException.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.competition.DatabaseLinkContent
import app.competition.SetupComposables
import app.competition.StringCallbackAction
import app.coroutines.AppUtils
import app.data.PriorityConfig
import app.entries.EntryItem
import app.layout.ModifierPresets
import kotlinx.coroutines.CoroutineScope

class ScreenSlotContent(val kind: Int, val first: Any?, val second: Any?, val third: Any?): (Any?, Any?, Any?) -> Unit
{
    override fun invoke(carrier: Any?, composerArg: Any?, changedArg: Any?) {
        when(kind) {
            0 -> {
                val boxScope = carrier as C.v_2
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // When the bits under mask 6 are zero, the caller has not said whether the scope
                // changed, so the composer is asked and 4 (differs) or 2 (same) is ORed in; e.g.
                // changed 0 with an unchanged scope gives dirty 2.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(boxScope)) 4 else 2) else changed
                // Skips only when dirty masked with 0x13 equals 18, e.g. dirty 18 while
                // composer.skipping; dirty 19 has bit 0 set, so the body runs.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val scale = composer.consume(LocalScreenScale).factor
                    val fillModifier = androidx.compose.foundation.layout.c_2.e(Modifier, 1.0f)
                    val spacing = 2f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.h(fillModifier, spacing)

                    // Emits the layout node holding the label, the slider and its value
                    val measurePolicy = C.Q_2.a(C.j_2.a, f0.b_2.m, composer, 48)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeModifier = f0.a_2.c(composer, paddedModifier)
                    val factory = E0.f_2.b
                    // The node is created on first insertion and reused afterwards, then gets its
                    // measure policy, locals, key hash and modifier; it stays open until endNode
                    // closes this branch, so the texts and the slider become its children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    S.d_2.M(composer, E0.f_2.e, measurePolicy)
                    S.d_2.M(composer, E0.f_2.d, localMap)
                    val setKeyHash = E0.f_2.f
                    // The key hash is applied only on insertion or when it differs from the
                    // remembered one, which avoids a redundant apply on each recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    S.d_2.M(composer, E0.f_2.c, nodeModifier)

                    // The long label is used only when the available width exceeds the larger of the two thresholds
                    val width = boxScope.b()
                    val fixedWidth = Z0.e_2(350.0f)
                    val scaledWidth = Z0.e_2(scale * 25)
                    // compareTo < 0 means fixedWidth is the smaller, so threshold takes the larger
                    // of the two; with scale 16 the inputs are 350 and 400.
                    val threshold = if (fixedWidth.compareTo(scaledWidth) < 0) scaledWidth else fixedWidth
                    // The test is strictly greater, so a width equal to the threshold still gets
                    // the short label.
                    val label = if (width.compareTo(threshold.b) > 0) "Training Priority" else "Tr. Priority"
                    val weight = S0.l_2.g
                    val startPadding = 4f
                    P.v1_2.b(label, androidx.compose.foundation.layout.a_2.l(Modifier, startPadding, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, weight,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 196656, 0, 131036)
                    // A null first skips the slider and the value text, leaving only the label in
                    // the node.
                    val sliderValue = (first as Double?)?.toFloat()
                    // This group wraps the conditional so slot positions stay consistent whether
                    // or not sliderValue is null; it must close before endNode.
                    composer.startReplaceGroup(417347322)
                    if (sliderValue != null) {
                        val sliderModifier = ModifierPresets.sliderModifier()
                        val range = 50.0f..150.0f
                        val colorsLocal = P.E_2.a
                        val colors = P.I0_2.d((composer.consume(colorsLocal) as P.C_2).l, (composer.consume(colorsLocal) as P.C_2).l, 0L, composer, 1020)
                        composer.startReplaceGroup(314128291)
                        val onValueChange = second as Function2<*, *, *>
                        val config = third as PriorityConfig
                        // Keyed on the callback and on the config instance; while both are
                        // unchanged, ValueSlider receives the same handler object.
                        val handlerChanged = composer.changed(onValueChange) or composer.changedInstance(config)
                        var handler = composer.rememberedValue()
                        if (handlerChanged || handler === Composer.Empty) {
                            handler = ValueChangeHandler(onValueChange, config, 1)
                            composer.updateRememberedValue(handler)
                        }
                        composer.endReplaceGroup()
                        AppUtils.ValueSlider(sliderValue, handler as (Float) -> Unit, sliderModifier, false, range, 100, colors, null, composer, 196608, 328)
                        // String.format uses the default locale, so the decimal separator can
                        // vary; e.g. 120.0 becomes "120.0" before being passed on with 6 and a
                        // space.
                        P.v1_2.b(k9.j_2.G0(String.format("%.1f", sliderValue), 6, ' '),
                            androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.layout.a_2.l(Modifier,
                                startPadding, 0.0f, 0.0f, 0.0f, 14), spacing), 0L, 0L, weight, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            196656, 0, 131036)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                }
            }
            1 -> {
                carrier as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Same skip rule as the other lazy-row kinds: changed 16 with a skipping composer
                // skips, and 17 forces a run.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val state = first as String
                    val name = second as String
                    val containerColor: Long
                    // Each branch opens its own group key, so switching between the two colors
                    // replaces the group instead of reusing its slots.
                    if (state == name) {
                        composer.startReplaceGroup(-415993263)
                        containerColor = (composer.consume(P.E_2.a) as P.C_2).j
                    } else {
                        composer.startReplaceGroup(-415991975)
                        containerColor = (composer.consume(P.E_2.a) as P.C_2).c
                    }
                    composer.endReplaceGroup()
                    val colorsLocal = P.E_2.a
                    val contentColor = (composer.consume(colorsLocal) as P.C_2).b
                    val shape = I.e_2.a(8)
                    val border = K9.b_2.c(2f, (composer.consume(colorsLocal) as P.C_2).A)
                    val baseModifier = K9.b_2.N(androidx.compose.foundation.layout.c_2.e(Modifier, 1.0f))
                    // This is the same comparison as the color choice, so the selection flag and
                    // the color always agree.
                    val state2 = state == name
                    composer.startReplaceGroup(-415971809)
                    val onSelect = third as (String) -> Unit
                    // The select action is rebuilt only when onSelect or state changes; otherwise
                    // the remembered instance is reused.
                    val selectChanged = composer.changed(onSelect) or composer.changed(state)
                    var selectAction = composer.rememberedValue()
                    if (selectChanged || selectAction === Composer.Empty) {
                        selectAction = StringCallbackAction(2, state, onSelect)
                        composer.updateRememberedValue(selectAction)
                    }
                    composer.endReplaceGroup()
                    P.X0_2.a(androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.selection.c_2.b(baseModifier,
                        state2, selectAction as () -> Unit), 4f), shape, containerColor, contentColor, 0.0f, 0.0f, border,
                        a0.i.b(1249770003, LabelContent(state, 6), composer), composer, 12582912, 48)
                }
            }
            2 -> {
                val tooltipScope = carrier as P.B1_2
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Unlike the other kinds there is no skip check, so this call runs on every
                // invocation, with the carrier's bits under mask 0xe merged into a fixed value.
                P.t0_2.g(tooltipScope, null, SetupComposables.tooltipTitle,
                    a0.i.b(2000401818, TooltipActionContent(first as CoroutineScope, second as P.E1_2, 2), composer),
                    0L, null, null, 0.0f, 0.0f, a0.i.b(147599444, DatabaseLinkContent(1, third as () -> Unit), composer), composer,
                    (changed and 0xe) or 0x30000d80)
            }
            3 -> {
                carrier as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Callbacks go straight through without remember, so each new lambda from the
                    // caller reaches PairActions as it is.
                    val onConfirm = third as () -> Unit
                    AppUtils.PairActions(first as N8.k_2<*, *>, second as () -> Unit, onConfirm, composer, 8)
                }
            }
            else -> {
                carrier as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val onChange = third as (EntryItem) -> Unit
                    // Always passes true as the row's fourth argument.
                    AppUtils.EntryItemRow(first as EntryItem, second as () -> Unit, onChange, true, composer, 3072, 0)
                }
            }
        }
    }

}
