/*
 * Runs the BiathlonDao teamCache statement with one double bound at index 1, inside a transaction
 * that commits only if C returns normally; the statement is released in all cases.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import java.util.concurrent.Callable;

public final class SetAmountTask implements Callable {
    public final BiathlonDao this$0;
    public final double $d;

    public SetAmountTask(BiathlonDao biathlonDao, double d) {
        this.this$0 = biathlonDao;
        this.$d = d;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        BiathlonDao biathlonDao = this.this$0;
        SharedSQLiteStatement sharedSQLiteStatement = biathlonDao.teamCache;
        RoomDatabase roomDatabase = biathlonDao.database;
        l2.f_2 sqliteStatementAcquire = sharedSQLiteStatement.acquire();
        // k takes the value before the index, the reverse of g and c.
        sqliteStatementAcquire.k(this.$d, 1);
        try {
            roomDatabase.beginTransaction();
            try {
                sqliteStatementAcquire.C();
                roomDatabase.setTransactionSuccessful();
                // N8.F_2.a is returned only after success is marked; endTransaction still runs
                // before the method exits.
                return N8.F_2.a;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(sqliteStatementAcquire);
        }
    }
}
