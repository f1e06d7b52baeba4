package app.competition

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class TeamMembersLoader2(
    private val viewModel: TeamMembersViewModel,
) {
    /**
     * Loads the next unfinished race and the current competition, resets the season data when the
     * next race belongs to another season, and picks the screens to show next.
     */
    suspend fun run() {
        val repository = viewModel.repository
        val dao = repository.dao
        val currentCountryId = viewModel.currentCountryId
        val isRefreshing = viewModel.refreshing
        val dialogVisible = viewModel.dialogVisible
        val dialogShown = viewModel.dialogShown

        dialogVisible.update { true }

        var upcomingUnfinishedRace = dao.getNextUnfinishedRace()
        var upcomingRace = upcomingUnfinishedRace?.race
        val currentCompetition = dao.getCurrentCompetition()

        if (upcomingUnfinishedRace == null) {
            // No race left: start the next competition and load its first race
            isRefreshing.update { true }
            currentCompetition?.season?.let { season ->
                viewModel.updateCurrentCompetition(season.id)
            }
            viewModel.startNextCompetition()
            currentCompetition?.season?.let { season ->
                repository.generateRaces(season.id)
            }
            upcomingUnfinishedRace = dao.getNextUnfinishedRace()
            upcomingRace = upcomingUnfinishedRace?.race
            isRefreshing.update { false }
        }

        // If generating races still gave no unfinished race, return here without choosing any
        // screens.
        val nextRace = upcomingUnfinishedRace ?: return

        val season = currentCompetition?.season
        // A missing current season counts as a season change, so the season reset runs.
        if (season == null || nextRace.competition.season.id != season.id) {
            // The next race belongs to another season: reset the season data
            val lastTeamId = dao.getLastTeamId()
            if (lastTeamId != null) {
                currentCompetition?.season?.let { currentSeason ->
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.saveTeamForSeason(currentSeason.id, lastTeamId)
                    }
                }
            }
            currentCompetition?.season?.let { currentSeason ->
                viewModel.updateCurrentCompetition(currentSeason.id)
            }

            // hasAge is cached in TeamMembersHelper and computed once: true when at least one
            // athlete has an age.
            if (TeamMembersHelper.hasAge == null) {
                TeamMembersHelper.hasAge = repository.countAthletesWithAge() > 0
            }
            if (TeamMembersHelper.hasAge == true) {
                if (upcomingRace != null) {
                    dao.clearRaceMembers(upcomingRace.id)
                }
            } else if (lastTeamId != null) {
                repository.insertSeasonTeam(SeasonTeam(nextRace.competition.season.id, lastTeamId))
            }

            repository.prepareSeason(nextRace.competition.season.id)
            dao.clearTrainingPlans()
            dao.clearTeamSelections()
            dao.clearRaceSettings()
            dao.clearSeasonStats()
            dao.archiveSeason(nextRace.competition.season.id)
            // An empty string clears the saved member selection for the new season.
            dao.updateSelectedMembers("")

            if (TeamMembersHelper.hasAge == null) {
                TeamMembersHelper.hasAge = repository.countAthletesWithAge() > 0
            }
            val hasAgeFeature = TeamMembersHelper.hasAge == true
            viewModel.savedState.save(hasAgeFeature, SavedStateHandler.HAS_AGE_FEATURE.name)
            if (hasAgeFeature) {
                viewModel.currentScreenType = ScreenType.SEASON_RETIREMENTS
                viewModel.nextScreenType = ScreenType.PRESEASON_TEAM_MEMBERS_WOMEN
            } else {
                viewModel.currentScreenType = ScreenType.PRESEASON_TEAM_MEMBERS_WOMEN
                viewModel.nextScreenType = ScreenType.PRESEASON_TEAM_MEMBERS_MEN
            }
            upcomingRace?.let { race ->
                repository.setCurrentCompetition(race.competitionId)
            }
        } else {
            // Here the next race's season id equals the current season's, so currentCompetition
            // and upcomingRace are non-null.
            val race = upcomingRace!!
            // A race whose competition id is higher than the current one belongs to a later
            // competition.
            val isNewCompetition = race.competitionId > currentCompetition!!.competition.id

            var screenType = when (race.raceType) {
                in arrayOf(RaceType.PURSUIT, RaceType.MASS_START) -> ScreenType.TEAM_MEMBERS_PRERACE_SETTINGS
                in arrayOf(RaceType.MIXED_RELAY, RaceType.SINGLE_MIXED_RELAY) -> ScreenType.TEAM_MEMBERS_SELECTION_MIXED_WOMEN
                else -> ScreenType.TEAM_MEMBERS_SELECTION
            }
            // The first race of a new competition opens training instead of the race-type screen.
            if (isNewCompetition) {
                screenType = ScreenType.TRAINING_TEAM_MEMBERS_WOMEN
                repository.setCurrentCompetition(race.competitionId)
            }

            if (!isNewCompetition && race.raceType in arrayOf(RaceType.PURSUIT, RaceType.MASS_START)) {
                var gender = "Men"
                if (race.raceType != RaceType.PURSUIT) {
                    // Mass start gender comes from the race name: "Women" if the name contains it,
                    // otherwise "Men".
                    val massStartGender = if (race.name.contains("Women")) "Women" else gender
                    val members = TeamMembersHelper.getMassStartMembers(massStartGender, currentCompetition, repository)
                    // Only athletes of the current country are kept, saved as comma-separated ids,
                    // for example "12,40".
                    val memberIds = members
                        .filter { it.athleteDetails.team.country.id == currentCountryId.value }
                        .map { it.athleteDetails.athlete.id }
                        .joinToString(",")
                    repository.saveSelectedMembers(memberIds)
                } else {
                    if (race.name.contains("Women")) {
                        gender = "Women"
                    }
                    var lastSprintMembers = repository.getLastSprintMembers(gender)
                    Log.d("BMII", "lastSprintMembers1 = ${lastSprintMembers.size} ")
                    // With no last sprint results, fall back to the last selected sprint team.
                    if (lastSprintMembers.isEmpty()) {
                        lastSprintMembers = repository.getLastSelectedSprintTeamMembers(gender)
                    }
                    Log.d("BMII", "lastSprintMembers2 = ${lastSprintMembers.size} ")
                    if (lastSprintMembers.isNotEmpty()) {
                        val memberIds = lastSprintMembers
                            .filter { it.result.position < 61 }
                            .filter { it.athleteDetails.team.country.id == currentCountryId.value }
                            .map { it.athleteDetails.athlete.id }
                            .joinToString(",")
                        repository.saveSelectedMembers(memberIds)
                    } else {
                        // With no sprint members at all, load them on IO and send the user to
                        // manual selection.
                        dialogShown.update { true }
                        withContext(Dispatchers.IO) {
                            viewModel.loadSprintMembers(gender)
                        }
                        screenType = ScreenType.TEAM_MEMBERS_SELECTION
                    }
                }
            }

            if (isNewCompetition) {
                viewModel.currentScreenType = ScreenType.SEASON_SCHEDULE
            } else {
                viewModel.currentScreenType = ScreenType.COMPETITION_DETAILS
            }
            viewModel.nextScreenType = screenType
        }

        dialogVisible.update { false }
    }
}
