/*
 * Reports a failed consent save to listeners. Every notice listener gets a ConsentError wrapping
 * the same throwable. Location listeners are told as well, but only when the temporary state holds
 * a geolocation consentable.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.AppConsentError
import com.fenmelio.appconsent.core.util.getConsentables
import kotlinx.coroutines.CoroutineScope

private class SaveConsentsErrorNotifier(
    private val core: AbstractCore,
    private val error: Throwable
) {
    operator fun invoke(scope: CoroutineScope) = core.mNoticeListeners.forEach { listener ->
        listener.onError(AppConsentError.ConsentError(error))
    }.also {
        // Location listeners are only told when a geolocation consentable is present
        if (core.mStateDao.getTemporaryState().getConsentables().any { it.isGeolocation })
            core.mLocationListeners.forEach {
                it.onError(AppConsentError.ConsentError(error))
            }
    }
}
