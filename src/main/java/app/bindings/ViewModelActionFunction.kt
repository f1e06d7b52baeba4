package app.bindings

import app.competition.TeamMembersViewModel

/**
 * No-argument reference to a dashboard ViewModel action; [kind] names it as in the tree's
 * DashboardActionRef. Every such action belongs to a screen that later issues join, so none runs
 * yet.
 */
class ViewModelActionFunction(
    private val viewModel: TeamMembersViewModel,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        TODO("later issues: the action of kind $kind that DashboardActionRef.nameOf names (${viewModel.javaClass.simpleName})")
    }
}
