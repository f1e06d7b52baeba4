/*
 * A query's SQL text plus a step that binds its arguments.
 */
package app.db;

public interface SqlQuery {
    String getSql();
    void bind(SqliteProgram sqliteProgram);
}
