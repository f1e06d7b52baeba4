/*
 * Pairs a competition and a season with an untyped list of races.
 */
package app.data

import app.model.Competition
import app.model.Season

data class CompetitionRaces(
    val competition: Competition, val season:Season, val races: ArrayList<*>
)
