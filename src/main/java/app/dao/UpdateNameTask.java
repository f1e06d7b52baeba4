/*
 * Runs the BiathlonDao countryMedalSumsQuery statement with a nullable string at index 1 and an
 * int id at index 2. The statement is committed in its own transaction and released afterwards.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import java.util.concurrent.Callable;

public final class UpdateNameTask implements Callable {
    public final BiathlonDao this$0;
    public final String $name;
    public final int $id;

    public UpdateNameTask(BiathlonDao biathlonDao, String name, int id) {
        this.this$0 = biathlonDao;
        this.$name = name;
        this.$id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        BiathlonDao biathlonDao = this.this$0;
        RoomDatabase roomDatabase = biathlonDao.database;
        SharedSQLiteStatement sharedSQLiteStatement = biathlonDao.countryMedalSumsQuery;
        l2.f_2 sqliteStatementAcquire = sharedSQLiteStatement.acquire();
        String str = this.$name;
        // A null name goes through l(1) and never reaches c, so a null name is accepted here.
        if (str == null) {
            sqliteStatementAcquire.l(1);
        } else {
            sqliteStatementAcquire.c(1, str);
        }
        sqliteStatementAcquire.g(2, this.$id);
        try {
            roomDatabase.beginTransaction();
            try {
                // If C throws, setTransactionSuccessful is skipped and endTransaction rolls the
                // change back.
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
