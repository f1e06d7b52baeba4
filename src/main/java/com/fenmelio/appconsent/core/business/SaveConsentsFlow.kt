/*
 * Passes each Boolean from the source through SaveConsentsMapCollector, so the optional listener
 * notification runs before the value reaches the downstream collector.
 */
package com.fenmelio.appconsent.core.business

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveConsentsFlow(
    private val source: Flow<Boolean>,
    private val notifyNoticeListener: Boolean,
    private val core: AbstractCore
): Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SaveConsentsMapCollector(collector, notifyNoticeListener, core))
    }
}
