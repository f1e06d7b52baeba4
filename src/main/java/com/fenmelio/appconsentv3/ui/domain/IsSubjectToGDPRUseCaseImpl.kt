/*
 * Exposes AppConsentCore's isSubjectToGDPR flag, read from the core anew on every get().
 */
package com.fenmelio.appconsentv3.ui.domain

import com.fenmelio.appconsent.core.AppConsentCore

internal class IsSubjectToGDPRUseCaseImpl(private val appConsentCore: AppConsentCore) :
    IsSubjectToGDPRUseCase {
    override fun get(): Boolean = appConsentCore.isSubjectToGDPR
}
