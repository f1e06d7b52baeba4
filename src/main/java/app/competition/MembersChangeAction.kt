package app.competition

import androidx.compose.runtime.MutableState

/**
 * Six-argument change of the team members screen, which joins in a later issue.
 */
class MembersChangeAction(
    private val viewModel: TeamMembersViewModel,
    private val screenState: MutableState<Any?>
) : (Any?, Any?, Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?) {
        TODO("Job 2: team members change on ${screenState.value} (${viewModel.javaClass.simpleName})")
    }
}
