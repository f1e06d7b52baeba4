/*
 * Holds what one processing step returns: the runner, the race events and table rows it produced,
 * and whether the runner finished.
 */
package com.lannovo.biathlonheadcoach.data.relations

import com.lannovo.biathlonheadcoach.data.entity.RaceEvent
import com.lannovo.biathlonheadcoach.data.entity.RaceTables
import com.lannovo.biathlonheadcoach.data.entity.RunningPerson

/**
 * newPerson defaults to null when the caller leaves it out.
 */
data class ProcessPartResult (
    var person: RunningPerson,
    var events: List<RaceEvent>,
    var tableItems: List<RaceTables>,
    var isFinished: Boolean,
    val newPerson: RunningPerson? = null
)
