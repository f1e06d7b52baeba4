/*
 * Executes one of two shared BiathlonDao statements: olympicsMedalO for variant 0 and
 * olympicsMedalP otherwise. In both cases a single string from BiathlonDao.screenName is bound at
 * index 1. Each call acquires the statement and runs it in its own transaction, which commits only
 * when C returns normally. The statement is released whatever happens.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import app.types.LearningData;
import java.util.concurrent.Callable;

public final class InsertItemTask implements Callable {
    /**
     * Chosen at construction; any value other than 0 selects the second statement.
     */
    public final int $r8$classId;
    public final BiathlonDao this$0;
    public final LearningData $learningData;

    public InsertItemTask(BiathlonDao biathlonDao, LearningData learningData, int variant) {
        this.$r8$classId = variant;
        this.this$0 = biathlonDao;
        this.$learningData = learningData;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.$r8$classId) {
            case 0:
                BiathlonDao biathlonDao = this.this$0;
                SharedSQLiteStatement sharedSQLiteStatement = biathlonDao.olympicsMedalO;
                RoomDatabase roomDatabase = biathlonDao.database;
                l2.f_2 sqliteStatementAcquire = sharedSQLiteStatement.acquire();
                // The string is computed and bound before the transaction starts, so screenName
                // runs outside it.
                sqliteStatementAcquire.c(1, BiathlonDao.screenName(biathlonDao, this.$learningData));
                try {
                    roomDatabase.beginTransaction();
                    try {
                        sqliteStatementAcquire.C();
                        // Marking success before endTransaction is what commits; if C throws, this
                        // line is skipped and endTransaction rolls back.
                        roomDatabase.setTransactionSuccessful();
                        return N8.F_2.a;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    // release hands the statement back to the SharedSQLiteStatement so later calls
                    // can reuse it; it sits in the outer finally so it runs even when
                    // beginTransaction fails.
                    sharedSQLiteStatement.release(sqliteStatementAcquire);
                }
            default:
                BiathlonDao biathlonDao2 = this.this$0;
                SharedSQLiteStatement sharedSQLiteStatement2 = biathlonDao2.olympicsMedalP;
                RoomDatabase roomDatabase2 = biathlonDao2.database;
                l2.f_2 sqliteStatementAcquire2 = sharedSQLiteStatement2.acquire();
                sqliteStatementAcquire2.c(1, BiathlonDao.screenName(biathlonDao2, this.$learningData));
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
