/*
 * Supplies a ConfigurationDao on demand; each invoke asks CoreInjector again, and this object
 * keeps no instance itself.
 */
package com.fenmelio.appconsent.core.business

import kotlin.jvm.functions.Function0
import com.fenmelio.appconsent.core.dao.ConfigurationDao
import com.fenmelio.appconsent.core.di.CoreInjector

//
// Lambdas singletons data sources
//

internal object ConfigDaoSource : Function0<ConfigurationDao> {
    override fun invoke(): ConfigurationDao =
        CoreInjector.provideConfigDao()
}
