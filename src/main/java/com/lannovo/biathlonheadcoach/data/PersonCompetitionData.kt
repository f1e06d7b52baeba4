/*
 * Immutable per-person record of medal counts and cup points, keyed by person_id.
 */
package com.lannovo.biathlonheadcoach.data

data class PersonCompetitionData (
    val person_id: Int,
    val compMedals: Int,
    val cupMedals: Int,
    val cupAddPoints: Int,
    val cupAllPoints: Int
)
