/*
 * Runs upgrade steps on person data: below version 2.6.5 it rewrites parenthesised names, then, if
 * no person has person info, it shows a dialog while person info is checked.
 */
package app.competition

import android.util.Log
import app.types.Gender
import com.lannovo.biathlonheadcoach.utils.Utils
import kotlinx.coroutines.flow.firstOrNull

class VersionSaveTask(
    private val viewModel: TeamMembersViewModel,
    private val version: String
) {
    suspend fun run() {
        // This is a plain String comparison, character by character: "2.6.4" is below "2.6.5", so
        // that version enters.
        if (version < "2.6.5") {
            Log.d("BHCLOG", "Check names of persons")
            // Only names containing "(" are rewritten: the first space-separated word goes through
            // Utils.convertSurname with Gender.WOMEN, and the remaining words are kept as they are.
            val persons = (viewModel.repository.getAllPersonsForSex(Gender.WOMEN) + viewModel.repository.getAllPersonsForSex(Gender.MEN)).map { it.person }
                .filter { it.name.contains("(")}
                .mapNotNull { person ->
                    val parts = person.name.split(" ")
                    // A name with no space gives one part and maps to null, so that person is left
                    // out of the update.
                    if (parts.size > 1) {
                        val newName = Utils.convertSurname(parts[0], Gender.WOMEN) + " " +
                            parts.subList(1, parts.size).joinToString(" ")
                        person.copy(name = newName).also {
                            Log.d("BHCLOG", "Change from ${person.name} to $newName")
                        }
                    } else null
                }
            viewModel.repository.updatePersons(persons)
        }

        // all() is also true for an empty ID list, so with no persons at all the dialog step still
        // runs.
        if (viewModel.repository.getAllPersonIds().all { viewModel.repository.getPersonInfoForPerson(it).isEmpty() }) {
            viewModel.dialogVisible.value = true

            // checkPersonInfo runs only when the last-race flow's first value is a non-null race;
            // an empty flow or a null value skips it.
            viewModel.repository.getLastRace().firstOrNull()?.let { race ->
                viewModel.repository.checkPersonInfo()
            }

            Log.d("BHCLOG", "updatePersonInfo completed, isLoading = false")
            viewModel.dialogVisible.value = false
        }
    }
}
