/*
 * Publishes standings built from race rows up to a gap and position, keeping each part-and-person
 * pair once.
 */
package app.race

import kotlinx.coroutines.flow.update

class DistinctSplitsUpdate(
    private val viewModel: RaceViewModel,
    private val gap: Int,
    private val updatePosition: Double
) {
    suspend fun run() {
        // The separator stops ids such as 1 and 23 from colliding with 12 and 3, and repository
        // order decides which row survives.
        val uniquePairs = viewModel.repository.getRaceTablesUpTo(gap, updatePosition)
            .distinctBy { it.racePartId.toString() + " " + it.runningPersonId }

        viewModel.raceStateFlow.update { it.copy(standings = uniquePairs.toResultList()) }
    }
}
