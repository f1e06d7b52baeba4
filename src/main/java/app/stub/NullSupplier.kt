/*
 * Singleton function object that returns null on every invocation, usable as a supplier.
 */
package app.stub

object NullSupplier : () -> Any? { override fun invoke(): Any? = null }
