/*
 * Reads biathlon data from a Room-backed SQLite database and converts enum constants to and from
 * the exact strings stored in its text columns. The relation loaders take a LongKeyedListMap whose
 * keys are ids, build an IN query with one placeholder per key, and write the rows back into that
 * same map. When there are more than 999 keys they go through RelationFetcher instead. The suspend
 * queries build their SQL, bind values in placeholder order, and pass the query to
 * RoomCoroutines.execute together with a callable that produces the result. Strings from the
 * companion converters are the values bound into WHERE clauses, and stored strings read back are
 * parsed by the matching from-string converters, which throw on any unknown value.
 */
package app.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomSQLiteQuery
import app.data.RaceEventWithRunningPerson
import app.data.RunningPersonTeam
import app.db.EntityInsertAdapter
import app.db.EntityUpsertAdapter
import app.enums.AnalyticType
import app.enums.Attribute
import app.enums.CompetitionType
import app.enums.Gender
import app.enums.PartType
import app.enums.PersonInfoType
import app.enums.RaceType
import app.enums.TeamInfoType
import app.model.Race
import app.util.CursorUtil
import app.util.DbUtil
import app.util.LongKeyedListMap
import app.util.PlaceholderUtil
import app.util.RelationFetcher
import app.util.RoomCoroutines
import app.util.SqlBuilderUtil
import com.lannovo.biathlonheadcoach.data.BiathlonDatabase_Impl
import com.lannovo.biathlonheadcoach.data.entity.RaceEvent
import com.lannovo.biathlonheadcoach.data.enums.RaceEventType

// Loads races, race events and team or person data by id or season,
// and converts enum values to and from their stored strings.
class BiathlonDao {
    /**
     * Database that every query in this class runs against, whether through DbUtil.query for the
     * cursor loaders or RoomCoroutines.execute for the suspend methods.
     */
    val db: BiathlonDatabase_Impl
    val personInsertAdapter: EntityInsertAdapter
    val appStateStatement: SharedStatement
    val personStatement: SharedStatement
    val teamInfoStatement: SharedStatement
    val raceStatement: SharedStatement
    val raceEventStatement: SharedStatement
    val teamInfoInsertAdapter: EntityInsertAdapter
    val raceHistoryStatement: SharedStatement
    val competitionStatement: SharedStatement
    val lineupStatement: SharedStatement
    val raceInsertAdapter: EntityInsertAdapter
    val raceEventInsertAdapter: EntityInsertAdapter
    val personUpdateAdapter: EntityUpdateAdapter
    val teamInfoUpdateAdapter: EntityUpdateAdapter
    val appStateUpsertAdapter: EntityUpsertAdapter
    val gamePrefsUpsertAdapter: EntityUpsertAdapter
    val newsUpsertAdapter: EntityUpsertAdapter

    /**
     * The map is keyed by competition id, and each value is the list that receives that
     * competition's races, so results are added to the caller's lists rather than returned. A
     * competition with no races keeps its list unchanged.
     */
    fun loadRacesByCompetition(map: LongKeyedListMap<ArrayList<Race>>) {
        // With no keys there is nothing to bind, so the method returns before any SQL is built.
        if (map.isEmpty()) {
            return
        }
        // Larger key sets are fetched in chunks
        if (map.size() > 999) {
            // The limit of 999 matches SQLite's classic cap on bound parameters per statement. The
            // callback re-enters this method with each smaller map, and each of those maps passes
            // this size check.
            RelationFetcher.fetchInChunks(map, true) { loadRacesByCompetition(it) }
            return
        }
        val builder = SqlBuilderUtil.newStringBuilder("SELECT `id`,`racetype_id`,`name`,`date`,`total_length`,`competition_id` FROM `race` WHERE `competition_id` IN (")
        val count = map.size()
        // One placeholder is added per key, so the number of bound values below always equals the
        // number of placeholders.
        PlaceholderUtil.appendPlaceholders(count, builder)
        val query = RoomSQLiteQuery.a(count, builder.append(")").toString())
        // SQLite parameters are numbered from 1, so index starts at 1 and advances in step with
        // the key position. For example, keys 7 and 9 are bound as parameter 1 = 7 and parameter 2
        // = 9.
        var index = 1
        for (i in 0 until map.size()) {
            query.bindLong(index, map.keyAt(i))
            index++
        }
        // The cursor is always closed in the finally block, including on the early return below
        // and when a converter throws.
        val cursor: Cursor = DbUtil.query(db, query, false)
        try {
            // The column is looked up by name only to read the grouping key. The row fields below
            // are read by fixed position, which must stay in step with the SELECT column order.
            val competitionIdIndex = CursorUtil.getColumnIndex(cursor, "competition_id")
            // If the column cannot be found, no races are added to any list.
            if (competitionIdIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                // Rows whose competition id is not a key in the map give a null list and are
                // skipped.
                val races = map.get(cursor.getLong(competitionIdIndex))
                if (races != null) {
                    val id = cursor.getInt(0)
                    // The stored type string must be one of the names handled by
                    // raceTypeFromString. Any other value throws IllegalArgumentException and ends
                    // the whole load.
                    val raceType = raceTypeFromString(cursor.getString(1))
                    // The name and date columns may be NULL, so they are checked first and passed
                    // to Race as null rather than read as strings.
                    val name = if (cursor.isNull(2)) null else cursor.getString(2)
                    val date = if (cursor.isNull(3)) null else cursor.getString(3)
                    val totalLength = cursor.getDouble(4)
                    // The competition id is read again as an Int for the Race constructor, while
                    // the map lookup above uses the Long form of the same column.
                    val competitionId = cursor.getInt(5)
                    races.add(Race(id, raceType, name, date, totalLength, competitionId))
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Returns the best (lowest) place each person reached in any race whose type is in raceTypes.
     * Rows come sorted ascending, so the best result comes first.
     */
    suspend fun loadBestPlaces(raceTypes: List<RaceType>): Any? {
        // Although the join is a left join, the WHERE test on rh.race_id drops rows without
        // history, so persons with no result in these race types do not appear.
        val builder = SqlBuilderUtil.newStringBuilder("select p.id as personId, min(rh.place) as bestPlace from person p left join race_history rh on p.id = rh.person_id where rh.race_id in (select id from race where racetype_id in (")
        val size = raceTypes.size
        PlaceholderUtil.appendPlaceholders(size, builder)
        // The argument count equals the number of race types, because the SQL holds only the race
        // type placeholders.
        val query = RoomSQLiteQuery.a(size,
                builder.append(") ) group by p.id order by bestPlace asc").toString())
        var index = 1
        for (raceType in raceTypes) {
            // Each race type is bound as its stored string, for example RaceType.SPRINT as
            // "SPRINT", in list order starting at parameter 1.
            query.bindString(index, raceTypeToString(raceType))
            index++
        }
        val signal = CancellationSignal()
        // The result is produced by PersonPlaceCallable. The same callable class is used by
        // countPlaces, with the number 2 instead of 4.
        val callable = PersonPlaceCallable(this, query, 4)
        return RoomCoroutines.execute(db, false, signal, callable)
    }

    /**
     * Reads team_country from a single app_state row. Because LIMIT 1 is used without ORDER BY, if
     * the table holds several rows it is not defined which one is read.
     */
    suspend fun loadTeamCountry(): Any? {
        // The query has no placeholders, so it is created with an argument count of 0 and nothing
        // is bound.
        val query = RoomSQLiteQuery.a(0, "SELECT team_country from app_state LIMIT 1")
        val signal = CancellationSignal()
        val callable = AppStateCallable(this, query, 16)
        return RoomCoroutines.execute(db, false, signal, callable)
    }

    /**
     * The map is keyed by race event id, and its values are replaced with the loaded event paired
     * with its running person. Ids that have no matching row keep whatever value they held before
     * the call.
     */
    fun loadRaceEventsWithRunningPersons(map: LongKeyedListMap<RaceEventWithRunningPerson?>) {
        if (map.isEmpty()) {
            return
        }
        // Larger key sets are fetched in chunks
        if (map.size() > 999) {
            RelationFetcher.fetchInChunks(map, false) { loadRaceEventsWithRunningPersons(it) }
            return
        }
        val builder = SqlBuilderUtil.newStringBuilder("SELECT `id`,`running_person_id`,`race_part_id`,`race_time`,`person_time`,`event_type`,`shooting_state`,`priority`,`shooting_errors`,`shooting_adds`,`pre_race_time` FROM `race_event` WHERE `id` IN (")
        val count = map.size()
        PlaceholderUtil.appendPlaceholders(count, builder)
        val query = RoomSQLiteQuery.a(count, builder.append(")").toString())
        var index = 1
        for (i in 0 until map.size()) {
            query.bindLong(index, map.keyAt(i))
            index++
        }
        // All rows are visited twice below, once to collect running person ids and once to build
        // the results.
        val cursor: Cursor = DbUtil.query(db, query, true)
        try {
            val idIndex = CursorUtil.getColumnIndex(cursor, "id")
            if (idIndex == -1) {
                return
            }
            // Collect the running person ids first and load them before building the results
            val runningPersons = LongKeyedListMap<RunningPersonTeam?>()
            // Column 1 is running_person_id. The same person appearing in several events becomes a
            // single key, so each person is requested only once.
            while (cursor.moveToNext()) {
                runningPersons.put(cursor.getLong(1), null)
            }
            // Moving to position -1 places the cursor before the first row again. Without it the
            // next moveToNext would return false and no events would be built.
            cursor.moveToPosition(-1)
            // This must run before the second pass, because that pass reads the entries this call
            // leaves in runningPersons.
            loadRunningPersons(runningPersons)
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(idIndex)
                // Only rows whose id was requested in the map are stored. The rest are ignored.
                if (map.containsKey(eventId)) {
                    val id = cursor.getInt(0)
                    val runningPersonId = cursor.getInt(1)
                    val racePartId = cursor.getInt(2)
                    val raceTime = cursor.getDouble(3)
                    val personTime = cursor.getDouble(4)
                    // The event type string must match one handled by raceEventTypeFromString, or
                    // the load stops with IllegalArgumentException after the cursor is closed.
                    val type = raceEventTypeFromString(cursor.getString(5))
                    val shootingState = cursor.getInt(6)
                    val priority = cursor.getDouble(7)
                    val shootingErrors = cursor.getInt(8)
                    val shootingAdds = cursor.getInt(9)
                    val preRaceTime = cursor.getDouble(10)
                    val event = RaceEvent(id, runningPersonId, racePartId, raceTime, personTime, type,
                            shootingState, priority, shootingErrors, shootingAdds, preRaceTime)
                    // The person is looked up by the raw running_person_id. It can be null if
                    // loadRunningPersons left that entry unfilled, and the pair is stored with
                    // that null.
                    val runningPerson = runningPersons.get(cursor.getLong(1))
                    map.put(eventId, RaceEventWithRunningPerson(event, runningPerson))
                }
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Counts, for each person, how many times they finished exactly at the given place in the
     * listed race types. Only competitions of the given type that belong to the current season
     * stored in app_state are counted. Rows are sorted from most to fewest such finishes.
     */
    suspend fun countPlaces(place: Int, raceTypes: List<RaceType>, competitionType: CompetitionType): Any? {
        // The first placeholder is rh.place, so place is always parameter 1 and the race type
        // placeholders start after it.
        val builder = SqlBuilderUtil.newStringBuilder("select p.id as personId, count(rh.place) as numPlaces from person p left join race_history rh on p.id = rh.person_id where rh.place=? and rh.race_id in (select id from race where racetype_id in (")
        val size = raceTypes.size
        PlaceholderUtil.appendPlaceholders(size, builder)
        // The competition type placeholder is appended after the race type list, which makes it
        // the last parameter.
        val sql = builder.append(") and competition_id in (select id from competition where competition_type=")
                .append("?")
                .append(" and season_id in (select current_season from app_state limit 1))) group by p.id order by numPlaces desc")
                .toString()
        // Parameter numbering runs as follows: 1 is place, 2 through size+1 are the race types,
        // and size+2 is the competition type. With two race types, argCount is 4: place is
        // parameter 1, the types are parameters 2 and 3, and the competition type is parameter 4.
        var index = 2
        val argCount = size + 2
        val query = RoomSQLiteQuery.a(argCount, sql)
        query.bindLong(1, place.toLong())
        for (raceType in raceTypes) {
            query.bindString(index, raceTypeToString(raceType))
            index++
        }
        // The competition type is bound at argCount, the final position, as its stored string such
        // as "CUP".
        query.bindString(argCount, competitionLevelToString(competitionType))
        val signal = CancellationSignal()
        val callable = PersonPlaceCallable(this, query, 2)
        return RoomCoroutines.execute(db, false, signal, callable)
    }

    /**
     * Loads every team_info row for one season.
     */
    suspend fun loadTeamInfos(seasonId: Int): Any? {
        // The query has one placeholder. No bind call appears in this method; the season id and
        // position 1 are instead passed with the query to the helper on the next line, whose
        // result is used as the cancellation signal.
        val query = RoomSQLiteQuery.a(1, "select * from team_info where season_id = ?")
        val signal = androidx.datastore.preferences.protobuf.S_2.j(query, 1, seasonId)
        val callable = TeamInfoCallable(this, query, 15)
        return RoomCoroutines.execute(db, false, signal, callable)
    }

    companion object {
        /**
         * Maps each of the seven listed Gender constants to its own name. Any other constant
         * reaches the else branch and throws.
         */
        fun categoryToString(category: Gender): String {
            return when (category) {
                Gender.MEN -> "MEN"
                Gender.WOMEN -> "WOMEN"
                Gender.MIXED -> "MIXED"
                Gender.JMEN -> "JMEN"
                Gender.JWOMEN -> "JWOMEN"
                Gender.RMEN -> "RMEN"
                Gender.RWOMEN -> "RWOMEN"
                else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $category")
            }
        }

        /**
         * Reverses categoryToString. Matching is exact and case-sensitive, so "men" or " MEN"
         * throw IllegalArgumentException.
         */
        fun categoryFromString(categoryString: String): Gender {
            return when (categoryString) {
                "MEN" -> Gender.MEN
                "WOMEN" -> Gender.WOMEN
                "MIXED" -> Gender.MIXED
                "JMEN" -> Gender.JMEN
                "JWOMEN" -> Gender.JWOMEN
                "RMEN" -> Gender.RMEN
                "RWOMEN" -> Gender.RWOMEN
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $categoryString")
            }
        }

        /**
         * Produces the stored string for a TeamInfoType; each string is identical to its
         * constant's name.
         */
        fun rankingTypeToString(rankingType: TeamInfoType): String {
            return when (rankingType) {
                TeamInfoType.NONE -> "NONE"
                TeamInfoType.OLYMPICS_MEDALS_ALL -> "OLYMPICS_MEDALS_ALL"
                TeamInfoType.OLYMPICS_MEDALS_WOMEN -> "OLYMPICS_MEDALS_WOMEN"
                TeamInfoType.OLYMPICS_MEDALS_MEN -> "OLYMPICS_MEDALS_MEN"
                TeamInfoType.WORLD_MEDALS_ALL -> "WORLD_MEDALS_ALL"
                TeamInfoType.WORLD_MEDALS_WOMEN -> "WORLD_MEDALS_WOMEN"
                TeamInfoType.WORLD_MEDALS_MEN -> "WORLD_MEDALS_MEN"
                TeamInfoType.ALL_MEDALS_ALL -> "ALL_MEDALS_ALL"
                TeamInfoType.ALL_MEDALS_WOMEN -> "ALL_MEDALS_WOMEN"
                TeamInfoType.ALL_MEDALS_MEN -> "ALL_MEDALS_MEN"
                TeamInfoType.OLYMPICS_MEDALS_WOMEN_RELAY -> "OLYMPICS_MEDALS_WOMEN_RELAY"
                TeamInfoType.OLYMPICS_MEDALS_MEN_RELAY -> "OLYMPICS_MEDALS_MEN_RELAY"
                TeamInfoType.OLYMPICS_MEDALS_MIXED_RELAY -> "OLYMPICS_MEDALS_MIXED_RELAY"
                TeamInfoType.WORLD_MEDALS_WOMEN_RELAY -> "WORLD_MEDALS_WOMEN_RELAY"
                TeamInfoType.WORLD_MEDALS_MEN_RELAY -> "WORLD_MEDALS_MEN_RELAY"
                TeamInfoType.WORLD_MEDALS_MIXED_RELAY -> "WORLD_MEDALS_MIXED_RELAY"
                TeamInfoType.ALL_MEDALS_WOMEN_RELAY -> "ALL_MEDALS_WOMEN_RELAY"
                TeamInfoType.ALL_MEDALS_MEN_RELAY -> "ALL_MEDALS_MEN_RELAY"
                TeamInfoType.ALL_MEDALS_MIXED_RELAY -> "ALL_MEDALS_MIXED_RELAY"
                TeamInfoType.NATIONS_WOMEN -> "NATIONS_WOMEN"
                TeamInfoType.NATIONS_MEN -> "NATIONS_MEN"
                TeamInfoType.NATIONS_WOMEN_RELAY -> "NATIONS_WOMEN_RELAY"
                TeamInfoType.NATIONS_MEN_RELAY -> "NATIONS_MEN_RELAY"
                TeamInfoType.NATIONS_MIXED_RELAY -> "NATIONS_MIXED_RELAY"
                else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $rankingType")
            }
        }

        /**
         * Produces the stored string for a PersonInfoType. SHOOTING_PRONE and SHOOTING_STAND give
         * the same strings as the Attribute constants of those names, but the two converters are
         * unrelated.
         */
        fun statisticTypeToString(statisticType: PersonInfoType): String {
            return when (statisticType) {
                PersonInfoType.NONE -> "NONE"
                PersonInfoType.OLYMPICS_MEDALS_ALL -> "OLYMPICS_MEDALS_ALL"
                PersonInfoType.OLYMPICS_MEDALS_PERSONAL -> "OLYMPICS_MEDALS_PERSONAL"
                PersonInfoType.WORLD_MEDALS_TOTAL -> "WORLD_MEDALS_TOTAL"
                PersonInfoType.WORLD_MEDALS_PERSONAL -> "WORLD_MEDALS_PERSONAL"
                PersonInfoType.ALL_MEDALS_ALL -> "ALL_MEDALS_ALL"
                PersonInfoType.ALL_MEDALS_PERSONAL -> "ALL_MEDALS_PERSONAL"
                PersonInfoType.CUP_TOTAL -> "CUP_TOTAL"
                PersonInfoType.CUP_UNDER25 -> "CUP_UNDER25"
                PersonInfoType.CUP_SPRINT -> "CUP_SPRINT"
                PersonInfoType.CUP_PURSUIT -> "CUP_PURSUIT"
                PersonInfoType.CUP_INDIVIDUAL -> "CUP_INDIVIDUAL"
                PersonInfoType.CUP_MASSSTART -> "CUP_MASSSTART"
                PersonInfoType.SHOOTING_PRONE -> "SHOOTING_PRONE"
                PersonInfoType.SHOOTING_STAND -> "SHOOTING_STAND"
                PersonInfoType.SKI_SPEED -> "SKI_SPEED"
                else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $statisticType")
            }
        }

        /**
         * Parses a stored attribute name back into an Attribute constant. The match is exact, and
         * unknown text throws IllegalArgumentException.
         */
        fun attributeFromString(attributeString: String): Attribute {
            return when (attributeString) {
                "STRENGTH" -> Attribute.STRENGTH
                "STAMINA" -> Attribute.STAMINA
                "AGE" -> Attribute.AGE
                "FORM" -> Attribute.FORM
                "MOOD" -> Attribute.MOOD
                "SPEED" -> Attribute.SPEED
                "SHOOTING_PRONE" -> Attribute.SHOOTING_PRONE
                "SHOOTING_STAND" -> Attribute.SHOOTING_STAND
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $attributeString")
            }
        }

        /**
         * Inverse of attributeFromString for the same eight constants, so a round trip through
         * both returns the starting value.
         */
        fun attributeToString(attribute: Attribute): String {
            return when (attribute) {
                Attribute.STRENGTH -> "STRENGTH"
                Attribute.STAMINA -> "STAMINA"
                Attribute.AGE -> "AGE"
                Attribute.FORM -> "FORM"
                Attribute.MOOD -> "MOOD"
                Attribute.SPEED -> "SPEED"
                Attribute.SHOOTING_PRONE -> "SHOOTING_PRONE"
                Attribute.SHOOTING_STAND -> "SHOOTING_STAND"
                else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $attribute")
            }
        }

        /**
         * Accepts only "CUP", "WORLD" and "OLYMPICS". Any other text, including lower case, throws
         * IllegalArgumentException.
         */
        fun competitionLevelFromString(competitionLevelString: String): CompetitionType {
            return when (competitionLevelString) {
                "CUP" -> CompetitionType.CUP
                "WORLD" -> CompetitionType.WORLD
                "OLYMPICS" -> CompetitionType.OLYMPICS
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $competitionLevelString")
            }
        }

        /**
         * Used by countPlaces to bind the competition_type filter, so these strings must match the
         * values stored in the competition table.
         */
        fun competitionLevelToString(competitionLevel: CompetitionType): String {
            return when (competitionLevel) {
                CompetitionType.CUP -> "CUP"
                CompetitionType.WORLD -> "WORLD"
                CompetitionType.OLYMPICS -> "OLYMPICS"
                else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $competitionLevel")
            }
        }

        /**
         * Produces the stored string for an AnalyticType. Every listed constant is written under
         * its own name, unchanged.
         */
        fun achievementTypeToString(achievementType: AnalyticType): String {
            return when (achievementType) {
                AnalyticType.NONE -> "NONE"
                AnalyticType.ALL_MEDAL -> "ALL_MEDAL"
                AnalyticType.ALL_HERO -> "ALL_HERO"
                AnalyticType.ALL_LOOSER -> "ALL_LOOSER"
                AnalyticType.ALL_SEASON_BEST -> "ALL_SEASON_BEST"
                AnalyticType.TEAM_MEMBER -> "TEAM_MEMBER"
                AnalyticType.ALL_TEAM_MEDAL -> "ALL_TEAM_MEDAL"
                AnalyticType.ALL_TEAM_HERO -> "ALL_TEAM_HERO"
                AnalyticType.ALL_TEAM_LOOSER -> "ALL_TEAM_LOOSER"
                AnalyticType.ALL_TEAM_SEASON_BEST -> "ALL_TEAM_SEASON_BEST"
                AnalyticType.BOARD_RACE_REACTION -> "BOARD_RACE_REACTION"
                AnalyticType.BOARD_COMPETITION_REACTION_WOMEN -> "BOARD_COMPETITION_REACTION_WOMEN"
                AnalyticType.BOARD_COMPETITION_REACTION_MEN -> "BOARD_COMPETITION_REACTION_MEN"
                AnalyticType.BOARD_SEASON_REACTION_WOMEN -> "BOARD_SEASON_REACTION_WOMEN"
                AnalyticType.BOARD_SEASON_REACTION_MEN -> "BOARD_SEASON_REACTION_MEN"
                AnalyticType.NATION_CUP_WOMEN -> "NATION_CUP_WOMEN"
                AnalyticType.NATION_CUP_MEN -> "NATION_CUP_MEN"
                AnalyticType.TEAM_EARNED_MEDALS -> "TEAM_EARNED_MEDALS"
                AnalyticType.PERSON_COMPETITION_MEDALS_WOMEN -> "PERSON_COMPETITION_MEDALS_WOMEN"
                AnalyticType.PERSON_COMPETITION_MEDALS_MEN -> "PERSON_COMPETITION_MEDALS_MEN"
                AnalyticType.COMPETITION_TEAM_MEDALS -> "COMPETITION_TEAM_MEDALS"
                AnalyticType.COMPETITION_TEAM_WOMEN -> "COMPETITION_TEAM_WOMEN"
                AnalyticType.COMPETITION_TEAM_MEN -> "COMPETITION_TEAM_MEN"
                AnalyticType.COMPETITION_PERSON_WOMEN -> "COMPETITION_PERSON_WOMEN"
                AnalyticType.COMPETITION_PERSON_MEN -> "COMPETITION_PERSON_MEN"
                AnalyticType.RETIRED_PERSON -> "RETIRED_PERSON"
                AnalyticType.UPGRADED_PERSON -> "UPGRADED_PERSON"
                AnalyticType.WORLD_ALL_MEDALS -> "WORLD_ALL_MEDALS"
                AnalyticType.WORLD_WOMEN_MEDALS -> "WORLD_WOMEN_MEDALS"
                AnalyticType.WORLD_MEN_MEDALS -> "WORLD_MEN_MEDALS"
                AnalyticType.SEASON_ALL_MEDALS -> "SEASON_ALL_MEDALS"
                AnalyticType.SEASON_WOMEN_MEDALS -> "SEASON_WOMEN_MEDALS"
                AnalyticType.SEASON_MEN_MEDALS -> "SEASON_MEN_MEDALS"
                AnalyticType.UNDER25_WOMEN -> "UNDER25_WOMEN"
                AnalyticType.UNDER25_MEN -> "UNDER25_MEN"
                AnalyticType.SEASON_SPRINT_WOMEN -> "SEASON_SPRINT_WOMEN"
                AnalyticType.SEASON_PURSUIT_WOMEN -> "SEASON_PURSUIT_WOMEN"
                AnalyticType.SEASON_INDIV_WOMEN -> "SEASON_INDIV_WOMEN"
                AnalyticType.SEASON_MASS_WOMEN -> "SEASON_MASS_WOMEN"
                AnalyticType.SEASON_RELAY_WOMEN -> "SEASON_RELAY_WOMEN"
                AnalyticType.SEASON_MIXED_RELAY -> "SEASON_MIXED_RELAY"
                AnalyticType.SEASON_SPRINT_MEN -> "SEASON_SPRINT_MEN"
                AnalyticType.SEASON_PURSUIT_MEN -> "SEASON_PURSUIT_MEN"
                AnalyticType.SEASON_INDIV_MEN -> "SEASON_INDIV_MEN"
                AnalyticType.SEASON_MASS_MEN -> "SEASON_MASS_MEN"
                AnalyticType.SEASON_RELAY_MEN -> "SEASON_RELAY_MEN"
                AnalyticType.WORLD_TEAM_MEDALS -> "WORLD_TEAM_MEDALS"
                AnalyticType.SEASON_TEAM_MEDALS -> "SEASON_TEAM_MEDALS"
                AnalyticType.NATION_CUP_TEAM_WOMEN -> "NATION_CUP_TEAM_WOMEN"
                AnalyticType.NATION_CUP_TEAM_MEN -> "NATION_CUP_TEAM_MEN"
                AnalyticType.SEASON_TEAM_MIXED_RELAY -> "SEASON_TEAM_MIXED_RELAY"
                AnalyticType.SEASON_TEAM_WOMEN_RELAY -> "SEASON_TEAM_WOMEN_RELAY"
                AnalyticType.SEASON_TEAM_MEN_RELAY -> "SEASON_TEAM_MEN_RELAY"
                AnalyticType.SEASON_TEAM_MEMBER_WOMEN -> "SEASON_TEAM_MEMBER_WOMEN"
                AnalyticType.SEASON_TEAM_MEMBER_MEN -> "SEASON_TEAM_MEMBER_MEN"
                AnalyticType.SEASON_CUP_WOMEN -> "SEASON_CUP_WOMEN"
                AnalyticType.SEASON_CUP_MEN -> "SEASON_CUP_MEN"
                AnalyticType.RESERVED_PERSON -> "RESERVED_PERSON"
                AnalyticType.WARNED_PERSON -> "WARNED_PERSON"
                else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $achievementType")
            }
        }

        /**
         * Used by loadRacesByCompetition to parse racetype_id. The branch order has no effect,
         * because each branch compares the whole string.
         */
        fun raceTypeFromString(raceTypeString: String): RaceType {
            return when (raceTypeString) {
                "SPRINT" -> RaceType.SPRINT
                "MASS_START" -> RaceType.MASS_START
                "SINGLE_MIXED_RELAY" -> RaceType.SINGLE_MIXED_RELAY
                "RELAY" -> RaceType.RELAY
                "INDIVIDUAL" -> RaceType.INDIVIDUAL
                "MIXED_RELAY" -> RaceType.MIXED_RELAY
                "PURSUIT" -> RaceType.PURSUIT
                "SHORT_INDIVIDUAL" -> RaceType.SHORT_INDIVIDUAL
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $raceTypeString")
            }
        }

        /**
         * Used by loadBestPlaces and countPlaces to bind racetype_id values. Its strings are
         * exactly the ones raceTypeFromString accepts, so values round-trip.
         */
        fun raceTypeToString(raceType: RaceType): String {
            return when (raceType) {
                RaceType.INDIVIDUAL -> "INDIVIDUAL"
                RaceType.SPRINT -> "SPRINT"
                RaceType.PURSUIT -> "PURSUIT"
                RaceType.MASS_START -> "MASS_START"
                RaceType.RELAY -> "RELAY"
                RaceType.MIXED_RELAY -> "MIXED_RELAY"
                RaceType.SINGLE_MIXED_RELAY -> "SINGLE_MIXED_RELAY"
                RaceType.SHORT_INDIVIDUAL -> "SHORT_INDIVIDUAL"
                else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $raceType")
            }
        }

        /**
         * Branches compare whole strings, so "LOOP10" and "LOOP1" never match each other, whatever
         * their order in the list.
         */
        fun racePartFromString(racePartString: String): PartType {
            return when (racePartString) {
                "LOOP10" -> PartType.LOOP10
                "LOOP11" -> PartType.LOOP11
                "LOOP12" -> PartType.LOOP12
                "LOOP1" -> PartType.LOOP1
                "LOOP2" -> PartType.LOOP2
                "LOOP3" -> PartType.LOOP3
                "LOOP4" -> PartType.LOOP4
                "LOOP5" -> PartType.LOOP5
                "LOOP6" -> PartType.LOOP6
                "LOOP7" -> PartType.LOOP7
                "LOOP8" -> PartType.LOOP8
                "LOOP9" -> PartType.LOOP9
                "START" -> PartType.START
                "PENALTY_LOOP1" -> PartType.PENALTY_LOOP1
                "PENALTY_LOOP2" -> PartType.PENALTY_LOOP2
                "PENALTY_LOOP3" -> PartType.PENALTY_LOOP3
                "PENALTY_LOOP4" -> PartType.PENALTY_LOOP4
                "PENALTY_LOOP5" -> PartType.PENALTY_LOOP5
                "PENALTY_LOOP6" -> PartType.PENALTY_LOOP6
                "PENALTY_LOOP7" -> PartType.PENALTY_LOOP7
                "PENALTY_LOOP8" -> PartType.PENALTY_LOOP8
                "SHOOTING_PRONE1" -> PartType.SHOOTING_PRONE1
                "SHOOTING_PRONE2" -> PartType.SHOOTING_PRONE2
                "SHOOTING_PRONE3" -> PartType.SHOOTING_PRONE3
                "SHOOTING_PRONE4" -> PartType.SHOOTING_PRONE4
                "SHOOTING_STAND1" -> PartType.SHOOTING_STAND1
                "SHOOTING_STAND2" -> PartType.SHOOTING_STAND2
                "SHOOTING_STAND3" -> PartType.SHOOTING_STAND3
                "SHOOTING_STAND4" -> PartType.SHOOTING_STAND4
                "FINISH" -> PartType.FINISH
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $racePartString")
            }
        }

        /**
         * Used by loadRaceEventsWithRunningPersons for the event_type column. "START" here yields
         * RaceEventType.START, which is separate from the PartType.START returned by
         * racePartFromString for the same text.
         */
        fun raceEventTypeFromString(raceEventTypeString: String): RaceEventType {
            return when (raceEventTypeString) {
                "DISTANCE_POINT" -> RaceEventType.DISTANCE_POINT
                "SHOOT_FINISH" -> RaceEventType.SHOOT_FINISH
                "SHOOT_START" -> RaceEventType.SHOOT_START
                "RANGE_FINISH" -> RaceEventType.RANGE_FINISH
                "IDLE" -> RaceEventType.IDLE
                "SHOOT" -> RaceEventType.SHOOT
                "START" -> RaceEventType.START
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $raceEventTypeString")
            }
        }
    }
}
