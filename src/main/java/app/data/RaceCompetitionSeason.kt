/*
 * Pairs a race with a combined competition-and-season value.
 */
package app.data

import app.model.Race

data class RaceCompetitionSeason(
        val race: Race,
        val competition: CompetitionSeason
)
