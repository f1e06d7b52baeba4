/*
 * On a failed external-ids save, tells every notice listener with a SaveExternalIdsCachedError. It
 * then passes failed a new Throwable whose cause is the original error.
 */
package com.fenmelio.appconsent.core.business

import ac.AcError
import com.fenmelio.appconsent.core.AppConsentError
import kotlinx.coroutines.flow.FlowCollector

private class SaveExternalIdsErrorHandler(
    private val core: AbstractCore,
    private val failed: (Throwable) -> Unit
) {
    suspend operator fun invoke(
        collector: FlowCollector<AcError.ErrorResponse>,
        e: Throwable
    ) {
        core.mNoticeListeners.forEach {
            it.onError(AppConsentError.SaveExternalIdsCachedError(e))
        }
        failed(Throwable(e))
    }
}
