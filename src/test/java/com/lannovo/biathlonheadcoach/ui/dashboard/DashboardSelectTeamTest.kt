package com.lannovo.biathlonheadcoach.ui.dashboard

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.competition.TeamMembersViewModel
import com.lannovo.biathlonheadcoach.AppScreen
import com.lannovo.biathlonheadcoach.MainActivity
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.data.enums.DashScreenType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * First start with the seed database: consent resolves and the ad SDK starts, the dashboard shows
 * the selectable nations and the menu, and picking one stores the team country and the season team
 * and moves on to the women's team.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardSelectTeamTest {
    @Test
    fun firstStartShowsNationsAndPickingOneMovesOn() {
        val screen = AppScreen.launch()
        val activity = screen.activity as FragmentActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        val viewModel = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[TeamMembersViewModel::class.java]

        assertTrue((activity as MainActivity).yandexInitialized)
        val texts = screen.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Select your team", "Austria", "Norway", "USA")))
        // Russia is in the seed but not selectable.
        assertTrue(texts.toString(), "Russia" !in texts)
        assertNotNull(shadowOf(activity).optionsMenu.findItem(R.id.save_game))

        screen.click("Norway")
        assertEquals(DashScreenType.PRESEASON_TEAM_MEMBERS_WOMEN, viewModel.currentScreenType.value)
        assertEquals(DashScreenType.PRESEASON_TEAM_MEMBERS_MEN, viewModel.nextScreenType.value)
        runBlocking {
            assertEquals(1, viewModel.repository.getTeamCountry()?.id)
            assertEquals(1, viewModel.repository.getCountryForSeason(1))
        }
    }
}
