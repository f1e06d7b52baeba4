/*
 * Persists each received State with the DAO's save call and emits that call's Boolean result
 * downstream, one Boolean per state.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.reducer.State

import kotlinx.coroutines.flow.FlowCollector

internal class AcceptAllAndQuitStateCollector(
        private val collector: FlowCollector<Boolean>,
        private val core: AbstractCore
) : FlowCollector<State> {

    override suspend fun emit(emittedState: State) {
        collector.emit(core.mStateDao.save(emittedState))
    }


}
