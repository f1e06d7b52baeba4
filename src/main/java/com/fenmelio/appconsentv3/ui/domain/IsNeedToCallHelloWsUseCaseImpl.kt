package com.fenmelio.appconsentv3.ui.domain

import com.fenmelio.appconsent.core.AppConsentCore

/**
 * Checks whether the Hello web service needs to be called.
 */
class IsNeedToCallHelloWsUseCaseImpl(private val appConsentCore: AppConsentCore) :
    IsNeedToCallHelloWsUseCase {
    /**
     * Suspends, so it must be called from a coroutine; the answer comes from appConsentCore.
     */
    override suspend operator fun invoke(): Boolean = appConsentCore.isNeedToCallHelloWs()
}
