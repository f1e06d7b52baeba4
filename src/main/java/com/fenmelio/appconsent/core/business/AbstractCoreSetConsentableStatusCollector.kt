/*
 * Each State received is saved as a temporary state through the core's state DAO, and the Boolean
 * that call returns is passed downstream.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.reducer.State
import kotlinx.coroutines.flow.FlowCollector

internal class AbstractCoreSetConsentableStatusCollector<T>(
    private val collector: FlowCollector<Boolean>,
    private val core: AbstractCore
) : FlowCollector<State> {
    override suspend fun emit(value: State) {
        collector.emit(core.mStateDao.saveTemporaryState(value))
    }
}
