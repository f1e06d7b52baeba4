/*
 * Loads a person together with the team it references and every feature row attached to that
 * person.
 */
package com.lannovo.biathlonheadcoach.data.relations

import androidx.room.Embedded
import androidx.room.Relation

import com.lannovo.biathlonheadcoach.data.entity.Person
import com.lannovo.biathlonheadcoach.data.entity.PersonFeature
import com.lannovo.biathlonheadcoach.data.entity.Team

/**
 * team comes from the Team row matching team_id, shaped as TeamCountry; person_features lists the
 * rows whose person_id equals this person's id.
 */
data class PersonTeam(
    @Embedded
    val person: Person,
    @Relation(
        entity = Team::class,
        entityColumn = "id",
        parentColumn = "team_id"
    )
    val team: TeamCountry,
    @Relation(
        entity = PersonFeature::class,
        entityColumn = "person_id",
        parentColumn = "id"
    )
    val person_features: List<PersonFeature>
)
