/*
 * Handles a failed GDPR-country lookup by marking the core's GDPR state true and logging that the
 * lookup ended.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.api.proto.HelloReply
import io.fenmelio.appconsent.logger.ACLogger
import kotlinx.coroutines.flow.FlowCollector

/**
 * compareAndSet leaves the state alone if it is already true, and nothing is emitted, so the
 * caught flow just completes.
 */
internal fun loadGdprCountryErrorHandler(core: AbstractCore): suspend FlowCollector<HelloReply>.(Throwable) -> Unit = {
    core._isGDPRState.compareAndSet(false, true)
    ACLogger.d(AbstractCore.tag, "<< loadGDPRCountry")
}
