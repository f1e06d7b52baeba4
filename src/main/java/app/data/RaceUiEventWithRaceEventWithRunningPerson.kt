package app.data

import androidx.room.Embedded
import androidx.room.Relation
import app.model.RaceUIEvent

/**
 * Room loads raceEvent by matching this UI event's raceEventId against the raceEventId column of
 * RaceEventWithRunningPerson.
 */
data class RaceUiEventWithRaceEventWithRunningPerson(
    @Embedded val raceUIEvent: RaceUIEvent,
    @Relation(parentColumn = "raceEventId",
        entityColumn = "raceEventId",
        entity = RaceEventWithRunningPerson::class)
    val raceEvent: RaceEventWithRunningPerson
)
