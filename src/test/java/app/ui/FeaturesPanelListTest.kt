/*
 * Checks under Robolectric that StateSetter kind 0, used as a LazyColumn's content, shows only the
 * "Features" header while its state is false, shows the eight feature rows after "▼" is clicked,
 * and hides them again after "▲" is clicked.
 */
package app.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import com.lannovo.biathlonheadcoach.AppScreen
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * StateSetter kind 0 as a lazy list's content: the PanelLambda header, and the eight feature rows
 * of ComposeLambdaHolder while the state holds true.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeaturesPanelListTest {

    @Test
    fun theHeaderOpensTheFeatureRows() {
        // Launching first resets Compose's dispatchers and settles the launcher activity, whose
        // content setContent then replaces.
        val screen = AppScreen.launch()
        // Starting false keeps the feature rows hidden until the header is clicked.
        val expanded = mutableStateOf<Any?>(false)
        (screen.activity as ComponentActivity).setContent { LazyColumn(content = StateSetter(expanded, 0)) }
        screen.waitFor("Features")
        assertFalse("Stamina" in screen.texts())

        // waitFor keeps drawing frames until "Stamina" appears, because lazy rows are only laid
        // out when the window is drawn.
        screen.click("▼").waitFor("Stamina")
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Shooting Prone Accuracy %",
            "Shooting Stand Accuracy %", "Ski Speed", "Stamina", "Age", "Strength", "Sport Form", "Mood")))
        // The extra settle runs more frames after the click's own settling before checking that
        // the rows are gone.
        screen.click("▲").settle()
        assertFalse("Stamina" in screen.texts())
    }
}
