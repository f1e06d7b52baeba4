/*
 * Fills a lazy list section with one keyed item per string in list. Each item is drawn by a
 * SelectableItemRow that gets name as the selected value, together with the shared callbacks,
 * variant and Boolean state.
 */
package app.competition

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class ListItemsRenderer(
    val list: List<String>,
    val name: String,
    val onSelect: (Any?) -> Unit,
    val onDelete: (Any?) -> Unit,
    val viewModel: MutableState<Boolean>,
    val version: Int
) : (LazyListScope) -> Unit {

    override operator fun invoke(contentScope: LazyListScope) {
        // Each key joins the item with name, and keys in a lazy list must be unique, so list must
        // not hold duplicate strings.
        list.forEach { item ->
            contentScope.item(key = "$item...${name}") {
                SelectableItemRow(
                    variant = version,
                    value = item,
                    selectedValue = name,
                    onSelect = onSelect,
                    onDelete = onDelete,
                    scope = viewModel
                )(this)
            }
        }
    }
}
