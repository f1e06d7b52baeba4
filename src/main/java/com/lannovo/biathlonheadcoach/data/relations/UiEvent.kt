/*
 * Holds one UI event: an optional RaceEvent with its type, distance and timing values, other
 * TablePersonItem entries, an optional PersonTeam, shooting values and a priority.
 */
package com.lannovo.biathlonheadcoach.data.relations

import com.lannovo.biathlonheadcoach.data.entity.RaceEvent
import com.lannovo.biathlonheadcoach.data.enums.UiEventType

data class UiEvent (
  val race_event: RaceEvent?,
  val ui_event_type: UiEventType,
  val distance_point: Double,
  val race_start_time: Double,
  val race_end_time: Double,
  val person_start_time: Double,
  val other_persons: List<TablePersonItem>,
  val person: PersonTeam?,
  val shootingValue: List<Int>,
  val priority: Double
)
