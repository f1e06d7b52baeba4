package com.lannovo.biathlonheadcoach

import android.database.sqlite.SQLiteDatabase
import androidx.fragment.app.FragmentActivity
import app.competition.TeamMembersViewModel
import com.lannovo.biathlonheadcoach.data.entity.RaceHistory
import com.lannovo.biathlonheadcoach.data.enums.CompetitionType
import com.lannovo.biathlonheadcoach.data.enums.DashScreenType
import com.lannovo.biathlonheadcoach.data.enums.Feature
import com.lannovo.biathlonheadcoach.data.enums.RaceType
import com.lannovo.biathlonheadcoach.data.enums.TeamSex
import com.lannovo.biathlonheadcoach.ui.dashboard.DashboardFragment
import com.lannovo.biathlonheadcoach.utils.Utils
import kotlinx.coroutines.runBlocking
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import androidx.lifecycle.ViewModelProvider

/**
 * Job 7 through the app as it starts from the seed database: the player's season reaches its last
 * race (results and cup points stored with the app's own repository), the season summary shows the
 * season's standings, Next goes to the final cup tables, whose Next starts the next season: the
 * retirements and the juniors who replace them, then the pre-season squads a season older and the
 * new season's schedule.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h2000dp")
class SeasonEndFlowTest {

    @Test
    fun theSeasonEndsWithItsSummaryRetirementsAndJuniorsAndTheNextSeasonStarts() {
        val screen = AppScreen.launch().waitFor("Norway").click("Norway").waitFor("Pre-season: Women")
            .click("Next").waitFor("Pre-season: Men").click("Next").waitFor("Season Races List")
        val fragment = (screen.activity as FragmentActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<DashboardFragment>().first()
        val viewModel = ViewModelProvider(fragment)[TeamMembersViewModel::class.java]
        val repository = viewModel.repository
        val db = RuntimeEnvironment.getApplication().getDatabasePath("db_biathlon").path
        fun query(sql: String): List<String> = SQLiteDatabase.openDatabase(db, null, SQLiteDatabase.OPEN_READONLY).use {
            it.rawQuery(sql, null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        }

        // Every race of the season run: the seniors of its sex (both for mixed relays) placed in a
        // race-dependent order, with the cup, nations cup and championship medal points the rules
        // give those places. Eight seniors are 45, old enough to retire almost surely.
        val seniors = runBlocking {
            val women = repository.getAllPersonsForSex(TeamSex.WOMEN).filter { it.person.status == 0 }
            val men = repository.getAllPersonsForSex(TeamSex.MEN).filter { it.person.status == 0 }
            for (competition in repository.getSeasonCompetitionsList(1)) for (race in competition.races) {
                val field = when {
                    race.name.startsWith("Women") -> women
                    race.name.startsWith("Men") -> men
                    else -> women + men
                }.sortedBy { (it.person.id * 7 + race.id * 13) % 101 }
                val relay = race.racetype_id in listOf(RaceType.RELAY, RaceType.MIXED_RELAY, RaceType.SINGLE_MIXED_RELAY)
                repository.addRaceHistoryEvents(field.mapIndexed { i, p ->
                    val place = i + 1
                    val medal = if (competition.competition.competition_type == CompetitionType.WORLD && place <= 3) Utils.getMedalType(place) else 0
                    RaceHistory(0, race.id, p.person.id, 1500.0 + i, 0, 0, Utils.getPersonCupPointsFromPlace(place, 0), medal,
                        Utils.getNationsPersonPoints(place), place, relay, 0)
                })
            }
            (women + men).filter { it.team.country.short_name in listOf("GER", "FRA") }.take(8)
                .forEach { repository.updateFeatureValue(it.person.id, Feature.AGE, 45.0) }
            repository.setLastFinishedRace(16)
            women + men
        }
        // The retirements' roll from a fixed seed, so that the same seniors retire on every run.
        repository.database.biathlonDao().randomGenerator = Random(7)
        viewModel.setCurrentScreenType(DashScreenType.SEASON_SUMMARY)

        // The summary: the cups' winners as the stored points rank them, and Norway's place in its nations cup.
        val womenWinner = query("SELECT p.name FROM race_history rh JOIN person p ON p.id = rh.person_id JOIN team t ON t.id = p.team_id WHERE t.sex = 'WOMEN' AND rh.is_relay = 0 GROUP BY rh.person_id ORDER BY SUM(rh.cup_points) DESC LIMIT 1").single()
        screen.waitFor("Season summary").waitFor("Crystal Globe Women").waitFor(womenWinner)
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Crystal Globe Men", "Best Under 25 Women", "Team Nations Cup Women")))
        // Norway's nations cup card: CupQuotasRow's quotas of the women's team for the next season.
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Women race quotas for the next season: ") })

        // Next: the final cup tables; their Next starts the next season.
        screen.click("Next").waitFor("World Cup Total Women").click("Next")

        screen.waitFor("Retirements", 60000).waitFor("Retired After Season").waitFor("Moved from IBU Cup and Juniors to Main Team")
        val retired = query("SELECT name FROM person WHERE status = 2")
        val upgraded = query("SELECT data FROM race_analitics WHERE analitic_type = 'UPGRADED_PERSON'").map { it.substringAfter("Name=").substringBefore("|") }
        assertTrue(retired.isNotEmpty())
        assertTrue(screen.texts().toString(), screen.texts().containsAll(retired + upgraded))
        // Each retired senior's team took up its junior (one a team in the seed): they are seniors now.
        assertEquals(query("SELECT DISTINCT team_id FROM person WHERE status = 2").size, upgraded.size)
        assertTrue(upgraded.all { query("SELECT status FROM person WHERE name = '$it'").single() == "0" })

        // The new season: a year later, the current one, its calendar copied; everybody a year older.
        assertEquals(listOf("2025"), query("SELECT start_year FROM season WHERE id = (SELECT current_season FROM app_state)"))
        assertEquals("16", query("SELECT COUNT(*) FROM race WHERE competition_id IN (SELECT id FROM competition WHERE season_id = (SELECT current_season FROM app_state))").single())
        val halvorsen = seniors.first { it.person.name == "HALVORSEN Ingrid" }
        assertEquals("29", query("SELECT value FROM person_feature WHERE feature_id = 'AGE' AND person_id = ${halvorsen.person.id}").single())

        screen.click("Next").waitFor("Pre-season: Women").waitFor("NYGAARD Kari")
        retired.forEach { assertFalse(it, it in screen.texts()) }
        screen.click("Next").waitFor("Pre-season: Men").click("Next").waitFor("Season Races List").waitFor("OESTERSUND")
        // 2025/26 holds the Olympics (olympicsMap's host for 2026) in place of the world championship.
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("29.11 - 01.12", "MILANO CORTINA - OLYMPICS", "Women Sprint 7.5 km")))
    }
}
