/*
 * Runs one of two worker steps chosen by b: 0 calls a Worker's doWork and settles its future with
 * the result or the thrown error, while any other value cancels a CoroutineWorker's job if its
 * future holds a cancellation.
 */
package androidx.work

import futures.Cancellation

class E_2(
    @JvmField val c: ListenableWorker,
    @JvmField val b: Int,
) : Runnable {
    override fun run() {
        when (b) {
            0 -> {
                val worker = c as androidx.work.Worker
                try {
                    val result = worker.doWork()
                    worker.mFuture.set(result)
                } catch (t: Throwable) {
                    worker.mFuture.setException(t)
                }
            }

            else -> {
                val worker = c as CoroutineWorker
                if (worker.future.value is Cancellation) {
                    // The future was cancelled, so the worker's job is cancelled as well.
                    worker.job.cancel()
                }
            }
        }
    }
}
