package app.bindings

import app.competition.TeamMembersViewModel
import app.competition.onGenerateDbReturned
import app.competition.returnToPreviousScreen

/**
 * No-argument reference to a dashboard ViewModel action; [kind] names it as in the tree's
 * DashboardActionRef. The game slots' and the custom database's kinds run; the others belong to
 * screens that later issues join.
 */
class ViewModelActionFunction(
    private val viewModel: TeamMembersViewModel,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // The game slots' custom database button, their cancel and the custom database's back.
            17, 20, 24 -> viewModel.onGenerateCustomDb()
            11, 18, 21 -> viewModel.returnToPreviousScreen()
            19 -> viewModel.onGenerateDbReturned()
            else -> TODO("later issues: the action of kind $kind that DashboardActionRef.nameOf names (${viewModel.javaClass.simpleName})")
        }
    }
}
