/*
 * Under the view model's mutex, this detects that no unfinished race is left or that the next one
 * lies in another season. It then raises saving and refreshes the current season. When no race is
 * left at all, it also updates the competition and race state while refreshing is raised. Team
 * members of the next unfinished race load after the lock is released.
 */
package app.competition

import app.dao.refreshSeason
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

suspend fun syncLoader(store: CompetitionViewModel) {
    val m = store.mutex
    m.withLock {
        val d = store.repository.dao
        val nextComp = d.getNextUnfinishedRace()
        val comp = d.getCurrentCompetition()
        // no unfinished race is left, or it belongs to another season than the current competition
        if (nextComp == null || (comp != null && nextComp.competition.season.id != comp.season.id)) {
            store.saving.update{ true }
            // Analytics are computed only when the first emitted analytics list is null or empty,
            // so existing ones are not recalculated.
            if (store.repository.observeCurrentSeasonAnalytics().firstOrNull().isNullOrEmpty() && comp != null) {
                d.calculateAnalytics(comp.season)
            }
            comp?.season?.also {
                refreshSeason(d, it.id)
            }
            if (nextComp == null) {
                store.refreshing.update{ true }
                comp?.season?.id?.also {
                    store.updateCurrentCompetition(it)
                }
                store.measureRequestTime()
                comp?.season?.id?.also {
                    store.repository.updateRaceStateD(it)
                }
                d.getNextUnfinishedRace()?.also {
                    store.loadTeamMembers(it.race)
                }
                store.refreshing.update{false}
            }
        }
        else{
            store.saving.update { false }
        }
        store.refreshing.update{false}
    }
    store.repository.dao.getNextUnfinishedRace()?.also {
        store.loadTeamMembers(it.race)
    }
}
