package app.references

import app.competition.TeamMembersViewModel
import app.competition.onRetiredNext

/**
 * One-argument reference to a dashboard ViewModel action; [kind] names it as in the tree's
 * ViewActionHandler. Kind 9 is the retirements' Next (onRetiredNext); the others belong to screens
 * that later issues join, so they do not run yet.
 */
class ViewModelItemFunction(
    private val viewModel: TeamMembersViewModel,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) = when (kind) {
        9 -> viewModel.onRetiredNext(p1 as Boolean)
        else -> TODO("later issues: the action of kind $kind that ViewActionHandler names, on $p1 (${viewModel.javaClass.simpleName})")
    }
}
