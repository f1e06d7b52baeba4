/*
 * Checks each received advertising ID against the stored user ID, updates that ID, and always
 * emits Unit afterwards.
 */
package com.fenmelio.appconsent.core.business

import io.fenmelio.appconsent.logger.ACLogger

import kotlinx.coroutines.flow.FlowCollector

internal class CheckAdIdCollector(
        private val collector: FlowCollector<Unit>,
        private val core: AbstractCore
) : FlowCollector<String?> {

    override suspend fun emit(adId: String?) {
        val previous = core.mUserProvider.userId
        ACLogger.d(AbstractCore.tag, "Previous Advertising ID used : $previous")

        // A null or blank stored ID means first use, so the new ID is stored without clearing any
        // consents.
        if(previous.isNullOrBlank()) {
            ACLogger.d(AbstractCore.tag, "New Advertising set")
            core.mUserProvider.userId = adId
        } else if(previous != adId) {
            ACLogger.d(AbstractCore.tag, "We have detected a new Advertising ID, we resetting old consent!")
            core.mConsentProvider.clearConsents()
            core.mUserProvider.userId = adId
        } else {
            ACLogger.d(AbstractCore.tag, "No change detected...")
        }

        collector.emit(Unit)
    }

}
