/*
 * Works as a resumable step machine: invoke builds a fresh copy through create and runs its
 * invokeSuspend. The first step writes the title and text states and then makes one suspending
 * call on tooltipState, and label records that this step has been taken.
 */
package app.race

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** Fills the tooltip title and text, then shows the tooltip. */
class PriorityTextCoroutine(
    @JvmField val tooltipState: P.E1_2,
    @JvmField val titleState: S.Z_2,
    @JvmField val textState: S.Z_2,
    completion: S8.e_2?,
    @JvmField val appContext: Context,
    @JvmField val flag: Boolean
) : U8.i(2, completion), b9.e_2 {
    /**
     * 0 before the first step and 1 once the suspending call has been made; any other value makes
     * invokeSuspend throw.
     */
    @JvmField var label = 0

    override fun create(o: Any?, completion: S8.e_2): S8.e_2 {
        return PriorityTextCoroutine(tooltipState, titleState, textState, completion, appContext, flag)
    }

    /**
     * Each call works on a new instance from create, so label always starts at 0 for that run.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o as CoroutineScope, o1 as S8.e_2) as PriorityTextCoroutine).invokeSuspend(N8.F_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = T8.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Resumed after the suspending call: no state is written again and the step only
            // finishes.
            w0.c_2.T(result)
        } else {
            w0.c_2.T(result)
            titleState.setValue("Priority on Speed")
            val context = appContext
            // The second argument is one of two string resources, chosen by flag.
            val text = com.mbridge.msdk.d.c_2.i(
                context.getString(2132017354),
                if (flag) context.getString(2132017892) else context.getString(2132017877)
            )
            textState.setValue(text)
            // Set before the call so that, if it suspends, the next resume takes the label 1
            // branch instead of writing the states again.
            label = 1
            val priority = x.g0_2.Default
            if (tooltipState.c(priority, this) === suspended) {
                return suspended
            }
        }
        return N8.F_2.a
    }
}
