package com.lannovo.biathlonheadcoach

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.competition.TeamMembersViewModel
import com.lannovo.biathlonheadcoach.data.enums.DashScreenType
import com.lannovo.biathlonheadcoach.ui.dashboard.DashboardFragment
import com.lannovo.biathlonheadcoach.ui.race.RaceFragment
import com.lannovo.biathlonheadcoach.ui.race.RaceViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The relays through the app from the seed database, Norway picked: with the individual races before
 * it done, the women's relay (race 7) is started from the dashboard's pre-race settings, its start
 * list shows Norway's team with its legs, and it runs to its finish with the legs' results stored.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp")
class RelayFlowTest {

    @Test
    fun theWomensRelayShowsTheTeamsLegsAndRunsToItsFinish() {
        val (screen, team) = startRelay()
        raceViewModel(screen).sleep_decrease = 1000.0
        // Norway's four starters, one a leg, under their country.
        screen.click("Start List").waitFor("Norway").waitForPrefix("Leg 4: ")
        val texts = screen.texts().let { it.subList(it.indexOf("Norway") + 1, it.indexOf("Norway") + 5) }
        assertEquals(texts.toString(), team, texts.mapIndexed { i, t -> t.removePrefix("Leg ${i + 1}: ") }.toSet())
        finish(screen)
    }

    @Test
    fun aRelayWhoseActivityIsDestroyedMidwayComesBackAndRunsToItsFinish() {
        val (screen, _) = startRelay()
        val first = raceViewModel(screen)
        first.sleep_decrease = 1000.0
        val end = System.currentTimeMillis() + 60000
        while (System.currentTimeMillis() < end && first.raceTimeValue < 600.0) screen.frame()
        screen.controller.pause().stop().destroy()
        val midway = first.raceTimeValue
        val engine = first.raceProcessorObj!!.currentRaceProcessingTime
        // The app started again goes back to the race, which goes on from a minute before the time
        // up to which it was stored (the engine's, ahead of the screen's clock; its runners are
        // stored every fifth step), not from its start nor past the legs not started.
        val again = AppScreen.launch().waitFor("Start List", 60000)
        assertEquals(R.id.raceFragment, host(again).navController.currentDestination?.id)
        val vm = raceViewModel(again)
        while (System.currentTimeMillis() < end + 30000 && vm.raceTimeValue == 0.0) again.frame()
        val restarted = vm.raceTimeValue
        assertTrue("restarted at $restarted after $midway (engine $engine)", restarted > midway - 90.0 && restarted < engine)
        // The screen plays the rest of the race to its finish.
        vm.sleep_decrease = 1000.0
        again.waitFor("Finish", 240000)
        assertTrue(vm.getMassStartUiState().value.currentTime >= vm.raceProcessorObj!!.raceData.finishTime)
        finish(again)
    }

    /** Norway picked; with the races before it done, the women's relay (race 7) starts from its pre-race settings. */
    private fun startRelay(): Pair<AppScreen, Set<String>> {
        val screen = AppScreen.launch().waitFor("Norway").click("Norway").waitFor("Pre-season: Women")
        val dashboard = host(screen).childFragmentManager.fragments.filterIsInstance<DashboardFragment>().first()
        val viewModel = ViewModelProvider(dashboard)[TeamMembersViewModel::class.java]
        val team = runBlocking {
            val repository = viewModel.repository
            repository.setLastFinishedRace(6)
            val starters = repository.getTeamMembersWomen().first().take(4)
            repository.setSelectedRaceMembers(starters.joinToString(",") { it.person.id.toString() })
            repository.setMembersPreRaceSettings(starters.joinToString(",") { "${it.person.id}=0.0" })
            starters.map { it.person.name }.toSet()
        }
        viewModel.setCurrentScreenType(DashScreenType.TEAM_MEMBERS_PRERACE_SETTINGS)
        screen.waitFor("Start").click("Start").waitFor("Start List")
        assertEquals(R.id.raceFragment, host(screen).navController.currentDestination?.id)
        return screen to team
    }

    /** Finish, once the race is over, stores the relay's results (every leg of a team) and the dashboard comes back. */
    private fun finish(screen: AppScreen) {
        screen.waitFor("Finish", 240000).click("Finish", settle = false)
        val end = System.currentTimeMillis() + 60000
        while (System.currentTimeMillis() < end && host(screen).navController.currentDestination?.id != R.id.dashboardFragment) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            Thread.sleep(5)
        }
        assertEquals(R.id.dashboardFragment, host(screen).navController.currentDestination?.id)
        val db = RuntimeEnvironment.getApplication().getDatabasePath("db_biathlon").path
        val legs = SQLiteDatabase.openDatabase(db, null, SQLiteDatabase.OPEN_READONLY).use {
            it.rawQuery("SELECT count(*) FROM race_history WHERE race_id = 7 AND is_relay = 1", null)
                .use { c -> c.moveToFirst(); c.getInt(0) }
        }
        assertTrue("no relay results stored", legs > 0 && legs % 4 == 0)
    }

    private fun host(screen: AppScreen) = (screen.activity as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment

    private fun raceViewModel(screen: AppScreen) =
        ViewModelProvider(host(screen).childFragmentManager.fragments.first { it is RaceFragment })[RaceViewModel::class.java]

    private fun AppScreen.waitForPrefix(text: String) {
        val end = System.currentTimeMillis() + 60000
        while (System.currentTimeMillis() < end && texts().none { it.startsWith(text) }) frame()
    }
}
