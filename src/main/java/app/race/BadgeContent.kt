/*
 * Builds a badge through one invoke(composer, changed) call. Unless the early branch applies, it
 * opens five nested nodes in a fixed order: a full-width outer box, a label group, an icon group
 * with an icon row inside it, and a trailing action row. Each node follows the same recipe:
 * compute a layout policy, read composer.P and composer.n(), combine a modifier, then write
 * policy, locals, hash and modifier through the shared E0.f_2 setters. The label and fraction
 * lambdas are called during invoke, so each pass uses their values at that moment.
 */
package app.race

import android.graphics.PorterDuffColorFilter
import android.os.Build
import app.dimens.Dimens
import app.dimens.DimensLocals
import app.state.ColorsHolder
import app.theme.Palette
import app.ui.Widgets

/**
 * Content for a badge: a label row, an icon tinted with the accent color once
 * the fraction reaches 1, and a trailing action.
 */
class BadgeContent(
    val label: () -> String,
    val fractionProvider: () -> Float,
    val colorsHolder: ColorsHolder,
    val onClick: () -> Unit,
    val contentColor: Long,
) : Function2<S.p_2, Int, Unit> {
    override fun invoke(composer: S.p_2, changed: Int) {
        // Only composer.R() runs, and nothing is built, when the two low bits of changed equal 2
        // and composer.D() returns true. For example, changed = 6 gives 6 and 3 = 2. Any other
        // low-bit pattern, such as 0 or 1, always takes the build branch.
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
            // Each composer.a0() in this method is matched by a later composer.q(true), and this
            // box's open is matched by the very last one. Keep opens and closes balanced and in
            // nested order when adding or removing a node.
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
            // The hash is written through setHash only when composer.O is true or composer.M()
            // differs from the value read from composer.P. Otherwise the stored hash is left as it
            // is, and every node below repeats this test.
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
            // The label and icon groups share spacing 2, alignment f0.b_2.m, arrangement C.j_2.a
            // and flag 48, so editing these locals changes both groups.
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
            Widgets.sectionLabel(label(), false, null, composer, 48, 4)
            composer.q(true)

            // Icon group.
            val iconGroupModifier = androidx.compose.foundation.layout.a_2.h(
                androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                spacing,
            )
            val iconGroupPolicy = C.Q_2.a(arrangement, alignment, composer, 48)
            val iconGroupHash = composer.P
            val iconGroupLocals = composer.n()
            val iconGroupComposed = f0.a_2.c(composer, iconGroupModifier)
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            S.d_2.M(composer, setPolicy, iconGroupPolicy)
            S.d_2.M(composer, setLocals, iconGroupLocals)
            if (composer.O || composer.M() != iconGroupHash) {
                m3.q_2.J(iconGroupHash, composer, iconGroupHash, setHash)
            }
            S.d_2.M(composer, setModifier, iconGroupComposed)

            // Icon row.
            val iconRowModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
            val rowAlignment = f0.b_2.q
            val rowArrangement = C.j_2.e
            val iconRowPolicy = C.w_2.a(rowArrangement, rowAlignment, composer, 54)
            val iconRowHash = composer.P
            val iconRowLocals = composer.n()
            val iconRowComposed = f0.a_2.c(composer, iconRowModifier)
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            S.d_2.M(composer, setPolicy, iconRowPolicy)
            S.d_2.M(composer, setLocals, iconRowLocals)
            if (composer.O || composer.M() != iconRowHash) {
                m3.q_2.J(iconRowHash, composer, iconRowHash, setHash)
            }
            S.d_2.M(composer, setModifier, iconRowComposed)

            // The icon takes the accent color only when the fraction is exactly 1.
            val tint: Long
            // This is exact float equality: 1.0f picks the accent, while 0.999f or 1.0001f falls
            // back to Palette.muted. A fraction that only nears 1 through rounding never shows the
            // accent.
            if (fractionProvider() == 1.0f) {
                // accentColor.value must be an m0.u_2, or this cast throws ClassCastException; its
                // a field supplies the Long tint.
                tint = (colorsHolder.accentColor.value as m0.u_2).a
            } else {
                tint = Palette.muted
            }
            // The tint and mode number 5 go into m0.m_2 both directly and inside a platform
            // filter. On SDK 29 and later, m0.n_2.a.a builds the filter. Below 29, the platform
            // PorterDuffColorFilter constructor builds it after the tint passes through m0.L_2.w
            // and the 5 through m0.L_2.z.
            val colorFilter = m0.m_2(
                tint,
                5,
                if (Build.VERSION.SDK_INT >= 29) {
                    m0.n_2.a.a(tint, 5)
                } else {
                    PorterDuffColorFilter(m0.L_2.w(tint), m0.L_2.z(5))
                },
            )
            val contentScale = C0.h_2.b
            val iconWidth = androidx.compose.foundation.layout.c_2.p(modifier, 25f)
            val iconHeight = 20f
            val iconModifier = androidx.compose.foundation.layout.c_2.g(iconWidth, iconHeight)
            // The drawable gets an empty description string and is sized by 25 through c_2.p and
            // then 20 through c_2.g.
            N2.w_2.b(
                com.android.gallery3d.R.drawable.ic_info_brackets_row,
                "",
                iconModifier,
                contentScale,
                colorFilter,
                composer,
                1573302,
                3768,
            )
            // These two closes end the icon row and then the icon group, in that order.
            composer.q(true)
            composer.q(true)
            java.lang.Float.compare(iconHeight, (composer.l(DimensLocals.LocalDimens) as Dimens).iconSize)

            // Trailing action row.
            val actionModifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                0.0f,
                0.0f,
                28f,
                0.0f,
                11,
            )
            val actionPolicy = C.w_2.a(rowArrangement, rowAlignment, composer, 54)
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
            // This keyed group is closed by q(false) right after the click lambda is obtained,
            // unlike the node closes, which pass true.
            composer.W(-1286479473)
            val clickAction = onClick
            val actionChanged = composer.g(clickAction)
            var remembered = composer.M()
            // A new wrapper around onClick is built and stored with composer.g0 only when
            // composer.g(onClick) returns true or composer.M() returns the S.l_2.a marker.
            // Otherwise the previously stored lambda is reused as the action.
            if (actionChanged || remembered == S.l_2.a) {
                remembered = { clickAction() }
                composer.g0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val action = remembered as () -> Unit
            composer.q(false)
            Widgets.iconAction(0, contentColor, composer, action)
            // The final two closes end the action row and then the outer box, balancing the first
            // and last a0() calls.
            composer.q(true)
            composer.q(true)
        }
    }
}
