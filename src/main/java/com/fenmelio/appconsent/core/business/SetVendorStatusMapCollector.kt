package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.reducer.State
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for [SetVendorStatusMap]. Each state is saved as temporary state
 * and the [collector] emits the result of that save.
 */
class SetVendorStatusMapCollector(private val collector: FlowCollector<Boolean>,
                                  private val core: AbstractCore) : FlowCollector<State> {
    override suspend fun emit(value: State) {
        // One save per state; the downstream collector gets the save result, true or false, in
        // order.
        val saved = core.mStateDao.saveTemporaryState(value)
        return collector.emit(saved)
    }
}
