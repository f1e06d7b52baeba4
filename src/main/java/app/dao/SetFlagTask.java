/*
 * Writes a boolean as 1 or 0 at index 1 of one of two BiathlonDao statements: countryCache for
 * variant 0 and cupPointCache for any other variant. The statement is then executed in its own
 * transaction. It is acquired before the transaction and released after it, even when execution
 * fails.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import java.util.concurrent.Callable;

public final class SetFlagTask implements Callable {
    public final int $r8$classId;
    public final BiathlonDao this$0;
    public final boolean $bool;

    /**
     * Unlike the other tasks, the variant comes first in the argument list; any int other than 0
     * picks the cupPointCache statement.
     */
    public SetFlagTask(int variant, BiathlonDao biathlonDao, boolean flag) {
        this.$r8$classId = variant;
        this.this$0 = biathlonDao;
        this.$bool = flag;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.$r8$classId) {
            case 0:
                BiathlonDao biathlonDao = this.this$0;
                SharedSQLiteStatement sharedSQLiteStatement = biathlonDao.countryCache;
                RoomDatabase roomDatabase = biathlonDao.database;
                l2.f_2 sqliteStatementAcquire = sharedSQLiteStatement.acquire();
                // true binds 1L and false binds 0L, so the column receives an integer, not a
                // boolean.
                sqliteStatementAcquire.g(1, this.$bool ? 1L : 0L);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        sqliteStatementAcquire.C();
                        roomDatabase.setTransactionSuccessful();
                        return N8.F_2.a;
                    } finally {
                        // Ending without setTransactionSuccessful rolls back, which is what
                        // happens if C throws.
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(sqliteStatementAcquire);
                }
            default:
                BiathlonDao biathlonDao2 = this.this$0;
                SharedSQLiteStatement sharedSQLiteStatement2 = biathlonDao2.cupPointCache;
                RoomDatabase roomDatabase2 = biathlonDao2.database;
                l2.f_2 sqliteStatementAcquire2 = sharedSQLiteStatement2.acquire();
                sqliteStatementAcquire2.g(1, this.$bool ? 1L : 0L);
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
