/*
 * Writes each received State as the DAO's temporary state, unlike the save call used when
 * quitting, and emits that call's Boolean result downstream.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.reducer.State

import kotlinx.coroutines.flow.FlowCollector

internal class AcceptAllStateCollector(
        private val collector: FlowCollector<Boolean>,
        private val core: AbstractCore
) : FlowCollector<State> {

    override suspend fun emit(emittedState: State) {
        collector.emit(core.mStateDao.saveTemporaryState(emittedState))
    }


}
