/*
 * Hands out a ConsentProvider when invoked, fetching it from CoreInjector on every call rather
 * than storing one.
 */
package com.fenmelio.appconsent.core.business

import kotlin.jvm.functions.Function0
import com.fenmelio.appconsent.core.di.CoreInjector
import com.fenmelio.appconsent.core.provider.ConsentProvider

internal object ConsentProviderSource : Function0<ConsentProvider> {
    override fun invoke(): ConsentProvider =
        CoreInjector.provideConsentProvider()
}
