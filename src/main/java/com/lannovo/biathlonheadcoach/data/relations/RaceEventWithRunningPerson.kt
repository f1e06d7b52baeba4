/*
 * Room relation that loads a race event together with the runner it refers to.
 */
package com.lannovo.biathlonheadcoach.data.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.lannovo.biathlonheadcoach.data.entity.RaceEvent
import com.lannovo.biathlonheadcoach.data.entity.RunningPerson

/**
 * Room matches the event's running_person_id to RunningPerson's id and reads the row into a
 * RunningPersonTeam.
 */
data class RaceEventWithRunningPerson(
    @Embedded
    val raceEvent: RaceEvent,
    @Relation(
        entity = RunningPerson::class,
        parentColumn = "running_person_id",
        entityColumn = "id"
    )
    val runningPerson: RunningPersonTeam
)
