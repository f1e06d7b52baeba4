/*
 * Joins a race history entry with summed points and person-team.
 */
package app.data

import app.model.RaceHistory

data class RaceHistoryWithSumPoints(
         val historyItem: RaceHistory,
         val sum_points: Int,
        val personTeam: PersonTeam
)
