package app.navigation

import androidx.compose.runtime.MutableState
import app.competition.TeamMembersViewModel

/**
 * Tab selection of the dashboard's bottom bar. The tree holds neither its body nor the bar's tabs.
 */
class TabSelectAction(
    private val kind: Int,
    private val viewModel: TeamMembersViewModel,
    private val selectedTabState: MutableState<Any?>
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        TODO("later issues: bottom bar tab $p1 (kind $kind, ${selectedTabState.value}, ${viewModel.javaClass.simpleName})")
    }
}
