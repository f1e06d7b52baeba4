/*
 * Flat runner row with name and country; person_time is the only var, so it can change after
 * loading.
 */
package com.lannovo.biathlonheadcoach.data.relations

data class TablePerson(
    val race_part_id: Int,
    val running_person_id: Int,
    var person_time: Double,
    val person_name: String,
    val country_short_name: String,
    val person_id: Int,
    val stage: Int,
    val shooting_setup: Double
)
