/*
 * Holds one row per running person with race part, time, name, country, stage and shooting setup.
 */
package app.data

data class TablePerson (
    val race_part_id : Int,
    val running_person_id: Int,
    val person_time: Double,
    val person_name: String,
    val country_short_name: String,
    val person_id: Int,
    val stage: Int,
    val shooting_setup: Double,
)
