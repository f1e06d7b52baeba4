/*
 * Reads a person id and feature from saved state. If the stored progress is below 99, it sets
 * progress to 100 and takes one credit from the race or season counter that matches the selected
 * race type. It then records 100 for that feature in uiState. The rewardInProgress flag is cleared
 * on every normal return, whether or not anything was completed.
 */
package app.competition

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import types.FeatureKey
import types.RewardType

/** Completes a pending ad reward whose receiver is kept in the saved state. */
class RewardCheckJob(val viewModel: CompetitionViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // A missing id becomes 0, which fails the positive check below and skips the whole update.
        val personId = viewModel.savedStateHandle.get<Int>("AD_REWARD_RECEIVER_PERSON_ID") ?: 0
        val feature = viewModel.savedStateHandle.get<FeatureKey>("AD_REWARD_RECEIVER_FEATURE")
        if (personId > 0 && feature != null) {
            val progress = viewModel.repository.settings.getRewardProgress(personId, feature)
            // No stored progress counts as 0.0; e.g. 98.5 completes the reward, while 99.0 leaves
            // it alone.
            if ((progress?.percent ?: 0.0) < 99.0) {
                viewModel.repository.setRewardProgress(personId, feature, 100.0)
                val repository = viewModel.repository
                val showRewardMessage = viewModel.showRewardMessage
                when (viewModel.uiState.value.selection?.race?.info?.type) {
                    RewardType.RACE -> {
                        val credits = viewModel.raceCredits.value
                        if (credits != null) {
                            // With 3 credits the message shows and 2 are stored; with 1, no
                            // message shows and 0 is stored.
                            if (credits > 1) {
                                showRewardMessage.update { true }
                            }
                            repository.settings.setRaceCredits(credits - 1)
                        }
                    }

                    RewardType.SEASON -> {
                        val credits = viewModel.seasonCredits.value
                        if (credits != null) {
                            if (credits > 1) {
                                showRewardMessage.update { true }
                            }
                            repository.settings.setSeasonCredits(credits - 1)
                        }
                    }

                    else -> {}
                }
                viewModel.uiState.update {
                    // Adding the pair to the map replaces any earlier progress for this feature.
                    it.copy(featureProgress = it.featureProgress + (feature to 100.0))
                }
            }
        }
        viewModel.rewardInProgress.update { false }
    }
}
