package com.lannovo.biathlonheadcoach

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Job 9 through the app as it starts from the seed database: save the game under a name from the
 * menu, see it among the saved games to load, and the base databases of a new game. Loading or
 * starting a game ends with the repository's process restart, which the test does not reach.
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

        screen.click("Back").waitFor("Norway")
        select(screen, R.id.load_game).waitFor("Load game").waitFor("Morning")

        select(screen, R.id.screenstate_loader).waitFor("New game").waitFor("Version_25.04.05-s25")
    }

    private fun select(screen: AppScreen, id: Int): AppScreen {
        // The menu providers of the fragments hear the options menu through onMenuItemSelected.
        shadowOf(screen.activity).clickMenuItem(id)
        return screen.settle()
    }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun tree(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { tree(it) }

    /** Types into the first text field on screen. */
    private fun typeName(screen: AppScreen, name: String) {
        val field = views(screen.activity.window.decorView).filterIsInstance<ViewRootForTest>()
            .flatMap { tree(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(name))
        screen.settle()
    }
}
