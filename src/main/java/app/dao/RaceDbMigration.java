/*
 * Packs many schema migrations into one Room Migration class. The start and end versions go to the
 * superclass, and $version picks which block of SQL migrate runs. Cases 0 to 6 change person, race
 * and team tables, and later cases change workspec and related tables. Any $version below 0 or
 * above 12 falls to the last block.
 */
package app.dao;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import dbutil.SqlBatch;

public final class RaceDbMigration extends Migration {
    // Selects which of the migrations below this instance runs.
    public final int $version;

    /**
     * The selector is stored apart from the version range, so the caller must pair each index with
     * the right start and end versions.
     */
    public RaceDbMigration(int startVersion, int endVersion, int version) {
        super(startVersion, endVersion);
        this.$version = version;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        switch(this.$version) {
            // Turns foreign key checks off around four renames of person rows matched by exact
            // name. Two different old names map to the same new name, so both rows end up sharing
            // it.
            case 0:
                SqlBatch.execAll(supportSQLiteDatabase, "PRAGMA foreign_keys = OFF",
                        "UPDATE person set name = 'PIESTEREVA Anna' where name = '\u041f\u0415\u0421\u0422\u0415\u0420\u0415\u0412\u0410 \u0410\u043d\u043d\u0430'",
                        "UPDATE person set name = 'SHASHKOVA Victoriia' where name = '\u0428\u0410\u0428\u041a\u041e\u0412\u0410 \u0412\u0438\u043a\u0442\u043e\u0440\u0438\u044f'",
                        "UPDATE person set name = 'ZAITSEVA Alina' where name = '\u0417\u0410\u0419\u0426\u0415\u0412\u0410 \u0410\u043b\u0438\u043d\u0430'");
                supportSQLiteDatabase.execSQL("UPDATE person set name = 'PIESTEREVA Anna' where name = '\u041a\u0410\u0420\u041d\u0418\u0426\u041a\u0410\u042f \u041d\u0430\u0442\u0430\u043b\u044c\u044f'");
                supportSQLiteDatabase.execSQL("PRAGMA foreign_keys = ON");
                return;
            // The defaults let the NOT NULL columns be added to tables that already hold rows;
            // existing rows get 0 and 'NORMAL'.
            case 1:
                SqlBatch.execAll(supportSQLiteDatabase, "PRAGMA foreign_keys = OFF",
                        "ALTER TABLE race_event ADD pre_race_time REAL NOT NULL DEFAULT 0",
                        "ALTER TABLE race_ui_event ADD finishing_func TEXT NOT NULL DEFAULT 'NORMAL'",
                        "PRAGMA foreign_keys = ON");
                return;
            // Drops any old index before creating it, so the create cannot fail on a duplicate
            // name. The country foreign key cascades updates and deletes.
            case 2:
                SqlBatch.execAll(supportSQLiteDatabase, "PRAGMA foreign_keys = OFF",
                        "CREATE TABLE team_info (\n\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n\"country_id\" INTEGER NOT NULL,\n\"season_id\" INTEGER NOT NULL,\n\"team_info_type\" TEXT NOT NULL,\n\"data\" TEXT NOT NULL,\nFOREIGN KEY(\"country_id\") REFERENCES \"country\"(\"id\") ON UPDATE CASCADE ON DELETE CASCADE\n);\n",
                        "DROP INDEX IF EXISTS index_team_info_country_id",
                        "CREATE INDEX index_team_info_country_id ON team_info(country_id)");
                supportSQLiteDatabase.execSQL("PRAGMA foreign_keys = ON");
                return;
            // Deletes every race_event row, losing that data, before adding shooting_errors with
            // no default.
            case 3:
                SqlBatch.execAll(supportSQLiteDatabase, "PRAGMA foreign_keys = OFF", "DELETE FROM race_event",
                        "ALTER TABLE race_event ADD  shooting_errors INT NOT NULL", "PRAGMA foreign_keys = ON;");
                return;
            case 4:
                supportSQLiteDatabase.execSQL("ALTER TABLE race_part ADD key_point INT NOT NULL DEFAULT(0)");
                return;
            case 5:
                // Deleting a race or a person cascades to its history rows.
                supportSQLiteDatabase.execSQL("CREATE TABLE race_history (\n\"id\" INTEGER NOT NULL,\n\"race_id\" INTEGER NOT NULL,\n\"person_id\" INTEGER NOT NULL,\n\"person_time\" REAL NOT NULL,\n\"shooting_errors\" INTEGER NOT NULL,\n\"shooting_adds\" INTEGER NOT NULL,\nPRIMARY KEY(\"id\" AUTOINCREMENT),\nFOREIGN KEY(\"race_id\") REFERENCES \"race\"(\"id\") ON UPDATE NO ACTION ON DELETE CASCADE,\nFOREIGN KEY(\"person_id\") REFERENCES \"person\"(\"id\") ON UPDATE NO ACTION ON DELETE CASCADE\n);\n");
                return;
            // Recreates race_history without copying rows, so history held in the table from case
            // 5 is discarded. The new table declares its key on the id column.
            case 6:
                SqlBatch.execAll(supportSQLiteDatabase, "PRAGMA foreign_keys = OFF", "DROP TABLE race_history",
                        "CREATE TABLE race_history (\n\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n\"race_id\" INTEGER NOT NULL,\n\"person_id\" INTEGER NOT NULL,\n\"person_time\" REAL NOT NULL,\n\"shooting_errors\" INTEGER NOT NULL,\n\"shooting_adds\" INTEGER NOT NULL,\nFOREIGN KEY(\"race_id\") REFERENCES \"race\"(\"id\") ON UPDATE NO ACTION ON DELETE CASCADE,\nFOREIGN KEY(\"person_id\") REFERENCES \"person\"(\"id\") ON UPDATE NO ACTION ON DELETE CASCADE\n);\n",
                        "PRAGMA foreign_keys = ON;");
                return;
            // Order matters: rows are copied from alarmInfo into SystemIdInfo before alarmInfo is
            // dropped. OR IGNORE skips tag rows that would violate a constraint in worktag.
            case 7:
                SqlBatch.execAll(supportSQLiteDatabase,
                        "CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                        "INSERT INTO SystemIdInfo(work_spec_id, system_id) SELECT work_spec_id, alarm_id AS system_id FROM alarmInfo",
                        "DROP TABLE IF EXISTS alarmInfo",
                        "INSERT OR IGNORE INTO worktag(tag, work_spec_id) SELECT worker_class_name AS tag, id AS work_spec_id FROM workspec");
                return;
            // Only rows outside states 2, 3 and 5, with schedule_requested_at of -1 and a non-zero
            // interval_duration, are reset to 0.
            case 8:
                supportSQLiteDatabase.execSQL("UPDATE workspec SET schedule_requested_at=0 WHERE state NOT IN (2, 3, 5) AND schedule_requested_at=-1 AND interval_duration<>0");
                return;
            // Existing workspec rows receive -1 in both new columns.
            case 9:
                supportSQLiteDatabase.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1");
                supportSQLiteDatabase.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1");
                return;
            case 10:
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                return;
            // As in case 10, IF NOT EXISTS lets this run against a database that already has the
            // index without failing.
            case 11:
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec` (`period_start_time`)");
                return;
            case 12:
                supportSQLiteDatabase.execSQL("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0");
                return;
            // Reached for every $version not matched above, not only 13.
            default:
                supportSQLiteDatabase.execSQL("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0");
                return;
        }
    }
}
