/*
 * Joins a running person row with its Person record, which Room loads in a separate lookup.
 */
package com.lannovo.biathlonheadcoach.data.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.lannovo.biathlonheadcoach.data.entity.Person
import com.lannovo.biathlonheadcoach.data.entity.RunningPerson

/**
 * Room fills personTeam from the Person whose id matches the embedded person_id.
 */
data class RunningPersonTeam(
    @Embedded val runningPerson: RunningPerson,
    @Relation(
        parentColumn = "person_id",
        entityColumn = "id",
        entity = Person::class
    )
    val personTeam: PersonTeam
)
