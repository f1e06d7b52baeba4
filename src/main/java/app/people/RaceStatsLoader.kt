/*
 * Loads one race's results into the view model's flows and its saved state. Results read from the
 * dao become a list of place-keyed groups: a non-relay result forms its own group, while all
 * results of one relay team at one place merge into a single group. The grouped history, the race
 * and a cleared loading flag are published first. The per-gender stat lists come after them, so
 * they can arrive after loading is reported done.
 */
package app.people

import app.data.RaceHistoryItem
import app.model.Gender
import app.model.RaceType
import app.model.StatViewScreen
import kotlinx.coroutines.flow.update

// load history
class RaceStatsLoader(
    private val model: RaceStatsViewModel,
    val raceId: Int) {

    suspend fun load() {
        model.savedState["STATVIEW_SCREEN_TYPE"] = StatViewScreen.RACE
        model.savedState["STATVIEW_RACEID"] = raceId

        val dao = model.repository.dao
        val raceHistory = dao.getRaceHistory(raceId)


        val history = mutableListOf<Pair<Int, List<RaceHistoryItem>>>()

        // group relays together
        for (rh in raceHistory) {

            if (rh.historyItem.isRelay) {
                val teamId = rh.personTeam.team.team.id
                // Set when an earlier group at this place already holds this team, so the team is
                // added only once.
                var skip = false
                for (h in history) {
                    // Skip a relay when a group with the same place already holds a result from
                    // this team, so each squad of a team appears as one group.
                    if (h.first == rh.historyItem.place && h.second.find { it.personTeam.team.team.id == teamId} != null) {
                        skip = true
                        break
                    }
                }
                if (!skip) {
                    // The list always includes rh itself, so first() cannot fail. Its first item
                    // moves to the end, e.g. [A, B, C] becomes [B, C, A], and it also supplies the
                    // group's place.
                    val teamResults = raceHistory.filter { it.personTeam.team.team.id == teamId && it.historyItem.place == rh.historyItem.place }
                    val l = teamResults.first()
                    val t = mutableListOf<RaceHistoryItem>().also {
                        it.addAll(teamResults.subList(1, teamResults.size))
                        it.add(l)
                    }
                    history.add(Pair(l.historyItem.place, t))
                }
            } else {
                history.add(Pair(rh.historyItem.place, listOf(rh)))
            }
        }

        model.historyFlow.update {
            history.toList()
        }

        val race = dao.getRace(raceId)

        model.currentRaceFlow.update {
            race
        }
        model.loadingFlow.update {
            false
        }

        model.raceStatsFlow.update {
            if (race != null) {
                // A name containing "Women" or any mixed relay gives WOMEN, otherwise MEN. A mixed
                // relay thus gets women's stats here and men's stats below.
                val gender = if (race.name.contains("Women")) {
                    Gender.WOMEN
                } else if (race.raceType == RaceType.MIXED_RELAY || race.raceType == RaceType.SINGLE_MIXED_RELAY) {
                    Gender.WOMEN
                } else {
                    Gender.MEN
                }
                model.repository.getRaceStats(race.id, gender)
            } else {
                listOf()
            }
        }

        model.relayStatsFlow.update {
            if (race != null && (race.raceType == RaceType.MIXED_RELAY || race.raceType == RaceType.SINGLE_MIXED_RELAY)) {
                model.repository.getRaceStats(race.id, Gender.MEN)
            } else {
                listOf()
            }
        }
    }
}
