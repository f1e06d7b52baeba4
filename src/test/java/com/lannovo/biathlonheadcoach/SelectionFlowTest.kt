package com.lannovo.biathlonheadcoach

import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Job 4 through the app as it starts from the seed database: Next on the competition details opens
 * the starters selection of the seed's first race (a women's sprint), limited by the quota, also
 * after a restart; the chosen starters are stored and Next goes on to the pre-race settings, which
 * list them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A tall screen, so that the squad's list lays out every member.
@Config(qualifiers = "h1000dp")
class SelectionFlowTest {

    @Test
    fun theChosenStartersAreStoredAndNextGoesOnToThePreRaceSettings() {
        var screen = AppScreen.launch().waitFor("Norway").click("Norway").waitFor("Pre-season: Women")
            .click("Next").waitFor("Pre-season: Men").click("Next").waitFor("Season Races List")
            .click("Next").waitFor("Team training: Women").click("Next").waitFor("Team members: Women")
            .click("Next").waitFor("Team training: Men").click("Next").waitFor("Team members: Men")
            .click("Next").waitFor("Current Competition Details")
        // The seed's first race is the women's sprint; Norway, 1st last season, has a quota of 6.
        screen.click("Next").waitFor("Starters selection: Women").waitFor("Selected 0 of 6")
        // A restart on the starters selection keeps the race's limit.
        screen.controller.pause().stop().destroy()
        screen = AppScreen.launch().waitFor("Starters selection: Women").waitFor("Selected 0 of 6")
        val women = listOf("NYGAARD Kari", "HALVORSEN Ingrid", "BERGSETH Sigrid", "SOLBAKKEN Maren", "LIEN Thea", "HOVDE Silje")
        women.take(3).forEach { screen.click(it) }
        screen.waitFor("Selected 3 of 6")
        // A second click deselects.
        screen.click("BERGSETH Sigrid").waitFor("Selected 2 of 6")
        women.drop(2).forEach { screen.click(it) }
        screen.waitFor("Selected 6 of 6")

        screen.click("Next")
        val db = RuntimeEnvironment.getApplication().getDatabasePath("db_biathlon").path
        fun stored() = SQLiteDatabase.openDatabase(db, null, SQLiteDatabase.OPEN_READONLY).use {
            it.rawQuery("SELECT name FROM person WHERE instr(',' || (SELECT selected_team_race FROM app_state) || ',', ',' || id || ',') > 0", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
            }
        }
        // The selection is stored in the background.
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end && stored().size != 6) screen.frame()
        assertEquals(women.toSet(), stored())

        // The pre-race settings list the stored starters with their speed setup; Start (the race
        // screen) is left to the race's issue.
        screen.waitFor("Pre-race settings: Women").waitFor("HOVDE Silje")
        assertTrue(screen.texts().toString(), screen.texts().containsAll(women + listOf("Speed setup", "0.00", "Start")))
    }
}
