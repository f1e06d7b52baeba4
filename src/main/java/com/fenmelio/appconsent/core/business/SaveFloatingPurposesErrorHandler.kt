/*
 * On a failed floating-purpose save, reports a SaveFloatingPurposesCachedError to each notice
 * listener. It then passes the original throwable to failed without wrapping it.
 */
package com.fenmelio.appconsent.core.business

import ac.AcError
import com.fenmelio.appconsent.core.AppConsentError
import kotlinx.coroutines.flow.FlowCollector

private class SaveFloatingPurposesErrorHandler(
    private val core: AbstractCore,
    private val failed: (Throwable) -> Unit
) {
    suspend operator fun invoke(collector: FlowCollector<AcError.ErrorResponse>, e: Throwable) {
        core.mNoticeListeners.forEach {
            it.onError(AppConsentError.SaveFloatingPurposesCachedError(e))
        }
        failed(e)
    }
}
