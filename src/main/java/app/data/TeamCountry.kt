/*
 * Pairs a team with its country as a single value.
 */
package app.data

import app.model.Country
import app.model.Team

data class TeamCountry(
    val team: Team,
    val country: Country
)
