/*
 * Reacts to a Boolean flow by handing onReady to the core's checkUUIDAndGDPRAreReady.
 */
package com.fenmelio.appconsent.core.business

import kotlinx.coroutines.flow.FlowCollector

internal class AbstractCoreFirstLaunch1Collector(
    private val core: AbstractCore,
    private val onReady: () -> Unit
) : FlowCollector<Boolean> {
    override suspend fun emit(it: Boolean) {
        // A false value does nothing; every true value repeats the call.
        if (it) {
            core.checkUUIDAndGDPRAreReady(onReady)
        }
    }
}
