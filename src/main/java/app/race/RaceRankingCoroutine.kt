/*
 * Ranks the current race's boosted persons per part at the current time and publishes them as the
 * selected-person list, then sets the lap count to 2.
 */
package app.race

import kotlinx.coroutines.flow.update

class RaceRankingCoroutine(private val viewModel: app.race.RaceViewModel) {
    suspend fun run() {
  viewModel.currentRace?.let { race ->
    val partIds = viewModel.teamsFlow.value.map { it.id }
    val personIds = race.boostedIds
    val ranking = viewModel.repository.getPersonStandings(partIds, viewModel.currentTime, personIds)
    var lastPersonId = 0
    val alreadyAdded = mutableListOf<Pair<Int, Any>>()
    for (sh2 in ranking) {
      // Only rows repeating the previous row's person are skipped, so the ranking must come
      // grouped by person.
      if (sh2.runningPersonId != lastPersonId) {
        var rank = viewModel.repository.countBetterServesInPart(sh2.racePartId, sh2.personTime, viewModel.currentTime) + 1
        val firstTime = viewModel.repository.getMinTimeInPart(sh2.racePartId, viewModel.currentTime)
        // everyone behind the leader shows the gap to the fastest time
        if (rank > 1) {
          // Changes the row in place: a leader at 100 and this person at 112 leave 12.
          sh2.personTime -= firstTime
        }
        alreadyAdded.add(Pair(rank, sh2))
        lastPersonId = sh2.runningPersonId
      }
    }
    viewModel.selectedPersonFlow.update { _ -> toRankingList(alreadyAdded) }
  }
  // Runs even when there is no current race.
  viewModel.lapCountFlow.update { _ -> 2 }
    }
}
