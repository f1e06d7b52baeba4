/*
 * Coroutine block object that runs a RaceEventSyncJob for a start and end value on the IO
 * dispatcher.
 */
package app.race

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StadiumLoadCoroutine(
    val startValue: Double,
    val endValue: Double,
    val repository: RaceViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {

        // The job is the block argument, so this suspends until it finishes on IO.
        withContext(Dispatchers.IO, RaceEventSyncJob(startValue, endValue, repository))
    }

}
