/*
 * Exposes AppConsentCore's isGdprForcedByClient flag, read from the core anew on every get().
 */
package com.fenmelio.appconsentv3.ui.domain

import com.fenmelio.appconsent.core.AppConsentCore

internal class IsGDPRForceByClientUseCaseImpl(private val appConsentCore: AppConsentCore) :
    IsGDPRForceByClientUseCase {
    override fun get(): Boolean = appConsentCore.isGdprForcedByClient
}
