/*
 * Wraps the error in AppConsentError.LoadingError for each notice listener, then for each location
 * listener if any consentable is geolocation.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.AppConsentError
import com.fenmelio.appconsent.core.model.Consentable

private fun notifyNoticeError(
    core: AbstractCore,
    consentables: List<Consentable>,
    error: Throwable
) {
    for (listener in core.mNoticeListeners) {
        listener.onError(AppConsentError.LoadingError(error))
    }
    // With no geolocation consentable, for example an empty list, the location listeners are never
    // called.
    if (consentables.any { it.isGeolocation() }) {
        for (listener in core.mLocationListeners) {
            listener.onError(AppConsentError.LoadingError(error))
        }
    }
}
