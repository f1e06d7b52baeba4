/*
 * Builds the content of a lazy list as a function object over LazyListScope, so an instance can be
 * passed wherever list content is expected. Invoking it adds one header item and then one row item
 * per player, ordered by the sort mode's comparator. Each constructor value is handed straight on
 * to the header or to the rows. The builder keeps no state of its own, so a new instance is needed
 * to show new inputs.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.data.PersonTeam
import app.model.SortMode

class TeamLazyListBuilder(
    val players: List<PersonTeam>,
    val onSelect: (Any?) -> Unit,
    val scrollState: androidx.compose.foundation.ScrollState,
    val editable: Boolean,
    val expanded: Boolean,
    val compact: Boolean,
    val readOnly: Boolean,
    val onRefresh: () -> Unit,
    val sortMode: SortMode,
    val selectedIds: List<Int>,
    val onResult: Function<*>,
    val rating: Double,
    val scores: Map<*, *>,
    val history: List<*>,
    val locked: Boolean,
    val extras: Map<*, *>,
    val onEdit: (Any?) -> Unit,
    val onRemove: (Any?) -> Unit,
    val onMove: (Any?, Any?) -> Unit,
) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope): Unit {
        val listScope = scope
        listScope.item {
            TeamListHeader(onSelect, scrollState, editable, expanded, compact, readOnly, onRefresh)
        }

        // sortedWith returns a new list, so the players list keeps its given order.
        for(entry in players.sortedWith { left, right -> sortMode.compare(left, right) }) {
            val id = entry.person.id
            val isSelected = selectedIds.contains(id)

            // key: id, name and whether the person is selected
            listScope.item("tmll${id} ${entry.person.name} ${isSelected}") {
                TeamListRow(
                    entry,
                    onResult,
                    rating,
                    scores,
                    history,
                    sortMode,
                    scrollState,
                    locked,
                    id,
                    expanded,
                    selectedIds,
                    compact,
                    extras,
                    editable,
                    onEdit,
                    onRemove,
                    onMove,
                    readOnly,
                )
            }
        }
    }
}
