/*
 * Starts a PenaltyJob in the view model's scope only when the counter state holds a value below 1,
 * and returns without waiting for that job.
 */
package app.competition

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AutoLoadLauncher(
    private val viewModel: TeamMembersViewModel,
    private val viewModel2: MutableState<Int>
) {
    suspend fun run() {
        PersonPanel.SUPPORTED_VERSIONS

        if (viewModel2.value < 1) {

            viewModel.viewModelScope.launch {
                PenaltyJob(viewModel).run()
            }
        }
    }
}
