package app.competition

import android.content.Context
import app.dao.BackupDatabaseCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Implements the “import full database” action.
 *
 * Workflow:
 * 1. Raises [CompetitionViewModel.dialogVisible]
 * 2. Runs [BackupDatabaseCoroutine] for [databaseName] on the IO dispatcher
 * 3. Lowers the flag again and calls [CompetitionViewModel.goToNextScreen]
 */
class DatabaseImportJob(
    private val repository: CompetitionViewModel,
    private val context: Context,
    private val databaseName: String
) {
    suspend fun runImport() {
        // Show wait-dialog
        repository.dialogVisible.update { true }
        // The wait dialog stays raised until this block returns; if it throws, the flag is still
        // lowered but goToNextScreen is not reached.
        try {
            withContext(
                Dispatchers.IO,
                BackupDatabaseCoroutine(
                    repository.repository,
                    databaseName
                )
            )
        } finally {
            // Hide wait-dialog
            repository.dialogVisible.update { false }
        }
        // Runs only after the dialog flag is cleared.
        repository.goToNextScreen()
    }
}
