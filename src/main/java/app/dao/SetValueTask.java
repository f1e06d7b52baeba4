/*
 * Executes the BiathlonDao olympicsMedalL statement with a double at index 1 and an int id at
 * index 2. It runs in a single transaction that is committed only when C completes and is always
 * ended, and the statement is returned to its SharedSQLiteStatement afterwards.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import java.util.concurrent.Callable;

public final class SetValueTask implements Callable {
    public final BiathlonDao this$0;
    public final double $d;
    public final int $id;

    public SetValueTask(BiathlonDao biathlonDao, double d, int id) {
        this.this$0 = biathlonDao;
        this.$d = d;
        this.$id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        BiathlonDao biathlonDao = this.this$0;
        RoomDatabase roomDatabase = biathlonDao.database;
        SharedSQLiteStatement sharedSQLiteStatement = biathlonDao.olympicsMedalL;
        l2.f_2 sqliteStatementAcquire = sharedSQLiteStatement.acquire();
        // The double goes first and the id second, so the statement's two placeholders must appear
        // in that order.
        sqliteStatementAcquire.k(this.$d, 1);
        sqliteStatementAcquire.g(2, this.$id);
        try {
            roomDatabase.beginTransaction();
            try {
                sqliteStatementAcquire.C();
                roomDatabase.setTransactionSuccessful();
                return N8.F_2.a;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(sqliteStatementAcquire);
        }
    }
}
