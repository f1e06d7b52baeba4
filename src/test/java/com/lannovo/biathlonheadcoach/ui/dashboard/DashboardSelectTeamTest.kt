package com.lannovo.biathlonheadcoach.ui.dashboard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.competition.TeamMembersViewModel
import com.lannovo.biathlonheadcoach.AppScreen
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.data.enums.DashScreenType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * First start with the seed database: the dashboard shows the selectable nations, and picking one
 * stores the team country and the season team and moves on to the women's pre-season team.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DashboardSelectTeamTest {
    @Test
    fun firstStartShowsNationsAndPickingOneMovesOn() {
        val screen = AppScreen.launch()
        val activity = screen.activity as FragmentActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as DashboardFragment
        val viewModel = ViewModelProvider(fragment)[TeamMembersViewModel::class.java]

        waitFor(screen) { viewModel.currentScreenType.value == DashScreenType.SELECT_TEAM && viewModel.teams.value.isNotEmpty() }
        assertEquals(DashScreenType.PRESEASON_TEAM_MEMBERS_WOMEN, viewModel.nextScreenType.value)
        val texts = screen.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Select your team", "Austria", "Norway", "USA")))
        // Russia is in the seed but not selectable.
        assertTrue(texts.toString(), "Russia" !in texts)

        screen.click("Norway")
        waitFor(screen) { viewModel.currentScreenType.value == DashScreenType.PRESEASON_TEAM_MEMBERS_WOMEN }
        assertEquals(DashScreenType.PRESEASON_TEAM_MEMBERS_MEN, viewModel.nextScreenType.value)
        runBlocking {
            assertEquals(1, viewModel.repository.getTeamCountry()?.id)
            assertEquals(1, viewModel.repository.getCountryForSeason(1))
            assertEquals(DashScreenType.PRESEASON_TEAM_MEMBERS_WOMEN, viewModel.repository.getLastScreenType())
        }
        assertTrue(screen.texts().toString(), "Pre-season: Women" in screen.texts())
    }

    /** Runs the main looper, with frames, until the condition holds and the screen is laid out. */
    private fun waitFor(screen: AppScreen, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        val root = screen.activity.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out", condition())
    }
}
