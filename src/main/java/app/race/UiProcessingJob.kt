/*
 * Drives start-up of the race screen in a coroutine. It caches help settings in saved state and
 * waits for a current race. With the sound flag off, it hands off to a tick or loop runner.
 * Otherwise it waits for a usable timing rate, reloads the race and saves its info. Any exception
 * is logged and resets the race state.
 */
package app.race

import android.util.Log
import app.common.stackTraceText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class UiProcessingJob(
    private val race2: RaceViewModel
) {
    suspend fun run() {
        try {
            Log.d("BMIII", "Race UI processing started")
            // Help settings are fetched only when saved state has no value under this key, so a
            // restored screen skips the repository call.
            if (race2.savedStateHandle.b<Int>("HELP_SCREEN_SETTINGS") == null) {
                val helpScreenSettings = race2.repository.getHelpScreenSettings()
                race2.savedStateHandle.d(helpScreenSettings, "HELP_SCREEN_SETTINGS")
            }
            // Wait until a race is available
            var currentRace = race2.currentRace
            // Polls every 100 ms with no timeout, so this suspends until currentRace is set or the
            // coroutine is cancelled.
            while (currentRace == null) {
                delay(100)
                currentRace = race2.currentRace
            }
            if (!race2.isSoundFlow.value) {
                if (currentRace.isRunning()) {
                    withContext(Dispatchers.Default) {
                        RaceTickCoroutine(race2).run()
                    }
                } else {
                    withContext(Dispatchers.Default) {
                        RaceLoop(race2).run()
                    }
                }
                return
            }
            while (true) {
                val sleepMs = currentRace.timing.rate
                // A rate of 250 leaves the loop with delayMs set to 251. Rates of 100000 or more
                // are checked again every second.
                if (sleepMs >= 1e5) {
                    delay(1000)
                } else {
                    race2.delayMs = sleepMs + 1.0
                    break
                }
            }
            val isResultsShown = race2.isResultsShown
            val isLoadingFlow = race2.isLoadingFlow
            isLoadingFlow.value = true
            if (!isResultsShown.value) {
                isResultsShown.value = true
            }
            race2.reloadRace()
            delay(1500)
            race2.isLoading = false
            race2.isReadyState.value = false
            val updatedRace = race2.currentRace ?: return
            race2.repository.newOrUpdateRaceInfo(updatedRace.raceInfo, false)
            race2.isRaceInfoSaved.value = true
        } catch (e2: Exception) {
            p5.b_2.a().b("launchUiProcessing exception")
            p5.b_2.a().c(e2)
            Log.d("BHCLOG", "launchUiProcessing exception $e2")
            e2.printStackTrace()
            Log.d("BHCLOG", e2.stackTraceText())
            race2.resetRaceState()
        }
    }
}
