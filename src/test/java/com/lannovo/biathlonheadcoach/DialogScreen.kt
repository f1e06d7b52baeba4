package com.lannovo.biathlonheadcoach

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog

/**
 * Test helper: the texts of the dialogs on screen (each a window of its own) and clicks in them.
 */
object DialogScreen {
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun tree(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { tree(it) }

    private fun nodes(): List<SemanticsNode> = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .flatMap { views(it.window!!.decorView) }.filterIsInstance<ViewRootForTest>()
        .flatMap { tree(it.semanticsOwner.unmergedRootSemanticsNode) }

    fun texts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    /** Runs the screen's frames until a dialog shows the text. */
    fun waitFor(screen: AppScreen, text: String, maxMillis: Long = 20000) {
        val end = System.currentTimeMillis() + maxMillis
        while (System.currentTimeMillis() < end && text !in texts()) screen.frame()
        assertTrue("\"$text\" not in a dialog: ${texts()}", text in texts())
    }

    /** Clicks the first node of a dialog whose text matches, and settles the screen. */
    fun click(screen: AppScreen, text: String) {
        val node = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        screen.settle()
    }
}
