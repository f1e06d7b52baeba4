// Stand-in for the Yandex Mobile Ads SDK rewarded loader (com.yandex.mobile.ads.rewarded.RewardedAdLoader).
package com.yandex.mobile.ads.rewarded

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.yandex.mobile.ads.common.AdInfo
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError

class RewardedAdLoader(context: Context) {
    companion object {
        /**
         * Null (the default): every load succeeds. Set by a test: every load fails with this error.
         */
        @JvmStatic
        var failLoadsWith: AdRequestError? = null
    }

    private var listener: RewardedAdLoadListener? = null

    fun setAdLoadListener(listener: RewardedAdLoadListener?) {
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
                listener?.onAdLoaded(RewardedAd(AdInfo(adRequestConfiguration.adUnitId)))
            }
        }
    }
}
