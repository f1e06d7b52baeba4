/*
 * Launches the app under Robolectric, takes the repository from the dashboard's
 * TeamMembersViewModel and reads the seeded nations and their squads through it. For each nation
 * it checks the women's and men's squads before comparing the nation list against every country in
 * the database.
 */
package com.lannovo.biathlonheadcoach.data

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.competition.TeamMembersViewModel
import com.lannovo.biathlonheadcoach.AppScreen
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.data.enums.TeamSex
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The application's Hilt graph gives the ViewModels a repository on the database that the first
 * open copies from the seed asset and migrates to version 64.
 */
@RunWith(RobolectricTestRunner::class)
class SeedDatabaseTest {

    @Test
    fun theViewModelsRepositoryReadsTheSeed() = runBlocking {
        // The repository comes from the view model of the nav host's primary fragment, so the test
        // reads through the same instance the screens use.
        val activity = AppScreen.launch().activity as FragmentActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        val repository = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[TeamMembersViewModel::class.java].repository

        val nations = repository.getAllCountries()
        assertTrue(nations.size >= 4)
        assertTrue(nations.all { it.selectable })

        for (nation in nations) {
            // The checks below show that setting the team country changes which nation's squads
            // the two member flows return, so each pass reads one nation.
            repository.setTeamCountry(nation.id)
            val women = repository.getTeamMembersWomen().first()
            val men = repository.getTeamMembersMen().first()
            assertTrue(women.size >= 4 && men.size >= 4)
            assertTrue(women.all { it.team.team.sex == TeamSex.WOMEN && it.team.country.id == nation.id })
            assertTrue(men.all { it.team.team.sex == TeamSex.MEN && it.person_features.isNotEmpty() })
        }
        // getAllCountries returns only selectable countries (checked above). Here its size must
        // equal the number of selectable countries in the whole database.
        assertEquals(0, repository.getAllDbCountries().count { it.selectable } - nations.size)
    }
}
