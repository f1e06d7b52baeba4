/*
 * Turns the consents map into a cold flow that emits every Int key in the map's iteration order,
 * once per collection.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.model.ConsentStatus
import com.fenmelio.appconsent.core.model.Notice
import kotlinx.coroutines.flow.flow

internal class AbstractCoreSetConsentableConsentsNotice(private val consents: Map<Int, ConsentStatus>) {
    operator fun invoke(notice: Notice) = flow {
        for (iabId in consents.keys) {
            emit(iabId)
        }
    }
}
