/*
 * Reads the first emission of the race analytics once and copies three person lists into the
 * owner's flows: WARNED_PERSON into selectedPerson, RESERVED_PERSON into selectedTeamMember and
 * UPGRADED_PERSON into selectedRelay.
 */
package app.competition

import app.model.AnalyticType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class PersonSelectionLoader(private val owner: CompetitionViewModel) {

    suspend fun load() {
        val analytics = owner.repository.observeRaceAnalytics().first()
        val warned = analytics.find { it.analyticType == AnalyticType.WARNED_PERSON }
        // Only the first matching entry is used; splitting "a||b|" on "|" and dropping empty
        // pieces gives [a, b], while a missing entry or null data pushes null instead.
        val warnedPersons = warned?.data?.split("|")?.filter { it.isNotEmpty() }
        val reserved = analytics.find { it.analyticType == AnalyticType.RESERVED_PERSON }
        val reservedPersons = reserved?.data?.split("|")?.filter { it.isNotEmpty() }
        val upgraded = analytics.find { it.analyticType == AnalyticType.UPGRADED_PERSON }
        val upgradedPersons = upgraded?.data?.split("|")?.filter { it.isNotEmpty() }
        owner.selectedPerson.update { warnedPersons }
        owner.selectedTeamMember.update { reservedPersons }
        owner.selectedRelay.update { upgradedPersons }
    }
}
