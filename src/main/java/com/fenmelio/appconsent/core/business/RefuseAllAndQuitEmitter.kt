/*
 * Builds one DenyAll action for a refuse-all-and-quit request and emits it to the given collector,
 * exactly once per invoke.
 */
package com.fenmelio.appconsent.core.business

import ac.Models
import com.fenmelio.appconsent.core.model.reducer.action.DenyAll
import kotlinx.coroutines.flow.FlowCollector

internal class RefuseAllAndQuitEmitter(
    private val continueWithoutAccepting: Boolean,
    private val excludeGeoloc: Boolean,
    private val core: AbstractCore
) {

    suspend fun invoke(collector: FlowCollector<DenyAll>) {
        // Only a continue-without-accepting refusal carries an explicit consent type; otherwise
        // null is passed to DenyAll.
        val enumConsentType = if (continueWithoutAccepting) {
            Models.Consent.EnumConsentType.CONTINUE_WITHOUT_ACCEPTING
        } else {
            null
        }
        // The temporary state is read only when excludeGeoloc is true; then the extracted geoloc
        // purpose goes into exemptedPurposes, while false gives DenyAll(consentType) alone.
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
