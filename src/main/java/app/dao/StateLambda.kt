/*
 * Serves as a one-argument function that acts on two captured values according to mode. Modes 0 to
 * 2 run database updates with the argument as their Continuation. Mode 3 toggles an int in a
 * selection list, and mode 4 adds result cards to a lazy list. Mode 5 saves competition info and
 * resets the held info, and any other mode stores a double and passes it on.
 */
package app.dao

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.competition.ResultCardContent
import competition.SUPPORTED_VERSIONS
import app.competition.TeamMembersViewModel
import info.CompetitionInfo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.Season

class StateLambda(val mode: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    override operator fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> return CompetitionUseCases.updateEntries(first as BiathlonDao, second as LinkedHashMap<*, *>, arg as Continuation<Any?>)
            1 -> return CompetitionUseCases.updateSeason(first as BiathlonDao, second as Season, arg as Continuation<Any?>)
            2 -> return CompetitionUseCases.updateMap(first as BiathlonDao, second as Map<*, *>, arg as Continuation<Any?>)
            3 -> {
                val value = arg as Int
                // For [1, 3] and value 3 the result is [1], and for value 2 it is [1, 3, 2].
                // filter drops every copy of the value, and add works on a copy, so the captured
                // list is never changed.
                val selected = second as List<Int>
                // Toggles the value: removes it when present, appends it otherwise
                val updated = if (selected.contains(value)) {
                    selected.filter { it != value }
                } else {
                    selected.toMutableList().apply { add(value) }
                }
                (first as (Any?) -> Any?).invoke(updated)
                return Unit
            }
            4 -> {
                val scope = arg as LazyListScope
                (first as () -> Iterable<Map<*, *>>).invoke().forEachIndexed { index, results ->
                    val key = "rl $index"
                    val onClick = second as (Any?) -> Any?
                    scope.item(key = key) {
                        ResultCardContent(results, onClick)
                    }
                }
                return Unit
            }
            5 -> {
                val info = arg as CompetitionInfo
                val viewModel = first as TeamMembersViewModel
                // The save runs on the IO dispatcher without being awaited, so the state is reset
                // to NONE right away, possibly before the save has finished.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.saveCompetitionInfo(info)
                }
                val none = CompetitionInfo.NONE
                SUPPORTED_VERSIONS
                (second as MutableState<CompetitionInfo>).value = none
                return Unit
            }
            else -> {
                // The state is written before the callback runs, so the callback already sees the
                // new value.
                val value = arg as Double
                (second as MutableDoubleState).doubleValue = value
                (first as (Any?) -> Any?).invoke(value)
                return Unit
            }
        }
    }
}
