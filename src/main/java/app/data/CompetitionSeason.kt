/*
 * Holds one competition together with one season as a single value.
 */
package app.data

import app.model.Competition
import app.model.Season

data class CompetitionSeason(
    val competition: Competition, val season: Season
)
