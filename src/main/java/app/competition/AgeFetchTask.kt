package app.competition

import app.race2.ViewUtils
import helpers.Analytics
import kotlinx.coroutines.CoroutineScope

/**
 * Background task that checks whether an age is stored and publishes the result.
 */
class AgeFetchTask(
    @JvmField val viewModel: TeamMembersViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only a positive age counts; zero or negative turns the flag off.
        val hasAge = viewModel.repository.getAge() > 0
        // The saved state and ViewUtils.flag get the same value so both readers agree.
        viewModel.savedState.set(hasAge, "HAS_AGE_FEATURE")
        ViewUtils.flag = hasAge
        Analytics.logValue("set hasAge = ", "BMCI", hasAge)
    }
}
