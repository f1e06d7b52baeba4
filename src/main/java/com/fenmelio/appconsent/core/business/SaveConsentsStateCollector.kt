/*
 * Saves each State that arrives from a flow and emits the constant isSaved flag in its place.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.reducer.State
import kotlinx.coroutines.flow.FlowCollector

class SaveConsentsStateCollector<T>(
    private val collector: FlowCollector<Boolean>,
    private val core: AbstractCore,
    private val isSaved: Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val state = value as State
        val consentToGCM = core.buildConsentToGCM(state)
        core.gcmRepository.defineGCMStatusFromPurpose(consentToGCM)
        core.mStateDao.save(state)
        // The flag is emitted only after the GCM status update and the save, so downstream sees it
        // once both are done.
        collector.emit(isSaved)
    }
}
