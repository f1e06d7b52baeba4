package app.competition

import app.dao.IntStatementCallable
import app.screen.CompetitionInfo
import ui.medals.MedalsUtils

class HelpScreenSettingsSaver(
    private val owner: CompetitionViewModel,
    private val helpScreen: CompetitionInfo
) {
    suspend fun save() {
        val repository = owner.repository
        val savedState = owner.savedState
        val key = "HELP_SCREEN_SETTINGS"
        // The value in saved state takes precedence over the repository; 0 means no help screen is
        // marked yet.
        val currentSettings = savedState.get<Int>(key)
            ?: repository.getHelpScreensShown()
            ?: 0
        // Each screen owns one bit: index 2 ORs in 4, so 1 becomes 5 and earlier marks stay.
        val newSettings = currentSettings or (1 shl helpScreen.index)
        savedState.set(key, newSettings)
        val dao = repository.getDao()
        MedalsUtils.callInTransactionSuspend(
            dao.database,
            IntStatementCallable(dao, newSettings, 8)
        )
    }
}
