package app.menu

import app.competition.TeamMembersViewModel

/**
 * Two-argument person selection of the person details screen, which joins in a later issue.
 */
class PersonSelectAction(private val viewModel: TeamMembersViewModel) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        TODO("later issues: another person on the person details screen ($p1, $p2, ${viewModel.javaClass.simpleName})")
    }
}
