package com.fenmelio.appconsent.core.business

import kotlinx.coroutines.flow.FlowCollector

/**
 * Success collector for setting extra consentable consents.
 * [success] is triggered for each emitted value.
 */
internal class SetExtraConsentableConsentsSuccessCollector(private val success: () -> Unit) : FlowCollector<Boolean> {

    /**
     * The value is ignored, so a false result still triggers success.
     */
    override suspend fun emit(value: Boolean) {
        success()
    }
}
