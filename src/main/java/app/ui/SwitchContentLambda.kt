/*
 * Draws one of four layouts picked by caseIndex, each reading the zero-argument content function
 * in its own way. Case 0 passes content's result and a once-built CompositionLambda(9) to
 * K9.b_2.a. Cases 1 and 2 pass content itself to AdaptiveContent, with a flag for scope.a() above
 * 200. Case 3 shows a title and, under size and density checks, the number from content. Any other
 * case filters RacePart values from content and draws those not directly followed by a START part.
 * Every branch first checks the flag word and may run only composer.R().
 */
package app.ui

import app.coroutines.AppUtils
import app.model.RacePart
import app.lambdas.CompositionLambda
import app.model.PartType

/**
 * content must return what its branch expects: any value for case 0, a Number for case 3 and an
 * Iterable of RacePart for the last branch, or the casts throw.
 */
class SwitchContentLambda(val caseIndex: Int, val content: Function0<Any?>) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val scope = p1 as C.z_2
                val composer = p2 as S.p_2
                val intValue = (p3 as Number).toInt()
                // Flags 16 with composer.D() true run only composer.R(); flags 17, or D()
                // returning false, build the node.
                if ((intValue and 0x11) == 16 && composer.D()) composer.R() else {
                    val modifier = androidx.compose.foundation.layout.a_2.j(f0.l_2.b, 8f, 0.0F, 2)
                    val columnMeasurePolicy = C.Q_2.a(C.j_2.a, f0.b_2.l, composer, 0)
                    val endRestartGroup = composer.P
                    val compositionLocalMap = composer.n()
                    val modifierApplyLocals = f0.a_2.c(composer, modifier)
                    val constructor = E0.f_2.b
                    composer.a0()
                    if (composer.O) composer.m(constructor) else composer.j0()
                    S.d_2.M(composer, E0.f_2.e, columnMeasurePolicy)
                    S.d_2.M(composer, E0.f_2.d, compositionLocalMap)
                    val keyHashSetter = E0.f_2.f
                    if (composer.O || composer.M() != endRestartGroup) m3.q_2.J(endRestartGroup, composer, endRestartGroup, keyHashSetter)
                    S.d_2.M(composer, E0.f_2.c, modifierApplyLocals)
                    // content is called once here, and its result, not the function, goes to
                    // K9.b_2.a.
                    val content = content()
                    composer.W(316758512)
                    var compositionLambda9 = composer.M()
                    // CompositionLambda(9) is built and stored with g0 only when M() returns
                    // S.l_2.a; later calls reuse the stored instance.
                    if (compositionLambda9 == S.l_2.a) {
                        compositionLambda9 = CompositionLambda(9)
                        composer.g0(compositionLambda9)
                    }
                    val callback = compositionLambda9 as (Any?) -> Any?
                    composer.q(false)
                    K9.b_2.a(content, null, callback, null, "", null, CardContentLambda.instance, composer, 1597824)
                    composer.q(true)
                }
            }

            1 -> {
                val scope = p1 as C.v_2
                val composer = p2 as S.p_2
                val intValue = (p3 as Number).toInt()
                // Unless a bit of 6 is already set, the flags gain 4 when composer.g(scope) is
                // true and 2 otherwise; bits 0x13 are then tested against 18. Flags 16 with g
                // false become 18 and may skip, flags 0 become 2 and draw, and flags 20 stay 20,
                // giving 16, and draw. The test on scope.a() is strict, so exactly 200 takes the
                // false branch.
                if (((if ((intValue and 6) == 0) intValue or (if (composer.g(scope)) 4 else 2) else intValue) and 0x13) == 18 && composer.D()) composer.R() else if (scope.a().compareTo(200f) > 0) {
                    composer.W(1353918044)
                    AppUtils.AdaptiveContent(6, composer, content, true)
                    composer.q(false)
                } else {
                    composer.W(1354002395)
                    AppUtils.AdaptiveContent(6, composer, content, false)
                    composer.q(false)
                }
            }

            2 -> {
                val scope = p1 as C.v_2
                val composer = p2 as S.p_2
                val intValue = (p3 as Number).toInt()
                // The logic matches case 1; only the W keys differ, so each case keeps its own
                // pair of keys.
                if (((if ((intValue and 6) == 0) intValue or (if (composer.g(scope)) 4 else 2) else intValue) and 0x13) == 18 && composer.D()) composer.R() else if (scope.a().compareTo(200f) > 0) {
                    composer.W(1688848163)
                    AppUtils.AdaptiveContent(6, composer, content, true)
                    composer.q(false)
                } else {
                    composer.W(1688924578)
                    AppUtils.AdaptiveContent(6, composer, content, false)
                    composer.q(false)
                }
            }

            3 -> {
                val scope = p1 as C.v_2
                val composer = p2 as S.p_2
                val intValue = (p3 as Number).toInt()
                if (((if ((intValue and 6) == 0) intValue or (if (composer.g(scope)) 4 else 2) else intValue) and 0x13) == 18 && composer.D()) composer.R() else {
                    // The value from composer.l must be a DensityInfo; its density scales the
                    // third size check.
                    val density = (composer.l(AppUtils_Defaults.localDensity) as DensityInfo).density
                    // All three checks must pass or this case draws nothing. With density 2 the
                    // limit is 50, so b 400 and a 350 pass; density 20 raises the limit to 500,
                    // and b 400 fails.
                    if (scope.b().compareTo(340f) > 0 && scope.a().compareTo(300f) > 0 && scope.b().compareTo(density * 25) > 0) {
                        val modifier = androidx.compose.foundation.layout.c_2.e(f0.l_2.b, 1.0F)
                        val modifierH = androidx.compose.foundation.layout.a_2.h(modifier, 8f)
                        val boxMeasurePolicy = C.o_2.e(f0.b_2.b, false)
                        val endRestartGroup = composer.P
                        val compositionLocalMap = composer.n()
                        val modifierApplyLocals = f0.a_2.c(composer, modifierH)
                        val constructor = E0.f_2.b
                        composer.a0()
                        if (composer.O) composer.m(constructor) else composer.j0()
                        S.d_2.M(composer, E0.f_2.e, boxMeasurePolicy)
                        S.d_2.M(composer, E0.f_2.d, compositionLocalMap)
                        val keyHashSetter = E0.f_2.f
                        if (composer.O || composer.M() != endRestartGroup) m3.q_2.J(endRestartGroup, composer, endRestartGroup, keyHashSetter)
                        S.d_2.M(composer, E0.f_2.c, modifierApplyLocals)
                        val title = w5.u0_2.O(2132018072, composer)
                        // titleWeight is reused for the number below, so both texts share it.
                        val titleWeight = S0.l_2.g
                        P.v1_2.b(
                            title,
                            androidx.compose.foundation.layout.a_2.l(f0.l_2.b, 0.0F, 0.0F, 40f, 0.0F, 11),
                            0L, 0L, titleWeight, 0L, null, 0L, 0, false, 0, 0, null, composer, 196656, 0, 131036
                        )
                        // The check calls content() on its own and the text calls it again.
                        // Because toInt truncates, 69.9 passes and is shown as 69, while 70 shows
                        // nothing.
                        composer.W(-114139708)
                        // The value is only shown while it is below 70
                        if ((content() as Number).toInt() < 70) {
                            val modifierH2 = androidx.compose.foundation.layout.a_2.h(
                                androidx.compose.foundation.layout.c_2.e(f0.l_2.b, 1.0F),
                                8f
                            )
                            val columnMeasurePolicy = C.Q_2.a(C.j_2.b, f0.b_2.l, composer, 6)
                            val endRestartGroup2 = composer.P
                            val compositionLocalMap2 = composer.n()
                            val modifierApplyLocals2 = f0.a_2.c(composer, modifierH2)
                            composer.a0()
                            // The inner node reuses constructor and keyHashSetter from the outer
                            // setup but reads its own P and n().
                            if (composer.O) composer.m(constructor) else composer.j0()
                            S.d_2.M(composer, E0.f_2.e, columnMeasurePolicy)
                            S.d_2.M(composer, E0.f_2.d, compositionLocalMap2)
                            if (composer.O || composer.M() != endRestartGroup2) m3.q_2.J(endRestartGroup2, composer, endRestartGroup2, keyHashSetter)
                            S.d_2.M(composer, E0.f_2.c, modifierApplyLocals2)
                            P.v1_2.b(
                                (content() as Number).toInt().toString(),
                                null,
                                0L,
                                com.bumptech.glide.d_2.X(24.0F, 4294967296L),
                                titleWeight,
                                0L,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                196608,
                                0,
                                131030,
                            )
                            // The closing calls run inner first: q(true) for the inner node, then
                            // q(false) for W(-114139708), then q(true) for the outer node.
                            composer.q(true)
                        }
                        composer.q(false)
                        composer.q(true)
                    }
                }
            }

            else -> {
                val scope = p1 as C.z_2
                val composer = p2 as S.p_2
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16 && composer.D()) composer.R() else {
                    val modifier = a.a_2.V0(
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.a_2.h(
                                f0.l_2.b,
                                8f
                            ), 1.0F
                        ), a.a_2.q0(composer)
                    )
                    val rowMeasurePolicy = C.w_2.a(C.j_2.g(2f), f0.b_2.o, composer, 6)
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
                    composer.W(-1627453732)
                    // Any part whose type is not one of these five is kept by the filter below,
                    // START parts included.
                    val listInvoke = arrayOf(PartType.LOOP1, PartType.LOOP2, PartType.LOOP3, PartType.LOOP4, PartType.LOOP5)
                    val contentInvoke = content() as Iterable<*>
                    val arrayList = ArrayList<Any?>()
                    // Loop parts are listed only when they are key points
                    for (next in contentInvoke) {
                        // A LOOP2 part with keyPoint false is dropped, the same part with keyPoint
                        // true is kept, and a START part is kept whatever its keyPoint.
                        val part = next as RacePart
                        if (part.racePartType in listInvoke && !part.keyPoint
                        ) continue else arrayList.add(next)
                    }
                    // Each kept part calls content() again and scans the whole unfiltered
                    // sequence, so the work grows with the number of kept parts times the number
                    // of all parts.
                    for (part in arrayList as ArrayList<RacePart>) {
                        // Looks for the START part that directly follows this part
                        val iterator = (content() as Iterable<*>).iterator()
                        var startPart: Any? = null
                        while (true) {
                            if (!iterator.hasNext()) {
                                // Resetting to null when the scan ends matters: otherwise
                                // startPart would keep the last element read, and a part with no
                                // following START would be skipped.
                                startPart = null;break
                            }
                            startPart = iterator.next()
                            val rp = startPart as RacePart
                            if (rp.racePartType != PartType.START) continue
                            // Only a START whose orderNum is exactly one more ends the search. For
                            // a part with orderNum 3, a START with 4 hides the part, while a START
                            // with 5 is passed over and the part is drawn.
                            if (rp.orderNum == part.orderNum + 1) break
                        }
                        startPart = startPart as RacePart?
                        composer.W(-1627447368)
                        // The W call above and the q(false) below run for every kept part, drawn
                        // or not, so their calls pair up on each pass.
                        if (startPart == null) {
                            AppUtils.RacePartItem(part, composer, 0)
                            P.t0_2.e(null, 1f, m0.u_2.e, composer, 432, 1)
                        }
                        composer.q(false)
                    }
                    // These close the W(-1627453732) call and then the node begun with a0.
                    composer.q(false)
                    composer.q(true)
                }
            }
        }
        return Unit
    }
}
