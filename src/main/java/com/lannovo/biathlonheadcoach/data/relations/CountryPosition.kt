/*
 * Holds one result row pairing a country id with a summed position value.
 */
package com.lannovo.biathlonheadcoach.data.relations

data class CountryPosition(
    val country_id: Int,
    val sum_position: Int
)
