/*
 * Runs one of twelve prepared statements of a BiathlonDao that take an int, as a Callable that
 * returns N8.F_2.a whenever it completes. The constructor fixes the dao, the int value and kind.
 * call switches on kind to a private method. Each method takes its SharedSQLiteStatement from a
 * dao field, calls g with the int value, runs C inside a transaction on dao.db, and releases the
 * statement. Each run opens and closes its own transaction.
 */
package app.dao;

import java.util.concurrent.Callable;

// Runs one DAO statement bound to an id inside a transaction; kind selects the statement.
public final class IntStatementCallable implements Callable {
    /**
     * Values 0 to 10 pick a named case in call; any other value, negative or above 10, runs
     * executePersonsBySex.
     */
    public final int kind;
    /**
     * Supplies both the statement field each method acquires from and the db whose transaction
     * wraps the run; all twelve methods read both from here.
     */
    public final BiathlonDao dao;
    /**
     * Handed to g paired with 1 for kinds 0 to 9; kind 10 and the default pair it with 2 instead,
     * after an earlier g call that pairs 1 with a constant.
     */
    public final int raceId;

    private final Object executePersonMedalPoints() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.personMedalPoints;
        androidx.room.RoomDatabase database = this.dao.db;
        // Acquired before the try blocks, so the outer finally releases only a statement that was
        // actually handed out.
        l2.f_2 stmt = statementDao.acquire();
        stmt.g(1, this.raceId);
        // Release sits in the outer finally, after endTransaction, so the shared statement is
        // returned for another acquire even when the transaction throws.
        try {
            database.beginTransaction();
            // Room commits at endTransaction only if setTransactionSuccessful ran. If C throws,
            // that line is skipped, the inner finally ends the transaction and rolls it back, the
            // outer finally releases the statement, and the exception propagates out of call.
            try {
                stmt.C();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statementDao.release(stmt);
        }
        // All twelve methods return this same constant, and whatever C yields is dropped, so
        // callers can only tell a completed run from a thrown exception.
        return N8.F_2.a;
    }

    private final Object executeMedalsByRace() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.medalsByRace;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
        stmt.g(1, this.raceId);
        try {
            database.beginTransaction();
            try {
                stmt.C();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statementDao.release(stmt);
        }
        return N8.F_2.a;
    }

    private final Object executeAppStateEntries() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.appStateEntries;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
        stmt.g(1, this.raceId);
        try {
            database.beginTransaction();
            try {
                stmt.C();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statementDao.release(stmt);
        }
        return N8.F_2.a;
    }

    private final Object executeTertiaryHelper() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.tertiaryHelper;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
        stmt.g(1, this.raceId);
        try {
            database.beginTransaction();
            try {
                stmt.C();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statementDao.release(stmt);
        }
        return N8.F_2.a;
    }

    private final Object executeCountryMedalSumsBySex() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.countryMedalSumsBySex;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
        stmt.g(1, this.raceId);
        try {
            database.beginTransaction();
            try {
                stmt.C();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statementDao.release(stmt);
        }
        return N8.F_2.a;
    }

    private final Object executeSeasonRelayStandings() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.seasonRelayStandings;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
        stmt.g(1, this.raceId);
        try {
            database.beginTransaction();
            try {
                stmt.C();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statementDao.release(stmt);
        }
        return N8.F_2.a;
    }

    private final Object executeCurrentCompetition() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.currentCompetition;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
        stmt.g(1, this.raceId);
        try {
            database.beginTransaction();
            try {
                stmt.C();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statementDao.release(stmt);
        }
        return N8.F_2.a;
    }

    private final Object executeCountryEntries() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.countryEntries;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
        stmt.g(1, this.raceId);
        try {
            database.beginTransaction();
            try {
                stmt.C();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statementDao.release(stmt);
        }
        return N8.F_2.a;
    }

    private final Object executePersonTeamCountryIds() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.personTeamCountryIds;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
        stmt.g(1, this.raceId);
        try {
            database.beginTransaction();
            try {
                stmt.C();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statementDao.release(stmt);
        }
        return N8.F_2.a;
    }

    /**
     * Reads db before the statement field, the reverse of its siblings; both are plain field reads
     * done before acquire, so the order changes nothing.
     */
    private final Object executePersonIdsUnderAge() {
        androidx.room.RoomDatabase database = this.dao.db;
        androidx.room.SharedSQLiteStatement statementDao = this.dao.personIdsUnderAge;
        l2.f_2 stmt = statementDao.acquire();
        stmt.g(1, this.raceId);
        try {
            database.beginTransaction();
            try {
                stmt.C();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statementDao.release(stmt);
        }
        return N8.F_2.a;
    }

    /**
     * Kind 10 makes two g calls before C: a fixed 1 paired with 1, then raceId paired with 2.
     * Unlike kinds 0 to 9, raceId does not sit with 1 here.
     */
    private final Object executeRelayStandingUpdate() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.relayStandingUpdate;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
        stmt.g(1, 1);
        stmt.g(2, this.raceId);
        try {
            database.beginTransaction();
            try {
                stmt.C();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statementDao.release(stmt);
        }
        return N8.F_2.a;
    }

    /**
     * Default target of call. It has the same shape as kind 10, but passes the constant 2 where
     * kind 10 passes 1, so the two differ only in that value and in their statement.
     */
    private final Object executePersonsBySex() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.personsBySex;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
        stmt.g(1, 2);
        stmt.g(2, this.raceId);
        try {
            database.beginTransaction();
            try {
                stmt.C();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statementDao.release(stmt);
        }
        return N8.F_2.a;
    }

    @Override
    public final Object call() {
        // Adding a kind needs both a private method and a case here; without a case, the new kind
        // silently falls through to executePersonsBySex.
        switch (kind) {
            case 0:
                return executePersonMedalPoints();
            case 1:
                return executeMedalsByRace();
            case 2:
                return executeAppStateEntries();
            case 3:
                return executeTertiaryHelper();
            case 4:
                return executeCountryMedalSumsBySex();
            case 5:
                return executeSeasonRelayStandings();
            case 6:
                return executeCurrentCompetition();
            case 7:
                return executeCountryEntries();
            case 8:
                return executePersonTeamCountryIds();
            case 9:
                return executePersonIdsUnderAge();
            case 10:
                return executeRelayStandingUpdate();
            default:
                return executePersonsBySex();
        }
    }

    /**
     * Arguments arrive as dao, int value, kind. A call site that swaps the two ints gets a
     * different statement and a different value without any error, e.g. (dao, 3, 50) runs kind 3
     * with 50.
     */
    public IntStatementCallable(BiathlonDao biathlonDao, int i, int kind) {
        this.kind = kind;
        this.dao = biathlonDao;
        this.raceId = i;
    }
}
