/*
 * Renders a selectable row with the same node recipe as BadgeContent: a full-width outer box
 * holding a label group, a selection group whose inner row hosts Widgets.selectionControl, and a
 * trailing action row. Unlike BadgeContent, the action row's end padding is computed from the
 * local Dimens icon size and the selected flag. That row also uses C.j_2.c with flag 48 rather
 * than C.j_2.e with 54. The selected field drives both the selection control and the padding.
 */
package app.race

import app.dimens.Dimens
import app.dimens.DimensLocals
import app.ui.Widgets

/**
 * Content for a selectable row: a label, a selection control and a trailing
 * action whose end padding grows with the local icon size and the selection.
 */
class SelectableRowContent(
    val selected: Boolean,
    val labelProvider: () -> String,
    val toggleState: () -> Unit,
    val onTap: () -> Unit,
    val trailingContent: () -> Unit,
    val trailingColor: Long,
) : Function2<S.p_2, Int, Unit> {
    override fun invoke(composer: S.p_2, changed: Int) {
        // When the low bits of changed equal 2 and composer.D() is true, only composer.R() runs.
        // In that case the label, toggle, tap and trailing lambdas are not touched.
        if ((changed and 3) == 2 && composer.D()) {
            composer.R()
        } else {
            val modifier = f0.l_2.b

            // Outer box filling the width.
            val boxModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
            val boxPolicy = C.o_2.e(f0.b_2.f, false)
            val boxHash = composer.P
            val boxLocals = composer.n()
            val boxComposed = f0.a_2.c(composer, boxModifier)
            val factory = E0.f_2.b
            // The five a0() opens in this method (box, label, selection group, selection row,
            // action row) are matched by five q(true) closes. Keep that balance when
            // restructuring.
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            val setPolicy = E0.f_2.e
            S.d_2.M(composer, setPolicy, boxPolicy)
            val setLocals = E0.f_2.d
            S.d_2.M(composer, setLocals, boxLocals)
            val setHash = E0.f_2.f
            // The hash is rewritten only when composer.O is true or composer.M() differs from the
            // hash just read from composer.P, and every node below repeats this test.
            if (composer.O || composer.M() != boxHash) {
                m3.q_2.J(boxHash, composer, boxHash, setHash)
            }
            val setModifier = E0.f_2.c
            S.d_2.M(composer, setModifier, boxComposed)

            // Label group.
            val labelFill = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
            val spacing = 2f
            val labelModifier = androidx.compose.foundation.layout.a_2.h(labelFill, spacing)
            val alignment = f0.b_2.m
            val arrangement = C.j_2.a
            val labelPolicy = C.Q_2.a(arrangement, alignment, composer, 48)
            val labelHash = composer.P
            val labelLocals = composer.n()
            val labelComposed = f0.a_2.c(composer, labelModifier)
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            S.d_2.M(composer, setPolicy, labelPolicy)
            S.d_2.M(composer, setLocals, labelLocals)
            if (composer.O || composer.M() != labelHash) {
                m3.q_2.J(labelHash, composer, labelHash, setHash)
            }
            S.d_2.M(composer, setModifier, labelComposed)
            // The label text is fetched from labelProvider on each build pass, and the label group
            // is closed immediately after.
            Widgets.sectionLabel(labelProvider(), false, null, composer, 48, 4)
            composer.q(true)

            // Selection group.
            val selectionGroupModifier = androidx.compose.foundation.layout.a_2.h(
                androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                spacing,
            )
            val selectionGroupPolicy = C.Q_2.a(arrangement, alignment, composer, 48)
            val selectionGroupHash = composer.P
            val selectionGroupLocals = composer.n()
            val selectionGroupComposed = f0.a_2.c(composer, selectionGroupModifier)
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            S.d_2.M(composer, setPolicy, selectionGroupPolicy)
            S.d_2.M(composer, setLocals, selectionGroupLocals)
            if (composer.O || composer.M() != selectionGroupHash) {
                m3.q_2.J(selectionGroupHash, composer, selectionGroupHash, setHash)
            }
            S.d_2.M(composer, setModifier, selectionGroupComposed)

            // Selection row.
            val selectionRowModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
            val rowAlignment = f0.b_2.q
            val selectionRowPolicy = C.w_2.a(C.j_2.e, rowAlignment, composer, 54)
            val selectionRowHash = composer.P
            val selectionRowLocals = composer.n()
            val selectionRowComposed = f0.a_2.c(composer, selectionRowModifier)
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            S.d_2.M(composer, setPolicy, selectionRowPolicy)
            S.d_2.M(composer, setLocals, selectionRowLocals)
            if (composer.O || composer.M() != selectionRowHash) {
                m3.q_2.J(selectionRowHash, composer, selectionRowHash, setHash)
            }
            S.d_2.M(composer, setModifier, selectionRowComposed)
            val toggle = toggleState
            val tap = onTap
            val isSelected = selected
            // toggleState and onTap are passed straight through, without the g/g0 wrapping used
            // for the trailing action, along with two zero flags.
            Widgets.selectionControl(toggle, tap, isSelected, composer, 0, 0)
            composer.q(true)
            // Closing the selection row and group here, before the padding is computed, ends both
            // nodes before the action row is opened.
            composer.q(true)

            // End padding: max(20, local icon size) * 5 + 8, plus 28 when selected.
            val iconSize = (composer.l(DimensLocals.LocalDimens) as Dimens).iconSize
            val minSize = Z0.e_2(20f)
            val localSize = Z0.e_2(iconSize)
            // Ties keep minSize, and a local size below 20 is ignored. For example, icon size 24
            // gives 24 * 5 + 8 = 128, or 156 when selected. Icon size 16 falls back to 20 and
            // gives 108, or 136 when selected.
            val largerSize = if (minSize.compareTo(localSize) < 0) localSize else minSize
            val factor = 5f
            // The selected extra of 28 matches the fixed value BadgeContent passes in the same
            // third position of a_2.l.
            val endPadding = largerSize.b * factor + 8 + (if (isSelected) 28f else 0f)

            // Trailing action row.
            val actionModifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                0.0f,
                0.0f,
                endPadding,
                0.0f,
                11,
            )
            // The action row lines up its children with C.j_2.c and flag 48, unlike the selection
            // row above, which uses C.j_2.e with 54.
            val actionPolicy = C.w_2.a(C.j_2.c, rowAlignment, composer, 48)
            val actionHash = composer.P
            val actionLocals = composer.n()
            val actionComposed = f0.a_2.c(composer, actionModifier)
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            S.d_2.M(composer, setPolicy, actionPolicy)
            S.d_2.M(composer, setLocals, actionLocals)
            if (composer.O || composer.M() != actionHash) {
                m3.q_2.J(actionHash, composer, actionHash, setHash)
            }
            S.d_2.M(composer, setModifier, actionComposed)
            composer.W(-767882784)
            val trailingAction = trailingContent
            val actionChanged = composer.g(trailingAction)
            var remembered = composer.M()
            // A fresh wrapper around trailingContent is stored with composer.g0 only when
            // composer.g reports a change or composer.M() returns the S.l_2.a marker. Otherwise
            // the earlier stored lambda is reused.
            if (actionChanged || remembered == S.l_2.a) {
                remembered = { trailingAction() }
                composer.g0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val action = remembered as () -> Unit
            composer.q(false)
            // trailingColor and the remembered action go to Widgets.iconAction with a leading 0,
            // as BadgeContent does.
            Widgets.iconAction(0, trailingColor, composer, action)
            composer.q(true)
            // The last two closes end the action row and then the outer box.
            composer.q(true)
        }
    }
}
