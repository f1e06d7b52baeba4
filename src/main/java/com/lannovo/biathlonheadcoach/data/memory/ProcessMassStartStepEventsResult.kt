/*
 * Groups one step's UI events, a minimum priority, active shooting RaceEvents and the last UI
 * event; no field has a default.
 */
package com.lannovo.biathlonheadcoach.data.memory

import com.lannovo.biathlonheadcoach.data.entity.RaceEvent
import com.lannovo.biathlonheadcoach.data.entity.RaceUIEvent

data class ProcessMassStartStepEventsResult(
    val events: List<RaceUIEvent>,
    val minPriority: Double,
    val activeShootings: List<RaceEvent>,
    val lastEvent: RaceUIEvent
)
