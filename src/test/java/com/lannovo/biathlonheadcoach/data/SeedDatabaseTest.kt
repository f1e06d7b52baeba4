package com.lannovo.biathlonheadcoach.data

import com.lannovo.biathlonheadcoach.data.enums.TeamSex
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SeedDatabaseTest {

    @Test
    fun firstOpenCopiesTheSeedAndMigratesIt() = runBlocking {
        val database = DatabaseModule.provideDatabase(RuntimeEnvironment.getApplication())
        val repository = DatabaseRepository(DatabaseModule.provideDao(database), database)

        val nations = repository.getAllCountries()
        assertTrue(nations.size >= 4)
        assertTrue(nations.all { it.selectable })
        assertEquals(64, database.openHelper.readableDatabase.version)

        repository.setTeamCountry(nations.first().id)
        val women = repository.getTeamMembersWomen().first()
        val men = repository.getTeamMembersMen().first()
        assertTrue(women.size >= 4 && men.size >= 4)
        assertTrue(women.all { it.team.team.sex == TeamSex.WOMEN && it.team.country.id == nations.first().id })
        assertTrue(men.all { it.team.team.sex == TeamSex.MEN && it.person_features.isNotEmpty() })
        database.close()
    }
}
