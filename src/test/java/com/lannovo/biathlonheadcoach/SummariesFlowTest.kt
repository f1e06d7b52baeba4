package com.lannovo.biathlonheadcoach

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.competition.TeamMembersViewModel
import app.competition.onReturnFromRace
import com.lannovo.biathlonheadcoach.data.entity.RaceHistory
import com.lannovo.biathlonheadcoach.ui.dashboard.DashboardFragment
import com.lannovo.biathlonheadcoach.utils.Utils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Job 6 through the app as it starts from the seed database, Norway picked: a race of the seed
 * calendar has its results stored (the repository's insert of race results, places with their cup,
 * nations' cup points and medals as Utils gives them) and is the last finished race; back from the
 * race the dashboard shows the summaries, the cup tables, and Next goes on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp")
class SummariesFlowTest {

    /** Launches the app, picks Norway, stores the race's results (person id by place) and returns from it. */
    private fun afterRace(raceId: Int, personIds: List<Int>): AppScreen {
        val screen = AppScreen.launch().waitFor("Norway").click("Norway").waitFor("Pre-season: Women")
        val host = (screen.activity as FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as DashboardFragment
        val viewModel = ViewModelProvider(fragment)[TeamMembersViewModel::class.java]
        runBlocking {
            viewModel.repository.addRaceHistoryEvents(personIds.mapIndexed { i, id ->
                val place = i + 1
                RaceHistory(0, raceId, id, 1200.0 + 10 * i, i % 3, 0, Utils.getPersonCupPointsFromPlace(place, 0),
                    Utils.getMedalType(place), Utils.getNationsPersonPoints(place), place, false, 0)
            })
            viewModel.repository.setLastFinishedRace(raceId)
        }
        // The dashboard has the race as its last finished race (and its results) before the race
        // screen returns, as after a run race.
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end && viewModel.lastRaceHistory.value.size != personIds.size) screen.frame()
        assertEquals(raceId, viewModel.lastRace.value?.id)
        viewModel.onReturnFromRace(fragment, Bundle())
        return screen
    }

    private fun AppScreen.assertInOrder(vararg texts: String) {
        val shown = texts()
        val at = texts.map { shown.indexOf(it) }
        assertTrue("$at $shown", at.all { it >= 0 } && at == at.sorted())
    }

    @Test
    fun aRaceSummaryThenTheTeamsThenTheCupTablesAndNextGoesOnToTheNextRace() {
        // The seed's first race, the women's sprint; Norway's NYGAARD 2nd and HALVORSEN 4th.
        val screen = afterRace(1, listOf(15, 3, 29, 1, 16)).waitFor("Race summary").waitFor("KELLER Sophie")
        screen.assertInOrder("29.11 Women Sprint 7.5 km", "BRANDT Lena", "NYGAARD Kari", "MOREAU Camille", "HALVORSEN Ingrid", "KELLER Sophie")
        // The result line shows the cup points a place earned in place of its time and misses.
        screen.assertInOrder("NOR", "NYGAARD Kari", "75")

        screen.click("Next").waitFor("Race summary: team").waitFor("HALVORSEN Ingrid")
        screen.assertInOrder("NYGAARD Kari", "HALVORSEN Ingrid")
        assertFalse(screen.texts().toString(), "BRANDT Lena" in screen.texts())

        // The next race is of the same competition: the cup tables.
        screen.click("Next").waitFor("World Cup Total Women").waitFor("KELLER Sophie U25")
        screen.assertInOrder("BRANDT Lena", "90", "NYGAARD Kari", "75", "MOREAU Camille", "60", "HALVORSEN Ingrid", "50")
        // A name opens the person's card in place of the tables; Back returns to them.
        screen.click("BRANDT Lena").waitFor("Strength").waitFor("Total Cup")
        assertFalse(screen.texts().toString(), "NYGAARD Kari" in screen.texts())
        screen.click("Back").waitFor("NYGAARD Kari")
        screen.click("Nations").waitFor("World Cup Nations Women").waitFor("Germany")
        screen.assertInOrder("Germany", "300", "Norway", "297", "France", "148")

        // Next: the men's sprint, the next race, is prepared from the competition's details.
        screen.click("Next").waitFor("Current Competition Details")
    }

    @Test
    fun aCompetitionsLastRaceShowsItsMedalsBeforeTheCupTables() {
        // The men's pursuit closes the seed's first competition; Norway's TVEIT and AASEN on the podium.
        val screen = afterRace(4, listOf(22, 8, 9, 36)).waitFor("Race summary").waitFor("GUERIN Hugo")
        screen.click("Next").waitFor("Race summary: team").click("Next")
            .waitFor("Competition summary").waitFor("Nations medals").waitFor("AASEN Sindre")
        screen.assertInOrder("FRANKE Lukas", "TVEIT Eirik", "AASEN Sindre", "Nations medals", "Germany", "Norway")

        screen.click("Next").waitFor("Competition summary: team").waitFor("AASEN Sindre")
        assertFalse(screen.texts().toString(), "FRANKE Lukas" in screen.texts())

        screen.click("Next").waitFor("World Cup Total Women")
        screen.click("Men").waitFor("World Cup Total Men").waitFor("GUERIN Hugo")
        screen.assertInOrder("FRANKE Lukas", "90", "TVEIT Eirik", "75", "AASEN Sindre", "60", "GUERIN Hugo", "50")

        // Next: the next competition starts from the season's schedule.
        screen.click("Next").waitFor("Season Races List")
    }
}
