/*
 * Wraps a flow of State so that collecting it runs each state through SaveConsentsStateCollector.
 * That collector saves the state and sends the fixed isSaved flag downstream in place of the
 * state.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.reducer.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveConsentsMapFlow(
    private val source: Flow<State>,
    private val core: AbstractCore,
    private val isSaved: Boolean
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            collector = SaveConsentsStateCollector(
                collector = collector,
                core = core,
                isSaved = isSaved
            )
        )
    }
}
