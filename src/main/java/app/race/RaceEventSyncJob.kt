/*
 * Copies UI race events for a time range from the DAO into the model's finished, pending and
 * shooting collections. It holds syncMutex for the whole load. run raises the start to
 * lastSyncedTime and loads once. Each event goes to a collection chosen by its type, under that
 * collection's own mutex, and lastSyncedTime moves to the limit only afterwards. If loading
 * throws, the mutex is still released and lastSyncedTime keeps its old value.
 */
package app.race

import android.util.Log
import app.data.RaceUiFullEvent
import app.types.RaceEventType
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.sync.withLock

class RaceEventSyncJob(
    private val startTime: Double,
    private val limitTime: Double,
    private val model: RaceViewModel
) {
    suspend fun run() {
        var retrieveTime = startTime
        val end = limitTime
        // A start at or after the limit returns without taking the lock.
        if (retrieveTime < end) {
            val m = model
            m.syncMutex.lock()

            try {
                // The body runs at most once, since every path ends in break.
                while (true) {
                    val terminateTime = m.lastSyncedTime
                    // Already-synced time is not reloaded. For example, start 100, limit 200 and
                    // lastSyncedTime 150 load only 150 to 200.
                    if (retrieveTime < terminateTime)
                        retrieveTime = terminateTime

                    // Nothing to load when the requested range is already synchronized
                    if (retrieveTime >= end || end < terminateTime) {
                        break
                    }

                    // An event that has not ended yet is loaded again from its start
                    val current = m.currentEvent
                    // A null current event counts as endTime 0.0. An endTime of 99500.0 restarts
                    // the load at that event's startTime, which can be earlier than
                    // lastSyncedTime.
                    if ((current?.endTime ?: 0.0) > 99000.0)
                        retrieveTime = current!!.startTime

                    Log.d("BMIII", "Retrieve next UI event $retrieveTime $end")
                    val events: List<RaceUiFullEvent> =
                        m.repository.raceEventDao.loadUiEvents(
                            retrieveTime,
                            end
                        )
                    for (e in events) {
                        when (e.eventType) {
                            RaceEventType.PRIMARY_NEW, RaceEventType.PRIMARY_FROM_SECONDARY, RaceEventType.PRIMARY_FINISHED -> {

                                m.finishedEventsMutex.withLock {
                                    addFinishedEvent(m, e)
                                }
                                val lastEvent = m.currentEvent
                                // A reloaded copy of the current event refreshes the end time held
                                // in currentEvent.
                                if (lastEvent != null && lastEvent.id == e.id) {
                                    m.currentEvent = lastEvent.withEndTime(e.endTime)
                                }
                            }

                            RaceEventType.SECONDARY_FINISHED -> {

                                m.pendingEventsMutex.withLock {
                                    addPendingEvent(m, e)
                                }
                            }

                            RaceEventType.PRIMARY_SHOOT, RaceEventType.SECONDARY_SHOOT -> {

                                m.shootingEventsMutex.withLock {
                                    addShootingEvent(m, e)
                                }
                            }

                            else -> {
                                continue
                            }
                        }
                    }
                    m.lastSyncedTime = end
                    Log.d("BMII", "Updated events list from $retrieveTime to $end total: ${m.finishedEvents.size}")
                    break
                }
            } finally{
                m.syncMutex.unlock()
            }
        }
    }
    /**
     * Replaces the last entry with the same id, or appends the event if there is none. An append
     * changes the existing queue. A replacement assigns a new queue, so code holding the old queue
     * reference does not see the change.
     */
    private fun addFinishedEvent(model: RaceViewModel, e: RaceUiFullEvent) {
        val b = model.finishedEvents.toMutableList()
        val idx = b.indexOfLast { it.id == e.id }
        if(idx < 0) {
            model.finishedEvents.add(e)
        }
        else{
            b[idx] = e
            model.finishedEvents = ConcurrentLinkedQueue(b)
        }
    }
    /**
     * Only the first event with a given id is kept. Later copies are ignored rather than replacing
     * it, unlike finished events.
     */
    private fun addPendingEvent(model: RaceViewModel, e: RaceUiFullEvent){
        if(model.pendingEvents.find { it.id == e.id } == null)
            model.pendingEvents.add(e)
    }
    private fun addShootingEvent(model: RaceViewModel, e: RaceUiFullEvent){
        if(model.shootingEvents.find { it.id == e.id } == null)
            model.shootingEvents.add(e)
    }
}
