/*
 * Maps a server ErrorResponse to a callback. A response equal to the default protobuf instance
 * counts as success. Any other response fails with its description as the message.
 */
package com.fenmelio.appconsent.core.business

import ac.AcError
import kotlinx.coroutines.flow.FlowCollector

private class SaveExternalIdsResponseCollector(
    private val success: () -> Unit,
    private val failed: (Throwable) -> Unit
) : FlowCollector<AcError.ErrorResponse> {
    override suspend fun emit(value: AcError.ErrorResponse) {
        when (value) {
            AcError.ErrorResponse.getDefaultInstance() -> success()
            else -> failed(Throwable(value.description))
        }
    }
}
