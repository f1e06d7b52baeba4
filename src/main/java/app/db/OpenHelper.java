/*
 * Opens a named database and hands out readable or writable handles; closable.
 */
package app.db;

import java.io.Closeable;

public interface OpenHelper extends Closeable {
    String getDatabaseName();
    SqliteDatabase getReadableDatabase();
    SqliteDatabase getWritableDatabase();
    void setWriteAheadLoggingEnabled(boolean z);
}
