/*
 * Loads stats for each season before the current one; a missing current season, or one below 2,
 * skips.
 */
package app.competition

class IndexedTeamUpdater(
    private val repository: TeamMembersViewModel
) {
    suspend fun run() {
        val dao = this.repository.repository.dao
        val currentSeason: Int = dao.getCurrentSeason() ?: return
        if (currentSeason < 2) return
        dao.getSeasonIdsBefore(currentSeason).forEach { dao.loadSeasonStats(it) }
    }
}
