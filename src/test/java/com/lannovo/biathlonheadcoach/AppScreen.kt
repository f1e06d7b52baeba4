package com.lannovo.biathlonheadcoach

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.Choreographer
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/**
 * Test helper: starts the app's launcher activity as Android does, lets the main looper and the
 * background work settle, and reads or clicks what is on screen (views and Compose semantics).
 */
class AppScreen(val controller: ActivityController<out Activity>) {
    val activity: Activity get() = controller.get()

    /**
     * Runs the main looper, with frames, until the screen's texts stay the same for a while. Each
     * round also draws the window, which lays out what Compose composed (lazy lists).
     */
    fun settle(maxMillis: Long = 10000): AppScreen {
        var last = emptyList<String>()
        var stable = 0
        val end = System.currentTimeMillis() + maxMillis
        while (System.currentTimeMillis() < end && stable < 8) {
            frame()
            val now = texts()
            stable = if (now == last) stable + 1 else 0
            last = now
        }
        return this
    }

    /** Runs the main looper with frames, the window drawn, until the text is on screen. */
    fun waitFor(text: String, maxMillis: Long = 20000): AppScreen {
        val end = System.currentTimeMillis() + maxMillis
        while (System.currentTimeMillis() < end && text !in texts()) frame()
        assertTrue("\"$text\" not on screen: ${texts()}", text in texts())
        return this
    }

    /** One round: 50 ms of the main looper's clock, then the window drawn. */
    fun frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        draw()
        Thread.sleep(30)
    }

    private fun views(v: View = activity.window.decorView): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun tree(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { tree(it) }

    private fun nodes(): List<SemanticsNode> = views().filterIsInstance<ViewRootForTest>()
        .flatMap { tree(it.semanticsOwner.unmergedRootSemanticsNode) }

    /** Every text on screen: TextViews, the action bar's title, Compose text. */
    fun texts(): List<String> = views().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() } +
        nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    /** Clicks the first Compose node whose text (or an ancestor's) matches, then settles. */
    fun click(text: String, settle: Boolean = true): AppScreen {
        val node = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        var target: SemanticsNode? = node
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
        return if (settle) settle() else this
    }

    /** Moves the first slider on screen to the value (as a drag would), then settles. */
    fun slide(value: Float): AppScreen {
        nodes().first { it.config.getOrNull(SemanticsActions.SetProgress) != null }
            .config[SemanticsActions.SetProgress].action!!.invoke(value)
        return settle()
    }

    private fun draw(): Bitmap {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return bitmap
    }

    fun screenshot(file: File) {
        val bitmap = draw()
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        /** Builds the activity that the manifest names as launcher, and settles it. */
        fun launch(): AppScreen {
            resetComposeDispatchers()
            val app = RuntimeEnvironment.getApplication()
            // Animations off, as on a test device: an infinite transition (the result lines'
            // pulse) would otherwise keep the main looper busy for good.
            Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            return AppScreen(Robolectric.buildActivity(type, intent).setup()).settle()
        }

        /**
         * Compose keeps its UI dispatchers once per JVM (AndroidUiDispatcher.Main, which applies
         * state changes, and one per thread for the windows' recomposers) with the Choreographer
         * they first met, while Robolectric gives each test a new Choreographer and drops the main
         * looper's queue. A later test's screens would then never recompose; pointing the
         * dispatchers at this test's Choreographer, with nothing pending, lets every test run.
         */
        private fun resetComposeDispatchers() {
            ReflectionHelpers.getStaticField<ThreadLocal<*>>(AndroidUiDispatcher::class.java, "currentThread").remove()
            val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            val choreographer = Choreographer.getInstance()
            ReflectionHelpers.setField(main, "choreographer", choreographer)
            ReflectionHelpers.setField(main.frameClock, "choreographer", choreographer)
            ReflectionHelpers.setField(main, "scheduledTrampolineDispatch", false)
            ReflectionHelpers.setField(main, "scheduledFrameDispatch", false)
        }
    }
}
