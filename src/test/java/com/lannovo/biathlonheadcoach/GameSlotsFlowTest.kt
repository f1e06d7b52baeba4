package com.lannovo.biathlonheadcoach

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import com.lannovo.biathlonheadcoach.utils.Utils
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
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Jobs 9 and 10 through the app as it starts from the seed database: save the game under a name
 * from the menu, see it among the saved games to load, and the base databases of a new game; load
 * a saved game up to the repository's process restart; a new game on each base; delete a save;
 * the custom database from a roster; the upgrade to the base with ages.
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

    /** A game saved right after a change holds it: the nation just picked is in the saved file. */
    @Test
    fun aGameSavedRightAfterAChangeHoldsIt() {
        val screen = AppScreen.launch().waitFor("Norway")
        screen.click("Germany").waitFor("Pre-season: Women")
        select(screen, R.id.save_game).waitFor("Save game")
        typeName(screen, "Lapland")
        screen.click("Save").waitFor("Lapland")
        val db = RuntimeEnvironment.getApplication().getDatabasePath("db_biathlon")
        val nation = "SELECT c.name FROM app_state a JOIN country c ON a.team_country = c.id"
        assertEquals(listOf("Germany"), rows(File(db.parentFile, "prevdb-Lapland"), nation))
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

    @Test
    fun aNewGameOnTheSeason25BaseShowsItsNations() = newGameOn("Version_25.04.05-s25", listOf("Austria", "France", "Germany", "Italy", "Norway", "Sweden", "USA"))

    @Test
    fun aNewGameOnTheSeason24BaseShowsItsNations() = newGameOn("Version_25.04.05-s24", listOf("France", "Germany", "Italy", "Norway", "Sweden"))

    /** New game: the current game kept under the typed name, the base copied in, the restart. */
    private fun newGameOn(base: String, nations: List<String>) {
        val screen = AppScreen.launch().waitFor("Norway")
        select(screen, R.id.screenstate_loader).waitFor(base)
        typeName(screen, "Before")
        val db = RuntimeEnvironment.getApplication().getDatabasePath("db_biathlon")
        assertEquals(listOf(0), exits { screen.click(base).click("Start") })
        // The nation selection lists the selectable countries (BiathlonDao.getAllCountries).
        val selectable = "SELECT name FROM country WHERE selectable = 1 ORDER BY name"
        assertEquals(listOf("Austria", "France", "Germany", "Italy", "Norway", "Sweden", "USA"), rows(File(db.parentFile, "prevdb-Before"), selectable))
        assertEquals(nations, rows(db, selectable))
    }

    @Test
    fun aDeletedSaveIsNoLongerListedAndItsFileIsGone() {
        val screen = AppScreen.launch().waitFor("Norway")
        select(screen, R.id.save_game).waitFor("Save game")
        typeName(screen, "Old")
        screen.click("Save").waitFor("Old").click("Back").waitFor("Norway")
        select(screen, R.id.load_game).waitFor("Old")
        clickDescribed(screen, "Delete")
        assertTrue("Old" !in screen.settle().texts())
        val db = RuntimeEnvironment.getApplication().getDatabasePath("db_biathlon")
        assertTrue(!File(db.parentFile, "prevdb-Old").exists())
    }

    /**
     * The custom database: the template of a base exported, a roster that breaks the rules
     * refused, the template's roster with one athlete renamed generated and saved as a base, and a
     * new game on it has that athlete in its squad.
     */
    @Test
    fun aRosterInTheTemplatesFormGivesAGameWithItsSquads() {
        val screen = AppScreen.launch().waitFor("Norway")
        select(screen, R.id.screenstate_loader).waitFor("New game")
        screen.click("Generate Custom DB").waitFor("1. Select database version")
        screen.click("Version_25.04.05-s25")
        val template = java.io.ByteArrayOutputStream()
        answer(screen, "Export Template", "template") { registerOutputStream(it, template) }
        val lines = template.toString().lines().filter { it.isNotEmpty() }
        assertEquals("HALVORSEN Ingrid;NOR;87.3;86.8;69.1;79.2;WOMEN;28", lines.first())

        answer(screen, "Upload Data File", "short") { registerInputStream(it, lines.take(3).joinToString("\n").byteInputStream()) }
        screen.waitFor("Too low athletes information in the file")

        val roster = template.toString().replace("HALVORSEN Ingrid", "TESTER Anna")
        answer(screen, "Upload Data File", "roster") { registerInputStream(it, roster.byteInputStream()) }
        val end = System.currentTimeMillis() + 20000
        while ("Too low athletes information in the file" in screen.texts() && System.currentTimeMillis() < end) screen.frame()
        typeName(screen, "Mine")
        screen.click("Save Database").waitFor("Completed! Now you can load generated DB via New Game")
        screen.click("Back").waitFor("New game").waitFor("Mine")
        typeName(screen, "Before")
        assertEquals(listOf(0), exits { screen.click("Mine").click("Start") })
        val db = RuntimeEnvironment.getApplication().getDatabasePath("db_biathlon")
        val norWomen = "SELECT p.name FROM person p JOIN team t ON p.team_id = t.id JOIN country c ON t.country_id = c.id WHERE c.short_name = 'NOR' AND t.sex = 'WOMEN' AND p.status = 0 ORDER BY p.name"
        assertEquals(lines.filter { it.contains(";NOR;") && it.contains(";WOMEN;") }.map { it.substringBefore(';').replace("HALVORSEN Ingrid", "TESTER Anna") }.sorted(), rows(db, norWomen))
    }

    /**
     * The upgrade to the base with ages: a database without ages opens the upgrade dialog at the
     * next start, and Confirm gives the athletes the base's ages, a season on.
     */
    @Test
    fun theUpgradeGivesTheAthletesTheAgesOfTheNewBase() {
        val first = AppScreen.launch().waitFor("Norway")
        // What's New, seen on the first start, stays away from the next.
        DialogScreen.waitFor(first, "What's New")
        DialogScreen.click(first, "Confirm")
        val db = RuntimeEnvironment.getApplication().getDatabasePath("db_biathlon")
        val news = "SELECT whats_new_version FROM app_state"
        val seen = System.currentTimeMillis() + 10000
        while (rows(db, news) != listOf("1.0") && System.currentTimeMillis() < seen) first.frame()
        first.controller.pause().stop().destroy()
        SQLiteDatabase.openDatabase(db.path, null, SQLiteDatabase.OPEN_READWRITE).use { it.execSQL("DELETE FROM person_feature WHERE feature_id = 'AGE'") }
        // The next start is a new process, which has not counted the ages yet.
        Utils.hasAge = null
        val screen = AppScreen.launch().waitFor("Norway")
        DialogScreen.waitFor(screen, "Your database is older than the app")
        DialogScreen.click(screen, "Confirm")
        val age = "SELECT value FROM person_feature pf JOIN person p ON pf.person_id = p.id WHERE feature_id = 'AGE' AND p.name = 'HALVORSEN Ingrid'"
        val end = System.currentTimeMillis() + 20000
        while (rows(db, age).isEmpty() && System.currentTimeMillis() < end) screen.frame()
        screen.settle()
        // The seed's season starts in 2024, one year after the base's ages.
        assertEquals(listOf(29.0), rows(db, age).map { it.toDouble() })
        val withoutOneAge = "SELECT COUNT(*) FROM person p WHERE (SELECT COUNT(*) FROM person_feature pf WHERE pf.person_id = p.id AND pf.feature_id = 'AGE') <> 1"
        assertEquals(listOf("0"), rows(db, withoutOneAge))
        assertTrue("Your database is older than the app" !in DialogScreen.texts())
    }

    private fun rows(db: File, sql: String): List<String> =
        SQLiteDatabase.openDatabase(db.path, null, SQLiteDatabase.OPEN_READONLY).use { d ->
            d.rawQuery(sql, null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        }

    /** Clicks the button, then answers the document request it starts with a document [name]. */
    private fun answer(screen: AppScreen, button: String, name: String, document: ShadowContentResolver.(Uri) -> Unit) {
        screen.click(button)
        val request = shadowOf(screen.activity).nextStartedActivityForResult
        val uri = Uri.parse("content://documents/$name")
        shadowOf(screen.activity.contentResolver).document(uri)
        shadowOf(screen.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        screen.settle()
    }

    private fun clickDescribed(screen: AppScreen, description: String) {
        val node = views(screen.activity.window.decorView).filterIsInstance<ViewRootForTest>()
            .flatMap { tree(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        screen.settle()
    }

    /**
     * Runs [action] until the repository's restart calls Runtime.exit, which a security manager
     * turns into an exception that the repository catches; returns the exit codes.
     */
    private fun exits(action: () -> Unit): List<Int> {
        val exits = mutableListOf<Int>()
        @Suppress("DEPRECATION", "removal")
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) {
                exits += status
                // An I/O error, which resetDatabase answers with -1.
                throw java.io.IOException("exit $status")
            }
        })
        try {
            action()
            val end = System.currentTimeMillis() + 10000
            while (exits.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
        } finally {
            @Suppress("DEPRECATION", "removal")
            System.setSecurityManager(null)
        }
        return exits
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
