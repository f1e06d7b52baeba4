/*
 * One runner's result in a race part, with name and country; only person_time can be reassigned.
 */
package com.lannovo.biathlonheadcoach.data.relations

data class RaceTablesPerson (
    val race_part_id: Int,
    val running_person_id: Int,
    var person_time: Double,
    val shooting_errors: Int,
    val shooting_adds: Int,
    val race_time: Double,
    val person_name: String,
    val country_short_name: String
)
