/*
 * Flattens one UI race event into a single immutable row, where the timing and drawing fields
 * (start, end, priority, pre-race time, finishing curve) sit beside the race event's type, times,
 * shooting counts and the runner's name and country.
 */
package app.data

import com.lannovo.biathlonheadcoach.data.enums.RaceEventType
import d3.CurveType
import d3.RacePhase

data class RaceUiFullEvent(
    val id: Int,
    val race_event_id: Int,
    val ui_event_type: RacePhase,
    val start_time: Double,
    val end_time: Double,
    val priority: Double,
    val pre_race_time: Double,
    val finishing_func: CurveType,
    val running_person_id: Int,
    val race_part_id: Int,
    val event_type: RaceEventType,
    val race_time: Double,
    val person_time: Double,
    val shooting_state: Int,
    val shooting_errors: Int,
    val shooting_adds: Int,
    val person_name: String,
    val country_short_name: String
){
    /**
     * Returns a new instance that keeps every field except end_time, which becomes endTime; the
     * receiver is unchanged, since all properties are val. For example, end_time 12.0 with endTime
     * 15.5 gives a copy ending at 15.5.
     */
    fun withEndTime(endTime: Double) = RaceUiFullEvent(
        id = id,
        race_event_id = race_event_id,
        ui_event_type = ui_event_type,
        start_time = start_time,
        end_time = endTime,
        priority = priority,
        pre_race_time = pre_race_time,
        finishing_func = finishing_func,
        running_person_id = running_person_id,
        race_part_id = race_part_id,
        event_type = event_type,
        race_time = race_time,
        person_time = person_time,
        shooting_state = shooting_state,
        shooting_errors = shooting_errors,
        shooting_adds = shooting_adds,
        person_name = person_name,
        country_short_name = country_short_name,

    )

}
