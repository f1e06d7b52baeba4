/*
 * Updates through one of two BiathlonDao statements chosen by $r8$classId. Each binds a double, a
 * FeatureKey turned into a string by attributeToString, and an int id. Variant 0 uses
 * olympicsMedalJ and binds indices 1 to 4, with the double twice; any other variant uses
 * olympicsMedalK with indices 1 to 3. Each call runs in its own transaction and releases the
 * statement afterwards.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import app.types.FeatureKey;
import java.util.concurrent.Callable;

public final class UpdateRowTask implements Callable {
    public final int $r8$classId;
    public final BiathlonDao this$0;
    public final double $value;
    public final FeatureKey $feature;
    public final int $id;

    public UpdateRowTask(BiathlonDao biathlonDao, double value, FeatureKey feature, int id, int variant) {
        this.$r8$classId = variant;
        this.this$0 = biathlonDao;
        this.$value = value;
        this.$feature = feature;
        this.$id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.$r8$classId) {
            case 0:
                BiathlonDao biathlonDao = this.this$0;
                SharedSQLiteStatement sharedSQLiteStatement = biathlonDao.olympicsMedalJ;
                RoomDatabase roomDatabase = biathlonDao.database;
                l2.f_2 sqliteStatementAcquire = sharedSQLiteStatement.acquire();
                double value = this.$value;
                // The same value fills indices 1 and 2; with a value of 0.5 and an id of 7, the
                // bindings run 0.5, 0.5, the feature string, 7.
                sqliteStatementAcquire.k(value, 1);
                sqliteStatementAcquire.k(value, 2);
                sqliteStatementAcquire.c(3, BiathlonDao.attributeToString(this.$feature));
                sqliteStatementAcquire.g(4, this.$id);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        sqliteStatementAcquire.C();
                        roomDatabase.setTransactionSuccessful();
                        // Returned only after success is marked; the finally blocks then end the
                        // transaction and release the statement.
                        return N8.F_2.a;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(sqliteStatementAcquire);
                }
            default:
                BiathlonDao biathlonDao2 = this.this$0;
                SharedSQLiteStatement sharedSQLiteStatement2 = biathlonDao2.olympicsMedalK;
                RoomDatabase roomDatabase2 = biathlonDao2.database;
                l2.f_2 sqliteStatementAcquire2 = sharedSQLiteStatement2.acquire();
                // Here the value appears once, so the feature string moves to index 2 and the id
                // to index 3.
                sqliteStatementAcquire2.k(this.$value, 1);
                sqliteStatementAcquire2.c(2, BiathlonDao.attributeToString(this.$feature));
                sqliteStatementAcquire2.g(3, this.$id);
                try {
                    roomDatabase2.beginTransaction();
                    try {
                        sqliteStatementAcquire2.C();
                        roomDatabase2.setTransactionSuccessful();
                        return N8.F_2.a;
                    } finally {
                        roomDatabase2.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement2.release(sqliteStatementAcquire2);
                }
        }
    }
}
