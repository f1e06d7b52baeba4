/*
 * Declares the Room data-access interface that reads team info, placing counts, medal tables and
 * nation cup points for the biathlon game. Most queries walk from race_history rows through person
 * and team, and sometimes country, then narrow races through race and competition to a season or
 * competition. Several queries take the season from the first app_state row instead of a
 * parameter, so their results follow whatever current_season holds. All but one are one-shot
 * suspend reads; observeMedalCountries returns a Flow instead.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface BiathlonDao {

    /**
     * Returns only the rows stored with season_id 0 for the given type, keeping them apart from
     * season-bound rows.
     */
    @Query("select * from team_info where team_info_type = :infoType and season_id = 0")
    suspend fun getTeamInfosByTypeNoSeason(infoType: TeamInfoType): List<TeamInfoEntity>

    /**
     * Both bounds are inclusive: with currentSeason 3, rows for seasons 1, 2 and 3 match, while
     * season 0 rows are excluded.
     */
    @Query("select * from team_info where team_info_type = :infoType and season_id > 0 and season_id <= :currentSeason")
    suspend fun getTeamInfosByTypeAfterSeason(infoType: TeamInfoType, currentSeason: Int): List<TeamInfoEntity>

    /**
     * Fetches nation cup standings for a specific sex in the current season, counting only
     * competitions before the given one.
     */

    // --- Nation Cup Ranking Queries ---

    @Transaction
    @Query("""SELECT c.name, c.short_name, t.country_id, SUM(rh.nation_cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE t.sex = :sex AND rh.nation_cup_points > 0 AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id not in ('PURSUIT', 'MASS_START') and  competition_id < :race_id and competition_id in (select id from competition where season_id = (select current_season from app_state limit 1)) ) GROUP BY p.team_id ORDER BY sum_points DESC""")
    suspend fun getNationCupStandings(sex: Gender, race_id: Int): List<NationMedalEntity>


    /**
     * The WHERE on rh.place drops persons with no matching history row, so despite the left join
     * only persons who reached the place appear. With place 1 this counts wins per person, most
     * wins first.
     */
    @Query(
        """select p.id as personId, count(rh.place) as numPlaces from person p left join race_history rh on p.id = rh.person_id where rh.place=:place and rh.race_id in (select id from race where competition_id in (select id from competition where season_id = :season)) group by p.id order by numPlaces desc"""
    )
    suspend fun countPersonPlacesInSeason(place: Int, season:Int): List<RacingPlaceEntity>

    /**
     * Same counting as the season variant, restricted to races of one competition id.
     */
    @Query(
        """select p.id as personId, count(rh.place) as numPlaces from person p left join race_history rh on p.id = rh.person_id where rh.place=:place and rh.race_id in (select id from race where competition_id = :competition) group by p.id order by numPlaces desc"""
    )
    suspend fun countPersonPlacesInCompetition(place: Int, competition:Int): List<RacingPlaceEntity>


    /**
     * Only races in WORLD or OLYMPICS competitions of the season are counted.
     */
    @Query(
        """select p.id as personId, count(rh.place) as numPlaces from person p left join race_history rh on p.id = rh.person_id where rh.place=:place and rh.race_id in (select id from race where competition_id in (select id from competition where (competition_type = 'WORLD' or  competition_type = 'OLYMPICS') and season_id = :season)) group by p.id order by numPlaces desc"""
    )
    suspend fun countPersonPlacesInMajorSeason(place: Int, season:Int): List<RacingPlaceEntity>


    /**
     * Fetches the medal totals for each country in the WORLD and OLYMPICS competitions of a season.
     */
    @Query(
        """SELECT c.name, c.short_name, t.country_id, SUM(rh.medal) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE  rh.medal > 0 AND t.disabled=0 AND rh.race_id in  (select id from race where competition_id in (select id from competition where competition_type in ('WORLD', 'OLYMPICS') and season_id = :season ))  GROUP BY t.country_id ORDER BY sum_points DESC""")
    /**
     * Adds up the medal column per country, so the total depends on the values stored in that
     * column rather than a row count.
     */
    suspend fun getMedalCountriesBySeason(season: Int): List<CountryMedalEntity>


    /**
     * Fetches the medal totals for each country in a specific season, for a given sex,
     * counting only races of the given types.
     */
@Query("""SELECT c.name, c.short_name, t.country_id, SUM(rh.medal) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE  rh.medal > 0 AND t.disabled=0 AND t.sex = :sex AND rh.race_id in (select id from race where racetype_id in (:raceTypes) and competition_id in (select id from competition where competition_type in ('WORLD', 'OLYMPICS') and season_id = :season ))  GROUP BY t.country_id ORDER BY sum_points DESC""")
suspend fun getMedalCountriesByRaceTypes(season: Int, raceTypes: List<RaceType>, sex: Gender): List<CountryMedalEntity>

    /**
     * Room re-emits this list when the queried tables change. The season is read from the first
     * app_state row, so a change of current_season also changes the result.
     */
    @Query("""SELECT c.name, c.short_name, t.country_id, SUM(rh.medal) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE  rh.medal > 0 AND t.disabled=0 AND rh.race_id in  (select id from race where competition_id in (select id from competition where competition_type in ('WORLD', 'OLYMPICS') and season_id in (select current_season from app_state limit 1) ))  GROUP BY t.country_id ORDER BY sum_points DESC""")
    fun observeMedalCountries(): Flow<List<CountryMedalEntity>>


    /**
     * Nation cup points per team for one competition, leaving out pursuit and mass start races.
     * Uses nation_cup_points column for the calculation instead of medals/positions.
     */
    @Transaction
    @Query("""SELECT t.id as personId, SUM(rh.nation_cup_points) as bestPlace FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id WHERE t.sex = :sex AND rh.nation_cup_points > 0 AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id not in ('PURSUIT', 'MASS_START') and  competition_id = :race_id ) GROUP BY p.team_id ORDER BY bestPlace DESC""")
    suspend fun getNationCupPointsByRace(sex: Gender, race_id: Int): List<TeamRacePlaceEntity>

    /**
     * Unlike getNationCupPointsByRace, this takes one race id and applies no race type filter. The
     * personId column holds the team id and bestPlace holds the point sum, highest first.
     */
    @Transaction
    @Query("""SELECT t.id as personId, SUM(rh.nation_cup_points) as bestPlace FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id WHERE t.sex = :sex AND rh.nation_cup_points > 0 AND t.disabled=0 AND rh.race_id = :raceId GROUP BY p.team_id ORDER BY bestPlace DESC""")
    suspend fun getNationCupPointsInRace(sex: Gender, raceId: Int): List<TeamRacePlaceEntity>


    /**
     * Gives each team its lowest place number in the current season's races of the listed types,
     * best team first. The personId column carries the team id.
     */
    @Query("""select t.id as personId, min(rh.place) as bestPlace from person p left join race_history rh on p.id = rh.person_id left join team t on p.team_id = t.id where rh.race_id in (select id from race where racetype_id in (:racetypes) and competition_id in (select id from competition where season_id in (select current_season from app_state limit 1))) group by t.id order by bestPlace asc""")
    suspend fun getBestTeamPlacesByRaceTypes(racetypes:List<RaceType>): List<TeamRacePlaceEntity>



    /**
     * Same per-team best place as above, with no season filter, so races of every season count.
     */
    @Query("""select t.id as personId, min(rh.place) as bestPlace from person p left join race_history rh on p.id = rh.person_id left join team t on p.team_id = t.id where rh.race_id in (select id from race where racetype_id in (:racetypes) ) group by t.id order by bestPlace asc""")
    suspend fun getBestTeamPlacesForRaceTypes(racetypes:List<RaceType>): List<TeamRacePlaceEntity>


    /**
     * Sums nation cup points per team across a whole season, leaving out pursuit and mass start
     * races. Only rows with positive points from enabled teams of the given sex count.
     */
    @Transaction
    @Query("""SELECT t.id as personId, SUM(rh.nation_cup_points) as bestPlace FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id WHERE t.sex = :sex AND rh.nation_cup_points > 0 AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id not in ('PURSUIT', 'MASS_START') and  competition_id in (select id from competition where season_id = :season) ) GROUP BY p.team_id ORDER BY bestPlace DESC""")
    suspend fun getNationCupPointsBySeason(sex: Gender, season: Int): List<PersonRacePlaceEntity>


    /**
     * Disabled teams are filtered out, so only teams with disabled = 0 are returned.
     */
    @Transaction
    @Query("SELECT * from team where sex = :sex and disabled=0")
    suspend fun getActiveTeamsBySex(sex: Gender): List<TeamEntity>

    @Query("select * from season_team")
    suspend fun getSeasonTeams(): List<SeasonTeamEntity>

    /**
     * Counts the season's races whose name starts with the given text, plus every race whose name
     * starts with Single or Mixed. With name "Sprint", a season holding "Sprint 1", "Sprint 2" and
     * "Mixed Relay" gives 3.
     */
    @Query("select count(*) from race where id in (select id from race where (name like :name||'%' or name like 'Single%' or name like 'Mixed%') and competition_id in (select id from competition where season_id = :season) order by id desc)")
    suspend fun countRacesByName(season:Int, name:String): Int

    /**
     * Returns the highest value stored for the feature across all persons.
     */
    @Query("select max(value) from person_feature where feature_id = :attr")
    suspend fun getMaxFeatureValue(attr: FeatureKey): Int

    /**
     * Returns only analytics rows of type UPGRADED_PERSON whose race belongs to a competition of
     * the given season.
     */
    @Query("select * from race_analitics where analitic_type = 'UPGRADED_PERSON' and  race_id in  (select id from race where competition_id in (select id from competition where season_id = :seasonId))")
    suspend fun getUpgradedPersonAnalytics(seasonId: Int): List<RaceAnalyticsEntity>
}
