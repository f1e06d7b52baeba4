package com.lannovo.biathlonheadcoach

import android.database.sqlite.SQLiteDatabase
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.competition.TeamMembersViewModel
import com.lannovo.biathlonheadcoach.data.enums.DashScreenType
import com.lannovo.biathlonheadcoach.ui.dashboard.DashboardFragment
import com.lannovo.biathlonheadcoach.ui.race.RaceFragment
import com.lannovo.biathlonheadcoach.ui.race.RaceViewModel
import com.lannovo.biathlonheadcoach.ui.race.raceRandomSeed
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/**
 * Job 5 through the app as it starts from the seed database: Start on the pre-race settings of the
 * seed's first race (a women's sprint) opens the race screen, the race runs to its finish, Finish
 * goes through the race-finish interstitial (the ads stand-in), the results are stored and the
 * dashboard comes back, whose Start opens the next race. The failed ad load (no internet) ends the
 * race the same way once the wait for the ad runs out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp")
class RaceFlowTest {

    @After
    fun loadsSucceedAgain() {
        InterstitialAdLoader.failLoadsWith = null
        raceRandomSeed = null
    }

    private val starters = listOf("NYGAARD Kari", "HALVORSEN Ingrid", "BERGSETH Sigrid", "SOLBAKKEN Maren", "LIEN Thea", "HOVDE Silje")

    // The names of the rows ("place. name (country)") on screen.
    private fun AppScreen.rowNames() = texts().mapNotNull { Regex("^\\d+\\. (.+) \\(\\w+\\)$").find(it)?.groupValues?.get(1) }

    @Test
    fun standingsAndTheTeamTabListTheFieldAndTheTeamAsTheRaceGoesOnAndAtItsFinish() {
        val screen = startRace()
        val vm = raceViewModel(screen)
        vm.sleep_decrease = 20.0
        val end = System.currentTimeMillis() + 120000
        while (System.currentTimeMillis() < end && vm.raceTimeValue < 1000.0) screen.frame()
        // Midway, at the race's own speed: the table of the latest part reached, which the parts'
        // row offers first.
        vm.sleep_decrease = 1.0
        screen.click("Standings").waitFor("1. ", prefix = true)
        val part = vm.getTableRaceParts().value.first { it.order_num == vm.getDefaultTableTabIndex().value }
        val shown = vm.getCurrentTableStanding().value!!
        assertEquals(part.race_part_type.name, screen.texts().let { it[it.indexOf("Next Team Event") + 1] })
        assertTrue(shown.isNotEmpty() && shown.all { it.race_part_id == part.id })
        assertEquals(shown.first().person_name, screen.rowNames().first())
        // The team's starters that have passed a part, at their places.
        screen.click("Team")
        val midway = screen.rowNames()
        assertTrue(midway.toString(), midway.isNotEmpty() && starters.containsAll(midway))
        // At the finish: the whole field at the finish, and all six starters of the team.
        vm.sleep_decrease = 1000.0
        screen.waitFor("Finish", 240000)
        screen.click("Standings").waitFor("FINISH")
        assertEquals("FINISH", screen.texts().let { it[it.indexOf("Finish") + 1] })
        assertEquals(vm.getStartListUiState().value.personList.size, vm.getCurrentTableStanding().value!!.size)
        screen.click("Team")
        assertEquals(starters.toSet(), screen.rowNames().toSet())
        // A row shows the misses of its stored shooting state, three bits a range: 16 is 2.
        val leader = vm.getCurrentTableStanding().value!!.first()
        SQLiteDatabase.openDatabase(dbPath(), null, SQLiteDatabase.OPEN_READWRITE).use {
            it.execSQL("UPDATE race_tables SET shooting_errors = 16 WHERE race_part_id = ? AND running_person_id = ?",
                arrayOf(leader.race_part_id, leader.running_person_id))
        }
        screen.click("Standings").waitFor("FINISH")
        val leaderRow = "1. ${leader.person_name} (${leader.country_short_name})"
        assertEquals("%.1f  2".format(leader.person_time), screen.texts().let { it[it.indexOf(leaderRow) + 1] })
        finish(screen)
    }

    @Test
    fun startRunsTheRaceToTheFinishStoresItAndTheDashboardComesBackAndStartsTheNext() {
        val screen = startRace()
        val vm = raceViewModel(screen)

        // A tap on a starter opens the card (PersonCommonCard) and holds the race; Back lets it go on.
        // At this speed the frames see the last events' rows as they come.
        vm.sleep_decrease = 20.0
        screen.waitFor("1. ", prefix = true)
        screen.click(screen.texts().first { it.startsWith("1. ") })
        screen.waitFor("Strength").waitFor("Total Cup")
        assertNotNull(vm.getPersonCardData().value)
        val held = vm.raceTimeValue
        screen.settle(1500)
        assertEquals(held, vm.raceTimeValue, 0.0)
        screen.click("Back")
        assertNull(vm.getPersonCardData().value)

        finish(screen)

        // The dashboard that came back starts the next race, the men's sprint, in the same run, once
        // its start routine has set the stored screens again (as it logs), which would undo a click
        // made before.
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end &&
            ShadowLog.getLogsForTag("BHCLOG").count { it.msg.startsWith("runOnCreate updated nextScreen") } < 2) screen.frame()
        screen.click("Next").waitFor("Race summary: team").click("Next").waitFor("World Cup Total Women")
            .click("Next").waitFor("Current Competition Details").click("Next").waitFor("Starters selection: Men")
        listOf("TVEIT Eirik", "AASEN Sindre", "FJELLHEIM Henrik", "MOEN Magnus", "SKAUG Ola", "VIKEN Vegard").forEach { screen.click(it) }
        screen.click("Next").waitFor("Pre-race settings: Men").waitFor("Start")
        screen.click("Start").waitFor("Standings")
        assertEquals(R.id.raceFragment, destination(screen))
    }

    @Test
    fun aStartListRowOpensThatPersonsCardAndTheSkipBringsThePlaybackToTheTeamsNextEvent() {
        // The seed of RaceEngineTest: the team's first starter starts well after the race's first.
        raceRandomSeed = 11
        val screen = startRace()
        val vm = raceViewModel(screen)
        // A tick takes 1.4 s at this speed; the skip runs on without the waits to the next main
        // event of a team member, then plays at that speed again.
        vm.sleep_decrease = 0.05
        val before = vm.raceTimeValue
        val firstStart = runBlocking { vm.repository.getRunningPersons() }.filter { it.id in vm.getTeamMembersIds().value }.minOf { it.start_time }
        val start = System.currentTimeMillis()
        screen.click("Next Team Event", settle = false)
        while (System.currentTimeMillis() < start + 60000 && vm.getSkipToTeamEvent().value) screen.frame()
        screen.frame()
        val ticks = (System.currentTimeMillis() - start) / 1400.0 + 2
        assertTrue("${vm.raceTimeValue} from $before, team from $firstStart", vm.raceTimeValue - before > 0.3 * ticks)
        assertTrue(vm.getSprintUiState().value.mainEvent!!.running_person_id in vm.getTeamMembersIds().value)
        vm.sleep_decrease = 1.0
        screen.click("Start List")
        val row = screen.texts().first { it.endsWith(" (NOR)") }
        screen.click(row).waitFor("Strength")
        assertEquals(row.removeSuffix(" (NOR)"), vm.getPersonCardData().value?.selectedPerson?.person?.name)
        screen.click("Back")
        vm.sleep_decrease = 1000.0
        finish(screen)
    }

    @Test
    fun aPausedTeamMembersPriorityReachesItsSetupWhenTheCardClosesByItsButtonOrItsTimer() {
        // Two starters with a speed setup pause the race at their penalty loops; cards close
        // by themselves after 10 s.
        val screen = AppScreen.launch().waitFor("Norway").click("Norway").waitFor("Pre-season: Women")
        val dashboard = navHost(screen).childFragmentManager.fragments.filterIsInstance<DashboardFragment>().first()
        val dashboardModel = ViewModelProvider(dashboard)[TeamMembersViewModel::class.java]
        runBlocking {
            val repository = dashboardModel.repository
            val two = repository.getTeamMembersWomen().first().take(2)
            repository.setSelectedRaceMembers(two.joinToString(",") { it.person.id.toString() })
            val settings = two.joinToString(",") { "${it.person.id}=0.5" }
            repository.setMembersPreRaceSettings(settings)
            dashboardModel.savedStateHandle["PRE_RACE_SETTINGS"] = settings
            repository.updateRaceSettings("RACE_SPEED=1000.0,RACE_DETAIL_LEVEL=1.0,RACE_AUTO_CLOSE_PERSON_CARD=10.0,SOUND_VOLUME=70.0")
        }
        dashboardModel.setCurrentScreenType(DashScreenType.TEAM_MEMBERS_PRERACE_SETTINGS)
        screen.waitFor("Start").click("Start").waitFor("Standings")
        val vm = raceViewModel(screen)
        // The slider's stops run from 1 to 99 by 12.25; the setup is the priority in hundredths.
        val byButton = pausedMember(screen, vm)
        screen.slide(74.5f).click("Back")
        waitForSetup(screen, byButton, 0.745)
        val byTimer = pausedMember(screen, vm)
        screen.slide(25.5f)
        val end = System.currentTimeMillis() + 60000
        while (System.currentTimeMillis() < end && vm.getPersonCardData().value != null) screen.frame()
        waitForSetup(screen, byTimer, 0.255)
        finish(screen)
    }

    // Waits for the card of a paused team member (its priority card on it); its running id.
    private fun pausedMember(screen: AppScreen, vm: RaceViewModel): Int {
        screen.waitFor("Set Priority", 120000)
        return vm.raceProcessorObj!!.raceData.pausedPersons.first().currentRunningPersonId!!
    }

    private fun waitForSetup(screen: AppScreen, runningId: Int, expected: Double) {
        val setup = {
            SQLiteDatabase.openDatabase(dbPath(), null, SQLiteDatabase.OPEN_READONLY).use {
                it.rawQuery("SELECT shooting_setup FROM running_person WHERE id = $runningId", null).use { c -> c.moveToFirst(); c.getDouble(0) }
            }
        }
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end && Math.abs(setup() - expected) > 1e-9) screen.frame()
        assertEquals(expected, setup(), 1e-9)
    }

    @Test
    fun aFailedAdLoadEndsTheRaceOnceTheWaitRunsOut() {
        InterstitialAdLoader.failLoadsWith = AdRequestError(2, "no internet")
        finish(startRace())
    }

    private fun startRace(): AppScreen {
        val screen = AppScreen.launch().waitFor("Norway").click("Norway").waitFor("Pre-season: Women")
            .click("Next").waitFor("Pre-season: Men").click("Next").waitFor("Season Races List")
            .click("Next").waitFor("Team training: Women").click("Next").waitFor("Team members: Women")
            .click("Next").waitFor("Team training: Men").click("Next").waitFor("Team members: Men")
            .click("Next").waitFor("Current Competition Details")
        screen.click("Next").waitFor("Starters selection: Women")
        listOf("NYGAARD Kari", "HALVORSEN Ingrid", "BERGSETH Sigrid", "SOLBAKKEN Maren", "LIEN Thea", "HOVDE Silje").forEach { screen.click(it) }
        screen.click("Next").waitFor("Pre-race settings: Women").waitFor("Start")
        screen.click("Start").waitFor("Standings")
        assertEquals(R.id.raceFragment, destination(screen))
        return screen
    }

    // The race runs on the engine's clock: the test lets it step without its sleeps.
    private fun finish(screen: AppScreen) {
        val vm = raceViewModel(screen)
        vm.sleep_decrease = 1000.0
        screen.waitFor("Finish", 240000)
        // The race clock ran from the start to past the last finish.
        assertTrue(vm.getSprintUiState().value.currentTime > 600.0)
        screen.click("Finish", settle = false)
        // The main looper runs one task at a time, its clock going on while it has nothing due
        // (the wait for a failed ad ends after 45 s of it), until the race has handed over to the
        // dashboard, whose race summary then shows the stored results.
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 60000
        while (System.currentTimeMillis() < end && destination(screen) != R.id.dashboardFragment) {
            if (looper.isIdle) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(200))
                Thread.sleep(5)
            } else {
                looper.runOneTask()
            }
        }
        assertEquals(R.id.dashboardFragment, destination(screen))
        val stored = SQLiteDatabase.openDatabase(dbPath(), null, SQLiteDatabase.OPEN_READONLY).use {
            it.rawQuery("SELECT count(*) FROM race_history", null).use { c -> c.moveToFirst(); c.getInt(0) }
        }
        assertTrue("no results stored", stored > 0)
        screen.waitFor("Race summary")
    }

    private fun navHost(screen: AppScreen) = (screen.activity as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment

    private fun dbPath() = RuntimeEnvironment.getApplication().getDatabasePath("db_biathlon").path

    private fun destination(screen: AppScreen) = navHost(screen).navController.currentDestination?.id

    private fun raceViewModel(screen: AppScreen): RaceViewModel {
        val race = navHost(screen).childFragmentManager.fragments.first { it is RaceFragment }
        return ViewModelProvider(race)[RaceViewModel::class.java]
    }

    private fun AppScreen.waitFor(text: String, prefix: Boolean): AppScreen {
        val end = System.currentTimeMillis() + 60000
        while (System.currentTimeMillis() < end && texts().none { it.startsWith(text) }) frame()
        assertTrue("\"$text\" not on screen: ${texts()}", texts().any { it.startsWith(text) })
        return this
    }
}
