// Stand-in for the Yandex Mobile Ads SDK entry point (com.yandex.mobile.ads.common.MobileAds).
package com.yandex.mobile.ads.common

import android.content.Context
import android.os.Handler
import android.os.Looper

object MobileAds {
    /**
     * Completes at once: onInitializationCompleted is posted on the main looper.
     */
    @JvmStatic
    fun initialize(context: Context, initializationListener: InitializationListener) {
        Handler(Looper.getMainLooper()).post { initializationListener.onInitializationCompleted() }
    }

    @JvmStatic
    fun setUserConsent(consent: Boolean) {}

    @JvmStatic
    fun setLocationConsent(consent: Boolean) {}

    @JvmStatic
    fun enableLogging(value: Boolean) {}

    @JvmStatic
    fun setAppAdAnalyticsReporting(value: Boolean) {}
}
