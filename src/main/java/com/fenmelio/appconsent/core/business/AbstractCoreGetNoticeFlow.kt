/*
 * A Notice flow that, when collected, collects upstream through
 * AbstractCoreGetNoticeFlowCollector, which relays every value unchanged to the caller.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.Notice

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AbstractCoreGetNoticeFlow(private val upstream: Flow<Notice>) : Flow<Notice> {
    override suspend fun collect(collector: FlowCollector<Notice>) {
        upstream.collect(
            AbstractCoreGetNoticeFlowCollector(
                collector
            )
        )
    }
}
