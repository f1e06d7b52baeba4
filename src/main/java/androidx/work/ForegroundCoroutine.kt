/*
 * Stores a coroutine worker's foreground info in the given m_2's future, which must be a
 * SettableFuture, so the m_2 must come from its job constructor.
 */
package androidx.work

import futures.SettableFuture
import kotlinx.coroutines.CoroutineScope

@Suppress("SuspendFunctionOnCoroutineScope")
suspend fun CoroutineScope.runForeground(
    future: m_2,
    worker: CoroutineWorker,
) {
    val foregroundInfo = worker.getForegroundInfo()
    (future.d as SettableFuture<Any?>).set(foregroundInfo)
}
