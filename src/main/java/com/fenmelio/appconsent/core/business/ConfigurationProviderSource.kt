/*
 * Zero-argument function yielding a ConfigurationProvider; every call delegates to CoreInjector,
 * and nothing is cached in this object.
 */
package com.fenmelio.appconsent.core.business

import kotlin.jvm.functions.Function0
import com.fenmelio.appconsent.core.di.CoreInjector
import com.fenmelio.appconsent.core.provider.ConfigurationProvider

internal object ConfigurationProviderSource : Function0<ConfigurationProvider> {
    override fun invoke(): ConfigurationProvider =
        CoreInjector.provideConfigurationProvider()
}
