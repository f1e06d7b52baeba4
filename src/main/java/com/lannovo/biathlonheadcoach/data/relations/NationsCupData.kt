/*
 * Carries a country's names, id and summed points as one result row.
 */
package com.lannovo.biathlonheadcoach.data.relations

data class NationsCupData(
    val name: String,
    val short_name: String,
    val country_id: Int,
    val sum_points: Int
)
