/*
 * Wraps one of seven single-row writes on a BiathlonDao as a Callable. The constructor fixes the
 * dao, one entity and a selector. call() casts the entity to the type the chosen adapter expects,
 * writes it inside a transaction on the dao's RoomDatabase and ends the transaction in finally.
 * Selectors 0, 3, 4, 5 and every value outside 0 to 5 return the new row id as a Long; 1 and 2
 * return Unit.INSTANCE.
 */
package app.dao;

import androidx.room.RoomDatabase;
import app.model.Analytics;
import app.model.Person;
import app.model.PersonFeature;
import app.model.Race;
import app.model.Season;
import app.model.SeasonTeam;
import com.lannovo.biathlonheadcoach.data.entity.RaceEvent;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts a single entity, chosen by {@code kind}, inside a database transaction.
 */
public final class InsertCallable implements Callable<Object> {
    /**
     * Any value outside 0 to 5, including negatives, falls to the default branch, which treats the
     * entity as a Season.
     */
    public final int kind;
    public final BiathlonDao database;
    /**
     * Held as Object, so its runtime class must match the cast in the selected branch: kind 0
     * needs a Race, kind 3 a Person, kind 4 a RaceEvent. A mismatch throws ClassCastException
     * inside the try, and the transaction then ends without being marked successful, so nothing is
     * committed.
     */
    public final Object entity;

    public InsertCallable(BiathlonDao database, Object entity, int kind) {
        this.kind = kind;
        this.database = database;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        // Each branch begins the transaction before the try. endTransaction therefore runs only
        // once a transaction is open, and it commits only after setTransactionSuccessful.
        switch (kind) {
            case 0: {
                BiathlonDao biathlonDao = this.database;
                RoomDatabase database = biathlonDao.database;
                // Declared before the transaction and set to null. Inside the try it is either
                // assigned by the insert or the branch exits through an exception.
                Long result = null;
                database.beginTransaction();
                try {
                    // insertAndReturnId yields the inserted Race's row id as a Long. The return
                    // happens inside try, so finally still ends the transaction before the caller
                    // sees the id.
                    result = biathlonDao.cupDao.insertAndReturnId((Race) this.entity);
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
                    // This insert returns nothing, so the branch reports completion with
                    // Unit.INSTANCE rather than an id.
                    biathlonDao.raceDeleter.insert((SeasonTeam) this.entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 2: {
                BiathlonDao biathlonDao = this.database;
                RoomDatabase database = biathlonDao.database;
                database.beginTransaction();
                try {
                    biathlonDao.raceEventDeleter.insert((Analytics) this.entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 3: {
                BiathlonDao biathlonDao = this.database;
                RoomDatabase database = biathlonDao.database;
                Long result = null;
                database.beginTransaction();
                try {
                    result = biathlonDao.countryDao.insertAndReturnId((Person) this.entity);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
            case 4: {
                BiathlonDao biathlonDao = this.database;
                RoomDatabase database = biathlonDao.database;
                Long result = null;
                database.beginTransaction();
                try {
                    result = biathlonDao.athleteDao.insertAndReturnId((RaceEvent) this.entity);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
            case 5: {
                BiathlonDao biathlonDao = this.database;
                RoomDatabase database = biathlonDao.database;
                Long result = null;
                database.beginTransaction();
                try {
                    result = biathlonDao.quaternaryHelper.insertAndReturnId((PersonFeature) this.entity);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
            // Reached for every selector but 0 to 5, so a wrong kind with a non-Season entity
            // fails at the cast and rolls back.
            default: {
                BiathlonDao biathlonDao = this.database;
                RoomDatabase database = biathlonDao.database;
                Long result = null;
                database.beginTransaction();
                try {
                    result = biathlonDao.medalStats.insertAndReturnId((Season) this.entity);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}
