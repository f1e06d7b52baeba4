/*
 * Holds the team members screen state with empty defaults, ordering by SHOOTING_PRONE unless told
 * otherwise, plus selected member ints and per-feature shooting priorities.
 */
package app.competition

import com.lannovo.biathlonheadcoach.ui.dashboard.TeamMembersTrainingAmountsUiState
import app.model.FeatureKey

data class TeamMembersUiState(
    val membersList: List<TeamMember> = emptyList<TeamMember>(),
    val currentTrainingAmountState: TeamMembersTrainingAmountsUiState = TeamMembersTrainingAmountsUiState(),
    val orderByFeature: FeatureKey = FeatureKey.SHOOTING_PRONE,
    val selectedMembers: List<Int> = emptyList<Int>(),
    val shootingPriorities: Map<FeatureKey, Int> = emptyMap<FeatureKey, Int>()
)
