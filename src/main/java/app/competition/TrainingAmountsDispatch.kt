/*
 * Runs TrainingAmountsLoader on Dispatchers.Default and suspends the caller until loading
 * finishes.
 */
package app.competition

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrainingAmountsDispatch(private val viewModel: CompetitionViewModel) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            TrainingAmountsLoader(viewModel).invoke()
        }
    }
}
