/*
 * Yields a StateDao on each invoke by asking CoreInjector; this object stores none.
 */
package com.fenmelio.appconsent.core.business

import kotlin.jvm.functions.Function0
import com.fenmelio.appconsent.core.dao.StateDao
import com.fenmelio.appconsent.core.di.CoreInjector

internal object StateDaoSource : Function0<StateDao> {
    override fun invoke(): StateDao =
        CoreInjector.provideStateDao()
}
