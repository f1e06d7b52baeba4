/*
 * Forwards the repository's under-25 flow into the given collector, picking the age limit from the
 * season's rules.
 */
package com.lannovo.biathlonheadcoach.ui.dashboard

import com.lannovo.biathlonheadcoach.data.entity.Season

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun DashboardViewModel.emitUnder25Flow(
    flowCollector: FlowCollector<Any>,
    season: Season?) {
    // Rules above 1 give an age limit of 23; any other value, including a null season, gives 25.
    flowCollector.emitAll(
        repository.getAllUnder25Flow(
            seasonAdd = 0,
            ageLimit = if (
                (season?.rules
                    ?: 0) > 1
            ) 23 else 25))
}
