/*
 * Holds a coroutine scope, a collector, a block cast to ContinuationBase, and two nullable Job
 * slots, e and f, that start empty.
 */
package androidx.lifecycle

import callbacks.CollectorFunction
import functions.BlockFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import suspension.ContinuationBase

class d_2(
    @JvmField val a: i,
    flow: BlockFunction,
    @JvmField val c: CoroutineScope,
    @JvmField val d: CollectorFunction
) {
    @JvmField
    var e: Job? = null

    @JvmField
    var f: Job? = null

    /**
     * The cast runs at construction and throws ClassCastException if the block is not a
     * ContinuationBase.
     */
    @JvmField
    val b: ContinuationBase = flow as ContinuationBase
}
