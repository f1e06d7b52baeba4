/*
 * Supplies default, mostly no-op implementations of many callback and factory interfaces in one
 * open class parameterized by an int b. Bitmap methods create bitmaps directly and release
 * recycles them, the clock reads elapsed realtime, and lookups such as get, fileFor and currentTag
 * return null while onOpened returns false. b affects only toString, and the secondary constructor
 * fixes it at 26. Static helpers lazily create a shared float table and build a single-segment
 * line Path.
 */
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
     * The settings argument is ignored; b becomes 26.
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

    /**
     * Recycles instead of pooling, so the bitmap must not be drawn or read after release.
     */
    override fun release(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun get(name: String): Template? {
        return null
    }

    override fun newInstance(): Any {
        return DefaultInstance()
    }

    /**
     * Elapsed realtime counts from boot including deep sleep, so it does not jump when the wall
     * clock is changed.
     */
    override fun now(): Long {
        return SystemClock.elapsedRealtime()
    }

    override fun onDiagnostic() {}

    /**
     * Wraps the factory's loader for RemoteModel to InputStream, passing 1 as the second argument.
     */
    override fun build(factory: MultiLoaderFactory): Loader {
        return WrappingLoader(factory.build(RemoteModel::class.java, InputStream::class.java), 1)
    }

    /**
     * Passes this as the provider to TemplateLookup.find; a JSONException from the lookup
     * propagates.
     */
    @Throws(JSONException::class)
    override fun resolve(name: String, json: JSONObject): Template {
        return TemplateLookup.find(this, name, json)
    }

    override fun store(key: CacheKey, value: H_2) {}

    /**
     * No disk caching: store discards values and fileFor returns null for every key.
     */
    override fun fileFor(key: CacheKey): File? {
        return null
    }

    override fun onStopped() {}

    override fun onSnapshot(snapshot: Snapshot) {}

    override fun currentTag(): String? {
        return null
    }

    override fun onOpened(menu: MenuModel): Boolean {
        return false
    }
    /**
     * Ignores direction and density and wraps the value of c_2.j(0L, size) in a RectShapeOutline.
     */
    override fun createOutline(size: Long, direction: LayoutDir, density: ScreenDensity): ShapeOutline {
        return RectShapeOutline(com.bumptech.glide.c_2.j(0L, size))
    }

    override fun allocate(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Only b equal to 12 yields "RectangleShape"; any other b, such as the 26 from the settings
     * constructor, falls back to the default toString.
     */
    override fun toString(): String {
        return when (b) {
            12 -> {
                "RectangleShape"
            }

            else -> {
                super.toString()
            }
        }
    }

    /**
     * Level 3 is Log.DEBUG, so the skip message is written only when that tag is loggable at
     * debug.
     */
    override fun logEvent(params: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) Log.d(
            "FirebaseCrashlytics",
            "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
            null as Throwable?
        )
    }
    override fun record(time: Long, name: String) {}

    companion object {
        /**
         * The first call creates a 91-entry zero-filled array and stores it in LookupTables.cache;
         * later calls return that same array.
         */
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

        /**
         * Builds an open path with one straight segment from (x1, y1) to (x2, y2).
         */
        @JvmStatic
        fun x(
            x1: Float,
            y1: Float,
            x2: Float,
            y2: Float
        ): Path {
            val path = Path()
            path.moveTo(x1, y1)
            path.lineTo(x2, y2)
            return path
        }

    }
}
