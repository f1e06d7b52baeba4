/*
 * Chooses the summary screens when the next race belongs to a different competition than the
 * selected race, and the details screens otherwise, then hides the dialog.
 */
package app.competition

import app.model.ScreenType

class ScreenSwitchCoroutine(private val viewModel: CompetitionViewModel) {

    suspend operator fun invoke() {
        val raceToCompare = viewModel.nextRace.value
        // If both races are null the ids compare equal, so the details branch runs; if only one is
        // null, the summary branch runs.
        if (raceToCompare?.competition_id != viewModel.selectedRace.value?.competition_id) {
            viewModel.setNextScreenType(ScreenType.COMPETITION_SUMMARY_TEAM)
            viewModel.setCurrentScreenType(ScreenType.COMPETITION_SUMMARY_ALL)
        }
        else {
            viewModel.setNextScreenType(ScreenType.COMPETITION_DETAILS)
            viewModel.setCurrentScreenType(ScreenType.CUP_POINTS_TABLES)
        }
        viewModel.dialogVisible.value = false
    }
}
