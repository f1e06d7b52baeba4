/*
 * Joins a person, team and features; copyWithFeatures keeps the current features unless replaced.
 */
package app.data

import app.model.Person

data class PersonTeam(
    val person: Person,
    val team: TeamCountry,
    val person_features: List<*>
)

fun PersonTeam.copyWithFeatures(
    personFeatures: List<*> = this.person_features
): PersonTeam = PersonTeam(person, team, personFeatures)
