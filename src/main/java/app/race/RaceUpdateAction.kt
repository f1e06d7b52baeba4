/*
 * Under the view model's refresh lock and only while isPaused is true, persists the current race's
 * state and two summary screens through the repository, then sets currentRace to null and calls
 * updateBlock.
 */
package app.race

import android.util.Log
import app.screens.ScreenType
import kotlinx.coroutines.sync.withLock

@Suppress("FunctionName")
class RaceUpdateAction(
    private val viewModel: RaceViewModel,
    private val updateBlock: () -> Unit
) {
    // Stores the summaries of the finished race, then clears it and refreshes.
    suspend operator fun invoke() {
        viewModel.refreshLock.withLock {
            if (viewModel.isPaused.value) {
                Log.d("BHCLOG","update after finish race")
                if (viewModel.currentRace == null) {
                    updateBlock()
                }
                // currentRace is read after the optional updateBlock call, so a race that call
                // sets is handled in this same pass; if it is still null, nothing is saved.
                val race = viewModel.currentRace
                if (race != null) {
                    Log.d("BHCLOG","update after finish race - run block")
                    val raceRepository = viewModel.repository
                    raceRepository.updateRaceStateC(race.raceInfo.id)
                    raceRepository.saveRace(ScreenType.RACE_SUMMARY_ALL)
                    raceRepository.dao.callInTransactionSuspend {
                        insertItem(ScreenType.RACE_SUMMARY_TEAM)
                    }
                    viewModel.currentRace = null
                    updateBlock()
                }
            }
        }
    }
}
