package androidx.lifecycle

import analytics.Analytics
import android.graphics.Bitmap
import android.graphics.Path
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import androidx.work.H_2
import app.race2.AdsManager
import bitmaps.BitmapSource
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import common.Listener
import crash.AnalyticsLogger
import diskstore.DiskStore
import events.EventSink
import factory.InstanceFactory
import instances.DefaultInstance
import keys.CacheKey
import layout.LayoutDir
import layout.ScreenDensity
import loaders.Loader
import loaders.LoaderFactory
import loaders.MultiLoaderFactory
import loaders.RemoteModel
import loaders.WrappingLoader
import lookup.TemplateLookup
import menu.MenuModel
import menu.PresenterCallback
import org.json.JSONException
import org.json.JSONObject
import parsed.Template
import player.PlayerListener
import profile.InstallCallback
import settings.AppSettings
import shapes.OutlineShape
import shapes.RectShapeOutline
import shapes.ShapeOutline
import tables.LookupTables
import templates.TemplateProvider
import timing.Clock
import widgets.Snapshot
import java.io.File
import java.io.InputStream
import java.io.Serializable

open class g0_2(@JvmField val b: Int) : InstanceFactory, InstallCallback,
    TemplateProvider, OutlineShape, RewardedAdEventListener, PresenterCallback, Clock,
    Listener, BitmapSource, DiskStore, PlayerListener, AnalyticsLogger, LoaderFactory,
    EventSink {

    /**
     * settings is ignored; this instance always has b set to 26.
     */
    constructor(settings: AppSettings?) : this(26) {}

    override fun onClosed(menu: MenuModel, allClosing: Boolean) {}

    override fun onPosition(position: Int) {}
    override fun onStarted() {
    }

    override fun accept(value: Any?) {
    }

    override fun onResult(code: Int, data: Serializable?) {}

    override fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun release(bitmap: Bitmap) {
        // The bitmap cannot be drawn after recycling.
        bitmap.recycle()
    }

    override fun get(name: String): Template? {
        return null
    }

    override fun newInstance(): Any {
        return DefaultInstance()
    }

    override fun now(): Long {
        // Counts from boot, including deep sleep, and is unaffected by wall-clock changes.
        return SystemClock.elapsedRealtime()
    }

    override fun onDiagnostic() {}

    override fun build(factory: MultiLoaderFactory): Loader {
        return WrappingLoader(factory.build(RemoteModel::class.java, InputStream::class.java), 1)
    }

    @Throws(JSONException::class)
    override fun resolve(name: String, json: JSONObject): Template {
        return TemplateLookup.find(this, name, json)
    }

    override fun store(key: CacheKey, value: H_2) {}

    override fun fileFor(key: CacheKey): File? {
        return null
    }

    override fun onStopped() {}

    override fun onAdClicked() {}

    override fun onAdDismissed() {
        val rewardedAd: RewardedAd? = AdsManager.rewardedAd
        if (rewardedAd != null) {
            rewardedAd.setAdEventListener(null)
        }
        AdsManager.rewardedAd = null
        Log.d("Yandex", "onRewardedVideoClosed")
        AdsManager.rewardPending = false
        // A null time means onRewarded already dispatched gotcoin or showing failed, so no timed
        // reward is given here.
        if (AdsManager.lastShownTime != null) {
            val shown: Long = (AdsManager.lastShownTime as Number).toLong()
            // The reward window is 21000 ms after a liftoff impression and 55000 ms otherwise. For
            // example, shown at 1,000,000 with no liftoff, a dismissal at 1,056,000 dispatches
            // gotcoin and one at 1,050,000 dispatches nothing. A stored 0 always passes the check.
            if (System.currentTimeMillis() > shown + (if (AdsManager.liftoffImpression) 21000 else 55000)) {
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
        val onClosed = AdsManager.onRewardedClosed
        // When no close callback is set yet, the flag records the close for later delivery.
        if (onClosed != null) {
            onClosed.invoke()
            AdsManager.rewardedClosePending = false
        } else {
            AdsManager.rewardedClosePending = true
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
        // nocoinad is reported only when a coin ad or reward was awaited. Without a callback it is
        // queued in pendingEvents for later delivery.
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
        // For mytarget the time is set to 0, so the window check passes on dismissal. Matching is
        // a plain substring test on the raw JSON.
        if (impressionData?.rawData?.contains("\"name\":\"mytarget\"") == true) AdsManager.lastShownTime =
            0L
        // This flag selects the shorter 21000 ms window on dismissal. onAdShown resets it.
        AdsManager.liftoffImpression = impressionData?.rawData?.contains("\"name\":\"liftoff\"") == true
    }

    override fun onAdShown() {
        Log.d("Yandex", "onRewardedVideoShown")
        AdsManager.liftoffImpression = false
        // Wall-clock time, matching the System.currentTimeMillis comparison made on dismissal.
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
        // Clearing the time keeps onAdDismissed from dispatching gotcoin again.
        AdsManager.lastShownTime = null
        Log.d("Yandex", "onRewardedVideoFinished " + reward.amount + " " + reward.type)
        AdsManager.rewardPending = false
        AdsManager.dispatchEvent("gotcoin")
    }

    override fun onSnapshot(snapshot: Snapshot) {}

    override fun currentTag(): String? {
        return null
    }

    override fun onOpened(menu: MenuModel): Boolean {
        return false
    }
    override fun createOutline(size: Long, direction: LayoutDir, density: ScreenDensity): ShapeOutline {
        return RectShapeOutline(com.bumptech.glide.c_2.j(0L, size))
    }

    override fun allocate(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun toString(): String {
        // Only b equal to 12 has a custom name.
        return when (b) {
            12 -> {
                "RectangleShape"
            }

            else -> {
                super.toString()
            }
        }
    }

    override fun logEvent(params: Bundle?) {
        // Level 3 is Log.DEBUG. Only a note is logged, and no event is recorded.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) Log.d(
            "FirebaseCrashlytics",
            "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
            null as Throwable?
        )
    }
    override fun record(time: Long, name: String) {}

    companion object {
        @JvmStatic
        fun w(): FloatArray {
            val cached = LookupTables.cache
            if (cached != null) {
                return cached
            }
            val created = FloatArray(91)
            LookupTables.cache = created
            return created
        }

        @JvmStatic
        fun x(
            x1: Float,
            y1: Float,
            x2: Float,
            y2: Float
        ): Path {
            // A path with one straight segment from the first point to the second.
            val path = Path()
            path.moveTo(x1, y1)
            path.lineTo(x2, y2)
            return path
        }

    }
}
