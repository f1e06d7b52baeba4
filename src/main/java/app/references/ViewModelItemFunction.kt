package app.references

import app.competition.TeamMembersViewModel

/**
 * One-argument reference to a dashboard ViewModel action; [kind] names it as in the tree's
 * ViewActionHandler. Every such action belongs to a screen that later issues join, so none runs
 * yet.
 */
class ViewModelItemFunction(
    private val viewModel: TeamMembersViewModel,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        TODO("later issues: the action of kind $kind that ViewActionHandler names, on $p1 (${viewModel.javaClass.simpleName})")
    }
}
