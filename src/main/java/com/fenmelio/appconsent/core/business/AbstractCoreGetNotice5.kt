/*
 * A no-op callback that accepts a Throwable and does nothing with it.
 */
package com.fenmelio.appconsent.core.business

internal object AbstractCoreGetNotice5 : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable): Unit {}
}
