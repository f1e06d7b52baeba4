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
        TODO("later issues: TeamMembersViewModel.${nameOf(kind)}($p1) (${viewModel.javaClass.simpleName})")
    }

    private fun nameOf(kind: Int): String = when (kind) {
        9 -> "onRetiredNext"
        10 -> "onLoadPersonCard"
        11 -> "deleteInitGame"
        12 -> "onUpdateShootingPriorities"
        13 -> "deleteGame"
        14 -> "onLoadPersonCard"
        else -> "onLoadTeamCard"
    }
}
