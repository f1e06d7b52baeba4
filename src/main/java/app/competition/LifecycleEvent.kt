package app.competition

import com.lannovo.biathlonheadcoach.ui.dashboard.DashboardFragment

/**
 * The two lifecycle handlers (kind 0 and 1) that DashboardContent hands to GameScreen. The tree
 * holds neither body, and GameScreen does not call them yet.
 */
class LifecycleEvent(
    private val viewModel: TeamMembersViewModel,
    private val fragment: DashboardFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        TODO("later issues: dashboard lifecycle handler $kind on $event (${fragment.javaClass.simpleName}, ${viewModel.javaClass.simpleName})")
    }
}
