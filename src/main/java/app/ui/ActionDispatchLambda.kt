/*
 * Turns a two-argument call into one of several actions, picked by the integer kind fixed at
 * construction. Kinds 2 to 10 cast the first argument to S.p_2 and pass it, with S.d_2.Q(1), to a
 * different target each. Every kind outside 0 to 10 takes the else branch and returns what
 * CompetitionViewModel.updateAmount gives for a PersonTeam and a Double. In the S.p_2 cases the
 * second argument is cast to Int and then dropped, so a non-Int there still makes the call throw.
 */
package app.ui

import app.coroutines.AppUtils
import app.data.PersonTeam
import app.viewmodel.CompetitionViewModel

class ActionDispatchLambda(val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Only the second argument is kept; the first is discarded.
     */
    constructor(ignored: Int, kind: Int): this(kind)

    /**
     * The view model is not stored: the instance gets kind 11, which reaches the else branch.
     */
    constructor(vm: CompetitionViewModel): this(11)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {

            2 -> {
                val composer = p1 as S.p_2
                (p2 as Int)
                AppUtils.PlaceholderContent(S.d_2.Q(1), composer)
                return kotlin.Unit
            }

            0 -> {
                val map = p1 as Map<*,*>
                val list = p2 as List<*>
                return kotlin.Unit
            }

            3 -> {
                val composer = p1 as S.p_2
                (p2 as Int)
                i9.C_2.a(S.d_2.Q(1), composer)
                return kotlin.Unit
            }


            1 -> {
                val amounts = p1 as Map<*,*>
                val indexes = p2 as List<*>
                return kotlin.Unit
            }

            4 -> {
                val composer = p1 as S.p_2
                (p2 as Int)
                i9.C_2.f(S.d_2.Q(1), composer)
                return kotlin.Unit
            }

            5 -> {
                val composer = p1 as S.p_2
                (p2 as Int)
                i9.C_2.U(S.d_2.Q(1), composer)
                return kotlin.Unit
            }

            6 -> {
                val composer = p1 as S.p_2
                (p2 as Int)
                i9.C_2.K(S.d_2.Q(1), composer)
                return kotlin.Unit
            }

            7 -> {
                val composer = p1 as S.p_2
                (p2 as Int)
                i9.C_2.L(S.d_2.Q(1), composer)
                return kotlin.Unit
            }

            8 -> {
                val composer = p1 as S.p_2
                (p2 as Int)
                i9.C_2.O(S.d_2.Q(1), composer)
                return kotlin.Unit
            }
            9 -> {
                val composer = p1 as S.p_2
                (p2 as Int)
                i9.C_2.e(S.d_2.Q(1), composer)
                return kotlin.Unit
            }
            10 -> {
                val composer = p1 as S.p_2
                (p2 as Int)
                i9.C_2.M(S.d_2.Q(1), composer)
                return kotlin.Unit
            }


            else -> {
                val team = p1 as PersonTeam
                val value = p2 as Double
                // p2 must be a non-null Double; a null or a boxed Int here fails the cast.
                return CompetitionViewModel.updateAmount(team, value)
            }
        }
    }
}
