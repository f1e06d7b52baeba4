/*
 * Starts a race from the beginning when the repository has no priority race events for -1. It
 * updates isSoundFlow, calls startRace, waits one second and launches raceStartCoroutine on
 * Dispatchers.Default in viewModelScope. It returns true in that case and false when events exist.
 */
package app.race

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun runRaceCoroutine(raceViewModel: RaceViewModel): Boolean {
    val raceRepository = raceViewModel.repository

    val raceEventsFlow = raceRepository.dao.getPriorityRaceEventsFlow(-1)
    val raceEventsList = raceEventsFlow.firstOrNull()
    // Also true when the flow completes without emitting, since firstOrNull then gives null.
    if (raceEventsList.isNullOrEmpty() != false) {
        Log.d("BMII", "full restore of the race from the beginning")
        val isSound = raceRepository.getSkipNextRace()
        raceViewModel.isSoundFlow.update { isSound ?: false }
        raceViewModel.startRace(isSound)

        delay(1000L)

        Log.d("BMII", "runRace")
        raceViewModel.viewModelScope.launch(Dispatchers.Default) {
            raceStartCoroutine(raceViewModel)
        }
        return true
    }
    return false
}
