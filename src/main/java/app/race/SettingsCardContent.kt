/*
 * Renders the body of one settings card by emitting Compose UI nodes straight through the
 * Composer, and kind picks one of four fixed layouts: 0, 1, 2 or any other value. Every branch
 * runs the same sequence. It emits a header node holding the title, then a SettingsSlider fed with
 * value and a remembered ValueChangeHandler that wraps onChange, then an outer wrapper node
 * holding one or two caption nodes. Each startReusableNode is matched by an endNode in strict
 * nesting order. Because value is read with !!, it must be non-null whenever the body is not
 * skipped. onChange is never invoked here; it only reaches the slider through the handler.
 */
package app.race

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import composeutil.updateCompositeKeyHash
import handlers.ValueChangeHandler
import widgets.SettingsSlider

// Card content for one slider setting: a bold title, the slider and a caption row; [kind] picks the setting.
class SettingsCardContent(
    val value: Double?,
    val onChange: (Double) -> Unit,
    val kind: Int,
) : (ColumnScope, Composer, Int) -> Unit {

    /**
     * The composer and flags drive everything below. The four branches differ only in title,
     * slider range, the handler code and the int passed to SettingsSlider, the replace-group key,
     * and the caption nodes. A layout change made in one branch usually has to be repeated in the
     * other three.
     */
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        flags: Int,
    ) {
        // Only 0, 1 and 2 are matched explicitly. Any other kind, negative values included, falls
        // to the volume branch, so an unrecognised kind still renders a 0..100 slider instead of
        // failing.
        when (kind) {
            // Auto Close Person Card After (seconds, 10..70; above 60 reads "Never")
            0 -> {
                // When the flags masked with 0x11 equal 16 and the composer reports skipping,
                // nothing is emitted and the previous output stays in place. In every other case
                // the whole body runs, including the !! reads of value.
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val headerBase = androidx.compose.foundation.layout.c_2.e(Modifier, 1.0f)
                    val spacing = 8f
                    // The header modifier is built in two steps: the second wraps the first with
                    // spacing three times and then 0.0f. The same spacing value of 8f is reused
                    // for the caption row further down.
                    val headerModifier = androidx.compose.foundation.layout.a_2.l(headerBase, spacing, spacing, spacing, 0.0f, 8)
                    val arrangement = C.j_2.e
                    val alignment = f0.b_2.l
                    // The policy is computed before the node is opened because it is written into
                    // that node right after createNode or useNode.
                    val headerPolicy = C.Q_2.a(arrangement, alignment, composer, 6)
                    // The key hash and composition-local map are captured before
                    // startReusableNode, so they describe the slot where the header node is about
                    // to be placed.
                    val headerKeyHash = composer.compoundKeyHash
                    val headerLocals = composer.currentCompositionLocalMap
                    val headerNodeModifier = f0.a_2.c(composer, headerModifier)
                    // This node factory and the three setters fetched below are reused for every
                    // node this branch emits.
                    val nodeFactory = ComposeUiNode.Constructor
                    // Opens the header node. While inserting, a fresh node is built from
                    // ComposeUiNode.Constructor; otherwise the node already at this slot is
                    // reused. The setter calls that follow therefore run in both cases.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    S.d_2.M(composer, setMeasurePolicy, headerPolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    S.d_2.M(composer, setLocals, headerLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written into the node only while inserting, or when the
                    // slot's stored value differs from the current hash. An unchanged node on
                    // recomposition skips this write.
                    if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                        updateCompositeKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    S.d_2.M(composer, setModifier, headerNodeModifier)
                    // The title string is the first argument. The caption calls further down pass
                    // null where this call passes S0.l_2.g, and they use different trailing
                    // integers.
                    P.v1_2.b("Auto Close Person Card After", null, 0L, 0L, S0.l_2.g, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 196614, 0, 131038)
                    // Closes the header node so the slider below is emitted as its sibling rather
                    // than its child.
                    composer.endNode()
                    val sliderModifier = androidx.compose.foundation.layout.a_2.j(Modifier, 16f, 0.0f, 2)
                    // value!! throws NullPointerException when value is null. The Double is
                    // narrowed to Float, so 35.0 becomes 35.0f.
                    val sliderValue = value!!.toFloat()
                    // The slider spans 10..70, but the caption treats anything above 60 as Never.
                    // The whole top stretch of the slider (for example 60.5 up to 70.0) therefore
                    // shows the same text.
                    val valueRange = 10.0f..70.0f
                    val colorsLocal = P.E_2.a
                    // The value read from colorsLocal is consumed twice, and the same field is
                    // passed as both of the first two arguments. Reading the local ties this body
                    // to changes in it.
                    val sliderColors = P.I0_2.d(composer.consume(colorsLocal).l, composer.consume(colorsLocal).l, 0L, composer, 1020)
                    // The branch-specific group key keeps this remembered slot apart from the
                    // handler slots of the other branches.
                    composer.startReplaceGroup(989806637)
                    val onChangeChanged = composer.changed(onChange)
                    var remembered = composer.rememberedValue()
                    // A new ValueChangeHandler is built only when onChange differs from the one
                    // seen last time or nothing is stored yet (Composer.Empty). Otherwise the
                    // stored handler is reused, so the slider gets the same callback object across
                    // recompositions.
                    if (onChangeChanged || remembered === Composer.Empty) {
                        remembered = ValueChangeHandler(6, onChange)
                        composer.updateRememberedValue(remembered)
                    }
                    // The stored value is cast to a one-argument function. ValueChangeHandler must
                    // be such a function or this line throws ClassCastException. The 6 passed to
                    // it is not read anywhere else in this code.
                    val onValueChange = remembered as (Float) -> Unit
                    // Must close the replace group opened above before the slider or any further
                    // node is emitted.
                    composer.endReplaceGroup()
                    // The slider sits between the header node and the caption wrapper, at the same
                    // nesting level as both.
                    SettingsSlider(sliderValue, onValueChange, sliderModifier, false, valueRange, 5, sliderColors, null, composer, 196992, 328)
                    val boxBase = androidx.compose.foundation.layout.c_2.e(Modifier, 1.0f)
                    // The wrapper's policy comes from C.o_2.e with f0.b_2.b and false, not from
                    // the C.Q_2.a builder used for the header and caption rows.
                    val boxPolicy = C.o_2.e(f0.b_2.b, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxNodeModifier = f0.a_2.c(composer, boxBase)
                    // Opens the wrapper node. It stays open until the final endNode of the branch,
                    // so the caption row below becomes its child.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    S.d_2.M(composer, setMeasurePolicy, boxPolicy)
                    S.d_2.M(composer, setLocals, boxLocals)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    S.d_2.M(composer, setModifier, boxNodeModifier)
                    // The caption row's modifier passes spacing, 0.0f, spacing, spacing, where the
                    // header passed spacing, spacing, spacing, 0.0f. Its final integer is 2
                    // instead of 8.
                    val labelModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.e(Modifier,
                        1.0f), spacing, 0.0f, spacing, spacing, 2)
                    val labelPolicy = C.Q_2.a(arrangement, alignment, composer, 6)
                    val labelKeyHash = composer.compoundKeyHash
                    val labelLocals = composer.currentCompositionLocalMap
                    val labelNodeModifier = f0.a_2.c(composer, labelModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    S.d_2.M(composer, setMeasurePolicy, labelPolicy)
                    S.d_2.M(composer, setLocals, labelLocals)
                    if (composer.inserting || composer.rememberedValue() != labelKeyHash) {
                        updateCompositeKeyHash(labelKeyHash, composer, labelKeyHash, setKeyHash)
                    }
                    S.d_2.M(composer, setModifier, labelNodeModifier)
                    // value is read again with !!. Any null check has to cover this read as well
                    // as the slider read above.
                    val seconds = value!!
                    // Inside 0.0..60.0 inclusive the value is formatted to one decimal place: 35.0
                    // shows "35.0 seconds" and 60.0 shows "60.0 seconds", while 60.5 or 70.0 show
                    // "Never". String.format uses the default locale, so the decimal separator can
                    // vary by device.
                    P.v1_2.b(if (seconds in 0.0..60.0) "%.1f".format(value) + " seconds" else "Never",
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                    // The first endNode closes the caption row and the second closes the wrapper
                    // opened above. Both are needed for the start and end calls to balance.
                    composer.endNode()
                    composer.endNode()
                }
            }
            // Race Details Level (1..2, captions "Normal" and "Low")
            1 -> {
                // Same skip test as branch 0. Up to the slider the body follows branch 0,
                // differing only in title, range, handler code and group key.
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val headerBase = androidx.compose.foundation.layout.c_2.e(Modifier, 1.0f)
                    val spacing = 8f
                    val headerModifier = androidx.compose.foundation.layout.a_2.l(headerBase, spacing, spacing, spacing, 0.0f, 8)
                    val arrangement = C.j_2.e
                    val alignment = f0.b_2.l
                    val headerPolicy = C.Q_2.a(arrangement, alignment, composer, 6)
                    val headerKeyHash = composer.compoundKeyHash
                    val headerLocals = composer.currentCompositionLocalMap
                    val headerNodeModifier = f0.a_2.c(composer, headerModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    S.d_2.M(composer, setMeasurePolicy, headerPolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    S.d_2.M(composer, setLocals, headerLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                        updateCompositeKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    S.d_2.M(composer, setModifier, headerNodeModifier)
                    P.v1_2.b("Race Details Level", null, 0L, 0L, S0.l_2.g, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        196614, 0, 131038)
                    composer.endNode()
                    val sliderModifier = androidx.compose.foundation.layout.a_2.j(Modifier, 16f, 0.0f, 2)
                    val sliderValue = value!!.toFloat()
                    // The 1..2 range is shared with the speed branch. The captions below are fixed
                    // strings that ignore value, unlike the seconds and volume captions.
                    val valueRange = 1.0f..2.0f
                    val colorsLocal = P.E_2.a
                    val sliderColors = P.I0_2.d(composer.consume(colorsLocal).l, composer.consume(colorsLocal).l, 0L, composer, 1020)
                    // Each branch has its own group key, so the handlers remembered for different
                    // kinds never share a slot.
                    composer.startReplaceGroup(1605867030)
                    val onChangeChanged = composer.changed(onChange)
                    var remembered = composer.rememberedValue()
                    if (onChangeChanged || remembered === Composer.Empty) {
                        // Handler code 8 here, against 6, 9 and 10 in the other branches. The code
                        // goes to ValueChangeHandler along with onChange.
                        remembered = ValueChangeHandler(8, onChange)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as (Float) -> Unit
                    composer.endReplaceGroup()
                    SettingsSlider(sliderValue, onValueChange, sliderModifier, false, valueRange, 5, sliderColors, null, composer, 196992, 328)
                    val boxBase = androidx.compose.foundation.layout.c_2.e(Modifier, 1.0f)
                    val boxPolicy = C.o_2.e(f0.b_2.b, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxNodeModifier = f0.a_2.c(composer, boxBase)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    S.d_2.M(composer, setMeasurePolicy, boxPolicy)
                    S.d_2.M(composer, setLocals, boxLocals)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    S.d_2.M(composer, setModifier, boxNodeModifier)
                    // The first caption row reuses the row modifier shape from branch 0. Only the
                    // arrangement passed to its policy changes.
                    val firstLabelModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.e(Modifier,
                        1.0f), spacing, 0.0f, spacing, spacing, 2)
                    // The two caption rows use C.j_2.a and C.j_2.b in place of the shared
                    // arrangement, while both keep the same alignment.
                    val firstLabelPolicy = C.Q_2.a(C.j_2.a, alignment, composer, 6)
                    val firstLabelKeyHash = composer.compoundKeyHash
                    val firstLabelLocals = composer.currentCompositionLocalMap
                    val firstLabelNodeModifier = f0.a_2.c(composer, firstLabelModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    S.d_2.M(composer, setMeasurePolicy, firstLabelPolicy)
                    S.d_2.M(composer, setLocals, firstLabelLocals)
                    if (composer.inserting || composer.rememberedValue() != firstLabelKeyHash) {
                        updateCompositeKeyHash(firstLabelKeyHash, composer, firstLabelKeyHash, setKeyHash)
                    }
                    S.d_2.M(composer, setModifier, firstLabelNodeModifier)
                    // "Normal" is emitted as the wrapper's first child and "Low" as its second.
                    // Swapping these blocks swaps the order of the captions.
                    P.v1_2.b("Normal", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                    composer.endNode()
                    val secondLabelModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.e(Modifier,
                        1.0f), spacing, 0.0f, spacing, spacing, 2)
                    // The second row is built with C.j_2.b, the counterpart of C.j_2.a above.
                    // Apart from that, its node setup repeats the first row step for step.
                    val secondLabelPolicy = C.Q_2.a(C.j_2.b, alignment, composer, 6)
                    val secondLabelKeyHash = composer.compoundKeyHash
                    val secondLabelLocals = composer.currentCompositionLocalMap
                    val secondLabelNodeModifier = f0.a_2.c(composer, secondLabelModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    S.d_2.M(composer, setMeasurePolicy, secondLabelPolicy)
                    S.d_2.M(composer, setLocals, secondLabelLocals)
                    if (composer.inserting || composer.rememberedValue() != secondLabelKeyHash) {
                        updateCompositeKeyHash(secondLabelKeyHash, composer, secondLabelKeyHash, setKeyHash)
                    }
                    S.d_2.M(composer, setModifier, secondLabelNodeModifier)
                    P.v1_2.b("Low", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                    // Closes the "Low" row and then the wrapper. In this branch the wrapper holds
                    // exactly two children.
                    composer.endNode()
                    composer.endNode()
                }
            }
            // Race Simulation Speed (1..2, captions "Normal" and "Fast")
            2 -> {
                // Same skip test again. This branch matches the details branch except for the
                // title, group key, handler code 9 and the second caption.
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val headerBase = androidx.compose.foundation.layout.c_2.e(Modifier, 1.0f)
                    val spacing = 8f
                    val headerModifier = androidx.compose.foundation.layout.a_2.l(headerBase, spacing, spacing, spacing, 0.0f, 8)
                    val arrangement = C.j_2.e
                    val alignment = f0.b_2.l
                    val headerPolicy = C.Q_2.a(arrangement, alignment, composer, 6)
                    val headerKeyHash = composer.compoundKeyHash
                    val headerLocals = composer.currentCompositionLocalMap
                    val headerNodeModifier = f0.a_2.c(composer, headerModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    S.d_2.M(composer, setMeasurePolicy, headerPolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    S.d_2.M(composer, setLocals, headerLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                        updateCompositeKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    S.d_2.M(composer, setModifier, headerNodeModifier)
                    P.v1_2.b("Race Simulation Speed", null, 0L, 0L, S0.l_2.g, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 196614, 0, 131038)
                    composer.endNode()
                    val sliderModifier = androidx.compose.foundation.layout.a_2.j(Modifier, 16f, 0.0f, 2)
                    val sliderValue = value!!.toFloat()
                    // The range 1..2 equals branch 1's range, so only the title and the "Fast"
                    // caption tell these two sliders apart on screen.
                    val valueRange = 1.0f..2.0f
                    val colorsLocal = P.E_2.a
                    val sliderColors = P.I0_2.d(composer.consume(colorsLocal).l, composer.consume(colorsLocal).l, 0L, composer, 1020)
                    composer.startReplaceGroup(-892498373)
                    val onChangeChanged = composer.changed(onChange)
                    var remembered = composer.rememberedValue()
                    if (onChangeChanged || remembered === Composer.Empty) {
                        // Handler code 9 keeps this branch's callback distinct from branch 1's,
                        // even though both sliders report values in 1..2.
                        remembered = ValueChangeHandler(9, onChange)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as (Float) -> Unit
                    composer.endReplaceGroup()
                    SettingsSlider(sliderValue, onValueChange, sliderModifier, false, valueRange, 5, sliderColors, null, composer, 196992, 328)
                    val boxBase = androidx.compose.foundation.layout.c_2.e(Modifier, 1.0f)
                    val boxPolicy = C.o_2.e(f0.b_2.b, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxNodeModifier = f0.a_2.c(composer, boxBase)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    S.d_2.M(composer, setMeasurePolicy, boxPolicy)
                    S.d_2.M(composer, setLocals, boxLocals)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    S.d_2.M(composer, setModifier, boxNodeModifier)
                    // The first caption row here is built exactly like the first row of branch 1.
                    val firstLabelModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.e(Modifier,
                        1.0f), spacing, 0.0f, spacing, spacing, 2)
                    val firstLabelPolicy = C.Q_2.a(C.j_2.a, alignment, composer, 6)
                    val firstLabelKeyHash = composer.compoundKeyHash
                    val firstLabelLocals = composer.currentCompositionLocalMap
                    val firstLabelNodeModifier = f0.a_2.c(composer, firstLabelModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    S.d_2.M(composer, setMeasurePolicy, firstLabelPolicy)
                    S.d_2.M(composer, setLocals, firstLabelLocals)
                    if (composer.inserting || composer.rememberedValue() != firstLabelKeyHash) {
                        updateCompositeKeyHash(firstLabelKeyHash, composer, firstLabelKeyHash, setKeyHash)
                    }
                    S.d_2.M(composer, setModifier, firstLabelNodeModifier)
                    P.v1_2.b("Normal", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                    composer.endNode()
                    val secondLabelModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.e(Modifier,
                        1.0f), spacing, 0.0f, spacing, spacing, 2)
                    val secondLabelPolicy = C.Q_2.a(C.j_2.b, alignment, composer, 6)
                    val secondLabelKeyHash = composer.compoundKeyHash
                    val secondLabelLocals = composer.currentCompositionLocalMap
                    val secondLabelNodeModifier = f0.a_2.c(composer, secondLabelModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    S.d_2.M(composer, setMeasurePolicy, secondLabelPolicy)
                    S.d_2.M(composer, setLocals, secondLabelLocals)
                    if (composer.inserting || composer.rememberedValue() != secondLabelKeyHash) {
                        updateCompositeKeyHash(secondLabelKeyHash, composer, secondLabelKeyHash, setKeyHash)
                    }
                    S.d_2.M(composer, setModifier, secondLabelNodeModifier)
                    // "Fast" is the second child of the wrapper, taking the place that "Low" holds
                    // in branch 1.
                    P.v1_2.b("Fast", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                    // Closes the "Fast" row and then the wrapper, ending the branch with all
                    // opened nodes closed.
                    composer.endNode()
                    composer.endNode()
                }
            }
            // Sound Effects Volume (percent, 0..100)
            else -> {
                // Same skip test. This branch also handles every kind other than 0, 1 and 2.
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val headerBase = androidx.compose.foundation.layout.c_2.e(Modifier, 1.0f)
                    val spacing = 8f
                    val headerModifier = androidx.compose.foundation.layout.a_2.l(headerBase, spacing, spacing, spacing, 0.0f, 8)
                    val arrangement = C.j_2.e
                    val alignment = f0.b_2.l
                    val headerPolicy = C.Q_2.a(arrangement, alignment, composer, 6)
                    val headerKeyHash = composer.compoundKeyHash
                    val headerLocals = composer.currentCompositionLocalMap
                    val headerNodeModifier = f0.a_2.c(composer, headerModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    S.d_2.M(composer, setMeasurePolicy, headerPolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    S.d_2.M(composer, setLocals, headerLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                        updateCompositeKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    S.d_2.M(composer, setModifier, headerNodeModifier)
                    P.v1_2.b("Sound Effects Volume", null, 0L, 0L, S0.l_2.g, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        196614, 0, 131038)
                    composer.endNode()
                    val sliderModifier = androidx.compose.foundation.layout.a_2.j(Modifier, 16f, 0.0f, 2)
                    val sliderValue = value!!.toFloat()
                    // Range 0..100. The slider call below passes 9 in the position where the other
                    // branches pass 5.
                    val valueRange = 0.0f..100.0f
                    val colorsLocal = P.E_2.a
                    val sliderColors = P.I0_2.d(composer.consume(colorsLocal).l, composer.consume(colorsLocal).l, 0L, composer, 1020)
                    composer.startReplaceGroup(-240181107)
                    val onChangeChanged = composer.changed(onChange)
                    var remembered = composer.rememberedValue()
                    if (onChangeChanged || remembered === Composer.Empty) {
                        // Handler code 10, under its own group key like every other branch.
                        remembered = ValueChangeHandler(10, onChange)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as (Float) -> Unit
                    composer.endReplaceGroup()
                    // Apart from the range and the 9, the slider call matches the other branches
                    // argument for argument.
                    SettingsSlider(sliderValue, onValueChange, sliderModifier, false, valueRange, 9, sliderColors, null, composer, 196992, 328)
                    val boxBase = androidx.compose.foundation.layout.c_2.e(Modifier, 1.0f)
                    val boxPolicy = C.o_2.e(f0.b_2.b, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxNodeModifier = f0.a_2.c(composer, boxBase)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    S.d_2.M(composer, setMeasurePolicy, boxPolicy)
                    S.d_2.M(composer, setLocals, boxLocals)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    S.d_2.M(composer, setModifier, boxNodeModifier)
                    val labelModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.e(Modifier,
                        1.0f), spacing, 0.0f, spacing, spacing, 2)
                    // A single caption row, built with the shared arrangement just as in branch 0.
                    val labelPolicy = C.Q_2.a(arrangement, alignment, composer, 6)
                    val labelKeyHash = composer.compoundKeyHash
                    val labelLocals = composer.currentCompositionLocalMap
                    val labelNodeModifier = f0.a_2.c(composer, labelModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    S.d_2.M(composer, setMeasurePolicy, labelPolicy)
                    S.d_2.M(composer, setLocals, labelLocals)
                    if (composer.inserting || composer.rememberedValue() != labelKeyHash) {
                        updateCompositeKeyHash(labelKeyHash, composer, labelKeyHash, setKeyHash)
                    }
                    S.d_2.M(composer, setModifier, labelNodeModifier)
                    // Only an exact 0.0 shows "Off". Any other value is formatted to one decimal
                    // and followed by " %": 42.0 shows "42.0 %", and 0.04 shows "0.0 %" because of
                    // the rounding. Like the seconds caption, this depends on the default locale.
                    P.v1_2.b(if (value!! == 0.0) "Off" else "%.1f".format(value) + " %",
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                    // Closes the caption row and then the wrapper, balancing the two
                    // startReusableNode calls made after the slider.
                    composer.endNode()
                    composer.endNode()
                }
            }
        }
    }
}
