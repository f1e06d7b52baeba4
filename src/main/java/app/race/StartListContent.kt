/*
 * Acts as a Compose body whose work is fixed by variant, and the meaning of payload, primary and
 * secondary depends on it. Variants 0 and 1 read payload as an N8.k_2 pair and primary and
 * secondary as the callbacks wrapped for the team row and the member rows. Variant 2 reads payload
 * as a String, primary as the selected index state and secondary as a state holding a list.
 * Variant 1 builds a bordered container whose content is a new StartListContent with variant 0 and
 * the same values, so the card body always comes from the variant 0 branch.
 */
package app.race

import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import components.CallbackAction
import app.data.RunningPersonTeam
import java.io.Serializable
import model.Team
import theme.AppColors
import util.ComposeHelpers
import widgets.Details

/**
 * Start list content. [variant] 0 draws the body of a team card, 1 draws the team card
 * and 2 draws a tab label.
 */
class StartListContent(
    @JvmField val index: Int,
    @JvmField val variant: Int,
    @JvmField val payload: Serializable?,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?
) : b9.f_2 {

    /**
     * Returns N8.F_2.a for every variant; the composer comes from o1 and the change flags from o2.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val unit = N8.F_2.a
        val baseModifier = f0.l_2.b
        when (variant) {
            0 -> {
                val composer = o1 as S.p_2
                val changed = (o2 as Number).toInt()
                // Masking with 0x11 keeps bits 0 and 4, so the result is 16 only when bit 4 is set
                // and bit 0 is clear (0x10 or 0x12, for example). If composer.D() is then also
                // true, only composer.R() runs and nothing is emitted.
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.R()
                } else {
                    val entry = payload as N8.k_2
                    val team = entry.b as Team
                    // Place is one-based: index 0 shows "1" and index 4 shows "5".
                    val details = O8.F_2.g0(
                        N8.k_2("Place", (index + 1).toString()),
                        N8.k_2("Name", team.name),
                        N8.k_2("Country", team.country)
                    )
                    composer.W(-282465824)
                    val onTeamClick = primary as b9.c_2
                    // Uses or rather than ||, so composer.g and composer.i are both called every
                    // time.
                    val invalid = composer.g(onTeamClick) or composer.i(entry)
                    var remembered = composer.M()
                    val empty: S.T_2 = S.l_2.a
                    // A new CallbackAction with tag 14 and the whole entry is made only when
                    // invalid is true or the slot still holds the S.l_2.a sentinel; otherwise the
                    // earlier instance is reused.
                    if (invalid || remembered === empty) {
                        remembered = CallbackAction(onTeamClick, 14, entry)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as b9.a_2
                    composer.q(false)
                    val modifier = androidx.compose.foundation.a_2.d(baseModifier, false, null, onClick, 7)
                    val arrangement = C.j_2.a
                    val alignment = f0.b_2.l
                    val measurePolicy = C.Q_2.a(arrangement, alignment, composer, 0)
                    val hash = composer.P
                    val locals = composer.n()
                    val materialized = f0.a_2.c(composer, modifier)
                    val factory = E0.f_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    S.d_2.M(composer, E0.f_2.e, measurePolicy)
                    S.d_2.M(composer, E0.f_2.d, locals)
                    val setHash = E0.f_2.f
                    // setCompositeKeyHash runs when composer.O is true or the value read back
                    // differs from hash, and is skipped otherwise.
                    if (composer.O || composer.M() != hash) {
                        ComposeHelpers.setCompositeKeyHash(hash, composer, hash, setHash)
                    }
                    S.d_2.M(composer, E0.f_2.c, materialized)
                    Details.KeyValueRows(details, composer, 0)
                    composer.q(true)
                    // One clickable row per team member
                    for (member in entry.c as Iterable<RunningPersonTeam>) {
                        // Runs once for each element of entry.c, cast to
                        // Iterable<RunningPersonTeam>; when it has no elements, only the details
                        // block is emitted.
                        val padded = androidx.compose.foundation.layout.a_2.j(baseModifier, 16f, 0.0f, 2)
                        composer.W(460468298)
                        val onMemberClick = secondary as b9.c_2
                        val memberInvalid = composer.g(onMemberClick) or composer.i(member)
                        var memberRemembered = composer.M()
                        // Uses the same reuse rule as the team click: MemberClickAction with this
                        // member and tag 0 is rebuilt only when memberInvalid is true or the slot
                        // holds the sentinel.
                        if (memberInvalid || memberRemembered === empty) {
                            memberRemembered = MemberClickAction(onMemberClick, member, 0)
                            composer.g0(memberRemembered)
                        }
                        val onMemberRowClick = memberRemembered as b9.a_2
                        composer.q(false)
                        val rowModifier = androidx.compose.foundation.a_2.d(padded, false, null, onMemberRowClick, 7)
                        val rowMeasurePolicy = C.Q_2.a(C.j_2.a, alignment, composer, 0)
                        val rowHash = composer.P
                        val rowLocals = composer.n()
                        val rowMaterialized = f0.a_2.c(composer, rowModifier)
                        val rowFactory = E0.f_2.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(rowFactory)
                        } else {
                            composer.j0()
                        }
                        S.d_2.M(composer, E0.f_2.e, rowMeasurePolicy)
                        S.d_2.M(composer, E0.f_2.d, rowLocals)
                        val rowSetHash = E0.f_2.f
                        if (composer.O || composer.M() != rowHash) {
                            ComposeHelpers.setCompositeKeyHash(rowHash, composer, rowHash, rowSetHash)
                        }
                        S.d_2.M(composer, E0.f_2.c, rowMaterialized)
                        // Only the person's name, reached through member.runner.person, is drawn
                        // in the row, with bold passed as the fifth argument.
                        val person = member.runner.person
                        val bold = S0.l_2.g
                        P.v1_2.b(person.name, null, 0L, 0L, bold, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038)
                        composer.q(true)
                    }
                }
            }
            1 -> {
                val composer = o1 as S.p_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.R()
                } else {
                    // The modifiers are applied from the inside out: a_2.h with 4f on
                    // baseModifier, then c_2.e with 1.0f, then a_2.h with 8f.
                    val modifier = androidx.compose.foundation.layout.a_2.h(
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.a_2.h(baseModifier, 4f), 1.0f
                        ), 8f
                    )
                    val colorSchemeLocal = P.E_2.a
                    // The border and the colors all read the composition local P.E_2.a cast to
                    // P.C_2: field A for the border, fields c and d for the colors.
                    val border = K9.b_2.c(2, (composer.l(colorSchemeLocal) as P.C_2).A)
                    val colors = P.t0_2.j(
                        (composer.l(colorSchemeLocal) as P.C_2).c,
                        (composer.l(colorSchemeLocal) as P.C_2).d,
                        composer,
                        12
                    )
                    val entry = payload as N8.k_2
                    val onTeamClick = primary as b9.c_2
                    val onMemberClick = secondary as b9.c_2
                    // The content lambda, under a fixed key, passes index, entry and both
                    // callbacks unchanged to variant 0.
                    P.t0_2.c(
                        modifier, null, colors, null, border,
                        a0.i.b(1984706558, StartListContent(index, 0, entry, onTeamClick, onMemberClick), composer),
                        composer, 196614, 10
                    )
                }
            }
            else -> {
                val composer = o1 as S.p_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.R()
                } else {
                    val bold = S0.l_2.g
                    val modifier = androidx.compose.foundation.layout.a_2.h(baseModifier, 4f)
                    composer.W(1885284160)
                    // Selected tab, then tabs listed in the state, then the rest
                    val color: Long = if (index == (primary as ParcelableSnapshotMutableIntState).i()) {
                        AppColors.selected
                    } else if (((secondary as S.Z_2).getValue() as List<*>).contains(index)) {
                        (composer.l(P.E_2.a) as P.C_2).b
                    } else {
                        AppColors.normal
                    }
                    composer.q(false)
                    // payload must be a String in this variant, or the cast fails.
                    P.v1_2.b(payload as String, modifier, color, 0L, bold, 0L, null, 0L, 0, false, 0, 0, null, composer, 196656, 0, 131032)
                }
            }
        }
        return unit
    }
}
