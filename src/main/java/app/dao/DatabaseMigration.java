package app.dao;

import app.storage.SqliteDatabase;
import migration.SchemaMigration;
import sqlexec.SqlBatch;

public final class DatabaseMigration extends SchemaMigration {

    // Selects which schema step migrate() applies.
    public final int mode;

    /**
     * migrate() reads only mode and never the versions, so the mode has to match the version pair
     * given here.
     */
    public DatabaseMigration(int startVersion, int endVersion, int i) {
        super(startVersion, endVersion);
        this.mode = i;
    }

    private final void noOpMigrate(SqliteDatabase frameworkSQLiteDatabase) {
    }

    private final void noOpUpgrade(SqliteDatabase frameworkSQLiteDatabase) {
    }

    @Override
    public final void migrate(SqliteDatabase frameworkSQLiteDatabase) {
        // Steps end with break or return; nothing follows the switch, so both finish the step the
        // same way.
        switch (this.mode) {
            case 0:
                // Creates app_state with exactly five columns; step 1 inserts by position, so it
                // must run while the table still has only these five.
                SqlBatch.execThree(frameworkSQLiteDatabase, "PRAGMA foreign_keys = OFF", "CREATE TABLE app_state (\n\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n\"last_finished_race\" INTEGER NOT NULL,\n\"current_race\" INTEGER NOT NULL,\n\"current_race_time\" REAL NOT NULL,\n\"team_country\" INTEGER NOT NULL\n);\n", "PRAGMA foreign_keys = ON;");
                break;
            case 1:
                // Seeds the app_state row with id 0 and zero values. The VALUES list names no
                // columns, so SQLite would reject it once a later step such as 3 had added
                // columns.
                SqlBatch.execThree(frameworkSQLiteDatabase, "PRAGMA foreign_keys = OFF", "INSERT INTO app_state VALUES (\n0,\n0,\n0,\n0.0,\n0);\n", "PRAGMA foreign_keys = ON;");
                break;
            case 2:
                // SQLite needs a default when adding a NOT NULL column, and that default also
                // fills existing rows: every person gets 100.0 and every person_feature 0.0. Then
                // the four listed features are raised to 25.0.
                SqlBatch.execFour(frameworkSQLiteDatabase, "PRAGMA foreign_keys = OFF", "ALTER TABLE person ADD training_amount REAL NOT NULL DEFAULT 100.0", "ALTER TABLE person_feature ADD training_amount REAL NOT NULL DEFAULT 0.0", "UPDATE person_feature SET training_amount = 25.0 WHERE feature_id in ('SHOOTING_PRONE', 'SHOOTING_STAND', 'SPEED', 'STAMINA')");
                frameworkSQLiteDatabase.execSql("PRAGMA foreign_keys = ON;");
                break;
            case 3:
                SqlBatch.execFour(frameworkSQLiteDatabase, "PRAGMA foreign_keys = OFF", "ALTER TABLE app_state ADD last_screen_type TEXT NOT NULL DEFAULT 'NONE'", "ALTER TABLE app_state ADD next_screen_type TEXT NOT NULL DEFAULT 'NONE'", "ALTER TABLE app_state ADD current_competition INTEGER NOT NULL DEFAULT 0");
                // season is created and given its first row before competition is rebuilt. On the
                // fresh AUTOINCREMENT table that row gets id 1, which the seeded competition row
                // and step 4's current_season default both use. Dropping competition discards its
                // earlier rows.
                SqlBatch.execFour(frameworkSQLiteDatabase, "CREATE TABLE season (\n\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n\"start_year\" INTEGER NOT NULL DEFAULT 2023)", "INSERT INTO season (start_year) VALUES (2023)", "DROP TABLE competition", "CREATE TABLE `competition` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `place` TEXT NOT NULL,`competition_type` TEXT NOT NULL, `season_id` INTEGER NOT NULL,`start_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, \tFOREIGN KEY(\"season_id\") REFERENCES \"season\"(\"id\") ON UPDATE NO ACTION ON DELETE CASCADE\n);\n");
                frameworkSQLiteDatabase.execSql("INSERT INTO competition (name, place, competition_type, season_id, start_date, end_date) VALUES ('OESTERSUND', 'SWE', 'CUP', 1, '20231125', '20231203')");
                frameworkSQLiteDatabase.execSql("PRAGMA foreign_keys = ON;");
                break;
            case 4:
                SqlBatch.execThree(frameworkSQLiteDatabase, "PRAGMA foreign_keys = OFF", "ALTER TABLE app_state ADD current_season INTEGER NOT NULL DEFAULT 1", "PRAGMA foreign_keys = ON");
                break;
            case 5:
                SqlBatch.execFour(frameworkSQLiteDatabase, "PRAGMA foreign_keys = OFF", "ALTER TABLE app_state ADD selected_team_race TEXT NOT NULL DEFAULT ''", "ALTER TABLE app_state ADD pre_race_settings TEXT NOT NULL DEFAULT ''", "PRAGMA foreign_keys = ON");
                break;
            case 6:
                // All race_history rows are deleted before the cup_points, medal and
                // nation_cup_points columns are added, so no earlier history survives this step.
                SqlBatch.execFour(frameworkSQLiteDatabase, "PRAGMA foreign_keys = OFF", "DELETE FROM race_history", "ALTER TABLE race_history ADD cup_points INT NOT NULL DEFAULT 0", "ALTER TABLE race_history ADD medal INT NOT NULL DEFAULT 0");
                frameworkSQLiteDatabase.execSql("ALTER TABLE race_history ADD nation_cup_points INT NOT NULL DEFAULT 0");
                frameworkSQLiteDatabase.execSql("PRAGMA foreign_keys = ON");
                break;
            case 7:
                frameworkSQLiteDatabase.execSql("ALTER TABLE country ADD selectable INT NOT NULL DEFAULT(0)");
                // Every country starts unselectable through the default 0; these 21 ids are then
                // switched to 1.
                frameworkSQLiteDatabase.execSql("UPDATE country SET selectable = 1 where id in (1,2,3,4,6,7,8,9,10,11,12,13,14,16,17,18,19,20,22,23,28)");
                break;
            case 8:
                // Adds the column that AppStateUpdateQuery modes 16 to 18 shift; every existing
                // team starts at 0.
                frameworkSQLiteDatabase.execSql("ALTER TABLE team ADD last_season_position INT NOT NULL DEFAULT(0)");
                break;
            case 9:
                // As in step 6, race history is emptied before running_person gains its new
                // column.
                SqlBatch.execFour(frameworkSQLiteDatabase, "PRAGMA foreign_keys = OFF", "DELETE FROM race_history", "ALTER TABLE running_person ADD pre_race_stand INT NOT NULL DEFAULT(0)", "PRAGMA foreign_keys = ON");
                break;
            case 10:
                frameworkSQLiteDatabase.execSql("ALTER TABLE race_history ADD place INT NOT NULL DEFAULT(0)");
                break;
            case 11:
                SqlBatch.execThree(frameworkSQLiteDatabase, "ALTER TABLE race_part ADD stage INT NOT NULL DEFAULT(0)", "ALTER TABLE running_person ADD stage INT NOT NULL DEFAULT(0)", "ALTER TABLE race_event ADD shooting_adds INT NOT NULL DEFAULT(0)");
                break;
            case 12:
                frameworkSQLiteDatabase.execSql("ALTER TABLE race_history ADD is_relay INT NOT NULL DEFAULT(0)");
                break;
            case 13:
                // Adds the four columns that AppStateUpdateQuery modes 0 to 3 write and mode 19
                // clears.
                SqlBatch.execFour(frameworkSQLiteDatabase, "ALTER TABLE app_state ADD pre_race_ranging TEXT NOT NULL DEFAULT ''", "ALTER TABLE app_state ADD teams_relay TEXT NOT NULL DEFAULT ''", "ALTER TABLE app_state ADD race_pause_data TEXT NOT NULL DEFAULT ''", "ALTER TABLE app_state ADD race_ui_event_id INT NOT NULL DEFAULT 0");
                break;
            case 14:
                // The default labels every existing running_person row WOMEN.
                frameworkSQLiteDatabase.execSql("ALTER TABLE running_person ADD sex TEXT NOT NULL DEFAULT 'WOMEN'");
                break;
            case 15:
                // Adds the flag that AppStateUpdateQuery mode 5 sets for teams of countries 5 and
                // 11.
                frameworkSQLiteDatabase.execSql("ALTER TABLE team ADD disabled INT NOT NULL DEFAULT (0)");
                break;
            case 16:
                // Adds the columns written by AppStateUpdateQuery modes 6 and 7 and cleared
                // together by mode 14.
                SqlBatch.execFour(frameworkSQLiteDatabase, "PRAGMA foreign_keys = OFF", "ALTER TABLE app_state ADD last_women_race_settings TEXT NOT NULL DEFAULT ''", "ALTER TABLE app_state ADD last_men_race_settings TEXT NOT NULL DEFAULT ''", "PRAGMA foreign_keys = ON");
                break;
            case 17:
                // Adds the columns that AppStateUpdateQuery mode 19 resets to empty text.
                SqlBatch.execFour(frameworkSQLiteDatabase, "PRAGMA foreign_keys = OFF", "ALTER TABLE app_state ADD main_events TEXT NOT NULL DEFAULT ''", "ALTER TABLE app_state ADD waiting_range TEXT NOT NULL DEFAULT ''", "PRAGMA foreign_keys = ON");
                break;
            case 18:
                frameworkSQLiteDatabase.execSql("CREATE TABLE games (\n\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n\"name\" TEXT NOT NULL,\n\"version\" INTEGER NOT NULL DEFAULT 0\n);\n");
                break;
            case 19:
                // Adds the counters written by AppStateUpdateQuery modes 8 and 9.
                SqlBatch.execFour(frameworkSQLiteDatabase, "PRAGMA foreign_keys = OFF", "ALTER TABLE app_state ADD women_fixes INT NOT NULL DEFAULT 0", "ALTER TABLE app_state ADD men_fixes INT NOT NULL DEFAULT 0", "PRAGMA foreign_keys = ON");
                break;
            // Step 20 runs no SQL.
            case 20:
                break;
            case 21:
                // The four calls from here create fifteen indexes, each on a single id column of
                // one table.
                SqlBatch.execFour(frameworkSQLiteDatabase, "CREATE INDEX index_person_feature_person_id ON  person_feature(person_id)", "CREATE INDEX index_race_history_person_id ON  race_history(person_id)", "CREATE INDEX index_race_history_race_id ON  race_history(race_id)", "CREATE INDEX index_competition_season_id ON  competition(season_id)");
                SqlBatch.execFour(frameworkSQLiteDatabase, "CREATE INDEX index_person_team_id ON  person(team_id)", "CREATE INDEX index_race_competition_id ON  race(competition_id)", "CREATE INDEX index_race_part_race_id ON  race_part(race_id)", "CREATE INDEX index_running_person_race_part_id ON  running_person(race_part_id)");
                SqlBatch.execFour(frameworkSQLiteDatabase, "CREATE INDEX index_running_person_person_id ON  running_person(person_id)", "CREATE INDEX index_team_country_id ON  team(country_id)", "CREATE INDEX index_race_event_race_part_id ON  race_event(race_part_id)", "CREATE INDEX index_race_event_running_person_id ON  race_event(running_person_id)");
                SqlBatch.execThree(frameworkSQLiteDatabase, "CREATE INDEX index_race_tables_race_part_id ON  race_tables(race_part_id)", "CREATE INDEX index_race_tables_running_person_id ON  race_tables(running_person_id)", "CREATE INDEX index_race_ui_event_race_event_id ON  race_ui_event(race_event_id)");
                break;
            case 22:
                // The twelve-zero default is also the text AppStateUpdateQuery mode 11 resets
                // every person to.
                frameworkSQLiteDatabase.execSql("ALTER TABLE person ADD best_results TEXT NOT NULL DEFAULT '0,0,0,0,0,0,0,0,0,0,0,0'");
                return;
            case 24:
                // Names are matched by short_name; a code with no matching row changes nothing.
                SqlBatch.execFour(frameworkSQLiteDatabase, "update country set name = 'Greece' where short_name='GRE'", "update country set name = 'Hungary' where short_name='HUN'", "update country set name = 'Türkiye' where short_name='TUR'", "update country set name = 'Spain' where short_name='ESP'");
                SqlBatch.execFour(frameworkSQLiteDatabase, "update country set name = 'Denmark' where short_name='DEN'", "update country set name = 'Bosnia and Herzegovina' where short_name='BIH'", "update country set name = 'Great Britain' where short_name='GBR'", "update country set name = 'New Zealand' where short_name='NZL'");
                frameworkSQLiteDatabase.execSql("update country set name = 'Australia' where short_name='AUS'");
                frameworkSQLiteDatabase.execSql("update country set name = 'Greenland' where short_name='GRL'");
            // Case 24 has no break, so after its renames it falls into this return. Mode 23 itself
            // runs nothing.
            case 23:
                return;
            case 25:
                // Adds the column AppStateUpdateQuery mode 15 writes.
                SqlBatch.execThree(frameworkSQLiteDatabase, "PRAGMA foreign_keys = OFF", "ALTER TABLE app_state ADD help_screens_shown INT NOT NULL DEFAULT 0", "PRAGMA foreign_keys = ON");
                return;
            case 26:
                // Adds the column AppStateUpdateQuery mode 20 writes.
                SqlBatch.execThree(frameworkSQLiteDatabase, "PRAGMA foreign_keys = OFF", "ALTER TABLE app_state ADD race_settings TEXT NOT NULL DEFAULT ''", "PRAGMA foreign_keys = ON");
                return;
            case 27:
                // Adds the column AppStateUpdateQuery mode 21 writes.
                SqlBatch.execThree(frameworkSQLiteDatabase, "PRAGMA foreign_keys = OFF", "ALTER TABLE app_state ADD last_noads_request INTEGER NOT NULL DEFAULT 0", "PRAGMA foreign_keys = ON");
                return;
            case 28:
                // Adds the column AppStateUpdateQuery mode 22 writes.
                SqlBatch.execThree(frameworkSQLiteDatabase, "PRAGMA foreign_keys = OFF", "ALTER TABLE app_state ADD last_nointads_request INTEGER NOT NULL DEFAULT 0", "PRAGMA foreign_keys = ON");
                return;
            default:
                // Any mode outside 0 to 28 lands here and adds the column that AppStateUpdateQuery
                // mode 23 writes.
                SqlBatch.execThree(frameworkSQLiteDatabase, "PRAGMA foreign_keys = OFF", "ALTER TABLE app_state ADD whats_new_version TEXT NOT NULL DEFAULT ''", "PRAGMA foreign_keys = ON");
                return;
        }
    }
}
