/*
 * Restores the competition screen state when the team members view model starts up. It copies
 * cached settings from the repository into the saved-state handle and chooses the current and next
 * screens. run() works on the caller's coroutine. Only the age fetch and the version save are
 * moved onto the IO dispatcher, and team loading is launched without waiting for it. Screens are
 * chosen in passes: stored types first, then a reset when no country is cached, then fixes for
 * particular screens. A SQLiteException stops the remaining steps and shows the
 * database-not-initialized dialog.
 */
package app.competition

import android.database.sqlite.SQLiteException
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.data.RaceCompetitionSeason
import app.model.RaceType
import app.model.ScreenType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.lannovo.biathlonheadcoach.utils.Utils
import p5.b_2

/**
 * The two screen names are matched against ScreenType names only when a country has just been
 * restored and an unfinished race exists. raceFailed opens the failure dialog only when it is
 * true; null acts like false.
 */
class OnCreateRoutine(private val raceFailed: Boolean?,
                      private val viewModel: TeamMembersViewModel,
                      private val currentScreenName: String?, private val nextScreenName: String?
                      ) {

    /**
     * Steps must run in this order. Later screen checks read currentScreen as the earlier steps
     * left it, and the caller-given names can override the stored screens only after those have
     * been loaded.
     */
    suspend fun run() {
        var currentScreen: ScreenType? = null
        var nextScreen: ScreenType? = null
        val selectedRace = viewModel.selectedRace
        if (raceFailed == true) {
            viewModel.raceFailedDialogVisible.value = true
        }
        try {
            val repo = viewModel.repository
            val savedStateHandle = viewModel.savedStateHandle

                Log.d("BMCI", "GET hasAge = " + Utils.hasAge)
                val ageFlag = Utils.hasAge
                // A null flag means it is not known yet, so it is fetched. A known flag is instead
                // copied into the handle under HAS_AGE_FEATURE.
                if (ageFlag == null) {
                    withContext(Dispatchers.IO) {
                        AgeFetchTask(viewModel).invoke(this)

                    }
                } else {
                    val flagValue: Boolean = ageFlag
                    Log.d("BMCI", "GET hasAge = " + flagValue)
                    Utils.hasAge?.let { f ->  savedStateHandle["HAS_AGE_FEATURE"] = f }

                }

                // A missing version falls back to "0.0.0".
                val whatsNewVersion: String = repo.getWhatsNewVersion() ?: "0.0.0"
                Log.d("BMIII", "version " + whatsNewVersion)
                // The version is saved even when it is the "0.0.0" fallback.
                withContext(Dispatchers.IO) {
                    VersionSaveTask(viewModel, whatsNewVersion).run()
                }
                // The help, no-ads and interstitial values are read from the repository only when
                // the handle lacks them. If the repository returns null, null is stored, so the
                // next run queries it again.
                val helpSettings: Int? = savedStateHandle["HELP_SCREEN_SETTINGS"]
                if (helpSettings == null) {
                    val helpScreens: Int? = repo.getHelpScreenSettings()
                    savedStateHandle["HELP_SCREEN_SETTINGS"] = helpScreens
                }
                var noAdsTime: Long? = savedStateHandle["LAST_NOADS_TIME"]
                if (noAdsTime == null) {
                    val timeNow: Long? = repo.getLastNoAdsTime()
                    savedStateHandle["LAST_NOADS_TIME"] = timeNow
                }
                var noIntAdsTime: Long? = savedStateHandle["LAST_NO_INT_ADS_TIME"]
                if (noIntAdsTime == null) {
                    val timeNow1: Long? = repo.getLastNoIntAdsTime()
                    savedStateHandle["LAST_NO_INT_ADS_TIME"] = timeNow1
                }

                val presetValue: String? = savedStateHandle["PRE_RACE_SETTINGS"]
                Log.d("BHCLOG", "runOnCreate presettings = $presetValue")
                // Unlike the keys above, an empty string also counts as missing here and triggers
                // a reload.
                if (presetValue.isNullOrEmpty()) {
                    val timePres: String? = repo.getMembersPreRaceSettings()
                    savedStateHandle["PRE_RACE_SETTINGS"] = timePres
                }

                savedStateHandle["ADS_AVAILABLE"] = true

                // Read before the screens are loaded. A null or non-positive value sends startup
                // through the country reset path below.
                val currentCountry: Int? = savedStateHandle["CURRENT_COUNTRY"]
                currentScreen = repo.getLastScreenType()
                currentScreen?.let {
                    viewModel.setCurrentScreenType(it)
                }

                Log.d("BHCLOG", "runOnCreate updated currentScreen = " + currentScreen)
                nextScreen = repo.getNextScreenType()
                nextScreen?.let {
                    viewModel.setNextScreenType(it)
                }
                Log.d("BHCLOG", "runOnCreate updated nextScreen = " + nextScreen)
                Log.d("BMII", "current Screen " + currentScreen)
                if (currentCountry == null || currentCountry <= 0) {

                    // A non-null id is cached right away, even when it is below 1.
                    val appStateInt: Int? = repo.getTeamCountry()?.id
                    if (appStateInt != null) {
                        savedStateHandle["CURRENT_COUNTRY"] = appStateInt
                        val activeUnfinishedRaceId = repo.getNextRaceOnce()
                        // With no unfinished race, competition 1 becomes current and the flow
                        // starts at the women's preseason screen, followed by the men's.
                        if (activeUnfinishedRaceId == null) {
                            val id = 1
                            repo.setCurrentCompetition(id)
                            currentScreen = ScreenType.PRESEASON_TEAM_MEMBERS_WOMEN
                            viewModel.setCurrentScreenType(currentScreen)
                            viewModel.setNextScreenType( ScreenType.PRESEASON_TEAM_MEMBERS_MEN)

                        } else {
                            selectedRace.value = activeUnfinishedRaceId.race
                            // Screen names given by the caller take precedence over the stored ones
                            val inScreenName = currentScreenName
                            // Matching ignores case, so "race" selects RACE. A null or unknown
                            // name keeps the repository's value.
                            currentScreen = ScreenType.values()
                                .firstOrNull { it.name.equals(inScreenName, ignoreCase = true) }
                                ?: currentScreen
                            val inNextScreenName = nextScreenName
                            nextScreen = ScreenType.values()
                                .firstOrNull { it.name.equals(inNextScreenName, ignoreCase = true) }
                                ?: nextScreen
                            var availableScreen: ScreenType?
                            if (currentScreen == ScreenType.NONE || currentScreen == null) {
                                availableScreen = ScreenType.TEAM_MEMBERS_MEN

                            } else {
                                availableScreen = currentScreen
                            }
                            viewModel.setCurrentScreenType(availableScreen)

                            // Checks currentScreen, not availableScreen. For example, with a null
                            // current and a non-null next, the stored next screen is kept.
                            if (currentScreen == ScreenType.NONE || nextScreen == null) {
                                nextScreen = ScreenType.COMPETITION_DETAILS
                            }
                            viewModel.setNextScreenType(nextScreen)

                        }
                    }
                    // Also runs when the id is 0 or negative. In that case the value cached above
                    // stays in the handle, but the screens are replaced with team selection.
                    if ((appStateInt == null || appStateInt.toInt() < 1)) {
                        currentScreen = ScreenType.SELECT_TEAM
                        viewModel.setCurrentScreenType(ScreenType.SELECT_TEAM)
                        viewModel.setNextScreenType(ScreenType.PRESEASON_TEAM_MEMBERS_WOMEN)

                        // The fetch is launched only when no teams are loaded yet, and run() does
                        // not wait for it.
                        if (viewModel.teams.value.isEmpty()) {
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                TeamSelectTask(viewModel).invoke()
                            }
                        }
                    }
                }
                // Restoring a race only shows the warning. Refresh is left out.
                if (currentScreen == ScreenType.RACE) {
                    Log.d("BHCLOG", "Set isRestore to true")
                    viewModel.warningVisible.value = true
                } else {
                    // These two screens trigger a view-model refresh. Every other screen loads the
                    // members of the selected race, if one is set.
                    if (currentScreen == ScreenType.CUP_POINTS_TABLES || currentScreen == ScreenType.COMPETITION_SUMMARY_TEAM) {
                        viewModel.onRefreshRequested()
                    } else {
                        val currentRace = selectedRace.value
                        if (currentRace != null) {
                            viewModel.loadTeamMembers(currentRace)
                        }
                    }
                }
                // These screens are not restored directly. The current screen becomes the
                // NEXT_SCREEN_TYPE stored in the handle, or COMPETITION_DETAILS if none is stored.
                // The next screen is resolved from that value, with the same fallback. The local
                // currentScreen is not changed, so the checks below still see the original screen.
                if (listOf(
                        ScreenType.PERSON_DETAILS,
                        ScreenType.NEW_GAME,
                        ScreenType.LOAD_GAME,
                        ScreenType.SAVE_GAME,
                        ScreenType.GENERATE_CUSTOM).contains(currentScreen)
                ) {
                    val currentRace = selectedRace.value
                    val tempScreenType: ScreenType? = savedStateHandle["NEXT_SCREEN_TYPE"]
                    var screenType = tempScreenType ?: ScreenType.NONE
                    var newScreen = viewModel.resolveScreenType(screenType)
                            ?: ScreenType.COMPETITION_DETAILS
                    val last: ScreenType? = savedStateHandle["NEXT_SCREEN_TYPE"]
                    viewModel.setCurrentScreenType(last ?: ScreenType.COMPETITION_DETAILS)
                    viewModel.setNextScreenType(newScreen)

                }
                // The next screen depends on the type of the upcoming race. Mixed relays go to
                // women's mixed selection, pursuit and mass start go to pre-race settings, and
                // everything else, including having no race, goes to plain selection.
                if (currentScreen == ScreenType.COMPETITION_DETAILS) {
                    var nextUnfinishedRace : RaceCompetitionSeason? = repo.getNextRaceOnce()
                    if (nextUnfinishedRace != null) {
                        var race = nextUnfinishedRace.race
                        var raceType = race.racetype_id
                        if (listOf(RaceType.MIXED_RELAY, RaceType.SINGLE_MIXED_RELAY).contains(
                                raceType
                            )
                        ) {
                            viewModel.setNextScreenType(ScreenType.TEAM_MEMBERS_SELECTION_MIXED_WOMEN)
                        } else if (listOf(RaceType.PURSUIT, RaceType.MASS_START).contains(raceType)) {
                            viewModel.setNextScreenType(ScreenType.TEAM_MEMBERS_PRERACE_SETTINGS)
                        } else {
                            viewModel.setNextScreenType(ScreenType.TEAM_MEMBERS_SELECTION)
                        }
                    } else {
                        viewModel.setNextScreenType(ScreenType.TEAM_MEMBERS_SELECTION)

                    }
                }

                if (listOf(
                        ScreenType.SEASON_SCHEDULE,
                        ScreenType.COMPETITION_DETAILS
                    ).contains(currentScreen)
                ) {

                    // Queries the repository again instead of reusing the race found above. The
                    // current competition moves to that race's competition.
                    var nextUnfinishedRace : RaceCompetitionSeason? = repo.getNextRaceOnce()
                    if (nextUnfinishedRace != null) {
                        var race = nextUnfinishedRace.race
                        var compId = race.competition_id
                        repo.setCurrentCompetition(compId)
                    }
                }

                // Any mismatch shows the what's-new dialog, including the "0.0.0" fallback when no
                // version was stored.
                if (whatsNewVersion == viewModel.appVersionName) {
                    viewModel.whatsNewVisible.value = false
                } else {
                    viewModel.whatsNewVisible.value = true
                }
                    viewModel.dialogVisible.value = false

        } catch (exception: SQLiteException) {
            b_2.a().b("Exception on runOnCreate")
            b_2.a().c(exception)
            val warningMessage: String? = exception.message
            if (warningMessage != null) {
                Log.e("BMIII", warningMessage)
            }
            // Replaces the normal startup state with the database error dialog. In this path
            // dialogVisible is left unchanged.
            viewModel.dbNotInitializedVisible.value = true
        }


    }

}
