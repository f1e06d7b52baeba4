/*
 * Logs the requested screen type to the crash logger, then passes it to the repository.
 */
package app.competition

import p5.CrashLogger
import app.screen.ScreenType

internal suspend fun setNextScreenTask(
    cs: ScreenType,
    repo: TeamMembersViewModel
) {
    CrashLogger.getInstance().log("try to set next screen $cs")
    repo.repository.setNextScreenType(cs)
}
