/*
 * Runs recalculateTrainingAmounts on the IO dispatcher. Back on the caller's context, it hides the
 * dialog only when hideDialog is true.
 */
package app.competition

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CompetitionViewModel.reloadTrainingAmounts(
    hideDialog: Boolean,
    amounts: Map<Int, Double>,
    updateFeatures: Boolean
) {
    withContext(
        Dispatchers.IO
    ) {
        this@reloadTrainingAmounts.recalculateTrainingAmounts(
            amounts,
            updateFeatures
        )
    }
    if (hideDialog) {
        this@reloadTrainingAmounts.dialogVisible.value = false
    }
}
