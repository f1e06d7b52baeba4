/*
 * Catch-style handler for sending new tracking. It logs the throwable as an error under
 * AbstractCore.tag and emits nothing to the collector.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.reducer.State
import io.fenmelio.appconsent.logger.ACLogger
import kotlinx.coroutines.flow.FlowCollector

object SendNewTrackingErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<State>, e: Throwable) {
        ACLogger.e(AbstractCore.tag, "Unexpected Exception occurred", e)
    }
}
