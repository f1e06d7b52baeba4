/*
 * Turns an index into a coroutine context by looking up a qualified Executor in the container and
 * wrapping it as a dispatcher. The four shared companion instances fix the indices, so callers
 * choose a pool by instance rather than by number.
 */
package app.coroutines

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.asCoroutineDispatcher

class ExecutorProvider(
    val index: Int) : ComponentFactory<CoroutineContext> {
    override fun create(container: ComponentContainer): CoroutineContext {
        // Indices 0, 1 and 2 select the default, blocking and lightweight executors. Any other
        // value, including a negative one, falls through to the IO executor.
        return when (index) {
            0 -> { container.get(Qualified(DefaultQualifier::class.java, Executor::class.java)).asCoroutineDispatcher() }
            1 -> { container.get(Qualified(BlockingQualifier::class.java, Executor::class.java)).asCoroutineDispatcher() }
            2 -> { container.get(Qualified(LightweightQualifier::class.java, Executor::class.java)).asCoroutineDispatcher() }
            else -> { container.get(Qualified(IoQualifier::class.java, Executor::class.java)).asCoroutineDispatcher() }
        }
    }

    companion object {
        @JvmField
        val defaultExecutor: ExecutorProvider = ExecutorProvider(0)
        @JvmField
        val blockingExecutor: ExecutorProvider = ExecutorProvider(1)
        @JvmField
        val lightweightExecutor: ExecutorProvider = ExecutorProvider(2)
        @JvmField
        val ioExecutor: ExecutorProvider = ExecutorProvider(3)
    }

}
