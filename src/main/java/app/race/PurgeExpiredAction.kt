/*
 * Returns a block that asks the DAO to purge by cutoff when launched.
 */
package app.race

import kotlinx.coroutines.CoroutineScope

fun purgeExpiredTask(state: RaceViewModel, cutoff: Long): suspend CoroutineScope.() -> Unit = {
    state.repository.dao.purgeExpired(cutoff)
}
