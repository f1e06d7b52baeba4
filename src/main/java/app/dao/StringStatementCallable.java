/*
 * Runs one of thirteen prepared statements of a BiathlonDao that take a string, as a Callable
 * chosen by kind. call switches on kind to a private method. Each method acquires its statement
 * from a dao field and passes str through c, or in three methods through l when str is null. It
 * then runs C inside a transaction on dao.db, releases the statement and returns N8.F_2.a. Each
 * run begins and ends its own transaction.
 */
package app.dao;

import java.util.concurrent.Callable;

// Runs one DAO statement bound to a string inside a transaction; kind selects the statement.
public final class StringStatementCallable implements Callable {
    /**
     * Kinds 0 to 11 each have a case in call; 12 and any other value, negatives included, run
     * executeBestPlacesNonRelay.
     */
    public final int kind;
    public final BiathlonDao dao;
    /**
     * May be null. Kinds 6, 10 and 11 check for null and call l instead of c; the other ten kinds
     * pass str to c whatever its value.
     */
    public final String str;

    private final Object executeRaceAnalytics() {
        // This method and executeCompetitionDetail read db before the statement field; both are
        // plain reads done before acquire, so the order has no effect.
        androidx.room.RoomDatabase database = this.dao.db;
        androidx.room.SharedSQLiteStatement statementDao = this.dao.raceAnalytics;
        l2.f_2 stmt = statementDao.acquire();
        stmt.c(1, this.str);
        // Once beginTransaction returns, endTransaction runs even if C throws, and release runs
        // after it. A throw from C skips setTransactionSuccessful, so endTransaction rolls back
        // before the exception leaves call.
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
        // Returned on every completed path, with C's outcome dropped, so the caller sees no row
        // data and learns of failure only through an exception.
        return N8.F_2.a;
    }

    private final Object executeCompetitionDetail() {
        androidx.room.RoomDatabase database = this.dao.db;
        androidx.room.SharedSQLiteStatement statementDao = this.dao.competitionDetail;
        l2.f_2 stmt = statementDao.acquire();
        stmt.c(1, this.str);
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

    private final Object executeRelayStandings() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.relayStandings;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
        stmt.c(1, this.str);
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
     * Kinds 3, 4 and 5 use three separate statement fields, each acquired and released on its own,
     * so one instance touches exactly one of them per call.
     */
    private final Object executeRaceResults() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.raceResults;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
        stmt.c(1, this.str);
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

    private final Object executeCompetitionResults() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.competitionResults;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
        stmt.c(1, this.str);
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

    private final Object executePersonResults() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.personResults;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
        stmt.c(1, this.str);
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

    private final Object executeLastRaceTables() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.lastRaceTables;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
        // Copied into a local that shadows the field; since the field is final, this only saves a
        // second read between the null check and c.
        String str = this.str;
        // Null goes to l with 1 and non-null to c with 1, so this kind accepts a null str. For
        // example, new StringStatementCallable(dao, null, 6) takes the l branch and never calls c.
        if (str == null) {
            stmt.l(1);
        } else {
            stmt.c(1, str);
        }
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

    private final Object executeBestPlaces() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.bestPlaces;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
        stmt.c(1, this.str);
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

    private final Object executeCountryBestPlacesBySex() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.countryBestPlacesBySex;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
        stmt.c(1, this.str);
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

    private final Object executeCountryWorldOlympicBestPlaces() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.countryWorldOlympicBestPlaces;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
        stmt.c(1, this.str);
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

    private final Object executeOlympicsMedalStandings() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.olympicsMedalStandings;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
        // Kind 10 uses the same null branch as kind 6.
        String str = this.str;
        if (str == null) {
            stmt.l(1);
        } else {
            stmt.c(1, str);
        }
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

    private final Object executeDisciplines() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.disciplines;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
        // Kind 11 is the last kind that branches on null; kind 12 and every other unmatched kind
        // pass str straight to c.
        String str = this.str;
        if (str == null) {
            stmt.l(1);
        } else {
            stmt.c(1, str);
        }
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

    private final Object executeBestPlacesNonRelay() {
        androidx.room.SharedSQLiteStatement statementDao = this.dao.bestPlacesNonRelay;
        androidx.room.RoomDatabase database = this.dao.db;
        l2.f_2 stmt = statementDao.acquire();
        // Default target: passes str to c with no null check, like kinds 0 to 5 and 7 to 9.
        stmt.c(1, this.str);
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
        // The dispatch is on the final kind field, so each instance is bound to one statement; a
        // different statement needs a new instance.
        switch (kind) {
            case 0:
                return executeRaceAnalytics();
            case 1:
                return executeCompetitionDetail();
            case 2:
                return executeRelayStandings();
            case 3:
                return executeRaceResults();
            case 4:
                return executeCompetitionResults();
            case 5:
                return executePersonResults();
            case 6:
                return executeLastRaceTables();
            case 7:
                return executeBestPlaces();
            case 8:
                return executeCountryBestPlacesBySex();
            case 9:
                return executeCountryWorldOlympicBestPlaces();
            case 10:
                return executeOlympicsMedalStandings();
            case 11:
                return executeDisciplines();
            default:
                return executeBestPlacesNonRelay();
        }
    }

    /**
     * kind comes last, after str. It is stored unchecked, so a value outside 0 to 11 shows up only
     * as the default branch in call.
     */
    public StringStatementCallable(BiathlonDao biathlonDao, String str, int kind) {
        this.kind = kind;
        this.dao = biathlonDao;
        this.str = str;
    }
}
