/*
 * Has the same step-machine shape as the other coroutines: invoke builds a copy through create
 * with the given completion. invokeSuspend then reads the target index once, sets label to 1 and
 * makes one suspending call with listState and that index.
 */
package app.race

import kotlinx.coroutines.CoroutineScope

/** Moves the list to the index held in [targetIndex]. */
class TabSelectCoroutine(
    @JvmField val listState: D.C_2,
    @JvmField val targetIndex: kotlin.jvm.internal.I_2,
    completion: S8.e_2?
) : U8.i(2, completion), b9.e_2 {
    @JvmField var label = 0

    override fun create(o: Any?, completion: S8.e_2): S8.e_2 {
        return TabSelectCoroutine(listState, targetIndex, completion)
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o as CoroutineScope, o1 as S8.e_2) as TabSelectCoroutine).invokeSuspend(N8.F_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = T8.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                // Reached only when label holds a value other than 0 or 1.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            w0.c_2.T(result)
        } else {
            w0.c_2.T(result)
            // Read only in the first step, so a later change to targetIndex.b is not seen by this
            // run.
            val index = targetIndex.b
            label = 1
            if (D.C_2.i(listState, index, this) === suspended) {
                return suspended
            }
        }
        return N8.F_2.a
    }
}
