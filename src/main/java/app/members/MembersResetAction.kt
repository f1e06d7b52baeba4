package app.members

import androidx.compose.runtime.MutableState

/**
 * Reset of the team members screen's states for the race preparation, which joins in a later issue.
 */
class MembersResetAction(
    private val screenState: MutableState<Any?>,
    private val raceState: MutableState<Any?>,
    private val sortState: MutableState<Any?>,
    private val filterState: MutableState<Any?>,
    private val viewState: MutableState<Any?>,
    private val selectionState: MutableState<Any?>
) : () -> Unit {
    override fun invoke() {
        TODO("Team members screen reset of the race preparation (${screenState.value})")
    }
}
