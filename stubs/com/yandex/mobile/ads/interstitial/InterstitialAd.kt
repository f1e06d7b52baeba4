// Stand-in for the Yandex Mobile Ads SDK interstitial ad (com.yandex.mobile.ads.interstitial.InterstitialAd).
package com.yandex.mobile.ads.interstitial

import android.app.Activity
import android.os.Handler
import android.os.Looper

class InterstitialAd {
    private var listener: InterstitialAdEventListener? = null

    fun setAdEventListener(listener: InterstitialAdEventListener?) {
        this.listener = listener
    }

    /**
     * Shows nothing: posts onAdShown, then onAdDismissed, on the main looper, each to the listener
     * set at that moment.
     */
    fun show(activity: Activity) {
        Handler(Looper.getMainLooper()).post {
            listener?.onAdShown()
            listener?.onAdDismissed()
        }
    }
}
