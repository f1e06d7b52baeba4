/*
 * Runs one prepared Room query against the DAO's database and turns the cursor into a Java value,
 * with the integer kind choosing which row mapping call() applies. The mappings come in a few
 * shapes. Some return a single nullable Integer, Long, String or Boolean from column 0 of the
 * first row, or one Season from the first row. Others return lists of two-int pair objects read
 * from columns 0 and 1, lists of nullable Integers or Strings, or lists of Competition, Race or
 * Analytics rows read by column name. Kinds 0, 22, 23 and 24 leave the statement open so call()
 * can run more than once, and finalize() releases it; every other kind releases the statement at
 * the end of a single call().
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.cursor.CursorUtil;
import app.data.IdPair;
import app.data.ResultPair;
import app.data.ScorePair;
import app.enums.AnalyticsType;
import app.enums.CompetitionLevel;
import app.enums.RaceType;
import app.model.Analytics;
import app.model.Competition;
import app.model.Race;
import app.model.Season;
import app.query.DbUtil;

import com.lannovo.biathlonheadcoach.data.BiathlonDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Implements the raw Callable, so call() returns Object and the caller must cast it to the shape
 * its kind produces, for example a List for kind 2 or an Integer for kind 0.
 */
public final class RoomQueryCallable2 implements Callable {
    // Selects which query mapping call() runs
    public final int kind;
    /**
     * The DAO whose database every kind queries; kinds 23 and 24 also pass it to
     * BiathlonDao.parseAward when mapping the type column.
     */
    public final BiathlonDao dao;
    /**
     * The bound query used by every run of this callable; for a given kind, release() happens
     * either at the end of call() or in finalize(), never in both.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Stores the arguments without checks: a kind outside 0..28 is not rejected and falls through
     * to the default ScorePair mapping.
     */
    public RoomQueryCallable2(BiathlonDao dao, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // Each case opens a fresh cursor, maps it and closes it in a finally block, so the cursor
        // never outlives call(), even when mapping throws.
        switch (kind) {
            case 0:
                {
                    // Kind 0 closes only the cursor and keeps the statement, so this callable may
                    // run again, for example to re-read a value each time it is invoked;
                    // finalize() releases the statement later.
                    Cursor cursor = DbUtil.query(this.dao.database, this.statement, false);
                    try {
                        // Gives null both for an empty result and for a NULL in column 0, while a
                        // row holding 0 gives Integer 0, so callers can tell "no value" from zero.
                        return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                    } finally {
                        cursor.close();
                    }
                }
            case 1:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    try {
                        return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                    } finally {
                        cursor.close();
                        // Release follows close and runs even when the read throws; after a Room
                        // query is released it must not be used again, so kinds like this one
                        // support only one call().
                        statement.release();
                    }
                }
            case 2:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    ArrayList<ResultPair> list;
                    try {
                        // Presizing with getCount() fits the list to the row count, so adding rows
                        // never regrows it; an empty result returns an empty list, not null.
                        list = new ArrayList<>(cursor.getCount());
                        // moveToNext() starts before the first row and visits every row once in
                        // query order, so the list keeps the ordering of the SQL.
                        while (cursor.moveToNext()) {
                            // Columns are read by position, not by name: the query must select the
                            // two values as columns 0 and 1 in this order, and swapping them would
                            // silently swap the pair fields.
                            int first = cursor.getInt(0);
                            int second = cursor.getInt(1);
                            list.add(new ResultPair(first, second));
                        }
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                    return list;
                }
            case 3:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    ArrayList<IdPair> list;
                    try {
                        // Kinds 3, 4, 6 and 7 share this IdPair mapping, so what each returns
                        // depends only on the statement bound to it.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // There is no isNull check here, unlike kind 10, so a NULL in either
                            // column is read through getInt rather than becoming null.
                            int first = cursor.getInt(0);
                            int second = cursor.getInt(1);
                            list.add(new IdPair(first, second));
                        }
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                    return list;
                }
            case 4:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    ArrayList<IdPair> list;
                    try {
                        // Same IdPair mapping as kind 3: two ints per row, read from positions 0
                        // and 1.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int first = cursor.getInt(0);
                            int second = cursor.getInt(1);
                            list.add(new IdPair(first, second));
                        }
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                    return list;
                }
            case 5:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    ArrayList<ResultPair> list;
                    try {
                        // Kinds 2, 5, 8 and 9 all map each row to a ResultPair in the same way.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int first = cursor.getInt(0);
                            int second = cursor.getInt(1);
                            list.add(new ResultPair(first, second));
                        }
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                    return list;
                }
            case 6:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    ArrayList<IdPair> list;
                    try {
                        // Same IdPair mapping as kinds 3 and 4.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int first = cursor.getInt(0);
                            int second = cursor.getInt(1);
                            list.add(new IdPair(first, second));
                        }
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                    return list;
                }
            case 7:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    ArrayList<IdPair> list;
                    try {
                        // Same IdPair mapping as kinds 3, 4 and 6.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int first = cursor.getInt(0);
                            int second = cursor.getInt(1);
                            list.add(new IdPair(first, second));
                        }
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                    return list;
                }
            case 8:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    ArrayList<ResultPair> list;
                    try {
                        // Same ResultPair mapping as kinds 2 and 5.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int first = cursor.getInt(0);
                            int second = cursor.getInt(1);
                            list.add(new ResultPair(first, second));
                        }
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                    return list;
                }
            case 9:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    ArrayList<ResultPair> list;
                    try {
                        // Same ResultPair mapping as kinds 2, 5 and 8.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int first = cursor.getInt(0);
                            int second = cursor.getInt(1);
                            list.add(new ResultPair(first, second));
                        }
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                    return list;
                }
            case 10:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    ArrayList<Integer> list;
                    try {
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // NULL rows are kept as null entries instead of dropped, so the list
                            // length always equals the row count; for example, rows 3, NULL, 5
                            // give [3, null, 5].
                            list.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
                        }
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                    return list;
                }
            case 11:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    Season season;
                    try {
                        // Column positions are looked up by name once, before the cursor moves, so
                        // the lookup runs even when there are no rows, and the SELECT may list the
                        // columns in any order.
                        int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int startYearColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start_year");
                        int rulesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rules");
                        // Only the first row is mapped: further rows are ignored and an empty
                        // result gives null, so a query that can match several seasons should
                        // narrow or order its rows in the SQL.
                        if (cursor.moveToFirst()) {
                            int id = cursor.getInt(idColumn);
                            int startYear = cursor.getInt(startYearColumn);
                            // rules is read as a plain int with no null check and passed to Season
                            // as is.
                            int rules = cursor.getInt(rulesColumn);
                            season = new Season(id, startYear, rules);
                        } else {
                            season = null;
                        }
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                    return season;
                }
            case 12:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    ArrayList<String> list;
                    try {
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // Same null-keeping rule as kind 10, but for text in column 0.
                            list.add(cursor.isNull(0) ? null : cursor.getString(0));
                        }
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                    return list;
                }
            case 13:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    ArrayList<Competition> list;
                    try {
                        // Seven columns are located by name, so the query must return every one of
                        // them, for example a SELECT * over a table with these column names.
                        int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int placeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "place");
                        int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "competition_type");
                        int seasonIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "season_id");
                        int startDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
                        int endDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "end_date");
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idColumn);
                            String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                            String place = cursor.isNull(placeColumn) ? null : cursor.getString(placeColumn);
                            // competition_type is read without an isNull check and converted by
                            // BiathlonDao.competitionLevelFromString; name, place and the two
                            // dates are the only fields that can become null here.
                            CompetitionLevel level = BiathlonDao.competitionLevelFromString(cursor.getString(typeColumn));
                            int seasonId = cursor.getInt(seasonIdColumn);
                            String startDate = cursor.isNull(startDateColumn) ? null : cursor.getString(startDateColumn);
                            // endDate starts as null and is set only for a non-NULL column, which
                            // gives the same result as the conditional used for startDate.
                            String endDate = null;
                            if (!cursor.isNull(endDateColumn)) {
                                endDate = cursor.getString(endDateColumn);
                            }
                            list.add(new Competition(id, name, place, level, seasonId, startDate, endDate));
                        }
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                    return list;
                }
            case 14:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    ArrayList<Race> list;
                    try {
                        int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        // racetype_id is read as a string and turned into a RaceType by
                        // BiathlonDao.raceTypeFromString.
                        int raceTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "racetype_id");
                        int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                        int totalLengthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "total_length");
                        int competitionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "competition_id");
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idColumn);
                            RaceType raceType = BiathlonDao.raceTypeFromString(cursor.getString(raceTypeColumn));
                            String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                            String date = null;
                            if (!cursor.isNull(dateColumn)) {
                                date = cursor.getString(dateColumn);
                            }
                            // total_length is read as a double, so fractional lengths are kept; it
                            // has no isNull check, unlike name and date.
                            double totalLength = cursor.getDouble(totalLengthColumn);
                            int competitionId = cursor.getInt(competitionIdColumn);
                            list.add(new Race(id, raceType, name, date, totalLength, competitionId));
                        }
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                    return list;
                }
            case 15:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    try {
                        // Same nullable single-Integer mapping as kind 1.
                        return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                }
            case 16:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    try {
                        // Returns the first row's column 0 as a String, or null when there is no
                        // row or the value is NULL.
                        return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                }
            case 17:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    try {
                        // getLong reads the full 64-bit value, so a result above
                        // Integer.MAX_VALUE, such as 3000000000, keeps its value instead of being
                        // cut to an int.
                        return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                }
            case 18:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    try {
                        // Same nullable Long mapping as kind 17.
                        return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                }
            case 19:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    try {
                        // Same nullable String mapping as kind 16.
                        return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                }
            case 20:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    try {
                        // Same nullable Integer mapping as kinds 1 and 15.
                        return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                }
            case 21:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    Season season;
                    try {
                        int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int startYearColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start_year");
                        int rulesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rules");
                        // Same first-row Season mapping as kind 11, including null for an empty
                        // result.
                        if (cursor.moveToFirst()) {
                            int id = cursor.getInt(idColumn);
                            int startYear = cursor.getInt(startYearColumn);
                            int rules = cursor.getInt(rulesColumn);
                            season = new Season(id, startYear, rules);
                        } else {
                            season = null;
                        }
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                    return season;
                }
            case 22:
                {
                    // Maps like kind 21, but the statement stays open as in kind 0, so repeated
                    // call() runs re-read the season and finalize() releases it.
                    Cursor cursor = DbUtil.query(this.dao.database, this.statement, false);
                    Season season;
                    try {
                        int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int startYearColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start_year");
                        int rulesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rules");
                        if (cursor.moveToFirst()) {
                            int id = cursor.getInt(idColumn);
                            int startYear = cursor.getInt(startYearColumn);
                            int rules = cursor.getInt(rulesColumn);
                            season = new Season(id, startYear, rules);
                        } else {
                            season = null;
                        }
                    } finally {
                        // Only the cursor is closed here; releasing the statement now would leave
                        // the next call() with a released query.
                        cursor.close();
                    }
                    return season;
                }
            case 23:
                {
                    // The DAO is kept in a local because parseAward takes it as its first argument
                    // for every row.
                    BiathlonDao dao = this.dao;
                    Cursor cursor = DbUtil.query(dao.database, this.statement, false);
                    ArrayList<Analytics> list;
                    try {
                        int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int seasonIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "season_id");
                        int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "analitic_type");
                        int dataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "data");
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idColumn);
                            int seasonId = cursor.getInt(seasonIdColumn);
                            // analitic_type is read as a string and converted for each row; the
                            // lookup uses the column name exactly as spelled here, so it must
                            // match the schema.
                            AnalyticsType type = BiathlonDao.parseAward(dao, cursor.getString(typeColumn));
                            String data = cursor.isNull(dataColumn) ? null : cursor.getString(dataColumn);
                            list.add(new Analytics(id, seasonId, type, data));
                        }
                    } finally {
                        // The statement is kept open as in kind 22; finalize() releases it.
                        cursor.close();
                    }
                    return list;
                }
            case 24:
                {
                    BiathlonDao dao = this.dao;
                    Cursor cursor = DbUtil.query(dao.database, this.statement, false);
                    ArrayList<Analytics> list;
                    try {
                        int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int seasonIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "season_id");
                        int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "analitic_type");
                        int dataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "data");
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idColumn);
                            int seasonId = cursor.getInt(seasonIdColumn);
                            // Same Analytics mapping as kind 23; both kinds keep the statement
                            // open for later runs.
                            AnalyticsType type = BiathlonDao.parseAward(dao, cursor.getString(typeColumn));
                            String data = cursor.isNull(dataColumn) ? null : cursor.getString(dataColumn);
                            list.add(new Analytics(id, seasonId, type, data));
                        }
                    } finally {
                        cursor.close();
                    }
                    return list;
                }
            case 25:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    ArrayList<Competition> list;
                    try {
                        int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int placeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "place");
                        int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "competition_type");
                        int seasonIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "season_id");
                        int startDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
                        int endDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "end_date");
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idColumn);
                            String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                            String place = cursor.isNull(placeColumn) ? null : cursor.getString(placeColumn);
                            // Same Competition mapping as kind 13, except that this kind releases
                            // the statement after one run.
                            CompetitionLevel level = BiathlonDao.competitionLevelFromString(cursor.getString(typeColumn));
                            int seasonId = cursor.getInt(seasonIdColumn);
                            String startDate = cursor.isNull(startDateColumn) ? null : cursor.getString(startDateColumn);
                            String endDate = null;
                            if (!cursor.isNull(endDateColumn)) {
                                endDate = cursor.getString(endDateColumn);
                            }
                            list.add(new Competition(id, name, place, level, seasonId, startDate, endDate));
                        }
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                    return list;
                }
            case 26:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    try {
                        // Same nullable String mapping as kinds 16 and 19.
                        return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                }
            case 27:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    Boolean value;
                    try {
                        // Maps an integer flag to a Boolean: no row or a NULL gives null, 0 gives
                        // false, and any other value gives true, so 1 and -1 both give true.
                        boolean moveToFirst = cursor.moveToFirst();
                        // value is set to null before the branches, so every path that skips the
                        // assignment returns null.
                        value = null;
                        if (moveToFirst) {
                            Integer integer;
                            if (cursor.isNull(0)) {
                                integer = null;
                            } else {
                                integer = cursor.getInt(0);
                            }
                            if (integer != null) {
                                value = integer.intValue() != 0;
                            }
                        }
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                    return value;
                }
            case 28:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    ArrayList<ScorePair> list;
                    try {
                        // Kind 28 and the default case both build ScorePair lists from columns 0
                        // and 1.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int first = cursor.getInt(0);
                            int second = cursor.getInt(1);
                            list.add(new ScorePair(first, second));
                        }
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                    return list;
                }
            // Catches every kind that is not listed, including negatives and values above 28, so
            // an unknown kind still runs the query and returns a ScorePair list instead of
            // failing.
            default:
                {
                    BiathlonDatabase_Impl database = this.dao.database;
                    RoomSQLiteQuery statement = this.statement;
                    Cursor cursor = DbUtil.query(database, statement, false);
                    ArrayList<ScorePair> list;
                    try {
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int first = cursor.getInt(0);
                            int second = cursor.getInt(1);
                            list.add(new ScorePair(first, second));
                        }
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                    return list;
                }
        }
    }

    // Kinds that keep the statement open after call() release it here
    @Override
    public void finalize() throws Throwable {
        // Matches exactly the kinds whose call() closes only the cursor (0, 22, 23 and 24); keep
        // this list in step with those cases so each statement is released exactly once.
        switch (kind) {
            case 0:
                statement.release();
                return;
            case 22:
                statement.release();
                return;
            case 23:
                statement.release();
                return;
            case 24:
                statement.release();
                return;
            default:
                // Kinds that already released the statement in call() only run the superclass
                // finalizer.
                super.finalize();
                return;
        }
    }
}
