/*
 * Runs a race simulation forward in steps of 4.5 time units until every running person has
 * finished. Each step waits until the pause point has caught up with the step's time, then
 * simulates every person. It puts finished people aside and keeps the rest for the next step, then
 * resolves waiting events and stores the step's results. On the last step it writes the final time
 * and saves the race results while holding the session mutex.
 */
package app.race2

import android.util.Log
import app.model.PersonState
import app.model.RaceUiEvent
import com.lannovo.biathlonheadcoach.data.entity.RaceEvent
import app.data.ProcessPartResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

class RaceProcessor(val skipRemote: Boolean,
                    private val raceSession: RaceSimulation,
                    private val eventPairs: String,
                    private val idList: String) {

    suspend fun run() {
        Log.d("BMII", "Process race started")
        var events: List<Pair<RaceUiEvent, RaceEvent>> = listOf()
        var waitingEvents: List<Int> = listOf()

        // Without skipRemote the run restarts from time zero and reloads the running persons from
        // the repository; with it, the session's current state is resumed.
        if (!skipRemote) {
            raceSession.maxTime = 0.0
        }
        if (eventPairs.isNotEmpty()) {
            // Parses "a=b,c=d"; the left number of each pair is the id looked up, repeated left
            // numbers collapse into one entry, and ids with no stored event are dropped.
            events = eventPairs.split(",").map { it.split("=") }.associate { it.first().toInt() to it.last().toInt() }.mapNotNull { raceSession.repository.getRaceUiEvent(it.key) }.map { Pair(it.raceUiEvent, it.raceEvent.event) }.toList()

        }

        // Any entry that is not an integer throws NumberFormatException.
        if (idList.isNotEmpty()) waitingEvents = idList.split(",").map { it.toInt() }

        if (!skipRemote) {
            raceSession.persons = raceSession.repository.getRunningPersons().toMutableList()
        }

        var prevTime = raceSession.maxTime
        var simulationStep = 0
        while (raceSession.persons.isNotEmpty()) {
            // Returns at once when paused, without saving this step's state.
            if (raceSession.paused) return
            var thisTime = prevTime + 4.5
            // Polls every 100 ms, e.g. with prevTime 9.0 it waits until pauseCurrentTime reaches
            // 13.5.
            while (thisTime > raceSession.raceData.pauseCurrentTime) {
                delay(100L)
            }
            // Taking the first person is safe because the loop condition guarantees the list is
            // non-empty.
            val res = ProcessPartResult(raceSession.persons.first(), ArrayList(), ArrayList())
            val newPersons = ArrayList<PersonState>()
            val finished = ArrayList<PersonState>()
            val race = raceSession.raceInfo
            for (person in raceSession.persons) {
                val newPartResult = raceSession.simulatePart(person, race, thisTime, 1.0)
                res.events += newPartResult.events
                res.tableItems += newPartResult.tableItems
                // Finished persons drop out of the next step, so the loop ends once all have
                // finished.
                if (newPartResult.isFinished) {
                    finished += newPartResult.person
                } else {
                    newPersons += newPartResult.person
                }
            }
            raceSession.persons = newPersons
            val res3 = RaceSimulation.processWaitingEvents(raceSession, res.events, events, waitingEvents, thisTime)
            simulationStep += 1
            val needsUpdate = thisTime >= raceSession.raceData.pauseCurrentTime
            // full state is saved every 5 steps or when the pause point is reached
            val saveState = simulationStep % 5 == 0 || needsUpdate
            if (needsUpdate) {
                raceSession.repository.updateRaceStateByName(raceSession.raceData.serialize())
            }

            val dbEvents = res3.dbEvents

            val events2 = res3.events

            val records = res3.waitingRange
            waitingEvents = records.toList()

            // On steps that do not save, these values are null.
            val waitEventIds = if (saveState) records.joinToString(",") else null


            val eventsRel = if (saveState) events2.associate { it.first.id to it.second.id }.entries.joinToString(",") else null


            val persons = if (saveState) raceSession.persons else null

            val pieceResult = RaceSimulation.processIntermediateResults(
                raceSession.repository,
                persons,
                dbEvents,
                res.tableItems,
                eventsRel,
                waitEventIds
            )

            // Swaps in the stored ids, assuming pieceResult is in the same order as dbEvents.
            events = events2.map { e ->
                val idx = dbEvents.indexOf(e.first)
                if (idx > -1) e.copy(first = e.first.copy(id = pieceResult[idx].toInt())) else e
            }
            prevTime = thisTime
            raceSession.maxTime = thisTime
        }
        if (raceSession.paused) return
        // Both times are set to the last simulated step so the saved state records where the run
        // ended.
        raceSession.raceData.pauseCurrentTime = prevTime
        raceSession.raceData.currentTime = prevTime
        raceSession.repository.updateRaceStateByName(raceSession.raceData.serialize())
        Log.d("BMII", "Process race finished")

        // Saving the results and calling pendingRef happen together under the session mutex.
        raceSession.mutex.withLock {
            raceSession.repository.saveRaceResults(
                raceSession.raceInfo,
                raceSession.relayTeams,
                raceSession.boostedIds
            )
            raceSession.pendingRef?.invoke()
        }
    }
}
