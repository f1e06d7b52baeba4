/*
 * Immutable card state pairing a nullable selected person with three lists and seasonId.
 */
package app.race.pause

import app.data.PersonTeam

data class PersonCardUiState(val selectedPerson: PersonTeam?, val lastResults: List<Any>, val personInfoData: List<Any>,
                             val seasons: List<Any>, val seasonId: Int)
