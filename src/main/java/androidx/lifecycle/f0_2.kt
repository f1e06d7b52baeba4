/*
 * Gathers small implementations of unrelated callback and factory interfaces in one class: logging
 * of profile-install result codes, SVG-to-PictureDrawable conversion, a SHA-256 digest factory, a
 * keyed props-store registry, a SQLite open-helper factory, and static helpers for a pixel radius,
 * payload stripping and header filtering. Instances hold no fields, so each method works only from
 * its arguments and shared statics such as PropsStores.stores and HookHolder.hook. The methods do
 * not call one another; order matters only inside i, which registers under a lock before
 * refreshing the hook.
 */
package androidx.lifecycle

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.PictureDrawable
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import androidx.room.A_2
import androidx.work.H_2
import app.db.OpenHelper
import app.db.OpenHelperFactory
import app.race2.AdsManager
import cachekey.KeyUpdater
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import common.Listener
import componenthost.ComponentHost
import components.ComponentCreator
import dbconfig.Configuration
import dimens.Dimensions
import diskstore.KeyDigest
import factory.InstanceFactory
import holders.HookHolder
import http.ResponseData
import http.ResponseDataBuilder
import keys.KeyFactory
import profile.InstallCallback
import props.PropsListener
import props.PropsLoader
import propsource.Props
import propsstore.PropsStore
import propsstore.PropsStores
import sqlite.DefaultOpenHelper
import svg.Box
import svg.RootElement
import svg.SvgFormatException
import svg.ViewBoxContainer
import java.io.ByteArrayInputStream
import java.io.Serializable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class f0_2 : InstanceFactory, ComponentCreator, PropsLoader, InstallCallback,
    KeyUpdater, OpenHelperFactory, InterstitialAdEventListener, KeyFactory, SuccessContinuation<Void?, Boolean>,
    Listener {


    /**
     * Empty, so no bytes reach the digest and it is left unchanged.
     */
    override fun update(
        bytes: ByteArray,
        option: Any?,
        digest: MessageDigest
    ) {
    }

    /**
     * Component creation is handed to the analytics registrar's lambda with the given container.
     */
    override fun create(container: ComponentHost): Any {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    /**
     * Maps each known code to its constant name; code 9, codes below 1 and codes above 11 leave
     * message empty.
     */
    override fun onResult(code: Int, data: Serializable?) {
        var message = ""
        var name: String
        when (code) {
            1 -> {
                name = "RESULT_INSTALL_SUCCESS"
                message = name
            }

            2 -> {
                name = "RESULT_ALREADY_INSTALLED"
                message = name
            }

            3 -> {
                name = "RESULT_UNSUPPORTED_ART_VERSION"
                message = name
            }

            4 -> {
                name = "RESULT_NOT_WRITABLE"
                message = name
            }

            5 -> {
                name = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                message = name
            }

            6 -> {
                name = "RESULT_BASELINE_PROFILE_NOT_FOUND"
                message = name
            }

            7 -> {
                name = "RESULT_IO_EXCEPTION"
                message = name
            }

            8 -> {
                name = "RESULT_PARSE_EXCEPTION"
                message = name
            }

            10 -> {
                name = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                message = name
            }

            11 -> {
                name = "RESULT_DELETE_SKIP_FILE_SUCCESS"
                message = name
            }

            else -> {}
        }
        // Codes 6, 7 and 8 are failures logged at error level with data as the Throwable, so data
        // must be a Throwable or null here or the cast throws; e.g. code 7 logs
        // RESULT_IO_EXCEPTION with that exception.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, data as Throwable?)
            return
        }
        // All other codes go to debug level, unknown ones with an empty message.
        Log.d("ProfileInstaller", message)
    }

    /**
     * Parses the stream, gives the document a view box if it lacks one, and renders it;
     * SvgFormatException yields null, while IllegalArgumentException for an empty document is not
     * caught and propagates.
     */
    fun f(stream: ByteArrayInputStream): PictureDrawable? {
        return try {
            val svg = H_2.C(stream)
            val root: ViewBoxContainer? = svg.c as RootElement?
            if (root == null) throw IllegalArgumentException("SVG document is empty")
            val viewBox: Box? = root.viewBox
            // Built from the box's left and top plus its computed right() and bottom() edges.
            val bounds: RectF? =
                if (viewBox == null) null else RectF(viewBox.left, viewBox.top, viewBox.right(), viewBox.bottom())
            val width: Float
            val height: Float
            // A view box supplies the size; without one the size falls back to the d and e values
            // of svg.x().
            if (bounds != null) {
                width = bounds.width()
                height = bounds.height()
            } else {
                if (svg.c == null) throw IllegalArgumentException("SVG document is empty")
                width = svg.x().d
                if (svg.c == null) throw IllegalArgumentException("SVG document is empty")
                height = svg.x().e
            }
            // Zero or negative width or height leaves the document without a view box; e.g. a 100
            // by 50 document gets Box(0, 0, 100, 50).
            if (bounds == null && width > 0f && height > 0f) {
                // Give the document a view box matching its own size
                val target: ViewBoxContainer? = svg.c as RootElement?
                if (target == null) throw IllegalArgumentException("SVG document is empty")
                target.viewBox = Box(0f, 0f, width, height)
            }
            PictureDrawable(svg.O())
        } catch (e: SvgFormatException) {
            null
        }
    }

    /**
     * Each call wraps a fresh SHA-256 MessageDigest; a missing algorithm is rethrown as an
     * unchecked RuntimeException.
     */
    override fun newInstance(): Any {
        return try {
            KeyDigest(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }


    /**
     * Registration holds a lock on the PropsStores class so lookup and insertion of a store are
     * not interleaved; null props skip registration entirely, but the hook refresh still runs,
     * outside the lock.
     */
    fun i(context: Context, props: Props?, listener: PropsListener?) {
        synchronized(PropsStores::class.java) {
            if (props != null) {
                val stores = PropsStores.stores
                // One store per id: the first call for an id creates and caches it, and later
                // calls add their listener to that cached store.
                var store: PropsStore? = stores.get(props.id()) as PropsStore?
                if (store == null) {
                    store = PropsStore(context, props)
                    stores.put(props.id(), store)
                    props.name()
                    props.id()
                }
                store.addListener(listener)
                props.name()
                props.id()
            }
        }
        // If a hook is set it must be a ComponentHost, or the cast throws.
        val hook = HookHolder.hook
        if (hook != null) {
            (hook as ComponentHost).refresh()
        }
    }


    override fun onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * The nullable casts let name and context pass through as null, while a callback of another
     * type makes the A_2 cast throw.
     */
    override fun create(configuration: Configuration): OpenHelper {
        val databaseName = configuration.name as String?
        val callback = configuration.callback as A_2?
        val context = configuration.context as Context?
        return DefaultOpenHelper(
            context,
            databaseName,
            callback,
            configuration.flag
        )
    }

    /**
     * Ignores the Void result and returns an already completed Task holding true.
     */
    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }

    companion object {
        /**
         * Converts a fixed radius of 10 with Dimensions.toPx using the view's display metrics.
         */
        @JvmStatic
        fun a(view: View): Float {
            val defaultRadius = 10
            val displayMetrics: DisplayMetrics = view.resources.displayMetrics
            return Dimensions.toPx(defaultRadius, displayMetrics)
        }

        /**
         * A null response or one without payload is returned as is; otherwise a rebuilt response
         * with payload set to null is returned.
         */
        @JvmStatic
        fun c(response: ResponseData?): ResponseData? {
            var res = response
            if (res?.payload != null) {
                val newBuilder: ResponseDataBuilder = res.toBuilder()
                newBuilder.payload = null
                res = newBuilder.build()
            }
            return res
        }

        // True unless the header is hop-by-hop
        @JvmStatic
        fun g(name: String?): Boolean {
            // Matching ignores case across eight names; e.g. "keep-alive" gives false,
            // "Content-Type" true, and null true because equals against null is false.
            return !"Connection".equals(name, true) && !"Keep-Alive".equals(name, true)
                    && !"Proxy-Authenticate".equals(name, true)
                    && !"Proxy-Authorization".equals(name, true)
                    && !"TE".equals(name, true) && !"Trailers".equals(name, true)
                    && !"Transfer-Encoding".equals(name, true)
                    && !"Upgrade".equals(name, true)
        }

    }
}
