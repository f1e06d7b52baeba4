// Stand-in for the consent SDK's notice listener (com.fenmelio.appconsentv3.ui.listener.OnPresentNoticeListener).
package com.fenmelio.appconsentv3.ui.listener

interface OnPresentNoticeListener {
    fun presentConsentGiven()
    fun presentConsentError(error: Throwable)
}
