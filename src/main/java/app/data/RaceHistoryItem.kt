/*
 * Joins a race history entry with its person-team and race.
 */
package app.data

import app.model.Race
import app.model.RaceHistory

data class RaceHistoryItem(
    val historyItem: RaceHistory,
    val personTeam: PersonTeam,
    val race: Race
)
