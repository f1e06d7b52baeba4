package app.competition

import app.types.ScreenType

/** Marks the ad as clicked, runs a DAO transaction for the last finished race and opens the competition details screen. */
class DetailsLoader(val viewModel: CompetitionViewModel) {
    suspend operator fun invoke() {
        val competitionsRepository = viewModel.repository
        val raceFailedDialogVisible = viewModel.raceFailedDialogVisible
        // Ends with raceFailedDialogVisible true whatever it held before.
        while (true) {
            val old = raceFailedDialogVisible.value
            if (raceFailedDialogVisible.compareAndSet(old, true)) break
        }
        val r = competitionsRepository.getLastRaceOnce()
        // Without a finished race the transaction is skipped, but the screen still opens.
        if (r != null) {
            competitionsRepository.clearFailedRace(r.race.id)
        }
        viewModel.setCurrentScreenType(ScreenType.COMPETITION_DETAILS)
    }
}
