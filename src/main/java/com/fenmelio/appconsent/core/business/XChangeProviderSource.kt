/*
 * Returns an XChangeProvider whenever invoked, obtaining it from CoreInjector on each call instead
 * of keeping one.
 */
package com.fenmelio.appconsent.core.business

import kotlin.jvm.functions.Function0
import com.fenmelio.appconsent.core.di.CoreInjector
import com.fenmelio.appconsent.core.provider.XChangeProvider

internal object XChangeProviderSource : Function0<XChangeProvider> {
    override fun invoke(): XChangeProvider =
        CoreInjector.provideXChangeProvider()
}
