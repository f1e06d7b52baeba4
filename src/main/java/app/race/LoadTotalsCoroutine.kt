package app.race

import app.common.AppGlobals

/** Runs the totals update, then stores the reloaded totals globally. */
suspend fun RaceViewModel.loadTotals() {
    // The update must finish first so the reloaded totals include it.
    repository.updateTotals()
    val totals = repository.loadGlobalTotals()
    AppGlobals.primaryTotal = totals.primary
    AppGlobals.secondaryTotal = totals.secondary
}
