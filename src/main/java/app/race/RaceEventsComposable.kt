/*
 * Shows one race event row in a lazy list. It takes the pair at achievementIndex and shows nothing
 * when the pair's Int is null. Otherwise it passes remembered RaceEventCallback objects built with
 * kinds 0 to 3, an ItemActionCallback and a relay flag to AppUtils.showRaceEventItem.
 */
package app.race

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.common.ItemActionCallback
import app.data.RaceUiFullEvent
import app.ui.RaceType
import app.coroutines.AppUtils

@Composable
internal fun LazyItemScope.RaceEventsComposable(
    events: List<Pair<RaceUiFullEvent, Int?>>,
    achievementIndex: Int,
    selectedAchievement: () -> Unit,
    raceTypes: () -> RaceType,
) {

    // Throws if achievementIndex is outside events.
    val achievement = events[achievementIndex]
    val achievementB = achievement.second
    if (achievementB != null) {
        // Each remember is keyed on the pair, so these objects are rebuilt only when a different
        // pair arrives.
        val bibNumber = remember(achievement) { RaceEventCallback(achievement, 0) }

        val countryCode = remember(achievement) { RaceEventCallback(achievement, 1) }

        val athleteName = remember(achievement) { RaceEventCallback(achievement, 2) }

        val isFinished = remember(achievement) { RaceEventCallback(achievement, 3) }

        // Also keyed on selectedAchievement, so a new lambda replaces the stale callback.
        val onSelected = remember(selectedAchievement, achievement) {
            ItemActionCallback(selectedAchievement, achievement, 1)
        }

        // The last argument is true only for the three relay race types; raceTypes is invoked each
        // time this item recomposes.
        AppUtils.showRaceEventItem(
            this,
            bibNumber,
            countryCode,
            athleteName,
            isFinished,
            onSelected,

            raceTypes() in
                arrayOf(RaceType.RELAY, RaceType.MIXED_RELAY, RaceType.SINGLE_MIXED_RELAY),
        )
    }
}
