/*
 * Marks the model ready, empties its event list under eventListMutex, then resets the leader time.
 */
package app.race

import kotlinx.coroutines.sync.withLock

class EventListResetJob(
    private val model: RaceViewModel
) {

    suspend fun run() {
        model.isReady = true
        model.eventListMutex.withLock {
            model.eventList = mutableListOf()
        }
        RaceViewModel.resetLeaderTime(model)
    }
}
