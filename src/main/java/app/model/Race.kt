/*
 * Describes a race inside a competition: its type, name, date string and total length; racetype_id
 * holds a RaceType value, not an integer.
 */
package app.model

import enums.RaceType

data class Race(
    val id: Int,
    val racetype_id: RaceType,
    val name: String,
    val date: String,
    val total_length: Double,
    val competition_id: Int)
