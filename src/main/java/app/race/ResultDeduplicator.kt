/*
 * Records one finished entry on the race view model, then rebuilds the timing state's finished
 * events. Only the first entry for each race part and person pair is kept.
 */
package app.race

import android.util.Log
import app.data.RaceUiFullEvent
import java.util.ArrayList
import java.util.HashSet
import kotlinx.coroutines.flow.update

class ResultDeduplicator(
    private val entry: RaceUiFullEvent,
    private val race: RaceViewModel
) {
    suspend fun run() {
        Log.d("BMII", "Try to add ${entry.personName} ${entry.raceTime}")
        race.addFinishedPerson(entry)
        race.timingStateFlow.update { state ->
            var results = race.finishedPersons.f1().T0()
            // Keep only the first entry per race part and person
            val filtered = HashSet<String>()
            val listResults = results.filterTo(ArrayList()) { item ->
                val key = item.c.let { "${it.racePartId} ${it.runningPersonId}" }
                // HashSet.add returns false for a key it has already seen, so later duplicates are
                // filtered out.
                filtered.add(key)
            }
            state.copy(
                finishedEvents = listResults.F0()
            )
        }
    }
}
