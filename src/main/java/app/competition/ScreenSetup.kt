/*
 * Saves optional training priorities for a season, then moves the view model on: the saved
 * NEXT_SCREEN_TYPE becomes the current screen, its resolved form becomes the next screen, and the
 * dialog closes.
 */
package app.competition

import app.enums.FeatureKey
import app.enums.ScreenType
import com.lannovo.biathlonheadcoach.utils.TrainingPriorities
import kotlinx.coroutines.flow.update

class ScreenSetup(private val scores: TrainingPriorities?, private val viewModel: CompetitionViewModel, private val season: Int) {
    public suspend fun run() {
        if (scores != null) {
            // Update training priorities
            val trainingScores = mapOf(
                FeatureKey.SHOOTING_PRONE to scores.shootingProne,
                FeatureKey.SHOOTING_STAND to scores.shootingStand,
                FeatureKey.SPEED to scores.speed,
                FeatureKey.STAMINA to scores.stamina
            )
            // Runs only when scores are given; null scores skip straight to the screen change.
            viewModel.repository.updatePersonFeaturesTrainingAmount(season, trainingScores)
        }
        val competitionData = viewModel.seasonCompetitions.value
        val success = viewModel.savedStateHandle.get<ScreenType>("NEXT_SCREEN_TYPE") ?: ScreenType.NONE
        val resolvedScreenType = viewModel.resolveScreenType(success)
        // An absent key reaches resolveScreenType as NONE; a null result falls back to
        // COMPETITION_DETAILS.
        val action = resolvedScreenType ?: ScreenType.COMPETITION_DETAILS
        // Same key, different default: an absent key makes TEAM_MEMBERS_WOMEN current.
        val value = viewModel.savedStateHandle.get<ScreenType>("NEXT_SCREEN_TYPE") ?: ScreenType.TEAM_MEMBERS_WOMEN
        viewModel.setCurrentScreenType(value)
        viewModel.setNextScreenType(action)
        viewModel.dialogVisible.update { false }
    }
}
