/*
 * Wraps one of many small UI actions in a single no-argument function object. The kind fixed at
 * construction picks a branch of invoke, and that branch casts source and callback to the types it
 * needs. Most branches read an id or value from source, pass it to callback as a function and
 * return Unit. Kinds 1, 4, 8, 10 and 16 instead return a computed value. A kind paired with
 * arguments of the wrong types fails with a cast exception only when invoke runs, not at
 * construction.
 */
package app.ui

import app.data.PersonCupStatItem
import app.data.RaceHistoryItem
import app.data.RaceTablesPerson
import app.data.RaceUiFullEvent
import app.model.CompetitionInfo
import app.model.Country
import app.model.FeatureKey
import app.model.Person
import app.model.PersonFeature
import app.model.RacePart
import app.model.Season
import app.people.RaceStatsViewModel
import app.race.StartListUiState
import app.race.RaceViewModel
import kotlinx.coroutines.flow.update

class FieldCallback : Function0<Any?> {
    /**
     * Branch selector for invoke: kinds 0 through 16 have their own branch, and any other value,
     * negative ones included, goes to the Season branch.
     */
    val kind: Int
    /**
     * Its role depends on kind: in kind 4 it is the list searched, and in kind 11 it is the view
     * model whose flow is toggled.
     */
    val source: Any?
    val callback: Any?

    constructor(kind: Int, source: Any?, callback: Any?) {
        this.kind = kind
        this.source = source
        this.callback = callback
    }

    /**
     * Sets the same three fields as the other constructor, so either argument order builds an
     * identical object.
     */
    constructor(callback: Function1<Any?, Unit>, kind: Int, source: Any?) {
        this.kind = kind
        this.callback = callback
        this.source = source
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val extras = source as Map<*, *>
                if (extras.containsKey("PersonId")) {
                    val id = extras["PersonId"] as String?
                    if (id != null) {
                        // toIntOrNull falls back to 0, so "42" passes 42 while "x" or "4.5" passes
                        // 0; a missing key or a null value skips the callback entirely.
                        val personId = id.toIntOrNull() ?: 0
                        (callback as (Int) -> Unit)(personId)
                    }
                }
                return Unit
            }

            1 -> {
                val key = source as FeatureKey
                // AGE always yields 0.0; any other key reports the feature's valueChange.
                return if (key == FeatureKey.AGE) {
                    0.0
                } else {
                    (callback as PersonFeature).valueChange
                }
            }

            2 -> {
                val id = (source as Person).id
                (callback as (Int?) -> Unit)(id)
                return Unit
            }

            3 -> {
                val item = source as PersonCupStatItem
                (callback as (Int?) -> Unit)(item.personId)
                return Unit
            }

            4 -> {
                val item = callback as PersonCupStatItem
                // Here callback holds the item and source holds the list; the result is true when
                // the list contains the item's personId.
                return (source as List<*>).contains(item.personId)
            }

            5 -> {
                val value = (source as N8.q_2<*, *>).b
                (callback as (Any?) -> Unit)(value)
                return Unit
            }

            6 -> {
                val id = (source as Country).id
                (callback as (Int?) -> Unit)(id)
                return Unit
            }

            7 -> {
                (callback as (CompetitionInfo) -> Unit)(source as CompetitionInfo)
                return Unit
            }

            8 -> {
                val state = source as () -> StartListUiState
                val result = state().isLoading
                // Yields null while the start list is loading, otherwise the event's
                // runningPersonId; the state getter is called again on every invoke.
                return if (result) {
                    null
                } else {
                    (callback as RaceUiFullEvent).runningPersonId
                }
            }

            9 -> {
                val prefs = (source as () -> Any?)()
                (callback as (Any?) -> Unit)(prefs)
                return Unit
            }

            10 -> {
                // Holds the racePartId of the entry's c value; the parts getter is called fresh,
                // and the first part with a matching id is returned, or null if none matches.
                val personId = ((source as N8.k_2<*, *, *>).c as RaceTablesPerson).racePartId
                val parts = (callback as () -> List<RacePart>)()
                return parts.firstOrNull { it.id == personId }
            }

            11 -> {
                val current = (callback as S.Z_2<Boolean>).value
                val viewModel = source as RaceViewModel
                val flow = viewModel.isResultsShownState
                // Stores the opposite of the current value, so true becomes false and false
                // becomes true.
                if (current) {
                    flow.update { false }
                } else {
                    flow.update { true }
                }
                return Unit
            }

            12 -> {
                val order = (source as RacePart).orderNum
                (callback as (Int?) -> Unit)(order)
                return Unit
            }

            13 -> {
                val runningPersonId = (source as RaceTablesPerson).runningPersonId
                (callback as (Int?) -> Unit)(runningPersonId)
                return Unit
            }

            14 -> {
                val entry = source as N8.k_2<*, *, *>
                val countryId = (entry.b as Country).id
                (callback as (Int?) -> Unit)(countryId)
                return Unit
            }

            15 -> {
                val item = source as RaceHistoryItem
                // Hidden items are ignored; for a visible one, the running person's id goes to
                // selectPerson.
                if (!item.historyItem.hidden) {
                    val personId = item.personTeam.runningPerson.id
                    (callback as RaceStatsViewModel).selectPerson(personId)
                }
                return Unit
            }

            16 -> {
                val item = source as RaceHistoryItem
                // A visible item gives an empty list; a hidden one gives the running person of
                // every item in the callback's c collection, in iteration order.
                return if (!item.historyItem.hidden) {
                    emptyList<Any?>()
                } else {
                    ((callback as N8.k_2<*, *, *>).c as Iterable<RaceHistoryItem>).map { it.personTeam.runningPerson }
                }
            }

            else -> {
                (callback as (Season) -> Unit)(source as Season)
                return Unit
            }
        }
    }
}
