package com.lannovo.biathlonheadcoach

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Job 9 through the app as it starts from the seed database: save the game under a name from the
 * menu, see it among the saved games to load, and the base databases of a new game; load a saved
 * game up to the repository's process restart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameSlotsFlowTest {

    @Test
    fun aSavedGameIsListedToLoad() {
        val screen = AppScreen.launch().waitFor("Norway")
        select(screen, R.id.save_game).waitFor("Save game")
        typeName(screen, "Morning")
        screen.click("Save").waitFor("Morning")
        val db = RuntimeEnvironment.getApplication().getDatabasePath("db_biathlon")
        assertTrue(File(db.parentFile, "prevdb-Morning").exists())
        // The name of a saved game asks before it is overwritten; the question is a dialog window.
        screen.click("Save")
        val question = dialogNodes()
        assertTrue(question.toString(), question.any { it.texts() == listOf("A saved game named Morning exists. Overwrite it?") })
        question.first { it.texts() == listOf("Yes") }.let { yes ->
            generateSequence(yes) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
                .config[SemanticsActions.OnClick].action!!.invoke()
        }
        screen.settle()
        assertTrue(dialogNodes().none { it.texts() == listOf("A saved game named Morning exists. Overwrite it?") })

        screen.click("Back").waitFor("Norway")
        select(screen, R.id.load_game).waitFor("Load game").waitFor("Morning")

        select(screen, R.id.screenstate_loader).waitFor("New game").waitFor("Version_25.04.05-s25")
    }

    /**
     * Loading ends in triggerRebirth: the launcher is started as a new task, then Runtime.exit(0).
     * A security manager turns the exit into an exception (restoreDatabase logs it) so that the
     * test JVM lives on; every other permission is granted.
     */
    @Test
    fun loadingASavedGameCopiesItBackAndRestarts() {
        val screen = AppScreen.launch().waitFor("Norway")
        select(screen, R.id.save_game).waitFor("Save game")
        typeName(screen, "Evening")
        screen.click("Save").waitFor("Evening")
        screen.click("Back").waitFor("Norway")
        select(screen, R.id.load_game).waitFor("Load game").waitFor("Evening")
        val exits = mutableListOf<Int>()
        @Suppress("DEPRECATION", "removal")
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) {
                exits += status
                throw SecurityException("exit $status")
            }
        })
        try {
            screen.click("Evening").click("Load")
            val end = System.currentTimeMillis() + 10000
            while (exits.isEmpty() && System.currentTimeMillis() < end) screen.frame()
        } finally {
            @Suppress("DEPRECATION", "removal")
            System.setSecurityManager(null)
        }
        assertEquals(listOf(0), exits)
        val app = RuntimeEnvironment.getApplication()
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, restart.component)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        val db = app.getDatabasePath("db_biathlon")
        assertTrue(File(db.parentFile, "prevdb-Evening").readBytes().contentEquals(db.readBytes()))
    }

    private fun select(screen: AppScreen, id: Int): AppScreen {
        // The menu providers of the fragments hear the options menu through onMenuItemSelected.
        shadowOf(screen.activity).clickMenuItem(id)
        return screen.settle()
    }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun tree(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { tree(it) }

    // Every dialog on screen: What's New or a screen's help may show beside the question.
    private fun dialogNodes(): List<SemanticsNode> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { views(it.window!!.decorView) }.filterIsInstance<ViewRootForTest>()
            .flatMap { tree(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text)?.map { it.text }

    /** Types into the first text field on screen. */
    private fun typeName(screen: AppScreen, name: String) {
        val field = views(screen.activity.window.decorView).filterIsInstance<ViewRootForTest>()
            .flatMap { tree(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(name))
        screen.settle()
    }
}
