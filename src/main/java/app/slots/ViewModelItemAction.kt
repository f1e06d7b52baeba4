package app.slots

import app.competition.TeamMembersViewModel

/**
 * One-argument team-member action of the dashboard ViewModel, used by the race preparation, which
 * joins in a later issue.
 */
class ViewModelItemAction(
    private val viewModel: TeamMembersViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        TODO("Job 4: race preparation item action $kind ($p1, ${viewModel.javaClass.simpleName})")
    }
}
