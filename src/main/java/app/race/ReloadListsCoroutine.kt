/*
 * Fills raceStatsList and menRelayList with the repository's grouped stats for the current race,
 * picking genders by race type and title. Without a current race, nothing changes.
 */
package app.race

import app.model.Gender
import app.model.RaceType
import kotlinx.coroutines.flow.update

/** Reloads the grouped race stats of the current race into the stats lists. */
suspend fun RaceViewModel.reloadLists() {
    val r = currentRace ?: return
    // Mixed relays fill both lists, women first. Other races clear menRelayList.
    if (raceType.value in listOf(RaceType.SINGLE_MIXED_RELAY, RaceType.MIXED_RELAY)) {
        raceStatsList.update { repository.getRaceStatsGrouped(r.raceInfo.id, Gender.WOMEN) }
        menRelayList.update { repository.getRaceStatsGrouped(r.raceInfo.id, Gender.MEN) }
    } else if (raceTitle.value.startsWith("Women")) {
        raceStatsList.update { repository.getRaceStatsGrouped(r.raceInfo.id, Gender.WOMEN) }
        menRelayList.update { emptyList() }
    } else {
        raceStatsList.update { repository.getRaceStatsGrouped(r.raceInfo.id, Gender.MEN) }
        menRelayList.update { emptyList() }
    }
}
