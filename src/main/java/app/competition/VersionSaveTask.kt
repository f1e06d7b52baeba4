package app.competition

import android.util.Log
import app.types.Gender
import app.util.AppGlobals
import app.util.formatSurname
import kotlinx.coroutines.flow.firstOrNull

/**
 * Version strings here are compared as plain strings, character by character, not as numeric
 * versions.
 */
class VersionSaveTask(
    private val viewModel: TeamMembersViewModel,
    private val version: String
) {
    suspend fun run() {
        val session = viewModel.repository.loadSession()
        AppGlobals.sessionFirst = session.first
        AppGlobals.sessionSecond = session.second

        val priorVersion = viewModel.selectedCountry
        // A null prior value skips this clearing step.
        if (priorVersion != null && priorVersion < "2.0.7") viewModel.repository.dao.clearNames()
        if (version < "2.6.5") {
            Log.d("BHCLOG", "Check names of persons")
            // Only names containing "(" are rewritten: the first space-separated word goes through
            // formatSurname with Gender.WOMEN, and the remaining words are kept as they are.
            val persons = viewModel.repository.dao.allPersons()
                .filter { it.name.contains("(")}
                .mapNotNull { person ->
                    val parts = person.name.split(" ")
                    // Single-word names yield null, so mapNotNull drops them and they stay
                    // unchanged.
                    if (parts.size > 1) {
                        val newName = parts[0].formatSurname(Gender.WOMEN) + " " +
                            parts.subList(1, parts.size).joinToString(" ")
                        person.copy(name = newName).also {
                            Log.d("BHCLOG", "Change from ${person.name} to $newName")
                        }
                    } else null
                }
            viewModel.repository.dao.updateTeams(persons)
        }

        if (viewModel.repository.dao.getInfos().isEmpty()) {
            // dialogVisible stays true while infos are filled, then is reset even if no finished
            // race exists.
            viewModel.dialogVisible.value = true

            // Only the first emitted value is used; a null value or an empty flow fills nothing.
            viewModel.repository.observeLastFinishedRace().firstOrNull()?.let { race ->
                viewModel.repository.dao.fillPersonInfos(race, false)
                viewModel.repository.dao.updateLastRaceDiv(race, false)
            }

            Log.d("BHCLOG", "updatePersonInfo completed, isLoading = false")
            viewModel.dialogVisible.value = false
        }

        if (viewModel.repository.dao.getTeamInfo().isEmpty()) {
            viewModel.repository.observeLastFinishedRace().firstOrNull()?.let { race ->
                viewModel.repository.dao.prepareTeamInfos()
                viewModel.repository.dao.updateLastRaceDiv(race, false)
            }
        }

        // Runs last, after infos and team infos have been filled.
        viewModel.selectedCountry?.let { if (it < "2.3.1") viewModel.repository.dao.migrateTo231() }
    }
}
