package app.competition

import androidx.lifecycle.viewModelScope
import app.model.ScreenType
import com.lannovo.biathlonheadcoach.data.entity.SeasonTeam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The season end of the dashboard ViewModel: the summary once the season's last race is over, the
// next season (retirements, juniors, the new calendar, the athletes a season older) and the
// retirements screen's Next.

/**
 * The team's competition summary and the season summary learn whether the season is over: no race
 * of the current season is left after the last finished one. Then its Next shows the season summary
 * (resolveScreenType), whose rows are made here on its own arrival.
 */
internal suspend fun seasonSummaryLoader(viewModel: TeamMembersViewModel, generate: Boolean) {
    val repository = viewModel.repository
    val season = repository.getCurrentSeason() ?: return
    val finished = repository.getFinishedSeasons().any { it.id == season.id }
    viewModel.seasonFinished.update { finished }
    if (finished && generate) {
        viewModel.dialogVisible.update { true }
        repository.generateSeasonSummary(season)
        viewModel.dialogVisible.update { false }
    }
}

/**
 * Next on the season summary (ViewModelActionFunction kind 15): SeasonSummaryLambda picks the
 * screens, the final cup tables and then the competition details.
 */
@Suppress("UNCHECKED_CAST")
fun TeamMembersViewModel.onSeasonSummaryNext() {
    viewModelScope.launch(block = SeasonSummaryLambda(null, this) as suspend CoroutineScope.() -> Unit)
}

/**
 * The cup tables' Next when the season's last race is over (the new-season branch of
 * NextRaceLoader): the seniors' retirements and the juniors that replace them are stored against
 * the last race; the season's medals join the career totals; the nations cups set next season's
 * quotas; the next season's calendar is made and becomes the current season, its first competition
 * the current one. The new season starts as a new game's does: the player's nation is its team,
 * everybody is a year older with mood, form and strength full, no starters are chosen. With ages
 * in the database the retirements are shown first, then the pre-season squads.
 */
internal suspend fun startNextSeason(viewModel: TeamMembersViewModel) {
    val repository = viewModel.repository
    viewModel.dialogVisible.update { true }
    val season = repository.getCurrentSeason()
    val lastRace = repository.getLastRaceOnce()
    if (season != null && lastRace != null) {
        repository.generateRetirements(lastRace.race.id)
        repository.updateTotalMedalsPersonInfos(season.id)
        repository.updateLastSeasonPositions(season.id)
        repository.generateNewSeason(season)
    }
    val nextRace = repository.getNextRaceOnce()
    if (nextRace != null) {
        val newSeason = nextRace.competition.season
        repository.setCurrentSeason(newSeason.id)
        repository.setCurrentCompetition(nextRace.competition.competition.id)
        repository.getTeamCountry()?.let { repository.insertTeamForSeason(SeasonTeam(newSeason.id, it.id)) }
        repository.resetPersonFeaturesPreSeason()
        repository.setSelectedRaceMembers("")
        viewModel.seasonFinished.update { false }
        val hasAgeFeature = repository.hasAgeFeatures() > 0
        viewModel.savedStateHandle["HAS_AGE_FEATURE"] = hasAgeFeature
        if (hasAgeFeature) {
            viewModel.setCurrentScreenType(ScreenType.SEASON_RETIREMENTS)
            viewModel.setNextScreenType(ScreenType.PRESEASON_TEAM_MEMBERS_WOMEN)
        } else {
            viewModel.setCurrentScreenType(ScreenType.PRESEASON_TEAM_MEMBERS_WOMEN)
            viewModel.setNextScreenType(ScreenType.PRESEASON_TEAM_MEMBERS_MEN)
        }
    }
    viewModel.dialogVisible.update { false }
}

/**
 * Next on the retirements (ViewModelItemFunction kind 9): on to the pre-season squads.
 */
fun TeamMembersViewModel.onRetiredNext(shown: Boolean) = goToNextScreen()
