/*
 * Handles the floating-purpose save response. A response equal to the default ErrorResponse
 * instance means success. In that case, removeSaveFloatingTime is called on the consent provider
 * before success runs. Otherwise, failed receives the response description.
 */
package com.fenmelio.appconsent.core.business

import ac.AcError
import kotlinx.coroutines.flow.FlowCollector

private class SaveFloatingPurposesResponseCollector(
    private val core: AbstractCore,
    private val success: () -> Unit,
    private val failed: (Throwable) -> Unit
) : FlowCollector<AcError.ErrorResponse> {
    override suspend fun emit(value: AcError.ErrorResponse) {
        when (value) {
            AcError.ErrorResponse.getDefaultInstance() -> {
                core.mConsentProvider.removeSaveFloatingTime()
                success()
            }

            else -> failed(Throwable(value.description))
        }
    }
}
