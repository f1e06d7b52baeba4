/*
 * Wraps one of thirteen bulk writes on a BiathlonDao as a Callable, so the write can be handed to
 * an executor or query runner and run later. The constructor fixes the dao, the entity list and an
 * integer selector. call() switches on the selector, opens a transaction on the dao's
 * RoomDatabase, passes the whole list to one adapter or dao field, marks the transaction
 * successful and ends it in a finally block. Selectors 0, 1, 4, 5, 10 and any value outside 0 to
 * 11 return the list of generated row ids; the other selectors return Unit.INSTANCE.
 */
package app.dao;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import kotlin.Unit;

/**
 * Runs a bulk operation on a list of entities, chosen by {@code kind}, inside a database
 * transaction.
 */
public final class BulkInsertCallable implements Callable<Object> {
    /**
     * Chooses the branch in call(). Values 0 to 11 each name a specific adapter, and every other
     * value, including negatives, falls to the default branch that writes through resultDao.
     */
    public final int kind;
    public final BiathlonDao database;
    /**
     * Raw List handed unchanged to the chosen adapter. Nothing here checks that its element type
     * matches that adapter, and an empty list still goes through a full begin and end of a
     * transaction.
     */
    public final List entities;

    public BulkInsertCallable(BiathlonDao database, List entities, int kind) {
        this.kind = kind;
        this.database = database;
        this.entities = entities;
    }

    @Override
    public final Object call() {
        // Every branch follows the same order: begin, write, setTransactionSuccessful, return,
        // then endTransaction in finally. If the write throws, setTransactionSuccessful is
        // skipped, so endTransaction rolls back the whole batch instead of committing part of it.
        // The return value is computed before finally runs, so the caller gets the ids only after
        // the commit.
        switch (kind) {
            case 0: {
                BiathlonDao biathlonDao = this.database;
                RoomDatabase database = biathlonDao.database;
                database.beginTransaction();
                try {
                    // insertAndReturnIdsList gives back a list of row ids for the batch, so a
                    // three-item list yields a three-element result that call() returns as Object.
                    List result = biathlonDao.countryInsertAdapter.insertAndReturnIdsList(this.entities);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
            case 1: {
                BiathlonDao biathlonDao = this.database;
                RoomDatabase database = biathlonDao.database;
                database.beginTransaction();
                try {
                    List result = biathlonDao.nameAdapter.insertAndReturnIdsList(this.entities);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
            case 2: {
                BiathlonDao biathlonDao = this.database;
                RoomDatabase database = biathlonDao.database;
                database.beginTransaction();
                try {
                    // This insert returns nothing, so the branch reports completion with
                    // Unit.INSTANCE instead of ids.
                    biathlonDao.deleteAdapter.insert(this.entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 3: {
                BiathlonDao biathlonDao = this.database;
                RoomDatabase database = biathlonDao.database;
                database.beginTransaction();
                try {
                    biathlonDao.competitionInsertAdapter.insert(this.entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 4: {
                BiathlonDao biathlonDao = this.database;
                RoomDatabase database = biathlonDao.database;
                database.beginTransaction();
                try {
                    List result = biathlonDao.individualDao.insertAndReturnIdsList(this.entities);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
            case 5: {
                BiathlonDao biathlonDao = this.database;
                RoomDatabase database = biathlonDao.database;
                database.beginTransaction();
                try {
                    List result = biathlonDao.raceDeleteAdapter.insertAndReturnIdsList(this.entities);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
            case 6: {
                BiathlonDao biathlonDao = this.database;
                RoomDatabase database = biathlonDao.database;
                database.beginTransaction();
                try {
                    // This branch writes through deleteAll rather than an insert method. Like the
                    // inserts, it commits only if the call returns normally.
                    biathlonDao.competitionDao.deleteAll(this.entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 7: {
                BiathlonDao biathlonDao = this.database;
                RoomDatabase database = biathlonDao.database;
                database.beginTransaction();
                try {
                    biathlonDao.appStateUpdateAdapter.deleteAll(this.entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 8: {
                BiathlonDao biathlonDao = this.database;
                RoomDatabase database = biathlonDao.database;
                database.beginTransaction();
                try {
                    biathlonDao.genderDao.deleteAll(this.entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 9: {
                BiathlonDao biathlonDao = this.database;
                RoomDatabase database = biathlonDao.database;
                database.beginTransaction();
                try {
                    biathlonDao.competitionUpdateAdapter.deleteAll(this.entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 10: {
                BiathlonDao biathlonDao = this.database;
                RoomDatabase database = biathlonDao.database;
                database.beginTransaction();
                try {
                    List result = biathlonDao.seasonDao.insertAndReturnIdsList(this.entities);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
            case 11: {
                BiathlonDao biathlonDao = this.database;
                RoomDatabase database = biathlonDao.database;
                database.beginTransaction();
                try {
                    biathlonDao.countryStats.insert(this.entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            // Reached for any kind other than 0 to 11, so a mistyped selector writes through
            // resultDao instead of failing.
            default: {
                BiathlonDao biathlonDao = this.database;
                RoomDatabase database = biathlonDao.database;
                database.beginTransaction();
                try {
                    List result = biathlonDao.resultDao.insertAndReturnIdsList(this.entities);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}
