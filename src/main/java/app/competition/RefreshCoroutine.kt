/*
 * Shows the dialog flag, copies the database between the two competitions on the IO dispatcher,
 * then clears the flag back on the caller's context once the copy returns.
 */
package app.competition

import android.content.Context
import app.dao.CopyDatabaseCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RefreshCoroutine(viewModel: CompetitionViewModel, context: Context, firstComp: String, lastComp: String, quickRefresh: Boolean) {
    viewModel.dialogVisible.value = true
    withContext(Dispatchers.IO) {
        CopyDatabaseCoroutine(
            viewModel.repository,
            firstComp,
            quickRefresh,
            lastComp,
            context,
            true
        )
    }
    viewModel.dialogVisible.value = false
}
