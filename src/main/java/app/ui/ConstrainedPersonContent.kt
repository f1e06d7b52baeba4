/*
 * Lays out a person entry whose content adapts to the width that scope.b() reports. That width is
 * scaled and divided by the local unit, and the result decides whether the icon and badge slots
 * show and how much end padding the trailing column keeps. Nodes are emitted in a fixed order: a
 * top row with the avatar, an optional secondary icon, an optional count badge and the name; a
 * header row holding ActionRow; then a column whose inner row carries count text, a toggle and an
 * action button. The reserved width passes through a remembered state that is written before the
 * column reads it.
 */
package app.ui

import app.coroutines.AppUtils

/**
 * Every input is a fixed value or a lambda that invoke calls while composing, so each invocation
 * uses the current results. Inside this class widthProvider matters only through whether it
 * returns null, and it is also passed on to ActionRow.
 */
class ConstrainedPersonContent(
    val widthProvider: () -> Int?,
    val primaryProvider: () -> Any?,
    val secondaryProvider: () -> Any?,
    val iconPainter: () -> Any?,
    val showIconProvider: () -> Boolean,
    val iconContentDescription: () -> Any?,
    val countProvider: () -> Int?,
    val labelProvider: () -> String,
    val enabledProvider: () -> Boolean,
    val spacing: Long,
    val onPrimaryClick: () -> Unit,
    val primaryStyle: () -> Any?,
    val onSecondaryClick: () -> Unit,
    val secondaryStyle: () -> Any?,
    val onIconClick: () -> Unit,
    val isCompact: Boolean,
    val contentStyle: () -> Any?,
    val badgeCount: Int?,
    val showBadgeProvider: () -> Boolean,
    val badgeColor: () -> Any?,
    val onBadgeClick: () -> Unit,
) : (C.v_2, S.p_2, Int) -> Unit {
    override fun invoke(
        scope: C.v_2,
        composer: S.p_2,
        changed: Int,
    ) {
        var dirty = changed
        // When bits 2 and 4 of changed are both clear, dirty gains 4 if composer.g(scope) returns
        // true and 2 otherwise; otherwise changed is used as given.
        if ((changed and 6) == 0) {
            dirty = changed or
                if (composer.g(scope)) {
                    4
                } else {
                    2
                }
        }
        // The body runs unless dirty masked with 19 equals 18 and composer.D() returns true.
        // Example: changed 16 with composer.g false gives dirty 18, and 18 and 19 is 18, so
        // composer.D() decides. Changed 0 gives dirty 2 or 4, so the body runs.
        if ((dirty and 19) != 18 || !composer.D()) {
            // Example: scope.b() of 400 with a unit of 2 gives 400 * 45 / 100 / 2 = 90, which
            // clears every threshold below.
            val density =
                (composer.l(ComposeMeasureStub.local) as MeasureScale).unit
            // 45% of the available width, in units of the local scale
            val widthDp = scope.b() * 45 / 100 / density
            // A non-null widthProvider raises the icon threshold from 13 to 17. At widthDp 15 the
            // icon shows only when widthProvider returns null.
            val showIcon =
                if (widthProvider() == null) {
                    widthDp > 13.0f
                } else {
                    widthDp > 17.0f
                }
            // The badge thresholds are 3 below the icon ones, so at widthDp 15 with a non-null
            // widthProvider the badge shows and the icon does not.
            val showBadge =
                if (widthProvider() == null) {
                    widthDp > 10.0f
                } else {
                    widthDp > 14.0f
                }
            val modifier = f0.l_2.b
            val padding = 2f
            val topRowModifier = androidx.compose.foundation.layout.a_2.h(
                androidx.compose.foundation.layout.c_2.e(modifier, 0.8f),
                padding,
            )
            val verticalAlignment = f0.b_2.m
            val rowArrangement = C.j_2.a
            val topRowPolicy = C.Q_2.a(rowArrangement, verticalAlignment, composer, 48)
            val topRowKeyHash = composer.P
            val topRowLocals = composer.n()
            val topRowNodeModifier = f0.a_2.c(composer, topRowModifier)
            val constructor = E0.f_2.b
            // Each layout node uses the same sequence. It calls composer.a0(), then
            // composer.m(constructor) when composer.O is true or composer.j0() otherwise. It then
            // sets the measure policy, the locals, an optional key hash and the node modifier
            // through S.d_2.M, in that order.
            composer.a0()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = E0.f_2.e
            S.d_2.M(composer, setMeasurePolicy, topRowPolicy)
            val setLocals = E0.f_2.d
            S.d_2.M(composer, setLocals, topRowLocals)
            val setKeyHash = E0.f_2.f
            // The key-hash setter runs only when composer.O is true or composer.M() differs from
            // the hash read from composer.P before the node was opened.
            if (composer.O || composer.M() != topRowKeyHash) {
                m3.q_2.J(topRowKeyHash, composer, topRowKeyHash, setKeyHash)
            }
            val setModifier = E0.f_2.c
            S.d_2.M(composer, setModifier, topRowNodeModifier)
            AppUtils.Avatar(iconPainter, composer, 0)
            // Each optional child is bracketed by composer.W with its own constant key and by
            // composer.q(false). The pair is issued whether or not the child is called.
            composer.W(-1160740804)
            if (showIconProvider()) {
                AppUtils.SecondaryIcon(iconContentDescription, composer, 0)
            }
            composer.q(false)
            val count = countProvider()
            composer.W(-1160735642)
            // The spacing value is what every badge and button here receives as its color
            // argument.
            val color = spacing
            if (count != null) {
                AppUtils.CountBadge(count, color, composer, 0)
            }
            composer.q(false)
            AppUtils.NameText(labelProvider(), enabledProvider(), null, composer, 0, 4)
            // A new state starting at Z0.e_2(0f) is built and stored through composer.g0 only when
            // the remembered value is identical to the S.l_2.a sentinel. Later passes reuse the
            // same instance.
            var rememberedWidth = h.o_2.l(composer, true, -528540325)
            val empty = S.l_2.a
            if (rememberedWidth === empty) {
                rememberedWidth = S.d_2.F(Z0.e_2(0f), S.T_2.h)
                composer.g0(rememberedWidth)
            }
            val trailingWidthState = rememberedWidth as S.Z_2
            composer.q(false)
            val primary = primaryProvider()
            // Width reserved at the end of the content column
            val width =
                if (primary != null) {
                    // Example: a unit of 2 reserves 6 * 2 + 20 = 32. When primaryProvider returns
                    // a value, secondaryProvider is not called here.
                    6 * density + 20
                } else if (secondaryProvider() != null) {
                    // The result is the larger of 112 and 6 * unit + 40, compared with compareTo.
                    // A unit of 2 gives 52, so 112 wins; the computed value wins only when the
                    // unit exceeds 12.
                    val minWidth = Z0.e_2(112f)
                    val contentWidth = Z0.e_2(6 * density + 40)
                    (if (minWidth.compareTo(contentWidth) < 0) contentWidth else minWidth).b
                } else {
                    // The slots add up to icon 9 or 6, plus badge 8 or 4 depending on
                    // widthProvider (or 0 when hidden). That sum is multiplied by the unit and
                    // added to 6. Example: icon and badge shown, widthProvider null, unit 2 gives
                    // 6 + (9 + 4) * 2 = 32.
                    6 +
                        (
                            (if (showIcon) 9 else 6) +
                                if (showBadge) {
                                    if (widthProvider() != null) {
                                        8
                                    } else {
                                        4
                                    }
                                } else {
                                    0
                                }
                            ) *
                        density
                }
            // Written on every pass that reaches this line and before the trailing column reads
            // it, so the column uses this pass's width.
            trailingWidthState.value = Z0.e_2(width)

            // Header row with the action row
            val headerModifier = androidx.compose.foundation.layout.a_2.k(
                androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                padding,
                padding,
                0f,
                padding,
            )
            val headerPolicy = C.Q_2.a(C.j_2.b, verticalAlignment, composer, 54)
            val headerKeyHash = composer.P
            val headerLocals = composer.n()
            val headerNodeModifier = f0.a_2.c(composer, headerModifier)
            composer.a0()
            val widthState: S.M0_2 = trailingWidthState
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.j0()
            }
            S.d_2.M(composer, setMeasurePolicy, headerPolicy)
            S.d_2.M(composer, setLocals, headerLocals)
            if (composer.O || composer.M() != headerKeyHash) {
                m3.q_2.J(headerKeyHash, composer, headerKeyHash, setKeyHash)
            }
            // IndexedLambda(10) is created and stored with composer.g0 only when the sentinel
            // comes back. It is then handed to ActionRow as its fifth argument.
            var rememberedProvider = h.o_2.k(composer, headerNodeModifier, setModifier, -1160687346)
            if (rememberedProvider === empty) {
                rememberedProvider = IndexedLambda(10)
                composer.g0(rememberedProvider)
            }
            @Suppress("UNCHECKED_CAST")
            val defaultProvider = rememberedProvider as () -> Any?
            composer.q(false)
            // ActionRow receives the showIcon and showBadge computed above, so its slots follow
            // the same width thresholds as the reserved width.
            AppUtils.ActionRow(
                onPrimaryClick,
                primaryStyle,
                onSecondaryClick,
                secondaryStyle,
                defaultProvider,
                onIconClick,
                primaryProvider,
                secondaryProvider,
                widthProvider,
                showIcon,
                showBadge,
                isCompact,
                contentStyle,
                composer,
                24576,
                0,
                0,
            )
            composer.q(true)

            // Trailing column
            val columnModifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                0.0f,
                0.0f,
                (
                    if (widthProvider() == null && secondaryProvider() == null) {
                        // The end padding, the third of the four padding values, is the .b of the
                        // width last stored in the remembered state.
                        widthState.value as Z0.e_2
                    } else {
                        widthState.value as Z0.e_2
                    }
                    ).b,
                0.0f,
                11,
            )
            val horizontalAlignment = f0.b_2.q
            val columnPolicy = C.w_2.a(C.j_2.c, horizontalAlignment, composer, 48)
            val columnKeyHash = composer.P
            val columnLocals = composer.n()
            val columnNodeModifier = f0.a_2.c(composer, columnModifier)
            composer.a0()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.j0()
            }
            S.d_2.M(composer, setMeasurePolicy, columnPolicy)
            S.d_2.M(composer, setLocals, columnLocals)
            if (composer.O || composer.M() != columnKeyHash) {
                m3.q_2.J(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            S.d_2.M(composer, setModifier, columnNodeModifier)
            val badgeRowPolicy = C.Q_2.a(rowArrangement, verticalAlignment, composer, 48)
            val badgeRowKeyHash = composer.P
            val badgeRowLocals = composer.n()
            val badgeRowNodeModifier = f0.a_2.c(composer, modifier)
            composer.a0()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.j0()
            }
            S.d_2.M(composer, setMeasurePolicy, badgeRowPolicy)
            S.d_2.M(composer, setLocals, badgeRowLocals)
            if (composer.O || composer.M() != badgeRowKeyHash) {
                m3.q_2.J(badgeRowKeyHash, composer, badgeRowKeyHash, setKeyHash)
            }
            S.d_2.M(composer, setModifier, badgeRowNodeModifier)
            composer.W(67294218)
            val badge = badgeCount
            // A null or non-positive badgeCount adds no count text; for example 0 hides it and 3
            // shows it.
            if (badge != null && badge > 0) {
                AppUtils.CountText(badge, color, composer, 0)
            }
            composer.q(false)
            composer.W(67299558)
            if (showBadgeProvider()) {
                AppUtils.ToggleButton(0, color, composer, badgeColor)
            }
            composer.q(false)
            composer.W(67305041)
            val badgeAction = onBadgeClick
            // A new CallbackWrapper around onBadgeClick is built when composer.g(badgeAction)
            // returns true or nothing has been stored yet. Otherwise the wrapper returned by
            // composer.M() is reused as the tap handler.
            val changedAction = composer.g(badgeAction)
            var rememberedClick = composer.M()
            if (changedAction || rememberedClick === empty) {
                rememberedClick = CallbackWrapper(16, badgeAction)
                composer.g0(rememberedClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onTap = rememberedClick as () -> Unit
            composer.q(false)
            AppUtils.ActionButton(0, color, composer, onTap)
            composer.q(true)
            composer.q(true)
        } else {
            // On the skip path composer.R() is the only call and no node above is emitted.
            composer.R()
        }
    }
}
