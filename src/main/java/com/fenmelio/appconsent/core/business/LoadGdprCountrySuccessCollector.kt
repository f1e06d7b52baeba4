/*
 * Collects each HelloReply from the GDPR-country lookup without reading it, switching the core's
 * GDPR state from false to true and logging the lookup's end.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.api.proto.HelloReply
import io.fenmelio.appconsent.logger.ACLogger
import kotlinx.coroutines.flow.FlowCollector

internal fun loadGdprCountrySuccessCollector(core: AbstractCore) = FlowCollector<HelloReply> { reply ->
    core._isGDPRState.compareAndSet(false, true)
    ACLogger.d(AbstractCore.tag, "<< loadGDPRCountry")
}
