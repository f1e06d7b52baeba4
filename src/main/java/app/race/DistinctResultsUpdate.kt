/*
 * Reads race table rows up to the given gap and position and publishes one standing per
 * part-and-person pair.
 */
package app.race

import kotlinx.coroutines.flow.update

class DistinctResultsUpdate(
    private val viewModel: RaceViewModel,
    private val gap: Int,
    private val updatePosition: Double
) {
    suspend fun run() {
        // The space keeps part 1 with person 23 apart from part 12 with person 3, and the first
        // row of each pair wins.
        val uniquePairs = viewModel.repository.getRaceTablesUpTo(gap, updatePosition)
            .distinctBy { it.racePartId.toString() + " " + it.runningPersonId }

        viewModel.raceStateFlow.update { it.copy(standings = uniquePairs.toResultList()) }
    }
}
