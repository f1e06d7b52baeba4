/*
 * Builds one DenyAll action for a refuse-all request and emits it to the given collector, once for
 * each invoke call.
 */
package com.fenmelio.appconsent.core.business

import ac.Models
import com.fenmelio.appconsent.core.model.reducer.action.DenyAll
import kotlinx.coroutines.flow.FlowCollector

internal class RefuseAllEmitter(
    private val continueWithoutAccepting: Boolean,
    private val excludeGeoloc: Boolean,
    private val core: AbstractCore
) {

    suspend fun invoke(collector: FlowCollector<DenyAll>) {
        // A continue-without-accepting refusal is tagged with that consent type; any other refusal
        // passes null.
        val enumConsentType = if (continueWithoutAccepting) {
            Models.Consent.EnumConsentType.CONTINUE_WITHOUT_ACCEPTING
        } else {
            null
        }
        // With excludeGeoloc true, the temporary state is loaded and its geoloc purpose becomes
        // exempted; with false, no state is read at all.
        val denyAll = if (excludeGeoloc) {
            val state = core.mStateDao.getTemporaryState()
            val purposeGeoloc = core.tryToExtractPurposeGeolocFrom(state)
            DenyAll(
                exemptedPurposes = purposeGeoloc,
                consentType = enumConsentType
            )
        } else {
            DenyAll(consentType = enumConsentType)
        }
        collector.emit(denyAll)
    }
}
