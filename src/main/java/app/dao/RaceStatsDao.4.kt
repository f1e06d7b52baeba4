/*
 * Reads and writes race, athlete and standings data through Room. Each query method builds its SQL
 * with B_2.a, binds any arguments, and passes the statement and a result callable to
 * RoomCoroutines, either as a Flow or as a one-shot suspend call. The points queries share one
 * shape: they join race_history to person, team and country, keep only enabled teams and rows
 * where the summed column is positive, and usually filter by sex. They then limit races to one
 * season and sort by the summed value, largest first. Writes and multi-step work go through write
 * callables or RaceStatsDaoDefaults, some inside TransactionRunner.withTransaction, and each
 * receives this DAO.
 */
package app.dao

import android.os.CancellationSignal
import androidx.datastore.preferences.protobuf.S_2
import androidx.room.B_2
import com.lannovo.biathlonheadcoach.data.BiathlonDatabase_Impl
import app.data.CompetitionSeason
import app.data.PersonTeam
import enums.FeatureKey
import enums.Gender
import enums.RaceType
import java.io.Serializable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import app.model.Analytics
import app.model.Country
import app.model.PersonState
import app.model.Race
import app.model.Season
import ranking.RaceRanking
import ranking.SeasonRanking
import roomutil.RoomCoroutines
import transaction.TransactionRunner

/**
 * Room data access for cup points, medal counts, rankings and race or athlete data.
 */
class RaceStatsDao {
    /**
     * Every query, write and transaction in this class runs against this database instance.
     */
    @JvmField val database: BiathlonDatabase_Impl
    @JvmField val raceRanking: RaceRanking
    @JvmField val secondRaceRanking: RaceRanking
    @JvmField val seasonRanking: SeasonRanking
    @JvmField val firstStatement: SharedStatement
    @JvmField val secondStatement: SharedStatement
    @JvmField val thirdStatement: SharedStatement
    @JvmField val fourthStatement: SharedStatement
    @JvmField val fifthStatement: SharedStatement
    @JvmField val sixthStatement: SharedStatement
    @JvmField val seventhStatement: SharedStatement
    @JvmField val eighthStatement: SharedStatement

    // The body lives in the default implementation.
    fun insertRaceBatch(
        season: Int,
        raceId: Int,
        raceType: RaceType?,
        category: Gender,
        competition: CompetitionSeason,
        races: List<*>,
        raceEntries: List<*>,
        splits: List<*>,
        newSplitsCount: Int,
        newShootings: List<*>,
        events: List<*>,
        newEvents: List<*>
    ) {
        // All twelve arguments are forwarded in their declared order, with this DAO first, so the
        // default implementation gets the same values the caller passed.
        RaceStatsDaoDefaults.insertRaceBatch(
            this,
            season,
            raceId,
            raceType,
            category,
            competition,
            races,
            raceEntries,
            splits,
            newSplitsCount,
            newShootings,
            events,
            newEvents,
        )
    }

    /**
     * Sums nation_cup_points per team for enabled men's teams over the season named by the first
     * app_state row. PURSUIT and MASS_START races are left out. Example: a team's rows holding 30,
     * 25 and 0 give 55, because the 0 row fails the positive filter. The filter on t.sex removes
     * rows whose person has no team, even though the joins are LEFT JOINs.
     */
    fun observeMenNationCupTeamPoints(): Flow<Any?> {
        val query = B_2.a(0,
            "SELECT c.name, c.short_name, t.country_id, SUM(rh.nation_cup_points) as sum_points " +
                    "FROM race_history rh " +
                    "LEFT JOIN person p ON rh.person_id = p.id " +
                    "LEFT JOIN team t on p.team_id = t.id " +
                    "LEFT JOIN country c ON c.id = t.country_id " +
                    "WHERE t.sex = 'MEN' AND rh.nation_cup_points > 0 AND t.disabled=0 " +
                    "AND rh.race_id in (select id from race where racetype_id not in ('PURSUIT', 'MASS_START') " +
                    "and competition_id in (select id from competition where season_id = (select current_season from app_state limit 1))) " +
                    "GROUP BY p.team_id " +
                    "ORDER BY sum_points DESC")
        // These are exactly the tables the SQL reads, including app_state for the current season.
        // Any table added to the query must be added here as well.
        val tables = arrayOf("race_history", "person", "team", "country", "race", "competition", "app_state")
        // The trailing number only selects behaviour inside PointsCallable, and its meaning is not
        // shown here.
        return RoomCoroutines.createFlow(database, false, tables, PointsCallable(this, query, 22))
    }

    /**
     * Runs the write through EntityWriteCallable on the write path. Only the personState argument
     * is passed, and the result is returned untyped.
     */
    suspend fun savePersonState(personState: PersonState): Any? =
        RoomCoroutines.executeWrite(database, EntityWriteCallable(this, personState, 2))

    /**
     * Hands the id list to ListWriteCallable on the same write path that savePersonState uses.
     */
    suspend fun getPersonsByIds(personIds: List<*>): Any? =
        RoomCoroutines.executeWrite(database, ListWriteCallable(this, personIds, 12))

    /**
     * This is the one-shot form of observeMenNationCupTeamPoints. The season comes from the caller
     * as the single placeholder instead of being read from app_state, so the result does not
     * depend on the current season.
     */
    suspend fun getMenNationCupTeamPointsBySeason(season: Int): Any? {
        val query = B_2.a(1,
            "SELECT c.name, c.short_name, t.country_id, SUM(rh.nation_cup_points) as sum_points " +
                    "FROM race_history rh " +
                    "LEFT JOIN person p ON rh.person_id = p.id " +
                    "LEFT JOIN team t on p.team_id = t.id " +
                    "LEFT JOIN country c ON c.id = t.country_id " +
                    "WHERE t.sex = 'MEN' AND rh.nation_cup_points > 0 AND t.disabled=0 " +
                    "AND rh.race_id in (select id from race where racetype_id not in ('PURSUIT', 'MASS_START') " +
                    "and competition_id in (select id from competition where season_id = ?)) " +
                    "GROUP BY p.team_id " +
                    "ORDER BY sum_points DESC")
        // Binds the season id and creates the cancellation signal.
        val signal: CancellationSignal = S_2.j(query, 1, season)
        // Reuses PointsCallable, so the rows are read with the same column layout as the Flow
        // version.
        return RoomCoroutines.execute(database, true, signal, PointsCallable(this, query, 23))
    }

    /**
     * Each call takes a single snapshot of a Flow with first() and casts it to a list. A null or
     * non-list emission makes the cast throw. Any race type other than the three listed returns
     * null.
     */
    suspend fun getRankingsForRaceType(race: Race): List<*>? = when (race.raceType) {
        in setOf(RaceType.RELAY) -> if (race.name.contains("Women")) {
            // For relays, the women's or men's table is chosen by a case-sensitive "Women"
            // substring in the race name. For example, a name containing "women" in lower case
            // goes to the men's branch.
            observeWomenRelayTeamPoints().first() as List<*>
        } else {
            observeMenRelayTeamPoints().first() as List<*>
        }

        in setOf(RaceType.SINGLE_MIXED_RELAY, RaceType.MIXED_RELAY) -> getMenRelayCupPointsByCountry().first() as List<*>
        else -> null
    }

    /**
     * This is the women's version of observeMenNationCupTeamPoints. It uses the same exclusions,
     * grouping and ordering, and reads the current season from app_state.
     */
    fun observeWomenNationCupTeamPoints(): Flow<Any?> {
        val query = B_2.a(0,
            "SELECT c.name, c.short_name, t.country_id, SUM(rh.nation_cup_points) as sum_points " +
                    "FROM race_history rh " +
                    "LEFT JOIN person p ON rh.person_id = p.id " +
                    "LEFT JOIN team t on p.team_id = t.id " +
                    "LEFT JOIN country c ON c.id = t.country_id " +
                    "WHERE t.sex = 'WOMEN' AND rh.nation_cup_points > 0 AND t.disabled=0 " +
                    "AND rh.race_id in (SELECT id from race where racetype_id not in ('PURSUIT', 'MASS_START') " +
                    "and competition_id in (select id from competition where season_id = " +
                    "(select current_season from app_state limit 1)) ) " +
                    "GROUP BY p.team_id " +
                    "ORDER BY sum_points DESC")
        val tables = arrayOf("race_history", "person", "team", "country", "race", "competition", "app_state")
        return RoomCoroutines.createFlow(database, false, tables, PointsCallable(this, query, 3))
    }

    /**
     * Looks up a country through NameWriteCallable. getCountryByName uses the same callable and
     * differs only in the number passed.
     */
    suspend fun getCountryByShortName(shortName: String): Any? =
        RoomCoroutines.executeWrite(database, NameWriteCallable(this, shortName, 8))

    /**
     * This is the women's nation-cup total for a season bound by the caller. It matches
     * getMenNationCupTeamPointsBySeason except for the sex filter.
     */
    suspend fun getWomenNationCupTeamPointsBySeason(season: Int): Any? {
        val query = B_2.a(1,
            "SELECT c.name, c.short_name, t.country_id, SUM(rh.nation_cup_points) as sum_points " +
                    "FROM race_history rh " +
                    "LEFT JOIN person p ON rh.person_id = p.id " +
                    "LEFT JOIN team t on p.team_id = t.id " +
                    "LEFT JOIN country c ON c.id = t.country_id " +
                    "WHERE t.sex = 'WOMEN' AND rh.nation_cup_points > 0 AND t.disabled=0 " +
                    "AND rh.race_id in (SELECT id from race where racetype_id not in ('PURSUIT', 'MASS_START') " +
                    "and  competition_id in (select id from competition where season_id = ?) ) " +
                    "GROUP BY p.team_id " +
                    "ORDER BY sum_points DESC")
        val signal: CancellationSignal = S_2.j(query, 1, season)
        return RoomCoroutines.execute(database, true, signal, PointsCallable(this, query, 4))
    }

    suspend fun getCountryByName(name: String): Any? =
        RoomCoroutines.executeWrite(database, NameWriteCallable(this, name, 7))

    /**
     * Picks the race with the lowest id that is above app_state.last_finished_race and has at
     * least one race_part row. Example: if last_finished_race is 12, race 13 has no parts and race
     * 14 has two, the result is race 14.
     */
    suspend fun getNextUnfinishedRace(): Any? {
        val query = B_2.a(0,
            "SELECT * from race r WHERE 0 < (SELECT COUNT(id) from race_part rp where rp.race_id = r.id ) AND id > (SELECT last_finished_race FROM app_state LIMIT 1) ORDER BY id LIMIT 1")
        // The statement has no placeholders, so nothing is bound and a new signal is created
        // directly.
        val signal = CancellationSignal()
        return RoomCoroutines.execute(database, true, signal, RaceResultCallable(this, query, 10))
    }

    /**
     * The default implementation runs inside withTransaction, so all of its database steps belong
     * to one transaction block.
     */
    suspend fun getRacesNearLocation(threshold: Int, latitude: Double, longitude: Double, maxDiffMeters: Double): Any? =
        TransactionRunner.withTransaction(database) {
            RaceStatsDaoDefaults.getRacesNearLocation(this, threshold, latitude, longitude, maxDiffMeters)
        }

    /**
     * Counts the person's race_history rows in races dated from 15 days before the given date up
     * to that date. It also requires the race name to start with raceName or with Single or Mixed.
     */
    suspend fun countRecentRacesForPerson(date: String?, personId: Int, raceName: String): Any? {
        val query = B_2.a(4,
            "select count(*) from race_history where race_id in (select id from race where `date` between date(?, '-15 days') and date(?) and (name like ?||'%' or name like 'Single%' or name like 'Mixed%')) and person_id = ?")
        // The same date is bound as both ends of the range.
        if (date == null) {
            // The date takes positions 1 and 2. Both positions go through the same null check so
            // that the two ends of the range always match.
            query.l(1)
        } else {
            query.c(1, date)
        }
        if (date == null) {
            query.l(2)
        } else {
            query.c(2, date)
        }
        // Because the SQL appends '%', raceName is matched as a prefix under LIKE rules. Any % or
        // _ inside raceName therefore acts as a wildcard.
        query.c(3, raceName)
        // The person id is the fourth and last placeholder.
        val signal: CancellationSignal = S_2.j(query, 4, personId)
        return RoomCoroutines.execute(database, false, signal, PersonResultCallable(this, query, 17))
    }

    /**
     * This call does not open a transaction here, unlike getRacesNearLocation and
     * getAthleteStatsForSeason.
     */
    suspend fun buildRaceSummary(): Any? = RaceStatsDaoDefaults.buildRaceSummary(this)

    /**
     * Sums cup_points per athlete for enabled men's teams in the current season, counting only
     * non-relay rows (is_relay=0). Unlike the nation-cup query, every race type is counted. Rows
     * are grouped by person, so each athlete appears once.
     */
    fun observeMenPersonCupPoints(): Flow<Any?> {
        val query = B_2.a(0,
            "SELECT rh.person_id, p.name, t.country_id, c.short_name as country_short_name, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c on t.country_id = c.id WHERE t.sex = 'MEN' AND rh.cup_points > 0 AND rh.is_relay=0 AND t.disabled=0 AND rh.race_id in (SELECT id from race where competition_id in (select id from competition where season_id = (select current_season from app_state limit 1)) ) GROUP BY rh.person_id ORDER BY sum_points DESC")
        val tables = arrayOf("race_history", "person", "team", "country", "race", "competition", "app_state")
        return RoomCoroutines.createFlow(database, false, tables, PointsCallable(this, query, 13))
    }

    /**
     * Passes value, key and personId to FeatureWriteCallable. updatePersonStats sends the same
     * arguments and differs only in the trailing number.
     */
    suspend fun getPersonStatsForRace(personId: Int, key: FeatureKey, value: Double): Any? =
        RoomCoroutines.executeWrite(database, FeatureWriteCallable(this, value, key, personId, 1))

    /**
     * The season id and the optional country go unchanged to the default implementation inside one
     * transaction.
     */
    suspend fun getAthleteStatsForSeason(seasonId: Int, country: Country?): Any? =
        TransactionRunner.withTransaction(database) {
            RaceStatsDaoDefaults.getAthleteStatsForSeason(this, seasonId, country)
        }

    /**
     * Builds men's individual standings from the current season using only competitions whose id
     * is below the argument. Example: competitionId 5 keeps competitions 1 to 4 of that season.
     * This only works as "before" if competition ids rise in calendar order.
     */
    suspend fun getMenPersonCupPointsBeforeCompetition(competitionId: Int): Any? {
        val query = B_2.a(1,
            "SELECT rh.person_id, p.name, t.country_id, c.short_name as country_short_name, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c on t.country_id = c.id WHERE t.sex = 'MEN' AND rh.cup_points > 0 AND rh.is_relay=0 AND t.disabled=0 AND rh.race_id in (select id from race where competition_id < ? and competition_id in (select id from competition where season_id = (select current_season from app_state limit 1))) GROUP BY rh.person_id ORDER BY sum_points DESC")
        val signal: CancellationSignal = S_2.j(query, 1, competitionId)
        // The result is read with RaceResultCallable, whereas the matching by-season men's query
        // uses PointsCallable.
        return RoomCoroutines.execute(database, false, signal, RaceResultCallable(this, query, 24))
    }

    suspend fun updatePersonStats(personId: Int, key: FeatureKey, value: Double): Any? =
        RoomCoroutines.executeWrite(database, FeatureWriteCallable(this, value, key, personId, 0))

    /**
     * This is the men's individual total for a season bound by the caller, with the same non-relay
     * and enabled-team filters.
     */
    suspend fun getMenPersonCupPointsBySeason(season: Int): Any? {
        val query = B_2.a(1,
            "SELECT rh.person_id, p.name, t.country_id, c.short_name as country_short_name, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c on t.country_id = c.id WHERE t.sex = 'MEN' AND rh.cup_points > 0 AND rh.is_relay=0 AND t.disabled=0 AND rh.race_id in (SELECT id from race where competition_id in (select id from competition where season_id = ?) ) GROUP BY rh.person_id ORDER BY sum_points DESC")
        val signal: CancellationSignal = S_2.j(query, 1, season)
        return RoomCoroutines.execute(database, false, signal, PointsCallable(this, query, 14))
    }

    /**
     * Delegates directly without a transaction and passes the four arguments unchanged.
     */
    suspend fun buildRaceStandings(
        analytics: Analytics,
        personTeam: PersonTeam,
        category: Gender,
        totalCount: Int
    ): Any? = RaceStatsDaoDefaults.buildRaceStandings(this, analytics, personTeam, category, totalCount)

    /**
     * This is the women's version of observeMenPersonCupPoints. Its rows are read through
     * RaceResultCallable.
     */
    fun observeWomenPersonCupPoints(): Flow<Any?> {
        val query = B_2.a(0,
            "SELECT rh.person_id, p.name, t.country_id, c.short_name as country_short_name, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c on t.country_id = c.id WHERE t.sex = 'WOMEN' AND rh.cup_points > 0 AND rh.is_relay=0 AND t.disabled=0 AND rh.race_id in (select id from race where competition_id in (select id from competition where season_id = (select current_season from app_state limit 1))) GROUP BY rh.person_id ORDER BY sum_points DESC")
        val tables = arrayOf("race_history", "person", "team", "country", "race", "competition", "app_state")
        return RoomCoroutines.createFlow(database, false, tables, RaceResultCallable(this, query, 19))
    }

    /**
     * Hands the team id list to ListWriteCallable, the same callable getPersonsByIds uses, with a
     * different number.
     */
    suspend fun getTeamsByIds(teamIds: List<*>): Any? =
        RoomCoroutines.executeWrite(database, ListWriteCallable(this, teamIds, 7))

    /**
     * This is the women's individual standings before a competition. Only competitions with a
     * lower id in the current season are included.
     */
    suspend fun getWomenPersonCupPointsBeforeCompetition(competitionId: Int): Any? {
        val query = B_2.a(1,
            "SELECT rh.person_id, p.name, t.country_id, c.short_name as country_short_name, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c on t.country_id = c.id WHERE t.sex = 'WOMEN' AND rh.cup_points > 0 AND rh.is_relay=0 AND t.disabled=0 AND rh.race_id in (select id from race where competition_id < ? and competition_id in (select id from competition where season_id = (select current_season from app_state limit 1))) GROUP BY rh.person_id ORDER BY sum_points DESC")
        val signal: CancellationSignal = S_2.j(query, 1, competitionId)
        return RoomCoroutines.execute(database, false, signal, RaceResultCallable(this, query, 21))
    }

    /**
     * The default implementation receives only this DAO and runs entirely within one
     * withTransaction block.
     */
    suspend fun runTransaction(): Any? =
        TransactionRunner.withTransaction(database) {
            RaceStatsDaoDefaults.runTransaction(this)
        }

    /**
     * The season may be null. The list of existing teams goes through to the default
     * implementation unchanged.
     */
    suspend fun buildTeamRankings(season: Season?, existingTeams: List<*>): Any? =
        RaceStatsDaoDefaults.buildTeamRankings(this, season, existingTeams)

    /**
     * This is the women's individual total for a season bound by the caller.
     */
    suspend fun getWomenPersonCupPointsBySeason(season: Int): Any? {
        val query = B_2.a(1,
            "SELECT rh.person_id, p.name, t.country_id, c.short_name as country_short_name, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c on t.country_id = c.id WHERE t.sex = 'WOMEN' AND rh.cup_points > 0 AND rh.is_relay=0 AND t.disabled=0 AND rh.race_id in (select id from race where competition_id in (select id from competition where season_id = ?)) GROUP BY rh.person_id ORDER BY sum_points DESC")
        val signal: CancellationSignal = S_2.j(query, 1, season)
        return RoomCoroutines.execute(database, false, signal, RaceResultCallable(this, query, 20))
    }

    /**
     * This is the only delegating method here whose result is typed, and it is typed as
     * Serializable.
     */
    suspend fun buildSeasonSummary(): Serializable? = RaceStatsDaoDefaults.buildSeasonSummary(this)

    /**
     * Sums cup_points from relay rows (is_relay=1) of RELAY races only, per enabled men's team, in
     * the current season. Mixed relays are not counted. The query groups by t.id, which equals
     * p.team_id for every row that survives the sex filter.
     */
    fun observeMenRelayTeamPoints(): Flow<Any?> {
        val query = B_2.a(0,
            "SELECT c.name, c.short_name, t.country_id, SUM(rh.cup_points) as sum_points " +
                    "FROM race_history rh " +
                    "LEFT JOIN person p ON rh.person_id = p.id " +
                    "LEFT JOIN team t on p.team_id = t.id " +
                    "LEFT JOIN country c ON c.id = t.country_id " +
                    "WHERE t.sex = 'MEN' AND rh.cup_points > 0 AND rh.is_relay=1 AND t.disabled=0 " +
                    "AND rh.race_id in (SELECT id from race where racetype_id = 'RELAY' and competition_id in (select id from competition where season_id = " +
                    "(select current_season from app_state limit 1))) " +
                    "GROUP BY t.id " +
                    "ORDER BY sum_points DESC")
        val tables = arrayOf("race_history", "person", "team", "country", "race", "competition", "app_state")
        return RoomCoroutines.createFlow(database, false, tables, PointsCallable(this, query, 18))
    }

    /**
     * Counts race_history rows per person across all races of the given season, with no sex or
     * team filter. A person with no rows in that season does not appear at all.
     */
    suspend fun countRacesByPersonForSeason(season: Int): Any? {
        val query = B_2.a(1,
            "select person_id, count(*) as num_races from race_history where race_id in (select id from race where competition_id in (select id from competition where season_id = ?)) group by person_id")
        val signal: CancellationSignal = S_2.j(query, 1, season)
        return RoomCoroutines.execute(database, false, signal, RaceCountCallable(this, query, 3))
    }

    /**
     * This is the men's relay standings limited to current-season competitions with an id below
     * the argument.
     */
    suspend fun getMenRelayPointsBeforeCompetition(competitionId: Int): Any? {
        val query = B_2.a(1,
            "SELECT c.name, c.short_name, t.country_id, SUM(rh.cup_points) as sum_points " +
                    "FROM race_history rh " +
                    "LEFT JOIN person p ON rh.person_id = p.id " +
                    "LEFT JOIN team t on p.team_id = t.id " +
                    "LEFT JOIN country c ON c.id = t.country_id " +
                    "WHERE t.sex = 'MEN' AND rh.cup_points > 0 AND rh.is_relay=1 AND t.disabled=0 " +
                    "AND rh.race_id in (SELECT id from race where racetype_id = 'RELAY' and competition_id < ? and competition_id in (select id from competition where season_id = (select current_season from app_state limit 1))) " +
                    "GROUP BY t.id " +
                    "ORDER BY sum_points DESC")
        val signal: CancellationSignal = S_2.j(query, 1, competitionId)
        return RoomCoroutines.execute(database, false, signal, PointsCallable(this, query, 20))
    }

    /**
     * Returns every country row unfiltered and unordered, so the order is whatever SQLite gives.
     */
    suspend fun getAllCountries(): Any? {
        val query = B_2.a(0, "SELECT * from country")
        val signal = CancellationSignal()
        return RoomCoroutines.execute(database, false, signal, CountryResultCallable(this, query, 15))
    }

    /**
     * This is the men's relay total per team for a season bound by the caller.
     */
    suspend fun getMenRelayTeamPointsBySeason(season: Int): Any? {
        val query = B_2.a(1,
            "SELECT c.name, c.short_name, t.country_id, SUM(rh.cup_points) as sum_points " +
                    "FROM race_history rh " +
                    "LEFT JOIN person p ON rh.person_id = p.id " +
                    "LEFT JOIN team t on p.team_id = t.id " +
                    "LEFT JOIN country c ON c.id = t.country_id " +
                    "WHERE t.sex = 'MEN' AND rh.cup_points > 0 AND rh.is_relay=1 AND t.disabled=0 " +
                    "AND rh.race_id in (SELECT id from race where racetype_id = 'RELAY' and competition_id in (select id from competition where season_id = ?)) " +
                    "GROUP BY t.id " +
                    "ORDER BY sum_points DESC")
        val signal: CancellationSignal = S_2.j(query, 1, season)
        return RoomCoroutines.execute(database, false, signal, PointsCallable(this, query, 19))
    }

    /**
     * The sex value comes from categoryToString. The WHERE clause on team removes persons without
     * a team, and disabled teams are skipped.
     */
    suspend fun getPersonsBySex(category: Gender): Any? {
        val query = B_2.a(1,
            "SELECT person.* from person LEFT JOIN team ON person.team_id = team.id WHERE team.sex = ? AND team.disabled = 0")
        query.c(1, categoryToString(category))
        val signal = CancellationSignal()
        return RoomCoroutines.execute(database, true, signal, PersonResultCallable(this, query, 14))
    }

    /**
     * This is the women's version of observeMenRelayTeamPoints, with the same RELAY-only and
     * is_relay=1 filters.
     */
    fun observeWomenRelayTeamPoints(): Flow<Any?> {
        val query = B_2.a(0,
            "SELECT c.name, c.short_name, t.country_id, SUM(rh.cup_points) as sum_points " +
                    "FROM race_history rh " +
                    "LEFT JOIN person p ON rh.person_id = p.id " +
                    "LEFT JOIN team t on p.team_id = t.id " +
                    "LEFT JOIN country c ON c.id = t.country_id " +
                    "WHERE t.sex = 'WOMEN'  AND rh.cup_points > 0 AND rh.is_relay=1 AND t.disabled=0 " +
                    "AND rh.race_id in (SELECT id from race where racetype_id = 'RELAY' and competition_id in (select id from competition where season_id = " +
                    "(select current_season from app_state limit 1))) " +
                    "GROUP BY t.id " +
                    "ORDER BY sum_points DESC")
        val tables = arrayOf("race_history", "person", "team", "country", "race", "competition", "app_state")
        return RoomCoroutines.createFlow(database, false, tables, PointsCallable(this, query, 0))
    }

    /**
     * Sums the medal column per country over the current season, with no sex filter, so men's and
     * women's teams of a country add together. The result keeps the sum_points alias so that
     * PointsCallable can read it like the other totals.
     */
    fun observeMedalsByCountry(): Flow<Any?> {
        val query = B_2.a(0,
            "SELECT c.name, c.short_name, t.country_id, SUM(rh.medal) as sum_points " +
                    "FROM race_history rh " +
                    "LEFT JOIN person p ON rh.person_id = p.id " +
                    "LEFT JOIN team t on p.team_id = t.id " +
                    "LEFT JOIN country c ON c.id = t.country_id " +
                    "WHERE  rh.medal > 0 AND t.disabled=0 " +
                    "AND rh.race_id in (select id from race where competition_id in (select id from competition where season_id = " +
                    "(select current_season from app_state limit 1))) " +
                    "GROUP BY t.country_id " +
                    "ORDER BY sum_points DESC")
        val tables = arrayOf("race_history", "person", "team", "country", "race", "competition", "app_state")
        return RoomCoroutines.createFlow(database, false, tables, PointsCallable(this, query, 27))
    }

    /**
     * This is the women's relay standings for current-season competitions with an id below the
     * argument. The SQL is written on a single line, but it has the same shape as the men's
     * version.
     */
    suspend fun getWomenRelayPointsBeforeCompetition(competitionId: Int): Any? {
        val query = B_2.a(1,
            "SELECT c.name, c.short_name, t.country_id, SUM(rh.cup_points) as sum_points FROM race_history rh LEFT JOIN person p ON rh.person_id = p.id LEFT JOIN team t on p.team_id = t.id LEFT JOIN country c ON c.id = t.country_id WHERE t.sex = 'WOMEN' AND rh.cup_points > 0 AND rh.is_relay=1 AND t.disabled=0 AND rh.race_id in (SELECT id from race where racetype_id = 'RELAY' and competition_id < ? and competition_id in (select id from competition where season_id = (select current_season from app_state limit 1))) GROUP BY t.id ORDER BY sum_points DESC")
        val signal: CancellationSignal = S_2.j(query, 1, competitionId)
        return RoomCoroutines.execute(database, false, signal, PointsCallable(this, query, 21))
    }
}
