package app.competition

import app.data.PersonTeam
import app.enums.FeatureKey
import com.lannovo.biathlonheadcoach.ui.dashboard.TeamMembersTrainingAmountsUiState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

// The dashboard ViewModel's training and person-details jobs that the tree names but does not
// hold: the members' amounts the squad states start from, the count TrainingAmountsLoader asks
// for and the person-details load TrainingAmountsCollector starts.

/**
 * The training amounts state of a squad, as the squad states show it. A state that holds an amount
 * for every member is kept; a state never filled (total under 1), or one that misses a member, is
 * rebuilt from each member's own training_amount, which the last save stored. isImproved is set
 * once the total tops 100 per member by more than 1 (a rewarded ×1.1) and stays set.
 */
internal fun memberTrainingAmounts(
    members: List<PersonTeam>,
    state: TeamMembersTrainingAmountsUiState
): TeamMembersTrainingAmountsUiState {
    val amounts = state.trainingAmounts.toMutableMap()
    // Equal sizes alone do not prove the same members, so every id is still checked.
    val anyNewMember = members.size != amounts.size || members.any { !amounts.containsKey(it.person.id) }
    if (state.totalTrainingAmounts < 1 || amounts.isEmpty() || anyNewMember) {
        var total = 0.0
        for (member in members) {
            total += member.person.training_amount
            amounts[member.person.id] = member.person.training_amount
        }
        val improved = state.isImproved || (total - members.size * 100.0 > 1.0)
        return state.copy(totalTrainingAmounts = total, trainingAmounts = amounts.toMap(), isImproved = improved)
    }
    val improved = state.isImproved || (state.totalTrainingAmounts - members.size * 100.0 > 1.0)
    return state.copy(isImproved = improved)
}

/**
 * Members of both squads who are tired, form and mood both below 80, as updateWarnedMembers counts
 * them. While there are any, the warned and reserved persons screen comes before the training.
 */
internal suspend fun TeamMembersViewModel.countEligibleMembers(): Int {
    val members = repository.getTeamMembersWomen().first() + repository.getTeamMembersMen().first()
    return members.count { member ->
        (member.person_features.firstOrNull { it.feature_id == FeatureKey.FORM }?.value ?: 0.0) < 80.0 &&
            (member.person_features.firstOrNull { it.feature_id == FeatureKey.MOOD }?.value ?: 0.0) < 80.0
    }
}

/**
 * Loads what the person details screen shows of the selected person: the person as stored now,
 * with features, the race results in order and the career records (person infos). The training
 * amount the squad screen passed stays as it is.
 */
internal suspend fun TeamMembersViewModel.teamListUpdater(selectedPerson: PersonTeam) {
    val personId = selectedPerson.person.id
    val person = repository.getPersonTeamById(personId) ?: selectedPerson
    val lastResults = repository.getLastResults(personId)
    val personInfoData = repository.getPersonInfoForPerson(personId)
    teamSettings.update { state ->
        // A load that finishes after another person was opened leaves that person's state alone.
        if (state.selectedPerson?.person?.id != personId) state
        else state.copy(selectedPerson = person, lastResults = lastResults, personInfoData = personInfoData)
    }
}
