/*
 * Sets dialogVisible to true, runs CopyDatabaseCoroutine unless skipSave is set, then runs
 * RestoreDatabaseFromBackupAction with path, both on the IO dispatcher, and finally sets
 * dialogVisible back to false.
 */
package app.competition

import android.content.Context
import app.dao.CopyDatabaseCoroutine
import app.dao.RestoreDatabaseFromBackupAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ToggleLoadingCoroutine(
    private val context: Context,
    private val viewModel: TeamMembersViewModel,
    private val name: String,
    private val path: String,
    private val skipSave: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val race2ViewModel = viewModel.repository
        val state = viewModel.dialogVisible
        // The compare-and-set loop retries until its write succeeds, so the flag ends up true
        // whatever value it held before.
        do {
            val current = state.value
        } while (!state.compareAndSet(current, true))

        if (!skipSave) {
            withContext(
                Dispatchers.IO,
                CopyDatabaseCoroutine(
                    race2ViewModel,
                    name,
                    false,
                    "",
                    context,
                    false,
                ),
            )
        }
        // Runs only after the copy finishes, because each withContext suspends until its block
        // returns.
        withContext(
            Dispatchers.IO,
            RestoreDatabaseFromBackupAction(
                context,
                path,
                race2ViewModel,
                null,
            ) as suspend CoroutineScope.() -> Unit,
        )

        // Cleared the same way once the restore returns.
        do {
            val current = state.value
        } while (!state.compareAndSet(current, false))
    }
}
