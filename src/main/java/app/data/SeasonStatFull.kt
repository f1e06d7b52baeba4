/*
 * Holds one person's season summary: race count, average ski time, and prone and standing shooting
 * sums and averages.
 */
package app.data

data  class SeasonStatFull (
    val person_id: Int,
    val name: String,
    val country_id: Int,
    val short_name: String,
    val num_races: Int,
    val avg_ski_time: Double,
    val sum_prone: Int,
    val sum_prone_good: Int,
    val sum_stand: Int,
    val sum_stand_good: Int,
    val avg_prone: Double,
    val avg_stand: Double

)
