/*
 * Draws one of two layouts, picked by variant, from a scope, an S.p_2 and an integer flag word.
 * Both variants run the same setup on the S.p_2: read P and n(), call a0, call m or j0 depending
 * on O, then store three values through S.d_2.M, with m3.q_2.J in between when needed. Variant 0
 * then draws five AppUtils.RatingSegment entries unpacked from value. The other variant shows
 * value as text and hands a shared holder's b field, with the result of P.A1_2.b, to two callbacks
 * passed to P.A1_2.a.
 */
package app.ui

import app.coroutines.AppUtils
import app.ui.ConvertingCallback

/**
 * Variant 0 throws on a null value through the !! operator, while the other variant shows a null
 * value as the text null.
 */
class RatingContentLambda(val value: Int?, val variant: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = p1 as C.z_2
                val composer = p2 as S.p_2
                val intValue = (p3 as Number).toInt()
                // When bits 0x11 of the flags equal 16 and composer.D() returns true, only
                // composer.R() runs: flags 16 give 16 and skip drawing if D() agrees, while flags
                // 17 give 17 and always draw.
                if ((intValue and 0x11) == 16 && composer.D()) composer.R() else {
                    val modifierH = androidx.compose.foundation.layout.a_2.h(f0.l_2.b, 2f)
                    val columnMeasurePolicy = C.Q_2.a(C.j_2.b, f0.b_2.m, composer, 54)
                    val endRestartGroup = composer.P
                    val compositionLocalMap = composer.n()
                    val modifierApplyLocals = f0.a_2.c(composer, modifierH)
                    val constructor = E0.f_2.b
                    composer.a0()
                    if (composer.O) composer.m(constructor) else composer.j0()
                    S.d_2.M(composer, E0.f_2.e, columnMeasurePolicy)
                    S.d_2.M(composer, E0.f_2.d, compositionLocalMap)
                    val keyHashSetter = E0.f_2.f
                    // m3.q_2.J runs when O is set or when M() no longer returns the P read before
                    // a0; in both variants it sits between the d store and the c store.
                    if (composer.O || composer.M() != endRestartGroup) m3.q_2.J(
                        endRestartGroup,
                        composer,
                        endRestartGroup,
                        keyHashSetter
                    )
                    S.d_2.M(composer, E0.f_2.c, modifierApplyLocals)
                    // Worked example for the loop below: value 9 gives 1 for slot 0, 2 for slot 1
                    // and 0 for slots 2 to 4; bits above the tenth are ignored, so 1024 draws five
                    // zero segments. This W call is followed by q(false) and then q(true) after
                    // the loop.
                    composer.W(1609833658)
                    // Each of the five segments takes two bits of the value
                    for (slot in 0..4) AppUtils.RatingSegment((value!! shr (
                        slot * 2
                    )) and 3, 0, composer)
                    composer.q(false)
                    composer.q(true)
                }
            }

            else -> {
                val scope = p1 as C.s_2
                val composer = p2 as S.p_2
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16 && composer.D()) composer.R() else {
                    val modifier = androidx.compose.foundation.layout.c_2.e(f0.l_2.b, 1.0F)
                    val modifierL = androidx.compose.foundation.layout.a_2.l(modifier, 0.0F, 2f, 8f, 2f, 1)
                    val columnMeasurePolicy = C.Q_2.a(C.j_2.b, f0.b_2.m, composer, 54)
                    val endRestartGroup = composer.P
                    val compositionLocalMap = composer.n()
                    val modifierApplyLocals = f0.a_2.c(composer, modifierL)
                    val constructor = E0.f_2.b
                    composer.a0()
                    if (composer.O) composer.m(constructor) else composer.j0()
                    S.d_2.M(composer, E0.f_2.e, columnMeasurePolicy)
                    S.d_2.M(composer, E0.f_2.d, compositionLocalMap)
                    val keyHashSetter = E0.f_2.f
                    if (composer.O || composer.M() != endRestartGroup) m3.q_2.J(
                        endRestartGroup,
                        composer,
                        endRestartGroup,
                        keyHashSetter
                    )
                    S.d_2.M(composer, E0.f_2.c, modifierApplyLocals)
                    P.v1_2.b(
                        value.toString(),
                        androidx.compose.foundation.layout.a_2.j(f0.l_2.b, 2f, 0.0F, 2),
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
                        48,
                        0,
                        131068,
                    )
                    // The same P.A1_2.b result goes to ConvertingCallback, ActionButtonsLambda and
                    // P.A1_2.a, so all three receive one reference.
                    val textMeasureSize = P.A1_2.b(composer)
                    var scopeHolder : S.w_2
                    var compositionLambda9 = composer.M()
                    // A new S.w_2 wrapping S.I_2.g(composer) is built and passed to composer.g0
                    // only when M() returns S.l_2.a; any other value is cast to S.w_2 and reused,
                    // so repeated calls keep the same b field.
                    if (compositionLambda9 == S.l_2.a) {
                        val scope2 = S.I_2.g(composer)
                        scopeHolder = S.w_2(scope2)
                        composer.g0(scopeHolder)
                        compositionLambda9 = scopeHolder
                    } else scopeHolder = compositionLambda9 as S.w_2
                    val coroutineScope = scopeHolder.b
                    P.A1_2.a(
                        P.x1_2.a(composer),
                        a0.i.b(
                            1021932525,
                            ConvertingCallback(5, coroutineScope, textMeasureSize),
                            composer
                        ),
                        textMeasureSize,
                        null,
                        false,
                        false,
                        a0.i.b(
                            -2073403437,
                            ActionButtonsLambda(coroutineScope, textMeasureSize, 5),
                            composer
                        ),
                        composer,
                        1572912
                    )
                    // This variant makes no W call, so q(true) is its only closing call.
                    composer.q(true)
                }
            }
        }

        return Unit
    }
}
