package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.reducer.State
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for [SetStackStatusMap]. Each state is saved as temporary state
 * and the [collector] emits the result of that save.
 */
class SetStackStatusMapCollector(private val collector: FlowCollector<Boolean>,
                                 private val core: AbstractCore) : FlowCollector<State> {
    override suspend fun emit(value: State) {
        // The save finishes before anything is emitted downstream, so the collector only ever sees
        // save results.
        val saved = core.mStateDao.saveTemporaryState(value)
        return collector.emit(saved)
    }
}
