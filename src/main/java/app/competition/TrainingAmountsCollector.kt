/*
 * Handles picking a person from a training list. It raises the dialog flag, records the person in
 * teamSettings, and saves the list's amounts, locked indexes and sort feature under the keys for
 * that person's gender. It then starts teamListUpdater and switches to PERSON_DETAILS. The screen
 * held in screenFlow at call time becomes the next screen.
 */
package app.competition

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.data.FeatureKey
import app.enums.Gender
import app.data.PersonTeam
import app.data.ScreenType
import com.lannovo.biathlonheadcoach.ui.dashboard.TeamMembersTrainingAmountsUiState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Opens the person details screen for the selected person, saving the training amounts
// state for the person's gender first.
internal class TrainingAmountsCollector(
    private val viewModel: TeamMembersViewModel,
    private val screenFlow: MutableState<ScreenType>,
) : (PersonTeam, Double?, Double, Map<Int, Double>, List<Int>, FeatureKey) -> Unit {
    override fun invoke(
        p1: PersonTeam,
        p2: Double?,
        p3: Double,
        p4: Map<Int, Double>,
        p5: List<Int>,
        p6: FeatureKey,
    ) {
        // p2 goes into teamSettings as the training amount, while p3 is saved as the total in
        // the per-gender state.
        val selectedPerson = p1
        val versionFilter = p2
        val trainingAmount = p3
        val updatedFeatures = p4
        val locked = p5
        val order = p6
        // Read before setCurrentScreenType below, so it holds the screen that was shown when the
        // person was picked.
        val nextScreen = screenFlow.value

        viewModel.dialogVisible.update { true }
        // updatedFeatures in teamSettings is reset to empty, while p4 is kept only in the saved
        // per-gender state.
        viewModel.teamSettings.update { message ->
            message.copy(
                selectedPerson = selectedPerson,
                trainingAmount = versionFilter,
                updatedFeatures = emptyMap(),
            )
        } //set initial state

        val userSex = selectedPerson.team.team.sex

        // Any sex other than Gender.WOMEN uses the men keys.
        if (userSex == Gender.WOMEN) {
            viewModel.savedStateHandle[StateKeys.TEAM_MEMBERS_WOMEN_TRAINING_AMOUNTS] =
                TeamMembersTrainingAmountsUiState(
                    totalTrainingAmounts = trainingAmount,
                    trainingAmounts = updatedFeatures,
                    lockedIndexes = locked,
                )
            viewModel.savedStateHandle[StateKeys.TEAM_MEMBERS_WOMEN_ORDER_BY_FEATURE] = order
        } else {
            viewModel.savedStateHandle[StateKeys.TEAM_MEMBERS_MEN_TRAINING_AMOUNTS] =
                TeamMembersTrainingAmountsUiState(
                    totalTrainingAmounts = trainingAmount,
                    trainingAmounts = updatedFeatures,
                    lockedIndexes = locked,
                )
            viewModel.savedStateHandle[StateKeys.TEAM_MEMBERS_MEN_ORDER_BY_FEATURE] = order
        }

        // teamListUpdater runs in a coroutine, so the screen switch and the dialog reset below can
        // happen before it finishes.
        viewModel.viewModelScope.launch {
            viewModel.teamListUpdater(selectedPerson)
        }

        viewModel.setCurrentScreenType(ScreenType.PERSON_DETAILS)
        viewModel.setNextScreenType(nextScreen)
        viewModel.dialogVisible.update { false }
    }
}
