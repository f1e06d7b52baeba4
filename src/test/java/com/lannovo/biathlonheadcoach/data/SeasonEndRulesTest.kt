package com.lannovo.biathlonheadcoach.data

import com.lannovo.biathlonheadcoach.data.entity.RaceHistory
import com.lannovo.biathlonheadcoach.data.enums.PersonInfoType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class SeasonEndRulesTest {

    /**
     * With every roll at its lowest, each senior of 29 or more (who ran no race, so low use adds to
     * the factor) retires and nobody younger does; each team that lost seniors takes its own junior
     * up, the other teams keep theirs.
     */
    @Test
    fun fromTwentyNineSeniorsRetireAndOnlyTheirTeamsTakeJuniorsUp() = runBlocking {
        val database = DatabaseModule.provideDatabase(RuntimeEnvironment.getApplication())
        val dao = DatabaseModule.provideDao(database)
        val sql = database.openHelper.writableDatabase
        fun ids(query: String): Set<Int> = sql.query(query).use { c ->
            generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toSet()
        }
        // Every seed team has a senior of 29 or more; the German men's (team 4) is made younger.
        sql.execSQL("UPDATE person_feature SET value = 25 WHERE feature_id = 'AGE' AND person_id IN (SELECT id FROM person WHERE team_id = 4)")
        val old = ids("SELECT p.id FROM person p JOIN person_feature f ON f.person_id = p.id WHERE p.status = 0 AND f.feature_id = 'AGE' AND f.value >= 29")
        val young = ids("SELECT p.id FROM person p JOIN person_feature f ON f.person_id = p.id WHERE p.status = 0 AND f.feature_id = 'AGE' AND f.value < 29")
        val juniorsOfLosingTeams = ids("SELECT id FROM person WHERE status = 1 AND team_id IN (SELECT team_id FROM person WHERE id IN (${old.joinToString()}))")
        val otherJuniors = ids("SELECT id FROM person WHERE status = 1") - juniorsOfLosingTeams
        assertTrue(old.isNotEmpty() && young.isNotEmpty() && otherJuniors.isNotEmpty())
        dao.setLastFinishedRace(16)
        dao.randomGenerator = object : Random() {
            override fun nextBits(bitCount: Int) = 0
        }

        dao.generateRetirements(16)

        assertEquals(old, ids("SELECT id FROM person WHERE status = 2"))
        assertTrue(young.all { it in ids("SELECT id FROM person WHERE status = 0") })
        assertEquals(juniorsOfLosingTeams, ids("SELECT id FROM person WHERE status = 0") - young)
        assertTrue(otherJuniors.all { it in ids("SELECT id FROM person WHERE status = 1") })
        assertEquals(old.size, ids("SELECT id FROM race_analitics WHERE race_id = 16 AND analitic_type = 'RETIRED_PERSON'").size)
        assertEquals(juniorsOfLosingTeams.size, ids("SELECT id FROM race_analitics WHERE race_id = 16 AND analitic_type = 'UPGRADED_PERSON'").size)
        database.close()
    }

    /**
     * A season's nations cup sets the teams' last season positions (next season's quotas): the
     * scoring teams by their points, then the others in their old order; once per season.
     */
    @Test
    fun theNationsCupSetsNextSeasonsPositionsOncePerSeason() = runBlocking {
        val database = DatabaseModule.provideDatabase(RuntimeEnvironment.getApplication())
        val dao = DatabaseModule.provideDao(database)
        fun positions(sex: String): List<Int> = database.openHelper.writableDatabase
            .query("SELECT id FROM team WHERE sex = ? ORDER BY last_season_position", arrayOf(sex)).use { c ->
                generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
            }
        val oldWomen = positions("WOMEN")
        val oldMen = positions("MEN")
        // The seed's first race, a women's sprint: USA (team 15, last) ahead of Austria (13).
        suspend fun result(personOf: Int, points: Int) = RaceHistory(0, 1, dao.getTeamMembers(personOf).first().person.id, 1500.0, 0, 0, 0, 0, points, 1, false, 0)
        dao.addRaceHistoryEvents(listOf(result(15, 160), result(13, 150)))

        dao.updateLastSeasonPositions(1)

        assertEquals(listOf(15, 13) + (oldWomen - listOf(15, 13)), positions("WOMEN"))
        assertEquals(oldMen, positions("MEN"))
        dao.addRaceHistoryEvents(listOf(result(1, 400)))
        dao.updateLastSeasonPositions(1)
        assertEquals(listOf(15, 13) + (oldWomen - listOf(15, 13)), positions("WOMEN"))
        database.close()
    }

    /** Medal sums cleared on a start are built again from every finished race, not only the last. */
    @Test
    fun clearedPersonInfosAreRebuiltFromEveryFinishedRace() = runBlocking {
        val database = DatabaseModule.provideDatabase(RuntimeEnvironment.getApplication())
        val dao = DatabaseModule.provideDao(database)
        val (first, second) = dao.getTeamMembers(1).take(2).map { it.person.id }
        dao.addRaceHistoryEvents(listOf(1 to first, 2 to second).map { (race, person) ->
            RaceHistory(0, race, person, 1500.0, 0, 0, 60, 3, 0, 1, false, 0)
        })
        dao.setLastFinishedRace(2)
        dao.clearPersonInfos()

        dao.checkPersonInfo()

        assertEquals(1, dao.getPersonInfoForPerson(first).count { it.person_info_type == PersonInfoType.ALL_MEDALS_ALL })
        assertEquals(1, dao.getPersonInfoForPerson(second).count { it.person_info_type == PersonInfoType.ALL_MEDALS_ALL })
        database.close()
    }
}
