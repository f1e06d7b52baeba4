/*
 * Maps each incoming State to the Boolean returned by mStateDao.save and forwards it downstream
 * only after that save returns.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.reducer.State
import kotlinx.coroutines.flow.FlowCollector

class RefuseAllAndQuitMapCollector(
    private val collector: FlowCollector<Boolean>,
    private val core: AbstractCore
) : FlowCollector<State> {

    override suspend fun emit(value: State) {
        val result = core.mStateDao.save(value)
        collector.emit(result)
    }
}
