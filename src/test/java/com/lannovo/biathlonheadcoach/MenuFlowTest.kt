package com.lannovo.biathlonheadcoach

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Job 12 through the app as it starts from the seed database: the menu's links and its coin
 * reward, a rewarded ad through the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MenuFlowTest {

    private fun select(screen: AppScreen, id: Int): AppScreen {
        shadowOf(screen.activity).clickMenuItem(id)
        return screen.settle()
    }

    private fun womenFixes(): Int {
        val db = RuntimeEnvironment.getApplication().getDatabasePath("db_biathlon").path
        return SQLiteDatabase.openDatabase(db, null, SQLiteDatabase.OPEN_READONLY).use {
            it.rawQuery("SELECT women_fixes FROM app_state", null).use { c -> c.moveToFirst(); c.getInt(0) }
        }
    }

    /** The women's training, the screen whose coin goes to the women's fixes. */
    private fun womensTraining(): AppScreen =
        AppScreen.launch().waitFor("Norway").click("Norway").waitFor("Pre-season: Women")
            .click("Next").waitFor("Pre-season: Men").click("Next").waitFor("Season Races List")
            .click("Next").waitFor("Team training: Women")

    @Test
    fun discordAndWikiOpenTheirLinks() {
        val screen = AppScreen.launch().waitFor("Norway")
        for ((item, link) in listOf(R.id.discord to "https://discord.gg/example", R.id.wiki to "https://gamestudio.example/docs/")) {
            select(screen, item)
            val started = shadowOf(screen.activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(link, started.dataString)
        }
    }

    @Test
    fun theCoinRewardIsStored() {
        val screen = womensTraining()
        assertEquals(0, womenFixes())
        select(screen, R.id.coin_reward)
        // The stand-in's ad is shown, rewards and is dismissed; the reward is stored.
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end && womenFixes() != 1) screen.frame()
        assertEquals(1, womenFixes())
    }

    /** Offline: on a network a rewarded ad that cannot load still gives its reward ("halavaad"). */
    @Test
    fun aRewardedAdThatCannotLoadShowsTheFailureDialog() {
        RewardedAdLoader.failLoadsWith = AdRequestError(3, "no fill")
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setDefaultNetworkActive(false)
        try {
            val screen = womensTraining()
            select(screen, R.id.coin_reward)
            DialogScreen.waitFor(screen, "Unable to initialize Ads")
            DialogScreen.click(screen, "Dismiss")
            assertEquals(0, womenFixes())
        } finally {
            RewardedAdLoader.failLoadsWith = null
            shadowOf(connectivity).setDefaultNetworkActive(true)
        }
    }
}
