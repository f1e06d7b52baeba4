/*
 * Runs a coroutine worker's doWork and completes its future with the result, or with any error
 * thrown.
 */
package androidx.work

import kotlinx.coroutines.CoroutineScope

@Suppress("SuspendFunctionOnCoroutineScope")
suspend fun CoroutineScope.runDoWork(worker: CoroutineWorker) {
    try {
        val output = worker.doWork()
        worker.future.set(output)
    } catch (t: Throwable) {
        worker.future.setException(t)
    }
}
