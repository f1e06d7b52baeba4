package app.competition

import com.lannovo.biathlonheadcoach.utils.Utils
import android.util.Log
import kotlinx.coroutines.CoroutineScope

/**
 * Background task that checks whether an age is stored and publishes the result.
 */
class AgeFetchTask(
    @JvmField val viewModel: TeamMembersViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only a positive age counts; zero or negative turns the flag off.
        val hasAge = viewModel.repository.hasAgeFeatures() > 0
        // The saved state and Utils.hasAge get the same value so both readers agree.
        viewModel.savedStateHandle.set("HAS_AGE_FEATURE", hasAge)
        Utils.hasAge = hasAge
        Log.d("BMCI", "set hasAge = " + hasAge)
    }
}
