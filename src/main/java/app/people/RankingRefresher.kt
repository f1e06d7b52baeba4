/*
 * Recomputes every season and ranking StateFlow held by a RaceStatsViewModel for one Season,
 * reading through the view model's repository and its DAO. refresh first fills the display flows
 * with the selected season's own data. It then takes one of two paths. If the season id is listed
 * in seasonIdsFlow, the ranking and start-order maps are built from the previous season's
 * standings. Otherwise they are built from the last finished race and the current cup points, and
 * the start-order flows are emptied. Every write goes through the compare-and-set helpers at the
 * end, and three raw-SQL helpers feed the mixed relay and medal rankings.
 */
package app.people

import android.os.CancellationSignal
import androidx.room.B_2
import app.dao.RaceQueryTask
import app.dao.RaceStatsDao
import app.dao.RoomQueryCallable
import app.data.SeasonStatFull
import app.model.Season
import app.race2.RaceCalculator
import app.type.Gender
import app.type.RaceType.INDIVIDUAL
import app.type.RaceType.MASS_START
import app.type.RaceType.MIXED_RELAY
import app.type.RaceType.PURSUIT
import app.type.RaceType.RELAY
import app.type.RaceType.SHORT_INDIVIDUAL
import app.type.RaceType.SINGLE_MIXED_RELAY
import app.type.RaceType.SPRINT
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import ui.medals.MedalsUtils

/**
 * Holds only the view model and the season, so refresh can be called again at any time and each
 * call reissues every query.
 */
class RankingRefresher(
    private val viewModel: RaceStatsViewModel,
    private val season: Season
) {

    /**
     * Each updateWith awaits its query before writing, so the flows change one at a time in source
     * order and a collector can see a mix of old and new values while a call is in progress.
     */
    suspend fun refresh() {
        // The repository and DAO are read once here, and every query below goes through these two
        // references.
        val repo = viewModel.repository
        val dao  = repo.dao

        // 1. Season display flows
        viewModel.analyticsFlow.updateWith            { repo.observeSeasonAnalytics(season.id).first() }
        // None of these lambdas reads the old value it is handed. If updateWith has to retry, the
        // query simply runs again.
        viewModel.womenSeasonPointsFlow.updateWith    { dao.getWomenPersonPointsBySeason(season.id) }
        viewModel.womenSprintHistoryFlow.updateWith   { repo.fetchWomenRaceTypeHistory(listOf(SPRINT), season.id) }
        viewModel.womenPursuitHistoryFlow.updateWith  { repo.fetchWomenRaceTypeHistory(listOf(PURSUIT), season.id) }
        // Individual and short individual races share one history list because both types are
        // passed in a single query.
        viewModel.womenIndividualHistoryFlow.updateWith { repo.fetchWomenRaceTypeHistory(listOf(INDIVIDUAL, SHORT_INDIVIDUAL), season.id) }
        viewModel.womenMassStartHistoryFlow.updateWith  { repo.fetchWomenRaceTypeHistory(listOf(MASS_START), season.id) }
        viewModel.womenRelayCupFlow.updateWith        { dao.getWomenRelayCupPointsByCountry(season.id) }
        viewModel.womenNationCupTeamFlow.updateWith   { dao.getWomenNationCupTeamPointsBySeason(season.id) }
        viewModel.menPersonPointsFlow.updateWith      { dao.getMenPersonPointsBySeason(season.id) }
        viewModel.menSprintHistoryFlow.updateWith     { repo.fetchRaceTypeHistory(listOf(SPRINT), season.id) }
        viewModel.menPursuitHistoryFlow.updateWith    { repo.fetchRaceTypeHistory(listOf(PURSUIT), season.id) }
        viewModel.menIndividualHistoryFlow.updateWith { repo.fetchRaceTypeHistory(listOf(INDIVIDUAL, SHORT_INDIVIDUAL), season.id) }
        viewModel.menMassStartHistoryFlow.updateWith  { repo.fetchRaceTypeHistory(listOf(MASS_START), season.id) }
        viewModel.menRelayTeamFlow.updateWith         { dao.getMenRelayTeamPointsBySeason(season.id) }
        viewModel.menNationCupTeamFlow.updateWith     { dao.getMenNationCupTeamPointsBySeason(season.id) }
        viewModel.seasonRelayStandingsFlow.updateWith { dao.getSeasonRelayStandings(season.id) }
        viewModel.personRacesFlow.updateWith          { repo.loadPersonRaces(season.id) }
        viewModel.medalCountriesFlow.updateWith       { dao.getMedalCountriesBySeason(season.id) }
        viewModel.countryMedalSumsFlow.updateWith     { dao.getCountryMedalSumsBySeason(season.id) }
        viewModel.raceStatsFlow.updateWith            { repo.loadRaceStats(season.id) }
        viewModel.competitionsFlow.updateWith         { repo.getCompetitionsBySeason(season.id) }
        // Season stats are loaded once per gender through the same DAO call, which differs only in
        // its Gender argument.
        viewModel.womenSeasonStatsFlow.updateWith     { dao.getSeasonStats(season.id, Gender.WOMEN) }
        viewModel.menSeasonStatsFlow.updateWith       { dao.getSeasonStats(season.id, Gender.MEN) }

        // 2. Ranking flows
        val selectedSeasonIsCurrent = season.id in viewModel.seasonIdsFlow.value

        // The test is membership in the current value of seasonIdsFlow, read once at this point. A
        // change to that list during the refresh does not switch branches.
        if (selectedSeasonIsCurrent) {
            // Only seasons after the first have a previous season
            val prevSeason = (viewModel.seasonIdsFlow.value
                .filter { it < season.id }
                .lastOrNull()
                ?: (season.id - 1)).takeIf { season.id > 1 }

            // prevSeason is the last id in seasonIdsFlow that is below season.id. If there is no
            // such id it falls back to season.id - 1, and it is null whenever season.id is 1 or
            // less. Example: ids [3, 5, 8] and season 8 give 5; ids [8] and season 8 give 7;
            // season 1 gives null and takes the reset branch.
            if (prevSeason != null) {
                // Previous season — cup points for ordering
                viewModel.currentGroupFlow.updateWith      { RaceCalculator.buildTeamGroupStartMap(dao.getWomenPersonPointsBySeason(prevSeason)) }
                viewModel.womenSprintRankFlow.updateWith   { RaceCalculator.buildTeamGroupStartMap(repo.fetchWomenRaceTypeHistory(listOf(SPRINT), prevSeason)) }
                viewModel.womenPursuitRankFlow.updateWith  { RaceCalculator.buildTeamGroupStartMap(repo.fetchWomenRaceTypeHistory(listOf(PURSUIT), prevSeason)) }
                viewModel.womenIndividualRankFlow.updateWith  { RaceCalculator.buildTeamGroupStartMap(repo.fetchWomenRaceTypeHistory(listOf(INDIVIDUAL, SHORT_INDIVIDUAL), prevSeason)) }
                viewModel.womenMassRankFlow.updateWith     { RaceCalculator.buildTeamGroupStartMap(repo.fetchWomenRaceTypeHistory(listOf(MASS_START), prevSeason)) }
                viewModel.womenRelayRankFlow.updateWith    { RaceCalculator.buildRaceGroupStartMap(dao.getWomenRelayCupPointsByCountry(prevSeason)) }
                viewModel.womenNationRankFlow.updateWith   { RaceCalculator.buildRaceGroupStartMap(dao.getWomenNationCupTeamPointsBySeason(prevSeason)) }
                viewModel.menPersonRankFlow.updateWith     { RaceCalculator.buildTeamGroupStartMap(dao.getMenPersonPointsBySeason(prevSeason)) }
                viewModel.menSprintRankFlow.updateWith     { RaceCalculator.buildTeamGroupStartMap(repo.fetchRaceTypeHistory(listOf(SPRINT), prevSeason)) }
                viewModel.menPursuitRankFlow.updateWith    { RaceCalculator.buildTeamGroupStartMap(repo.fetchRaceTypeHistory(listOf(PURSUIT), prevSeason)) }
                viewModel.menIndividualRankFlow.updateWith    { RaceCalculator.buildTeamGroupStartMap(repo.fetchRaceTypeHistory(listOf(INDIVIDUAL, SHORT_INDIVIDUAL), prevSeason)) }
                viewModel.menMassRankFlow.updateWith       { RaceCalculator.buildTeamGroupStartMap(repo.fetchRaceTypeHistory(listOf(MASS_START), prevSeason)) }
                viewModel.menRelayRankFlow.updateWith      { RaceCalculator.buildRaceGroupStartMap(dao.getMenRelayTeamPointsBySeason(prevSeason)) }
                viewModel.menNationRankFlow.updateWith     { RaceCalculator.buildRaceGroupStartMap(dao.getMenNationCupTeamPointsBySeason(prevSeason)) }
                viewModel.mixedRelayFlow.updateWith        { RaceCalculator.buildRaceGroupStartMap(dao.getSeasonRelayStandings(prevSeason)) }
                viewModel.worldOlympicMedalFlow.updateWith { RaceCalculator.buildRaceGroupStartMap(dao.getMedalCountriesBySeason(prevSeason)) }
                viewModel.countryMedalFlow.updateWith      { RaceCalculator.buildRaceGroupStartMap(dao.getCountryMedalSumsBySeason(prevSeason)) }

                // Previous season — start order
                val prevWomenStats = dao.getSeasonStats(prevSeason, Gender.WOMEN).filter { it.numRaces > 3 }
                // Both lists keep only athletes with more than three races, that is four or more,
                // in the previous season. Anyone with fewer races is absent from every start map
                // built below.
                val prevMenStats   = dao.getSeasonStats(prevSeason, Gender.MEN).filter { it.numRaces > 3 }
                // The key argument selects the ComparatorByKey ordering and runs 0 to 5, one value
                // per gender and discipline. The start number is shared by each women/men pair: 0
                // overall, 1 sprint, 2 pursuit.
                viewModel.womenOverallStartFlow.updateWith { buildStartMap(prevWomenStats, 0, 0) }
                viewModel.menOverallStartFlow.updateWith   { buildStartMap(prevMenStats,   1, 0) }
                viewModel.womenSprintStartFlow.updateWith  { buildStartMap(prevWomenStats, 2, 1) }
                viewModel.menSprintStartFlow.updateWith    { buildStartMap(prevMenStats,   3, 1) }
                viewModel.womenPursuitStartFlow.updateWith { buildStartMap(prevWomenStats, 4, 2) }
                viewModel.menPursuitStartFlow.updateWith   { buildStartMap(prevMenStats,   5, 2) }

            } else {
                // When there is no previous season, every ranking and start flow is emptied. The
                // display flows keep the values set above.
                resetAll(viewModel)
            }
        } else {
            // With no finished race, every ranking and start flow is emptied and refresh returns
            // here.
            val lastRace = repo.getLastFinishedRace()?.race ?: run {
                resetAll(viewModel)
                return
            }

            // Gender is chosen by a substring of the last race's name, and a flow whose condition
            // fails is set to an empty map. Example: a last race named with "Women" and typed
            // SPRINT fills currentGroupFlow and womenSprintRankFlow, while the women pursuit,
            // individual, mass start and relay flows become empty.
            viewModel.currentGroupFlow.updateWith {
                if (lastRace.name.contains("Women")) RaceCalculator.buildTeamGroupStartMap(repo.getPersonCupPoints(Gender.WOMEN)) else emptyMap()
            }
            viewModel.womenSprintRankFlow.updateWith {
                if (lastRace.name.contains("Women") && lastRace.raceType == SPRINT) RaceCalculator.buildTeamGroupStartMap(repo.getRaceTypeCupPoints(listOf(SPRINT), Gender.WOMEN)) else emptyMap()
            }
            viewModel.womenPursuitRankFlow.updateWith {
                if (lastRace.name.contains("Women") && lastRace.raceType == PURSUIT) RaceCalculator.buildTeamGroupStartMap(repo.getRaceTypeCupPoints(listOf(PURSUIT), Gender.WOMEN)) else emptyMap()
            }
            viewModel.womenIndividualRankFlow.updateWith {
                // Either individual type triggers the combined individual and short individual cup
                // query.
                if (lastRace.name.contains("Women") && (lastRace.raceType == INDIVIDUAL || lastRace.raceType == SHORT_INDIVIDUAL))
                    RaceCalculator.buildTeamGroupStartMap(repo.getRaceTypeCupPoints(listOf(INDIVIDUAL, SHORT_INDIVIDUAL), Gender.WOMEN)) else emptyMap()
            }
            viewModel.womenMassRankFlow.updateWith {
                if (lastRace.name.contains("Women") && lastRace.raceType == MASS_START) RaceCalculator.buildTeamGroupStartMap(repo.getRaceTypeCupPoints(listOf(MASS_START), Gender.WOMEN)) else emptyMap()
            }
            viewModel.womenRelayRankFlow.updateWith {
                if (lastRace.name.contains("Women") && lastRace.raceType == RELAY) RaceCalculator.buildRaceGroupStartMap(repo.getRelayNationPoints(Gender.WOMEN)) else emptyMap()
            }
            // Unlike its neighbours, the women's nation ranking has no condition, so it is rebuilt
            // after any last race.
            viewModel.womenNationRankFlow.updateWith {
                RaceCalculator.buildRaceGroupStartMap(repo.getNationCupPoints(Gender.WOMEN))
            }
            viewModel.menPersonRankFlow.updateWith {
                if (lastRace.name.contains("Men")) RaceCalculator.buildTeamGroupStartMap(repo.getPersonCupPoints(Gender.MEN)) else emptyMap()
            }
            viewModel.menSprintRankFlow.updateWith {
                if (lastRace.name.contains("Men") && lastRace.raceType == SPRINT) RaceCalculator.buildTeamGroupStartMap(repo.getRaceTypeCupPoints(listOf(SPRINT), Gender.MEN)) else emptyMap()
            }
            viewModel.menPursuitRankFlow.updateWith {
                if (lastRace.name.contains("Men") && lastRace.raceType == PURSUIT) RaceCalculator.buildTeamGroupStartMap(repo.getRaceTypeCupPoints(listOf(PURSUIT), Gender.MEN)) else emptyMap()
            }
            viewModel.menIndividualRankFlow.updateWith {
                if (lastRace.name.contains("Men") && (lastRace.raceType == INDIVIDUAL || lastRace.raceType == SHORT_INDIVIDUAL))
                    RaceCalculator.buildTeamGroupStartMap(repo.getRaceTypeCupPoints(listOf(INDIVIDUAL, SHORT_INDIVIDUAL), Gender.MEN)) else emptyMap()
            }
            viewModel.menMassRankFlow.updateWith {
                if (lastRace.name.contains("Men") && lastRace.raceType == MASS_START) RaceCalculator.buildTeamGroupStartMap(repo.getRaceTypeCupPoints(listOf(MASS_START), Gender.MEN)) else emptyMap()
            }
            viewModel.menRelayRankFlow.updateWith {
                if (lastRace.name.contains("Men") && lastRace.raceType == RELAY) RaceCalculator.buildRaceGroupStartMap(repo.getRelayNationPoints(Gender.MEN)) else emptyMap()
            }
            // The men's nation ranking is also rebuilt regardless of the last race's name or type.
            viewModel.menNationRankFlow.updateWith {
                RaceCalculator.buildRaceGroupStartMap(repo.getNationCupPoints(Gender.MEN))
            }
            // The mixed relay ranking depends only on the race type, not on the name, and it is
            // filled from the raw SQL helper below.
            viewModel.mixedRelayFlow.updateWith {
                if (lastRace.raceType in listOf(SINGLE_MIXED_RELAY, MIXED_RELAY))
                    RaceCalculator.buildRaceGroupStartMap(query(dao, 26)) else emptyMap()
            }
            // Both medal rankings are recomputed unconditionally from the raw SQL helpers,
            // whatever the last race was.
            viewModel.countryMedalFlow.updateWith {
                RaceCalculator.buildRaceGroupStartMap(queryMedalSums(dao, 28))
            }
            viewModel.worldOlympicMedalFlow.updateWith {
                RaceCalculator.buildRaceGroupStartMap(query2(dao, 14))
            }

            // This path builds no start orders. Start maps come only from previous-season stats,
            // so all six start flows are emptied here.
            viewModel.womenOverallStartFlow.clearTo(emptyMap())
            viewModel.menOverallStartFlow.clearTo(emptyMap())
            viewModel.womenSprintStartFlow.clearTo(emptyMap())
            viewModel.menSprintStartFlow.clearTo(emptyMap())
            viewModel.womenPursuitStartFlow.clearTo(emptyMap())
            viewModel.menPursuitStartFlow.clearTo(emptyMap())
        }
    }

    /**
     * Sums cup_points per team over relay rows with positive points, for teams with sex MEN that
     * are not disabled. Only races below app_state.last_finished_race, of the two mixed relay
     * types, in competitions of app_state.current_season are counted. Rows are grouped by team and
     * ordered by descending sum, so the season comes from app_state, not from this.season.
     */
    private suspend fun query(dao: RaceStatsDao, kind: Int): List<Any> {
        val query = B_2.a(
            0, "SELECT c.name, c.short_name, t.country_id, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE t.sex = 'MEN' AND rh.cup_points > 0 AND rh.is_relay=1 AND t.disabled=0 AND rh.race_id in (SELECT id from race where id < (select last_finished_race from app_state limit 1) and racetype_id in ('MIXED_RELAY', 'SINGLE_MIXED_RELAY') AND competition_id in (select id from competition where season_id = (select current_season from app_state limit 1))) GROUP BY t.id ORDER BY sum_points DESC"
        )
        // A fresh signal is made for every call and is not kept by this class.
        val cancellationSignal = CancellationSignal()
        val callable = RaceQueryTask(dao, query, kind)

        // The list returned by callWithCancellation is passed back unchanged, typed as List<Any>,
        // and is interpreted later by buildRaceGroupStartMap.
        return MedalsUtils.callWithCancellation(dao.database, false, cancellationSignal, callable)
    }

    /**
     * Sums medal values per country over rows with a positive medal, for teams that are not
     * disabled. Only races below app_state.last_finished_race in the current app_state season are
     * counted. Unlike query, there is no sex, relay or race-type filter, and grouping is by
     * country_id rather than team.
     */
    private suspend fun queryMedalSums(dao: RaceStatsDao, kind: Int): List<Any> {
        val query = B_2.a(
            0, "SELECT c.name, c.short_name, t.country_id, SUM(rh.medal) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE  rh.medal > 0 AND t.disabled=0 AND rh.race_id in (select id from race where id < (select last_finished_race from app_state limit 1) and competition_id in (select id from competition where season_id = (select current_season from app_state limit 1))) GROUP BY t.country_id ORDER BY sum_points DESC"
        )
        val cancellationSignal = CancellationSignal()
        val callable = RaceQueryTask(dao, query, kind)

        return MedalsUtils.callWithCancellation(dao.database, false, cancellationSignal, callable)
    }

    /**
     * Same medal sum as queryMedalSums, but competitions are limited to the WORLD and OLYMPICS
     * types. The callable is a RoomQueryCallable instead of a RaceQueryTask.
     */
    private suspend fun query2(dao: RaceStatsDao, kind: Int): List<Any> {

        val query = B_2.a(
            0, "SELECT c.name, c.short_name, t.country_id, SUM(rh.medal) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE  rh.medal > 0 AND t.disabled=0 AND rh.race_id in  (select id from race where id < (select last_finished_race from app_state limit 1) and competition_id in (select id from competition where competition_type in ('WORLD', 'OLYMPICS') and season_id in (select current_season from app_state limit 1) ))  GROUP BY t.country_id ORDER BY sum_points DESC"
        )
        val cancellationSignal = CancellationSignal()
        val callable = RoomQueryCallable(dao, query, kind)

        return MedalsUtils.callWithCancellation(dao.database, false, cancellationSignal, callable)
    }

    /**
     * Sorts the stats once with the comparator chosen by key. Each personId is then mapped to the
     * index getStartIndexByTime finds in that whole sorted list, given startNumber. An empty list
     * yields an empty map. If a personId repeats, associate keeps the value from its last
     * occurrence.
     */
    private fun buildStartMap(stats: List<SeasonStatFull>, key: Int, startNumber: Int): Map<Int, Int> {
        val sorted = stats.sortedWith(ComparatorByKey(key))
        return sorted.associate { it.personId to RaceCalculator.getStartIndexByTime(sorted, it.personId, startNumber) }
    }

    /**
     * Empties the 17 ranking flows and the 6 start flows. The season display flows are left as
     * they are.
     */
    private fun resetAll(viewModel: RaceStatsViewModel) {
        viewModel.currentGroupFlow.clearTo(emptyMap())
        viewModel.womenSprintRankFlow.clearTo(emptyMap())
        viewModel.womenPursuitRankFlow.clearTo(emptyMap())
        viewModel.womenIndividualRankFlow.clearTo(emptyMap())
        viewModel.womenMassRankFlow.clearTo(emptyMap())
        viewModel.womenRelayRankFlow.clearTo(emptyMap())
        viewModel.womenNationRankFlow.clearTo(emptyMap())
        viewModel.menPersonRankFlow.clearTo(emptyMap())
        viewModel.menSprintRankFlow.clearTo(emptyMap())
        viewModel.menPursuitRankFlow.clearTo(emptyMap())
        viewModel.menIndividualRankFlow.clearTo(emptyMap())
        viewModel.menMassRankFlow.clearTo(emptyMap())
        viewModel.menRelayRankFlow.clearTo(emptyMap())
        viewModel.menNationRankFlow.clearTo(emptyMap())
        viewModel.mixedRelayFlow.clearTo(emptyMap())
        viewModel.worldOlympicMedalFlow.clearTo(emptyMap())
        viewModel.countryMedalFlow.clearTo(emptyMap())
        viewModel.womenOverallStartFlow.clearTo(emptyMap())
        viewModel.menOverallStartFlow.clearTo(emptyMap())
        viewModel.womenSprintStartFlow.clearTo(emptyMap())
        viewModel.menSprintStartFlow.clearTo(emptyMap())
        viewModel.womenPursuitStartFlow.clearTo(emptyMap())
        viewModel.menPursuitStartFlow.clearTo(emptyMap())
    }

    // StateFlow-safe atomic updates
    private suspend inline fun <T> MutableStateFlow<T>.updateWith(crossinline compute: suspend (T) -> T) {
        // Reads the value, computes a replacement and commits it only if the value is still the
        // one read. If another writer changed it in between, compute runs again with the new
        // value, so a database query can run more than once. compareAndSet compares by equality,
        // so a result equal to the current value is not emitted to collectors.
        while (true) {
            val oldValue = value
            val newValue = compute(oldValue)
            if (compareAndSet(oldValue, newValue)) return
        }
    }

    private inline fun <T> MutableStateFlow<T>.clearTo(empty: T) {
        // Retries until compareAndSet succeeds, which leaves the flow holding the given empty
        // value, just as a direct assignment would.
        while (true) {
            val oldValue = value
            if (compareAndSet(oldValue, empty)) return
        }
    }

}
