/*
 * Zero-argument function that always returns null, shared through instance.
 */
package app.lambda2

import kotlin.jvm.internal.Lambda

class NullLambda(arity: Int) : Lambda<Any?>(arity), () -> Any? {
    companion object {
        @JvmField
        val instance = NullLambda(0)
    }

    override fun invoke(): Any? = null

}
