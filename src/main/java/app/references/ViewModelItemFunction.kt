package app.references

import app.competition.TeamMembersViewModel
import app.competition.deleteGame
import app.competition.deleteInitGame
import app.competition.onLoadPersonCard
import app.competition.onRetiredNext

/**
 * One-argument reference to a dashboard ViewModel action; [kind] names it as in the tree's
 * ViewActionHandler. The retirements' Next (onRetiredNext), the person card (onLoadPersonCard) and
 * the game slots' deletes run; the others belong to screens that later issues join.
 */
class ViewModelItemFunction(
    private val viewModel: TeamMembersViewModel,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            9 -> viewModel.onRetiredNext(p1 as Boolean)
            10, 14 -> viewModel.onLoadPersonCard(p1 as Int)
            // The delete of a game slot row: a base of the new game, a saved game of the load.
            11 -> viewModel.deleteInitGame(p1 as String)
            13 -> viewModel.deleteGame(p1 as String)
            else -> TODO("later issues: the action of kind $kind that ViewActionHandler names, on $p1 (${viewModel.javaClass.simpleName})")
        }
    }
}
