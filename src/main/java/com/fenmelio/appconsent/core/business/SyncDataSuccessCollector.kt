package com.fenmelio.appconsent.core.business

import kotlinx.coroutines.flow.FlowCollector

/**
 * Success collector for syncing data.
 * [success] is triggered for each emitted value.
 */
internal class SyncDataSuccessCollector(private val success: () -> Unit) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Called once per emission whatever the Boolean, so repeated emissions repeat success.
        success()
    }
}
