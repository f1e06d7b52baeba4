/*
 * Handles the outcome of a rewarded ad load and records it in AdsManager for the "GetCoin" path of
 * AdEventListener. A successful load stores the ad, while a failure clears it and, if a coin
 * request is waiting on its timer, ends the wait with either a "halavaad" or a "nocoinad" event
 * depending on the network. Each failure also logs an analytics event classified by error code and
 * connectivity. The theme helpers resolve attributes on the activity theme and do not touch the
 * load state.
 */
package app.inject

import analytics.Analytics
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.util.Log
import android.util.TypedValue
import androidx.core.os.bundleOf
import com.lannovo.biathlonheadcoach.MainActivity
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import app.race2.AdsManager

open class RewardedAdListener(@JvmField val activity: MainActivity): RewardedAdLoadListener {
    open fun applyThemeAttributes() {
        // One TypedValue is reused, so each resolveAttribute overwrites the previous result, and
        // the drawable is looked up only when the second attribute resolves.
        val typedValue = TypedValue()
        val theme = activity.theme
        theme.resolveAttribute(2130970061,typedValue,true)
        if (theme.resolveAttribute(2130970059,typedValue,true)) {
            theme.getDrawable(typedValue.resourceId)
        }
        theme.resolveAttribute(2130969768,typedValue,true)
        applyThemeOverride(theme, typedValue)
    }

    open fun applyThemeOverride(theme: Resources.Theme, typedValue: TypedValue) {
        if (theme.resolveAttribute(2130969651,typedValue,true)) {
            val overrideId = typedValue.resourceId
            // A zero resource id gives no theme to apply, so setTheme is skipped.
            if (overrideId != 0) {
                activity.setTheme(overrideId)
            }
        }
    }


    override fun onAdFailedToLoad(adRequestError: AdRequestError) {
        // Clearing rewardedAd makes the next GetCoin attempt load a new ad instead of showing one.
        AdsManager.rewardedAd = null
        AdsManager.coinAdPending = false
        val pendingState = AdsManager.pendingState
        val context: Context = activity
        // pendingState 1 with a running timer means a GetCoin request from AdEventListener is
        // still waiting; the timer is stopped and the state reset so that request is answered only
        // once.
        if (pendingState == 1 && AdsManager.timerRunning) {
            val waitTimer = AdsManager.waitTimer
            if (waitTimer != null) {
                waitTimer.cancel()
            }
            AdsManager.timerRunning = false
            AdsManager.pendingState = 0
            val applicationContext = context.applicationContext
            val systemService = applicationContext.getSystemService("connectivity")
            val connectivityManager = systemService as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            if (activeNetwork != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                // Transports 1, 0 and 3 are Wi-Fi, cellular and Ethernet; a network with one of
                // them leads to halavaad, and no network or none of these leads to nocoinad.
                if (capabilities != null && (capabilities.hasTransport(1) || capabilities.hasTransport(
                        0
                    ) || capabilities.hasTransport(3))
                ) {
                    Log.d("Yandex", "Reward for halava")
                    AdsManager.dispatchEvent("halavaad")
                    Analytics.getInstance().logEvent(
                        bundleOf(
                            Pair("ad_format", "Rewarded"),
                            Pair(
                                "index",
                                adRequestError.code.toString()
                            )
                        ), "ad_wrong_network_crit"
                    )
                } else {
                    Log.d("Yandex", "Ad failed to load, without reward")
                    AdsManager.dispatchEvent("nocoinad")
                }
            } else {
                Log.d("Yandex", "Ad failed to load, without reward")
                AdsManager.dispatchEvent("nocoinad")
            }
         }
            // This logging runs for every failure, whether a request is waiting or not. Example:
            // code 3 on Wi-Fi with a request waiting dispatches halavaad, logs
            // ad_wrong_network_crit, then logs ad_wrong_network and returns.
            Log.d("Yandex", "onRewardedAdFailedToLoad ${adRequestError.code} ${adRequestError.description}")
            if (adRequestError.code == 3) {
            val applicationContext = context.applicationContext
            val systemService = applicationContext.getSystemService("connectivity")
            val connectivityManager = systemService as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            if (activeNetwork != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                if (capabilities != null &&
                    (capabilities.hasTransport(1) || capabilities.hasTransport(0) || capabilities.hasTransport(
                        3
                    ))
                ) {
                    Analytics.getInstance().logEvent(
                        bundleOf(
                            Pair("ad_format", "Rewarded"),
                            Pair("index", adRequestError.code.toString())
                        ), "ad_wrong_network"
                    )
                    return
                }
            }

            // Code 3 without an active network, capabilities or a matching transport logs
            // ad_no_network, and other codes fall through to ad_failed.
            Analytics.getInstance().logEvent(
                bundleOf(
                    Pair("ad_format", "Rewarded"),
                    Pair("index", adRequestError.code.toString()),
                ), "ad_no_network"
            )
            return
        }
        Analytics.getInstance().logEvent(
            bundleOf(
                Pair("ad_format", "Rewarded"),
                Pair("index", adRequestError.code.toString())
            ), "ad_failed"
        )
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        Log.d("Yandex", "Loaded rewarded: ${rewardedAd.info}")
        // AdEventListener shows this stored ad on GetCoin once the SDK is initialized.
        AdsManager.rewardedAd = rewardedAd
        AdsManager.coinAdPending = false
        Analytics.getInstance().logEvent(
            bundleOf(Pair("ad_format", "Rewarded")), "ad_loaded"
        )
    }

}
