package app.competition

import app.data.PersonTeam
import app.enums.FeatureKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

// The dashboard ViewModel's training and person-details jobs that the tree names but does not
// hold: the count TrainingAmountsLoader asks for and the person-details load
// TrainingAmountsCollector starts. (The members' amounts the squad states start from are
// TrainingAmountsUpdater's.)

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
