/*
 * Wraps one of two bulk writes on a BiathlonDao as a Callable, taking the entities as an
 * ArrayList. call() runs inside a transaction on the dao's RoomDatabase. Kind 0 inserts through
 * insertionAdapter and returns the generated ids; every other kind passes the list to
 * disciplineDao.deleteAll and returns Unit.INSTANCE. A throwing write skips
 * setTransactionSuccessful, so endTransaction in finally rolls the batch back.
 */
package app.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import kotlin.Unit;

/**
 * Runs a bulk operation on an {@link ArrayList} of entities, chosen by {@code kind}, inside a
 * database transaction.
 */
public final class ListInsertCallable implements Callable<Object> {
    public final int kind;
    public final BiathlonDao database;
    public final ArrayList entities;

    public ListInsertCallable(BiathlonDao database, ArrayList entities, int kind) {
        this.kind = kind;
        this.database = database;
        this.entities = entities;
    }

    @Override
    public final Object call() {
        // Only 0 picks the insert. Any other value, including 1 or a negative, runs deleteAll on
        // the same list.
        switch (kind) {
            case 0: {
                BiathlonDao biathlonDao = this.database;
                RoomDatabase database = biathlonDao.database;
                List result = null;
                database.beginTransaction();
                try {
                    // The id list is returned from inside try, so it reaches the caller only after
                    // finally has ended the committed transaction.
                    result = biathlonDao.insertionAdapter.insertAndReturnIdsList(this.entities);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                BiathlonDao biathlonDao = this.database;
                RoomDatabase database = biathlonDao.database;
                database.beginTransaction();
                try {
                    biathlonDao.disciplineDao.deleteAll(this.entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}
