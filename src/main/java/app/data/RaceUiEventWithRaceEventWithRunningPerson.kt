package app.data

import androidx.room.Embedded
import androidx.room.Relation
import app.model.RaceUIEvent
import com.lannovo.biathlonheadcoach.data.entity.RaceEvent

/**
 * Room loads raceEvent from the RaceEvent row whose id equals this UI event's race_event_id.
 */
data class RaceUiEventWithRaceEventWithRunningPerson(
    @Embedded val raceUIEvent: RaceUIEvent,
    @Relation(parentColumn = "race_event_id",
        entityColumn = "id",
        entity = RaceEvent::class)
    val raceEvent: RaceEventWithRunningPerson
)
