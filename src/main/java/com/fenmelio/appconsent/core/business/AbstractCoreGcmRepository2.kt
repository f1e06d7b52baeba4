/*
 * A zero-argument function object that returns the GCMRepositoryContract supplied by
 * CoreInjector.provideGCMRepository on every invoke.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.di.CoreInjector

import io.fenmelio.appconsent.core.gcm.repository.GCMRepositoryContract

internal object AbstractCoreGcmRepository2 : () -> GCMRepositoryContract {
    override fun invoke(): GCMRepositoryContract = CoreInjector.provideGCMRepository()
}
