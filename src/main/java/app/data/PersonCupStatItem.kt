/*
 * Holds one person's summed points alongside their name and country details.
 */
package app.data

data class PersonCupStatItem(
    val person_id: Int,
    val name: String,
    val country_id: Int,
    val country_short_name: String,
    val sum_points: Int
)
