/*
 * Forwards the view model's appVersionName to the repository's updateWhatsNewVersion, and skips
 * the call when that name is null.
 */
package app.competition

import kotlinx.coroutines.CoroutineScope

class FetchByKeyJob(val viewModel: CompetitionViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val key = viewModel.appVersionName
        if (key != null) {
            viewModel.repository.updateWhatsNewVersion(key)
        }
    }
}
