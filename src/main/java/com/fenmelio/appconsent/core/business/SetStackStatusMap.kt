package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.reducer.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mapped flow used when setting a stack status. Every state emitted by [source]
 * is saved as temporary state, and whether it was saved is emitted.
 */
class SetStackStatusMap(
    private val source: Flow<State>,
    private val core: AbstractCore
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Nothing runs until collected; each collection re-collects source and saves its states
        // again.
        return source.collect(SetStackStatusMapCollector(collector, core))
    }
}
