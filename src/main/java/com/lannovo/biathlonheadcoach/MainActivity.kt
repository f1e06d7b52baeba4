/*
 * Hosts the app's navigation and drives its ad flow. On start it either asks for consent through
 * the AppConsent SDK or, on Nexus 5X devices, goes straight to initializeYandex, which passes
 * consent state on and initializes Yandex MobileAds. Requests made before initialization are
 * recorded as flags on the shared AdsManager object, and onYandexInitialized checks each flag,
 * clears it and does the deferred work. Ad state is reported to fragments as string results
 * through setAdInfo and sendAdInfo. The five AdsManager callback fields that onYandexInitialized
 * sets are cleared again in onDestroy.
 */
package com.lannovo.biathlonheadcoach

import app.inject.AdEventListener
import app.inject.AdvertisingIdLoader
import app.inject.CacheInterstitialAdCoroutine
import app.inject.CacheRewardedAdCoroutine
import app.inject.ConsentCallback
import app.inject.MainActivityAction
import app.inject.PrepareInterstitialCoroutine
import app.inject.PrepareRewardedCoroutine
import app.inject.RewardedAdListener
import app.race2.AdsManager
import app.race2.AdsTimer
import app.ui.callbacks.ActivityRunnable
import com.lannovo.biathlonheadcoach.databinding.ActivityMainBinding
import Z1.NavDestinationListener
import x2.InterstitialLoadListener
import androidx.lifecycle.DefaultRewardedListener
import androidx.lifecycle.SvgProfileHelper
import androidx.lifecycle.lifecycleScope
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.navigation.fragment.NavHostFragment
import com.lannovo.biathlonheadcoach.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.webkit.WebView
import com.fenmelio.appconsentv3.AppConsent
import com.fenmelio.appconsentv3.ui.AppConsentSDK
import com.fenmelio.appconsentv3.ui.AppConsentTheme
import com.fenmelio.appconsentv3.ui.model.ACConfiguration
import com.yandex.mobile.ads.common.MobileAds
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import io.ktor.util.toLowerCasePreservingASCIIRules
import j5.Analytics
import j5.ConsentType
import j5.ConsentValue
import p5.CrashLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    companion object {
        val initialValue = 0

        /**
         * The consent notice was answered or failed: ads start.
         */
        @JvmStatic
        fun onConsentResolved(activity: MainActivity) = activity.initializeYandex(activity)
    }

    /**
     * Wall-clock time in milliseconds of the last accepted showRewardedAd call, used to drop
     * repeated calls within 2 seconds.
     */
    var lastRewardedShowTime = 0L
    /**
     * When true, showInterstitial only reports "finish" and prepareInterstitial does nothing.
     */
    var finishRequested = false
    /**
     * Set only at the end of onYandexInitialized; until then prepareInterstitial and
     * prepareRewarded defer their work through AdsManager flags.
     */
    var yandexInitialized = false

    /**
     * In this file it is called from onCreate, from consent failures and from onConsentResolved,
     * and it uses the activity argument rather than this for all ad work. When AppConsent holds a
     * Google consent status, its four flags are mapped to GRANTED or DENIED and logged; nothing is
     * forwarded when appConsent or its status is null.
     */
    fun initializeYandex(activity: MainActivity) {
        Log.d("Yandex","call initializeYandex")

        val firebaseConsentStatus = Utils.appConsent?.gcmConsentStatus
        firebaseConsentStatus?.let {
            val analyticsStatus = if(it.isAnalyticsStorageGranted) ConsentValue.GRANTED else ConsentValue.DENIED
            val adStorageStatus = if(it.isAdStorageGranted) ConsentValue.GRANTED else ConsentValue.DENIED
            val adUserDataStatus = if(it.isAdUserDataGranted) ConsentValue.GRANTED else ConsentValue.DENIED
            val adPersonalizationStatus = if(it.isAdPersonalizationGranted) ConsentValue.GRANTED else ConsentValue.DENIED

            Log.d("Yandex", "Firebase consent status: " +
                    "$analyticsStatus " +
                    "$adStorageStatus " +
                    "$adUserDataStatus" +
                    " $adPersonalizationStatus")
        }

        if (firebaseConsentStatus != null) {
            Log.d("Yandex", "Geolocation consent given: ${Utils.appConsent?.geolocationConsentGiven()}")
        }

        // The same four flags are rebuilt into a ConsentType map and then into a Bundle keyed
        // ad_storage, analytics_storage, ad_user_data and ad_personalization, with values
        // "granted" or "denied"; for example, ad storage allowed and analytics refused gives
        // ad_storage=granted and analytics_storage=denied.
        firebaseConsentStatus?.let {
            val analyticsStatus = if(it.isAnalyticsStorageGranted) ConsentValue.GRANTED else ConsentValue.DENIED
            val adStorageStatus = if(it.isAdStorageGranted) ConsentValue.GRANTED else ConsentValue.DENIED
            val adUserDataStatus = if(it.isAdUserDataGranted) ConsentValue.GRANTED else ConsentValue.DENIED
            val adPersonalizationStatus = if(it.isAdPersonalizationGranted) ConsentValue.GRANTED else ConsentValue.DENIED
            val aid = Analytics.get()
            val consentMap = mapOf(
                ConsentType.ANALYTICS_STORAGE to analyticsStatus,
                ConsentType.AD_STORAGE to adStorageStatus,
                ConsentType.AD_USER_DATA to adUserDataStatus,
                ConsentType.AD_PERSONALIZATION to adPersonalizationStatus,
            )
            val bundle = Bundle().apply {
                consentMap[ConsentType.AD_STORAGE]?.let { status ->
                    putString("ad_storage", when (status) {
                        ConsentValue.DENIED -> "denied"
                        ConsentValue.GRANTED -> "granted"
                    })
                }
                consentMap[ConsentType.ANALYTICS_STORAGE]?.let { status ->
                    putString("analytics_storage", when (status) {
                        ConsentValue.DENIED -> "denied"
                        ConsentValue.GRANTED -> "granted"
                    })
                }
                consentMap[ConsentType.AD_USER_DATA]?.let { status ->
                    putString("ad_user_data", when (status) {
                        ConsentValue.DENIED -> "denied"
                        ConsentValue.GRANTED -> "granted"
                    })
                }
                consentMap[ConsentType.AD_PERSONALIZATION]?.let { status ->
                    putString("ad_personalization", when (status) {
                        ConsentValue.DENIED -> "denied"
                        ConsentValue.GRANTED -> "granted"
                    })
                }
            }

            aid.a.zzc(bundle)
        }

        // With an interstitial already reported ready, the SDK is not initialized again: user
        // consent is passed (false when appConsent is null), location consent is set to true, and
        // onYandexInitialized runs at once. Otherwise MobileAds.initialize is started with a
        // listener built from the activity, and onYandexInitialized is not called here.
        if (AdsManager.interstitialReady) {
            val consentGiven = Utils.appConsent?.consentGiven()?:false
            MobileAds.setUserConsent(consentGiven)
            MobileAds.setLocationConsent(true)
            activity.onYandexInitialized()
        } else {
            MobileAds.initialize(activity.applicationContext, AdEventListener(activity, 2))
            // Logging
            MobileAds.enableLogging(true)
            MobileAds.setAppAdAnalyticsReporting(true)
        }
    }

    /**
     * If building the theme throws, the error is recorded and ads start without a consent notice;
     * theme then stays null, so the consent SDK is not initialized.
     */
    fun initConsent() {
        // To customize color palette and more
        var theme: AppConsentTheme? = null
        try {
            theme = AppConsentTheme.Builder(applicationContext).build()
        } catch (e: Exception) {
            CrashLogger.getInstance().log(("AppConsentTheme build exception: ${e.message}"))
            CrashLogger.getInstance().record(e)
            initializeYandex(this)
        }

        // Configuration to launch with SDK
        theme?.let {
            // GDPR is not forced and the notice runs full screen; the outcome is delivered to a
            // ConsentCallback built with this activity.
            val config = ACConfiguration.Builder().setForceApplyGDPR(false).setFullScreenMode(true)
                .defineAppConsentTheme(it).build()

            AppConsentSDK.initialize("YOUR_APPCONSENT_APP_KEY", config, ConsentCallback(this, 0))
        }
    }

    /**
     * A fresh event listener is attached before every show, and then the cached AdsManager
     * interstitial is shown; nothing happens when no interstitial is cached.
     */
    fun showInterstitialAd() {
        val lastShown = AdsManager.lastShownTime
        val ad = AdsManager.interstitialAd
        if (ad != null) {
            Log.d("Yandex","subscribeToInterstitialAd")
            ad.setAdEventListener(SvgProfileHelper())
        }

        ad?.show(this)
    }

    /**
     * Calls within 2000 ms of the last accepted one return early: after a call at 9,000 ms, one at
     * 10,000 ms is dropped, while one at 11,000 ms goes through and becomes the new reference.
     */
    fun showRewardedAd() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastRewardedShowTime < 2000) {
            return
        }
        lastRewardedShowTime = currentTime
        val lastShown = AdsManager.lastShownTime
        val ad = AdsManager.rewardedAd
        if (ad != null) {
            Log.d("Yandex","subscribeToRewardedAd")
            ad.setAdEventListener(DefaultRewardedListener(13))
        }

        Log.d("Yandex","showRewardedAd ${ad?.info.toString()}")
        // Any running AdsTimer is cancelled and replaced by a new AdsTimer(20000, 1000, 1) that is
        // started, and lastShownTime is set to -1; both happen even when no rewarded ad is cached.
        AdsManager.loadTimer?.cancel()
        AdsManager.loadTimer = AdsTimer(20000,1000, 1)
        AdsManager.loadTimer?.start()
        AdsManager.lastShownTime = -1L

        ad?.let {
            it.show(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate.
        installSplashScreen()

        super.onCreate(savedInstanceState)
        Log.d("Yandex","onCreateActivity $this")

        val binding = ActivityMainBinding.inflate(
            layoutInflater)
        setContentView(binding.root)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // On Android P and later, a secondary process gets its own WebView data directory suffix,
        // because processes of one app may not share a WebView data directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            if (packageName != processName) { // The default app process is "your.package.name", so means that this is not the default app process.
                WebView.setDataDirectorySuffix(processName)
            }
        }

        // The advertising id is loaded on the IO dispatcher, off the main thread, in a scope tied
        // to this activity's lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {
            AdvertisingIdLoader(this@MainActivity).load()
        }
        // DEVICE and MODEL are both lower-cased before the comparison, so "Nexus 5X" in either
        // field matches.
        val isNexus = ((Build.DEVICE.toLowerCasePreservingASCIIRules() == "nexus 5x")
                || (Build.MODEL.toLowerCasePreservingASCIIRules() == "nexus 5x"))

        CrashLogger.getInstance().log("isNexus = $isNexus model = ${Build.MODEL.toLowerCasePreservingASCIIRules()}, device = ${Build.DEVICE.toLowerCasePreservingASCIIRules()}")

        // A null installer is logged as "null" through toString, and any exception falls back to a
        // fixed text.
        val installerName = try {
            applicationContext.packageManager.getInstallerPackageName(applicationContext.packageName).toString()
        } catch (e: Exception) {
            "Could.not.get.installer.name"
        }
        CrashLogger.getInstance().log("Installer name: $installerName")

        // On Nexus 5X devices the consent SDK is bypassed and ads start at once. Elsewhere the SDK
        // is initialized if needed; if it already is, its instance is cached in Utils.appConsent
        // and the notice is offered. Any exception from the SDK is recorded and ads start anyway,
        // so a consent failure does not block ads.
        if ((Build.DEVICE.toLowerCasePreservingASCIIRules() == "nexus 5x")
            || (Build.MODEL.toLowerCasePreservingASCIIRules() == "nexus 5x")) {
            initializeYandex(this)
        } else {
            try {
                if (!AppConsentSDK.isSdkInitialized()) {
                    Log.d("Yandex", "AppConsentSDK not initialized")
                    initConsent()
                } else {
                    Log.d("Yandex", "AppConsentSDK initialized")
                    if (Utils.appConsent == null) {
                        Utils.appConsent = AppConsentSDK.getInstance()
                    }
                    Utils.appConsent?.let {
                        displayConsentNotice(it)
                    }
                }
            } catch (e:Exception) {
                CrashLogger.getInstance().log("Exception on initialize AppConsentSDK")
                CrashLogger.getInstance().log("Exception text: ${e.message}")
                CrashLogger.getInstance().record(e)
                initializeYandex(this)
            }
        }

        Log.d("Yandex","Activity onCreate isConsent given = ${Utils.appConsent?.consentGiven()}")

        // Results posted under "prepareAd" and "loadAd" go to AdEventListener instances built with
        // this activity, and they are delivered only while this activity's lifecycle allows it.
        supportFragmentManager.setFragmentResultListener("prepareAd", this, AdEventListener(this,0))
        supportFragmentManager.setFragmentResultListener("loadAd", this, AdEventListener(this,1))

        // The cast requires the container to hold a NavHostFragment; a different fragment, or none
        // at all, throws here.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).navController

        val topLevelIds = setOf(R.id.dashboardFragment, R.id.raceFragment, R.id.resultsFragment)
        val destinationListener = NavDestinationListener(
            this,
            HashSet(topLevelIds)
        )
        // The listener is also called at once for the current destination.
        navController.addOnDestinationChangedListener(destinationListener)

        // Strings recorded through setAdInfo are replayed to the freshly created fragments,
        // iterating over a snapshot copy of the backlog.
        if (AdsManager.backlog.isNotEmpty()) {
            AdsManager.backlog.toList().forEach {
                sendAdInfo(it)
            }
        }
    }

    /**
     * The string is added to AdsManager.backlog before it is sent, so a recreated activity can
     * replay it in onCreate.
     */
    fun setAdInfo(param: String) {
        Log.d("Yandex","setAdInfo $param")

        AdsManager.backlog.add(param)
        sendAdInfo(param)
    }

    /**
     * tryToDisplayNotice(false) returns false when no notice is shown; in that case an
     * ActivityRunnable built with this activity is posted to the UI thread.
     */
    fun displayConsentNotice(appConsent: AppConsent) {
        if (!appConsent.tryToDisplayNotice(false)) {
            Log.d("Yandex", "No need to display notice, consent value is ${Utils.appConsent?.consentGiven()}")
            runOnUiThread(ActivityRunnable(this, 12))
        }
    }

    /**
     * Checks run in order: a requested finish wins and only reports "finish"; a cached
     * interstitial is shown at once; otherwise a load is requested, any running wait timer is
     * cancelled, pendingState becomes 2 and a new wait timer starts.
     */
    fun showInterstitial() {
        if (finishRequested) {
            setAdInfo("finish")
            return
        }
        val adDef = AdsManager.interstitialAd
        if (adDef != null) {
            showInterstitialAd()
            return
        }
        prepareInterstitial()
        if (AdsManager.timerRunning) {
            AdsManager.waitTimer?.cancel()
            AdsManager.timerRunning = false
        }
        AdsManager.pendingState = 2
        AdsManager.startWaitTimer()
    }

    /**
     * Clears the five AdsManager callback fields set by onYandexInitialized; each holds this
     * activity and would otherwise keep it reachable after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d("Yandex","onDestroyActivity $this")
        AdsManager.onCoinAdReady = null
        AdsManager.onFinishAdReady = null
        AdsManager.eventCallback = null
        AdsManager.onInterstitialShown = null
        AdsManager.onRewardedShown = null
    }

    /**
     * Race states (start, start_no, finish, finish_no, no_internet) go to the
     * "adLoadedResultForRace" key and any other string to "adLoadedResult", each stored under
     * "bundleKey"; for example, "finish" reaches the race listener.
     */
    fun sendAdInfo(s: String) {
        if (listOf("start", "start_no", "finish", "finish_no", "no_internet").contains(s)) {
            Log.d("Yandex","sendAdInfo $s")
            supportFragmentManager.setFragmentResult(
                "adLoadedResultForRace",
                bundleOf("bundleKey" to s))
        }
        else {
            Log.d("Yandex","sendAdInfo $s $this")
            supportFragmentManager.setFragmentResult(
                "adLoadedResult",
                bundleOf("bundleKey" to s))
        }
    }

    /**
     * Reports "finish" only when the current destination is the race screen; a missing
     * NavHostFragment or any lookup error yields null, and nothing is sent.
     */
    fun checkDestination() {
        val currentDestinationId = try {
            val currentNavController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).navController
            Log.d("Yandex", "current Destination: ${currentNavController.currentDestination}")
            currentNavController.currentDestination?.id
        } catch (e:Exception) {
            null
        }
        if (currentDestinationId == R.id.raceFragment) {
            setAdInfo("finish")
        }
    }

    /**
     * Each callback is installed before its matching waiting flag is checked, and each flag is
     * cleared before it is acted on, so a second call does not repeat the deferred work.
     */
    fun onYandexInitialized() {
        Log.d("Yandex","onYandexInitialized")

        AdsManager.onCoinAdReady = MainActivityAction(this,0)
        if (AdsManager.coinAdWaiting) {
            AdsManager.coinAdWaiting = false
            showRewardedAd()
        }

        AdsManager.onFinishAdReady = MainActivityAction(this,1)

        if (AdsManager.finishAdWaiting) {
            AdsManager.finishAdWaiting = false
            showInterstitialAd()
        }

        AdsManager.eventCallback = ConsentCallback(this,1)

        // The events are copied and the list is cleared before replay, so the loop runs over a
        // snapshot and the list is already empty when the first event is sent.
        if (AdsManager.pendingEvents.isNotEmpty()) {
            val events = AdsManager.pendingEvents.toList()
            AdsManager.pendingEvents.clear()
            events.forEach {
                setAdInfo(it)
            }
        }

        AdsManager.onInterstitialShown = MainActivityAction(this,2)

        // prepareRewarded runs here while yandexInitialized is still false, so unless a load is
        // pending it only sets paused, and the paused check below then starts the actual load.
        if (AdsManager.active) {
            AdsManager.active = false
            prepareRewarded()
        }

        AdsManager.onRewardedShown = MainActivityAction(this,3)

        if (AdsManager.enabled) {
            AdsManager.enabled = false
            checkDestination()
        }

        // A loader is created, with the application context, only when AdsManager has none; an
        // existing loader is reused as it is.
        if (AdsManager.interstitialLoader == null) {
            InterstitialAdLoader(applicationContext).apply {
                setAdLoadListener(InterstitialLoadListener(this@MainActivity))
            }.let {
                AdsManager.interstitialLoader = it
            }
        }

        if (AdsManager.rewardedLoader == null) {
            RewardedAdLoader(applicationContext).apply {
                setAdLoadListener(RewardedAdListener(this@MainActivity))
            }.let {
                AdsManager.rewardedLoader = it
            }
        }

        // A rewarded load deferred by prepareRewarded starts only if no rewarded ad is cached and
        // the required consent is given; otherwise no load starts here, since the flag is already
        // cleared.
        if (AdsManager.paused) {
            AdsManager.paused = false
            if (AdsManager.rewardedAd == null) {
                Log.d("Yandex", "Start loading REWARDED_VIDEO after initialize")
                val forceNonPersonalizedConsentStatus =
                    Utils.isRequiredConsentNotGiven()
                if (!forceNonPersonalizedConsentStatus) {
                    lifecycleScope.launch {
                        CacheRewardedAdCoroutine(2, null).invokeSuspend(Unit)
                    }
                }
            }
        }

        // A deferred interstitial load starts whenever no interstitial is cached; unlike the
        // rewarded path, it has no consent check.
        if (AdsManager.preloaded) {
            AdsManager.preloaded = false
            if (AdsManager.interstitialAd == null) {
                Log.d("Yandex", "Start loading INTERSTITIAL after initialize")
                lifecycleScope.launch {
                    CacheInterstitialAdCoroutine(2, null).invokeSuspend(Unit)
                }
            }
        }

        // Set last, so prepare calls made inside this method still see the activity as not
        // initialized.
        yandexInitialized = true
    }

    /**
     * Does nothing once a finish is requested. Before initialization with no load pending, it only
     * sets preloaded for onYandexInitialized. A load is launched only when initialization is done,
     * no interstitial is cached and no load is pending.
     */
    fun prepareInterstitial() {
        if (finishRequested) return
        if (!yandexInitialized && !AdsManager.finishAdPending) {
            Log.d("Yandex","prepareInter, not initialized yet")
            AdsManager.preloaded = true
            return
        }
        val isAlreadyLoading = AdsManager.finishAdPending
        Log.d("Yandex","prepareInter, isAlreadyLoading = $isAlreadyLoading")

        if ((!yandexInitialized || AdsManager.interstitialAd == null) && !AdsManager.finishAdPending){
            lifecycleScope.launch {
                 PrepareInterstitialCoroutine(2, null).invokeSuspend(Unit)
            }
        }
    }

    /**
     * Does nothing while the required consent is missing. Before initialization with no load
     * pending, it only sets paused for onYandexInitialized; otherwise a load starts only when
     * initialization is done, no rewarded ad is cached and no load is pending.
     */
    fun prepareRewarded() {
        val forceNonPersonalizedConsentStatus =
            Utils.isRequiredConsentNotGiven()
        if (forceNonPersonalizedConsentStatus) return

        if (!yandexInitialized && !AdsManager.coinAdPending) {
            Log.d("Yandex","prepareRewarded, not initialized yet")
            AdsManager.paused = true
            return
        }
        val isAlreadyLoading = AdsManager.coinAdPending
        Log.d("Yandex","prepareRewarded, isAlreadyLoading = $isAlreadyLoading")

        if ((yandexInitialized && AdsManager.rewardedAd != null) || AdsManager.coinAdPending) {
            Log.d("Yandex","Rewarded already loaded or loading")
            return
        }
        lifecycleScope.launch {
            PrepareRewardedCoroutine(2, null).invokeSuspend(Unit)
        }
    }
}
