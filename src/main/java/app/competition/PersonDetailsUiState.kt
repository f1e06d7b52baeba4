/*
 * Immutable state whose fields all default to null or empty, so a no-argument instance means
 * nothing is selected. Derive changes with copy().
 */
package app.competition

import app.data.PersonTeam

data class PersonDetailsUiState(
    val selectedPerson: PersonTeam? = null,
    val trainingAmount: Double? = null,
    val updatedFeatures: Map<String, Any> = emptyMap(),
    val lastResults: List<Any> = emptyList(),
    val personInfoData: List<Any> = emptyList()
)
