/*
 * Reacts to fragment results that request ads and to the Yandex SDK finishing start-up. The kind
 * given at construction picks the branch: 0 prepares an interstitial or rewarded ad from the
 * "adType" entry, and any other value acts on the "adKey" entry by showing an interstitial or
 * trying a rewarded ad. State is shared through AdsManager fields and through the consent stored
 * in Utils.appConsent, which must already be set for the consent checks to apply.
 */
package app.inject

import analytics.Analytics
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentResultListener
import com.lannovo.biathlonheadcoach.MainActivity
import com.fenmelio.appconsentv3.ui.model.ACConsentableType
import com.yandex.mobile.ads.common.InitializationListener
import com.yandex.mobile.ads.common.MobileAds
import io.ktor.util.toLowerCasePreservingASCIIRules
import app.race2.AdsManager
import com.lannovo.biathlonheadcoach.utils.Utils

class AdEventListener(@JvmField val activity: MainActivity, @JvmField val kind: Int) : FragmentResultListener, InitializationListener {
   override fun onFragmentResult(requestKey: String, bundle: Bundle) {
      when (this.kind) {
         0 -> {
            val adType = bundle.getString("adType")
            if (adType != null) {
               // The hash comparisons only pre-filter, and each branch still compares the full
               // string, so an unknown or missing type does nothing.
               val hash = adType.hashCode()
               if (hash != -1850459313) {
                  if (hash == 70808764 && adType == "Inter") {
                     this.activity.prepareInterstitial()
                  }
               } else if (adType == "Reward") {
                  this.activity.prepareRewarded()
               }
            }
         }
         else -> {
            val adKey = bundle.getString("adKey")
            if (adKey != null) {
               val hash = adKey.hashCode()
               if (hash == -125394381) {
                  if (adKey == "StartRace") {
                     // pendingAction records which event asked for the interstitial, and it is set
                     // before the show call.
                     AdsManager.pendingAction = adKey
                     this.activity.showInterstitial()
                  }
               } else if (hash != 1589030631) {
                  if (hash == 2104391859 && adKey == "Finish") {
                     AdsManager.pendingAction = adKey
                     this.activity.showInterstitial()
                  }
               } else if (adKey == "GetCoin") {
                  // The request stops with "notconsent" only when a consent exists, GDPR applies,
                  // and consent is missing, stacks are not all allowed (a null counts as not
                  // allowed) or consentable 1 of type PURPOSE is refused; with no stored consent
                  // the request goes on.
                  val consent = Utils.appConsent
                  val device = Build.DEVICE
                  // The consent check is skipped on the Nexus 5X
                  if (device.toLowerCasePreservingASCIIRules() != "nexus 5x") {
                     val model = Build.MODEL
                     if (model.toLowerCasePreservingASCIIRules() != "nexus 5x" && consent != null &&
                        consent.isSubjectToGDPR() &&
                        (!consent.consentGiven() || consent.isAllStacksAllowed() != true ||
                           !consent.consentableAllowed(1, ACConsentableType.PURPOSE))
                     ) {
                        this.activity.setAdInfo("notconsent")
                        return
                     }
                  }

                  Analytics.getInstance().logEvent(null, "try_rewarded")
                  if (this.activity.yandexInitialized && AdsManager.rewardedAd != null) {
                     Log.d("Yandex", "Rewarded ad ready")
                     AdsManager.rewardPending = true
                     this.activity.showRewardedAd()
                  } else {
                     // Any running wait timer is cancelled before a new one starts, so only one
                     // runs at a time; pendingState 1 is what RewardedAdListener.onAdFailedToLoad
                     // checks to answer this waiting request.
                     Log.d("Yandex", "Rewarded ad not ready")
                     if (AdsManager.timerRunning) {
                        val waitTimer = AdsManager.waitTimer
                        if (waitTimer != null) {
                           waitTimer.cancel()
                        }
                        AdsManager.timerRunning = false
                     }

                     AdsManager.pendingState = 1
                     AdsManager.startWaitTimer()
                     this.activity.prepareRewarded()
                  }
               }
            }
         }
      }
   }

   override fun onInitializationCompleted() {
      AdsManager.interstitialReady = true
      Log.d("Yandex", "SDK initialized")
      val consent = Utils.appConsent
      // With no stored consent the SDK is told consent was not given, and the activity is notified
      // only after both consent settings are applied.
      MobileAds.setUserConsent(consent?.consentGiven() ?: false)
      MobileAds.setLocationConsent(true)
      this.activity.onYandexInitialized()
   }
}
