package app.net

import adevents.AdLoadListener
import adevents.AdRequest
import adloading.AdLoadTask
import adslots.AdSlot
import adstore.AdStore
import adunits.AdUnit
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.widget.TextView
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.f0_2
import androidx.work.H_2
import animation.AnimationStates
import animation.DecaySpec
import animation.Ordinals
import bitmaps.BitmapConfigs
import caching.CachedBitmap
import caching.TwoLevelCache
import checks.ValueCheck
import coil.memory.MemoryCache
import collectionutils.SourceLambda
import colors.ColorParser
import com.lannovo.biathlonheadcoach.MainActivity
import com.applovin.impl.adview.t_2
import com.bumptech.glide.c_2
import com.fenmelio.appconsentv3.ui.listener.OnPresentNoticeListener
import consent.ConsentHolder
import creation.CreationArgs
import datasource.LoadSource
import deferred.Deferred
import diskcache.CacheEditor
import diskcache.CacheEntry
import diskcache.LruDiskStore
import diskcache.SnapshotHandle
import fragments.FragmentHook
import fragments.HostedFragment
import gestures.ScrollScope
import http.HttpResponse
import imaging.ByteReader
import imaging.EndOfStreamException
import imaging.UnexpectedCaseException
import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.net.MalformedURLException
import java.net.URL
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import jsonencoding.JsonConfig
import jsonencoding.JsonEncoderContext
import keys.KeyMaker
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import layoutnodes.Remeasurement
import lazylayout.AnimateScrollScope
import lazylayout.IntervalEntry
import lazylayout.NearestRangeState
import loading.LoadListener
import loading.LoaderCore
import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import pager.PageInfo
import pager.PagerLayout
import pager.PagerScrollState
import pools.SimplePool
import request.LoadRequest
import request.LoadResult
import request.RequestContext
import results.CacheLookup
import scaling.ScaleMath
import settings.SettingsRequest
import settingvalues.ArraySetting
import settingvalues.BooleanSetting
import settingvalues.ColorSetting
import settingvalues.DoubleSetting
import settingvalues.LongSetting
import settingvalues.ObjectSetting
import settingvalues.StringSetting
import settingvalues.UrlSetting
import shapes.PathOutline
import shapes.ShapeOutline
import shapes.ShapePath
import shapes.ShapeProvider
import sizing.PixelDimension
import sizing.ScaleMode
import sizing.TargetSize
import snapping.AnimationOutcome
import snapping.ApproachTask
import snapping.SnapAnimations
import snapping.SnapApproach
import snapping.StepCallback
import suppliers.Supplier
import textviews.TextViewHelper
import tuples.KeyerEntry
import units.DensityScale
import units.Direction
import util.RequestChecks
import util.UriUtils
import valuesources.ValueSource
import vectors.ItemVector
import viewmodels.ProviderImpl

/**
 * kind picks the behaviour and value holds the object each role casts it to. Calling a method
 * whose role does not match value throws ClassCastException.
 */
class ApiClient(
    @JvmField val value: Any?,
    @JvmField val kind: Int
): SnapApproach,
    ByteReader,
    AdLoadListener,
    AnimateScrollScope,
    FragmentHook,
    ShapeProvider,
    ValueSource,
    ValueCheck,
    OnPresentNoticeListener {

    /**
     * Arguments come in the opposite order, and the third is dropped.
     */
    constructor(kind: Int, value: Any?, ignored: Any?): this(value, kind)

    /**
     * Only the ComposeView is kept, as value with kind 28.
     */
    constructor(context: ConstraintLayout, c: ComposeView): this(c, 28)

    /**
     * Default value per kind: 7 is a 16-slot ItemVector, 16 an 8-slot pool, 18 a SparseArray of
     * capacity 10, 20 Uri.EMPTY, and any other kind an empty HashSet.
     */
    constructor(kind: Int): this(
        when (kind) {
            7 -> ItemVector(arrayOfNulls<IntervalEntry>(16))
            16 -> SimplePool(8)
            18 -> SparseArray<Any?>(10)
            20 -> Uri.EMPTY
            else -> HashSet<Any?>()
        },
        kind
    )

    constructor(supplier: Supplier): this(Deferred.of(SourceLambda(supplier, 20)), 26)

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultCreationExtras: CreationArgs): this(
        ProviderImpl(store, factory, defaultCreationExtras),
        25
    )

    /**
     * A null url fails at once. requestFactory is not stored.
     */
    constructor(url: String?, requestFactory: f0_2): this(
        url ?: throw IllegalArgumentException("url must not be null."),
        4
    )

    constructor(textView: TextView): this(TextViewHelper(textView), 14)

    override fun approach(
        scope: ScrollScope,
        offset: Float,
        velocity: Float,
        onStep: StepCallback,
        task: ApproachTask
    ): Any? {
        val adjustedDx: Float = offset
        val adjustedDy: Float = velocity
        val x = AnimationStates.create(0f, adjustedDy, 28)
        // The distance takes offset's magnitude and velocity's sign. E.g. offset -120 with
        // velocity 800 gives 120.
        val y = Math.abs(adjustedDx) * Math.signum(adjustedDy)
        val scrollConsumed = SnapAnimations.animateApproach(scope, y, adjustedDx, x, value as DecaySpec, onStep, task)
        // COROUTINE_SUSPENDED is passed through so the caller suspends. Any other result must be
        // an AnimationOutcome.
        return if (scrollConsumed === COROUTINE_SUSPENDED) scrollConsumed else scrollConsumed as AnimationOutcome
    }

    override fun firstVisibleItemIndex(): Int {
        return (value as PagerScrollState).firstVisiblePage()
    }

    @Throws(IOException::class)
    override fun readUInt16(): Int {
        // Big-endian: the first byte is high. Bytes 0x12, 0x34 give 0x1234 (4660).
        return readUInt8().toInt() shl 8 or readUInt8().toInt()
    }

    @Throws(IOException::class)
    override fun readUInt8(): Short {
        val ch = (value as InputStream).read()
        // -1 marks end of stream and becomes an exception, so it never turns into a byte value.
        if (ch == -1) {
            throw EndOfStreamException()
        }

        return ch.toShort()
    }

    fun commitAndGet(): SnapshotHandle? {
        val editor = value as CacheEditor
        val cache = editor.cache as LruDiskStore
        // Commit and snapshot read run under the cache's monitor, so other code synchronized on
        // the cache cannot act between them.
        val snapshot = synchronized(cache) {
            editor.complete(true)
            cache.getSnapshot((editor.entry as CacheEntry).key)
        }
        if (snapshot != null) {
            return SnapshotHandle(snapshot)
        }
        return null
    }

    override fun lastVisibleItemIndex(): Int {
        val layoutInfo = (value as PagerScrollState).layoutInfo()
        // last() throws NoSuchElementException when no page is visible.
        val lastPage = (layoutInfo.visiblePages as List<*>).last() as PageInfo
        return lastPage.index
    }

    fun encode(obj: Any?): String {
        val writer = StringWriter()
        try {
            val config = value as JsonConfig
            val context = JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNulls)
            context.add(obj)
            context.close()
            // Flush so buffered output reaches the StringWriter before it is read.
            context.jsonWriter.flush()
        } catch (e: IOException) {
            // Encoding errors leave whatever has been written so far.
        }
        return writer.toString()
    }

    override fun distanceTo(index: Int): Float {
        val scrollState = value as PagerScrollState

        val visibleItem: PageInfo = (scrollState.layoutInfo().visiblePages as List<PageInfo>)
            .firstOrNull { it.index == index }
            ?: return run {
                // Item hasn't been visible - just estimate its position
                val estimatedItemSize =
                    scrollState.pageSize() + (scrollState.layoutState.value as PagerLayout).pageSpacing
                // E.g. page size 300, spacing 20, current page 2, fraction 0.5 and
                // pageSizeWithSpacing 320: index 5 gives 3*320 - 160 = 800.
                val offsetInScrollFraction =
                    (scrollState.scrollPosition.offsetFractionState as ParcelableSnapshotMutableFloatState).i() *
                            scrollState.pageSizeWithSpacing()
                (index - scrollState.currentPage()).toFloat() * estimatedItemSize - offsetInScrollFraction
            }

        // Item is visible - return its position
        return visibleItem.offset
    }

    /**
     * Returns null when memory reads are disabled, there is no cache, the key misses, or the entry
     * does not fit this request.
     */
    fun getCacheValue(request: LoadRequest, key: MemoryCache.Key, size: TargetSize, scale: ScaleMode): CachedBitmap? {
        if (request.memoryCachePolicy.readEnabled) {
            val cache = (value as LoaderCore).memoryCacheLazy.value as TwoLevelCache?
            val cached: CachedBitmap? = if (cache != null) {
                // The strong cache is checked first, then the weak one.
                cache.strongCache.get(key) ?: cache.weakCache.get(key)
            } else {
                null
            }
            if (cached != null) {
                val bitmap = cached.bitmap
                val config = bitmap.config
                val valid: Boolean
                // A hardware bitmap is usable only if the request allows it. A null config counts
                // as ARGB_8888.
                if (!BitmapConfigs.isHardware(config ?: Bitmap.Config.ARGB_8888) || request.allowHardware) {
                    val isSampled = cached.extras["coil#is_sampled"] as? Boolean ?: false
                    if (size == TargetSize.ORIGINAL) {
                        // ORIGINAL needs full resolution, so a sampled entry is rejected.
                        valid = !isSampled
                    } else {
                        val transformationSize = key.extras["coil#transformation_size"]
                        if (transformationSize != null) {
                            // A recorded transformation size must match the requested size's
                            // string exactly.
                            valid = transformationSize == size.toString()
                        } else {
                            val width = bitmap.width
                            val height = bitmap.height
                            val widthDimension = size.width
                            // A non-pixel dimension becomes Int.MAX_VALUE and counts as
                            // unconstrained.
                            val targetWidth = if (widthDimension is PixelDimension) widthDimension.px else Int.MAX_VALUE
                            val heightDimension = size.height
                            val targetHeight = if (heightDimension is PixelDimension) heightDimension.px else Int.MAX_VALUE
                            val multiplier = ScaleMath.multiplier(width, height, targetWidth, targetHeight, scale)
                            val allowInexact = RequestChecks.allowsInexactSize(request)
                            // Within one pixel of the requested size counts as a match.
                            val sizeMatches = if (allowInexact) {
                                // With multiplier 0.5, a 200x100 bitmap scales to 100x50. Target
                                // width 100 then matches within one pixel.
                                val clamped = if (multiplier > 1.0) 1.0 else multiplier
                                Math.abs(targetWidth - width * clamped) <= 1.0 ||
                                        Math.abs(targetHeight - clamped * height) <= 1.0
                            } else {
                                (targetWidth == Int.MIN_VALUE || targetWidth == Int.MAX_VALUE ||
                                        Math.abs(targetWidth - width) <= 1) &&
                                        (targetHeight == Int.MIN_VALUE || targetHeight == Int.MAX_VALUE ||
                                                Math.abs(targetHeight - height) <= 1)
                            }
                            // A size mismatch is still accepted unless exact size is required and
                            // multiplier is not 1, or the bitmap needs upscaling (multiplier > 1)
                            // and is sampled.
                            valid = sizeMatches ||
                                    !(multiplier != 1.0 && !allowInexact || multiplier > 1.0 && isSampled)
                        }
                    }
                } else {
                    valid = false
                }
                if (valid) {
                    return cached
                }
            }
        }
        return null
    }

    override fun current(): Any? {
        return value as Uri
    }

    override fun snapToItem(index: Int) {
        val scrollState = value as PagerScrollState

        val scrollOffsetInt = 0

        // The offset is always 0, so the item snaps to its start.
        val scrollOffset = scrollOffsetInt.toFloat() / scrollState.pageSizeWithSpacing()
        val position = scrollState.scrollPosition
        (position.pageState as ParcelableSnapshotMutableIntState).j(index)
        (position.nearestRange as NearestRangeState).update(index)
        (position.offsetFractionState as ParcelableSnapshotMutableFloatState).j(scrollOffset)
        position.lastKnownKey = null
        (scrollState.remeasurement.value as Remeasurement?)?.forceRemeasure()
    }

    fun readOnlySet(): Set<Any?> {
        val set = value as HashSet<Any?>
        synchronized(set) {
            // The result is a read-only view of the same set, so later changes show through it.
            return Collections.unmodifiableSet(set)
        }
    }

    fun parseResponse(response: HttpResponse): JSONObject? {
        val statusCode = response.code
        val message = "Settings response code was: " + statusCode
        val logger = Logger.instance
        logger.verbose(message)
        val url = value as String
        // Any status from 200 to 203 is success. Other statuses are logged and give null.
        return if (statusCode == 200 || statusCode == 201 || statusCode == 202 || statusCode == 203) {
            val body = response.body as String?
            try {
                // A null body is parsed as "", which fails and returns null through the catch.
                JSONObject(body.orEmpty())
            } catch (ex: Exception) {
                val message = "Failed to parse settings JSON from $url"
                logger.error(ex, message)
                logger.error(null, "Settings response $body")
                null
            }
        } else {
            val message = t_2.k("Settings request failed; (status: ", statusCode, ") from ", url)
            // Logs only when the logger allows level 6, Log.ERROR.
            if (logger.canLog(6)) {
                Log.e("FirebaseCrashlytics", message, null)
            }
            null
        }
    }

    override fun onAdLoaded() {
        // Both branches store the ad under the request id. Kind 5 casts it to AdUnit and others to
        // AdSlot.
        when(kind) {
            5 -> {
                val context = value as AdLoadTask
                val adDescription = context.ad as AdUnit
                val id = (context.request as AdRequest).id
                (context.store as AdStore).loaded[id] = adDescription
            }
            else -> {
                val id = (value as AdLoadTask).request as AdRequest
                val featuredAd = (value as AdLoadTask).ad as AdSlot
                val topAd = (value as AdLoadTask).store as AdStore
                topAd.loaded[id.id] = featuredAd
            }
        }
    }

    fun newCacheKey(request: LoadRequest, data: Any, context: RequestContext, listener: LoadListener): MemoryCache.Key? {
        val keyers = (value as LoaderCore).registry.keyers as List<*>
        var base: String? = null
        for (index in 0 until keyers.size) {
            val entry = keyers[index] as KeyerEntry
            val keyer = entry.keyer as KeyMaker
            // The first keyer whose type matches data and returns a non-null key wins. With no
            // such keyer the result is null.
            if ((entry.type as Class<*>).isAssignableFrom(data.javaClass)) {
                base = keyer.key(data, context)
                if (base != null) {
                    break
                }
            }
        }
        if (base == null) {
            return null
        }
        val parameters = request.parameters.items as Map<*, *>
        val extras: Map<String, String> = if (parameters.isEmpty()) {
            emptyMap()
        } else {
            val result = LinkedHashMap<String, String>()
            val iterator = parameters.entries.iterator()
            if (iterator.hasNext()) {
                iterator.next().value!!.javaClass
                throw ClassCastException()
            }
            result
        }
        if (extras.isEmpty()) {
            return MemoryCache.Key(base, emptyMap())
        }
        // The key gets its own copy of extras.
        return MemoryCache.Key(base, extras.toMutableMap())
    }

    override fun presentConsentError(error: Throwable) {
        Log.d("Yandex", "presentConsentError")
        // An error ends the notice the same way as consent given.
        MainActivity.onConsentResolved(value as MainActivity)
    }

    override fun presentConsentGiven() {
        Log.d("Yandex", "presentConsentGiven ")
        // A missing appConsent counts as consent not given.
        val consentValue = ConsentHolder.appConsent?.consentGiven() ?: false
        Log.d("Yandex", "consent value is $consentValue")

        MainActivity.onConsentResolved(value as MainActivity)
    }

    override fun firstVisibleItemOffset(): Int {
        return (value as PagerScrollState).firstVisibleOffset
    }

    override fun itemCount(): Int {
        return (value as PagerScrollState).pageCount
    }

    override fun createOutline(size: Long, direction: Direction, density: DensityScale): ShapeOutline {
        return PathOutline(value as ShapePath)
    }

    @Throws(IOException::class)
    override fun skip(count: Long): Long {
        // A negative count skips nothing.
        if (count < 0L) return 0L

        var remaining = count
        while (remaining > 0L) {
            val stream = value as InputStream
            val skipped = stream.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            // skip() made no progress: fall back to reading a single byte
            if (stream.read() == -1) break
            remaining -= 1L
        }
        return count - remaining
    }

    override fun accepts(value: Any): Boolean {
        // This checks the argument, which shadows the value field.
        return value is Uri
    }

    override fun toString(): String {

        val message = when(kind) {
            // Only kind 10 adds the fragment.
            10 -> "${super.toString()}{fragment=${value as HostedFragment}}"
            else -> super.toString()
        }
        return message
    }

    companion object {
        @Volatile
        @JvmField
        var cachedInstance: ApiClient? = null

        @JvmStatic
        fun addCrashlyticsHeaders(request: H_2, data: SettingsRequest) {
            val appId = data.googleAppId
            if (appId != null) {
                request.I("X-CRASHLYTICS-GOOGLE-APP-ID", appId)
            }
            request.I("X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            request.I("X-CRASHLYTICS-API-CLIENT-VERSION", "19.4.0")
            request.I("Accept", "application/json")
            val deviceModel = data.deviceModel
            if (deviceModel != null) {
                request.I("X-CRASHLYTICS-DEVICE-MODEL", deviceModel)
            }
            val osBuildVersion = data.osBuildVersion
            if (osBuildVersion != null) {
                request.I("X-CRASHLYTICS-OS-BUILD-VERSION", osBuildVersion)
            }
            val osDisplayVersion = data.osDisplayVersion
            if (osDisplayVersion != null) {
                request.I("X-CRASHLYTICS-OS-DISPLAY-VERSION", osDisplayVersion)
            }
            val installIdData = data.installIdProvider.installIds()
            val installId = installIdData.installationId
            if (installId != null) {
                request.I("X-CRASHLYTICS-INSTALLATION-ID", installId)
            }
        }

        @JvmStatic
        fun buildReportParams(data: SettingsRequest): HashMap<String, String?> {
            val params: HashMap<String, String?> = HashMap()
            params["build_version"] = data.buildVersion
            params["display_version"] = data.displayVersion
            params["source"] = data.source.toString()
            val instanceId: String? = data.instanceId
            // "instance" is left out when null or empty. The other keys are always present,
            // possibly with null values.
            if (!TextUtils.isEmpty(instanceId)) {
                params["instance"] = instanceId
            }
            return params
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseSetting(type: Int, key: String, obj: JSONObject): c_2 = when(Ordinals.ordinalOf(type)) {
            0 -> StringSetting(key, obj.getString("value"))
            1 -> LongSetting(key, obj.getLong("value"))
            2 -> BooleanSetting(key, obj.getBoolean("value"))
            3 -> DoubleSetting(key, obj.getDouble("value"))
            4 -> ColorSetting(key, ColorParser.parse(obj.getString("value")))
            5 -> {
                val value: String = obj.getString("value")
                try {
                    // The URL is built only to validate. The setting keeps the original string.
                    URL(value)
                } catch (e: MalformedURLException) {
                    throw java.lang.IllegalArgumentException("Invalid url $value")
                }
                UrlSetting(key, value)
            }
            6 -> ArraySetting(key, obj.getJSONArray("value"))
            7 -> ObjectSetting(key, obj.getJSONObject("value"))
            else -> throw UnexpectedCaseException()
        }

        @JvmStatic
        fun createDrawableResult(lookup: CacheLookup?, req: LoadRequest, key: MemoryCache.Key, cached: CachedBitmap): LoadResult {
            val drawable = BitmapDrawable(req.context.resources, cached.bitmap)
            // A missing disk key gives null, and a missing sampled flag gives false.
            val diskCacheKey = cached.extras["coil#disk_cache_key"] as? String
            val isSampled = cached.extras["coil#is_sampled"] as? Boolean ?: false
            val defaultConfig: Bitmap.Config = UriUtils.defaultBitmapConfig
            // A null lookup is never a placeholder.
            val isPlaceholderCached = lookup != null && lookup.isPlaceholder
            return LoadResult(
                drawable,
                req,
                LoadSource.MEMORY_CACHE,
                key,
                diskCacheKey,
                isSampled,
                isPlaceholderCached,
            )
        }

    }
}
