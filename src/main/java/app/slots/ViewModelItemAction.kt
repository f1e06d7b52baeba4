package app.slots

import androidx.lifecycle.viewModelScope
import app.competition.TeamMembersViewModel
import app.model.ScreenType
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One-argument team-member action of the dashboard ViewModel, used by the race preparation. Kind 5
 * takes the starters chosen on a selection screen (person ids), stores them as the race's selected
 * members and goes on to the next screen; the other kinds join in later issues.
 */
class ViewModelItemAction(
    private val viewModel: TeamMembersViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (kind != 5) {
            TODO("Race preparation item action $kind ($p1, ${viewModel.javaClass.simpleName})")
        }
        val selected = (p1 as List<*>).map { it as Int }
        val currentScreen = viewModel.savedStateHandle.get<ScreenType>("CURRENT_SCREEN_TYPE")
        // The mixed relays pick the women first, then the men: the women's starters lead the
        // stored list, e.g. women "3,5" and men "12,14" store "3,5,12,14".
        val members = if (currentScreen == ScreenType.TEAM_MEMBERS_SELECTION_MIXED_MEN) {
            viewModel.womenSelected.value + selected
        } else {
            selected
        }
        viewModel.dialogVisible.update { true }
        viewModel.viewModelScope.launch {
            viewModel.repository.setSelectedRaceMembers(members.joinToString(","))
            viewModel.goToNextScreen()
            viewModel.dialogVisible.update { false }
        }
    }
}
