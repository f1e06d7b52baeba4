/*
 * Runs one prepared Room statement against the DAO's database and turns the cursor rows into app
 * objects, with the integer queryId choosing which row mapping call() applies. A caller builds the
 * callable with the DAO, the statement and the id, then invokes call(), which opens a cursor,
 * reads it and closes it in a finally block. Most branches also release the statement there; ids
 * 11 and 13 and the default branch leave it open, and finalize() releases it for ids 11, 13 and
 * 29. Multi-row branches return an ArrayList presized from the cursor's row count, single-row
 * branches return one object or null, and ids 25 and 26 wrap their read in a database transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.collection.LongKeyedListMap;
import app.cursor.CursorColumns;
import app.data.CountPair;
import app.data.IdPair;
import app.data.NationsCupData;
import app.data.RaceEventWithRunningPerson;
import app.data.RaceUiEventWithRaceEvent;
import app.data.RaceUiFullEvent;
import app.dbutil.DbUtil;
import app.model.Country;
import app.model.RacePart;
import app.model.RaceUIEvent;
import app.types.CurveType;
import app.types.RacePhase;

import com.lannovo.biathlonheadcoach.data.BiathlonDatabase_Impl;
import com.lannovo.biathlonheadcoach.data.enums.RaceEventType;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one of the DAO's Room queries, selected by {@code queryId}.
 */
public final class RoomQueryCallable implements Callable {
    /**
     * Chooses the branch in both call() and finalize(); values 0 to 28 each have their own call()
     * branch, and any other value, 29 included, runs call()'s default single-integer read.
     */
    public final int queryId;
    /**
     * The prepared query that DbUtil.query executes; once a branch has released it, Room may hand
     * the object to another query from its pool, so a callable whose branch releases should not be
     * called a second time.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Gives call() the database handle for every branch and the helpers that turn stored text into
     * race part, phase, curve and event type values.
     */
    public final RaceStatsDao dao;

    /**
     * Only stores the three values; no query runs until call() is invoked.
     */
    public RoomQueryCallable(RaceStatsDao raceStatsDao, RoomSQLiteQuery roomSQLiteQuery, int queryId) {
        this.queryId = queryId;
        this.dao = raceStatsDao;
        this.statement = roomSQLiteQuery;
    }

    // Queries 11, 13 and the default one keep their statement after call(); it is released here.
    @Override
    public void finalize() throws Throwable {
        // finalize() runs only when the garbage collector reclaims this callable, so for ids 11,
        // 13 and 29 the statement stays held from the end of call() until then.
        switch (this.queryId) {
            default:
                // Ids whose call() branch already released the statement, and any id outside 11,
                // 13 and 29, only defer to Object's finalize here.
                super.finalize();
                return;
            case 11:
                this.statement.release();
                return;
            case 13:
                this.statement.release();
                return;
            case 29:
                this.statement.release();
                return;
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Each branch opens its own cursor with DbUtil.query and maps rows in a try block, so the
        // cursor is closed even when reading a column throws.
        switch (this.queryId) {
            // Maps every row to an IdPair built from integer columns 0 and 1, so a result with
            // rows (3, 7) and (5, 9) yields two IdPair objects in cursor order.
            case 0:
                BiathlonDatabase_Impl biathlonDatabase_Impl = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery = this.statement;
                Cursor cursor = DbUtil.query(biathlonDatabase_Impl, roomSQLiteQuery, false);
                try {
                    // Capacity comes from getCount, so an empty result gives an empty list rather
                    // than null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new IdPair(cursor.getInt(0), cursor.getInt(1)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed before the statement is released, and both happen
                    // whether the loop finishes or throws.
                    cursor.close();
                    roomSQLiteQuery.release();
                }
            // Same IdPair mapping as id 0; only the SQL bound into the statement differs.
            case 1:
                BiathlonDatabase_Impl biathlonDatabase_Impl2 = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery2 = this.statement;
                Cursor cursor2 = DbUtil.query(biathlonDatabase_Impl2, roomSQLiteQuery2, false);
                try {
                    ArrayList arrayList2 = new ArrayList(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        arrayList2.add(new IdPair(cursor2.getInt(0), cursor2.getInt(1)));
                    }
                    return arrayList2;
                } finally {
                    cursor2.close();
                    roomSQLiteQuery2.release();
                }
            // Same IdPair mapping as ids 0 and 1, again releasing the statement in the finally
            // block.
            case 2:
                BiathlonDatabase_Impl biathlonDatabase_Impl3 = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery3 = this.statement;
                Cursor cursor3 = DbUtil.query(biathlonDatabase_Impl3, roomSQLiteQuery3, false);
                try {
                    ArrayList arrayList3 = new ArrayList(cursor3.getCount());
                    while (cursor3.moveToNext()) {
                        arrayList3.add(new IdPair(cursor3.getInt(0), cursor3.getInt(1)));
                    }
                    return arrayList3;
                } finally {
                    cursor3.close();
                    roomSQLiteQuery3.release();
                }
            // Maps each row to a CountPair from integer columns 0 and 1, so a row (4, 12) becomes
            // CountPair(4, 12); ids 4 to 10 repeat this exact mapping.
            case 3:
                BiathlonDatabase_Impl biathlonDatabase_Impl4 = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery4 = this.statement;
                Cursor cursor4 = DbUtil.query(biathlonDatabase_Impl4, roomSQLiteQuery4, false);
                try {
                    ArrayList arrayList4 = new ArrayList(cursor4.getCount());
                    while (cursor4.moveToNext()) {
                        arrayList4.add(new CountPair(cursor4.getInt(0), cursor4.getInt(1)));
                    }
                    return arrayList4;
                } finally {
                    cursor4.close();
                    roomSQLiteQuery4.release();
                }
            // Same CountPair mapping as id 3.
            case 4:
                BiathlonDatabase_Impl biathlonDatabase_Impl5 = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery5 = this.statement;
                Cursor cursor5 = DbUtil.query(biathlonDatabase_Impl5, roomSQLiteQuery5, false);
                try {
                    ArrayList arrayList5 = new ArrayList(cursor5.getCount());
                    while (cursor5.moveToNext()) {
                        arrayList5.add(new CountPair(cursor5.getInt(0), cursor5.getInt(1)));
                    }
                    return arrayList5;
                } finally {
                    cursor5.close();
                    roomSQLiteQuery5.release();
                }
            // Same CountPair mapping as id 3.
            case 5:
                BiathlonDatabase_Impl biathlonDatabase_Impl6 = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery6 = this.statement;
                Cursor cursor6 = DbUtil.query(biathlonDatabase_Impl6, roomSQLiteQuery6, false);
                try {
                    ArrayList arrayList6 = new ArrayList(cursor6.getCount());
                    while (cursor6.moveToNext()) {
                        arrayList6.add(new CountPair(cursor6.getInt(0), cursor6.getInt(1)));
                    }
                    return arrayList6;
                } finally {
                    cursor6.close();
                    roomSQLiteQuery6.release();
                }
            // Same CountPair mapping as id 3.
            case 6:
                BiathlonDatabase_Impl biathlonDatabase_Impl7 = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery7 = this.statement;
                Cursor cursor7 = DbUtil.query(biathlonDatabase_Impl7, roomSQLiteQuery7, false);
                try {
                    ArrayList arrayList7 = new ArrayList(cursor7.getCount());
                    while (cursor7.moveToNext()) {
                        arrayList7.add(new CountPair(cursor7.getInt(0), cursor7.getInt(1)));
                    }
                    return arrayList7;
                } finally {
                    cursor7.close();
                    roomSQLiteQuery7.release();
                }
            // Same CountPair mapping as id 3.
            case 7:
                BiathlonDatabase_Impl biathlonDatabase_Impl8 = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery8 = this.statement;
                Cursor cursor8 = DbUtil.query(biathlonDatabase_Impl8, roomSQLiteQuery8, false);
                try {
                    ArrayList arrayList8 = new ArrayList(cursor8.getCount());
                    while (cursor8.moveToNext()) {
                        arrayList8.add(new CountPair(cursor8.getInt(0), cursor8.getInt(1)));
                    }
                    return arrayList8;
                } finally {
                    cursor8.close();
                    roomSQLiteQuery8.release();
                }
            // Same CountPair mapping as id 3.
            case 8:
                BiathlonDatabase_Impl biathlonDatabase_Impl9 = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery9 = this.statement;
                Cursor cursor9 = DbUtil.query(biathlonDatabase_Impl9, roomSQLiteQuery9, false);
                try {
                    ArrayList arrayList9 = new ArrayList(cursor9.getCount());
                    while (cursor9.moveToNext()) {
                        arrayList9.add(new CountPair(cursor9.getInt(0), cursor9.getInt(1)));
                    }
                    return arrayList9;
                } finally {
                    cursor9.close();
                    roomSQLiteQuery9.release();
                }
            // Same CountPair mapping as id 3.
            case 9:
                BiathlonDatabase_Impl biathlonDatabase_Impl10 = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery10 = this.statement;
                Cursor cursor10 = DbUtil.query(biathlonDatabase_Impl10, roomSQLiteQuery10, false);
                try {
                    ArrayList arrayList10 = new ArrayList(cursor10.getCount());
                    while (cursor10.moveToNext()) {
                        arrayList10.add(new CountPair(cursor10.getInt(0), cursor10.getInt(1)));
                    }
                    return arrayList10;
                } finally {
                    cursor10.close();
                    roomSQLiteQuery10.release();
                }
            // Same CountPair mapping as id 3, the last of this group.
            case 10:
                BiathlonDatabase_Impl biathlonDatabase_Impl11 = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery11 = this.statement;
                Cursor cursor11 = DbUtil.query(biathlonDatabase_Impl11, roomSQLiteQuery11, false);
                try {
                    ArrayList arrayList11 = new ArrayList(cursor11.getCount());
                    while (cursor11.moveToNext()) {
                        arrayList11.add(new CountPair(cursor11.getInt(0), cursor11.getInt(1)));
                    }
                    return arrayList11;
                } finally {
                    cursor11.close();
                    roomSQLiteQuery11.release();
                }
            // Builds NationsCupData from two text columns and two integer columns; each text
            // column is checked with isNull first, so an SQL NULL becomes a Java null instead of
            // being read as a string.
            case 11:
                Cursor cursor12 = DbUtil.query(this.dao.database, this.statement, false);
                try {
                    ArrayList arrayList12 = new ArrayList(cursor12.getCount());
                    while (cursor12.moveToNext()) {
                        arrayList12.add(new NationsCupData(cursor12.isNull(0) ? null : cursor12.getString(0), cursor12.isNull(1) ? null : cursor12.getString(1), cursor12.getInt(2), cursor12.getInt(3)));
                    }
                    return arrayList12;
                } finally {
                    // Only the cursor is closed here; the statement for this id is released in
                    // finalize().
                    cursor12.close();
                }
            // Same NationsCupData mapping as id 11, but this branch releases its statement as soon
            // as the cursor is closed.
            case 12:
                BiathlonDatabase_Impl biathlonDatabase_Impl12 = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery12 = this.statement;
                Cursor cursor13 = DbUtil.query(biathlonDatabase_Impl12, roomSQLiteQuery12, false);
                try {
                    ArrayList arrayList13 = new ArrayList(cursor13.getCount());
                    while (cursor13.moveToNext()) {
                        arrayList13.add(new NationsCupData(cursor13.isNull(0) ? null : cursor13.getString(0), cursor13.isNull(1) ? null : cursor13.getString(1), cursor13.getInt(2), cursor13.getInt(3)));
                    }
                    return arrayList13;
                } finally {
                    cursor13.close();
                    roomSQLiteQuery12.release();
                }
            // Same mapping as id 11 and, like it, leaves the statement for finalize() to release.
            case 13:
                Cursor cursor14 = DbUtil.query(this.dao.database, this.statement, false);
                try {
                    ArrayList arrayList14 = new ArrayList(cursor14.getCount());
                    while (cursor14.moveToNext()) {
                        arrayList14.add(new NationsCupData(cursor14.isNull(0) ? null : cursor14.getString(0), cursor14.isNull(1) ? null : cursor14.getString(1), cursor14.getInt(2), cursor14.getInt(3)));
                    }
                    return arrayList14;
                } finally {
                    cursor14.close();
                }
            // Same NationsCupData mapping, releasing the statement in the finally block; ids 15 to
            // 18 do the same.
            case 14:
                BiathlonDatabase_Impl biathlonDatabase_Impl13 = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery13 = this.statement;
                Cursor cursor15 = DbUtil.query(biathlonDatabase_Impl13, roomSQLiteQuery13, false);
                try {
                    ArrayList arrayList15 = new ArrayList(cursor15.getCount());
                    while (cursor15.moveToNext()) {
                        arrayList15.add(new NationsCupData(cursor15.isNull(0) ? null : cursor15.getString(0), cursor15.isNull(1) ? null : cursor15.getString(1), cursor15.getInt(2), cursor15.getInt(3)));
                    }
                    return arrayList15;
                } finally {
                    cursor15.close();
                    roomSQLiteQuery13.release();
                }
            // Same NationsCupData mapping as id 14.
            case 15:
                BiathlonDatabase_Impl biathlonDatabase_Impl14 = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery14 = this.statement;
                Cursor cursor16 = DbUtil.query(biathlonDatabase_Impl14, roomSQLiteQuery14, false);
                try {
                    ArrayList arrayList16 = new ArrayList(cursor16.getCount());
                    while (cursor16.moveToNext()) {
                        arrayList16.add(new NationsCupData(cursor16.isNull(0) ? null : cursor16.getString(0), cursor16.isNull(1) ? null : cursor16.getString(1), cursor16.getInt(2), cursor16.getInt(3)));
                    }
                    return arrayList16;
                } finally {
                    cursor16.close();
                    roomSQLiteQuery14.release();
                }
            // Same NationsCupData mapping as id 14.
            case 16:
                BiathlonDatabase_Impl biathlonDatabase_Impl15 = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery15 = this.statement;
                Cursor cursor17 = DbUtil.query(biathlonDatabase_Impl15, roomSQLiteQuery15, false);
                try {
                    ArrayList arrayList17 = new ArrayList(cursor17.getCount());
                    while (cursor17.moveToNext()) {
                        arrayList17.add(new NationsCupData(cursor17.isNull(0) ? null : cursor17.getString(0), cursor17.isNull(1) ? null : cursor17.getString(1), cursor17.getInt(2), cursor17.getInt(3)));
                    }
                    return arrayList17;
                } finally {
                    cursor17.close();
                    roomSQLiteQuery15.release();
                }
            // Same NationsCupData mapping as id 14.
            case 17:
                BiathlonDatabase_Impl biathlonDatabase_Impl16 = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery16 = this.statement;
                Cursor cursor18 = DbUtil.query(biathlonDatabase_Impl16, roomSQLiteQuery16, false);
                try {
                    ArrayList arrayList18 = new ArrayList(cursor18.getCount());
                    while (cursor18.moveToNext()) {
                        arrayList18.add(new NationsCupData(cursor18.isNull(0) ? null : cursor18.getString(0), cursor18.isNull(1) ? null : cursor18.getString(1), cursor18.getInt(2), cursor18.getInt(3)));
                    }
                    return arrayList18;
                } finally {
                    cursor18.close();
                    roomSQLiteQuery16.release();
                }
            // Same NationsCupData mapping as id 14, the last of this group.
            case 18:
                BiathlonDatabase_Impl biathlonDatabase_Impl17 = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery17 = this.statement;
                Cursor cursor19 = DbUtil.query(biathlonDatabase_Impl17, roomSQLiteQuery17, false);
                try {
                    ArrayList arrayList19 = new ArrayList(cursor19.getCount());
                    while (cursor19.moveToNext()) {
                        arrayList19.add(new NationsCupData(cursor19.isNull(0) ? null : cursor19.getString(0), cursor19.isNull(1) ? null : cursor19.getString(1), cursor19.getInt(2), cursor19.getInt(3)));
                    }
                    return arrayList19;
                } finally {
                    cursor19.close();
                    roomSQLiteQuery17.release();
                }
            // Finds columns by name rather than position, so the mapping does not depend on the
            // order of the selected columns; only the first row is read.
            case 19:
                BiathlonDatabase_Impl biathlonDatabase_Impl18 = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery18 = this.statement;
                Cursor cursor20 = DbUtil.query(biathlonDatabase_Impl18, roomSQLiteQuery18, false);
                try {
                    int countryIdIndex = CursorColumns.columnIndex(cursor20, "id");
                    int nameIndex = CursorColumns.columnIndex(cursor20, "name");
                    int shortNameIndex = CursorColumns.columnIndex(cursor20, "short_name");
                    int selectableIndex = CursorColumns.columnIndex(cursor20, "selectable");
                    // Stays null when the query returns no rows, which is what the caller receives
                    // in that case.
                    Country country = null;
                    if (cursor20.moveToFirst()) {
                        int countryId = cursor20.getInt(countryIdIndex);
                        // name and short_name may be NULL and are mapped to Java null; id and
                        // selectable are read as plain integers.
                        String countryName = cursor20.isNull(nameIndex) ? null : cursor20.getString(nameIndex);
                        String shortName = null;
                        if (!cursor20.isNull(shortNameIndex)) {
                            shortName = cursor20.getString(shortNameIndex);
                        }
                        // selectable is stored as an integer and any non-zero value counts as
                        // true, so 1 gives true and 0 gives false.
                        country = new Country(countryId, countryName, shortName, cursor20.getInt(selectableIndex) != 0);
                    }
                    return country;
                } finally {
                    cursor20.close();
                    roomSQLiteQuery18.release();
                }
            // Reads at most one RacePart through name-based column lookup and returns null when
            // the result is empty.
            case 20:
                BiathlonDatabase_Impl biathlonDatabase_Impl19 = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery19 = this.statement;
                Cursor cursor21 = DbUtil.query(biathlonDatabase_Impl19, roomSQLiteQuery19, false);
                try {
                    int racePartIdIndex = CursorColumns.columnIndex(cursor21, "id");
                    int raceIdIndex = CursorColumns.columnIndex(cursor21, "race_id");
                    int racePartTypeIndex = CursorColumns.columnIndex(cursor21, "race_part_type");
                    int orderNumIndex = CursorColumns.columnIndex(cursor21, "order_num");
                    int startPosIndex = CursorColumns.columnIndex(cursor21, "start_pos");
                    int lengthIndex = CursorColumns.columnIndex(cursor21, "length");
                    int keyPointIndex = CursorColumns.columnIndex(cursor21, "key_point");
                    int stageIndex = CursorColumns.columnIndex(cursor21, "stage");
                    RacePart racePart = null;
                    if (cursor21.moveToFirst()) {
                        // race_part_type text is converted by RaceStatsDao.racePartFromString,
                        // start_pos and length are read as doubles, and a non-zero key_point
                        // becomes true.
                        racePart = new RacePart(cursor21.getInt(racePartIdIndex), cursor21.getInt(raceIdIndex), RaceStatsDao.racePartFromString(cursor21.getString(racePartTypeIndex)), cursor21.getInt(orderNumIndex), cursor21.getDouble(startPosIndex), cursor21.getDouble(lengthIndex), cursor21.getInt(keyPointIndex) != 0, cursor21.getInt(stageIndex));
                    }
                    return racePart;
                } finally {
                    cursor21.close();
                    roomSQLiteQuery19.release();
                }
            // Returns the text in column 0 of the first row; null comes back both when there is no
            // row and when that value is NULL, so a caller cannot tell the two apart.
            case 21:
                BiathlonDatabase_Impl biathlonDatabase_Impl20 = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery20 = this.statement;
                Cursor cursor22 = DbUtil.query(biathlonDatabase_Impl20, roomSQLiteQuery20, false);
                try {
                    return (cursor22.moveToFirst() && !cursor22.isNull(0)) ? cursor22.getString(0) : null;
                } finally {
                    cursor22.close();
                    roomSQLiteQuery20.release();
                }
            // Same single-text read as id 21.
            case 22:
                BiathlonDatabase_Impl biathlonDatabase_Impl21 = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery21 = this.statement;
                Cursor cursor23 = DbUtil.query(biathlonDatabase_Impl21, roomSQLiteQuery21, false);
                try {
                    return (cursor23.moveToFirst() && !cursor23.isNull(0)) ? cursor23.getString(0) : null;
                } finally {
                    cursor23.close();
                    roomSQLiteQuery21.release();
                }
            // Same single-text read as id 21.
            case 23:
                BiathlonDatabase_Impl biathlonDatabase_Impl22 = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery22 = this.statement;
                Cursor cursor24 = DbUtil.query(biathlonDatabase_Impl22, roomSQLiteQuery22, false);
                try {
                    return (cursor24.moveToFirst() && !cursor24.isNull(0)) ? cursor24.getString(0) : null;
                } finally {
                    cursor24.close();
                    roomSQLiteQuery22.release();
                }
            // Boxes column 0 of the first row as an Integer; null means no row or a NULL value,
            // while a stored 0 comes back as Integer 0.
            case 24:
                BiathlonDatabase_Impl biathlonDatabase_Impl23 = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery23 = this.statement;
                Cursor cursor25 = DbUtil.query(biathlonDatabase_Impl23, roomSQLiteQuery23, false);
                try {
                    return (cursor25.moveToFirst() && !cursor25.isNull(0)) ? Integer.valueOf(cursor25.getInt(0)) : null;
                } finally {
                    cursor25.close();
                    roomSQLiteQuery23.release();
                }
            // Reads one UI event joined to its race event; the whole read, including the DAO's
            // follow-up lookup, runs inside one transaction.
            case 25:
                RoomSQLiteQuery query = this.statement;
                RaceStatsDao raceStatsDao = this.dao;
                BiathlonDatabase_Impl biathlonDatabase_Impl24 = raceStatsDao.database;
                // Begun before the cursor opens so that the main query and loadRaceEventsByIds
                // read within the same transaction.
                biathlonDatabase_Impl24.beginTransaction();
                try {
                    // This is the only branch that passes true as DbUtil.query's third argument.
                    Cursor cursor26 = DbUtil.query(biathlonDatabase_Impl24, query, true);
                    try {
                        int uiEventIdIndex = CursorColumns.columnIndex(cursor26, "id");
                        int raceEventIdIndex = CursorColumns.columnIndex(cursor26, "race_event_id");
                        int uiEventTypeIndex = CursorColumns.columnIndex(cursor26, "ui_event_type");
                        int startTimeIndex = CursorColumns.columnIndex(cursor26, "start_time");
                        int endTimeIndex = CursorColumns.columnIndex(cursor26, "end_time");
                        int priorityIndex = CursorColumns.columnIndex(cursor26, "priority");
                        int finishingFuncIndex = CursorColumns.columnIndex(cursor26, "finishing_func");
                        // Keyed by race_event_id; the first pass stores each key with a null value
                        // so the DAO has the full set of ids in one batch.
                        LongKeyedListMap raceEventsById = new LongKeyedListMap(null);
                        // The first pass walks every row, although only the first row becomes the
                        // result below.
                        while (cursor26.moveToNext()) {
                            raceEventsById.put(cursor26.getLong(raceEventIdIndex), null);
                        }
                        // The first pass leaves the cursor after the last row; this puts it back
                        // before the first row before it is read again.
                        cursor26.moveToPosition(-1);
                        // The DAO receives the map of collected keys; the linked race event is
                        // then read back from the same map by race_event_id.
                        raceStatsDao.loadRaceEventsByIds(raceEventsById);
                        RaceUiEventWithRaceEvent raceUiEventWithRaceEvent = null;
                        // Only the first row is mapped, so the result is null when the query
                        // returns no rows.
                        if (cursor26.moveToFirst()) {
                            // ui_event_type goes through parseShootingPhase and finishing_func
                            // through parseCurveType, and the map entry for the row's
                            // race_event_id is cast to RaceEventWithRunningPerson.
                            raceUiEventWithRaceEvent = new RaceUiEventWithRaceEvent(new RaceUIEvent(cursor26.getInt(uiEventIdIndex), cursor26.getInt(raceEventIdIndex), RaceStatsDao.parseShootingPhase(raceStatsDao, cursor26.getString(uiEventTypeIndex)), cursor26.getDouble(startTimeIndex), cursor26.getDouble(endTimeIndex), cursor26.getDouble(priorityIndex), RaceStatsDao.parseCurveType(raceStatsDao, cursor26.getString(finishingFuncIndex))), (RaceEventWithRunningPerson) raceEventsById.get(cursor26.getLong(raceEventIdIndex)));
                        }
                        // Reached only when mapping finished without an exception; if anything
                        // throws, endTransaction runs without this call and the transaction is not
                        // marked successful.
                        biathlonDatabase_Impl24.setTransactionSuccessful();
                        return raceUiEventWithRaceEvent;
                    } finally {
                        // The inner finally closes the cursor and releases the statement before
                        // the outer finally ends the transaction.
                        cursor26.close();
                        query.release();
                    }
                } finally {
                    biathlonDatabase_Impl24.endTransaction();
                }
            // Delegated to queryRaceEvents, which maps every row instead of only the first.
            case 26:
                return queryRaceEvents();
            case 27:
                // Same single-text read as id 21.
                BiathlonDatabase_Impl biathlonDatabase_Impl25 = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery24 = this.statement;
                Cursor cursor27 = DbUtil.query(biathlonDatabase_Impl25, roomSQLiteQuery24, false);
                try {
                    return (cursor27.moveToFirst() && !cursor27.isNull(0)) ? cursor27.getString(0) : null;
                } finally {
                    cursor27.close();
                    roomSQLiteQuery24.release();
                }
            // Same single-text read as id 21.
            case 28:
                BiathlonDatabase_Impl biathlonDatabase_Impl26 = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery25 = this.statement;
                Cursor cursor28 = DbUtil.query(biathlonDatabase_Impl26, roomSQLiteQuery25, false);
                try {
                    return (cursor28.moveToFirst() && !cursor28.isNull(0)) ? cursor28.getString(0) : null;
                } finally {
                    cursor28.close();
                    roomSQLiteQuery25.release();
                }
            // Handles every id without its own branch, 29 included, and returns the first column
            // of the first row as an Integer, or null.
            default:
                Cursor cursor29 = DbUtil.query(this.dao.database, this.statement, false);
                try {
                    return (cursor29.moveToFirst() && !cursor29.isNull(0)) ? Integer.valueOf(cursor29.getInt(0)) : null;
                } finally {
                    // Only the cursor is closed here; for id 29 finalize() releases the statement.
                    cursor29.close();
                }
        }
    }

    // Reads the full race events inside a transaction.
    private Object queryRaceEvents() {
        // Unlike id 25, each row already carries its race event and person columns, so no second
        // lookup through the DAO is needed.
        RoomSQLiteQuery roomSQLiteQuery = this.statement;
        RaceStatsDao raceStatsDao = this.dao;
        BiathlonDatabase_Impl biathlonDatabase_Impl = raceStatsDao.database;
        // The transaction spans the query and the mapping of all rows; it is ended in the outer
        // finally whether mapping succeeds or fails.
        biathlonDatabase_Impl.beginTransaction();
        try {
            // Passes false as the third argument, unlike id 25.
            Cursor cursor = DbUtil.query(biathlonDatabase_Impl, roomSQLiteQuery, false);
            try {
                int idIndex = CursorColumns.columnIndex(cursor, "id");
                int raceEventIdIndex = CursorColumns.columnIndex(cursor, "race_event_id");
                int uiEventTypeIndex = CursorColumns.columnIndex(cursor, "ui_event_type");
                int startTimeIndex = CursorColumns.columnIndex(cursor, "start_time");
                int endTimeIndex = CursorColumns.columnIndex(cursor, "end_time");
                int priorityIndex = CursorColumns.columnIndex(cursor, "priority");
                int finishingFuncIndex = CursorColumns.columnIndex(cursor, "finishing_func");
                int runningPersonIdIndex = CursorColumns.columnIndex(cursor, "running_person_id");
                int eventTypeIndex = CursorColumns.columnIndex(cursor, "event_type");
                int personTimeIndex = CursorColumns.columnIndex(cursor, "person_time");
                int racePartIdIndex = CursorColumns.columnIndex(cursor, "race_part_id");
                int raceTimeIndex = CursorColumns.columnIndex(cursor, "race_time");
                int shootingAddsIndex = CursorColumns.columnIndex(cursor, "shooting_adds");
                int shootingErrorsIndex = CursorColumns.columnIndex(cursor, "shooting_errors");
                int shootingStateIndex = CursorColumns.columnIndex(cursor, "shooting_state");
                int preRaceTimeIndex = CursorColumns.columnIndex(cursor, "pre_race_time");
                int personNameIndex = CursorColumns.columnIndex(cursor, "person_name");
                int countryShortNameIndex = CursorColumns.columnIndex(cursor, "country_short_name");
                // Presized from the row count; an empty result gives an empty list.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(idIndex);
                    int raceEventId = cursor.getInt(raceEventIdIndex);
                    // Three columns hold text that becomes enum values: ui_event_type and
                    // finishing_func go through DAO helpers that take the DAO instance, and
                    // event_type goes through the static raceEventTypeFromString.
                    RacePhase uiEventType = RaceStatsDao.parseShootingPhase(raceStatsDao, cursor.getString(uiEventTypeIndex));
                    double startTime = cursor.getDouble(startTimeIndex);
                    double endTime = cursor.getDouble(endTimeIndex);
                    double priority = cursor.getDouble(priorityIndex);
                    CurveType finishingFunc = RaceStatsDao.parseCurveType(raceStatsDao, cursor.getString(finishingFuncIndex));
                    int runningPersonId = cursor.getInt(runningPersonIdIndex);
                    RaceEventType eventType = RaceStatsDao.raceEventTypeFromString(cursor.getString(eventTypeIndex));
                    double personTime = cursor.getDouble(personTimeIndex);
                    int racePartId = cursor.getInt(racePartIdIndex);
                    double raceTime = cursor.getDouble(raceTimeIndex);
                    int shootingAdds = cursor.getInt(shootingAddsIndex);
                    int shootingErrors = cursor.getInt(shootingErrorsIndex);
                    int shootingState = cursor.getInt(shootingStateIndex);
                    double preRaceTime = cursor.getDouble(preRaceTimeIndex);
                    // person_name and country_short_name are the only columns checked for NULL;
                    // the numeric columns are read directly.
                    String personName = cursor.isNull(personNameIndex) ? null : cursor.getString(personNameIndex);
                    String countryShortName = null;
                    if (!cursor.isNull(countryShortNameIndex)) {
                        countryShortName = cursor.getString(countryShortNameIndex);
                    }
                    // The constructor order differs from the read order: preRaceTime follows
                    // priority, racePartId comes before eventType, and the shooting values are
                    // passed as state, errors, adds, so new columns must be placed by constructor
                    // position.
                    arrayList.add(new RaceUiFullEvent(id, raceEventId, uiEventType, startTime, endTime, priority, preRaceTime, finishingFunc, runningPersonId, racePartId, eventType, raceTime, personTime, shootingState, shootingErrors, shootingAdds, personName, countryShortName));
                }
                // Marked successful only after every row has been mapped, so an exception in any
                // row leaves the transaction unmarked.
                biathlonDatabase_Impl.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
                roomSQLiteQuery.release();
            }
        } finally {
            // Runs after the inner finally has closed the cursor and released the statement.
            biathlonDatabase_Impl.endTransaction();
        }
    }
}
