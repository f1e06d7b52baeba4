/*
 * Pairs a person id with that person's best place value.
 */
package com.lannovo.biathlonheadcoach.data.relations

data class PersonBestPlace(
    val personId: Int,
    val bestPlace: Int
)
