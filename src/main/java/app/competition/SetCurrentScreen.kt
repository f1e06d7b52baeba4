/*
 * Logs the requested screen to the crash logger, then saves it as the last screen type.
 */
package app.competition

import app.screen.ScreenType
import p5.CrashLogger

internal suspend fun CompetitionViewModel.setCurrentScreen(
    screenType: ScreenType
) {
    CrashLogger.getInstance()
        .log(
            "try to set current screen $screenType"
        )
    this.repository.setLastScreenType(
        screenType
    )
}
