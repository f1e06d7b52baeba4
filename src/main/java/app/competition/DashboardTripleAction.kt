/*
 * Decodes three untyped arguments by actionId. Id 0 stores training amounts and the chosen sort
 * feature for the current training screen, then moves to the saved next screen. Id 1 prepares a
 * rewarded ad for a training screen and pushes the amounts into the view model, and other ids
 * forward a person name. Arguments are cast with as, so wrong types throw ClassCastException, and
 * the argument order differs between 0 (max, map, feature) and 1 (screen, map, max).
 */
package app.competition

import app.data.FeatureKey
import app.data.ScreenType
import app.race2.AdsManager
import com.lannovo.biathlonheadcoach.ui.dashboard.TeamMembersTrainingAmountsUiState
import kotlinx.coroutines.flow.update

// Three-argument handler; actionId selects the action and how the target is used
// (the view model for 0 and 1, a name callback otherwise).
internal class DashboardTripleAction(
    private val target: Any,
    private val actionId: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (actionId) {
            0 -> {
                val maxTrainingAmount = p1 as Double
                val map = p2 as Map<Int, Double>
                val selectedFeature = p3 as FeatureKey
            val viewModel = target as TeamMembersViewModel

            viewModel.dialogVisible.update { true }

            val currentScreen = viewModel.savedStateHandle.get<ScreenType>("CURRENT_SCREEN_TYPE") ?: ScreenType.NONE
            // updateAmounts runs only on the two training screens; on any other screen the amounts
            // are neither applied nor saved, yet the navigation below still happens.
            if (currentScreen == ScreenType.TRAINING_TEAM_MEMBERS_WOMEN || currentScreen == ScreenType.TRAINING_TEAM_MEMBERS_MEN) {
                viewModel.updateAmounts(map)
            }
            // Example: on TRAINING_TEAM_MEMBERS_MEN this test fails, so the men keys receive the
            // amounts and selectedFeature and the women keys stay untouched.
            if (currentScreen in arrayOf(ScreenType.TRAINING_TEAM_MEMBERS_WOMEN)) {
                viewModel.savedStateHandle[StateKeys.TEAM_MEMBERS_WOMEN_TRAINING_AMOUNTS] = TeamMembersTrainingAmountsUiState(
                    totalTrainingAmounts = maxTrainingAmount,
                    trainingAmounts = map,
                )

                viewModel.savedStateHandle[StateKeys.TEAM_MEMBERS_WOMEN_ORDER_BY_FEATURE] = selectedFeature
            } else if (currentScreen in arrayOf(ScreenType.TRAINING_TEAM_MEMBERS_MEN)) {
                viewModel.savedStateHandle[StateKeys.TEAM_MEMBERS_MEN_TRAINING_AMOUNTS] = TeamMembersTrainingAmountsUiState(
                    totalTrainingAmounts = maxTrainingAmount,
                    trainingAmounts = map,
                )

                viewModel.savedStateHandle[StateKeys.TEAM_MEMBERS_MEN_ORDER_BY_FEATURE] = selectedFeature
            }

            // If NEXT_SCREEN_TYPE is unset, resolveScreenType(NONE) is tried, and
            // COMPETITION_DETAILS is used when that yields null.
            val nextScreenType = viewModel.resolveScreenType(viewModel.savedStateHandle.get<ScreenType>("NEXT_SCREEN_TYPE") ?: ScreenType.NONE) ?: ScreenType.COMPETITION_DETAILS

            // The unresolved saved next screen becomes current, defaulting to TEAM_MEMBERS_WOMEN,
            // while the resolved value computed above becomes the new next screen.
            viewModel.setCurrentScreenType(viewModel.savedStateHandle.get<ScreenType>("NEXT_SCREEN_TYPE") ?: ScreenType.TEAM_MEMBERS_WOMEN)
            viewModel.setNextScreenType(nextScreenType)
            viewModel.dialogVisible.update { false }
            }
            1 -> {
                val screenType = p1 as ScreenType
                val map = p2 as Map<Int, Double>
                val maxTrainingAmount = p3 as Double
                val viewModel = target as TeamMembersViewModel
                viewModel.dialogVisible.update { true }

            AdsManager.loadingSeconds.update { 0 }
            viewModel.rewardedAdLoading.update { true }
            // Unlike id 0, this branch does not clear the dialog flag it raised above.
            viewModel.savedStateHandle[StateKeys.AD_REWARD_RECEIVER_SCREEN] = screenType

            // Update saved state TEAM_MEMBERS_MEN_TRAINING_AMOUNTS or TEAM_MEMBERS_WOMEN_TRAINING_AMOUNTS
            if (screenType == ScreenType.TRAINING_TEAM_MEMBERS_WOMEN) {
                viewModel.savedStateHandle[StateKeys.TEAM_MEMBERS_WOMEN_TRAINING_AMOUNTS] = TeamMembersTrainingAmountsUiState(
                    totalTrainingAmounts = maxTrainingAmount,
                    trainingAmounts = map,
                )
            } else if (screenType == ScreenType.TRAINING_TEAM_MEMBERS_MEN) {
                viewModel.savedStateHandle[StateKeys.TEAM_MEMBERS_MEN_TRAINING_AMOUNTS] = TeamMembersTrainingAmountsUiState(
                    totalTrainingAmounts = maxTrainingAmount,
                    trainingAmounts = map,
                )
            }
            // Called for every screenType, with initData and forceUpdate both false, even when no
            // saved state was written above.
            viewModel.updateAmounts(
                amounts = map,
                initData = false,
                forceUpdate = false,
            )
            }
            else -> {
                val personName = p1 as String
                val contestName = p2 as String
                val isIndividual = p3 as Boolean
                @Suppress("UNCHECKED_CAST")
                val viewModel = target as (String) -> Unit
            // Only personName is forwarded, but the casts of p2 and p3 still require a String and
            // a Boolean.
            viewModel.invoke(personName)
            }
        }
    }
}
