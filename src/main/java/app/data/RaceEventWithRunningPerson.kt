/*
 * Pairs a race event entity with its running person.
 */
package app.data

import com.lannovo.biathlonheadcoach.data.entity.RaceEvent

data class RaceEventWithRunningPerson(
        val raceEvent: RaceEvent,
        val runningPerson: RunningPerson
)
