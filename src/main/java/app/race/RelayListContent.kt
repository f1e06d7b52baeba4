/*
 * Shows either the leading relay in an InlineBottomSheet or one Tab per race part, depending on
 * lastRelay. In the relay branch, the first entry is treated as current and its time is cut to one
 * decimal. A list state there returns to the top whenever the number of relays changes. In the tab
 * branch, a tab is selected when its seasonId matches the current season id, and clicking it
 * passes that part to onSelectSeason.
 */
package app.race

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.model.RacePart
import app.model.RaceType

@Composable
private fun RelayListContent(
    lastRelay: Int,
    relaysProvider: () -> RelayTablesState,
    raceTypeProvider: () -> RaceType,
    currentSeasonIdProvider: () -> Int,
    raceProgrammProvider: () -> List<RacePart>,
    onSelect: () -> Unit,
    onSelectSeason: (RacePart) -> Unit
) {
    if (lastRelay == 0) {
        val staffel = relaysProvider().relays
        // An empty relay list renders nothing at all.
        if (staffel.isNotEmpty()) {
            val aktuelleStaffel = staffel[0]
            // Truncates rather than rounds. For example, 12.37 becomes 123.7, then 123, then 12.3,
            // and -12.37 becomes -12.3.
            val staffelZeit = (aktuelleStaffel.personTime * 10).toInt() / 10.0
            // True only for the three relay race types listed.
            val isStaffel =
                raceTypeProvider().let { it == RaceType.MIXED_RELAY || it == RaceType.RELAY || it == RaceType.SINGLE_MIXED_RELAY }
            val listState = rememberLazyListState()
            // Keyed on size alone, so replacing relays with a list of the same length does not
            // scroll back.
            LaunchedEffect(staffel.size) {
                listState.scrollToItem(0)
            }
            BoxWithConstraints {
                InlineBottomSheet(
                    listState,
                    currentSeasonIdProvider,
                    staffel,
                    aktuelleStaffel,
                    isStaffel,
                    onSelect,
                    staffelZeit
                )
            }

        }
    } else {
        raceProgrammProvider().forEach { rsv ->
            val label = raceLabels(rsv, raceTypeProvider, false).third
            // The provider is read once per tab, so each comparison sees the current season id.
            val selected = rsv.seasonId == currentSeasonIdProvider()
            Tab(
                selected = selected,
                onClick = { onSelectSeason(rsv) }
            ) {
                Text(label)
            }
        }
    }
}
