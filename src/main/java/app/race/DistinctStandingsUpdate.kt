/*
 * Turns race rows up to the given gap and position into standings, dropping repeated
 * part-and-person pairs first.
 */
package app.race

import kotlinx.coroutines.flow.update

class DistinctStandingsUpdate(
    private val viewModel: RaceViewModel,
    private val gap: Int,
    private val updatePosition: Double
) {
    suspend fun run() {
        // The first row per key is kept, and the space avoids collisions such as part 1, person 23
        // versus part 12, person 3.
        val uniquePairs = viewModel.repository.getRaceTablesUpTo(gap, updatePosition)
            .distinctBy { it.racePartId.toString() + " " + it.runningPersonId }

        viewModel.raceStateFlow.update { it.copy(standings = uniquePairs.toResultList()) }
    }
}
