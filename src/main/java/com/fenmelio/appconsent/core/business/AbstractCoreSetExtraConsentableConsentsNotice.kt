/*
 * Turns the extra consents map into a cold flow that emits every String key in the map's iteration
 * order, once per collection.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.ConsentStatus
import com.fenmelio.appconsent.core.model.Notice
import kotlinx.coroutines.flow.flow

internal class AbstractCoreSetExtraConsentableConsentsNotice(private val consents: Map<String, ConsentStatus>) {
    operator fun invoke(notice: Notice) = flow {
        for (extraId in consents.keys) {
            emit(extraId)
        }
    }
}
