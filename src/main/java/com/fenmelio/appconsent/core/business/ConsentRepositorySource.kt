/*
 * Function object returning the ConsentRepository; it fits wherever a () -> ConsentRepository is
 * expected, and each call goes through CoreInjector.
 */
package com.fenmelio.appconsent.core.business

import kotlin.jvm.functions.Function0
import com.fenmelio.appconsent.core.di.CoreInjector
import com.fenmelio.appconsent.core.repository.ConsentRepository

internal object ConsentRepositorySource : Function0<ConsentRepository> {
    override fun invoke(): ConsentRepository =
        CoreInjector.provideConsentRepository()
}
