/*
 * Decodes two untyped arguments according to actionId and routes them into TeamMembersViewModel:
 * choosing a camp, setting up a screen with a training priority, recording which person and
 * feature a rewarded ad is for, or storing the selected team members by sex. Arguments are cast
 * with as, so a mismatch between actionId and argument types throws ClassCastException.
 */
package app.competition

import androidx.lifecycle.viewModelScope
import app.data.FeatureKey
import app.data.ScreenType
import app.race2.AdsManager
import com.lannovo.biathlonheadcoach.utils.TrainingPriorities
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Two-argument dashboard handler; actionId selects which view model action runs.
internal class DashboardPairAction(
    private val viewModel: TeamMembersViewModel,
    private val actionId: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (actionId) {
            0 -> {
                val campId = p1 as Int
                val lock = p2 as Boolean
                viewModel.dialogVisible.update { true }
                viewModel.viewModelScope.launch {
                    viewModel.initCurrentCountry(campId, lock)
                }
            }
            1 -> {
                val id = p1 as Int
                // The nullable cast lets p2 be null, and that null is passed on to screenSetup
                // unchanged.
                val priority = p2 as TrainingPriorities?
                viewModel.dialogVisible.update { true }
                viewModel.viewModelScope.launch {
                    screenSetup(priority, viewModel, id)
                }
            }
            2 -> {
                val index = p1 as Int
                val feature = p2 as FeatureKey
                viewModel.dialogVisible.update { true }
                AdsManager.loadingSeconds.update { 0 }
                viewModel.rewardedAdLoading.update { true }
                val baseViewModel: BaseViewModel = viewModel
                // The three keys hold the screen, person index and feature for the ad reward; this
                // branch writes them but launches nothing.
                baseViewModel.savedStateHandle[StateKeys.AD_REWARD_RECEIVER_SCREEN] = ScreenType.PERSON_DETAILS
                baseViewModel.savedStateHandle[StateKeys.AD_REWARD_RECEIVER_PERSON_ID] = index
                baseViewModel.savedStateHandle[StateKeys.AD_REWARD_RECEIVER_FEATURE] = feature
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val persons = p1 as List<String>
                val sex = p2 as String
                // The match is exact and case-sensitive: only "Women" selects the women key, so
                // "women" or any other string stores the list as men.
                if (sex.equals("Women")) {
                    viewModel.savedStateHandle[StateKeys.TEAM_MEMBERS_WOMEN_SELECTED] = persons
                } else {
                    viewModel.savedStateHandle[StateKeys.TEAM_MEMBERS_MEN_SELECTED] = persons
                }
            }
        }
    }
}
