package app.competition

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.update

/**
 * Handles “export current database” for the active competition.
 *
 * Steps:
 * 1. Copies the file “tempdb” next to the database file
 *    to “initdb-{name}” in the same folder, where [name] is supplied by the caller.
 *    Nothing is copied when the database has no path; copy errors are ignored.
 * 2. Raises [CompetitionViewModel.sendingReport].
 */
class DatabaseBackupJob(
    private val repository: CompetitionViewModel,
    private val context: Context,
    private val name: String
) {
    suspend fun runBackup() {
        // For a database without a file the path is null and the copy is skipped.
        val path = repository.repository.database.openHelper.readableDatabase.path?.let { File(it) }
        if (path != null) {
            try {
                // If parentFile is null, the template yields "null/tempdb".
                val temp = File("${path.parentFile?.absolutePath}/tempdb")
                val backup = File("${path.parentFile?.absolutePath}/initdb-$name")
                // tempdb is opened before initdb is created or truncated, so a
                // missing tempdb leaves initdb untouched.
                temp.inputStream().use { input ->
                    FileOutputStream(backup).use { output ->
                        input.copyTo(output)
                    }
                }
            } catch (e: Exception) {
            }
        }
        // Raised whether or not the copy succeeded.
        repository.sendingReport.update { true }
    }
}
