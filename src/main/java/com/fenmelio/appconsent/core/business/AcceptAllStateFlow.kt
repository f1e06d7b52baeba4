/*
 * Turns a State flow into a Boolean flow; collecting it runs the source through
 * AcceptAllStateCollector, so each state is stored as temporary state first.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.reducer.State

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AcceptAllStateFlow(
        private val source: Flow<State>,
        private val core: AbstractCore
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(AcceptAllStateCollector(collector, core))
    }


}
