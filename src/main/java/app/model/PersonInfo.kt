/*
 * Attaches typed string data to a person for one season, keyed by both ids.
 */
package app.model

import enums.PersonInfoType

data class PersonInfo(
    val id: Int,
    val person_id: Int,
    val season_id: Int,
    val person_info_type: PersonInfoType,
    val data: String)
