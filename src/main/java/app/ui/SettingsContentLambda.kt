/*
 * Builds one node whose content is AppUtils.TeamRow followed by at most one of PriceRow or
 * AmountRow, chosen by hasPrice and showDetails. The fields are passed through unchanged, except
 * isIdle, which is derived from three flags.
 */
package app.ui

import app.coroutines.AppUtils
import app.data.PersonTeam

class SettingsContentLambda(
    val layoutState: x.z0_2,
    val item: PersonTeam,
    val enabled: Boolean,
    val expanded: Boolean,
    val count: Int,
    val highlighted: Boolean,
    val onClick: (Any?) -> Any?,
    val showDetails: Boolean,
    val dismissed: Boolean,
    val hasPrice: Boolean,
    val price: Double?,
    val onPriceChange: Function2<Any?, Any?, Any?>,
    val amount: Double,
    val amountContent: Function2<Any?, Any?, Any?>
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as S.p_2
        // Only the low two bits of the flags are checked here: 2 with composer.D() true runs only
        // composer.R(), while 3 or 0 draws.
        if ((((p2 as Number).toInt()) and 3) == 2 && composer.D()) composer.R() else {
            val modifier = androidx.compose.foundation.layout.c_2.e(f0.l_2.b, 1.0F)
            val rowMeasurePolicy = C.w_2.a(C.j_2.c, f0.b_2.o, composer, 0)
            val endRestartGroup = composer.P
            val compositionLocalMap = composer.n()
            val modifierApplyLocals = f0.a_2.c(composer, modifier)
            val constructor = E0.f_2.b
            composer.a0()
            if (composer.O) composer.m(constructor) else composer.j0()
            S.d_2.M(composer, E0.f_2.e, rowMeasurePolicy)
            S.d_2.M(composer, E0.f_2.d, compositionLocalMap)
            val keyHashSetter = E0.f_2.f
            if (composer.O || composer.M() != endRestartGroup) m3.q_2.J(endRestartGroup, composer, endRestartGroup, keyHashSetter)
            S.d_2.M(composer, E0.f_2.c, modifierApplyLocals)
            // isIdle is true only when enabled, showDetails and dismissed are all false; for
            // example, enabled false, showDetails false and dismissed true gives false.
            val isIdle = !enabled && !showDetails && !dismissed
            val layoutState = layoutState
            val item = item
            val enabled = enabled
            val expanded = expanded
            val count = count
            val highlighted = highlighted
            val onClick = onClick
            AppUtils.TeamRow(layoutState, item, enabled, expanded, count, highlighted, onClick, isIdle, composer, 0)
            // hasPrice wins over showDetails, so with both true only PriceRow is drawn. With
            // neither set, W and q(false) still run under a third key, so every branch makes the
            // same pair of calls.
            if (hasPrice) {
                composer.W(-431847601)
                AppUtils.PriceRow(item, price, onPriceChange, composer, 0)
                composer.q(false)
            } else if (showDetails) {
                composer.W(-431716626)
                AppUtils.AmountRow(item, amount, amountContent, composer, 0)
                composer.q(false)
            } else {
                composer.W(-431612838)
                composer.q(false)
            }
            composer.q(true)
        }
        return Unit
    }
}
