/*
 * Carries a person's id, name, country and summed points as one row.
 */
package com.lannovo.biathlonheadcoach.data.relations

data class PersonCupStatItem(
    val person_id: Int,
    val name: String,
    val country_id: Int,
    val country_short_name: String,
    val sum_points: Int
)
