package app.competition

import androidx.compose.runtime.MutableState

/**
 * The click of a SelectableItemRow: picks [value]. The kind (3 or 4) only tells the row variants
 * apart.
 */
class SelectFlagCallback(val kind: Int, private val value: String, private val onSelect: (String) -> Unit) : () -> Unit {
    override fun invoke() = onSelect(value)
}

/**
 * The delete icon of a DeleteItemContent: deletes [label]. The kind (0 or 1) only tells the row
 * variants apart.
 */
class DeleteClickAction(
    val kind: Int,
    private val scope: MutableState<Boolean>,
    private val onDelete: (String) -> Unit,
    private val label: String
) : () -> Unit {
    override fun invoke() = onDelete(label)
}
