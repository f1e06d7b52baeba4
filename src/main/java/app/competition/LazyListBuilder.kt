package app.competition

import androidx.compose.foundation.lazy.LazyListScope
import components.LastEventRow
import model.EventResult
import model.SportInfo
import results.LastEventsParts

/**
 * Mode 0 builds competitions with their races; any other mode builds the last-events list.
 */
class LazyListBuilder(
    val itemsProvider: () -> Any?,
    val clickProvider: () -> Any?,
    val headerProvider: () -> Any?,
    val mode: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                for (sport in itemsProvider() as Iterable<SportInfo>) {
                    val races = sport.races
                    // The "comp" and "race" prefixes keep keys distinct when a competition id
                    // equals a race id. Lazy list keys must be unique.
                    scope.item(key = "comp" + sport.competition.id, contentType = "competition") {
                        CompetitionHeaderRow(clickProvider, sport)
                    }
                    for (race in races) {
                        scope.item(key = "race" + race.raceId, contentType = "race") {
                            RaceRow(race, headerProvider)
                        }
                    }
                }
            }

            else -> {
                scope.item(content = LastEventsParts.header)
                @Suppress("UNCHECKED_CAST")
                for (pair in itemsProvider() as Iterable<Pair<Any?, Any?>>) {
                    val first = pair.first
                    val result = pair.second as EventResult
                    val raceId = result.raceId
                    // Two entries with the same first value, race and personTime would produce
                    // duplicate keys.
                    val key = "lastEvt " + first + " " + raceId + " " + result.personTime
                    scope.item(key = key) {
                        LastEventRow(pair, clickProvider, headerProvider)
                    }
                }
            }
        }
    }
}
