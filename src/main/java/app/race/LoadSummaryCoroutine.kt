package app.race

import app.common.AppGlobals

/** Runs the summary update, then stores the reloaded totals globally. */
suspend fun RaceViewModel.loadSummary() {
    // The update must finish first so the reloaded totals include it.
    repository.updateSummary()
    val totals = repository.loadGlobalTotals()
    AppGlobals.primaryTotal = totals.primary
    AppGlobals.secondaryTotal = totals.secondary
}
