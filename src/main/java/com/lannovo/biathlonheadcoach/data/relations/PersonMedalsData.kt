/*
 * Pairs a person id with a single medal_points total.
 */
package com.lannovo.biathlonheadcoach.data.relations

data class PersonMedalsData(
    val person_id: Int,
    val medal_points: Int
)
