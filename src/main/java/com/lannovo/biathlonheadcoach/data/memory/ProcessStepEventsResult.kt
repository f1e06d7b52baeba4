/*
 * Groups dbEvents, events to delete, UI events paired with their RaceEvent, and integer
 * waitingRange values; every list defaults empty, so ProcessStepEventsResult() is valid.
 */
package com.lannovo.biathlonheadcoach.data.memory

import com.lannovo.biathlonheadcoach.data.entity.RaceEvent
import com.lannovo.biathlonheadcoach.data.entity.RaceUIEvent

data class ProcessStepEventsResult(
    val dbEvents: List<RaceUIEvent> = emptyList(),
    val delete_events: List<RaceUIEvent> = emptyList(),
    val events: List<Pair<RaceUIEvent, RaceEvent>> = emptyList(),
    val waitingRange: List<Int> = emptyList()
)
