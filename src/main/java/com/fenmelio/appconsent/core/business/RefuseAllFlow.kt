/*
 * Cold Flow of Booleans: every collect starts the source afresh and routes each State through
 * RefuseAllMapCollector, emitting its save result.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.reducer.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefuseAllFlow(
    private val source: Flow<State>,
    private val core: AbstractCore
): Flow<Boolean>{

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(RefuseAllMapCollector(collector, core))
    }

}
