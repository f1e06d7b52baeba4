/*
 * Catch-style handler that passes the thrown error to onFailure and emits nothing to the
 * collector.
 */
package com.fenmelio.appconsent.core.business

import kotlinx.coroutines.flow.FlowCollector

private class SaveConsentsErrorHandler(
    private val onFailure: (Throwable) -> Unit
) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, e: Throwable) =
        onFailure(e)
}
