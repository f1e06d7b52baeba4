package app.data

import androidx.room.Embedded
import androidx.room.Relation
import app.model.Person
import app.model.PersonState

/**
 * Room fills personTeam from the Person row whose id matches this PersonState's person_id.
 */
data class RunningPersonTeam(
    @Embedded val runningPerson: PersonState,
    @Relation(
        parentColumn = "person_id",
        entityColumn = "id",
        entity = Person::class
    )
    val personTeam: PersonTeam
)
