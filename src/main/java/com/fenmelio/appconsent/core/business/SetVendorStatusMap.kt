package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.reducer.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mapped flow used when setting a vendor status. Every state emitted by [source]
 * is saved as temporary state, and whether it was saved is emitted.
 *
 * @property source is the flow of states to save
 * @property core is a needed facade to be able to reach the whole business logic
 */
class SetVendorStatusMap(
    private val source: Flow<State>,
    private val core: AbstractCore
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits one Boolean per source state, in order; an exception from source or the save ends
        // collection.
        source.collect(SetVendorStatusMapCollector(collector, core))
    }
}
