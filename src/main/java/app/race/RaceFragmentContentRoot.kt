package app.race

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.lannovo.biathlonheadcoach.ui.race.RaceFragment

/**
 * The race fragment's content: the outer level of RaceFragmentContent (the theme), which nests its
 * text-measure level and then raceScreen.
 */
@Composable
fun RaceFragmentContent(fragment: RaceFragment) {
    RaceFragmentContent(fragment, 2).invoke(currentComposer, 0)
}
