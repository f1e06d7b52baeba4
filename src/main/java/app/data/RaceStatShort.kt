/*
 * Short per-person statistic: name, country and a relative ski time.
 */
package app.data

data class RaceStatShort(
        val person_id: Int,
        val name: String,
        val country_id: Int,
        val short_name: String,
        val ski_time_relative: Double
)
