/*
 * Turns a State flow into a Boolean flow; nothing runs until collect, which drives the source
 * through AcceptAllAndQuitStateCollector so each state is saved.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.reducer.State

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AcceptAllAndQuitStateFlow(
        private val source: Flow<State>,
        private val core: AbstractCore
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(AcceptAllAndQuitStateCollector(collector, core))
    }


}
