/*
 * Changes the selectable flag of countries from a set of country ids, in one transaction. Mode 0
 * sets it to 1 for the ids in the set; other modes set it to 0 for every country outside the set.
 * Each call builds the SQL with one parameter per set element and compiles it on the DAO's
 * database. It then binds the ids, runs the update and returns Unit.INSTANCE.
 */
package app.dao;

import androidx.room.RoomDatabase;

import app.db.SqliteStatement;
import base.Unit;
import sqlutil.SqlBuilderUtil;

import java.util.Set;
import java.util.concurrent.Callable;

public final class SelectableCountryUpdate implements Callable {

    // 0 marks the given countries selectable, any other value unmarks all others.
    public final int mode;

    public final BiathlonDao dao;

    public final Set ids;

    public SelectableCountryUpdate(BiathlonDao biathlonDao, Set set, int i) {
        this.mode = i;
        this.dao = biathlonDao;
        this.ids = set;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                StringBuilder sb = new StringBuilder("update country set selectable = 1 where id in (");
                Set set = this.ids;
                // SQLite parameters count from 1. The loop binds indexes 1 through set.size() in
                // the set's iteration order, so this list must hold exactly that many; a two-id
                // set fills indexes 1 and 2.
                SqlBuilderUtil.appendPlaceholders(set.size(), sb);
                sb.append(")");
                String sql = sb.toString();
                RoomDatabase database = this.dao.database;
                SqliteStatement statement = database.compileStatement(sql);
                int index = 1;
                for (Integer id : (Set<Integer>) set) {
                    if (id == null) {
                        // A null id binds SQL NULL, and "id in (NULL)" matches no row, so that
                        // element marks nothing.
                        statement.bindNull(index);
                    } else {
                        statement.bindLong(index, id.intValue());
                    }
                    index++;
                }
                // Success is flagged before endTransaction, so the update commits. If
                // executeUpdateDelete throws, endTransaction runs without the flag, the change
                // rolls back and the error is rethrown.
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    database.endTransaction();
                    return Unit.INSTANCE;
                }
                catch (Throwable th) {
                    database.endTransaction();
                    throw th;
                }
            default:
                StringBuilder sb3 = new StringBuilder("update country set selectable = 0 where id not in (");
                Set set2 = this.ids;
                SqlBuilderUtil.appendPlaceholders(set2.size(), sb3);
                sb3.append(")");
                String sql2 = sb3.toString();
                RoomDatabase database2 = this.dao.database;
                SqliteStatement statement2 = database2.compileStatement(sql2);
                int index2 = 1;
                for (Integer id2 : (Set<Integer>) set2) {
                    if (id2 == null) {
                        // With "not in", a NULL element makes the test false or unknown for every
                        // row, so a set holding null unmarks no country.
                        statement2.bindNull(index2);
                    } else {
                        statement2.bindLong(index2, id2.intValue());
                    }
                    index2++;
                }
                database2.beginTransaction();
                try {
                    statement2.executeUpdateDelete();
                    database2.setTransactionSuccessful();
                    database2.endTransaction();
                    return Unit.INSTANCE;
                }
                catch (Throwable th2) {
                    database2.endTransaction();
                    throw th2;
                }
        }
    }
}
