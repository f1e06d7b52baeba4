/*
 * Room query result joining a RaceUIEvent row to its RaceEvent, loaded as
 * RaceEventWithRunningPerson.
 */
package com.lannovo.biathlonheadcoach.data.relations

import androidx.compose.runtime.Immutable
import androidx.room.Embedded
import androidx.room.Relation
import com.lannovo.biathlonheadcoach.data.entity.RaceEvent
import com.lannovo.biathlonheadcoach.data.entity.RaceUIEvent

@Immutable
data class RaceUiEventWithRaceEventWithRunningPerson(
    @Embedded
    val raceUIEvent: RaceUIEvent,
    @Relation(
        entity = RaceEvent::class,
        parentColumn = "race_event_id",
        entityColumn = "id"
    )
    val raceEvent: RaceEventWithRunningPerson,
)
