/*
 * Wraps one target object with an integer type tag and serves as the implementation of many
 * unrelated callback and adapter interfaces, each method casting target to the concrete class it
 * needs. Which methods may be called therefore depends on how the instance was built: the
 * secondary constructors fix both the tag and the kind of target, while the primary and (target,
 * type) constructors leave the match to the caller. Only onAdLoaded and toString read the tag; the
 * other methods trust their casts, so a mismatched target shows up as a cast failure at call time.
 * Apart from target and type, the only shared state is the class-wide lock used by nextJobId.
 */
package app.settings

import lazylist.ItemInfo
import lazylist.SheetState
import app.render.SelectionMode
import textfield.SelectionController
import layout.SelectionUtils
import geometry.TextPosition
import sessions.SessionData
import collections.CollectionUtils
import ui.medals.MedalsUtils
import appbar.ToolbarWrapper
import appbar.WindowCallback
import viewcompat.ApplyInsetsListener
import viewcompat.WindowInsets2
import scroll.CoroutineScope2
import snapping.AnimationResult
import snapping.DistanceCallback
import snapping.FlingApproach
import snapping.SnapAnimations
import animation.AnimationStates
import animation.DecaySpec
import ads.AdLoadListener
import ads.AdRequest
import adcache.AdStore
import interstitials.InterstitialAdWrapper
import rewarded.RewardedAdListener
import rewarded.RewardedAdWrapper
import support.AdLoadRequest
import support.SelectionAdjustment
import lazyscroll.LazyScrollScope
import fragments.FragmentNode
import fragments.HostFragment
import emoji.EmojiProcessCallback
import emoji.EmojiRasterizer
import datasource.ValueReader
import store.PreferenceStore
import flows.MappedFlow
import memorycache.BitmapCache
import memorycache.CachedValue
import memorycache.StrongCache
import jsonvalues.JsonValueHolder
import menu.MenuCallback
import menu.MenuModel
import profile.ProfileDiagnostics
import sheets.InsetsCallback
import sheets.SheetDialog
import download.RangeDownload
import units.TextUnitTypes
import units.TextUnits
import inject.LazyProvider
import transport.EventPriority
import transport.TransportEncoding
import transport.TransportEvent
import transport.TransportProvider
import runtime.RuntimeTransportFactory
import functions.TaggedFunction
import model.Preference
import configs.ConfigBuilder
import files.FileStore
import editing.EditTextHelper
import common.IoUtils

import android.graphics.Bitmap
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.work.impl.WorkDatabase

import coil.memory.MemoryCache.Key

import com.bytedance.sdk.component.tLa.nF.jeH
import com.bytedance.sdk.component.tLa.nF.kpA
import com.bytedance.sdk.component.tLa.nF.sZS
import com.bytedance.sdk.component.tLa.nF.tLa_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

import io.appmetrica.analytics.impl.ho

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.util.Collections
import java.util.HashMap

import kotlinx.coroutines.flow.first

import org.json.JSONArray
import org.json.JSONObject

/**
 * The tag only changes behaviour in onAdLoaded and toString; everywhere else the runtime class of
 * target decides what works.
 */
class TaggedHolder(@JvmField val type: Int) : FlingApproach, AdLoadListener, LazyScrollScope, FragmentNode,
    OnUserEarnedRewardListener, ApplyInsetsListener, EmojiProcessCallback, ValueReader, BitmapCache,
    JsonValueHolder, jeH, MenuCallback, ProfileDiagnostics {

    /**
     * Public and mutable, so any caller can swap it after construction. Null is accepted, but most
     * methods cast it to a non-null type and throw when it is null.
     */
    @JvmField
    var target: Any? = null

    /**
     * Lets the caller pair any target with any tag; nothing checks that they agree.
     */
    constructor(target: Any?, type: Int) : this(type) {
        this.target = target
    }

    /**
     * Copying into a new HashMap before wrapping means later changes to the builder's fields do
     * not show through, and the unmodifiable wrapper rejects writes. The cast throws if fields is
     * not a HashMap.
     */
    constructor(builder: ConfigBuilder) : this(25) {
        this.target = Collections.unmodifiableMap(HashMap(builder.fields as HashMap<Any?, Any?>))
    }

    /**
     * The layout argument is not kept; only the compose view becomes the target.
     */
    constructor(constraintLayout: ConstraintLayout, composeView: ComposeView) : this(27) {
        this.target = composeView
    }

    /**
     * Points target at a settings JSON file inside the store's root directory, which
     * readCachedSettings later reads.
     */
    constructor(fileStore: FileStore) : this(2) {
        this.target = File(fileStore.rootDir as File, "com.crashlytics.settings.json")
    }

    /**
     * Starts with an empty JSON array, which build returns and accepts matches.
     */
    constructor() : this(20) {
        this.target = JSONArray()
    }

    /**
     * Wraps the field in a helper, so target holds the helper and not the raw EditText.
     */
    constructor(editText: EditText) : this(13) {
        this.target = EditTextHelper(editText)
    }

    /**
     * Returns the parsed settings object, or null when the file is missing, unreadable or not
     * valid JSON; every failure is logged and swallowed.
     */
    fun readCachedSettings(): JSONObject? {
        // Level 3 is Log.DEBUG and level 2 below is Log.VERBOSE, so each message is logged only
        // when that tag is enabled at that level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var stream: FileInputStream? = null
        try {
            val file = target as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            stream = FileInputStream(file)
            // The whole file is read as text before parsing; malformed content makes the
            // JSONObject constructor throw, which the catch turns into null.
            return JSONObject(IoUtils.readText(stream))
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            // Runs even after the early return for a missing file, so stream may still be null
            // here.
            IoUtils.closeQuietly(stream, "Error while closing settings cache file.")
        }
    }

    /**
     * Moves one selection handle through the controller, then sets the handle state from the
     * updated selection: Cursor when it is collapsed, Selection otherwise.
     */
    fun updateHandleState(position: TextPosition, offset: Long, isStartHandle: Boolean, adjustment: SelectionAdjustment) {
        val mode = if (SelectionUtils.isCollapsed(SelectionController.updateSelection(target as SelectionController, position, offset, isStartHandle, false, adjustment, false))) {
            SelectionMode.Cursor
        } else {
            SelectionMode.Selection
        }
        (target as SelectionController).setHandleState(mode)
    }

    /**
     * Counts every item in the list, not only the visible ones.
     */
    override fun itemCount(): Int {
        return (target as SheetState).layoutInfo().totalItemsCount
    }

    /**
     * Ignores every trim level.
     */
    override fun trimMemory(level: Int) {
    }

    /**
     * Always misses: lookups return null even for keys stored through set, because set writes
     * straight into the target cache and this method never reads it back.
     */
    override fun get(key: Key): CachedValue? {
        return null
    }

    /**
     * The bitmap is measured once so the target cache can account for its size.
     */
    override fun set(key: Key, bitmap: Bitmap, extras: Map<*, *>) {
        val bitmapByteCount = MedalsUtils.getBitmapByteCount(bitmap)
        (target as StrongCache).put(key, bitmap, extras, bitmapByteCount)
    }

    /**
     * Maps a profile install result code to its constant name, logs it, then forwards the code to
     * the receiver. Code 9, 0 and anything above 11 produce an empty message.
     */
    override fun onResultReceived(code: Int, data: Serializable?) {
        val str: String
        when (code) {
            1 -> str = "RESULT_INSTALL_SUCCESS"
            2 -> str = "RESULT_ALREADY_INSTALLED"
            3 -> str = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> str = "RESULT_NOT_WRITABLE"
            5 -> str = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> str = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> str = "RESULT_IO_EXCEPTION"
            8 -> str = "RESULT_PARSE_EXCEPTION"
            10 -> str = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> str = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> str = ""
        }
        // Only these three codes are logged as errors; for them data must be a Throwable or null,
        // and any other Serializable makes the cast throw.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", str, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", str)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Returns the index of the last visible item, or 0 when none is visible, so an empty list and
     * a list showing only item 0 give the same answer.
     */
    override fun lastVisibleIndex(): Int {
        val item = CollectionUtils.lastOrNull((target as SheetState).layoutInfo().visibleItems as List<*>) as ItemInfo?
        if (item != null) {
            return item.index
        }
        return 0
    }

    /**
     * Returns false for every item, leaving it unhandled here.
     */
    override fun onMenuItemSelected(menu: MenuModel, menuItem: MenuItem): Boolean {
        return false
    }

    /**
     * Returns the offset of the item at index along the main axis: the exact laid-out offset when
     * it is visible, an estimate when it is not, and 0 when nothing is visible.
     */
    override fun distanceToItem(index: Int): Float {
        val layoutInfo = (target as SheetState).layoutInfo()
        if ((layoutInfo.visibleItems as List<*>).isEmpty()) {
            return 0.0f
        }
        val currentValues = layoutInfo.visibleItems as List<*>
        var found: ItemInfo? = null
        for (value in currentValues) {
            if ((value as ItemInfo).index == index) {
                found = value
                break
            }
        }
        if (found == null) {
            // Item not laid out: estimate from the average visible item size plus spacing
            var totalSize = 0
            for (value in currentValues) {
                totalSize += (value as ItemInfo).size
            }
            // Example: visible sizes 100, 120 and 110 with spacing 8 give 330 / 3 + 8 = 118;
            // integer division drops any remainder before the spacing is added.
            val averageSize = totalSize / currentValues.size + layoutInfo.mainAxisSpacing
            // Example: index 10, first visible index 4 and first visible offset 30 give (10 - 4) *
            // 118 - 30 = 678.
            return ((index - firstVisibleIndex()) * averageSize).toFloat() - firstVisibleOffset()
        }
        // A visible item reports its own offset, so no estimate is needed.
        return found.offset.toFloat()
    }

    /**
     * Runs a decay animation from the fling velocity, using target as the decay spec and reporting
     * distance through onDistance; the animation state starts at value 0.
     */
    override suspend fun approach(scope: CoroutineScope2, offset: Float, velocity: Float, onDistance: DistanceCallback): AnimationResult {
        return SnapAnimations.animateDecay(scope, offset, AnimationStates.newState(0.0f, velocity, 28), target as DecaySpec, onDistance)
    }

    override fun onCompressedProfileDetected() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Returns the array held in target directly, so later changes to it are visible to whoever
     * received it.
     */
    override fun build(): Any {
        return target as JSONArray
    }

    /**
     * Suspends until the mapped flow emits, then returns that first value.
     */
    override suspend fun readFirst(): Any? {
        val preferenceStore = target as PreferenceStore
        return MappedFlow(preferenceStore.dataFlow, 1).first()
    }

    override fun snapToItem(index: Int) {
        (target as SheetState).requestScrollToItem(index)
    }

    /**
     * Replaces any earlier edge callback with one built for the new insets, so repeated inset
     * passes leave a single such callback on the sheet behavior. The insets are returned
     * unchanged.
     */
    override fun onApplyInsets(view: View, windowInsets2: WindowInsets2): WindowInsets2 {
        val dialog = target as SheetDialog
        val previous = dialog.edgeCallback
        if (previous != null) {
            dialog.behavior.callbacks.remove(previous)
        }
        val insetsCallback = InsetsCallback(dialog.sheetView, windowInsets2)
        dialog.edgeCallback = insetsCallback
        insetsCallback.attachWindow(dialog.window)
        val bottomSheetBehavior = dialog.behavior
        val registered = dialog.edgeCallback
        val callbacks = bottomSheetBehavior.callbacks
        // The contains check keeps the same callback from being registered twice.
        if (!callbacks.contains(registered)) {
            callbacks.add(registered)
        }
        return windowInsets2
    }

    /**
     * On a failed call, marks the download unsuccessful with length -1, the same state the
     * response handler sets for any failure.
     */
    override fun nF(call: tLa_2?, e: IOException?) {
        val download = target as RangeDownload
        download.successful = false
        download.contentLength = -1L
    }

    /**
     * Returns this holder itself, not target.
     */
    override fun unwrap(): Any {
        return this
    }

    /**
     * Tag 3 stores the loaded ad as an interstitial, and every other tag stores it as a rewarded
     * ad; both store it in the cache's loaded-ad map under the request's key.
     */
    override fun onAdLoaded() {
        when (type) {
            3 -> {
                val request = target as AdLoadRequest
                (request.cache as AdStore).loadedAds.put((request.params as AdRequest).key, request.ad as InterstitialAdWrapper)
            }
            else -> {
                val request = target as AdLoadRequest
                (request.cache as AdStore).loadedAds.put((request.params as AdRequest).key, request.ad as RewardedAdWrapper)
            }
        }
    }

    /**
     * The reward item is not passed on; the listener's callback is only told that a reward was
     * earned.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (target as RewardedAdListener).callback.onUserEarnedReward()
    }

    /**
     * Returns false to stop processing once the span from start to end equals the target string,
     * after setting bit 4 and keeping only the low two bits. Example: flags 9 become (9 and 3) or
     * 4 = 5. Any other span returns true and leaves the flags unchanged.
     */
    override fun handleEmoji(charSequence: CharSequence, start: Int, end: Int, rasterizer: EmojiRasterizer): Boolean {
        if (TextUtils.equals(charSequence.subSequence(start, end), target as String)) {
            rasterizer.cacheFlags = (rasterizer.cacheFlags and 3) or 4
            return false
        }
        return true
    }

    /**
     * Read from the scroll position state rather than the layout info; distanceToItem combines it
     * with firstVisibleIndex for its estimate.
     */
    override fun firstVisibleOffset(): Int {
        return ((target as SheetState).scrollPosition.offsetState as ParcelableSnapshotMutableIntState).intValue
    }

    override fun firstVisibleIndex(): Int {
        return ((target as SheetState).scrollPosition.indexState as ParcelableSnapshotMutableIntState).intValue
    }

    /**
     * If the overflow menu is showing, reports the panel closed; otherwise opens it only when
     * onPreparePanel agrees. The panel ids are passed as they stand.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val toolbarWrapper = target as ToolbarWrapper
        val showing = toolbarWrapper.decorToolbar.toolbar.isOverflowMenuShowing()
        val windowCallback: WindowCallback = toolbarWrapper.windowCallback
        if (showing) {
            windowCallback.onPanelClosed(108, menu)
            return
        }
        if (windowCallback.onPreparePanel(0, null, menu)) {
            windowCallback.onMenuOpened(108, menu)
        }
    }

    /**
     * True only for JSONArray values, matching what build returns.
     */
    override fun accepts(value: Any): Boolean {
        return value is JSONArray
    }

    /**
     * Tag 8 appends the target fragment to the default text; other tags use the default text
     * alone.
     */
    override fun toString(): String {
        return when (type) {
            8 -> super.toString() + "{fragment=" + (target as HostFragment) + "}"
            else -> super.toString()
        }
    }

    /**
     * Writes to the parcel held in target; writeTextUnit depends on this and writeFloat.
     */
    fun writeByte(value: Byte) {
        (target as Parcel).writeByte(value)
    }

    fun writeFloat(value: Float) {
        (target as Parcel).writeFloat(value)
    }

    fun writeTextUnit(unit: Long) {
        // Writes the unit type as a byte marker, followed by the value unless the type is unspecified
        val unitType = TextUnits.rawType(unit)
        // Marker 0 is written for the unspecified type, and no value follows it; the two listed
        // types get markers 1 and 2.
        var marker = 0
        if (!TextUnitTypes.isEqual(unitType, 0L)) {
            if (TextUnitTypes.isEqual(unitType, 4294967296L)) {
                marker = 1
            } else if (TextUnitTypes.isEqual(unitType, 8589934592L)) {
                marker = 2
            }
        }
        writeByte(marker.toByte())
        if (!TextUnitTypes.isEqual(TextUnits.rawType(unit), 0L)) {
            writeFloat(TextUnits.value(unit))
        }
    }

    /**
     * Gets the transport provider from the lazy provider on each call, then schedules the session
     * as a JSON event with default priority; the transformer wraps this holder.
     */
    fun sendSession(session: SessionData) {
        val provider = (target as LazyProvider).get() as TransportProvider
        val encoding = TransportEncoding("json")
        val transformer = TaggedFunction(this, 3)
        (provider as RuntimeTransportFactory).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .schedule(TransportEvent(session, EventPriority.DEFAULT), ho(21))
    }

    /**
     * Returns the stored job id and advances the counter within one transaction; the lock on the
     * class object serializes callers across all instances. Example: stored 5 with maxId 10
     * returns 5 and stores 6, while stored 12 returns 0 and resets the counter to 1. A missing
     * value counts as 0, and Int.MAX_VALUE wraps the next stored value to 0.
     */
    fun nextJobId(maxId: Int): Int {
        var id = 0
        synchronized(TaggedHolder::class.java) {
            val workDatabase = target as WorkDatabase
            workDatabase.beginTransaction()
            var current = 0
            try {
                val stored = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id")
                id = 0
                current = stored?.toInt() ?: 0
                val next = if (current == Int.MAX_VALUE) 0 else current + 1
                workDatabase.preferenceDao().insertPreference(Preference("next_job_scheduler_id", next.toLong()))
                // endTransaction discards the update unless the transaction is marked successful;
                // the finally ends the transaction even when the read or write throws.
                workDatabase.setTransactionSuccessful()
            } finally {
                workDatabase.endTransaction()
            }
            // Out-of-range ids reset the stored counter
            if (current >= 0 && current <= maxId) {
                id = current
            } else {
                (target as WorkDatabase).preferenceDao().insertPreference(Preference("next_job_scheduler_id", 1L))
            }
        }
        return id
    }

    fun clear() {
    }

    /**
     * Handles the response for a ranged download: on success it writes the body into the
     * random-access file starting at startOffset, then marks the download complete once the target
     * file reaches contentLength.
     */
    override fun nF(call: tLa_2?, response: sZS?) {
        val download = target as RangeDownload
        if (response == null) {
            download.successful = false
            download.contentLength = -1L
            return
        }
        var stream: InputStream? = null
        var body: kpA? = null
        try {
            download.successful = response.JMV()
            if (!download.successful) {
                download.successful = false
                download.contentLength = -1L
            } else {
                body = response.uQ()
                if (download.successful && body != null) {
                    // Shifting by startOffset makes contentLength count from the start of the
                    // file, which the final length check relies on.
                    download.contentLength = body.nF() + download.startOffset
                    stream = body.jeH()
                }
                if (stream != null) {
                    // Buffers the body and writes it into the file in 8 KB chunks or when the last byte arrives
                    val buffer = ByteArray(8192)
                    var writeOffset = download.startOffset
                    var buffered = 0
                    var total = 0L
                    while (true) {
                        // Reads only into the free tail of the buffer, so buffered never exceeds
                        // 8192.
                        val read = stream.read(buffer, buffered, 8192 - buffered)
                        if (read == -1) {
                            break
                        }
                        buffered += read
                        total += read.toLong()
                        // Example: startOffset 0 and contentLength 10000, read as 4096, 4096 and
                        // 1808 bytes, flush at totals 8192 and 10000.
                        val flush = total % 8192L == 0L || total == download.contentLength - download.startOffset
                        download.progress.WF()
                        download.progress.jIy()
                        if (flush) {
                            // The seek and the write happen under the download's lock, so no other
                            // holder of that lock can move the file pointer between them.
                            synchronized(download.lock) {
                                val file = download.randomAccessFile
                                val position = writeOffset.toInt()
                                download.progress.WF()
                                try {
                                    file.seek(position.toLong())
                                    file.write(buffer, 0, buffered)
                                } catch (e: Throwable) {
                                    throw e
                                }
                                // Advances the file position by the bytes written and empties the
                                // buffer for the next chunk.
                                writeOffset += buffered.toLong()
                                buffered = 0
                            }
                        }
                    }
                    download.progress.jIy()
                }
            }
        } catch (e: Throwable) {
            // Any failure while reading or writing leaves the download unsuccessful with length
            // -1.
            download.successful = false
            download.contentLength = -1L
        }
        // Closing runs after both success and failure, and exceptions thrown here are ignored.
        try {
            stream?.close()
            body?.close()
            response.close()
            // Completion requires success and a file length equal to contentLength, so a short or
            // failed transfer does not call complete.
            if (download.successful && download.targetFile.length() == download.contentLength) {
                RangeDownload.complete(download)
            }
        } catch (ignored: Throwable) {
        }
    }
}
