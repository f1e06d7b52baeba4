package com.lannovo.biathlonheadcoach

import android.database.sqlite.SQLiteDatabase
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.lannovo.biathlonheadcoach.ui.race.RaceFragment
import com.lannovo.biathlonheadcoach.ui.race.RaceViewModel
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
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/**
 * Job 5 through the app as it starts from the seed database: Start on the pre-race settings of the
 * seed's first race (a women's sprint) opens the race screen, the race runs to its finish, Finish
 * goes through the race-finish interstitial (the ads stand-in), the results are stored and the
 * dashboard comes back, whose Start opens the next race. The failed ad load (no internet) ends the race the same way once the wait
 * for the ad runs out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp")
class RaceFlowTest {

    @After
    fun loadsSucceedAgain() {
        InterstitialAdLoader.failLoadsWith = null
    }

    @Test
    fun startRunsTheRaceToTheFinishStoresItAndTheDashboardComesBackAndStartsTheNext() {
        val screen = startRace()
        val vm = raceViewModel(screen)

        // A tap on a starter opens the card (PersonCommonCard) and holds the race; Back lets it go on.
        vm.sleep_decrease = 1000.0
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

        // The dashboard that came back starts the next race, the men's sprint, in the same run (once
        // its start routine has read the stored screens, which a click before it would lose).
        screen.settle().click("Next").waitFor("Race summary: team").click("Next").waitFor("World Cup Total Women")
            .click("Next").waitFor("Current Competition Details").click("Next").waitFor("Starters selection: Men")
        listOf("TVEIT Eirik", "AASEN Sindre", "FJELLHEIM Henrik", "MOEN Magnus", "SKAUG Ola", "VIKEN Vegard").forEach { screen.click(it) }
        screen.click("Next").waitFor("Pre-race settings: Men").waitFor("Start")
        screen.click("Start").waitFor("Standings")
        assertEquals(R.id.raceFragment, destination(screen))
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
        val db = RuntimeEnvironment.getApplication().getDatabasePath("db_biathlon").path
        val stored = SQLiteDatabase.openDatabase(db, null, SQLiteDatabase.OPEN_READONLY).use {
            it.rawQuery("SELECT count(*) FROM race_history", null).use { c -> c.moveToFirst(); c.getInt(0) }
        }
        assertTrue("no results stored", stored > 0)
        screen.waitFor("Race summary")
    }

    private fun navHost(screen: AppScreen) = (screen.activity as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment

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
