/*
 * Serves as a one-argument function whose behaviour is chosen by mode, with four captured values.
 * Mode 0 calls a database update with the argument as its Continuation and returns that call's
 * result. The other modes treat the argument as a LazyListScope, add one item per entry of a
 * captured list or state, and return Unit. Captured lambdas are handed unchanged to each item's
 * content.
 */
package app.dao

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.competition.ListItemContent2
import app.data.CompetitionRaces
import kotlinx.collections.immutable.ImmutableList
import kotlin.coroutines.Continuation
import app.model.Race
import app.race.StartListContent
import app.race.StartListUiState
import app.race.TimelineItemContent
import ui.PenaltyJob
import app.ui.PersonFormContent

class LazyListBuilder(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val mode: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            // arg must be a Continuation, and the captured values must be a BiathlonDao, a Race, a
            // LinkedHashMap and a List in that order.
            0 -> return CompetitionUseCases.updateRace(
                first as BiathlonDao,
                second as Race,
                third as LinkedHashMap<*, *>,
                fourth as List<*>,
                arg as Continuation<Any?>
            )
            1 -> {
                val scope = arg as LazyListScope
                val list = first as ImmutableList<Any?>
                val onThird = third as () -> Any?
                val onFourth = fourth as () -> Any?
                val onSecond = second as () -> Any?
                scope.items(list, key = { item -> item.hashCode() }) { item ->
                    TimelineItemContent(item, onSecond, onThird, onFourth)
                }
                return Unit
            }
            2 -> {
                val scope = arg as LazyListScope
                val uiState = first as () -> StartListUiState
                val onThird = third as (Any?) -> Any?
                if (uiState().isRelay) {
                    uiState().teamList.forEachIndexed { index, entry ->
                        val key = "sl $index ${entry.second.id}"
                        val onSecond = second as (Any?) -> Any?
                        scope.item(key = key) {
                            StartListContent(index, entry, onSecond, onThird)
                        }
                    }
                } else {
                    for (person in uiState().personList) {
                        val key = person.runningPerson.id
                        val onFourth = fourth as () -> Any?
                        scope.item(key = key) {
                            PersonFormContent(onThird, person, onFourth, uiState)
                        }
                    }
                }
                return Unit
            }
            else -> {
                val scope = arg as LazyListScope
                for (competitionRaces in (first as () -> Iterable<CompetitionRaces>)()) {
                    val races = competitionRaces.races
                    // Competition and race keys use different prefixes, so competition 5 ("comp5")
                    // and race 5 ("race5") never clash; each competition header is followed by its
                    // own races.
                    val key = "comp" + competitionRaces.competition.id
                    val onSecond = second as () -> Any?
                    scope.item(key = key, contentType = "competition") {
                        ListItemContent2(onSecond, competitionRaces)
                    }
                    for (race in races) {
                        val raceKey = "race${race.id}"
                        val onThird = third as () -> Any?
                        val onFourth = fourth as (Any?) -> Any?
                        scope.item(key = raceKey, contentType = "race") {
                            PenaltyJob(race, onThird, onFourth)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
