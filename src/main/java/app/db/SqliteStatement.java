/*
 * A compiled statement run either as an update or delete returning an int, or as an insert
 * returning a long.
 */
package app.db;

public interface SqliteStatement extends SqliteProgram {
    int executeUpdateDelete();
    long executeInsert();
}
