package app.people

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Refreshes the season list and selects the current season. Without a current
 * season the latest one is stored and selected, and seasons without any races
 * get their data loaded.
 */
class LoadSeasonsJob(private val viewModel: RaceStatsViewModel) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        val seasons = viewModel.seasonsFlow
        val seasonIndexFlow = viewModel.seasonIndexFlow

        // The list is replaced before any selection, so the selected season is always looked up
        // after the refresh.
        seasons.update { repository.dao.loadSeasons(null) }

        // A negative index means no season is selected yet.
        if (seasonIndexFlow.value < 0) {
            // Without any season nothing is saved or selected, and the refresh pass is skipped.
            val seasonId = repository.dao.latestSeasonId() ?: return
            viewModel.settings.save(seasonId, "SUMMARY_SEASON_ID")
            repository.dao.seasonById(seasonId)?.let { viewModel.selectSeason(it) }
            // Ids that no longer resolve are skipped. Only seasons whose first race emission is
            // empty are refreshed.
            for (id in repository.dao.seasonIdsFor(seasonId)) {
                val season = repository.dao.seasonById(id) ?: continue
                if (repository.racesForSeason(season.id).first().isEmpty()) {
                    repository.dao.refreshSeason(season)
                }
            }
            return
        }

        // Here the stored value is used as a season id. If no season matches, the current
        // selection stays as it is.
        repository.dao.seasonById(seasonIndexFlow.value)?.let { viewModel.selectSeason(it) }
    }
}
