package app.bindings

import app.competition.TeamMembersViewModel
import app.competition.onSeasonSummaryNext

/**
 * No-argument reference to a dashboard ViewModel action; [kind] names it as in the tree's
 * DashboardActionRef. Kind 15 is the season summary's Next; the others belong to screens that later
 * issues join, so they do not run yet.
 */
class ViewModelActionFunction(
    private val viewModel: TeamMembersViewModel,
    private val kind: Int
) : () -> Unit {

    override fun invoke() = when (kind) {
        15 -> viewModel.onSeasonSummaryNext()
        else -> TODO("later issues: the action of kind $kind that DashboardActionRef.nameOf names (${viewModel.javaClass.simpleName})")
    }
}
