/*
 * Marks a help screen as seen by setting the bit at its id in an integer mask, then writes the
 * mask to saved state and to the repository.
 */
package app.competition

import app.screen.CompetitionInfo

class HelpScreenSettingsSaver(
    private val owner: CompetitionViewModel,
    private val helpScreen: CompetitionInfo
) {
    suspend fun save() {
        val repository = owner.repository
        val savedState = owner.savedStateHandle
        val key = "HELP_SCREEN_SETTINGS"
        // Saved state takes precedence over the repository, and the mask starts at 0 if neither
        // has one. For example, mask 5 with id 1 becomes 7.
        val currentSettings = savedState.get<Int>(key)
            ?: repository.getHelpScreenSettings()
            ?: 0
        val newSettings = currentSettings or (1 shl helpScreen.id)
        savedState.set(key, newSettings)
        repository.updateHelpScreenSettings(newSettings)
    }
}
