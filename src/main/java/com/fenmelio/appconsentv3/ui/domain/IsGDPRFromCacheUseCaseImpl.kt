/*
 * Exposes AppConsentCore's isGdprFromCache flag, read from the core anew on every get().
 */
package com.fenmelio.appconsentv3.ui.domain

import com.fenmelio.appconsent.core.AppConsentCore

internal class IsGDPRFromCacheUseCaseImpl(private val appConsentCore: AppConsentCore) :
    IsGDPRFromCacheUseCase {
    override fun get(): Boolean = appConsentCore.isGdprFromCache
}
