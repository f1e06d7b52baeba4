/*
 * Abstracts an open SQLite database: transactions, raw and SqlQuery-based queries, inserts,
 * statement compilation, and open or lock checks.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {
    void beginTransaction();
    void beginTransactionNonExclusive();
    Cursor rawQuery(String str);
    String getPath();
    void setTransactionSuccessful();
    boolean isDbLockedByCurrentThread();
    long insert(String str, int i, ContentValues contentValues);
    void execSql(String str);
    SqliteStatement compileStatement(String str);
    boolean inTransaction();
    boolean isOpen();
    void endTransaction();
    Cursor query(SqlQuery sqlQuery);
    /**
     * Like query, but takes an Android CancellationSignal so the caller can cancel a running
     * query.
     */
    Cursor queryWithCancellation(SqlQuery sqlQuery, CancellationSignal cancellationSignal);
}
