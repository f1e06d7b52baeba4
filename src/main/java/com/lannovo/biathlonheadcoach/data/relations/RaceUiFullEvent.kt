package com.lannovo.biathlonheadcoach.data.relations

import com.lannovo.biathlonheadcoach.data.enums.RaceEventType
import com.lannovo.biathlonheadcoach.data.enums.UiEventType

/*
relation that expands UiEvent data with details
 */
data class RaceUiFullEvent(
    val id: Int,
    val race_event_id: Int,
    val ui_event_type: UiEventType,
    val start_time: Double,
    val end_time: Double,
    val priority: Double,
    val running_person_id: Int,
    val race_part_id: Int,
    val event_type: RaceEventType,
    val race_time: Double,
    val person_time: Double,
    val shooting_state: Int,
    val shooting_errors: Int,
    val shooting_adds: Int,
    val person_name: String,
    val country_short_name: String,
)
