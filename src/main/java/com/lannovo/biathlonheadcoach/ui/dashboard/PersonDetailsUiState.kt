/*
 * Holds immutable detail state for one selected team member, with feature values keyed by Feature;
 * every field defaults to null or empty, so the no-argument constructor means nothing is selected.
 */
package com.lannovo.biathlonheadcoach.ui.dashboard

import com.lannovo.biathlonheadcoach.data.entity.PersonInfo
import com.lannovo.biathlonheadcoach.data.enums.Feature
import com.lannovo.biathlonheadcoach.data.relations.PersonTeam
import com.lannovo.biathlonheadcoach.data.relations.RaceHistoryItem

data class PersonDetailsUiState(
    val selectedPerson: PersonTeam? = null,
    val trainingAmount: Double? = null,
    val updatedFeatures: Map<Feature, Double> = mapOf(),
    val lastResults : List<RaceHistoryItem> = listOf(),
    val personInfoData: List<PersonInfo> = listOf()
)
