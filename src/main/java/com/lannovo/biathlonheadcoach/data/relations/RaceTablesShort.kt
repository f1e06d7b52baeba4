/*
 * Holds the same result fields as RaceTablesPerson without name or country; only person_time is
 * mutable.
 */
package com.lannovo.biathlonheadcoach.data.relations

data class RaceTablesShort (
    val race_part_id: Int,
    val running_person_id: Int,
    var person_time: Double,
    val shooting_errors: Int,
    val shooting_adds: Int,
    val race_time: Double
)
