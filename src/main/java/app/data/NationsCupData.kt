/*
 * Holds cup standing data; withSumPoints builds a copy changing only sum_points.
 */
package app.data

data class NationsCupData(
    val name: String,
    val short_name: String,
    val country_id: Int,
    val sum_points: Int
)

fun NationsCupData.withSumPoints(sumPoints: Int): NationsCupData =
    NationsCupData(name, short_name, country_id, sumPoints)
