package com.fenmelio.appconsent.core.business

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that runs the success callback once for every Boolean it receives, whatever the value.
 */
internal class AbstractCoreSetConsentableConsentsSuccess<T>(
    private val success: () -> Unit
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        success()
    }
}
