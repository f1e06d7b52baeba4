/*
 * Writes one PersonState inside its own Room transaction. Type 0 updates it through the
 * competitionDao update adapter and returns the number of changed rows. Any other type inserts it
 * through nationCupDao and returns the new row id.
 */
package app.dao;

import androidx.room.RoomDatabase;
import app.db.SqliteStatement;
import app.model.PersonState;
import java.util.concurrent.Callable;

public final class TransactionalWriteCallable implements Callable {

    // 0 updates the entity, anything else inserts it.
    public final int type;
    public final BiathlonDao database;
    public final PersonState entity;

    public TransactionalWriteCallable(BiathlonDao biathlonDao, PersonState competition, int type) {
        this.type = type;
        this.database = biathlonDao;
        this.entity = competition;
    }

    @Override
    public final Object call() {
        switch (type) {
            case 0:
                RoomDatabase database = this.database.database;
                database.beginTransaction();
                try {
                    MultiEntityUpdateAdapter updateAdapter = this.database.competitionDao;
                    // Acquire and release bracket the bind and the execute, so the statement goes
                    // back to the adapter even when either of them throws.
                    SqliteStatement statement = updateAdapter.acquire();
                    int updatedRows;
                    try {
                        updateAdapter.bind(statement, this.entity);
                        updatedRows = statement.executeUpdateDelete();
                    } finally {
                        updateAdapter.release(statement);
                    }
                    database.setTransactionSuccessful();
                    // Returned only after the transaction is marked successful. An exception above
                    // skips the mark, so endTransaction rolls the update back. A count of 0 means
                    // nothing was changed.
                    return updatedRows;
                } finally {
                    database.endTransaction();
                }
            default:
                RoomDatabase database2 = this.database.database;
                database2.beginTransaction();
                try {
                    // The row id is returned only after the insert succeeds and the transaction is
                    // marked successful; an exception leaves the insert to be rolled back by
                    // endTransaction.
                    Long rowId = this.database.nationCupDao.insertAndReturnId(this.entity);
                    database2.setTransactionSuccessful();
                    return rowId;
                } finally {
                    database2.endTransaction();
                }
        }
    }
}
