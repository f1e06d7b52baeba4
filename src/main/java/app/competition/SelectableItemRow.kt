/*
 * Draws a selectable, rounded, bordered row for one string value in a lazy list and embeds
 * DeleteItemContent inside it. The row is highlighted when value equals selectedValue. Tapping the
 * row goes through a remembered SelectFlagCallback, while the nested content handles the delete
 * icon with the same shared state and delete callback.
 */
package app.competition

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.style.listItemStyle

class SelectableItemRow(
    private val value: String,
    private val selectedValue: String,
    private val onSelect: (String) -> Unit,
    private val onDelete: (String) -> Unit,
    private val scope: MutableState<Boolean>,
    private val variant: Int,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // Selection is plain string equality, so two rows with equal values would both show the
        // tertiary highlight.
        val colorScheme9 = if (value == selectedValue)
            MaterialTheme.colorScheme.tertiary
        else
            MaterialTheme.colorScheme.primaryContainer
        val colorScheme10 = MaterialTheme.colorScheme.onPrimary
        val shape = RoundedCornerShape(8)
        val border = BorderStroke(2.dp, MaterialTheme.colorScheme.outline)
        val onClick = remember(onSelect, value) {
            // Variant 0 yields flag 3 and every other variant yields 4; the callback object is
            // reused until onSelect or value changes.
            SelectFlagCallback(if (variant == 0) 3 else 4, value, onSelect)
        }
        val selectableModifier = Modifier
            .fillMaxWidth()
            .listItemStyle()
            .selectable(selected = value == selectedValue, onClick = onClick)
            .padding(4.dp)
        Surface(
            modifier = selectableModifier,
            shape = shape,
            color = colorScheme9,
            contentColor = colorScheme10,
            border = border,
        ) {
            // The nested content receives the variant collapsed to 0 or 1 and this row's value as
            // its label.
            DeleteItemContent(
                variant = if (variant == 0) 0 else 1,
                scope = scope,
                onDelete = onDelete,
                label = value,
            )()
        }
    }
}
