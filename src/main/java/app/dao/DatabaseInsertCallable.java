/*
 * Runs one Competition write in its own Room transaction. Type 0 binds and executes an update
 * through the levelDao update adapter. Any other type inserts through medalDao and returns the new
 * row id.
 */
package app.dao;

import androidx.room.RoomDatabase;
import app.db.SqliteStatement;
import app.model.Competition;
import java.util.concurrent.Callable;

public final class DatabaseInsertCallable implements Callable {

    // 0 updates the entity, anything else inserts it.
    public final int type;
    public final BiathlonDao database;
    public final Competition entity;

    public DatabaseInsertCallable(BiathlonDao biathlonDao, Competition competition, int type) {
        this.type = type;
        this.database = biathlonDao;
        this.entity = competition;
    }

    @Override
    public final Object call() {
        switch (type) {
            case 0:
                Competition competition = this.entity;
                RoomDatabase database = this.database.database;
                database.beginTransaction();
                try {
                    MultiEntityUpdateAdapter updateAdapter = this.database.levelDao;
                    // The statement is borrowed from the adapter and handed back in the inner
                    // finally, so it is released even when bind or executeUpdateDelete throws, and
                    // that happens before the transaction ends.
                    SqliteStatement statement = updateAdapter.acquire();
                    try {
                        updateAdapter.bind(statement, competition);
                        statement.executeUpdateDelete();
                    } finally {
                        updateAdapter.release(statement);
                    }
                    // If an exception skips this mark, endTransaction in the outer finally rolls
                    // the update back.
                    database.setTransactionSuccessful();
                    return N8.F_2.a;
                } finally {
                    database.endTransaction();
                }
            default:
                RoomDatabase database2 = this.database.database;
                database2.beginTransaction();
                try {
                    // The insert sits inside the transaction, so the row id is returned only after
                    // the commit mark is set.
                    Long rowId = this.database.medalDao.insertAndReturnId(this.entity);
                    database2.setTransactionSuccessful();
                    return rowId;
                } finally {
                    database2.endTransaction();
                }
        }
    }
}
