/*
 * Declares a Room DAO that reads race results, relay cup points, seasons, teams, persons,
 * per-season stats and analytics rows. Several queries are scoped by the first app_state row,
 * which holds the current season, the current competition and the team country. Room generates the
 * implementation: the suspend functions are coroutine calls, while getRelayCupStandings is a plain
 * blocking call. No call order is needed between methods.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.data.NationsCupData
import app.data.PersonTeam
import app.data.TeamCountry
import app.model.AnalyticType
import app.model.Competition
import app.model.CompetitionType
import app.model.Country
import app.model.Gender
import app.model.Person
import app.model.Race
import app.model.RaceType
import app.model.Season
import com.lannovo.biathlonheadcoach.data.memory.LastTimeData

// Queries for relay cup standings, races, seasons, teams and person statistics.
@Dao
interface RaceStatsDao {
    /**
     * Sums positive relay cup_points per enabled men's team for mixed and single-mixed relays in
     * current-season competitions with an id below competitionId, giving the standings before that
     * competition. For example, rows of 60 and 54 for one team give sum_points 114. Persons
     * without a team drop out because the t.sex filter cannot match a NULL row.
     */
    @Query("SELECT c.name, c.short_name, t.country_id, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE t.sex = 'MEN' AND rh.cup_points > 0 AND rh.is_relay=1 " +
            "AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id in ('MIXED_RELAY', 'SINGLE_MIXED_RELAY') AND competition_id < :competitionId AND competition_id in (select id from competition where season_id = (select current_season from app_state limit 1))) GROUP BY t.id ORDER BY sum_points DESC")
    fun getRelayCupStandings(competitionId: Int): List<NationsCupData>

    /**
     * A null id is bound as NULL, which IN never matches.
     */
    @Transaction
    @Query("SELECT * from person WHERE id in (:ids)")
    suspend fun getPersonsByIds(ids: List<Int?>): List<Person>

    /**
     * Uses the same aggregation as getRelayCupStandings, but over every competition of the given
     * season with no competition-id cutoff.
     */
    @Query("SELECT c.name, c.short_name, t.country_id, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE t.sex = 'MEN' AND rh.cup_points > 0 AND rh.is_relay=1 " +
            "AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id in ('MIXED_RELAY', 'SINGLE_MIXED_RELAY') AND competition_id in (select id from competition where season_id = :seasonId)) GROUP BY t.id ORDER BY sum_points DESC")
    suspend fun getSeasonRelayStandings(seasonId: Int) : List<NationsCupData>

    /**
     * Groups all race_tables rows by running_person_id and keeps the largest person_time of each
     * as last_time.
     */
    @Query("select running_person_id, max(person_time) as last_time from race_tables group by running_person_id")
    suspend fun getLastRunningTimes(): List<LastTimeData>

    @Transaction
    @Query("SELECT * from competition WHERE id = (SELECT current_competition FROM app_state LIMIT 1)")
    suspend fun getCurrentCompetition(): Competition

    @Query("SELECT pre_race_ranging FROM app_state LIMIT 1")
    suspend fun getPreRaceRanging(): Boolean

    @Query("SELECT * from country WHERE id = (SELECT team_country from app_state LIMIT 1)")
    suspend fun getTeamCountry(): Country

    @Query("select * from race where id = :raceId")
    suspend fun getRace(raceId: Int): Race

    @Query("select current_season from app_state limit 1")
    suspend fun getCurrentSeason(): Int

    @Query("SELECT * from race_part where race_id = :raceId")
    suspend fun getRaceParts(raceId: Int): List<RacePartWithTables>

    /**
     * Treats the race_part with the highest id for the race as the latest one. Ascending
     * person_time puts the smallest time first.
     */
    @Transaction
    @Query("SELECT * from race_tables where race_part_id = (select max(id) from race_part where race_id = :raceId ) order by person_time asc")
    suspend fun getLastRaceTables(raceId: Int): List<RaceTableRow>

    @Query("select * from season where id = :seasonId")
    suspend fun getSeason(seasonId: Int): Season

    @Query("select count(*) from race_history where race_id = :raceId")
    suspend fun countRaceHistory(raceId: Int): Int

    @Query("select * from season_analitics where season_id = :seasonId and analitic_type = :analyticType")
    suspend fun getSeasonAnalytics(seasonId: Int, analyticType: AnalyticType): List<SeasonAnalytic>

    /**
     * Picks the single highest race_id in this season that has rows of the given type, then
     * returns only that race's rows of that type. The repeated type filter keeps the chosen race
     * from being one that lacks such rows.
     */
    @Query("select * from race_analitics" +
            " where analitic_type = :analyticType and race_id = (select max(race_id) from race_analitics where race_id in (select id from race where competition_id in (select id from competition where season_id = :seasonId))" +
            " and analitic_type = :analyticType)")
    suspend fun getRaceAnalytics(seasonId: Int, analyticType: AnalyticType): List<SeasonAnalytic>

    /**
     * Matches ids strictly below seasonId; there is no ORDER BY, so the order is unspecified.
     */
    @Query("select id from season where id < :seasonId")
    suspend fun getSeasonIdsBefore(seasonId: Int): List<Int>

    /**
     * Takes each person's lowest place in current-season races of the listed types within
     * competitions of the given type, best first. The WHERE on rh.race_id drops persons with no
     * matching history despite the left join.
     */
    @Query(
        "select p.id as personId, min(rh.place) as bestPlace from person p left join race_history rh on p.id = rh.person_id " +
                "where rh.race_id in (select id from race where racetype_id in (:raceTypes) and competition_id in (select id from competition where competition_type=:competitionType and season_id in (select current_season from app_state limit 1))) " +
                "group by p.id order by bestPlace asc"
    )
    suspend fun getBestPlaces(raceTypes: List<RaceType>, competitionType: CompetitionType): List<PersonResult>

    @Transaction
    @Query("SELECT * from team where country_id = :countryId and sex = :sex")
    suspend fun getTeamsByCountryAndSex(countryId: Int, sex: Gender): List<TeamCountry>

    /**
     * Returns only persons with status 1 on enabled teams of the given sex.
     */
    @Transaction
    @Query("SELECT person.* from person LEFT JOIN team ON person.team_id = team.id WHERE team.sex = :sex AND team.disabled = 0 AND person.status = 1")
    suspend fun getPersonsBySex(sex: Gender): List<PersonTeam>

    /**
     * The filter on tm.sex excludes stat rows whose person has no team.
     */
    @Query("select t.person_id, p.name, tm.country_id, c.short_name, t.num_races, t.avg_ski_time, t.sum_prone, t.sum_prone_good, t.sum_stand, t.sum_stand_good, t.avg_prone, t.avg_stand from season_stat t " +
            "left join person p on t.person_id = p.id left join team tm on p.team_id = tm.id left join country c on tm.country_id = c.id " +
            " where tm.sex = :sex and t.season_id = :seasonId order by t.person_id")
    suspend fun getSeasonStats(seasonId: Int, sex: Gender): List<SeasonStat>
}
