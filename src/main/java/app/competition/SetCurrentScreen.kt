package app.competition

import enums.ScreenType
import logging.CrashLogger

internal suspend fun CompetitionViewModel.setCurrentScreen(
    screenType: ScreenType
) {
    // Logged before saving, so a crash during the save still records the requested screen.
    CrashLogger.getInstance()
        .log(
            "try to set current screen $screenType"
        )
    this.repository.saveRace(
        screenType
    )
}
