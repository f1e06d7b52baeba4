// Stand-in for the consent SDK's consent object (com.fenmelio.appconsentv3.AppConsent): not subject to GDPR, everything allowed.
package com.fenmelio.appconsentv3

import android.os.Handler
import android.os.Looper
import com.fenmelio.appconsentv3.ui.listener.OnPresentNoticeListener
import com.fenmelio.appconsentv3.ui.model.ACConsentableType

class AppConsent internal constructor() {
    private var onPresentNoticeListener: OnPresentNoticeListener? = null

    val gcmConsentStatus: GcmConsentStatus? = GcmConsentStatus(
        isAnalyticsStorageGranted = true,
        isAdStorageGranted = true,
        isAdUserDataGranted = true,
        isAdPersonalizationGranted = true
    )

    fun isSubjectToGDPR(): Boolean = false

    fun consentGiven(): Boolean = true

    fun geolocationConsentGiven(): Boolean = true

    fun consentableAllowed(id: Int, type: ACConsentableType): Boolean = true

    fun isAllStacksAllowed(): Boolean? = true

    fun allStacksAllowed(): Boolean = true

    fun setOnPresentNoticeListener(listener: OnPresentNoticeListener) {
        onPresentNoticeListener = listener
    }

    /**
     * Shows nothing. Unless forced it returns false; forced, it returns true and posts
     * presentConsentGiven to the listener on the main looper.
     */
    fun tryToDisplayNotice(force: Boolean): Boolean {
        if (!force) return false
        Handler(Looper.getMainLooper()).post { onPresentNoticeListener?.presentConsentGiven() }
        return true
    }
}
