/*
 * Answers the GDPR cache check by returning AppConsentCore.isGDPRCacheObsolete() unchanged on
 * every call.
 */
package com.fenmelio.appconsentv3.ui.domain

import com.fenmelio.appconsent.core.AppConsentCore

internal class IsGDPRCacheObsoleteUseCaseImpl(private val appConsentCore: AppConsentCore) :
    IsGDPRCacheObsoleteUseCase {
    override fun get(): Boolean = appConsentCore.isGDPRCacheObsolete()
}
