package app.competition

import kotlinx.coroutines.CoroutineScope

class FetchByKeyJob(val viewModel: CompetitionViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val key = viewModel.competitionKey
        // A null key leaves the stored key unchanged.
        if (key != null) {
            viewModel.repository.settings.storeCompetitionKey(key)
        }
    }
}
