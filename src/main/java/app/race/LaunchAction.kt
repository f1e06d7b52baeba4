/*
 * Keeps the scope, context, flag and three state objects given at construction and, each time
 * invoke runs, starts a new coroutine on scope with those same values. Which constructor was used
 * sets variant, and variant decides which coroutine class is built.
 */
package app.race

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches the coroutine that fills and shows the tooltip; [variant] picks which one. */
class LaunchAction : b9.a_2 {
    @JvmField val variant: Int
    @JvmField val scope: CoroutineScope
    @JvmField val context: Context
    @JvmField val flag: Boolean
    @JvmField val tooltipState: P.E1_2
    @JvmField val titleState: S.Z_2
    @JvmField val textState: S.Z_2

    /**
     * With context before flag this constructor is chosen and sets variant 0. The two parameter
     * lists differ only in that order, so the argument positions alone pick the branch.
     */
    constructor(
        scope: CoroutineScope,
        context: Context,
        flag: Boolean,
        tooltipState: P.E1_2,
        titleState: S.Z_2,
        textState: S.Z_2
    ) {
        variant = 0
        this.scope = scope
        this.context = context
        this.flag = flag
        this.tooltipState = tooltipState
        this.titleState = titleState
        this.textState = textState
    }

    constructor(
        scope: CoroutineScope,
        flag: Boolean,
        context: Context,
        tooltipState: P.E1_2,
        titleState: S.Z_2,
        textState: S.Z_2
    ) {
        variant = 1
        this.scope = scope
        this.flag = flag
        this.context = context
        this.tooltipState = tooltipState
        this.titleState = titleState
        this.textState = textState
    }

    /**
     * Returns N8.F_2.a at once in both branches, without waiting for the launched coroutine; any
     * variant other than 0 takes the second branch.
     */
    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                // The coroutine is built with a null completion and handed to scope.launch as the
                // block to run.
                val job = PriorityTextCoroutine(tooltipState, titleState, textState, null, context, flag)
                scope.launch(block = job as suspend CoroutineScope.() -> Unit)
                return N8.F_2.a
            }
            else -> {
                val job = PriorityLabelCoroutine(tooltipState, titleState, textState, null, context, flag)
                scope.launch(block = job as suspend CoroutineScope.() -> Unit)
                return N8.F_2.a
            }
        }
    }
}
