/*
 * Reports the throwable to every notice listener on the core, wrapped as
 * AppConsentError.ConsentError.
 */
package com.fenmelio.appconsent.core.business

import com.fenmelio.appconsent.core.AppConsentError

private fun notifyConfigurationError(
    core: AbstractCore,
    it: Throwable
) {
    for (listener in core.mNoticeListeners) {
        listener.onError(AppConsentError.ConsentError(it))
    }
}
