/*
 * Relays every Notice to the wrapped collector unchanged, with no filtering or side effects.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.Notice

import kotlinx.coroutines.flow.FlowCollector

class AbstractCoreGetNoticeFlowCollector(private val collector: FlowCollector<Notice>) :
    FlowCollector<Notice> {
    override suspend fun emit(value: Notice) {
        collector.emit(value)
    }
}
