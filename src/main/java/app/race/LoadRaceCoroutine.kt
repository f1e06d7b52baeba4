/*
 * Suspends and returns, unchanged, whatever the view model's getLastFailedInterAds yields.
 */
package app.race

internal suspend fun loadRaceCoroutine(viewModel: RaceViewModel): Any? {
    return viewModel.getLastFailedInterAds()
}
