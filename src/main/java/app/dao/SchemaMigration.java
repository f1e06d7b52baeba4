/*
 * Applies one SQLite schema or data change to an app database. The change is picked by the version
 * number given at construction, not by the start and end versions passed to BaseMigration. Each
 * migrate call runs exactly one switch branch. Most branches create tables and indexes, add
 * columns with defaults, or rewrite existing rows, and many wrap their statements between turning
 * foreign key enforcement off and back on. Statements go straight through the SqliteConnection or
 * through SqlScripts helpers that take the connection followed by SQL strings.
 */
package app.dao;

import android.database.Cursor;
import android.util.Log;

import app.storage.BaseMigration;
import app.storage.SqliteConnection;
import app.util.SqlScripts;

import java.io.Closeable;
import java.io.IOException;

import kotlin.io.CloseableKt;

public final class SchemaMigration extends BaseMigration {
    /**
     * Selects the branch migrate runs: values 0 to 28 each have their own case, and every other
     * value takes the default branch.
     */
    public final int version;

    /**
     * startVersion and endVersion go to BaseMigration unchanged. version is kept only to pick the
     * switch branch, so two instances with the same version run the same statements whatever their
     * range.
     */
    public SchemaMigration(int startVersion, int endVersion, int version) {
        super(startVersion, endVersion);
        this.version = version;
    }

    @Override
    public final void migrate(SqliteConnection db) throws IOException {
        // Each branch assumes the change it makes is not yet present. None inspects the schema
        // first, apart from the DROP ... IF EXISTS steps.
        switch (this.version) {
            case 0: {
                // Drops race_ui_event and recreates it empty, with race_event_id nullable; rows
                // held before are not copied over. Foreign key enforcement is off while the table
                // is replaced and back on at the end.
                SqlScripts.runAllStatements(db, "PRAGMA foreign_keys = OFF",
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
                        "PRAGMA foreign_keys = ON;");
                break;
            }
            case 1: {
                // Renames only rows whose name matches the misspelled text exactly, so other rows
                // and a second run change nothing.
                String string = "UPDATE country SET name = 'Ukraine' where name='Ukrain'";
                db.execute(string);
                break;
            }
            case 2: {
                // Adds race_analitics, whose rows are removed when their race is deleted (ON
                // DELETE CASCADE). Dropping the index first lets the plain CREATE INDEX succeed
                // even if an index of that name already exists.
                SqlScripts.runAllStatements(db, "PRAGMA foreign_keys = OFF",
                        "CREATE TABLE race_analitics (\n" +
                                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                                "\"race_id\" INTEGER NOT NULL,\n" +
                                "\"analitic_type\" TEXT NOT NULL,\n" +
                                "\"data\" TEXT NOT NULL,\n" +
                                "FOREIGN KEY(\"race_id\") REFERENCES \"race\"(\"id\") ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                                ");\n",
                        "DROP INDEX IF EXISTS index_race_analitics_race_id",
                        "CREATE INDEX index_race_analitics_race_id ON  race_analitics(race_id)");
                // Enforcement is turned back on by a separate call, after the helper has run the
                // creation statements.
                db.execute("PRAGMA foreign_keys = ON");
                break;
            }
            case 3: {
                // The DEFAULT gives every existing app_state row an empty expected_place, which
                // SQLite needs before it will add a NOT NULL column.
                SqlScripts.runStatements(db, "PRAGMA foreign_keys = OFF",
                        "ALTER TABLE app_state ADD expected_place TEXT NOT NULL DEFAULT ''",
                        "PRAGMA foreign_keys = ON");
                break;
            }
            case 4: {
                // For races whose racetype_id is PURSUIT or MASS_START, relabels the race_part at
                // order_num 7 as SHOOTING_PRONE2 and the one at order_num 11 as SHOOTING_STAND1.
                // Other order numbers and race types keep their types.
                SqlScripts.runAllStatements(db, "PRAGMA foreign_keys = OFF",
                        "update race_part set race_part_type = 'SHOOTING_PRONE2' where race_id in (select id from race where racetype_id in ('PURSUIT','MASS_START')) and order_num=7",
                        "update race_part set race_part_type = 'SHOOTING_STAND1' where race_id in (select id from race where racetype_id in ('PURSUIT','MASS_START')) and order_num=11",
                        "PRAGMA foreign_keys = ON");
                break;
            }
            case 5: {
                // Same layout as race_analitics but keyed by competition: rows cascade away with
                // their competition, and the index on competition_id is dropped if present before
                // it is created.
                SqlScripts.runAllStatements(db, "PRAGMA foreign_keys = OFF",
                        "CREATE TABLE comp_analitics (\n" +
                                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                                "\"competition_id\" INTEGER NOT NULL,\n" +
                                "\"analitic_type\" TEXT NOT NULL,\n" +
                                "\"data\" TEXT NOT NULL,\n" +
                                "FOREIGN KEY(\"competition_id\") REFERENCES \"competition\"(\"id\") ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                                ");\n",
                        "DROP INDEX IF EXISTS index_comp_analitics_competition_id",
                        "CREATE INDEX index_comp_analitics_competition_id ON comp_analitics(competition_id)");
                db.execute("PRAGMA foreign_keys = ON");
                break;
            }
            case 6: {
                // Existing rows read skip_next_race as 0 after this step.
                SqlScripts.runStatements(db, "PRAGMA foreign_keys = OFF",
                        "ALTER TABLE app_state ADD skip_next_race INTEGER NOT NULL DEFAULT 0",
                        "PRAGMA foreign_keys = ON");
                break;
            }
            case 7: {
                // Removes duplicate race_part rows. A row is deleted when another row with the
                // same race_id and order_num has a smaller rowid, so the copy with the lowest
                // rowid survives. Example: rowids 5 and 9 both sit at race 3, order 2; row 9 finds
                // row 5 and goes, while row 5 finds no smaller rowid and stays.
                SqlScripts.runStatements(db, "PRAGMA foreign_keys = OFF",
                        "DELETE FROM race_part WHERE EXISTS (SELECT 1 FROM race_part p2 WHERE race_part.race_id = p2.race_id AND race_part.order_num = p2.order_num AND race_part.rowid > p2.rowid)",
                        "PRAGMA foreign_keys = ON");
                break;
            }
            case 8: {
                // Runs no statements; like case 16, this version makes no database change.
                break;
            }
            case 9: {
                // Adds positions_generated_season_id, set to 0 for every existing app_state row.
                String string = "ALTER TABLE app_state ADD positions_generated_season_id INTEGER NOT NULL DEFAULT 0";
                SqlScripts.runStatements(db, "PRAGMA foreign_keys = OFF", string, "PRAGMA foreign_keys = ON");
                break;
            }
            case 10: {
                // Every existing person starts with status 0.
                String string = "ALTER TABLE person ADD status INTEGER NOT NULL DEFAULT 0";
                SqlScripts.runStatements(db, "PRAGMA foreign_keys = OFF", string, "PRAGMA foreign_keys = ON");
                break;
            }
            case 11: {
                // Rebuilds race_ui_event again with the same columns as case 0, except that
                // race_event_id is now NOT NULL. The DROP discards existing rows, so no old null
                // value meets the new constraint.
                SqlScripts.runAllStatements(db, "PRAGMA foreign_keys = OFF",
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
                        "PRAGMA foreign_keys = ON;");
                break;
            }
            case 12: {
                // Clears the bit of value 64 in help_screens_shown and keeps the others, for every
                // app_state row. Example: 70 (64 + 4 + 2) becomes 6, and 6 stays 6.
                db.execute("UPDATE app_state SET help_screens_shown = (help_screens_shown & ~64)");
                break;
            }
            case 13: {
                // Moves the date of listed race id pairs one year later. Each UPDATE also requires
                // the old year in the date, so a row already moved, or any other id, is left
                // alone, and a repeat run changes nothing.
                SqlScripts.runAllStatements(db,
                        "UPDATE race SET `date` = '2024-01-21' WHERE `date` = '2023-01-21' and (id=39 or id=40)",
                        "UPDATE race SET `date` = '2025-01-11' WHERE `date` = '2024-01-11' and (id=95 or id=96)",
                        "UPDATE race SET `date` = '2025-01-19' WHERE `date` = '2024-01-19' and (id=103 or id=104)",
                        "UPDATE race SET `date` = '2025-03-08' WHERE `date` = '2024-03-08' and (id=125 or id=126)");
                // The remaining three pairs follow the same one-year pattern, run through
                // runStatements instead of runAllStatements.
                SqlScripts.runStatements(db,
                        "UPDATE race SET `date` = '2026-01-10' WHERE `date` = '2025-01-10' and (id=165 or id=166)",
                        "UPDATE race SET `date` = '2026-01-18' WHERE `date` = '2025-01-18' and (id=173 or id=174)",
                        "UPDATE race SET `date` = '2026-03-07' WHERE `date` = '2025-03-07' and (id=195 or id=196)");
                break;
            }
            case 14: {
                // Same guarded one-year shift as case 13, for races 25 and 26 only.
                String string = "UPDATE race SET `date` = '2024-01-06' WHERE `date` = '2023-01-06' and (id=25 or id=26)";
                db.execute(string);
                break;
            }
            case 15: {
                // Season-level analytics table with the same shape as the race and competition
                // ones: rows cascade with their season, and season_id gets an index.
                SqlScripts.runAllStatements(db, "PRAGMA foreign_keys = OFF",
                        "CREATE TABLE season_analitics (\n" +
                                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                                "\"season_id\" INTEGER NOT NULL,\n" +
                                "\"analitic_type\" TEXT NOT NULL,\n" +
                                "\"data\" TEXT NOT NULL,\n" +
                                "FOREIGN KEY(\"season_id\") REFERENCES \"season\"(\"id\") ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                                ");\n",
                        "DROP INDEX IF EXISTS index_season_analitics_season_id",
                        "CREATE INDEX index_season_analitics_season_id ON season_analitics(season_id)");
                db.execute("PRAGMA foreign_keys = ON");
                break;
            }
            case 17: {
                // Sets competition_type to WORLD where the id ends in 7 and the first four
                // characters of start_date, read as a number, leave a remainder other than 2 when
                // divided by 4. SQLite substr from position 0 with length 5 yields four
                // characters. Example: id 27 passes the id test and id 28 never does. With no
                // break, execution falls into case 16, which only breaks, so case 17 runs the same
                // update as case 19.
                db.execute("update competition set competition_type='WORLD' where substr( start_date, 0, 5) % 4 != 2 and id % 10 = 7");
            }
            case 16: {
                // Runs nothing of its own; it is also where case 17 ends.
                break;
            }
            case 18: {
                // season_id is both the primary key and a unique index, so season_team holds at
                // most one country per season. Changing a season or country id is carried into
                // this table by ON UPDATE CASCADE.
                SqlScripts.runAllStatements(db, "PRAGMA foreign_keys = OFF",
                        "CREATE TABLE season_team (\n" +
                                "\"season_id\" INTEGER PRIMARY KEY NOT NULL,\n" +
                                "\"country_id\" INTEGER NOT NULL,\n" +
                                "FOREIGN KEY(\"season_id\") REFERENCES \"season\"(\"id\") ON UPDATE CASCADE ON DELETE NO ACTION\n" +
                                "FOREIGN KEY(\"country_id\") REFERENCES \"country\"(\"id\") ON UPDATE CASCADE ON DELETE NO ACTION\n" +
                                ");\n",
                        "DROP INDEX IF EXISTS index_season_team_season_id",
                        "CREATE UNIQUE INDEX index_season_team_season_id ON season_team(season_id)");
                db.execute("PRAGMA foreign_keys = ON");
                break;
            }
            case 19: {
                // Repeats the WORLD update of case 17. It only sets a constant, so rows that
                // already read WORLD stay the same.
                db.execute("update competition set competition_type='WORLD' where substr( start_date, 0, 5) % 4 != 2 and id % 10 = 7");
                break;
            }
            case 20: {
                // For competitions whose id ends in 1, 2 or 3, replaces the first four characters
                // of start_date and end_date with the season's start_year and keeps everything
                // from the fifth character on. Example: id 42 (42 % 10 = 2) is rewritten and id 47
                // is not. If the season row is missing, the subquery yields NULL, and so does the
                // concatenation.
                db.execute("update competition set start_date=(select start_year from season where id = competition.season_id)||''||substr(start_date,5), end_date=(select start_year from season where id = competition.season_id)||''||substr(end_date,5) where (competition.id % 10) between 1 and 3");
                // Applies the same year replacement to race.date, reaching the season through the
                // race's competition. The filter is on competition_id, so the races changed belong
                // to the competitions changed just above.
                db.execute("update race set date = (select start_year from season where id = (select season_id from competition where id = race.competition_id))||''||substr(date, 5) where (race.competition_id % 10) between 1 and 3");
                break;
            }
            case 21: {
                // person_info rows are keyed by person and season, but only person_id is a foreign
                // key. Its rows are removed or renumbered along with their person.
                SqlScripts.runAllStatements(db, "PRAGMA foreign_keys = OFF",
                        "CREATE TABLE person_info (\n" +
                                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                                "\"person_id\" INTEGER NOT NULL,\n" +
                                "\"season_id\" INTEGER NOT NULL,\n" +
                                "\"person_info_type\" TEXT NOT NULL,\n" +
                                "\"data\" TEXT NOT NULL,\n" +
                                "FOREIGN KEY(\"person_id\") REFERENCES \"person\"(\"id\") ON UPDATE CASCADE ON DELETE CASCADE\n" +
                                ");\n",
                        "DROP INDEX IF EXISTS index_person_info_person_id",
                        "CREATE INDEX index_person_info_person_id ON person_info(person_id)");
                db.execute("PRAGMA foreign_keys = ON");
                break;
            }
            case 22: {
                // Empties race_tables before adding race_time, so no existing row is left without
                // a value for the new NOT NULL column, which has no default.
                SqlScripts.runAllStatements(db, "PRAGMA foreign_keys = OFF",
                        "DELETE FROM race_tables",
                        "ALTER TABLE race_tables ADD  race_time REAL NOT NULL",
                        "PRAGMA foreign_keys = ON;");
                break;
            }
            case 23: {
                // Existing app_state rows get an empty warned_members text.
                SqlScripts.runStatements(db, "PRAGMA foreign_keys = OFF",
                        "ALTER TABLE app_state ADD warned_members TEXT NOT NULL DEFAULT ''",
                        "PRAGMA foreign_keys = ON");
                break;
            }
            case 24: {
                // Every existing season gets rules 0.
                SqlScripts.runStatements(db, "PRAGMA foreign_keys = OFF",
                        "ALTER TABLE season ADD rules INTEGER NOT NULL DEFAULT 0",
                        "PRAGMA foreign_keys = ON");
                break;
            }
            case 25: {
                // Existing race_history rows get version 0.
                SqlScripts.runStatements(db, "PRAGMA foreign_keys = OFF",
                        "ALTER TABLE race_history ADD version INTEGER NOT NULL DEFAULT 0",
                        "PRAGMA foreign_keys = ON");
                break;
            }
            case 26: {
                // Enforcement stays off across the delete and reinsert of race 118's parts below.
                // It is switched back on only after the cursor is closed.
                db.execute("PRAGMA foreign_keys = OFF");
                // Finds races whose FINISH part ends, at start_pos + length, somewhere other than
                // the race's total_length. The result is used both as a Closeable and as an
                // Android Cursor.
                Closeable closeable = (Closeable) db.query("select race.id from race left join race_part on race_part.race_id = race.id where race_part.race_part_type='FINISH' and (race_part.start_pos + race_part.length) != race.total_length");
                try {
                    Cursor c = (Cursor)(closeable);
                    // Only the first matching row is read, so a correction happens only when race
                    // 118 is the first mismatch returned; other mismatching races are not touched.
                    if (c.moveToNext()) {
                        long race_id = c.getLong(0);
                        if (race_id == 118L) {
                            Log.d("BMII", "Migration 63-64 Found wrong race, will do corrections");
                            // All race_part rows of race 118 are removed first, so the insert
                            // below replaces them instead of adding duplicate order numbers.
                            String tmp1 = "DELETE FROM race_part WHERE race_id = 118";
                            db.execute(tmp1);
                            // Rebuilds race 118 as 44 parts, order_num 0 to 43, across stages 0 to
                            // 3. Each stage opens with START, then has loops, a prone and a stand
                            // shooting, and penalty loops. start_pos advances by the loop lengths,
                            // while shooting and penalty parts leave it unchanged. The last part
                            // is FINISH at 29.0 with length 1.0, ending at 30.0.
                            String tmp2 = "INSERT INTO race_part (race_id, race_part_type, order_num, start_pos, length, key_point, stage) VALUES (118, 'START', 0, 0, 0, 0, 0),(118, 'LOOP1', 1, 0, 1.5, 1, 0),(118, 'LOOP1', 2, 1.5, 1, 0, 0),(118, 'SHOOTING_PRONE1', 3, 2.5, 12, 0, 0),(118, 'PENALTY_LOOP1', 4, 2.5, 0, 1, 0),(118, 'LOOP2', 5, 2.5, 1.5, 1, 0),(118, 'LOOP2', 6, 4, 1, 0, 0),(118, 'SHOOTING_STAND1', 7, 5, 12, 0, 0),(118, 'PENALTY_LOOP2', 8, 5, 0, 1, 0),(118, 'LOOP3', 9, 5, 1.5, 1, 0),(118, 'LOOP3', 10, 6.5, 1, 1, 0),(118, 'START', 11, 7.5, 0, 0, 1),(118, 'LOOP1', 12, 7.5, 1.5, 1, 1),(118, 'LOOP1', 13, 9, 1, 0, 1),(118, 'SHOOTING_PRONE1', 14, 10, 12, 0, 1),(118, 'PENALTY_LOOP1', 15, 10, 0, 1, 1),(118, 'LOOP2', 16, 10, 1.5, 1, 1),(118, 'LOOP2', 17, 11.5, 1, 0, 1),(118, 'SHOOTING_STAND1', 18, 12.5, 12, 0, 1),(118, 'PENALTY_LOOP2', 19, 12.5, 0, 1, 1),(118, 'LOOP3', 20, 12.5, 1.5, 1, 1),(118, 'LOOP3', 21, 14, 1, 1, 1),(118, 'START', 22, 15, 0, 0, 2),(118, 'LOOP1', 23, 15, 1.5, 1, 2),(118, 'LOOP1', 24, 16.5, 1, 0, 2),(118, 'SHOOTING_PRONE1', 25, 17.5, 12, 0, 2),(118, 'PENALTY_LOOP1', 26, 17.5, 0, 1, 2),(118, 'LOOP2', 27, 17.5, 1.5, 1, 2),(118, 'LOOP2', 28, 19, 1, 0, 2),(118, 'SHOOTING_STAND1', 29, 20, 12, 0, 2),(118, 'PENALTY_LOOP2', 30, 20, 0, 1, 2),(118, 'LOOP3', 31, 20, 1.5, 1, 2),(118, 'LOOP3', 32, 21.5, 1, 1, 2),(118, 'START', 33, 22.5, 0, 0, 3),(118, 'LOOP1', 34, 22.5, 1.5, 1, 3),(118, 'LOOP1', 35, 24, 1, 0, 3),(118, 'SHOOTING_PRONE1', 36, 25, 12, 0, 3),(118, 'PENALTY_LOOP1', 37, 25, 0, 1, 3),(118, 'LOOP2', 38, 25, 1.5, 1, 3),(118, 'LOOP2', 39, 26.5, 1, 0, 3),(118, 'SHOOTING_STAND1', 40, 27.5, 12, 0, 3),(118, 'PENALTY_LOOP2', 41, 27.5, 0, 1, 3),(118, 'LOOP3', 42, 27.5, 1.5, 1, 3),(118, 'FINISH', 43, 29.0, 1.0, 1, 3)";
                            db.execute(tmp2);
                        }
                    }
                } catch (Throwable t) {
                    // On any failure, closeFinally closes the cursor with the original throwable,
                    // and that throwable is rethrown, so the cursor is not left open.
                    try {
                        throw t;
                    } finally {
                        CloseableKt.closeFinally(closeable, t);
                    }
                }
                // On the normal path the cursor is closed here, before enforcement is switched
                // back on.
                closeable.close();

                db.execute("PRAGMA foreign_keys = ON");
                Log.d("BMII", "Migration 63-64 finished");
                break;
            }
            case 27: {
                // Creates race_stat with per-race shooting and ski figures plus running totals and
                // averages, and indexes it on person_id.
                SqlScripts.runAllStatements(db, "PRAGMA foreign_keys = OFF",
                        "CREATE TABLE race_stat (\n" +
                                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                                "\"race_id\" INTEGER NOT NULL,\n" +
                                "\"person_id\" INTEGER NOT NULL,\n" +
                                "\"ski_time\" REAL NOT NULL,\n" +
                                "\"ski_time_relative\" REAL NOT NULL,\n" +
                                "\"prone_all\" INTEGER NOT NULL,\n" +
                                "\"prone_good\" INTEGER NOT NULL,\n" +
                                "\"stand_all\" INTEGER NOT NULL,\n" +
                                "\"stand_good\" INTEGER NOT NULL,\n" +
                                "\"num_races\" INTEGER NOT NULL,\n" +
                                "\"avg_ski_time\" REAL NOT NULL,\n" +
                                "\"sum_prone\" INTEGER NOT NULL,\n" +
                                "\"sum_prone_good\" INTEGER NOT NULL,\n" +
                                "\"sum_stand\" INTEGER NOT NULL,\n" +
                                "\"sum_stand_good\" INTEGER NOT NULL,\n" +
                                "\"avg_prone\" REAL NOT NULL,\n" +
                                "\"avg_stand\" REAL NOT NULL,\n" +
                                "FOREIGN KEY(\"race_id\") REFERENCES \"race\"(\"id\") ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                                "FOREIGN KEY(\"person_id\") REFERENCES \"person\"(\"id\") ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                                ");\n",
                        "DROP INDEX IF EXISTS index_race_stat_person_id",
                        "CREATE INDEX index_race_stat_person_id ON race_stat(person_id)");
                // Indexes race_stat on race_id as well, then re-enables foreign keys as the last
                // statement.
                SqlScripts.runStatements(db,
                        "DROP INDEX IF EXISTS index_race_stat_race_id",
                        "CREATE INDEX index_race_stat_race_id ON race_stat(race_id)",
                        "PRAGMA foreign_keys = ON");
                break;
            }
            case 28: {
                // Drops race_stat if present and recreates it with only the per-race columns; the
                // totals and averages become columns of the new season_stat table below. Rows held
                // in race_stat before are discarded.
                SqlScripts.runAllStatements(db, "PRAGMA foreign_keys = OFF",
                        "DROP TABLE IF EXISTS race_stat",
                        "CREATE TABLE race_stat (\n" +
                                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                                "\"race_id\" INTEGER NOT NULL,\n" +
                                "\"person_id\" INTEGER NOT NULL,\n" +
                                "\"ski_time\" REAL NOT NULL,\n" +
                                "\"ski_time_relative\" REAL NOT NULL,\n" +
                                "\"prone_all\" INTEGER NOT NULL,\n" +
                                "\"prone_good\" INTEGER NOT NULL,\n" +
                                "\"stand_all\" INTEGER NOT NULL,\n" +
                                "\"stand_good\" INTEGER NOT NULL,\n" +
                                "FOREIGN KEY(\"race_id\") REFERENCES \"race\"(\"id\") ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                                "FOREIGN KEY(\"person_id\") REFERENCES \"person\"(\"id\") ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                                ");\n",
                        "DROP INDEX IF EXISTS index_race_stat_person_id");
                // Creates both race_stat indexes and season_stat. season_stat holds per-season,
                // per-person race counts, shooting sums and averages, and its rows cascade away
                // with their season or person.
                SqlScripts.runAllStatements(db,
                        "CREATE INDEX index_race_stat_person_id ON race_stat(person_id)",
                        "DROP INDEX IF EXISTS index_race_stat_race_id",
                        "CREATE INDEX index_race_stat_race_id ON race_stat(race_id)",
                        "CREATE TABLE season_stat (\n" +
                                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                                "\"season_id\" INTEGER NOT NULL,\n" +
                                "\"person_id\" INTEGER NOT NULL,\n" +
                                "\"num_races\" INTEGER NOT NULL,\n" +
                                "\"avg_ski_time\" REAL NOT NULL,\n" +
                                "\"sum_prone\" INTEGER NOT NULL,\n" +
                                "\"sum_prone_good\" INTEGER NOT NULL,\n" +
                                "\"sum_stand\" INTEGER NOT NULL,\n" +
                                "\"sum_stand_good\" INTEGER NOT NULL,\n" +
                                "\"avg_prone\" REAL NOT NULL,\n" +
                                "\"avg_stand\" REAL NOT NULL,\n" +
                                "FOREIGN KEY(\"season_id\") REFERENCES \"season\"(\"id\") ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                                "FOREIGN KEY(\"person_id\") REFERENCES \"person\"(\"id\") ON UPDATE NO ACTION ON DELETE CASCADE\n" +
                                ");\n");
                // season_stat is indexed on person_id and season_id, each index dropped first if
                // present.
                SqlScripts.runAllStatements(db,
                        "DROP INDEX IF EXISTS index_season_stat_person_id",
                        "CREATE INDEX index_season_stat_person_id ON season_stat(person_id)",
                        "DROP INDEX IF EXISTS index_season_stat_season_id",
                        "CREATE INDEX index_season_stat_season_id ON season_stat(season_id)");
                db.execute("PRAGMA foreign_keys = ON");
                break;
            }
            default: {
                // Every version without its own case, including negative values and anything above
                // 28, adds loaded_ads and no_internet to app_state, both set to 0 for existing
                // rows.
                SqlScripts.runAllStatements(db, "PRAGMA foreign_keys = OFF",
                        "ALTER TABLE app_state ADD loaded_ads INT NOT NULL DEFAULT 0",
                        "ALTER TABLE app_state ADD no_internet INT NOT NULL DEFAULT 0",
                        "PRAGMA foreign_keys = ON");
                break;
            }
        }
    }

    private final void prepareTables(SqliteConnection db) {
    }

    private final void finishTables(SqliteConnection db) {
    }
}
