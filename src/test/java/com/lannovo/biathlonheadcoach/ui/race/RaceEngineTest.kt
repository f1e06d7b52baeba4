package com.lannovo.biathlonheadcoach.ui.race

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.lannovo.biathlonheadcoach.AppScreen
import com.lannovo.biathlonheadcoach.data.enums.RaceType
import com.lannovo.biathlonheadcoach.utils.Utils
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

    private lateinit var screen: AppScreen

    /** Norway's starters (per squad, the first [count]) are chosen; the race is the next one. */
    private fun raceViewModel(lastFinishedRace: Int, women: Int, men: Int, setup: Double): RaceViewModel {
        screen = AppScreen.launch()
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
        val earlier = vm.raceProcessorObj
        vm.launchRunPreparation(false)
        // The finish flag of an earlier race is reset once the new race's processor is there.
        waitUntil("the race finishes") { vm.raceProcessorObj !== earlier && vm.isRaceFinished.value }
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

    private fun nextRace(vm: RaceViewModel, lastFinishedRace: Int) = runBlocking { vm.repository.setLastFinishedRace(lastFinishedRace) }

    private fun history(raceId: Int) =
        query("SELECT place, person_id, is_relay, person_time FROM race_history WHERE race_id = $raceId ORDER BY place, person_id")

    @Test
    fun thePursuitStartsFromTheSprintsGapsAndTheMassStartFromTheCupPoints() {
        val vm = raceViewModel(0, 4, 0, 0.0)
        runToFinish(vm)
        val sprint = history(1)
        // The women's pursuit (race 3) starts the sprint's finishers by their gaps; its results
        // are the pursuit times, which hold those gaps.
        nextRace(vm, 2)
        runToFinish(vm)
        assertEquals(RaceType.PURSUIT, vm.getRaceType().value)
        val pursuit = history(3)
        assertEquals(sprint.map { it[1] }.toSet(), pursuit.map { it[1] }.toSet())
        val gaps = sprint.associate { it[1] to it[3]!!.toDouble() - sprint[0][3]!!.toDouble() }
        assertTrue(pursuit.all { it[3]!!.toDouble() > gaps[it[1]]!! })
        // The women's mass start (race 11) takes 30 of the cup's points holders.
        nextRace(vm, 10)
        runToFinish(vm)
        assertEquals(RaceType.MASS_START, vm.getRaceType().value)
        assertEquals(30, history(11).size)
        assertEquals("11", query("SELECT last_finished_race FROM app_state")[0][0])
    }

    @Test
    fun relaysRunTheirLegsWithHandoversAndEveryMemberGetsTheTeamsPlace() {
        // The women's relay (race 7): four legs per nation.
        val vm = raceViewModel(6, 4, 0, 0.0)
        runToFinish(vm)
        val relay = history(7)
        assertTrue(relay.isNotEmpty() && relay.all { it[2] == "1" })
        assertEquals(relay.size / 4, relay.map { it[0] }.toSet().size)
        relay.groupBy { it[0] }.values.forEach { team -> assertEquals(4, team.size); assertEquals(1, team.map { it[3] }.toSet().size) }
        // The mixed relay (race 10): two women's legs, then two men's, per nation.
        runBlocking {
            val repository = vm.repository
            val starters = repository.getTeamMembersWomen().first().take(2) + repository.getTeamMembersMen().first().take(2)
            repository.setSelectedRaceMembers(starters.joinToString(",") { it.person.id.toString() })
        }
        nextRace(vm, 9)
        runToFinish(vm)
        val mixed = history(10)
        assertTrue(mixed.isNotEmpty())
        val sexes = query("SELECT rh.place, t.sex FROM race_history rh JOIN person p ON rh.person_id = p.id JOIN team t ON p.team_id = t.id WHERE rh.race_id = 10")
        sexes.groupBy { it[0] }.values.forEach { team -> assertEquals(listOf("MEN", "MEN", "WOMEN", "WOMEN"), team.map { it[1]!! }.sorted()) }
        // The single mixed relay (race 9): a woman and a man per nation, two legs each.
        runBlocking {
            val repository = vm.repository
            val starters = repository.getTeamMembersWomen().first().take(1) + repository.getTeamMembersMen().first().take(1)
            repository.setSelectedRaceMembers(starters.joinToString(",") { it.person.id.toString() })
        }
        nextRace(vm, 8)
        runToFinish(vm)
        val single = query("SELECT rh.place, t.sex FROM race_history rh JOIN person p ON rh.person_id = p.id JOIN team t ON p.team_id = t.id WHERE rh.race_id = 9")
        assertTrue(single.isNotEmpty())
        single.groupBy { it[0] }.values.forEach { team -> assertEquals(listOf("MEN", "WOMEN"), team.map { it[1]!! }.sorted()) }
    }

    @Test
    fun aRaceLeavesTheStartersAndTheSquadWithTheStrengthFormAndMoodOfTheRules() {
        // The women's individual (race 5), the season's third women's race, after none of the
        // others: two races short of five and this one run give a starter form 100, a squad member
        // who did not start 90; one race in the last days and no speed setup leave strength at 100.
        val vm = raceViewModel(4, 4, 0, 0.0)
        runToFinish(vm)
        val places = query("SELECT person_id, place FROM race_history WHERE race_id = 5").associate { it[0]!!.toInt() to it[1]!!.toInt() }
        val expected = query("SELECT expected_place FROM app_state")[0][0]!!.split(",").associate { it.split("=").let { p -> p[0].toInt() to p[1].toInt() } }
        val squad = query("SELECT p.id, f.feature_id, f.value FROM person p JOIN person_feature f ON f.person_id = p.id WHERE p.team_id = 1 AND p.status = 0 AND f.feature_id IN ('STRENGTH', 'FORM', 'MOOD')")
            .groupBy { it[0]!!.toInt() }.mapValues { (_, rows) -> rows.associate { it[1]!! to it[2]!!.toDouble() } }
        assertEquals(4, squad.keys.count { it in places })
        for ((id, features) in squad) {
            assertEquals(100.0, features["STRENGTH"]!!, 1e-9)
            assertEquals(if (id in places) 100.0 else 90.0, features["FORM"]!!, 1e-9)
            val mood = if (id in places) Utils.updatePersonMood(100.0, expected[id]!! to places[id]!!, RaceType.INDIVIDUAL, places.size, 0.0) else 100.0
            // A cursor reads a real as text with six significant digits.
            assertEquals(mood, features["MOOD"]!!, 1e-4)
        }
    }

    @Test
    fun aPausedStartersCardHoldsTheClockUntilItIsClosed() {
        // Starters with a speed setup above 0 pause the race when they leave a penalty loop.
        val vm = raceViewModel(0, 2, 0, 0.5)
        vm.launchRunPreparation(false)
        var cards = 0
        val end = System.currentTimeMillis() + 90000
        while (System.currentTimeMillis() < end && !(vm.raceProcessorObj != null && vm.isRaceFinished.value)) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.getPersonCardData().value != null) {
                val held = vm.raceTimeValue
                val processed = vm.raceProcessorObj!!.currentRaceProcessingTime
                Thread.sleep(300)
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(held, vm.raceTimeValue, 0.0)
                assertEquals(processed, vm.raceProcessorObj!!.currentRaceProcessingTime, 0.0)
                vm.closePersonDialog(1.0)
                waitUntil("the card closes") { vm.getPersonCardData().value == null }
                cards++
            }
            Thread.sleep(5)
        }
        assertTrue(vm.isRaceFinished.value)
        // Two starters, two penalty loops each in a sprint.
        assertEquals(4, cards)
    }

    @Test
    fun aRaceWhoseActivityIsRecreatedMidwayEndsWithTheSameResults() {
        val vm = raceViewModel(0, 4, 0, 0.0)
        runToFinish(vm)
        val uninterrupted = history(1)
        // The same race again, its activity recreated midway; the fragment asks for the restore.
        val path = RuntimeEnvironment.getApplication().getDatabasePath("db_biathlon").path
        SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE).use {
            it.execSQL("DELETE FROM race_history")
            it.execSQL("DELETE FROM person_info")
        }
        nextRace(vm, 0)
        val earlier = vm.raceProcessorObj
        vm.launchRunPreparation(false)
        waitUntil("the race runs") { vm.raceProcessorObj !== earlier && vm.raceTimeValue > 600.0 }
        screen.controller.recreate()
        val again = ViewModelProvider(screen.activity as ComponentActivity)[RaceViewModel::class.java]
        assertTrue(again === vm)
        again.restoreRace()
        waitUntil("the race finishes") { again.isRaceFinished.value }
        var done = false
        again.updateAfterFinishRace { done = true }
        waitUntil("the results are stored") { done }
        assertEquals(uninterrupted, history(1))
    }

    @Test
    fun aRaceLeftMidwayIsRestoredFromTheDatabaseAndRunsToItsFinish() {
        val vm = raceViewModel(0, 4, 0, 0.0)
        vm.launchRunPreparation(false)
        waitUntil("the race runs") { vm.raceProcessorObj != null && vm.raceTimeValue > 600.0 }
        val starters = query("SELECT COUNT(*) FROM running_person")[0][0]!!.toInt()
        // The activity and its view model go; a new start restores the race from what is stored.
        screen.controller.pause().stop().destroy()
        val restored = ViewModelProvider(AppScreen.launch().activity as ComponentActivity)[RaceViewModel::class.java]
        assertTrue(restored !== vm)
        restored.restoreRace()
        waitUntil("the race finishes") { restored.raceProcessorObj != null && restored.isRaceFinished.value }
        var done = false
        restored.updateAfterFinishRace { done = true }
        waitUntil("the results are stored") { done }
        assertEquals((1..starters).map { it.toString() }, history(1).map { it[0] })
    }

    @Test
    fun aRelayLeftBeforeItsFirstHandoverIsRestoredAndRunsToItsFinish() {
        val vm = raceViewModel(6, 4, 0, 0.0)
        vm.launchRunPreparation(false)
        // Left as soon as its first step is stored, long before the first leg ends.
        waitUntil("the relay runs") { query("SELECT race_pause_data FROM app_state")[0][0]!!.isNotEmpty() }
        screen.controller.pause().stop().destroy()
        // No leg has been handed over, so no team's current runner is stored.
        assertEquals("", query("SELECT teams_relay FROM app_state")[0][0])
        val restored = ViewModelProvider(AppScreen.launch().activity as ComponentActivity)[RaceViewModel::class.java]
        restored.restoreRace()
        waitUntil("the relay finishes") { restored.raceProcessorObj != null && restored.isRaceFinished.value }
        var done = false
        restored.updateAfterFinishRace { done = true }
        waitUntil("the results are stored") { done }
        val relay = history(7)
        assertTrue(relay.isNotEmpty())
        relay.groupBy { it[0] }.values.forEach { team -> assertEquals(4, team.size) }
    }
}
