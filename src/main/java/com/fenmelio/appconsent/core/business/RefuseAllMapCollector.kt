/*
 * Stores each State through saveTemporaryState, not save, and passes the returned Boolean on to
 * the wrapped collector afterwards.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.reducer.State
import kotlinx.coroutines.flow.FlowCollector

class RefuseAllMapCollector(
    private val collector: FlowCollector<Boolean>,
    private val core: AbstractCore
) : FlowCollector<State> {

    override suspend fun emit(value: State) {
        val result = core.mStateDao.saveTemporaryState(value)
        collector.emit(result)
    }
}
