package com.lannovo.biathlonheadcoach

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.competition.TeamMembersViewModel
import com.lannovo.biathlonheadcoach.data.entity.RaceHistory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Job 8: after the season's first race has stored its results (through the app's DAO), the menu's
 * select_team opens the statistics: the season's cup table, the race among the races, its results,
 * a person's card, and Close back to the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp")
class StatisticsFlowTest {

    /** The repository of the dashboard's view model, through which the app itself reads and writes. */
    private fun dashboardRepository(screen: AppScreen) =
        ((screen.activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.let { ViewModelProvider(it)[TeamMembersViewModel::class.java].repository }

    @Test
    fun theStatisticsShowTheSeasonsTablesAndTheRaceWithItsResults() {
        val screen = AppScreen.launch().waitFor("Norway").click("Norway").waitFor("Pre-season: Women")
        val repository = dashboardRepository(screen)
        // The Women Sprint of the seed's first competition: first, second and third.
        val women = runBlocking { repository.getTeamMembersWomen().first() }.take(3)
        runBlocking {
            repository.addRaceHistoryEvents(women.mapIndexed { i, p ->
                RaceHistory(0, 1, p.person.id, 1200.0 + i * 10, i, 0, listOf(90, 75, 60)[i], 3 - i, listOf(60, 54, 48)[i], i + 1, false, 0)
            })
        }

        shadowOf(screen.activity).clickMenuItem(R.id.select_team)
        val winner = women[0].person.name
        screen.settle().waitFor("Tables").waitFor("2024/25").waitFor(winner).waitFor("90")

        screen.click("Races").waitFor("Women Sprint 7.5 km").click("Women Sprint 7.5 km")
            .waitFor(women[2].person.name).waitFor("20:20")
        screen.click(women[1].person.name).waitFor("World Cup points: 75")

        // Close goes back from the card to the results, from the results to the season's pages,
        // and from there to the dashboard.
        screen.click("Close").waitFor("20:20").click("Close").waitFor("Summary")
        assertTrue("20:20" !in screen.texts())
        screen.click("Close").waitFor("Pre-season: Women")
        assertTrue("Summary" !in screen.texts())
    }

    /** The Summary page of a season whose summary is stored shows it. */
    @Test
    fun theSummaryPageShowsAStoredSeasonSummary() {
        val screen = AppScreen.launch().waitFor("Norway").click("Norway").waitFor("Pre-season: Women")
        val repository = dashboardRepository(screen)
        val winner = runBlocking { repository.getTeamMembersWomen().first() }.first()
        runBlocking {
            repository.addRaceHistoryEvents(listOf(RaceHistory(0, 1, winner.person.id, 1200.0, 0, 0, 90, 3, 60, 1, false, 0)))
            repository.generateSeasonSummary(repository.getCurrentSeason()!!)
        }

        shadowOf(screen.activity).clickMenuItem(R.id.select_team)
        screen.settle().click("Summary").waitFor("Season").waitFor("Best Nations Cup Women")
    }
}
