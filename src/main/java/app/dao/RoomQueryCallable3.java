/*
 * Runs one Room query on the DAO's database and maps the cursor into result objects, with an
 * integer mode choosing the mapping. Two modes build a RaceStatShort list from every row. Two
 * build one analytics record from the first row, and the rest read two ints from the first row.
 * Each branch closes its cursor and releases the query in a finally block, so both happen whether
 * mapping succeeds or throws. Because the query is released after one run, an instance serves a
 * single call().
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import analytics.AnalyticType;
import app.data.RaceStatShort;
import app.data.RawInfo;
import app.model.Analytics;
import app.model.RaceAnalytics;
import cursorutil.CursorUtil;
import roomutil.DbUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RoomQueryCallable3 implements Callable {

    // Selects which query mapping call() performs.
    public final int mode;

    public final BiathlonDao dao;

    public final RoomSQLiteQuery query;

    /**
     * call() binds nothing, so any arguments must already be set on the query.
     */
    public RoomQueryCallable3(BiathlonDao biathlonDao, RoomSQLiteQuery roomQuery, int i) {
        this.mode = i;
        this.dao = biathlonDao;
        this.query = roomQuery;
    }

    @Override
    public final Object call() {
        String label;
        int firstValue;
        switch (this.mode) {
            case 0:
                // Columns are read by position, so the query must select, in order, an int, a
                // nullable text, an int, a nullable text and a real. A row (4, NULL, 2, 'x', 1.5)
                // gives id 4, a null label, 2, "x" and 1.5.
                Cursor cursor = DbUtil.query(this.dao.database, this.query, false);
                try {
                    // The list is sized to the row count up front; an empty result gives an empty
                    // list, not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(0);
                        if (cursor.isNull(1)) {
                            label = null;
                        }
                        else {
                            label = cursor.getString(1);
                        }
                        arrayList.add(new RaceStatShort(id, label, cursor.getInt(2), cursor.isNull(3) ? null : cursor.getString(3), cursor.getDouble(4)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            case 1:
                // Same positional mapping as mode 0, so the two modes differ only in the query
                // they are given.
                Cursor cursor2 = DbUtil.query(this.dao.database, this.query, false);
                try {
                    ArrayList arrayList2 = new ArrayList(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        int id = cursor2.getInt(0);
                        if (cursor2.isNull(1)) {
                            label = null;
                        }
                        else {
                            label = cursor2.getString(1);
                        }
                        arrayList2.add(new RaceStatShort(id, label, cursor2.getInt(2), cursor2.isNull(3) ? null : cursor2.getString(3), cursor2.getDouble(4)));
                    }
                    return arrayList2;
                } finally {
                    cursor2.close();
                    this.query.release();
                }
            case 2:
                Cursor cursor3 = DbUtil.query(this.dao.database, this.query, false);
                try {
                    // Columns are found by name here, so the query may list them in any order, but
                    // a missing name throws before any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "id");
                    int raceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "race_id");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "analitic_type");
                    int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor3, "data");
                    RaceAnalytics raceAnalytics = null;
                    String data = null;
                    // Only the first row is used. With no rows the result is null, and a NULL data
                    // column leaves data null.
                    if (cursor3.moveToFirst()) {
                        int id = cursor3.getInt(idIndex);
                        int raceId = cursor3.getInt(raceIdIndex);
                        // The DAO's parseAward turns the stored type text into an AnalyticType.
                        AnalyticType analyticType = BiathlonDao.parseAward(this.dao, cursor3.getString(typeIndex));
                        if (!cursor3.isNull(dataIndex)) {
                            data = cursor3.getString(dataIndex);
                        }
                        raceAnalytics = new RaceAnalytics(id, raceId, analyticType, data);
                    }
                    return raceAnalytics;
                } finally {
                    cursor3.close();
                    this.query.release();
                }
            case 3:
                Cursor cursor4 = DbUtil.query(this.dao.database, this.query, false);
                try {
                    // Same as mode 2, but keyed by season_id and built into an Analytics object.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "id");
                    int seasonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "season_id");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "analitic_type");
                    int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "data");
                    Analytics analytics = null;
                    String data = null;
                    if (cursor4.moveToFirst()) {
                        int id = cursor4.getInt(idIndex);
                        int seasonId = cursor4.getInt(seasonIdIndex);
                        AnalyticType analyticType = BiathlonDao.parseAward(this.dao, cursor4.getString(typeIndex));
                        if (!cursor4.isNull(dataIndex)) {
                            data = cursor4.getString(dataIndex);
                        }
                        analytics = new Analytics(id, seasonId, analyticType, data);
                    }
                    return analytics;
                } finally {
                    cursor4.close();
                    this.query.release();
                }
            default:
                Cursor cursor5 = DbUtil.query(this.dao.database, this.query, false);
                try {
                    RawInfo rawInfo;
                    // Reads columns 0 and 1 of the first row as ints; an empty result yields null.
                    if (cursor5.moveToFirst()) {
                        firstValue = cursor5.getInt(0);
                        rawInfo = new RawInfo(firstValue, cursor5.getInt(1));
                    }
                    else {
                        rawInfo = null;
                    }
                    return rawInfo;
                } finally {
                    cursor5.close();
                    this.query.release();
                }
        }
    }
}
