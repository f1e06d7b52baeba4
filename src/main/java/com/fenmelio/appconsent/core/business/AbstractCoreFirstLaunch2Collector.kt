/*
 * For each true value collected, calls checkUUIDAndGDPRAreReady on the core with onReady.
 */
package com.fenmelio.appconsent.core.business

import kotlinx.coroutines.flow.FlowCollector

internal class AbstractCoreFirstLaunch2Collector(
    private val core: AbstractCore,
    private val onReady: () -> Unit
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false value is dropped without any call to the core.
        if (value) {
            core.checkUUIDAndGDPRAreReady(onReady)
        }
    }
}
