/*
 * Fills a LazyColumn's scope in one of two ways, picked by mode: each competition followed by its
 * races, or a header row then one row per last-event pair. The three providers are handed to the
 * row composables after being cast to the function types those rows expect.
 */
package app.competition

import androidx.compose.foundation.lazy.LazyListScope
import com.lannovo.biathlonheadcoach.data.entity.Race
import com.lannovo.biathlonheadcoach.data.relations.CompetitionRaces
import com.lannovo.biathlonheadcoach.data.relations.CompetitionSeason
import com.lannovo.biathlonheadcoach.data.relations.RaceTablesPerson
import com.lannovo.biathlonheadcoach.ui.common.CompetitionHeader
import com.lannovo.biathlonheadcoach.ui.common.RaceListItem
import components.LastEventRow
import results.LastEventsParts

class LazyListBuilder(
    val itemsProvider: () -> Any?,
    val clickProvider: () -> Any?,
    val headerProvider: () -> Any?,
    val mode: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Mode 0 builds the competition list; every other value builds the last-events list.
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                for (sport in itemsProvider() as Iterable<CompetitionRaces>) {
                    val races = sport.races
                    // The comp and race prefixes keep keys distinct when a competition and a race
                    // share an id, e.g. comp5 and race5.
                    scope.item(key = "comp" + sport.competition.id, contentType = "competition") {
                        CompetitionHeader(clickProvider as () -> CompetitionSeason?, sport)
                    }
                    for (race in races) {
                        scope.item(key = "race" + race.id, contentType = "race") {
                            RaceListItem(race, headerProvider as () -> Race?)
                        }
                    }
                }
            }

            else -> {
                scope.item(content = LastEventsParts.header)
                @Suppress("UNCHECKED_CAST")
                for (pair in itemsProvider() as Iterable<Pair<Any?, Any?>>) {
                    val first = pair.first
                    // A second value that is not a RaceTablesPerson makes this cast throw.
                    val result = pair.second as RaceTablesPerson
                    val raceId = result.race_part_id
                    // Two entries with the same first value, race and person_time would produce
                    // duplicate keys.
                    val key = "lastEvt " + first + " " + raceId + " " + result.person_time
                    scope.item(key = key) {
                        LastEventRow(pair, clickProvider, headerProvider)
                    }
                }
            }
        }
    }
}
