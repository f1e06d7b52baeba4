package app.data

import androidx.room.Embedded
import androidx.room.Relation
import app.model.PersonState

/**
 * Room loads personTeam from PersonTeam rows whose personId equals this PersonState's
 * personTeamId.
 */
data class RunningPersonTeam(
    @Embedded val runningPerson: PersonState,
    @Relation(
        parentColumn = "personTeamId",
        entityColumn = "personId",
    )
    val personTeam: PersonTeam
)
