/*
 * Runs the database upgrade on the IO dispatcher and treats a non-empty result as an error
 * message; only an empty result clears training loading.
 */
package app.competition

import android.content.Context
import app.dao.DatabaseUpgrader
import com.lannovo.biathlonheadcoach.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.util.Log

internal suspend fun upgradeDatabaseJob(viewModel: CompetitionViewModel, context: Context) {
    val repository = viewModel.repository
    val result = withContext(Dispatchers.IO) {
        DatabaseUpgrader(
            repository,
            context
        ).upgrade()
    }
    if (result.isNotEmpty()) {
        viewModel.dbUpgradeErrorMessage.value = result
    } else {
        viewModel.setTrainingLoading(false)
    }
    // Age support is read after the upgrade in either case and stored in both saved state and
    // Utils before the dialog is hidden.
    val hasAge = repository.hasAgeFeatures() > 0
    viewModel.savedStateHandle.set(
        "HAS_AGE_FEATURE",
        hasAge
    )
    Utils.hasAge = hasAge
    Log.d("BMCI", "set hasAge = " + hasAge)
    viewModel.dialogVisible.value = false
}
