package app.competition

import androidx.compose.runtime.MutableState

/**
 * Tiny helper that takes a freshly received list,
 * writes it to the local `state` **and** then calls the
 * supplied `action` with the list and `tag`.
 */
class ListForwarder(
    private val action: (List<*>, String) -> Unit,
    private val tag: String,
    private val state: MutableState<List<*>>
) : (List<*>) -> Unit {
    override fun invoke(freshList: List<*>) {
        // State is set first, so action can read state already holding freshList.
        state.value = freshList
        action(freshList, tag)
    }
}
