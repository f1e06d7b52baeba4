/*
 * Pairs a person id with an integer numPlaces value for one result row.
 */
package com.lannovo.biathlonheadcoach.data.relations

data class PersonNumPlaces(
    val personId: Int,
    val numPlaces: Int
)
