/*
 * Zero-argument function returning a UserProvider; each call is delegated to CoreInjector, nothing
 * is held here.
 */
package com.fenmelio.appconsent.core.business

import kotlin.jvm.functions.Function0
import com.fenmelio.appconsent.core.di.CoreInjector
import com.fenmelio.appconsent.core.provider.UserProvider

internal object UserProviderSource : Function0<UserProvider> {
    override fun invoke(): UserProvider =
        CoreInjector.provideUserProvider()
}
