/*
 * Describes a UI event tied to a race event: its race phase, start and end times, a priority and
 * the curve type used to finish it.
 */
package app.model

import enums.CurveType
import enums.RacePhase

data class RaceUIEvent(
    val id: Int,
    val race_event_id: Int,
    val ui_event_type: RacePhase,
    val start_time: Double,
    val end_time: Double,
    val priority: Double,
    val finishing_func: CurveType)
