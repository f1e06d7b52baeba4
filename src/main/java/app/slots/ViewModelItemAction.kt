package app.slots

import app.competition.TeamMembersViewModel

/**
 * One-argument team-member action of the dashboard ViewModel. The team members screens join in a
 * later issue.
 */
class ViewModelItemAction(
    private val viewModel: TeamMembersViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        TODO("Job 2: team member item action $kind ($p1, ${viewModel.javaClass.simpleName})")
    }
}
