/*
 * Takes the next unfinished race from the repository, builds a RaceSimulation for it and starts
 * it, or ends the competition when none is left or any step throws. Data flows from repository
 * reads into the view model's state flows, then into the simulation. Order matters: the simulation
 * is stored in currentRace and its raceParts are set before raceInfo is published, and
 * applyStartList runs before standings are read. The start list pairs each selected team number
 * with its pre-race value, falling back to 50.0.
 */
package app.race

import android.util.Log
import app.coroutines.formatDate
import app.coroutines.toStackTraceText
import app.dao.RaceRepository
import app.enums.AppScreen
import app.enums.Gender
import app.enums.RaceType
import app.race2.RaceSimulation
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal suspend fun RaceViewModel.processRaceEntry(restoreHistory: Boolean?) {
        val repo: RaceRepository = repository
        try {
            // A null restoreHistory counts as false, both here and when the simulation is built
            // below.
            repo.updateRestoreHistory(restoreHistory == true)

            Log.d("BMIII", "Race processing started")

            val currentRaceEntry = repo.getNextUnfinishedRace()
            // No unfinished race left means the competition is over, so nothing else is loaded.
            if (currentRaceEntry == null) {
                finishCompetition()
                return
            }

            // Update UI basics
            raceTitleFlow.update { "${currentRaceEntry.name} - ${currentRaceEntry.date.formatDate()}" }
            raceType.update { currentRaceEntry.raceType }
            zoomFlow.update { currentRaceEntry.totalLength.toDouble() }

            // Create RaceSimulation instance
            val raceSimulation = RaceSimulation(currentRaceEntry, repo, restoreHistory == true)
                .also { currentRace = it }
            // Lets the simulation hand history items back to the view model while it runs.
            raceSimulation.onSaveHistory = this::onSaveHistoryItems

            // ---------------------------------------------------------
            // Load race data using RaceSimulation
            // ---------------------------------------------------------
            raceSimulation.raceParts = repo.getRaceParts(currentRaceEntry.id)

            // Pre-race results
            resultsFlow.update { raceSimulation.raceInfo }

            updatePenaltyList(currentRaceEntry)

            loadRunningPersons()

            // ---------------------------------------------------------
            // PRE-RACE ranking logic (always executed)
            // ---------------------------------------------------------
            val preRanking = repo.preRaceRanging()

            // Team member ids for the race's gender
            val teamMemberIds = if (raceSimulation.gender == Gender.MEN) {
                // first() suspends until the flow emits once and takes only that current member
                // list.
                repo.menTeamMembers().first().map { it.person.id }
            } else {
                repo.womenTeamMembers().first().map { it.person.id }
            }

            // ---------------------------------------------------------
            // Generate StartNumber ranking
            // ---------------------------------------------------------
            val selectedTeams = repo.selectedTeamRace()

            // An empty setting gives an empty list, and empty tokens such as a trailing comma are
            // dropped; a non-numeric token makes toInt throw, which the catch below turns into
            // finishCompetition.
            val startNumbers = if (selectedTeams.isEmpty()) emptyList() else selectedTeams
                .split(',')
                .filter { it.isNotEmpty() }
                .map { it.toInt() } // "1,2,3" → List<Int> [1,2,3]

// preRanking format: "95=4.0,221=4.0,10=5.0"
            val prePenaltyMap: Map<Int, Double> = if (preRanking != null && preRanking.length > 0) {
                // For "95=4.0,221=4.0" this gives {95: 4.0, 221: 4.0}; if a number repeats,
                // associate keeps its last value.
                preRanking
                    .split(',')
                    .filter { it.isNotEmpty() }
                    .map { it.split("=") }
                    .associate { it.first().toInt() to it.last().toDouble() }   // 95 → 4.0, 221 → 4.0
            } else {
                emptyMap()
            }

            // Start numbers without a pre-race value default to 50.0
            val teamsWithPenalties = if (startNumbers.isEmpty()) emptyList() else startNumbers.map { sn ->
                sn to (prePenaltyMap[sn] ?: 50.0)
            }

            // Mixed relay needs exactly two teams, otherwise ask for team members
            if (currentRaceEntry.raceType == RaceType.SINGLE_MIXED_RELAY && teamsWithPenalties.size != 2) {
                // Two selection screens are pushed, women's first, then men's; the method does not
                // return here, so the start list below is still applied.
                repo.pushScreen(AppScreen.TEAM_MEMBERS_SELECTION_MIXED_WOMEN)
                repo.pushScreen(AppScreen.TEAM_MEMBERS_SELECTION_MIXED_MEN)
                focusedPersonFlow.update { true }
            }

                // For selected teams [95, 10] with the ranking above, this receives [(95, 4.0),
                // (10, 50.0)].
                raceSimulation.applyStartList(teamsWithPenalties, teamMemberIds)

                standingsFlow.update { raceSimulation.standings.toImmutableList() }

                // Load post-race ranging
                loadRaceSettings()

            val raceEntries = repo.getRaceEntries(currentRaceEntry.id)
            raceEntriesFlow.update { raceEntries }
            // Records when this run began, in milliseconds converted to Int.
            raceStartTime = System.currentTimeMillis().toInt()

                // ---------------------------------------------------------
                // Start race computation
                // ---------------------------------------------------------
            if (raceSimulation.isPursuitOrMassStart()) {
                // Pursuit and mass start races take their own start path; every other type goes
                // through runRace.
                raceSimulation.runPursuitStart(false)
            } else {
                raceSimulation.runRace(false, "", "")
            }

        } catch (e: Exception) {
            // Every failure is sent to Crashlytics and logcat, then handled like having no race
            // left.
            FirebaseCrashlytics.getInstance().log("launchRaceProcessing exception")
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.d("BHCLOG", "launchRaceProcessing exception ${e}")
            e.printStackTrace()
            Log.d("BHCLOG", e.toStackTraceText())
            finishCompetition()
        }
    }
