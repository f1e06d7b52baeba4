// Stand-in for the Yandex Mobile Ads SDK rewarded ad (com.yandex.mobile.ads.rewarded.RewardedAd).
package com.yandex.mobile.ads.rewarded

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.yandex.mobile.ads.common.AdInfo

class RewardedAd(val info: AdInfo) {
    private var listener: RewardedAdEventListener? = null

    fun setAdEventListener(listener: RewardedAdEventListener?) {
        this.listener = listener
    }

    /**
     * Shows nothing: posts onAdShown, onRewarded, then onAdDismissed, on the main looper, each to
     * the listener set at that moment.
     */
    fun show(activity: Activity) {
        Handler(Looper.getMainLooper()).post {
            listener?.onAdShown()
            listener?.onRewarded(object : Reward {
                override val amount = 1
                override val type = ""
            })
            listener?.onAdDismissed()
        }
    }
}
