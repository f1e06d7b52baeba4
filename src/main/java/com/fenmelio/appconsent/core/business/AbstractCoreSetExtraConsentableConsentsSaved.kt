package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.ConsentStatus
import kotlinx.coroutines.flow.emptyFlow

internal class AbstractCoreSetExtraConsentableConsentsSaved(
    private val extraId: String,
    private val consents: Map<String, ConsentStatus>,
    private val core: AbstractCore
) {

    /**
     * Only the last map key saves, so a full pass over the keys saves once; other keys give an
     * empty flow.
     */
    operator fun invoke(value: Boolean) = if (extraId == consents.keys.last()) {
        core.saveConsents(false)
    } else emptyFlow()

}
