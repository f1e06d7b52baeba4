/*
 * Runs one of two jobs, chosen by $r8$classId, when called. Variant 0 executes the
 * countryBestPlaces statement of a BiathlonDao inside a database transaction, with the stored long
 * bound at index 1. Any other variant packs that long into a Bundle and hands the Bundle on
 * through a t5.j_2. The constructor fixes the variant, the target and the long for the task's
 * lifetime.
 */
package app.dao;

import android.os.Bundle;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import java.util.concurrent.Callable;

public final class CrashReportTask implements Callable {
    public final int $r8$classId;
    public final Object this$0;
    public final long $teamId;

    public CrashReportTask(Object target, long value, int variant) {
        this.$r8$classId = variant;
        this.this$0 = target;
        this.$teamId = value;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.$r8$classId) {
            case 0:
                // this$0 must be a BiathlonDao for variant 0 and a t5.j_2 for any other variant,
                // or the cast throws ClassCastException.
                BiathlonDao biathlonDao = (BiathlonDao) this.this$0;
                SharedSQLiteStatement sharedSQLiteStatement = biathlonDao.countryBestPlaces;
                RoomDatabase roomDatabase = biathlonDao.database;
                l2.f_2 sqliteStatementAcquire = sharedSQLiteStatement.acquire();
                sqliteStatementAcquire.g(1, this.$teamId);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        sqliteStatementAcquire.C();
                        // If C throws, this line is skipped, so endTransaction rolls the
                        // transaction back; the outer finally still releases the statement.
                        roomDatabase.setTransactionSuccessful();
                        return N8.F_2.a;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(sqliteStatementAcquire);
                }
            default:
                Bundle bundle = new Bundle();
                // Here the same long is stored under "timestamp", with "fatal" set to 1, and the
                // task returns null instead of N8.F_2.a.
                bundle.putInt("fatal", 1);
                bundle.putLong("timestamp", this.$teamId);
                ((t5.j_2) this.this$0).k.u(bundle);
                return null;
        }
    }
}
