/*
 * Exposes AppConsentCore's isNeedToDisplayLegitimateInterest flag; nothing is stored here, so each
 * get() reads the core's current value.
 */
package com.fenmelio.appconsentv3.ui.domain

import com.fenmelio.appconsent.core.AppConsentCore

internal class IsNeedToDisplayLegitimateInterestUseCaseImpl(private val appConsentCore: AppConsentCore) :
    IsNeedToDisplayLegitimateInterestUseCase {
    override fun get(): Boolean = appConsentCore.isNeedToDisplayLegitimateInterest
}
