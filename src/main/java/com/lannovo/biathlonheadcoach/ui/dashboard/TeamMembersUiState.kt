/*
 * Holds immutable state for the team member list, ordered by a chosen Feature that defaults to
 * SHOOTING_PRONE; selections and shooting priorities are keyed by Int and start empty.
 */
package com.lannovo.biathlonheadcoach.ui.dashboard

import com.lannovo.biathlonheadcoach.data.enums.Feature
import com.lannovo.biathlonheadcoach.data.relations.PersonTeam

data class TeamMembersUiState(
    val membersList: List<PersonTeam> = listOf(),
    val currentTrainingAmountState: TeamMembersTrainingAmountsUiState = TeamMembersTrainingAmountsUiState(),
    val orderByFeature: Feature = Feature.SHOOTING_PRONE,
    val selectedMembers: List<Int> = listOf(),
    val shootingPriorities: Map<Int, Double> = mapOf()
)
