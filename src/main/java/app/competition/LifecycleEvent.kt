package app.competition

import androidx.lifecycle.viewModelScope
import com.lannovo.biathlonheadcoach.data.enums.HelpScreenIndex
import com.lannovo.biathlonheadcoach.ui.dashboard.DashboardFragment
import kotlinx.coroutines.launch

/**
 * The two handlers (kind 0 and 1) that DashboardContent hands to GameScreen. Kind 0 hears a help
 * dialog closed (HelpScreenForContext's onHelpShown) and marks that help as shown
 * (HelpScreenSettingsSaver). The tree holds no body for kind 1, and GameScreen does not call it.
 */
class LifecycleEvent(
    private val viewModel: TeamMembersViewModel,
    private val fragment: DashboardFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        if (kind == 0) {
            viewModel.viewModelScope.launch {
                HelpScreenSettingsSaver(viewModel, event as HelpScreenIndex).save()
            }
            return
        }
        TODO("later issues: dashboard lifecycle handler $kind on $event (${fragment.javaClass.simpleName}, ${viewModel.javaClass.simpleName})")
    }
}
