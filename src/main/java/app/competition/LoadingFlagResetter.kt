/*
 * Runs RaceSettingsLoader.load on the IO dispatcher and, once it returns, sets the view model's
 * dialogVisible flow to false.
 */
package app.competition

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class LoadingFlagResetter(private val viewModel: TeamMembersViewModel) {
    suspend fun run() {

        withContext(Dispatchers.IO) {

            RaceSettingsLoader(viewModel).load()
        }
            viewModel.let { dialog ->
                dialog.dialogVisible.update { false }
            }
    }
}
