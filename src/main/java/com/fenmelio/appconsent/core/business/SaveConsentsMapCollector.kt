/*
 * Forwards each Boolean unchanged; when notifyNoticeListener is true it first hands the temporary
 * state to core.setMConsentListener, so that call precedes the downstream emit.
 */
package com.fenmelio.appconsent.core.business

import kotlinx.coroutines.flow.FlowCollector

class SaveConsentsMapCollector(
    private val collector: FlowCollector<Boolean>,
    private val notifyNoticeListener: Boolean,
    private val core: AbstractCore
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (notifyNoticeListener) {
            core.setMConsentListener(core.mStateDao.getTemporaryState())
        }
        collector.emit(value)
    }
}
