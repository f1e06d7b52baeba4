// Stand-in for the Yandex Mobile Ads SDK interstitial loader (com.yandex.mobile.ads.interstitial.InterstitialAdLoader).
package com.yandex.mobile.ads.interstitial

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError

class InterstitialAdLoader(context: Context) {
    companion object {
        /**
         * Null (the default): every load succeeds. Set by a test: every load fails with this error.
         */
        @JvmStatic
        var failLoadsWith: AdRequestError? = null
    }

    private var listener: InterstitialAdLoadListener? = null

    fun setAdLoadListener(listener: InterstitialAdLoadListener?) {
        this.listener = listener
    }

    /**
     * The outcome is posted on the main looper.
     */
    fun loadAd(adRequestConfiguration: AdRequestConfiguration) {
        val error = failLoadsWith
        Handler(Looper.getMainLooper()).post {
            if (error != null) {
                listener?.onAdFailedToLoad(error)
            } else {
                listener?.onAdLoaded(InterstitialAd())
            }
        }
    }
}
