/*
 * Declares the Room data access interfaces for a database of seasons, competitions, races,
 * persons, teams and countries, along with their race history, rankings, results and timing rows.
 * Many interfaces offer only insert, select and delete-all calls for one table. RaceStatsDao
 * instead aggregates race_history through nested subqueries that narrow race ids by competition
 * and then by season. Several queries read the season from the first app_state row, so their
 * results follow whatever AppStateDao.updateAppInfo last wrote there.
 * CompetitionDao.upsertCompetitions is the one method with a body and combines update and insert
 * inside a single transaction.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import model.FeatureKey
import model.Gender
import model.PersonInfoType
import model.RaceType
import entity.RaceRanking
import kotlinx.coroutines.flow.Flow

/**
 * Every query here filters race_history through the chain race, competition, season, so a row is
 * counted only if its race belongs to a competition of the requested season. The cup-points
 * queries keep only rows with positive cup_points and teams with disabled=0, and they sort by the
 * summed points in descending order.
 */
@Dao
interface RaceStatsDao {

    /**
     * Gives each person's best individual finish in a season. Relay rows are skipped, and
     * min(place) picks the lowest place number, so a person with places 4, 2 and 9 gets 2.
     */
    @Query("select person_id as personId, min(place) as bestPlace from race_history where is_relay=0 and race_id in (select id from race where competition_id in (select id from competition where season_id  = :seasonId)) group by person_id")
    suspend fun getBestPlacesNonRelay(seasonId: Int): List<BestPlace>

    // Gold, silver and bronze are weighted so that sorting by the sum follows the medal table order
    @Query("select person_id, sum(case place when 1 then 1000000 when 2 then 1000 when 3 then 1 else 0 end ) as medal_points from race_history where  race_id in (select id from race where competition_id in (select id from competition where season_id  = :seasonId)) group by person_id")
    suspend fun getPersonMedalPointsBySeason(seasonId: Int): List<BestPlace>

    /**
     * Uses the same weighting as the season-wide query, but counts only non-relay results at WORLD
     * or OLYMPICS competitions. For example, one gold and two bronzes give 1000000 + 1 + 1 =
     * 1000002, which is more than any total of up to 999 silvers.
     */
    @Query("select person_id, sum(case place when 1 then 1000000 when 2 then 1000 when 3 then 1 else 0 end ) as medal_points from race_history where is_relay=0 and race_id in (select id from race where competition_id in (select id from competition where (competition_type='WORLD' or competition_type='OLYMPICS') and season_id  = :seasonId)) group by person_id")
    suspend fun getPersonWorldOlympicMedalPoints(seasonId: Int): List<BestPlace>

    /**
     * Works like getBestPlacesNonRelay except that relay rows also count, so a relay place can
     * become a person's best.
     */
    @Query("select person_id as personId, min(place) as bestPlace from race_history where  race_id in (select id from race where competition_id in (select id from competition where season_id  = :seasonId)) group by person_id")
    suspend fun getBestPlacesForSeason(seasonId: Int): List<BestPlace>

    /**
     * Gives the best place per country. Results are joined through person and team, and the
     * country id is returned under the personId alias so the rows fit BestPlace. Results with no
     * matching person or team get a null country_id and are grouped together in one null group.
     */
    @Query("select t.country_id as personId, min(place) as bestPlace from race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on t.id = p.team_id where  race_id in (select id from race where competition_id in (select id from competition where  season_id  = :seasonId)) group by t.country_id")
    suspend fun getCountryBestPlaces(seasonId: Int): List<BestPlace>

    /**
     * The filter on t.sex is applied after the LEFT JOINs, so results whose person or team is
     * missing drop out here, unlike in getCountryBestPlaces. The raceTypes list expands into the
     * IN clause, and an empty list matches no race.
     */
    @Query("select t.country_id as personId, min(place) as bestPlace from race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on t.id = p.team_id where t.sex = :gender and race_id in (select id from race where racetype_id in (:raceTypes) and competition_id in (select id from competition where season_id  = :seasonId)) group by t.country_id")
    suspend fun getCountryBestPlacesBySexAndRaceTypes(
        seasonId: Int,
        raceTypes: List<RaceType>,
        gender: Gender
    ): List<BestPlace>

    /**
     * Works the same as getCountryBestPlacesBySexAndRaceTypes, but only races at WORLD or OLYMPICS
     * competitions count.
     */
    @Query("select t.country_id as personId, min(place) as bestPlace from race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on t.id = p.team_id where t.sex = :gender and race_id in (select id from race where racetype_id in (:raceTypes) and competition_id in (select id from competition where (competition_type='WORLD' or competition_type='OLYMPICS') and season_id  = :seasonId)) group by t.country_id")
    suspend fun getCountryWorldOlympicBestPlaces(
        seasonId: Int,
        raceTypes: List<RaceType>,
        gender: Gender
    ): List<BestPlace>

    /**
     * Sums relay cup points per men's team for the season stored in app_state, counting only
     * MIXED_RELAY and SINGLE_MIXED_RELAY races. Grouping is by team id while the name columns come
     * from country, so two enabled men's teams of one country would appear as separate rows.
     * Because the result is a Flow, it re-emits when any table it reads changes, including
     * app_state.
     */
    @Query("SELECT c.name, c.short_name, t.country_id, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE t.sex = 'MEN' AND rh.cup_points > 0 AND rh.is_relay=1 AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id in ('MIXED_RELAY', 'SINGLE_MIXED_RELAY') AND competition_id in (select id from competition where season_id = (select current_season from app_state limit 1))) GROUP BY t.id ORDER BY sum_points DESC")
    fun getMenRelayCupPointsByCountry(): Flow<List<CountryCupPoints>>

    /**
     * Women's counterpart of the relay totals above. Here the season is passed in, only RELAY
     * races count, and the call returns one result instead of a Flow.
     */
    @Query("SELECT c.name, c.short_name, t.country_id, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE t.sex = 'WOMEN'  AND rh.cup_points > 0 AND rh.is_relay=1 AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id = 'RELAY' and competition_id in (select id from competition where season_id = :seasonId)) GROUP BY t.id ORDER BY sum_points DESC")
    suspend fun getWomenRelayCupPointsByCountry(seasonId: Int): List<CountryCupPoints>

    /**
     * Builds the individual men's standings by summing non-relay cup points per person. For
     * example, rows worth 60, 40 and 0 points give 100, because the zero row is filtered out
     * before summing.
     */
    @Query("SELECT rh.person_id, p.name, t.country_id, c.short_name as country_short_name, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c on t.country_id = c.id WHERE t.sex = 'MEN' AND rh.cup_points > 0 AND rh.is_relay=0 AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id in (:raceTypes)  and competition_id in (select id from competition where season_id = :seasonId)) GROUP BY rh.person_id ORDER BY sum_points DESC")
    suspend fun getMenCupPointsByRaceTypes(
        raceTypes: List<RaceType>,
        seasonId: Int
    ): List<PersonCupPoints>

    /**
     * Flow form of the men's standings. It reads the season from app_state, so it re-emits when
     * race_history, the joined tables or the current season change.
     */
    @Query("SELECT rh.person_id, p.name, t.country_id, c.short_name as country_short_name, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c on t.country_id = c.id WHERE t.sex = 'MEN' AND rh.cup_points > 0 AND rh.is_relay=0 AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id in (:raceTypes)  and competition_id in (select id from competition where season_id = (select current_season from app_state limit 1))) GROUP BY rh.person_id ORDER BY sum_points DESC")
    fun getMenCupPointsByPersonFlow(raceTypes: List<RaceType>): Flow<List<PersonCupPoints>>

    /**
     * Counts only races whose competition_id is strictly below competitionId, so the given
     * competition itself is left out. With competitionId 5, competitions 3 and 4 of the current
     * season contribute and competition 5 does not.
     */
    @Query("SELECT rh.person_id, p.name, t.country_id, c.short_name as country_short_name, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c on t.country_id = c.id WHERE t.sex = 'MEN' AND rh.cup_points > 0 AND rh.is_relay=0 AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id in (:raceTypes) and competition_id < :competitionId and competition_id in (select id from competition where season_id = (select current_season from app_state limit 1)) ) GROUP BY rh.person_id ORDER BY sum_points DESC")
    suspend fun getMenCupPointsBeforeCompetition(
        raceTypes: List<RaceType>,
        competitionId: Int
    ): List<PersonCupPoints>

    /**
     * Women's counterpart of getMenCupPointsByRaceTypes. It takes raceTypes before seasonId, the
     * reverse of the order used by the country queries.
     */
    @Query("SELECT rh.person_id, p.name, t.country_id, c.short_name as country_short_name, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c on t.country_id = c.id WHERE t.sex = 'WOMEN' AND rh.cup_points > 0 AND rh.is_relay=0 AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id in (:raceTypes) and competition_id in (select id from competition where season_id = :seasonId) ) GROUP BY rh.person_id ORDER BY sum_points DESC")
    suspend fun getWomenCupPointsByRaceTypes(
        raceTypes: List<RaceType>,
        seasonId: Int
    ): List<PersonCupPoints>

    /**
     * Women's Flow variant. It takes the season from app_state and re-emits when that row or the
     * counted tables change.
     */
    @Query("SELECT rh.person_id, p.name, t.country_id, c.short_name as country_short_name, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c on t.country_id = c.id WHERE t.sex = 'WOMEN' AND rh.cup_points > 0 AND rh.is_relay=0 AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id in (:raceTypes) and competition_id in (select id from competition where season_id = (select current_season from app_state limit 1)) ) GROUP BY rh.person_id ORDER BY sum_points DESC")
    fun getWomenCupPointsByPersonFlow(raceTypes: List<RaceType>): Flow<List<PersonCupPoints>>

    /**
     * Women's counterpart of getMenCupPointsBeforeCompetition, using the same strict less-than cut
     * on competition_id.
     */
    @Query("SELECT rh.person_id, p.name, t.country_id, c.short_name as country_short_name, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c on t.country_id = c.id WHERE t.sex = 'WOMEN' AND rh.cup_points > 0 AND rh.is_relay=0 AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id in (:raceTypes) and competition_id < :competitionId and competition_id in (select id from competition where season_id = (select current_season from app_state limit 1)) ) GROUP BY rh.person_id ORDER BY sum_points DESC")
    suspend fun getWomenCupPointsBeforeCompetition(
        raceTypes: List<RaceType>,
        competitionId: Int
    ): List<PersonCupPoints>


    /**
     * Sums the medal column per country over every race of the season. Only rows with a positive
     * medal value count, and the total is returned in CountryCupPoints as sum_points.
     */
    @Query("SELECT c.name, c.short_name, t.country_id, SUM(rh.medal) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE  rh.medal > 0 AND t.disabled=0 AND rh.race_id in (select id from race where competition_id in (select id from competition where season_id = :seasonId)) GROUP BY t.country_id ORDER BY sum_points DESC")
    suspend fun getCountryMedalSumsBySeason(seasonId: Int): List<CountryCupPoints>

    /**
     * Computes the same per-country medal sum, limited to one team sex and to the race types in
     * the raceType list.
     */
    @Query("SELECT c.name, c.short_name, t.country_id, SUM(rh.medal) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE  rh.medal > 0 AND t.disabled=0 AND t.sex = :gender AND rh.race_id in (select id from race where racetype_id in (:raceType) and competition_id in (select id from competition where season_id = :seasonId)) GROUP BY t.country_id ORDER BY sum_points DESC")
    suspend fun getCountryMedalSumsBySexAndRaceTypes(
        seasonId: Int,
        raceType: List<RaceType>,
        gender: Gender
    ): List<CountryCupPoints>

}

/**
 * Reads and writes the app_state row whose current_season column is used by several RaceStatsDao
 * queries.
 */
@Dao
interface AppStateDao {
    /**
     * There is no ORDER BY, so if the table held several rows, which one is returned would be left
     * to SQLite.
     */
    @Query("SELECT * FROM app_state LIMIT 1")
    suspend fun getAppInfo(): AppState

    /**
     * Room matches the row by primary key, and an object with no matching stored row changes
     * nothing.
     */
    @Update
    suspend fun updateAppInfo(appInfo: AppState)
}

@Dao
interface CountryDao {
    @Insert
    suspend fun insertCountry(country: Country)

    @Query("SELECT * FROM country")
    suspend fun getAllCountries(): List<Country>

    /**
     * Updates each country by primary key. Countries that are not stored yet are skipped rather
     * than inserted.
     */
    @Update
    suspend fun updateCountries(countries: List<Country>)

    /**
     * Deletes every country row, and the teams that reference country ids keep those ids.
     */
    @Query("DELETE FROM country")
    suspend fun deleteAllCountries()
}

@Dao
interface TeamDao {
    @Insert
    suspend fun insertTeam(team: Team)

    @Query("SELECT * FROM team")
    suspend fun getAllTeams(): List<Team>

    /**
     * Returns teams of one sex joined with their country. Because the WHERE clause tests
     * country.short_name, teams without a matching country drop out.
     */
    @Query("SELECT * FROM team LEFT JOIN country ON team.country_id  =  country.id WHERE team.sex = :sex AND  country.short_name = :shortName")
    suspend fun getTeamsForSexAndCountryShort(
        sex: Gender,
        shortName: String
    ): List<FullTeam>

    @Update
    suspend fun updateTeams(teams: List<Team>)

    @Query("DELETE FROM team")
    suspend fun deleteAllTeams()
}

@Dao
interface PersonDao {
    @Insert
    suspend fun insertPerson(person: Person)

    /**
     * Filters by both team and status, so persons of the team with any other status are not
     * returned.
     */
    @Query("SELECT * FROM person WHERE team_id = :teamId AND status = :state")
    suspend fun getTeamPersons(teamId: Int, state: PersonState): List<Person>

    /**
     * Returns persons with status 0 whose team has the given sex and disabled=0. Persons without a
     * team are excluded, because team.sex is null for them.
     */
    @Transaction
    @Query("SELECT person.* from person LEFT JOIN team ON person.team_id = team.id WHERE team.sex = :sex AND team.disabled = 0 AND person.status = 0")
    suspend fun getActivePersonsBySex(sex: Gender): List<Person>

    /**
     * Returns ids of persons whose AGE feature value is below year + age; for example, age 20 and
     * year 5 accept values up to 24. Persons with no AGE row drop out, because the WHERE on
     * pf.feature_id rejects the null side of the join.
     */
    @Query("SELECT p.id from person p left join person_feature pf on p.id = pf.person_id where pf.feature_id = 'AGE' and pf.value < (:year + :age)")
    suspend fun getPersonIdsUnderAge(age: Int, year: Int): List<Int>

    @Query("SELECT * FROM person")
    suspend fun getAllPersons(): List<Person>

    @Update
    suspend fun updatePersons(persons: List<Person>)

    /**
     * Returns null when the person has no row for that feature key.
     */
    @Query("SELECT * from person_feature where person_id=:personId and feature_id=:feature")
    suspend fun getPersonFeature(personId: Int, feature: FeatureKey): PersonFeature?

    @Query("SELECT * from person_feature where  feature_id=:feature ORDER BY value ASC")
    fun getPersonFeaturesSortedAsc(feature: FeatureKey): Flow<List<PersonFeature>>

    /**
     * Re-emits the summed value over all persons whenever person_feature changes.
     */
    @Query("SELECT SUM(value) from person_feature where  feature_id=:feature")
    fun getTotalSumForFeature(feature: FeatureKey): Flow<Int>

    /**
     * With REPLACE, a conflicting row is deleted and the new one is inserted. The returned list
     * holds the row ids in the same order as the input.
     */
    @Insert(onConflict = REPLACE)
    suspend fun insertPersonFeatures(personFeatures: List<PersonFeature>): List<Long>

    @Query("DELETE FROM person")
    suspend fun deleteAllPersons()
}

@Dao
interface PersonInfoDao {
    /**
     * Returns the rowid of the new person_info row, and the default ABORT strategy makes a
     * duplicate key throw.
     */
    @Insert
    suspend fun insertPersonInfo(personInfo: PersonInfo): Long

    @Query("select * from person_info where person_id = :personId")
    suspend fun getPersonInfo(personId: Int): List<PersonInfo>

    /**
     * Returns only rows stored with season_id 0, which getPersonInfoByType never includes.
     */
    @Query("select * from person_info where person_info_type = :personInfoType and season_id = 0")
    suspend fun getPersonInfoByTypeNoSeason(personInfoType: PersonInfoType): List<PersonInfo>

    /**
     * Returns rows cumulatively up to the given season: seasonId 3 yields rows of seasons 1, 2 and
     * 3, and never the season_id 0 rows.
     */
    @Query("select * from person_info where person_info_type = :personInfoType and season_id > 0 and season_id <= :seasonId")
    suspend fun getPersonInfoByType(
        personInfoType: PersonInfoType,
        seasonId: Int
    ): List<PersonInfo>

    /**
     * Matches one exact season id, so passing 0 returns the same rows as
     * getPersonInfoByTypeNoSeason across all types.
     */
    @Query("select * from person_info where season_id = :seasonId")
    suspend fun getPersonInfoBySeason(
        seasonId: Int
    ): List<PersonInfo>

    @Query("DELETE FROM person_info")
    suspend fun deleteAllPersonInfo()

}

@Dao
interface ActiveTeamDao {
    @Insert
    suspend fun insertActiveTeam(activeTeam: ActiveTeam): Long

    /**
     * Room runs a list insert in one transaction, so a single duplicate key aborts the whole
     * batch.
     */
    @Insert
    suspend fun insertActiveTeams(activeTeam: List<ActiveTeam>): List<Long>

    @Delete
    suspend fun deleteActiveTeam(activeTeam: ActiveTeam)

    /**
     * Filters active_team entries by the team's sex and by the state of the team's country in
     * active_country. Countries that have no active_country row never match, whatever state is
     * passed.
     */
    @Query("SELECT * FROM active_team WHERE team_id IN (SELECT id FROM team WHERE sex=:sex AND country_id IN (SELECT country_id FROM active_country WHERE state=:state)) AND person_id= :personId")
    suspend fun getActiveTeamForPersonSexAndState(
        personId: Int,
        sex: Gender,
        state: Boolean
    ): List<ActiveTeam>

    /**
     * Runs the same filter as getActiveTeamForPersonSexAndState without restricting the person.
     */
    @Query("SELECT * FROM active_team WHERE team_id IN (SELECT id FROM team WHERE sex=:sex AND country_id IN (SELECT country_id FROM active_country WHERE state=:state))")
    suspend fun getActiveTeams(
        sex: Gender,
        state: Boolean
    ): List<ActiveTeam>

    @Query("DELETE FROM active_team")
    suspend fun deleteAllActiveTeams()
}

@Dao
interface ActiveCountryDao {
    @Query("SELECT * FROM active_country")
    suspend fun getActiveCountries(): List<ActiveCountry>

    @Insert
    suspend fun insertActiveCountry(activeCountry: ActiveCountry)

    /**
     * The batch is inserted in one transaction, so a repeated country key rolls back every row in
     * the list.
     */
    @Insert
    suspend fun insertActiveCountries(activeCountry: List<ActiveCountry>)

    @Query("DELETE FROM active_country")
    suspend fun deleteAllActiveCountries()
}

@Dao
interface SeasonDao {
    @Query("SELECT * FROM season")
    suspend fun getAllSeasons(): List<Season>

    @Query("SELECT * FROM season")
    fun getAllSeasonsFlow(): Flow<List<Season>>

    /**
     * Returns null when no season has that name.
     */
    @Query("SELECT * FROM season WHERE name=:name")
    suspend fun getSeason(name: String): Season?

    @Query("SELECT * FROM season WHERE id=:seasonId")
    suspend fun getSeasonById(seasonId: Int): Season?

    @Insert
    suspend fun insertSeason(season: Season)

    /**
     * Uses the default ABORT strategy, so a season that is already stored makes the whole list
     * insert fail.
     */
    @Insert
    suspend fun insertSeasons(season: List<Season>)

    @Query("DELETE FROM season")
    suspend fun deleteAllSeasons()
}

@Dao
interface CompetitionDao {
    @Insert
    suspend fun insertCompetition(competition: Competition)

    /**
     * Returns the number of rows changed, which is 0 when no stored competition has this primary
     * key; upsertCompetitions relies on that value.
     */
    @Update(onConflict = REPLACE)
    suspend fun updateCompetition(competition: Competition): Int

    /**
     * Returns each content_name only once, and a null name, if stored, comes back as one entry.
     */
    @Query("SELECT distinct(content_name) FROM competition")
    suspend fun getAllDistinctCompetitionNames(): List<String>

    @Query("SELECT * FROM competition where season_id=:seasonId")
    suspend fun getCompetitionsForSeason(seasonId: Int): List<Competition>

    /**
     * Competitions with a null information column are left out, and the Flow re-emits when the
     * competition table changes.
     */
    @Query("SELECT * FROM competition where season_id=:seasonId AND information IS NOT NULL")
    fun getCompetitionsForSeasonWithInfoFlow(seasonId: Int): Flow<List<Competition>>


    @Update(onConflict = REPLACE)
    suspend fun upsertCompetitionInfoAsync(competitionInfo: List<CompetitionInfo>)

    @Transaction
    suspend fun upsertCompetitions(competitions: List<Competition>) {
        // Items are handled in list order. If a new id appears twice, the first occurrence is
        // inserted and the second then updates that same row.
        competitions.forEach { competition ->
            // No row updated means the competition is not stored yet
            val result = updateCompetition(competition)
            if (result == 0) {
                insertCompetition(competition)
            }
        }
    }

    @Query("DELETE FROM competition")
    suspend fun deleteAllCompetitions()
}

@Dao
interface CompetitionInformationDao {
    /**
     * Only existing rows matched by primary key are rewritten, and items that are not stored yet
     * are ignored.
     */
    @Update(onConflict = REPLACE)
    suspend fun insertCompetitionInfo(competitionInfo: List<CompetitionInfo>)
}

@Dao
interface PersonTypeDao {
    @Query("SELECT * FROM person_type")
    suspend fun getPersonTypes(): List<PersonType>

    @Insert
    suspend fun insertPersonType(personType: PersonType)

    @Query("DELETE FROM person_type")
    suspend fun deleteAllPersonTypes()
}

@Dao
interface RaceDao {
    @Query("SELECT * FROM race")
    suspend fun getAllRaces(): List<Race>

    @Insert
    suspend fun insertRace(race: Race)

    /**
     * Replaces any race with the same primary key and returns the row ids in input order.
     */
    @Insert(onConflict = REPLACE)
    suspend fun insertRaces(races: List<Race>): List<Long>

    /**
     * Returns the races of one competition, or an empty list for an unknown id.
     */
    @Query("SELECT * FROM race where competition_id=:competitionId")
    suspend fun getRacesForCompetition(competitionId: Int): List<Race>

    @Query("DELETE FROM race")
    suspend fun deleteAllRaces()

}

@Dao
interface RaceHistoryDao {
    /**
     * REPLACE overwrites history rows that share a key, so re-importing a race does not make the
     * insert fail.
     */
    @Insert(onConflict = REPLACE)
    suspend fun insertRacesHistory(histories: List<RaceHistory>): List<Long>

    @Insert(onConflict = REPLACE)
    suspend fun insertRaceHistory(history: RaceHistory)

    @Query("DELETE FROM race_history")
    suspend fun deleteAllRacesHistory()
}

@Dao
interface RaceRankingDao {
    @Query("SELECT * FROM race_rankings")
    suspend fun getRaceRankings(): List<RaceRanking>

    @Query("SELECT * FROM race_rankings WHERE race_id= :raceId")
    suspend fun getRankingForRace(raceId: Int): List<RaceRanking>

    @Query("SELECT * FROM race_rankings WHERE race_id= :raceId")
    fun getRankingForRaceFlow(raceId: Int): Flow<List<RaceRanking>>


    /**
     * Collects the rankings of every race of one competition through the subquery on race.
     */
    @Query("SELECT * FROM race_rankings WHERE race_id IN (SELECT id FROM race WHERE competition_id = :competitionId)")
    suspend fun getRankingForCompetition(competitionId: Int): List<RaceRanking>

    @Insert(onConflict = REPLACE)
    suspend fun insertRaceRanking(rankings: List<RaceRanking?>)

    @Insert(onConflict = REPLACE)
    suspend fun insertRaceRanking(ranking: RaceRanking)

    @Query("DELETE FROM race_rankings")
    suspend fun deleteAllRaceRankings()
}

@Dao
interface RaceResultDao {
    /**
     * Emits each qualifying cup_points value separately rather than a sum, taking only results in
     * event groups of rank 'W' with status_order 0 and points above 0.
     */
    @Query("select cup_points from race_results where event_group_id in (select id from event_group where competition_id in (select id from competition where  season_id  = :seasonId ) and  (event_group.rank = 'W')) and status_order=0 AND cup_points >0  AND athlete_id = :athleteId")
    fun getPersonCupScore(
        athleteId: Int,
        seasonId: Int
    ): Flow<List<Int>>

    /**
     * Requires both a competition rank of 'W' or 'CDM' and an event_group rank of 'W'.
     */
    @Query("select event_group.id from event_group where competition_id in (select id from competition where  season_id  = :seasonId and (competition.rank = 'W' OR competition.rank = 'CDM')) and  (event_group.rank = 'W')")
    suspend fun getWorldCupIds(seasonId: Int): List<Int>

    @Insert
    suspend fun insertRaceResult(raceResult: RaceResult?)

    @Insert
    suspend fun insertRaceResults(raceResults: List<RaceResult?>?)

    @Query("DELETE FROM race_results")
    suspend fun deleteAllRaceResults()
}

@Dao
interface CompetitionGroupDao {
    @Insert
    suspend fun insertCompetitionGroup(group: CompetitionGroup?): Long

    @Insert
    suspend fun insertCompetitionGroups(groups: List<CompetitionGroup?>?): List<Long>

    @Query("DELETE FROM competition_group")
    suspend fun deleteAllCompetitionGroups()
}

@Dao
interface EventGroupDao {
    @Insert
    suspend fun insertEventGroup(eventGroup: EventGroup?): Long

    @Insert
    suspend fun insertEventGroups(eventGroups: List<EventGroup?>?): List<Long>

    @Query("DELETE FROM event_group")
    suspend fun deleteAllEventGroups()
}

@Dao
interface RaceTableDao {
    /**
     * Returns the timing rows for one person, newest timestamp first.
     */
    @Query("select * from race_tables where running_person_id = :personId ORDER BY timestamp DESC")
    suspend fun getRunningTimesForPerson(personId: Int): List<RaceTable>

    @Query("select * from race_results where athlete_id = :personId ORDER BY event_id DESC")
    suspend fun getRaceResultsForAthlete(personId: Int): List<RaceResult?>

    /**
     * Reads one scalar, so if several rows match the person and race part, Room returns the first.
     */
    @Query("select person_time from race_tables where running_person_id = :personId and race_part_id = :racePartId")
    suspend fun getPersonRaceTime(personId: Int, racePartId: Int): Long

    /**
     * Reads total_time_ms from race_results, a different source from the race_tables lookup in
     * getPersonRaceTime.
     */
    @Query("select total_time_ms from race_results where athlete_id = :personId and event_id = :raceId")
    suspend fun getPersonRaceTimeFromResults(personId: Int, raceId: Int): Long

    @Insert(onConflict = REPLACE)
    suspend fun insertRaceTable(raceTable: RaceTable?): Long

    @Insert(onConflict = REPLACE)
    suspend fun insertRaceTables(raceTables: List<RaceTable?>?): List<Long>

    @Query("DELETE FROM race_tables")
    suspend fun deleteAllRaceTables()

}

@Dao
interface BestTimeDao {
    /**
     * min(total_time_ms) picks the fastest recorded total for this athlete and event_code.
     */
    @Query("select min(total_time_ms) as total_time from race_results where athlete_id= :personId and event_code= :raceKey")
    suspend fun bestTimeForPersonByRace(personId: Int, raceKey: RaceKey?): Long

    /**
     * Takes the fastest time among persons on enabled teams of the given sex whose country has
     * active_country state 1. Unlike fastestPersonInCountries, person status is not filtered here.
     */
    @Query("select min(total_time_ms) as total_time from race_results where athlete_id in (select id from person where team_id in (select id from team where team.sex= :sex and disabled = 0 and country_id in (select country_id from active_country where state=1))) and event_code = :raceKey")
    suspend fun bestTimeByRace(raceKey: RaceKey, sex: Gender): Long
}

@Dao
interface AverageTimeDao {
    /**
     * Finds the fastest person_time for one race part among status-0 persons in active countries.
     * An aggregate without GROUP BY always yields one row, and its columns are null when nothing
     * matches.
     */
    @Query("select min(running_person_id) as person_id, min(person_time) as best_time from race_tables where running_person_id in (select id from person where status=0 and team_id in (select id from team where country_id in (select country_id from active_country where state=1) and sex= :sex)) and race_part_id= :racePartId")
    suspend fun fastestPersonInCountries(
        sex: Gender,
        racePartId: Int?
    ): IndividualRacePartTime?

    @Query("select distinct race_part_id from race_tables where event_id= :eventId")
    suspend fun getRacePartsForEvent(eventId: Int): List<Int>

}

@Dao
interface RaceExecutionDao {
    /**
     * Pairs each race_execution with its race id and the names of both persons. The INNER JOINs
     * drop executions whose race or either person is missing.
     */
    @Query("SELECT r.id,p.name,p2.name FROM race_execution as re INNER JOIN person as p ON p.id = re.one_id INNER JOIN person as p2 ON p2.id = re.two_id INNER JOIN race as r ON r.id = re.race_id")
    suspend fun getStartOrder(): List<StartOrder>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRaceExecution(raceExecution: RaceExecution?): Long

    /**
     * Uses the default ABORT strategy, so a duplicate key fails the whole list, unlike the single
     * insert above, which uses REPLACE.
     */
    @Insert
    suspend fun insertRaceExecutions(raceExecutions: List<RaceExecution>): List<Long>

    @Query("DELETE FROM race_execution")
    suspend fun deleteAllRaceExecutions()
}
