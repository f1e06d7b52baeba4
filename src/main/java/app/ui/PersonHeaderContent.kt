/*
 * Lays out a person header as rows nested in a column. The rows are a box holding the avatar, an
 * optional count badge and the name; a row with optional count text and an action button; and a
 * bottom row holding ActionRow. There is no skip check, so every call emits all nodes, and changed
 * is used only to derive one NameText flag. badgeColor is the color for the badge, the count text
 * and the action button. Two values persist across calls through the composer: the tap handler and
 * the ActionRow default provider.
 */
package app.ui

import app.coroutines.AppUtils

/**
 * All inputs are fixed values or lambdas called during invoke. personName is supplied by the
 * caller at invoke time instead of coming from a field.
 */
class PersonHeaderContent(
    val avatarPainter: () -> Any?,
    val badgeCountProvider: () -> Int?,
    val badgeColor: Long,
    val badgeCount: Int?,
    val showBadgeProvider: () -> Boolean?,
    val onAvatarClick: () -> Unit,
    val nameStyle: () -> Any?,
    val titleProvider: () -> String?,
    val onTitleClick: () -> Unit,
    val subtitleProvider: () -> String?,
    val subtitleStyle: () -> Any?,
    val trailingProvider: () -> Any?,
    val onTrailingClick: () -> Unit,
) : (v.h_2, String, S.p_2, Int) -> Unit {
    override fun invoke(
        scope: v.h_2,
        personName: String,
        composer: S.p_2,
        changed: Int,
    ) {
        val modifier = f0.l_2.b
        // The outer column uses arrangement C.j_2.e, alignment f0.b_2.o and flag 6, while the rows
        // below use flag 48.
        val columnPolicy = C.w_2.a(C.j_2.e, f0.b_2.o, composer, 6)
        val columnKeyHash = composer.P
        val columnLocals = composer.n()
        val columnModifier = f0.a_2.c(composer, modifier)
        val constructor = E0.f_2.b
        composer.a0()
        if (composer.O) {
            composer.m(constructor)
        } else {
            composer.j0()
        }
        val setMeasurePolicy = E0.f_2.e
        S.d_2.M(composer, setMeasurePolicy, columnPolicy)
        val setLocals = E0.f_2.d
        S.d_2.M(composer, setLocals, columnLocals)
        val setKeyHash = E0.f_2.f
        // As in every node here, the key hash is written only when composer.O is true or
        // composer.M() differs from the hash read from composer.P before the node was opened.
        if (composer.O || composer.M() != columnKeyHash) {
            m3.q_2.J(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        val setModifier = E0.f_2.c
        S.d_2.M(composer, setModifier, columnModifier)

        // Top row
        val topRowModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
        val verticalAlignment = f0.b_2.m
        val rowArrangement = C.j_2.a
        val topRowPolicy = C.Q_2.a(rowArrangement, verticalAlignment, composer, 48)
        val topRowKeyHash = composer.P
        val topRowLocals = composer.n()
        val topRowNodeModifier = f0.a_2.c(composer, topRowModifier)
        composer.a0()
        if (composer.O) {
            composer.m(constructor)
        } else {
            composer.j0()
        }
        S.d_2.M(composer, setMeasurePolicy, topRowPolicy)
        S.d_2.M(composer, setLocals, topRowLocals)
        if (composer.O || composer.M() != topRowKeyHash) {
            m3.q_2.J(topRowKeyHash, composer, topRowKeyHash, setKeyHash)
        }
        S.d_2.M(composer, setModifier, topRowNodeModifier)

        // Box holding the name row
        val boxModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
        // The box policy comes from C.o_2.e with alignment f0.b_2.f and false, unlike the rows and
        // the column, which use C.Q_2.a and C.w_2.a.
        val boxPolicy = C.o_2.e(f0.b_2.f, false)
        val boxKeyHash = composer.P
        val boxLocals = composer.n()
        val boxNodeModifier = f0.a_2.c(composer, boxModifier)
        composer.a0()
        if (composer.O) {
            composer.m(constructor)
        } else {
            composer.j0()
        }
        S.d_2.M(composer, setMeasurePolicy, boxPolicy)
        S.d_2.M(composer, setLocals, boxLocals)
        if (composer.O || composer.M() != boxKeyHash) {
            m3.q_2.J(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        S.d_2.M(composer, setModifier, boxNodeModifier)

        // Avatar, badge and name
        val nameRowModifier = androidx.compose.foundation.layout.a_2.h(
            androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
            2f,
        )
        val nameRowPolicy = C.Q_2.a(rowArrangement, verticalAlignment, composer, 48)
        val nameRowKeyHash = composer.P
        val nameRowLocals = composer.n()
        val nameRowNodeModifier = f0.a_2.c(composer, nameRowModifier)
        composer.a0()
        if (composer.O) {
            composer.m(constructor)
        } else {
            composer.j0()
        }
        S.d_2.M(composer, setMeasurePolicy, nameRowPolicy)
        S.d_2.M(composer, setLocals, nameRowLocals)
        if (composer.O || composer.M() != nameRowKeyHash) {
            m3.q_2.J(nameRowKeyHash, composer, nameRowKeyHash, setKeyHash)
        }
        S.d_2.M(composer, setModifier, nameRowNodeModifier)
        AppUtils.Avatar(avatarPainter, composer, 0)
        // A null from badgeCountProvider skips CountBadge, but the composer.W and
        // composer.q(false) pair around it is still issued.
        val number = badgeCountProvider()
        composer.W(67111405)
        val color = badgeColor
        if (number != null) {
            AppUtils.CountBadge(number, color, composer, 0)
        }
        composer.q(false)
        // The flag is ((changed shr 3) and 14) or 48, because shr, and and or share one precedence
        // and group left to right. Example: changed 48 gives 48 shr 3 = 6, then 6 and 14 = 6, then
        // 6 or 48 = 54.
        AppUtils.NameText(
            personName,
            true,
            null,
            composer,
            changed shr 3 and 14 or 48,
            4,
        )
        composer.q(true)

        // Count and action button
        val endPadding = 4f
        val actionRowModifier = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
            0.0f,
            0.0f,
            endPadding,
            0.0f,
            11,
        )
        val actionRowPolicy = C.Q_2.a(C.j_2.b, verticalAlignment, composer, 54)
        val actionRowKeyHash = composer.P
        val actionRowLocals = composer.n()
        val actionRowNodeModifier = f0.a_2.c(composer, actionRowModifier)
        composer.a0()
        if (composer.O) {
            composer.m(constructor)
        } else {
            composer.j0()
        }
        S.d_2.M(composer, setMeasurePolicy, actionRowPolicy)
        S.d_2.M(composer, setLocals, actionRowLocals)
        if (composer.O || composer.M() != actionRowKeyHash) {
            m3.q_2.J(actionRowKeyHash, composer, actionRowKeyHash, setKeyHash)
        }
        S.d_2.M(composer, setModifier, actionRowNodeModifier)
        composer.W(67128554)
        // CountText is added only for a positive badgeCount, so null and 0 both hide it, even when
        // CountBadge above was shown from badgeCountProvider.
        val count = badgeCount
        if (count != null && count > 0) {
            AppUtils.CountText(count, color, composer, 0)
        }
        composer.q(false)
        composer.W(67134193)
        // The tap handler is built from showBadgeProvider. A new CallbackWrapper(15, ...) replaces
        // the stored one when composer.g(clickAction) returns true or when composer.M() returns
        // the S.l_2.a sentinel.
        val clickAction = showBadgeProvider
        val changedAction = composer.g(clickAction)
        var rememberedClick = composer.M()
        val empty = S.l_2.a
        if (changedAction || rememberedClick === empty) {
            rememberedClick = CallbackWrapper(15, clickAction)
            composer.g0(rememberedClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onTap = rememberedClick as () -> Unit
        composer.q(false)
        AppUtils.ActionButton(
            0,
            color,
            composer,
            onTap,
        )
        N.y_2.w(
            composer,
            true,
            true,
            true,
        )

        // Bottom action row
        val bottomRowModifier = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
            0.0f,
            0.0f,
            endPadding,
            0.0f,
            11,
        )
        val bottomRowPolicy = C.Q_2.a(rowArrangement, verticalAlignment, composer, 48)
        val bottomRowKeyHash = composer.P
        val bottomRowLocals = composer.n()
        val bottomRowNodeModifier = f0.a_2.c(composer, bottomRowModifier)
        composer.a0()
        if (composer.O) {
            composer.m(constructor)
        } else {
            composer.j0()
        }
        S.d_2.M(composer, setMeasurePolicy, bottomRowPolicy)
        S.d_2.M(composer, setLocals, bottomRowLocals)
        if (composer.O || composer.M() != bottomRowKeyHash) {
            m3.q_2.J(bottomRowKeyHash, composer, bottomRowKeyHash, setKeyHash)
        }
        S.d_2.M(composer, setModifier, bottomRowNodeModifier)
        // IndexedLambda(0) is created once, when composer.M() returns the sentinel, and is then
        // reused as ActionRow's fifth argument.
        composer.W(-528613172)
        var rememberedProvider = composer.M()
        if (rememberedProvider === empty) {
            rememberedProvider = IndexedLambda(0)
            composer.g0(rememberedProvider)
        }
        @Suppress("UNCHECKED_CAST")
        val defaultProvider = rememberedProvider as () -> Any?
        composer.q(false)
        // ActionRow gets fixed true, true, false and null in the positions where
        // ConstrainedPersonContent passes showIcon, showBadge, isCompact and contentStyle.
        AppUtils.ActionRow(
            onAvatarClick,
            nameStyle,
            titleProvider,
            onTitleClick,
            defaultProvider,
            subtitleProvider,
            subtitleStyle,
            trailingProvider,
            onTrailingClick,
            true,
            true,
            false,
            null,
            composer,
            805330944,
            6,
            6144,
        )
        composer.q(true)
        composer.q(true)
    }
}
