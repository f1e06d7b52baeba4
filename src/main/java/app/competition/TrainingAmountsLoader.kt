/*
 * Sets the next screens and then prepares the training-amount state for both the women's and the
 * men's team. For each team, the saved amounts are pruned to current member ids; when the saved
 * total is 0.0, the members state's current amounts are used instead. Members without an amount
 * get 100.0, and the result is normalized, written back to savedStateHandle and passed to
 * updateAmounts. The dialog is hidden last.
 */
package app.competition

import app.enums.ScreenType
import com.lannovo.biathlonheadcoach.ui.dashboard.TeamMembersTrainingAmountsUiState

class TrainingAmountsLoader(private val viewModel: CompetitionViewModel) {
    suspend operator fun invoke() {
        val eligibleCount = viewModel.countEligibleMembers()
        val savedState = viewModel.savedStateHandle

        // With no eligible members, the saved NEXT_SCREEN_TYPE becomes the current screen
        // (TRAINING_TEAM_MEMBERS_WOMEN if absent) and its resolved form (TEAM_MEMBERS_WOMEN if
        // null) becomes the next; otherwise a warning screen comes first.
        if (eligibleCount == 0) {
            val nextModeTemp = savedState.get<ScreenType>("NEXT_SCREEN_TYPE") ?: ScreenType.NONE
            val resolved = viewModel.resolveScreenType(nextModeTemp) ?: ScreenType.TEAM_MEMBERS_WOMEN
            val mode = savedState.get<ScreenType>("NEXT_SCREEN_TYPE") ?: ScreenType.TRAINING_TEAM_MEMBERS_WOMEN
            viewModel.setCurrentScreenType(mode)
            viewModel.setNextScreenType(resolved)
        } else {
            viewModel.setCurrentScreenType(ScreenType.WARNED_RESERVED_PERSONS)
            viewModel.setNextScreenType(ScreenType.TRAINING_TEAM_MEMBERS_WOMEN)
        }

        val existingState =
            savedState.get<TeamMembersTrainingAmountsUiState?>("TEAM_MEMBERS_WOMEN_TRAINING_AMOUNTS")
                ?: TeamMembersTrainingAmountsUiState()
        val membersState = viewModel.womenTeamMembersState.value
        // A saved total of exactly 0.0 counts as nothing saved, so the members state's current
        // amounts are used instead.
        val currentState =
            if (existingState.totalTrainingAmounts == 0.0) membersState.currentTrainingAmountState else existingState

        val validIds = membersState.membersList.map { it.person.id }

        // The total is recomputed from the surviving entries, so removed members no longer count;
        // for example, {a:50, b:30} with only a still a member gives {a:50} and a total of 50.
        var adjustedState = currentState.copy(
            trainingAmounts = currentState.trainingAmounts.filterKeys { it in validIds },
            totalTrainingAmounts = currentState.trainingAmounts
                .filterKeys { it in validIds }.values.sum()
        )

        // Each member without an entry gets 100.0 and the total grows by the same amount, so
        // adding a new member c to the example gives {a:50, c:100} and a total of 150.
        membersState.membersList.filter { it.person.id !in adjustedState.trainingAmounts.keys }
            .forEach { person ->
                adjustedState = adjustedState.copy(
                    trainingAmounts = adjustedState.trainingAmounts + (person.person.id to 100.0),
                    totalTrainingAmounts = adjustedState.totalTrainingAmounts + 100.0
                )
            }

        val (normalizedTotal, normalizedMap) = CompetitionViewModel.normalizeAmounts(adjustedState)
        savedState["TEAM_MEMBERS_WOMEN_TRAINING_AMOUNTS"] =
            TeamMembersTrainingAmountsUiState(totalTrainingAmounts = normalizedTotal, trainingAmounts = normalizedMap)
        viewModel.updateAmounts(normalizedMap)

        val existingMenState =
            savedState.get<TeamMembersTrainingAmountsUiState?>("TEAM_MEMBERS_MEN_TRAINING_AMOUNTS")
                ?: TeamMembersTrainingAmountsUiState()
        val menMembersState = viewModel.menTeamMembersState.value
        val currentMenState =
            if (existingMenState.totalTrainingAmounts == 0.0) menMembersState.currentTrainingAmountState
            else existingMenState

        val validMenIds = menMembersState.membersList.map { it.person.id }

        // The men's state goes through the same pruning and 100.0 defaults, written here as a fold
        // instead of a mutable loop.
        val adjustedMenState = currentMenState.copy(
            trainingAmounts = currentMenState.trainingAmounts.filterKeys { it in validMenIds },
            totalTrainingAmounts = currentMenState.trainingAmounts
                .filterKeys { it in validMenIds }.values.sum()
        ).let { state ->
            menMembersState.membersList.filter { it.person.id !in state.trainingAmounts.keys }
                .fold(state) { acc, person ->
                    acc.copy(
                        trainingAmounts = acc.trainingAmounts + (person.person.id to 100.0),
                        totalTrainingAmounts = acc.totalTrainingAmounts + 100.0
                    )
                }
        }

        val (normalizedMenTotal, normalizedMenMap) = CompetitionViewModel.normalizeAmounts(adjustedMenState)
        savedState["TEAM_MEMBERS_MEN_TRAINING_AMOUNTS"] =
            TeamMembersTrainingAmountsUiState(totalTrainingAmounts = normalizedMenTotal, trainingAmounts = normalizedMenMap)
        viewModel.updateAmounts(normalizedMenMap)

        viewModel.dialogVisible.value = false
    }
}
