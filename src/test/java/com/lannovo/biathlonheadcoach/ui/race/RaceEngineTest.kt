package com.lannovo.biathlonheadcoach.ui.race

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.lannovo.biathlonheadcoach.AppScreen
import com.lannovo.biathlonheadcoach.data.enums.RaceType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Races of the seed calendar run through the app's Hilt race view model, its engine and the DAO,
 * at a high race speed (the view model's own setting): the race runs to its finish and its results
 * are stored.
 */
@RunWith(RobolectricTestRunner::class)
class RaceEngineTest {

    private fun query(sql: String): List<List<String?>> {
        val path = RuntimeEnvironment.getApplication().getDatabasePath("db_biathlon").path
        return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(sql, null).use { c ->
                generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
            }
        }
    }

    private fun waitUntil(what: String, maxMillis: Long = 90000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + maxMillis
        while (System.currentTimeMillis() < end && !condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(what, condition())
    }

    /** Norway's starters (per squad, the first [count]) are chosen; the race is the next one. */
    private fun raceViewModel(lastFinishedRace: Int, women: Int, men: Int, setup: Double): RaceViewModel {
        val screen = AppScreen.launch()
        val vm = ViewModelProvider(screen.activity as ComponentActivity)[RaceViewModel::class.java]
        raceRandomSeed = 11
        runBlocking {
            val repository = vm.repository
            repository.setTeamCountry(1)
            repository.setLastFinishedRace(lastFinishedRace)
            val starters = repository.getTeamMembersWomen().first().take(women) + repository.getTeamMembersMen().first().take(men)
            repository.setSelectedRaceMembers(starters.joinToString(",") { it.person.id.toString() })
            repository.setMembersPreRaceSettings(starters.joinToString(",") { "${it.person.id}=$setup" })
            repository.updateRaceSettings("RACE_SPEED=1000.0,RACE_DETAIL_LEVEL=1.0,RACE_AUTO_CLOSE_PERSON_CARD=70.0,SOUND_VOLUME=70.0")
        }
        return vm
    }

    private fun runToFinish(vm: RaceViewModel) {
        vm.launchRunPreparation(false)
        waitUntil("the race finishes") { vm.isRaceFinished.value }
        var done = false
        vm.updateAfterFinishRace { done = true }
        waitUntil("the results are stored") { done }
    }

    @Test
    fun aSprintRunsToItsFinishWithItsResultsStored() {
        val vm = raceViewModel(0, 4, 0, 0.0)
        runToFinish(vm)
        assertEquals(RaceType.SPRINT, vm.getRaceType().value)
        val results = query("SELECT place, person_id, cup_points FROM race_history WHERE race_id = 1 ORDER BY place")
        assertTrue(results.size > 10)
        assertEquals((1..results.size).map { it.toString() }, results.map { it[0] })
        assertEquals("90", results[0][2])
        // Norway's four starters are among the results; the race is the last finished one and the
        // running race is cleared.
        assertEquals(4, query("SELECT COUNT(*) FROM race_history WHERE race_id = 1 AND instr(',' || (SELECT selected_team_race FROM app_state) || ',', ',' || person_id || ',') > 0")[0][0]!!.toInt())
        assertEquals("1", query("SELECT last_finished_race FROM app_state")[0][0])
        assertEquals("0", query("SELECT COUNT(*) FROM running_person")[0][0])
    }
}
