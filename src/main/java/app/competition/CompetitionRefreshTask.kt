package app.competition

import app.race.pause.PersonCardUiState
import kotlinx.coroutines.flow.update

// ================= Refresh logic (person card + supporting data) ================
/**
 * Suspend operator that refreshes the selected person card with the latest data from
 * the repository and finally flips the "dialog visible" flag back to `false`.
 */
class CompetitionRefreshTask(val viewModel: CompetitionViewModel, val competitionId: Int) {
    /**
     * When no person matches competitionId, the card keeps its old value, but the dialog is still
     * closed.
     */
    suspend operator fun invoke() {
        val repo = viewModel.repository

        // Refresh main person card
        val person = repo.getPersonById(competitionId)
        if (person != null) {
            val selectedStateFlow = viewModel.selectedCompetition

            // The card data is reloaded on every retry of the atomic update
            selectedStateFlow.update {
                PersonCardUiState(
                    person = person,
                    recentResults = repo.getRecentPersonRaces(competitionId),
                    personStats = repo.dao.getPersonInfo(competitionId),
                    categoryMedals = viewModel.teamAnalytics.value,
                    maxSeasonId = viewModel.cupTeams.value?.season?.id ?: 1,
                )
            }
        }

        // Finish refresh - close dialog
        viewModel.dialogVisible.update { false }
    }
}
