/*
 * Runs one of seventeen prepared statements of a BiathlonDao as a Callable, chosen once by the
 * kind given to the constructor. call switches on kind to a private method. Each method acquires a
 * SharedSQLiteStatement from a dao field, runs C inside a transaction on dao.db, releases the
 * statement and returns N8.F_2.a. Sixteen of the methods pass nothing to the statement before
 * running it; executeBestPlacesForSeason alone first calls g with a fixed 0L. Each run begins and
 * ends its own transaction.
 */
package app.dao;

import java.util.concurrent.Callable;

// Runs one argument-free statement of the DAO inside a transaction; kind selects the statement.
public final class StatementCallable implements Callable {
    /**
     * Values 0 to 15 pick a named case in call; every other int, including 16 and negatives, runs
     * executePersonRaceStats.
     */
    public final int kind;
    /**
     * Owner of every statement field used here and of the db whose transaction each run opens.
     */
    public final BiathlonDao dao;

    private final Object executeCompetitionCache() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.competitionCache;
        androidx.room.RoomDatabase database = this.dao.db;
        // Acquired outside the try, so the finally below releases only a statement that was
        // obtained; if acquire throws, there is nothing to release.
        l2.f_2 stmt = statementDao.acquire();
        // The outer try ensures that the transaction is closed by endTransaction before release
        // hands the shared statement back for a later acquire.
        try {
            database.beginTransaction();
            // If C throws, setTransactionSuccessful is skipped and endTransaction rolls the work
            // back; the exception then passes through both finally blocks and out of call.
            try {
                stmt.C();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statementDao.release(stmt);
        }
        // The same constant is returned for every kind and any result of C is dropped, so callers
        // learn of failure only through an exception.
        return N8.F_2.a;
    }

    /**
     * Kind 1. Like kind 0 it does nothing between acquire and the transaction, so the dao field it
     * reads is the only thing that sets it apart from the other argument-free methods.
     */
    private final Object executeRaceCache() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.raceCache;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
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

    private final Object executePersonCache() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.personCache;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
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

    private final Object executeMedalCache() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.medalCache;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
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

    private final Object executeRelayCache() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.relayCache;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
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

    private final Object executeAnalyticsAdapter() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.analyticsAdapter;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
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

    private final Object executeCompetitionAdapter() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.competitionAdapter;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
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
     * Kinds 7, 8 and 9 each use a separate statement field on the same db. Running all three means
     * three StatementCallable instances and three separate transactions, not one.
     */
    private final Object executeOlympicsMedals() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.olympicsMedals;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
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

    private final Object executeWorldMedals() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.worldMedals;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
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

    private final Object executeSeasonMedals() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.seasonMedals;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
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
     * The only statement in this class given a value before running: g receives a fixed long 0
     * paired with 1, the same on every call, so this kind never varies with caller input.
     */
    private final Object executeBestPlacesForSeason() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.bestPlacesForSeason;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
        stmt.g(1, 0L);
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
     * Kind 11, the case right after the value-taking one; from here to the default, every method
     * again passes nothing before C.
     */
    private final Object executeTeamCountry() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.teamCountry;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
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

    private final Object executeAppStateCache() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.appStateCache;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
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

    private final Object executePersonWorldOlympicMedalQuery() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.personWorldOlympicMedalQuery;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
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

    private final Object executePersonPreRaceRanging() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.personPreRaceRanging;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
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

    private final Object executeActivePersonsBySex() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.activePersonsBySex;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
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

    private final Object executePersonRaceStats() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.personRaceStats;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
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
        // The switch is on a final field, so an instance always runs the same statement; running
        // another one needs a new StatementCallable with a different kind.
        switch (kind) {
            case 0:
                return executeCompetitionCache();
            case 1:
                return executeRaceCache();
            case 2:
                return executePersonCache();
            case 3:
                return executeMedalCache();
            case 4:
                return executeRelayCache();
            case 5:
                return executeAnalyticsAdapter();
            case 6:
                return executeCompetitionAdapter();
            case 7:
                return executeOlympicsMedals();
            case 8:
                return executeWorldMedals();
            case 9:
                return executeSeasonMedals();
            case 10:
                return executeBestPlacesForSeason();
            case 11:
                return executeTeamCountry();
            case 12:
                return executeAppStateCache();
            case 13:
                return executePersonWorldOlympicMedalQuery();
            case 14:
                return executePersonPreRaceRanging();
            case 15:
                return executeActivePersonsBySex();
            // A default rather than case 16, so any kind not matched above, e.g. 16, 99 or -1,
            // lands here and runs executePersonRaceStats.
            default:
                return executePersonRaceStats();
        }
    }

    /**
     * Takes dao then kind. kind is stored unchecked, so an out-of-range value is absorbed only by
     * the default branch in call.
     */
    public StatementCallable(BiathlonDao dao, int kind) {
        this.kind = kind;
        this.dao = dao;
    }
}
