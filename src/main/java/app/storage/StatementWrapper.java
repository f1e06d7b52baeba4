/*
 * Adapts an Android SQLiteStatement to the app's SqliteStatement interface by forwarding the write
 * calls directly to it.
 */
package app.storage;

import android.database.sqlite.SQLiteStatement;

import app.db.SqliteStatement;

public final class StatementWrapper extends ProgramWrapper implements SqliteStatement {
   public final SQLiteStatement statement;

   public StatementWrapper(SQLiteStatement statement) {
      super(statement);
      this.statement = statement;
   }

   @Override
   public final int executeUpdateDelete() {
      // Returns the number of rows affected, as SQLiteStatement defines it.
      return this.statement.executeUpdateDelete();
   }

   @Override
   public final long executeInsert() {
      // Returns the new row ID, or -1 if the insert failed.
      return this.statement.executeInsert();
   }
}
