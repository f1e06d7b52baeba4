/*
 * Forwards an update-check flow error to onError; the collector goes unused, so no replacement
 * value is emitted.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.api.proto.HelloReply

import kotlinx.coroutines.flow.FlowCollector

internal class CheckForUpdateErrorHandler(
    private val onError: (Throwable) -> Unit
) {

    suspend operator fun invoke(collector: FlowCollector<HelloReply>, error: Throwable) {
        onError(error)
    }

}
