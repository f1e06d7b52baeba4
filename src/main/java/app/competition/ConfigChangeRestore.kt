package app.competition

import android.util.Log
import app.data.ScreenType
import kotlinx.coroutines.flow.update

// Restores the screen after a configuration change, based on the saved current screen
// and the last screen type stored in the repository.
internal suspend fun configChangeRestore(viewModel: TeamMembersViewModel) {
    Log.d("BHCLOG", "onCreateViewByConfigChanges")
    //restore previous screen

    val isRace = viewModel.warningVisible
    val currentScreenType = viewModel.savedStateHandle.get<ScreenType>("CURRENT_SCREEN_TYPE") ?: ScreenType.NONE

    // Only a saved RACE or missing screen consults the repository; any other saved screen is left
    // alone.
    if (currentScreenType == ScreenType.RACE || currentScreenType == ScreenType.NONE) {
        val lastScreenType = viewModel.repository.getLastScreenType()
        // A saved RACE screen is kept, and the flag is raised only if the repository also reports
        // RACE.
        if (currentScreenType == ScreenType.RACE) {
            if (lastScreenType == ScreenType.RACE) {
                Log.d("BHCLOG", "Set isRestore to true")
                isRace.update { true }
            }
        } else {
            Log.d(
                "BHCLOG",
                "onCreateViewByConfigChanges set screen to $lastScreenType",
            )
            // A null last screen leaves the current screen unchanged.
            lastScreenType?.let { viewModel.setCurrentScreenType(it) }
            if (lastScreenType == ScreenType.RACE) {
                Log.d("BHCLOG", "Set isRestore to true")
                isRace.update { true }
            }
        }
    }
}
