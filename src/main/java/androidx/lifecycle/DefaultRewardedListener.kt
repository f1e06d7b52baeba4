/*
 * Turns the events of a shown rewarded ad into AdsManager's shared flags and events. onAdShown
 * stamps lastShownTime, onAdImpression may overwrite that stamp with 0 and sets liftoffImpression,
 * and onRewarded clears it after reporting "gotcoin", so the dismissal that follows does not
 * report it again. Dismissal and failure both detach this listener and drop AdsManager.rewardedAd.
 * Events raised while eventCallback is null wait in pendingEvents.
 */
package androidx.lifecycle

import analytics.Analytics
import android.util.Log
import app.race2.AdsManager
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener

/**
 * Events of the shown rewarded ad: a reward, or a long enough view, reports "gotcoin". b only
 * tells the instances apart.
 */
class DefaultRewardedListener(@JvmField val b: Int) : RewardedAdEventListener {
    override fun onAdClicked() {}

    override fun onAdDismissed() {
        val rewardedAd: RewardedAd? = AdsManager.rewardedAd
        if (rewardedAd != null) {
            rewardedAd.setAdEventListener(null)
        }
        AdsManager.rewardedAd = null
        Log.d("Yandex", "onRewardedVideoClosed")
        AdsManager.rewardPending = false
        if (AdsManager.lastShownTime != null) {
            val shown: Long = (AdsManager.lastShownTime as Number).toLong()
            // Without a reward call, dismissal pays only after a long enough view. Shown at
            // 1,000,000 ms with a liftoff impression, a close after 1,021,000 ms reports;
            // otherwise the close must come after 1,055,000 ms.
            if (System.currentTimeMillis() > shown + (if (AdsManager.liftoffImpression) 21000 else 55000)) {
                // A negative stamp reports "halavaad" and logs a close without show instead of a
                // coin.
                if (shown < 0L) {
                    AdsManager.dispatchEvent("halavaad")
                    Analytics.get().event(null, "ad_reward_close_wo_show")
                } else {
                    AdsManager.dispatchEvent("gotcoin")
                }
            }
            AdsManager.lastShownTime = null
        }
        Analytics.get().event(null, "ad_rewarded_closed")
        // With onRewardedShown set, it runs and enabled turns false; with none, enabled turns
        // true.
        val onClosed = AdsManager.onRewardedShown
        if (onClosed != null) {
            onClosed.invoke()
            AdsManager.enabled = false
        } else {
            AdsManager.enabled = true
        }
    }

    override fun onAdFailedToShow(adError: AdError) {
        AdsManager.lastShownTime = null
        val rewardedAd: RewardedAd? = AdsManager.rewardedAd
        if (rewardedAd != null) {
            rewardedAd.setAdEventListener(null)
        }
        AdsManager.rewardedAd = null
        Log.d("Yandex", "onRewardedVideoShowFailed")
        // "nocoinad" goes out only when a coin ad or a reward was awaited; both flags are cleared
        // afterwards either way.
        if (AdsManager.coinAdPending || AdsManager.rewardPending) {
            val callback = AdsManager.eventCallback
            if (callback != null) {
                callback.invoke("nocoinad")
            } else {
                AdsManager.pendingEvents.add("nocoinad")
            }
        }
        AdsManager.coinAdPending = false
        AdsManager.rewardPending = false
    }

    override fun onAdImpression(impressionData: ImpressionData?) {
        Log.d("Yandex", "onAdImpression " + impressionData?.rawData)
        Analytics.get().event(null, "ad_rewarded_impressed")
        // A stamp of 0 makes the time check on dismissal pass for any current clock, whatever the
        // length of the view.
        if (impressionData?.rawData?.contains("\"name\":\"mytarget\"") == true) AdsManager.lastShownTime =
            0L
        AdsManager.liftoffImpression = impressionData?.rawData?.contains("\"name\":\"liftoff\"") == true
    }

    override fun onAdShown() {
        Log.d("Yandex", "onRewardedVideoShown")
        AdsManager.liftoffImpression = false
        AdsManager.lastShownTime = System.currentTimeMillis()
        AdsManager.coinAdPending = false
        AdsManager.rewardPending = false
        val callback = AdsManager.eventCallback
        if (callback != null) {
            callback.invoke("coinshown")
        } else {
            AdsManager.pendingEvents.add("coinshown")
        }
        Analytics.get().event(null, "ad_rewarded_shown")
    }

    override fun onRewarded(reward: Reward) {
        // Clearing the stamp keeps onAdDismissed from reporting "gotcoin" a second time.
        AdsManager.lastShownTime = null
        Log.d("Yandex", "onRewardedVideoFinished " + reward.amount + " " + reward.type)
        AdsManager.rewardPending = false
        AdsManager.dispatchEvent("gotcoin")
    }}
