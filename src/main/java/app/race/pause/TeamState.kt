/*
 * Immutable team state: a country, member lists split into women and men, info lists and seasonId.
 */
package app.race.pause

import app.model.Country

data class TeamState(val country: Country, val membersListWomen: List<Any>, val membersListMen: List<Any>, val teamInfo: List<Any>,
                     val personInfos: List<Any>, val seasons: List<Any>, val seasonId: Int)
