package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.reducer.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Presents a State flow as a Boolean flow: every collection collects the source afresh and,
 * through the status collector, saves each state and emits the save result.
 */
internal class AbstractCoreSetConsentableStatusFlow(
    private val source: Flow<State>,
    private val core: AbstractCore
) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(AbstractCoreSetConsentableStatusCollector(collector, core))
    }
}
