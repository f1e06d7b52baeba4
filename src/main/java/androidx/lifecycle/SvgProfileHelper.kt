/*
 * Turns the events of a shown interstitial ad into AdsManager's shared state. While pendingAction
 * is "Finish", showing, failing or dismissing the ad each dispatches "finish". Dismissal and
 * failure also detach this listener, drop AdsManager.interstitialAd and clear finishAdPending.
 */
package androidx.lifecycle

import android.util.Log
import app.race2.AdsManager
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener

/**
 * Events of the shown interstitial ad. A dismissed, failed or shown "Finish" ad reports "finish".
 */
class SvgProfileHelper : InterstitialAdEventListener {
    override fun onAdClicked() {}
    override fun onAdDismissed() {
        Log.d("Yandex", "onAdDismissed")
        if (AdsManager.pendingAction == "Finish") {
            AdsManager.dispatchEvent("finish")
        } else {
            // Not a finish ad: a set onInterstitialShown runs and active turns false; otherwise
            // active turns true.
            val onClosed = AdsManager.onInterstitialShown
            if (onClosed != null) {
                onClosed.invoke()
                AdsManager.active = false
            } else {
                AdsManager.active = true
            }
        }
        val interstitialAd: InterstitialAd? = AdsManager.interstitialAd
        if (interstitialAd != null) {
            interstitialAd.setAdEventListener(null)
        }
        AdsManager.interstitialAd = null
        AdsManager.finishAdPending = false
    }

    /**
     * Unlike dismissal, a failure runs no onInterstitialShown and leaves active as it was.
     */
    override fun onAdFailedToShow(adError: AdError) {
        if (AdsManager.pendingAction == "Finish") {
            AdsManager.dispatchEvent("finish")
        }
        val interstitialAd: InterstitialAd? = AdsManager.interstitialAd
        if (interstitialAd != null) {
            interstitialAd.setAdEventListener(null)
        }
        AdsManager.interstitialAd = null
        AdsManager.finishAdPending = false
    }

    override fun onAdImpression(impressionData: ImpressionData?) {
        Log.d("Yandex", "onAdImpression " + impressionData?.rawData)
    }

    override fun onAdShown() {
        AdsManager.finishAdPending = false
        if ("Finish" == AdsManager.pendingAction) {
            AdsManager.dispatchEvent("finish")
            // Clearing pendingAction after the shown ad's "finish" makes the later dismissal take
            // the onInterstitialShown branch instead of dispatching "finish" again.
            AdsManager.pendingAction = ""
        }
    }
}
