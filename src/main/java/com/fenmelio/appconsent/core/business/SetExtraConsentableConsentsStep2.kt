package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.ConsentStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat

/**
 * Set extra consentable consents, step 2. Looks up the cached consentable matching
 * the given extra id, applies the provided consent status to it (UNDEFINED when
 * none is given) and continues with the follow-up flow.
 *
 * @property core  is a needed facade to be able to reach the whole business logic
 * @property consents maps extra ids to the consent status to apply
 */
internal class SetExtraConsentableConsentsStep2(private val core: AbstractCore,
                                                private val consents: Map<String, ConsentStatus>) {

    operator fun invoke(extraId: String): Flow<Boolean> {
        // When no cached consentable has this extra id, -1 is passed on as the id instead of
        // stopping the chain.
        val id = core.consentablesInCache.firstOrNull { it.extraId == extraId }?.id ?: -1
        val consent = consents[extraId] ?: ConsentStatus.UNDEFINED
        // For each emission of the status update, the follow-up flow is collected fully before the
        // next one starts.
        return core.setConsentableStatus(id, consent)
            .flatMapConcat { setExtraConsentableConsentsFlow(extraId, consents, core) }
    }
}
