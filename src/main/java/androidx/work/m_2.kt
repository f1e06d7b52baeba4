/*
 * Adapts one of two futures to the ListenableFuture interface, with b picking the mode on every
 * call. Mode 0 lets a completable job drive a settable future through a completion handler; mode 1
 * builds a resolvable future around this object. Each method casts d by b and forwards to it, so d
 * and c must stay as the matching constructor left them.
 */
package androidx.work

import futures.Cancellation
import futures.SettableFuture
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CompletableJob
import listenable.ListenableFuture
import resolvable.ResolvableFuture
import resolvable.Resolver
import resolvable.ResolverCancellation

/**
 * A [ListenableFuture] that either follows a job through a [SettableFuture], or wraps a
 * [ResolvableFuture] whose [Resolver] is only weakly held.
 */
class m_2 : ListenableFuture<Any?> {
    /**
     * The delegate future: a SettableFuture in mode 0, a ResolvableFuture in mode 1.
     */
    @JvmField
    val d: ListenableFuture<*>

    /**
     * The job in mode 0, or a WeakReference to the resolver in mode 1; only cancel in mode 1 reads
     * it.
     */
    @JvmField
    val c: Any?

    @JvmField
    val b: Int

    constructor(job: CompletableJob) {
        b = 0
        val f = SettableFuture<Any?>()
        d = f
        c = job
        // Completes the settable future when the job ends: a normal finish sets null, a
        // CancellationException cancels it, and any other failure becomes its exception.
        job.invokeOnCompletion { failure ->
            when (failure) {
                null -> f.set(null)
                is CancellationException -> f.cancel(true)
                else -> f.setException(failure)
            }
        }
    }

    constructor(resolver: Resolver<Any?>) {
        b = 1
        d = ResolvableFuture(this)
        c = WeakReference(resolver)
    }

    @Throws(InterruptedException::class)
    override fun get(): Any? {
        when (b) {
            0 -> return (d as SettableFuture<Any?>).get()
            else -> return (d as ResolvableFuture<*>).get()
        }
    }

    @Throws(InterruptedException::class, TimeoutException::class)
    override fun get(timeout: Long, unit: TimeUnit): Any? {
        when (b) {
            0 -> return (d as SettableFuture<Any?>).get(timeout, unit)
            else -> return (d as ResolvableFuture<*>).get(timeout, unit)
        }
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        when (b) {
            0 -> return (d as SettableFuture<Any?>).cancel(mayInterruptIfRunning)
            else -> {
                // If the resolver has been garbage collected, get returns null and only the future
                // is cancelled.
                val ref = c as WeakReference<Resolver<*>?>
                val resolver = ref.get()
                val resolve = (d as ResolvableFuture<*>).cancel(mayInterruptIfRunning)
                // Only a cancel that succeeded clears the resolver's callback and cancellable and
                // completes its completer with null.
                if (resolve && resolver != null) {
                    resolver.callback = null
                    resolver.cancellable = null
                    resolver.completer.set(null)
                }
                return resolve
            }
        }
    }

    /**
     * Cancellation is judged from the type of the stored value, not from isDone.
     */
    override fun isCancelled(): Boolean {
        when (b) {
            0 -> return (d as SettableFuture<Any?>).value is Cancellation
            else -> return (d as ResolvableFuture<*>).value is ResolverCancellation
        }
    }

    override fun isDone(): Boolean {
        when (b) {
            0 -> return (d as SettableFuture<Any?>).isDone
            else -> return (d as ResolvableFuture<*>).isDone
        }
    }

    override fun addListener(listener: Runnable, executor: Executor) {
        when (b) {
            0 -> (d as SettableFuture<Any?>).addListener(listener, executor)
            else -> (d as ResolvableFuture<*>).addListener(listener, executor)
        }
    }

    /**
     * Mode 0 falls back to the default object string.
     */
    override fun toString(): String {
        when (b) {
            1 -> return (d as ResolvableFuture<*>).toString()
            else -> return super.toString()
        }
    }
}
