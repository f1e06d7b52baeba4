package com.lannovo.biathlonheadcoach

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Job 3 through the app as it starts from the seed database: after both pre-season squads, the
 * season schedule, then the women's training.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A tall screen, so that the schedule's list lays out the whole season of the seed.
@Config(qualifiers = "h1000dp")
class ScheduleFlowTest {

    @Test
    fun theScheduleShowsTheSeasonAndNextGoesOnToTheWomensTraining() {
        val screen = AppScreen.launch().waitFor("Norway").click("Norway").waitFor("Pre-season: Women")
            .click("Next").waitFor("Pre-season: Men")
            .click("Next").waitFor("Season Races List").waitFor("OESTERSUND")
        // The seed's four competitions with their dates, the world championships marked as such,
        // and their races by date.
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf(
            "29.11 - 01.12", "OESTERSUND", "12.12 - 15.12", "HOCHFILZEN",
            "09.01 - 12.01", "OBERHOF", "13.02 - 16.02", "LENZERHEIDE - WORLD",
            "29.11", "Women Sprint 7.5 km", "09.01", "Mixed Relay 2x6 km + 2x7.5 km", "16.02", "Men Pursuit 12.5 km"
        )))

        screen.click("Next").waitFor("Team training: Women").waitFor("NYGAARD Kari")
    }
}
