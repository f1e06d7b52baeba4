/*
 * Decides what the app shows after a race. It reads the next unfinished race and the current
 * competition from the view model's repository, and if no race is left it generates a new season
 * and reads again. When that race is in another season, it saves the team link for the season,
 * resets pre-season person features and the selected race members, and moves to the retirement or
 * pre-season team screens. Otherwise it pre-fills the selected members for pursuit and mass start
 * races and sets the current and next screen types. The view model's dialog flag is true for the
 * whole run.
 */
package app.competition

import android.util.Log
import app.model.RaceType
import app.model.ScreenType
import app.model.SeasonTeam
import com.lannovo.biathlonheadcoach.utils.Utils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own; every flow, the repository and the screen setters are reached through
 * the view model passed in.
 */
internal class NextRaceLoader(
    private val viewModel: TeamMembersViewModel,
) {
    /**
     * Loads the next unfinished race and the current competition, resets the season data when the
     * next race belongs to another season, and picks the screens to show next.
     */
    suspend fun run() {
        val repository = viewModel.repository
        val currentCountryId = viewModel.currentCountryId
        val isRefreshing = viewModel._refreshing
        val dialogVisible = viewModel.dialogVisible
        val wrongDbMessageVisible = viewModel.wrongDbMessageVisible

        dialogVisible.update { true }

        // The first read decides whether a new season must be generated before any screen can be
        // chosen.
        var upcomingUnfinishedRace = repository.getNextRaceOnce()
        var upcomingRace = upcomingUnfinishedRace?.race
        val currentCompetition = repository.getCurrentCompetition()

        if (upcomingUnfinishedRace == null) {
            // No race left: start the next competition and load its first race
            isRefreshing.update { true }
            // When there is no current competition or season, nothing is generated, so the second
            // read below can still return null.
            currentCompetition?.season?.let { season ->
                repository.generateNewSeason(season)
            }
            upcomingUnfinishedRace = repository.getNextRaceOnce()
            upcomingRace = upcomingUnfinishedRace?.race
            isRefreshing.update { false }
        }

        // If no race exists even after generating, the dialog is hidden and the method returns
        // without changing any screen.
        val nextRace = upcomingUnfinishedRace ?: run {
            dialogVisible.update { false }
            return
        }

        val season = currentCompetition?.season
        // A null season counts as a season change. For example, a current season with id 3 and a
        // next race in season 4 takes this branch.
        if (season == null || nextRace.competition.season.id != season.id) {
            // The next race belongs to another season: reset the season data
            val lastTeamId = repository.getTeamCountry()?.id
            if (lastTeamId != null) {
                currentCompetition?.season?.let { currentSeason ->
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        repository.insertTeamForSeason(SeasonTeam(currentSeason.id, lastTeamId))
                    }
                }
            }

            // hasAge is cached in Utils and computed once: true when at least one athlete has an
            // age.
            if (Utils.hasAge == null) {
                Utils.hasAge = repository.hasAgeFeatures() > 0
            }
            // With age data, the selected race members are cleared. Without it, the team is linked
            // to the next race's season instead.
            if (Utils.hasAge == true) {
                if (upcomingRace != null) {
                    repository.setSelectedRaceMembers("")
                }
            } else if (lastTeamId != null) {
                repository.insertTeamForSeason(SeasonTeam(nextRace.competition.season.id, lastTeamId))
            }

            repository.resetPersonFeaturesPreSeason()
            repository.setSelectedRaceMembers("")

            if (Utils.hasAge == null) {
                Utils.hasAge = repository.hasAgeFeatures() > 0
            }
            val hasAgeFeature = Utils.hasAge == true
            // The flag is stored in the saved state so it is kept with the rest of the view
            // model's state.
            viewModel.savedStateHandle.set("HAS_AGE_FEATURE", hasAgeFeature)
            if (hasAgeFeature) {
                viewModel.setCurrentScreenType(ScreenType.SEASON_RETIREMENTS)
                viewModel.setNextScreenType(ScreenType.PRESEASON_TEAM_MEMBERS_WOMEN)
            } else {
                viewModel.setCurrentScreenType(ScreenType.PRESEASON_TEAM_MEMBERS_WOMEN)
                viewModel.setNextScreenType(ScreenType.PRESEASON_TEAM_MEMBERS_MEN)
            }
            upcomingRace?.let { race ->
                repository.setCurrentCompetition(race.competition_id)
            }
        } else {
            // In this branch season is non-null, so currentCompetition is non-null too.
            val race = upcomingRace!!
            // A race whose competition id is greater than the current one starts a new
            // competition. For example, current 7 and race 8 gives true.
            val isNewCompetition = race.competition_id > currentCompetition!!.competition.id

            // Pursuit and mass start go to pre-race settings, the two mixed relays to women's
            // mixed selection, and any other race type to the plain selection screen.
            var screenType = when (race.racetype_id) {
                in arrayOf(RaceType.PURSUIT, RaceType.MASS_START) -> ScreenType.TEAM_MEMBERS_PRERACE_SETTINGS
                in arrayOf(RaceType.MIXED_RELAY, RaceType.SINGLE_MIXED_RELAY) -> ScreenType.TEAM_MEMBERS_SELECTION_MIXED_WOMEN
                else -> ScreenType.TEAM_MEMBERS_SELECTION
            }
            // A new competition replaces the race-type screen with women's training and moves the
            // stored current competition forward.
            if (isNewCompetition) {
                screenType = ScreenType.TRAINING_TEAM_MEMBERS_WOMEN
                repository.setCurrentCompetition(race.competition_id)
            }

            if (!isNewCompetition && race.racetype_id in arrayOf(RaceType.PURSUIT, RaceType.MASS_START)) {
                var gender = "Men"
                // Inside this check a type other than PURSUIT can only be MASS_START.
                if (race.racetype_id != RaceType.PURSUIT) {
                    // The gender comes from the race name: any name containing "Women" selects
                    // women, and every other name selects men.
                    val massStartGender = if (race.name.contains("Women")) "Women" else gender
                    val members = Utils.getMassStartPersons(massStartGender, currentCompetition, repository)
                    // Only persons whose team country matches the current country id are kept,
                    // joined as comma-separated person ids.
                    val memberIds = members
                        .filter { it.personTeam.team.country.id == currentCountryId.value }
                        .map { it.personTeam.person.id }
                        .joinToString(",")
                    repository.setSelectedRaceMembers(memberIds)
                } else {
                    if (race.name.contains("Women")) {
                        gender = "Women"
                    }
                    var lastSprintMembers = repository.getRaceHistoryItemsFromLastSprint(gender)
                    Log.d("BMII", "lastSprintMembers1 = ${lastSprintMembers.size} ")
                    // The second query is used only when the first one returns no rows.
                    if (lastSprintMembers.isEmpty()) {
                        lastSprintMembers = repository.getRaceHistoryItemsFromLastSprint2(gender)
                    }
                    Log.d("BMII", "lastSprintMembers2 = ${lastSprintMembers.size} ")
                    if (lastSprintMembers.isNotEmpty()) {
                        // Only places 1 to 60 of the last sprint are kept for the pursuit start
                        // list.
                        val memberIds = lastSprintMembers
                            .filter { it.historyItem.place < 61 }
                            .filter { it.personTeam.team.country.id == currentCountryId.value }
                            .map { it.personTeam.person.id }
                            .joinToString(",")
                        repository.setSelectedRaceMembers(memberIds)
                    } else {
                        // With no sprint results, a database message is shown, team members are
                        // loaded on the IO dispatcher, and the next screen falls back to plain
                        // selection.
                        wrongDbMessageVisible.update { true }
                        withContext(Dispatchers.IO) {
                            viewModel.loadTeamMembers(race)
                        }
                        screenType = ScreenType.TEAM_MEMBERS_SELECTION
                    }
                }
            }

            // The current screen is the season schedule for a new competition, and the competition
            // details otherwise.
            if (isNewCompetition) {
                viewModel.setCurrentScreenType(ScreenType.SEASON_SCHEDULE)
            } else {
                viewModel.setCurrentScreenType(ScreenType.COMPETITION_DETAILS)
            }
            viewModel.setNextScreenType(screenType)
        }

        dialogVisible.update { false }
    }
}
