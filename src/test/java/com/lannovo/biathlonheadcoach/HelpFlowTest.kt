package com.lannovo.biathlonheadcoach

import android.database.sqlite.SQLiteDatabase
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Job 11 through the app as it starts from the seed database: each screen's help, What's New,
 * and the dialog of a database that could not be opened.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HelpFlowTest {

    private fun appState(column: String): String {
        val db = RuntimeEnvironment.getApplication().getDatabasePath("db_biathlon").path
        return SQLiteDatabase.openDatabase(db, null, SQLiteDatabase.OPEN_READONLY).use {
            it.rawQuery("SELECT $column FROM app_state", null).use { c -> c.moveToFirst(); c.getString(0) }
        }
    }

    private fun waitForState(screen: AppScreen, column: String, value: String) {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end && appState(column) != value) screen.frame()
        assertEquals(value, appState(column))
    }

    @Test
    fun theHelpOfTheNationSelectionAndOfTheSquadOpensAndCloses() {
        val screen = AppScreen.launch().waitFor("Norway")
        // The seed has seen no help and no news: What's New and the nation selection's help show.
        DialogScreen.waitFor(screen, "What's New")
        DialogScreen.click(screen, "Confirm")
        waitForState(screen, "whats_new_version", "1.0")
        DialogScreen.waitFor(screen, "Pick the nation you will coach. Its women's and men's squads are yours for the whole season.")
        DialogScreen.click(screen, "Close")
        assertFalse(DialogScreen.texts().toString(), "Select your team" in DialogScreen.texts())
        waitForState(screen, "help_screens_shown", "1")

        screen.click("Norway").waitFor("Pre-season: Women")
        DialogScreen.waitFor(screen, "Pre-season")
        DialogScreen.click(screen, "Close")
        assertFalse("Pre-season" in DialogScreen.texts())
        waitForState(screen, "help_screens_shown", "3")
    }

    @Test
    fun aDatabaseThatCannotBeOpenedShowsItsDialog() {
        // A directory where the database file belongs: the first read of the start-up fails.
        val db = RuntimeEnvironment.getApplication().getDatabasePath("db_biathlon")
        File(db, "not a database").mkdirs()
        val screen = AppScreen.launch()
        DialogScreen.waitFor(screen, "The game database could not be opened. Close the app and start it again.")
    }
}
