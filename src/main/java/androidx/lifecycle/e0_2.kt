/*
 * Registers c.e under key b with a StateRegistry and observes a lifecycle, using d to refuse a
 * second attach until ON_DESTROY clears it.
 */
package androidx.lifecycle

import registry.StateRegistry
import java.io.Closeable

class e0_2(
    @JvmField val b: String,

    @JvmField val c: d0_2
) : z_2, Closeable {

    @JvmField
    var d = false

    /**
     * The flag is set and the observer added before registry.register runs.
     */
    fun o(registry: StateRegistry, lifecycle: u_2) {
        if (!this.d) {
            this.d = true
            lifecycle.a(this)
            registry.register(this.b, this.c.e)
        } else {
            throw IllegalStateException("Already attached to lifecycleOwner")
        }
    }

    override fun onStateChanged(source: B_2, event: s_2) {
        if (event == s_2.ON_DESTROY) {
            this.d = false
            // Stops further events by removing itself from the source's lifecycle.
            source.lifecycle.c(this)
        }
    }

    override fun close() {
    }
}
