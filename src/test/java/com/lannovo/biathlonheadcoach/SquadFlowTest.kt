package com.lannovo.biathlonheadcoach

import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Job 2 through the app as it starts from the seed database: pick a nation, see its squads, open
 * a person, train.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SquadFlowTest {

    @Test
    fun pickingANationShowsItsWomenThenItsMen() {
        val screen = AppScreen.launch().waitFor("Norway").click("Norway").waitFor("Pre-season: Women").waitFor("NYGAARD Kari")
        // Ordered by prone shooting, best first: NYGAARD, HALVORSEN, BERGSETH lead the squad.
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("NYGAARD Kari", "HALVORSEN Ingrid", "BERGSETH Sigrid")))
        // The reserve (status 1) is not in the squad, and no other nation's athlete is.
        assertFalse("RINGSTAD Hanne" in screen.texts())
        assertFalse("BRANDT Lena" in screen.texts())

        screen.click("Next").waitFor("Pre-season: Men").waitFor("FJELLHEIM Henrik")
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("FJELLHEIM Henrik", "MOEN Magnus")))
        assertFalse("HALVORSEN Ingrid" in screen.texts())
    }

    @Test
    fun openingAPersonShowsThatPersonsFeatures() {
        val screen = AppScreen.launch().waitFor("Norway").click("Norway").waitFor("HALVORSEN Ingrid")
        screen.click("HALVORSEN Ingrid").waitFor("Features")
        val texts = screen.texts()
        assertTrue(texts.containsAll(listOf("HALVORSEN Ingrid", "Norway", "Prone", "Stand", "Speed", "Stamina", "Form")))
        // Her seed features: prone 87.3, stand 86.8, speed 69.1, stamina 79.2, age 28, form 100.
        assertTrue(texts.containsAll(listOf(" 87", " 86", " 69", " 79", " 28", " 99")))
        // StateAction kind 18: the current competition's total length, its four races' sum.
        assertTrue(texts.toString(), "Competition: 40.0 km" in texts)

        screen.click("Back").waitFor("Pre-season: Women")
    }

    @Test
    @Config(qualifiers = "land")
    fun inLandscapeTheProfileCardHasItsOwnButton() {
        val screen = AppScreen.launch().waitFor("Norway").click("Norway").waitFor("HALVORSEN Ingrid")
        screen.click("HALVORSEN Ingrid").waitFor("Features")
        assertTrue(screen.texts().toString(), "Save" in screen.texts() && "Back" !in screen.texts())
        screen.click("Save").waitFor("Pre-season: Women")
    }

    @Test
    fun tiredAthletesAreWarnedAndTiredWarnedOnesGoToTheReserve() {
        val db = RuntimeEnvironment.getApplication().getDatabasePath("db_biathlon").path
        val screen = AppScreen.launch().waitFor("Norway").click("Norway").waitFor("Pre-season: Women")
            .click("Next").waitFor("Pre-season: Men").click("Next").waitFor("Season Races List")
        // Form and mood below 80 make NYGAARD Kari (already warned) and HALVORSEN Ingrid tired.
        SQLiteDatabase.openDatabase(db, null, SQLiteDatabase.OPEN_READWRITE).use {
            it.execSQL("UPDATE person_feature SET value = 50 WHERE feature_id IN ('FORM', 'MOOD') AND person_id IN (SELECT id FROM person WHERE name IN ('NYGAARD Kari', 'HALVORSEN Ingrid'))")
            it.execSQL("UPDATE app_state SET warned_members = (SELECT id FROM person WHERE name = 'NYGAARD Kari')")
        }
        screen.click("Next").waitFor("Warned and reserved athletes").waitFor("HALVORSEN Ingrid")
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("NYGAARD Kari",
            "There were no replacement for them, your main team members number is reduced.")))
        screen.click("Next").waitFor("Team training: Women")
        val warned = SQLiteDatabase.openDatabase(db, null, SQLiteDatabase.OPEN_READONLY).use {
            it.rawQuery("SELECT warned_members = (SELECT id FROM person WHERE name = 'HALVORSEN Ingrid') FROM app_state", null).use { c -> c.moveToFirst(); c.getInt(0) }
        }
        assertEquals(1, warned)
    }

    @Test
    fun aChangedTrainingAmountIsStoredAndReadBack() {
        val db = RuntimeEnvironment.getApplication().getDatabasePath("db_biathlon").path
        // Pre-season women, men, the season schedule, then the women's training.
        val screen = AppScreen.launch().waitFor("Norway").click("Norway").waitFor("Pre-season: Women")
            .click("Next").waitFor("Pre-season: Men").click("Next").waitFor("Season Races List")
            .click("Next").waitFor("Team training: Women").waitFor("NYGAARD Kari")
        // The first member is the best prone shooter, NYGAARD Kari; + gives her 10 of the others' amounts.
        screen.click("+")
        assertTrue(screen.texts().containsAll(listOf("110", "98")))
        screen.click("Next").waitFor("Team members: Women")
        fun amountOf(name: String) = SQLiteDatabase.openDatabase(db, null, SQLiteDatabase.OPEN_READONLY).use {
            it.rawQuery("SELECT training_amount FROM person WHERE name = ?", arrayOf(name)).use { c ->
                c.moveToFirst(); c.getDouble(0)
            }
        }
        // The save runs in the background; the screen has moved on already.
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end && amountOf("NYGAARD Kari") != 110.0) screen.frame()
        assertEquals(110.0, amountOf("NYGAARD Kari"), 0.001)
        assertEquals(98.0, amountOf("HALVORSEN Ingrid"), 0.001)
        screen.controller.pause().stop().destroy()

        val again = AppScreen.launch().waitFor("Team members: Women").waitFor("Training 110")
        assertTrue(again.texts().containsAll(listOf("Training 110", "Training 98")))
    }
}
