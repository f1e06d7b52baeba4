/*
 * A no-op callback taking a Notice; invoking it has no effect.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.Notice

internal object AbstractCoreGetNotice4 : Function1<Notice, Unit> {
    override fun invoke(it: Notice): Unit {}
}
