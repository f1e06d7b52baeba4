/*
 * Declares the game's Room database class and a chain of Migration objects that carries an
 * on-device database from schema version 3 to 64, one version step per object. When these
 * migrations are given to Room, it links the stored version to the declared one through their
 * start and end numbers and runs each migrate body in turn on the open SupportSQLiteDatabase. Many
 * steps add NOT NULL columns with defaults so that existing rows receive a value. Others create
 * tables and indexes, drop and recreate tables (discarding their rows), or rewrite stored data
 * such as country names, race dates and competition types. A private helper runs a list of
 * statements in order and is shared by many of the steps.
 */
package com.lannovo.biathlonheadcoach.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lannovo.biathlonheadcoach.data.entity.*

/**
 * The game's Room database on the file db_biathlon, first filled from the bundled asset at version
 * 63. The games table of the asset has no entity; Room leaves it alone.
 */
@Database(
    entities = [Competition::class, Country::class, Person::class, PersonFeature::class, Race::class,
        RacePart::class, RunningPerson::class, Team::class, RaceEvent::class, RaceTables::class,
        RaceUIEvent::class, RaceHistory::class, AppState::class, Season::class, RaceAnalitics::class,
        CompetitionAnalitics::class, SeasonAnalitics::class, SeasonTeam::class, PersonInfo::class],
    version = 64,
    exportSchema = false
)
/**
 * Room generates the implementation. After migrating to 64, it compares the table of every listed
 * entity with the entity definition and throws on a mismatch. So each column added by a migration
 * below must also exist in its entity class, with matching type and nullability.
 */
abstract class BiathlonDatabase : RoomDatabase() {
    // Room supplies the body of this accessor in the generated subclass.
    abstract fun biathlonDao(): BiathlonDao
}

// Runs the given statements one after another.
private fun checkedExecSql(database: SupportSQLiteDatabase, vararg sql: String) {
    // execSQL throws when a statement fails, which ends the loop. Statements after the failing one
    // are never run, and the exception propagates out of the migration.
    sql.forEach { database.execSQL(it) }
}

/**
 * Recreates race_ui_event from scratch. The DROP discards every existing row, and the new table
 * lets race_event_id be NULL and references race_event without cascading.
 */
val MIGRATION_3_4: Migration = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "DROP TABLE race_ui_event",
            "CREATE TABLE race_ui_event (\n" +
                    "\t\"id\"\tINTEGER NOT NULL,\n" +
                    "\t\"race_event_id\"\tINTEGER NULL,\n" +
                    "\t\"ui_event_type\"\tTEXT NOT NULL,\n" +
                    "\t\"start_time\"\tREAL NOT NULL,\n" +
                    "\t\"end_time\"\tREAL NOT NULL,\n" +
                    "\t\"priority\"\tREAL NOT NULL,\n" +
                    "\tPRIMARY KEY(\"id\" AUTOINCREMENT),\n" +
                    "\tFOREIGN KEY(\"race_event_id\") REFERENCES \"race_event\"(\"id\") ON UPDATE NO ACTION ON DELETE NO ACTION\n" +
                    ");\n",
        )
        database.execSQL("PRAGMA foreign_keys = ON;")
    }
}

/**
 * Uses the same drop-and-recreate as the previous step, except that race_event_id is now NOT NULL.
 * Because the DROP empties the table, no existing NULL values need converting first.
 */
val MIGRATION_4_5: Migration = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "DROP TABLE race_ui_event",
            "CREATE TABLE race_ui_event (\n" +
                    "\t\"id\"\tINTEGER NOT NULL,\n" +
                    "\t\"race_event_id\"\tINTEGER NOT NULL,\n" +
                    "\t\"ui_event_type\"\tTEXT NOT NULL,\n" +
                    "\t\"start_time\"\tREAL NOT NULL,\n" +
                    "\t\"end_time\"\tREAL NOT NULL,\n" +
                    "\t\"priority\"\tREAL NOT NULL,\n" +
                    "\tPRIMARY KEY(\"id\" AUTOINCREMENT),\n" +
                    "\tFOREIGN KEY(\"race_event_id\") REFERENCES \"race_event\"(\"id\") ON UPDATE NO ACTION ON DELETE NO ACTION\n" +
                    ");\n",
        )
        database.execSQL("PRAGMA foreign_keys = ON;")
    }
}

/**
 * Empties race_tables before adding race_time, a NOT NULL column declared without a default, so no
 * old row is left without a value for it.
 */
val MIGRATION_5_6: Migration = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "DELETE FROM race_tables",
            "ALTER TABLE race_tables ADD "
                    + " race_time REAL NOT NULL"
        )
        database.execSQL("PRAGMA foreign_keys = ON;")
    }
}

/**
 * Follows the same pattern for race_event: all rows are deleted before shooting_errors is added as
 * NOT NULL with no default.
 */
val MIGRATION_6_7: Migration = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "DELETE FROM race_event",
            "ALTER TABLE race_event ADD "
                    + " shooting_errors INT NOT NULL"
        )
        database.execSQL("PRAGMA foreign_keys = ON;")
    }
}

/**
 * DEFAULT(0) gives every existing race_part row key_point 0, so the NOT NULL column can be added
 * without clearing the table.
 */
val MIGRATION_7_8: Migration = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE race_part ADD key_point INT NOT NULL DEFAULT(0)")
    }
}

/**
 * When foreign keys are enforced, ON DELETE CASCADE means that deleting a race or a person also
 * deletes its race_history rows.
 */
val MIGRATION_8_9: Migration = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE race_history (\n" +
                    "\"id\" INTEGER NOT NULL,\n" +
                    "\"race_id\" INTEGER NOT NULL,\n" +
                    "\"person_id\" INTEGER NOT NULL,\n" +
                    "\"person_time\" REAL NOT NULL,\n" +
                    "\"shooting_errors\" INTEGER NOT NULL,\n" +
                    "\"shooting_adds\" INTEGER NOT NULL,\n" +
                    "PRIMARY KEY(\"id\" AUTOINCREMENT),\n" +
                    "FOREIGN KEY(\"race_id\") REFERENCES \"race\"(\"id\") ON UPDATE NO ACTION ON DELETE CASCADE,\n" +
                    "FOREIGN KEY(\"person_id\") REFERENCES \"person\"(\"id\") ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                    ");\n"
        )
    }
}

/**
 * Drops and recreates race_history with the same columns, now declaring the primary key on the id
 * column instead of as a table constraint. Any history rows written under version 9 are lost.
 */
val MIGRATION_9_10: Migration = object : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "DROP TABLE race_history",
            "CREATE TABLE race_history (\n" +
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                    "\"race_id\" INTEGER NOT NULL,\n" +
                    "\"person_id\" INTEGER NOT NULL,\n" +
                    "\"person_time\" REAL NOT NULL,\n" +
                    "\"shooting_errors\" INTEGER NOT NULL,\n" +
                    "\"shooting_adds\" INTEGER NOT NULL,\n" +
                    "FOREIGN KEY(\"race_id\") REFERENCES \"race\"(\"id\") ON UPDATE NO ACTION ON DELETE CASCADE,\n" +
                    "FOREIGN KEY(\"person_id\") REFERENCES \"person\"(\"id\") ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                    ");\n",
        )
        database.execSQL("PRAGMA foreign_keys = ON;")
    }
}

/**
 * Creates app_state with no rows; the next step inserts its single row.
 */
val MIGRATION_10_11: Migration = object : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "CREATE TABLE app_state (\n" +
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                    "\"last_finished_race\" INTEGER NOT NULL,\n" +
                    "\"current_race\" INTEGER NOT NULL,\n" +
                    "\"current_race_time\" REAL NOT NULL,\n" +
                    "\"team_country\" INTEGER NOT NULL\n" +
                    ");\n",
            "PRAGMA foreign_keys = ON;"
        )
    }
}

val MIGRATION_11_12: Migration = object : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Values are matched to columns by position, as created in the previous step: id 0,
        // last_finished_race 0, current_race 0, current_race_time 0.0, team_country 0.
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "INSERT INTO app_state VALUES (\n" +
                    "0,\n" +
                    "0,\n" +
                    "0,\n" +
                    "0.0,\n" +
                    "0);\n",
            "PRAGMA foreign_keys = ON;"
        )
    }
}

/**
 * Existing persons get training_amount 100.0 and existing features get 0.0 from the column
 * defaults. The UPDATE below then raises four feature kinds.
 */
val MIGRATION_12_13: Migration = object : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "ALTER TABLE person ADD training_amount REAL NOT NULL DEFAULT 100.0",
            "ALTER TABLE person_feature ADD training_amount REAL NOT NULL DEFAULT 0.0"
        )
        // Only rows whose feature_id is one of the four listed values get 25.0. For example, a
        // SPEED row becomes 25.0, while a row with any other feature_id keeps 0.0.
        database.execSQL("UPDATE person_feature SET training_amount = 25.0 WHERE feature_id in ('SHOOTING_PRONE', 'SHOOTING_STAND', 'SPEED', 'STAMINA')")
        database.execSQL("PRAGMA foreign_keys = ON;");
    }
}

/**
 * Order matters here. season must exist and hold its row before competition is recreated with a
 * foreign key to it and given a row that points at season 1.
 */
val MIGRATION_13_14: Migration = object : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "ALTER TABLE app_state ADD last_screen_type TEXT NOT NULL DEFAULT 'NONE'",
            "ALTER TABLE app_state ADD next_screen_type TEXT NOT NULL DEFAULT 'NONE'"
        )
        // The new season table is empty, so the INSERT creates its first row, which gets id 1
        // under AUTOINCREMENT. Dropping competition discards all existing competitions.
        checkedExecSql(
            database,
            "ALTER TABLE app_state ADD current_competition INTEGER NOT NULL DEFAULT 0",
            "CREATE TABLE season (\n" +
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                    "\"start_year\" INTEGER NOT NULL DEFAULT 2023)",
            "INSERT INTO season (start_year) VALUES (2023)",
            "DROP TABLE competition"
        )

        // Start and end dates are stored as TEXT with no separators, in the form used by the
        // INSERT below. A later step cuts them with substr by character position.
        database.execSQL(
            "CREATE TABLE `competition` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`place` TEXT NOT NULL," +
                    "`competition_type` TEXT NOT NULL, " +
                    "`season_id` INTEGER NOT NULL," +
                    "`start_date` TEXT NOT NULL, " +
                    "`end_date` TEXT NOT NULL, " +
                    "\tFOREIGN KEY(\"season_id\") REFERENCES \"season\"(\"id\") ON UPDATE NO ACTION ON DELETE CASCADE\n);\n"
        )

        // Because the table is empty, this row gets id 1; its season_id 1 is the season row
        // inserted just above.
        database.execSQL("INSERT INTO competition (name, place, competition_type, season_id, start_date, end_date) VALUES ('OESTERSUND', 'SWE', 'CUP', 1, '20231125', '20231203')")

        database.execSQL("PRAGMA foreign_keys = ON;")


    }
}

/**
 * The default 1 points current_season at the season row with id 1 created in the 13 to 14 step.
 */
val MIGRATION_14_15: Migration = object : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "ALTER TABLE app_state ADD current_season INTEGER NOT NULL DEFAULT 1",
            "PRAGMA foreign_keys = ON"
        )
    }
}

val MIGRATION_15_16: Migration = object : Migration(15, 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "ALTER TABLE app_state ADD selected_team_race TEXT NOT NULL DEFAULT ''",
            "ALTER TABLE app_state ADD pre_race_settings TEXT NOT NULL DEFAULT ''"
        )
        database.execSQL("PRAGMA foreign_keys = ON");
    }
}

/**
 * Clears race_history before adding cup_points; the two columns added after it also default to 0.
 */
val MIGRATION_16_17: Migration = object : Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "DELETE FROM race_history",
            "ALTER TABLE race_history ADD cup_points INT NOT NULL DEFAULT 0",

            )
        database.execSQL("ALTER TABLE race_history ADD medal INT NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE race_history ADD nation_cup_points INT NOT NULL DEFAULT 0");
        database.execSQL("PRAGMA foreign_keys = ON");
    }
}

/**
 * Every country starts unselectable through DEFAULT(0), and the UPDATE below sets 1 only for the
 * listed ids.
 */
val MIGRATION_17_18: Migration = object : Migration(17, 18) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE country ADD selectable INT NOT NULL DEFAULT(0)")
        // An id in the list with no matching row is simply not updated and raises no error; every
        // unlisted row keeps 0.
        database.execSQL("UPDATE country SET selectable = 1 where id in (1,2,3,4,6,7,8,9,10,11,12,13,14,16,17,18,19,20,22,23,28)")

    }
}

/**
 * last_season_position starts at 0 for every existing team.
 */
val MIGRATION_18_19: Migration = object : Migration(18, 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE team ADD last_season_position INT NOT NULL DEFAULT(0)")

    }
}

/**
 * Deletes every race_history row, then adds pre_race_stand with default 0 to running_person.
 */
val MIGRATION_19_20: Migration = object : Migration(19, 20) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "DELETE FROM race_history",
            "ALTER TABLE running_person ADD pre_race_stand INT NOT NULL DEFAULT(0)")

        database.execSQL("PRAGMA foreign_keys = ON")

    }
}

/**
 * place is 0 for history rows written before this version.
 */
val MIGRATION_20_21: Migration = object : Migration(20, 21) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE race_history ADD place INT NOT NULL DEFAULT(0)")
    }
}

val MIGRATION_21_22: Migration = object : Migration(21, 22) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "ALTER TABLE race_part ADD stage INT NOT NULL DEFAULT(0)",
            "ALTER TABLE running_person ADD stage INT NOT NULL DEFAULT(0)",
            "ALTER TABLE race_event ADD shooting_adds INT NOT NULL DEFAULT(0)")
    }
}


/**
 * is_relay is 0 for all earlier history rows.
 */
val MIGRATION_22_23: Migration = object : Migration(22, 23) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE race_history ADD is_relay INT NOT NULL DEFAULT(0)")
    }
}

/**
 * Adds four app_state columns: three text columns with empty defaults, and race_ui_event_id, which
 * defaults to 0.
 */
val MIGRATION_23_24: Migration = object : Migration(23, 24) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "ALTER TABLE app_state ADD pre_race_ranging TEXT NOT NULL DEFAULT ''",
            "ALTER TABLE app_state ADD teams_relay TEXT NOT NULL DEFAULT ''",
            "ALTER TABLE app_state ADD race_pause_data TEXT NOT NULL DEFAULT ''"
        )
        database.execSQL("ALTER TABLE app_state ADD race_ui_event_id INT NOT NULL DEFAULT 0");
    }
}

/**
 * The default applies to every existing running_person row, so each of them gets sex 'WOMEN'
 * whatever race part it belongs to.
 */
val MIGRATION_24_25: Migration = object : Migration(24, 25) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE running_person ADD sex TEXT NOT NULL DEFAULT 'WOMEN'")
    }
}

/**
 * disabled is 0 for every team that existed before this version.
 */
val MIGRATION_25_26: Migration = object : Migration(25, 26) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE team ADD disabled INT NOT NULL DEFAULT (0)")
    }
}

/**
 * Adds two app_state text columns with empty defaults; the next step adds two more in the same
 * way.
 */
val MIGRATION_26_27: Migration = object : Migration(26, 27) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "ALTER TABLE app_state ADD last_women_race_settings TEXT NOT NULL DEFAULT ''",
            "ALTER TABLE app_state ADD last_men_race_settings TEXT NOT NULL DEFAULT ''")
        database.execSQL("PRAGMA foreign_keys = ON")
    }
}

val MIGRATION_27_28: Migration = object : Migration(27, 28) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "ALTER TABLE app_state ADD main_events TEXT NOT NULL DEFAULT ''",
            "ALTER TABLE app_state ADD waiting_range TEXT NOT NULL DEFAULT ''")
        database.execSQL("PRAGMA foreign_keys = ON")
    }
}

/**
 * Creates games, a table with no entity in the database class. Room's schema check looks only at
 * entity tables, so this table is kept but never validated.
 */
val MIGRATION_28_29: Migration = object : Migration(28, 29) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE games (\n" +
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                    "\"name\" TEXT NOT NULL,\n" +
                    "\"version\" INTEGER NOT NULL DEFAULT 0\n" +
                    ");\n"
        )
    }
}

/**
 * women_fixes and men_fixes both start at 0 in the existing app_state row.
 */
val MIGRATION_29_30: Migration = object : Migration(29, 30) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "ALTER TABLE app_state ADD women_fixes INT NOT NULL DEFAULT 0",
            "ALTER TABLE app_state ADD men_fixes INT NOT NULL DEFAULT 0")
        database.execSQL("PRAGMA foreign_keys = ON")
    }
}

/**
 * Leaves schema and data unchanged and only lets Room step from 30 to 31 through a registered
 * migration.
 */
val MIGRATION_30_31: Migration = object : Migration(30, 31) {
    override fun migrate(database: SupportSQLiteDatabase) {
    }
}

/**
 * Index names use the index_<table>_<column> form that Room gives to indices declared on entities,
 * and Room compares indices as part of its schema check. A plain CREATE INDEX fails if an index
 * with that name already exists.
 */
val MIGRATION_31_32: Migration = object : Migration(31, 32) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "CREATE INDEX index_person_feature_person_id ON  person_feature(person_id)",
            "CREATE INDEX index_race_history_person_id ON  race_history(person_id)",
            "CREATE INDEX index_race_history_race_id ON  race_history(race_id)",
            )

        // The grouping into several helper calls does not change behaviour: all statements run in
        // sequence on the same database, and a failure in one batch stops the later batches too.
        checkedExecSql(
            database,
            "CREATE INDEX index_competition_season_id ON  competition(season_id)",
            "CREATE INDEX index_person_team_id ON  person(team_id)",
            "CREATE INDEX index_race_competition_id ON  race(competition_id)",
            "CREATE INDEX index_race_part_race_id ON  race_part(race_id)"
            )

        checkedExecSql(
            database,
            "CREATE INDEX index_running_person_race_part_id ON  running_person(race_part_id)",
            "CREATE INDEX index_running_person_person_id ON  running_person(person_id)",
            "CREATE INDEX index_team_country_id ON  team(country_id)",
            "CREATE INDEX index_race_event_race_part_id ON  race_event(race_part_id)"
        )

        checkedExecSql(
            database,
            "CREATE INDEX index_race_event_running_person_id ON  race_event(running_person_id)",
            "CREATE INDEX index_race_tables_race_part_id ON  race_tables(race_part_id)",
            "CREATE INDEX index_race_tables_running_person_id ON  race_tables(running_person_id)",
            "CREATE INDEX index_race_ui_event_race_event_id ON  race_ui_event(race_event_id)"

        )
    }
}

/**
 * Existing persons get best_results as twelve comma-separated zeros.
 */
val MIGRATION_32_33: Migration = object : Migration(32, 33) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE person ADD best_results TEXT NOT NULL DEFAULT '0,0,0,0,0,0,0,0,0,0,0,0'")

    }
}

/**
 * Another step that changes nothing, from 33 to 34.
 */
val MIGRATION_33_34: Migration = object : Migration(33, 34) {
    override fun migrate(database: SupportSQLiteDatabase) {

    }
}

/**
 * Each UPDATE matches by short_name. A short_name with no row changes nothing and raises no error,
 * and rows with other short names keep their names.
 */
val MIGRATION_34_35: Migration = object : Migration(34, 35) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "update country set name = 'Greece' where short_name='GRE'",
            "update country set name = 'Hungary' where short_name='HUN'",
            "update country set name = 'Türkiye' where short_name='TUR'")
        checkedExecSql(database,
            "update country set name = 'Spain' where short_name='ESP'",
            "update country set name = 'Denmark' where short_name='DEN'",
            "update country set name = 'Bosnia and Herzegovina' where short_name='BIH'",
            "update country set name = 'Great Britain' where short_name='GBR'"
            )
        database.execSQL("update country set name = 'New Zealand' where short_name='NZL'")
        database.execSQL("update country set name = 'Australia' where short_name='AUS'")
        database.execSQL("update country set name = 'Greenland' where short_name='GRL'")
    }
}

/**
 * help_screens_shown starts at 0; the 50 to 51 step later clears one of its bits with a mask.
 */
val MIGRATION_35_36: Migration = object : Migration(35, 36) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "ALTER TABLE app_state ADD help_screens_shown INT NOT NULL DEFAULT 0",
            "PRAGMA foreign_keys = ON")
    }
}


/**
 * Adds race_settings to app_state with an empty default.
 */
val MIGRATION_36_37: Migration = object : Migration(36, 37) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "ALTER TABLE app_state ADD race_settings TEXT NOT NULL DEFAULT ''",
            "PRAGMA foreign_keys = ON")
    }
}

/**
 * This step and the next each add an INTEGER column to app_state with default 0.
 */
val MIGRATION_37_38: Migration = object : Migration(37, 38) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "ALTER TABLE app_state ADD last_noads_request INTEGER NOT NULL DEFAULT 0",
            "PRAGMA foreign_keys = ON")
    }
}

val MIGRATION_38_39: Migration = object : Migration(38, 39) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "ALTER TABLE app_state ADD last_nointads_request INTEGER NOT NULL DEFAULT 0",
            "PRAGMA foreign_keys = ON")
    }
}

/**
 * Adds whats_new_version to app_state with an empty default.
 */
val MIGRATION_39_40: Migration = object : Migration(39, 40) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "ALTER TABLE app_state ADD whats_new_version TEXT NOT NULL DEFAULT ''",
            "PRAGMA foreign_keys = ON")
    }
}

/**
 * Only a row whose name equals the old spelling exactly is renamed. If no such row exists, the
 * step changes nothing.
 */
val MIGRATION_40_41: Migration = object : Migration(40, 41) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("UPDATE country SET name = 'Ukraine' where name='Ukrain'")
    }
}

/**
 * Creates race_analitics, whose rows are removed with their race through ON DELETE CASCADE. The
 * DROP INDEX IF EXISTS below means the plain CREATE INDEX that follows cannot fail on a leftover
 * index with the same name.
 */
val MIGRATION_41_42: Migration = object : Migration(41, 42) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "CREATE TABLE race_analitics (\n" +
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                    "\"race_id\" INTEGER NOT NULL,\n" +
                    "\"analitic_type\" TEXT NOT NULL,\n" +
                    "\"data\" TEXT NOT NULL,\n" +
                    "FOREIGN KEY(\"race_id\") REFERENCES \"race\"(\"id\") ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                    ");\n",
            "DROP INDEX IF EXISTS index_race_analitics_race_id")
        database.execSQL("CREATE INDEX index_race_analitics_race_id ON  race_analitics(race_id)")
        database.execSQL("PRAGMA foreign_keys = ON")

    }
}


/**
 * Adds expected_place to app_state with an empty default.
 */
val MIGRATION_42_43: Migration = object : Migration(42, 43) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "ALTER TABLE app_state ADD expected_place TEXT NOT NULL DEFAULT ''",
            "PRAGMA foreign_keys = ON")
    }
}

/**
 * Retypes race parts only in PURSUIT and MASS_START races, and only those at order_num 7 and 11.
 * Parts of other race types, and at other positions, are left as they are.
 */
val MIGRATION_43_44: Migration = object : Migration(43, 44) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "update race_part set race_part_type = 'SHOOTING_PRONE2' where race_id in (select id from race where racetype_id in ('PURSUIT','MASS_START')) and order_num=7",
            "update race_part set race_part_type = 'SHOOTING_STAND1' where race_id in (select id from race where racetype_id in ('PURSUIT','MASS_START')) and order_num=11")
        database.execSQL("PRAGMA foreign_keys = ON")
    }
}

/**
 * Uses the same shape as race_analitics, keyed by competition_id and cascading on competition
 * delete, with the same drop-then-create index sequence.
 */
val MIGRATION_44_45: Migration = object : Migration(44, 45) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "CREATE TABLE comp_analitics (\n" +
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                    "\"competition_id\" INTEGER NOT NULL,\n" +
                    "\"analitic_type\" TEXT NOT NULL,\n" +
                    "\"data\" TEXT NOT NULL,\n" +
                    "FOREIGN KEY(\"competition_id\") REFERENCES \"competition\"(\"id\") ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                    ");\n",
            "DROP INDEX IF EXISTS index_comp_analitics_competition_id")
        database.execSQL("CREATE INDEX index_comp_analitics_competition_id ON comp_analitics(competition_id)")
        database.execSQL("PRAGMA foreign_keys = ON")
    }
}

/**
 * skip_next_race starts at 0.
 */
val MIGRATION_45_46: Migration = object : Migration(45, 46) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "ALTER TABLE app_state ADD skip_next_race INTEGER NOT NULL DEFAULT 0",
            "PRAGMA foreign_keys = ON")
    }
}

val MIGRATION_46_47: Migration = object : Migration(46, 47) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Deletes every race_part row that has another row with the same race_id and order_num and
        // a smaller rowid, leaving one row per pair. For example, if race 5 has three rows at
        // order_num 2 with rowids 10, 14 and 20, rows 14 and 20 are deleted and row 10 stays.
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "DELETE FROM race_part WHERE EXISTS (SELECT 1 FROM race_part p2 WHERE race_part.race_id = p2.race_id AND race_part.order_num = p2.order_num AND race_part.rowid > p2.rowid)",
            "PRAGMA foreign_keys = ON")
    }
}

/**
 * Changes nothing and only lets Room step from 47 to 48.
 */
val MIGRATION_47_48: Migration = object : Migration(47, 48) {
    override fun migrate(database: SupportSQLiteDatabase) {
    }
}

/**
 * positions_generated_season_id starts at 0 in the existing app_state row.
 */
val MIGRATION_48_49: Migration = object : Migration(48, 49) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "ALTER TABLE app_state ADD positions_generated_season_id INTEGER NOT NULL DEFAULT 0",
            "PRAGMA foreign_keys = ON")
    }
}

/**
 * Every existing person gets status 0.
 */
val MIGRATION_49_50: Migration = object : Migration(49, 50) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "ALTER TABLE person ADD status INTEGER NOT NULL DEFAULT 0",
            "PRAGMA foreign_keys = ON")
    }
}

val MIGRATION_50_51: Migration = object : Migration(50, 51) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Clears only the bit with value 64 and keeps every other bit. For example, 70 (64 + 4 +
        // 2) becomes 6, while 5 has that bit unset and stays 5.
        database.execSQL("UPDATE app_state SET help_screens_shown = (help_screens_shown & ~64)");
    }
}

val MIGRATION_51_52: Migration = object : Migration(51, 52) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Each statement moves the date of two given race ids forward by one year, but only while
        // the date still holds the old value. A row that was already changed, or that holds
        // another date, is untouched, and running the step again changes nothing.
        checkedExecSql(
            database,
            "UPDATE race SET `date` = '2024-01-21' WHERE `date` = '2023-01-21' and (id=39 or id=40)",
            "UPDATE race SET `date` = '2025-01-11' WHERE `date` = '2024-01-11' and (id=95 or id=96)",
            "UPDATE race SET `date` = '2025-01-19' WHERE `date` = '2024-01-19' and (id=103 or id=104)",
            )
        checkedExecSql(database,
            "UPDATE race SET `date` = '2025-03-08' WHERE `date` = '2024-03-08' and (id=125 or id=126)",
            "UPDATE race SET `date` = '2026-01-10' WHERE `date` = '2025-01-10' and (id=165 or id=166)",
            "UPDATE race SET `date` = '2026-01-18' WHERE `date` = '2025-01-18' and (id=173 or id=174)",
            "UPDATE race SET `date` = '2026-03-07' WHERE `date` = '2025-03-07' and (id=195 or id=196)",
        )
    }
}

/**
 * Applies the same guarded one-year shift to race ids 25 and 26.
 */
val MIGRATION_52_53: Migration = object : Migration(52, 53) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("UPDATE race SET `date` = '2024-01-06' WHERE `date` = '2023-01-06' and (id=25 or id=26)"
        )
    }
}

/**
 * Creates season_analitics, which follows the same pattern as the other analytics tables and
 * cascades on season delete.
 */
val MIGRATION_53_54: Migration = object : Migration(53, 54) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "CREATE TABLE season_analitics (\n" +
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                    "\"season_id\" INTEGER NOT NULL,\n" +
                    "\"analitic_type\" TEXT NOT NULL,\n" +
                    "\"data\" TEXT NOT NULL,\n" +
                    "FOREIGN KEY(\"season_id\") REFERENCES \"season\"(\"id\") ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                    ");\n",
            "DROP INDEX IF EXISTS index_season_analitics_season_id")
        database.execSQL("CREATE INDEX index_season_analitics_season_id ON season_analitics(season_id)")
        database.execSQL("PRAGMA foreign_keys = ON")
    }
}

/**
 * Changes nothing and only lets Room step from 54 to 55.
 */
val MIGRATION_54_55: Migration = object : Migration(54, 55) {
    override fun migrate(database: SupportSQLiteDatabase) {
    }
}

val MIGRATION_55_56: Migration = object : Migration(55, 56) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // In SQLite, substr with start 0 returns the first length-minus-one characters, so
        // substr(start_date, 0, 5) yields the first four characters. For example, '20231125' gives
        // '2023', and 2023 % 4 = 3, which is not 2, so that row is set to WORLD if its id ends in
        // 7, as 17 or 27 do. A leading 2022 gives 2, so that row is skipped.
        database.execSQL("update competition set competition_type='WORLD' where substr( start_date, 0, 5) % 4 != 2 and id % 10 = 7")

    }
}

/**
 * season_id is the primary key without AUTOINCREMENT, so each season holds at most one row. Both
 * foreign keys cascade updates but take no action on delete.
 */
val MIGRATION_56_57: Migration = object : Migration(56, 57) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "CREATE TABLE season_team (\n" +
                    "\"season_id\" INTEGER PRIMARY KEY NOT NULL,\n" +
                    "\"country_id\" INTEGER NOT NULL,\n" +
                    "FOREIGN KEY(\"season_id\") REFERENCES \"season\"(\"id\") ON UPDATE CASCADE ON DELETE NO ACTION\n" +
                    "FOREIGN KEY(\"country_id\") REFERENCES \"country\"(\"id\") ON UPDATE CASCADE ON DELETE NO ACTION\n" +
                    ");\n",
            "DROP INDEX IF EXISTS index_season_team_season_id")
        database.execSQL("CREATE UNIQUE INDEX index_season_team_season_id ON season_team(season_id)")
        database.execSQL("PRAGMA foreign_keys = ON")
    }
}

val MIGRATION_57_58: Migration = object : Migration(57, 58) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Runs the same statement as the 55 to 56 step. Any matching row is set to WORLD again, so
        // running it twice gives the same result.
        database.execSQL("update competition set competition_type='WORLD' where substr( start_date, 0, 5) % 4 != 2 and id % 10 = 7")

    }
}

val MIGRATION_58_59: Migration = object : Migration(58, 59) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // For competitions whose id ends in 1, 2 or 3, replaces the first four characters of both
        // dates with the start_year of the competition's season. For example, with start_year
        // 2025, '20231125' becomes '2025' plus '1125', giving '20251125'. If no season row
        // matches, the subquery yields NULL and so does the concatenation, which the NOT NULL date
        // columns reject.
        database.execSQL("update competition set start_date=(select start_year from season where id = competition.season_id)||''||substr(start_date,5), end_date=(select start_year from season where id = competition.season_id)||''||substr(end_date,5) where (competition.id % 10) between 1 and 3")
        // Gives races the same year replacement through their competition's season. The filter on
        // competition_id ending in 1, 2 or 3 selects the races of the competitions updated above;
        // for example, '2024-01-21' in a 2025 season becomes '2025' followed by '-01-21'.
        database.execSQL("update race set date = (select start_year from season where id = (select season_id from competition where id = race.competition_id))||''||substr(date, 5) where (race.competition_id % 10) between 1 and 3")
    }
}

val MIGRATION_59_60: Migration = object : Migration(59, 60) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Only person_id has a foreign key, which cascades on update and delete of the person.
        // season_id is a plain column, so deleting a season leaves its person_info rows in place.
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "CREATE TABLE person_info (\n" +
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                    "\"person_id\" INTEGER NOT NULL,\n" +
                    "\"season_id\" INTEGER NOT NULL,\n" +
                    "\"person_info_type\" TEXT NOT NULL,\n" +
                    "\"data\" TEXT NOT NULL,\n" +
                    "FOREIGN KEY(\"person_id\") REFERENCES \"person\"(\"id\") ON UPDATE CASCADE ON DELETE CASCADE\n" +
                    ");\n",
            "DROP INDEX IF EXISTS index_person_info_person_id")
        database.execSQL("CREATE INDEX index_person_info_person_id ON person_info(person_id)")
        database.execSQL("PRAGMA foreign_keys = ON")
    }
}

/**
 * Adds warned_members to app_state with an empty default.
 */
val MIGRATION_60_61: Migration = object : Migration(60, 61) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "ALTER TABLE app_state ADD warned_members TEXT NOT NULL DEFAULT ''",
            "PRAGMA foreign_keys = ON")
    }
}

/**
 * Every existing season gets rules 0.
 */
val MIGRATION_61_62: Migration = object : Migration(61, 62) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "ALTER TABLE season ADD rules INTEGER NOT NULL DEFAULT 0",
            "PRAGMA foreign_keys = ON")
    }
}

/**
 * Every earlier race_history row gets version 0.
 */
val MIGRATION_62_63: Migration = object : Migration(62, 63) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "ALTER TABLE race_history ADD version INTEGER NOT NULL DEFAULT 0",
            "PRAGMA foreign_keys = ON")
    }
}

/**
 * This is the last step, ending at the version 64 declared on the database class; existing
 * race_event rows get pre_race_time 0.
 */
val MIGRATION_63_64: Migration = object : Migration(63, 64) {
    override fun migrate(database: SupportSQLiteDatabase) {
        checkedExecSql(
            database,
            "PRAGMA foreign_keys = OFF",
            "ALTER TABLE race_event ADD pre_race_time REAL NOT NULL DEFAULT 0",
            "PRAGMA foreign_keys = ON")
    }
}
