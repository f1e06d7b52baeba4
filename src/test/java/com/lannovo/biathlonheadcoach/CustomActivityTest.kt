/*
 * Checks that launching CustomActivity swaps the existing game database for the bundled asset and
 * then finishes. The test plants its own database at the app's path, starts the activity, and
 * reopens the file read-only to check the asset's version, a team_country of 0, and that the
 * planted table is gone.
 */
package com.lannovo.biathlonheadcoach

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CustomActivityTest {

    @Test
    fun resetsTheDatabaseToTheBundledAsset() {
        val app = RuntimeEnvironment.getApplication()
        val file = app.getDatabasePath("db_biathlon")
        // The databases directory may not exist yet in a fresh test app, and opening the file
        // would fail without it.
        file.parentFile!!.mkdirs()
        // The asset has no "played" table, so its absence afterwards shows the file was replaced
        // rather than merged.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { it.execSQL("CREATE TABLE played (id INTEGER)") }

        val controller = Robolectric.buildActivity(CustomActivity::class.java, Intent(app, CustomActivity::class.java)).setup()

        assertTrue(controller.get().isFinishing)
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            assertEquals(63, db.version)
            db.rawQuery("SELECT name FROM sqlite_master WHERE name = 'played'", null).use { assertEquals(0, it.count) }
            db.rawQuery("SELECT team_country FROM app_state", null).use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
        }
    }
}
