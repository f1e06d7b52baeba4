package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.ConsentStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat

internal class AbstractCoreSetConsentableConsentsByIab(
    private val core: AbstractCore,
    private val consents: Map<Int, ConsentStatus>
) {

    operator fun invoke(iabId: Int): Flow<Boolean> {
        val consentable = core.consentablesInCache.firstOrNull { it.iabId == iabId }
        // An iabId with no cached consentable is passed on as id -1.
        val id = consentable?.id ?: -1

        // A status missing from the map is sent as UNDEFINED; only the last key's update is
        // followed by a save.
        return core.setConsentableStatus(
            id,
            consents[iabId] ?: ConsentStatus.UNDEFINED
        ).flatMapConcat {
            // Consents are saved only when handling the last key of the map
            if (iabId == consents.keys.last()) {
                core.saveConsents(false)
            } else {
                emptyFlow<Boolean>()
            }
        }
    }
}
