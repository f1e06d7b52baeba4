/*
 * Wraps a flow of nullable advertising IDs so that collecting it passes each one through
 * CheckAdIdCollector, which yields one Unit per ID.
 */
package com.fenmelio.appconsent.core.business

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CheckAdIdFlow
(private val source: Flow<String?>,
 private val core: AbstractCore) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(CheckAdIdCollector(collector, core))
    }
}
