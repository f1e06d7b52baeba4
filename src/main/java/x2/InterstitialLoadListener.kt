package x2

import android.util.Log
import app.race2.AdsManager
import com.lannovo.biathlonheadcoach.MainActivity
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener

/**
 * Load results of the interstitial ad. A failed load leaves no ad, so a waiting finish gets its
 * event from the wait timer.
 */
class InterstitialLoadListener(@JvmField val activity: MainActivity) : InterstitialAdLoadListener {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        Log.d("Yandex", "Loaded interstitial")
        AdsManager.interstitialAd = interstitialAd
        AdsManager.finishAdPending = false
    }

    override fun onAdFailedToLoad(adRequestError: AdRequestError) {
        Log.d("Yandex", "onInterstitialAdFailedToLoad ${adRequestError.code} ${adRequestError.description}")
        AdsManager.interstitialAd = null
        AdsManager.finishAdPending = false
    }
}
