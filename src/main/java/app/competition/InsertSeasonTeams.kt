/*
 * Fills the season-team table only when it is empty. It adds one row for the given country for
 * each season id returned by getSeasonsBefore(season + 1), and logs each step for debugging.
 */
package app.competition

import android.util.Log
import app.model.SeasonTeam

suspend fun CompetitionViewModel.insertSeasonTeams(
    season: Int,
    country: Int
) {
    val repo = this.repository
    val seasonTeams = repo.getTeamsPerSeasons()
    // If the table already holds any row, for any season, nothing is inserted.
    if (seasonTeams.isNotEmpty()) {
        return
    }
    Log.d("BMCERR", "SeasonTeams is empty $season $country")
    val it = repo.getSeasonsBefore(season + 1).map { it.id }.iterator()
    while (true) {
        val hasNext = it.hasNext()
        val message = "Try to insert SeasonTeams "
        if (hasNext) {
            val next = it.next()
            Log.d("BMCERR", "$message $next $country")
            val countryId = country
            val id = next
            val member = SeasonTeam(
                id,
                countryId
            )
            this.repository.insertTeamForSeason(
                member
            )
        } else {
            return
        }
    }
}
