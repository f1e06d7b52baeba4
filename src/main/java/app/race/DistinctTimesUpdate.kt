/*
 * Collects race rows up to a gap and position, deduplicates them by part and person, and writes
 * them into the standings state.
 */
package app.race

import kotlinx.coroutines.flow.update

class DistinctTimesUpdate(
    private val viewModel: RaceViewModel,
    private val gap: Int,
    private val updatePosition: Double
) {
    suspend fun run() {
        // The key joins both ids with a space so 1 and 23 never match 12 and 3, and earlier rows
        // win.
        val uniquePairs = viewModel.repository.getRaceTablesUpTo(gap, updatePosition)
            .distinctBy { it.racePartId.toString() + " " + it.runningPersonId }

        viewModel.raceStateFlow.update { it.copy(standings = uniquePairs.toResultList()) }
    }
}
