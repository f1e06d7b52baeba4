/*
 * Reports a throwable as AppConsentError.LoadingError to all notice listeners, and also to
 * location listeners when geolocation applies.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.AppConsentError
import com.fenmelio.appconsent.core.model.Consentable

private fun notifyHelloReplyError(
    core: AbstractCore,
    consentables: List<Consentable>,
    error: Throwable
) {
    for (listener in core.mNoticeListeners) {
        listener.onError(AppConsentError.LoadingError(error))
    }
    // Location listeners hear only if some consentable reports isGeolocation; an empty list skips
    // them.
    if (consentables.any { it.isGeolocation() }) {
        for (listener in core.mLocationListeners) {
            listener.onError(AppConsentError.LoadingError(error))
        }
    }
}
