/*
 * Cold Flow of Booleans: each collect subscribes to the source states and, via
 * RefuseAllAndQuitMapCollector, emits the result of saving each state.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.reducer.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefuseAllAndQuitFlow(
    private val source: Flow<State>,
    private val core: AbstractCore
): Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(RefuseAllAndQuitMapCollector(collector, core))
    }
}
