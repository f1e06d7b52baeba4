package app.competition

import android.content.Context
import app.dao.DatabaseUpgrader
import app.race2.RaceCalculator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.Analytics

private suspend fun HasAgeFeatureCoroutine(viewModel: CompetitionViewModel, context: Context) {
    val dao = viewModel.repository
    val result = withContext(Dispatchers.IO) {
        DatabaseUpgrader(
            dao,
            context
        )
    }
    // A non-empty upgrader result becomes the search query; training loading is cleared only when
    // the result is empty.
    if (result.isNotEmpty()) {
        viewModel.searchQuery.value = result
    } else {
        viewModel.setTrainingLoading(false)
    }
    // Counted after the upgrade. Any athlete with an age enables the feature, in saved state and
    // the shared flag.
    val hasAge = dao.countAthletesWithAge() > 0
    viewModel.savedState.set(
        hasAge,
        "HAS_AGE_FEATURE"
    )
    RaceCalculator.sharedFlag = hasAge
    Analytics.logValue("set hasAge = ", "BMCI", hasAge)
    viewModel.dialogVisible.value = false
}
