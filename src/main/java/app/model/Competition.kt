/*
 * Holds a competition's name, place, type, season reference and its start and end dates as
 * strings.
 */
package app.model

import enums.CompetitionType

data class Competition(
    val id: Int,
    val name: String,
    val place: String,
    val competition_type: CompetitionType,
    val season_id: Int,
    val start_date: String,
    val end_date: String)
