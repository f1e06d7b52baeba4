/*
 * Runs one prepared Room query against the database held by a BiathlonDao and turns the cursor
 * rows into model objects, with the integer kind fixed at construction deciding which mapping
 * runs. Simple branches make one pass over the cursor and build a scalar, one object or a flat
 * list. Branches that attach related objects make two passes inside one database transaction: the
 * first gathers the distinct foreign keys into LongKeyedListMap instances, the DAO loaders fill
 * those maps, and the second pass builds each item and reads its related objects back by key. Most
 * branches release the query when reading ends; the rest leave it to finalize().
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.data.*;
import app.model.*;
import app.util.*;

/**
 * A single Callable whose return type depends on kind, so call() returns Object and each caller
 * must cast to whatever the chosen branch builds, such as an ArrayList, a single model object, a
 * boxed number or null.
 */
public final class QueryCallable2 implements Callable<Object> {
    /**
     * Selects the branch of call() and also decides whether finalize() releases the query; kinds 0
     * to 28 each have their own case, and any other value, negative ones included, falls to the
     * default branch that parses a screen string.
     */
    public final int kind;
    /**
     * Supplies the RoomDatabase the query runs on, the loaders that fill related objects by key,
     * and the static string converters used for enum-like columns.
     */
    public final BiathlonDao dao;
    /**
     * The prepared statement executed by call(); every branch runs it once, and after reading, the
     * branch or finalize() calls release on it.
     */
    public final RoomSQLiteQuery query;

    /**
     * Only stores the three references, with no checks and no database work; nothing touches the
     * database until call() runs.
     */
    public QueryCallable2(BiathlonDao biathlonDao,
                          RoomSQLiteQuery query,
                          int kind) {
        this.kind = kind;
        this.dao = biathlonDao;
        this.query = query;
    }

    /**
     * Serves kind 9 and maps rows the same way as cases 6, 7 and 8 of call(): each row becomes a
     * RaceHistoryItem pairing the RaceHistory columns with the PersonTeam and Race loaded for its
     * person_id and race_id.
     */
    private final Object loadResultDetails() {
        final RoomSQLiteQuery query = this.query;
        BiathlonDao biathlonDao = this.dao;
        RoomDatabase database = biathlonDao.database;
        // The transaction wraps both the main query and the fillPersons and fillRaces lookups, so
        // the rows and the related objects are read from one database state; endTransaction sits
        // in the outer finally so it runs even when mapping throws.
        database.beginTransaction();
        try {
            // The flag is true here, as in every method of this class that rewinds the cursor and
            // reads it a second time; single-pass branches pass false.
            Cursor cursor = DbUtil.query(database, query, true);
            try {
                // Columns are found by name once before the loops, so the order of columns in the
                // SELECT does not matter here, unlike case 2 of call(), which reads by position.
                int idColumn = CursorUtil.getColumnIndex(cursor, "id");
                int raceIdColumn = CursorUtil.getColumnIndex(cursor, "race_id");
                int personIdColumn = CursorUtil.getColumnIndex(cursor, "person_id");
                int personTimeColumn = CursorUtil.getColumnIndex(cursor, "person_time");
                int shootingErrorsColumn = CursorUtil.getColumnIndex(cursor, "shooting_errors");
                int shootingAddsColumn = CursorUtil.getColumnIndex(cursor, "shooting_adds");
                int cupPointsColumn = CursorUtil.getColumnIndex(cursor, "cup_points");
                int medalColumn = CursorUtil.getColumnIndex(cursor, "medal");
                int nationCupPointsColumn = CursorUtil.getColumnIndex(cursor, "nation_cup_points");
                int placeColumn = CursorUtil.getColumnIndex(cursor, "place");
                int isRelayColumn = CursorUtil.getColumnIndex(cursor, "is_relay");
                int versionColumn = CursorUtil.getColumnIndex(cursor, "version");
                // Both maps start empty and receive only keys with null values in the first pass;
                // the fill calls below are what give each key its related object.
                LongKeyedListMap personMap = new LongKeyedListMap(null);
                LongKeyedListMap raceMap = new LongKeyedListMap(null);
                // First pass collects keys only. A repeated id puts the same key again, so a
                // person with five results in the rows is still one key, and fillPersons is asked
                // for that person once.
                while (cursor.moveToNext()) {
                    personMap.put(cursor.getLong(personIdColumn), null);
                    raceMap.put(cursor.getLong(raceIdColumn), null);
                }
                // Moves the cursor back before row 0; without this the second loop would start
                // past the last row, its first moveToNext would fail and the method would return
                // an empty list.
                cursor.moveToPosition(-1);
                // These fills must happen between the two passes, because the second pass reads
                // each PersonTeam and Race back out of the maps by the keys gathered in the first
                // pass.
                biathlonDao.fillPersons(personMap);
                biathlonDao.fillRaces(raceMap);
                // Capacity is the row count, and the list ends with exactly one item per row, in
                // cursor order; an empty result gives an empty list, never null.
                ArrayList list = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(idColumn);
                    int raceId = cursor.getInt(raceIdColumn);
                    int personId = cursor.getInt(personIdColumn);
                    double personTime = cursor.getDouble(personTimeColumn);
                    int shootingErrors = cursor.getInt(shootingErrorsColumn);
                    int shootingAdds = cursor.getInt(shootingAddsColumn);
                    int cupPoints = cursor.getInt(cupPointsColumn);
                    int medal = cursor.getInt(medalColumn);
                    int nationCupPoints = cursor.getInt(nationCupPointsColumn);
                    int place = cursor.getInt(placeColumn);
                    // The related objects are looked up with getLong on the same columns used as
                    // keys in the first pass, so the key types match; is_relay becomes true for
                    // any nonzero value, for example 1 gives true and 0 gives false.
                    list.add(new RaceHistoryItem(new RaceHistory(
                            id,
                            raceId,
                            personId,
                            personTime,
                            shootingErrors,
                            shootingAdds,
                            cupPoints,
                            medal,
                            nationCupPoints,
                            place,
                            cursor.getInt(isRelayColumn) != 0,
                            cursor.getInt(versionColumn)),
                            (PersonTeam) personMap.get(cursor.getLong(personIdColumn)),
                            (Race) raceMap.get(cursor.getLong(raceIdColumn))));
                }
                // Marked successful only after every row has been mapped; if anything above
                // throws, this line is skipped and endTransaction in the outer finally rolls the
                // transaction back.
                database.setTransactionSuccessful();
                return list;
            } finally {
                // The cursor is closed and the query released in this inner finally, so both
                // happen on success and on failure, and both happen before the transaction ends.
                cursor.close();
                query.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Serves kind 12: builds at most one TeamCountry from the first row, pairing a Team with the
     * Country loaded for its country_id, and returns null when the query yields no rows.
     */
    private final Object loadPersonWithCountry() {
        final RoomSQLiteQuery query = this.query;
        BiathlonDao biathlonDao = this.dao;
        RoomDatabase database = biathlonDao.database;
        database.beginTransaction();
        try {
            Cursor cursor = DbUtil.query(database, query, true);
            try {
                int idColumn = CursorUtil.getColumnIndex(cursor, "id");
                int countryIdColumn = CursorUtil.getColumnIndex(cursor, "country_id");
                int sexColumn = CursorUtil.getColumnIndex(cursor, "sex");
                int lastSeasonPositionColumn = CursorUtil.getColumnIndex(cursor, "last_season_position");
                int disabledColumn = CursorUtil.getColumnIndex(cursor, "disabled");
                // Country keys are gathered from every row even though only the first row is
                // mapped below, so fillCountries may load countries that are never used.
                LongKeyedListMap countryMap = new LongKeyedListMap(null);
                while (cursor.moveToNext()) {
                    countryMap.put(cursor.getLong(countryIdColumn), null);
                }
                // Rewinds after the key pass; moveToFirst below would also reach row 0 on its own,
                // so the row mapped is the first one either way.
                cursor.moveToPosition(-1);
                // Must run before the mapping below, which reads the Country back from the map by
                // the same country_id key.
                biathlonDao.fillCountries(countryMap);
                TeamCountry teamCountry = null;
                // An empty cursor leaves teamCountry null, which is then returned; rows after the
                // first are ignored.
                if (cursor.moveToFirst()) {
                    // The sex text goes through BiathlonDao.categoryFromString, and disabled is
                    // true for any nonzero value.
                    teamCountry = new TeamCountry(new Team(
                            cursor.getInt(idColumn),
                            cursor.getInt(countryIdColumn),
                            BiathlonDao.categoryFromString(cursor.getString(sexColumn)),
                            cursor.getInt(lastSeasonPositionColumn),
                            cursor.getInt(disabledColumn) != 0),
                            (Country) countryMap.get(cursor.getLong(countryIdColumn)));
                }
                // Reached only when mapping succeeded, so endTransaction commits; the null result
                // of an empty query is committed the same way.
                database.setTransactionSuccessful();
                return teamCountry;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Serves kind 13: the list form of loadPersonWithCountry, mapping every row to a TeamCountry
     * and returning an empty list when there are no rows.
     */
    private final Object loadPersonsWithCountry() {
        final RoomSQLiteQuery query = this.query;
        BiathlonDao biathlonDao = this.dao;
        RoomDatabase database = biathlonDao.database;
        database.beginTransaction();
        try {
            Cursor cursor = DbUtil.query(database, query, true);
            try {
                int idColumn = CursorUtil.getColumnIndex(cursor, "id");
                int countryIdColumn = CursorUtil.getColumnIndex(cursor, "country_id");
                int sexColumn = CursorUtil.getColumnIndex(cursor, "sex");
                int lastSeasonPositionColumn = CursorUtil.getColumnIndex(cursor, "last_season_position");
                int disabledColumn = CursorUtil.getColumnIndex(cursor, "disabled");
                // Same key gathering as the single-row form: one key per distinct country_id, with
                // a null placeholder value.
                LongKeyedListMap countryMap = new LongKeyedListMap(null);
                while (cursor.moveToNext()) {
                    countryMap.put(cursor.getLong(countryIdColumn), null);
                }
                // The second loop below needs the cursor back before row 0, or it would see no
                // rows at all.
                cursor.moveToPosition(-1);
                biathlonDao.fillCountries(countryMap);
                // One TeamCountry per row in cursor order; rows that share a country_id receive
                // whatever object fillCountries stored under that key.
                ArrayList list = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    list.add(new TeamCountry(new Team(
                            cursor.getInt(idColumn),
                            cursor.getInt(countryIdColumn),
                            BiathlonDao.categoryFromString(cursor.getString(sexColumn)),
                            cursor.getInt(lastSeasonPositionColumn),
                            cursor.getInt(disabledColumn) != 0),
                            (Country) countryMap.get(cursor.getLong(countryIdColumn))));
                }
                // Marks the transaction successful only after the whole list is built.
                database.setTransactionSuccessful();
                return list;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Serves kind 14: a flat list of Country built in a single pass, with no transaction because
     * no related objects are loaded.
     */
    private final Object loadCountries() {
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery query = this.query;
        // The flag is false because this branch reads the cursor once and never rewinds it.
        Cursor cursor = DbUtil.query(database, query, false);
        try {
            int idColumn = CursorUtil.getColumnIndex(cursor, "id");
            int nameColumn = CursorUtil.getColumnIndex(cursor, "name");
            int shortNameColumn = CursorUtil.getColumnIndex(cursor, "short_name");
            int selectableColumn = CursorUtil.getColumnIndex(cursor, "selectable");
            // Sized to the row count; zero rows give an empty list.
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // name and short_name are checked with isNull so an SQL NULL becomes a Java null;
                // selectable is true for any nonzero value.
                list.add(new Country(
                        cursor.getInt(idColumn),
                        cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn),
                        cursor.isNull(shortNameColumn) ? null : cursor.getString(shortNameColumn),
                        cursor.getInt(selectableColumn) != 0));
            }
            return list;
        } finally {
            // Close and release run in finally, so the query is released even when a column read
            // throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * Serves kind 15 and maps rows exactly as loadCountries does, into a list of Country; only the
     * query bound by the caller differs.
     */
    private final Object loadCountryEntries() {
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery query = this.query;
        Cursor cursor = DbUtil.query(database, query, false);
        try {
            int idColumn = CursorUtil.getColumnIndex(cursor, "id");
            int nameColumn = CursorUtil.getColumnIndex(cursor, "name");
            int shortNameColumn = CursorUtil.getColumnIndex(cursor, "short_name");
            int selectableColumn = CursorUtil.getColumnIndex(cursor, "selectable");
            // One Country per row, in cursor order.
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new Country(
                        cursor.getInt(idColumn),
                        cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn),
                        cursor.isNull(shortNameColumn) ? null : cursor.getString(shortNameColumn),
                        cursor.getInt(selectableColumn) != 0));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Serves kind 17: reads column 0 of the first row as an Integer, without using column names,
     * so the query must put the wanted value first.
     */
    private final Object loadFirstInt() {
        Cursor cursor = DbUtil.query(this.dao.database, this.query, false);
        try {
            // No row or an SQL NULL both give null; for a first row whose column 0 holds 42 the
            // result is Integer 42, and later rows are ignored.
            return cursor.moveToFirst() && !cursor.isNull(0)
                    ? Integer.valueOf(cursor.getInt(0))
                    : null;
        } finally {
            // Only the cursor is closed here; for kind 17 the query is released in finalize(), not
            // in this method.
            cursor.close();
        }
    }

    /**
     * Serves kind 18: the single-row form of loadCountries, returning one Country from the first
     * row or null when there are no rows.
     */
    private final Object loadCountry() {
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery query = this.query;
        Cursor cursor = DbUtil.query(database, query, false);
        try {
            int idColumn = CursorUtil.getColumnIndex(cursor, "id");
            int nameColumn = CursorUtil.getColumnIndex(cursor, "name");
            int shortNameColumn = CursorUtil.getColumnIndex(cursor, "short_name");
            int selectableColumn = CursorUtil.getColumnIndex(cursor, "selectable");
            Country country = null;
            // moveToFirst returns false on an empty cursor, which leaves country null; rows beyond
            // the first are ignored.
            if (cursor.moveToFirst()) {
                country = new Country(
                        cursor.getInt(idColumn),
                        cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn),
                        cursor.isNull(shortNameColumn) ? null : cursor.getString(shortNameColumn),
                        cursor.getInt(selectableColumn) != 0);
            }
            return country;
        } finally {
            // Releases the query as soon as reading ends, so kind 18 is not listed in finalize().
            cursor.close();
            query.release();
        }
    }

    /**
     * Serves kind 19: maps every row to a PersonTeam that pairs a Person with the TeamCountry for
     * its team_id and the list of features for its person id, all inside one transaction.
     */
    private final Object loadAthletes() {
        BiathlonDao biathlonDao = this.dao;
        RoomDatabase database = biathlonDao.database;
        database.beginTransaction();
        try {
            // Uses this.query directly and never releases it in this method; finalize() releases
            // it for kind 19.
            Cursor cursor = DbUtil.query(database, this.query, true);
            try {
                int idColumn = CursorUtil.getColumnIndex(cursor, "id");
                int nameColumn = CursorUtil.getColumnIndex(cursor, "name");
                int teamIdColumn = CursorUtil.getColumnIndex(cursor, "team_id");
                int trainingAmountColumn = CursorUtil.getColumnIndex(cursor, "training_amount");
                int bestResultsColumn = CursorUtil.getColumnIndex(cursor, "best_results");
                int statusColumn = CursorUtil.getColumnIndex(cursor, "status");
                // teamMap receives keys with null values; featureMap instead receives a new empty
                // ArrayList per person, which is the list fillPersonFeatures is handed to work
                // with.
                LongKeyedListMap teamMap = new LongKeyedListMap(null);
                LongKeyedListMap featureMap = new LongKeyedListMap(null);
                while (cursor.moveToNext()) {
                    teamMap.put(cursor.getLong(teamIdColumn), null);
                    long personId = cursor.getLong(idColumn);
                    // The containsKey check creates each list once per person id. For rows with
                    // ids 5, 5 and 7, two lists are created, and both rows for id 5 later get the
                    // very same list instance.
                    if (!featureMap.containsKey(personId)) {
                        featureMap.put(personId, new ArrayList());
                    }
                }
                // Rewinds so the building loop can walk the rows again from the start.
                cursor.moveToPosition(-1);
                // loadTeams must run before the second pass, which reads the TeamCountry back by
                // team_id; fillPersonFeatures receives the same ArrayList objects that the second
                // pass attaches to each PersonTeam.
                biathlonDao.loadTeams(teamMap);
                biathlonDao.fillPersonFeatures(featureMap);
                // One PersonTeam per row, in cursor order; an empty result yields an empty list.
                ArrayList list = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(idColumn);
                    String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                    int teamId = cursor.getInt(teamIdColumn);
                    double trainingAmount = cursor.getDouble(trainingAmountColumn);
                    // name and best_results are null-checked so SQL NULL becomes Java null, while
                    // training_amount is read as a double and status as an int.
                    list.add(new PersonTeam(new Person(
                            id,
                            name,
                            teamId,
                            trainingAmount,
                            cursor.isNull(bestResultsColumn) ? null : cursor.getString(bestResultsColumn),
                            cursor.getInt(statusColumn)),
                            (TeamCountry) teamMap.get(cursor.getLong(teamIdColumn)),
                            (ArrayList) featureMap.get(cursor.getLong(idColumn))));
                }
                // Set only after all rows are mapped, so a failure anywhere above leaves the
                // transaction to roll back in endTransaction.
                database.setTransactionSuccessful();
                return list;
            } finally {
                // Only the cursor is closed; the query stays unreleased until finalize() runs for
                // this kind.
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Serves kind 20 and maps rows exactly as loadAthletes does, into PersonTeam items with team
     * and feature lists; it likewise leaves query release to finalize().
     */
    private final Object loadAthleteList() {
        BiathlonDao biathlonDao = this.dao;
        RoomDatabase database = biathlonDao.database;
        database.beginTransaction();
        try {
            Cursor cursor = DbUtil.query(database, this.query, true);
            try {
                int idColumn = CursorUtil.getColumnIndex(cursor, "id");
                int nameColumn = CursorUtil.getColumnIndex(cursor, "name");
                int teamIdColumn = CursorUtil.getColumnIndex(cursor, "team_id");
                int trainingAmountColumn = CursorUtil.getColumnIndex(cursor, "training_amount");
                int bestResultsColumn = CursorUtil.getColumnIndex(cursor, "best_results");
                int statusColumn = CursorUtil.getColumnIndex(cursor, "status");
                // Team ids map to null until loadTeams fills them; person ids map to one fresh
                // ArrayList each.
                LongKeyedListMap teamMap = new LongKeyedListMap(null);
                LongKeyedListMap featureMap = new LongKeyedListMap(null);
                while (cursor.moveToNext()) {
                    teamMap.put(cursor.getLong(teamIdColumn), null);
                    long personId = cursor.getLong(idColumn);
                    // Guards against replacing the list for a person id seen earlier, so every row
                    // of that person shares one list object.
                    if (!featureMap.containsKey(personId)) {
                        featureMap.put(personId, new ArrayList());
                    }
                }
                // Without the rewind the second loop would produce an empty list.
                cursor.moveToPosition(-1);
                // Both loaders run between the passes, since the building loop depends on what
                // they leave in the maps.
                biathlonDao.loadTeams(teamMap);
                biathlonDao.fillPersonFeatures(featureMap);
                ArrayList list = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(idColumn);
                    String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                    int teamId = cursor.getInt(teamIdColumn);
                    double trainingAmount = cursor.getDouble(trainingAmountColumn);
                    list.add(new PersonTeam(new Person(
                            id,
                            name,
                            teamId,
                            trainingAmount,
                            cursor.isNull(bestResultsColumn) ? null : cursor.getString(bestResultsColumn),
                            cursor.getInt(statusColumn)),
                            (TeamCountry) teamMap.get(cursor.getLong(teamIdColumn)),
                            (ArrayList) featureMap.get(cursor.getLong(idColumn))));
                }
                // Committed only after the full list is built.
                database.setTransactionSuccessful();
                return list;
            } finally {
                // The query is not released here; kind 20 is one of those finalize() releases.
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Serves kind 21 and maps rows the same way as loadAthletes into a list of PersonTeam, again
     * leaving the query for finalize() to release.
     */
    private final Object loadAthleteEntries() {
        BiathlonDao biathlonDao = this.dao;
        RoomDatabase database = biathlonDao.database;
        database.beginTransaction();
        try {
            Cursor cursor = DbUtil.query(database, this.query, true);
            try {
                int idColumn = CursorUtil.getColumnIndex(cursor, "id");
                int nameColumn = CursorUtil.getColumnIndex(cursor, "name");
                int teamIdColumn = CursorUtil.getColumnIndex(cursor, "team_id");
                int trainingAmountColumn = CursorUtil.getColumnIndex(cursor, "training_amount");
                int bestResultsColumn = CursorUtil.getColumnIndex(cursor, "best_results");
                int statusColumn = CursorUtil.getColumnIndex(cursor, "status");
                LongKeyedListMap teamMap = new LongKeyedListMap(null);
                // One placeholder per team id and one shared empty ArrayList per person id, filled
                // by the two loaders below.
                LongKeyedListMap featureMap = new LongKeyedListMap(null);
                while (cursor.moveToNext()) {
                    teamMap.put(cursor.getLong(teamIdColumn), null);
                    long personId = cursor.getLong(idColumn);
                    // Creates the feature list only the first time a person id appears, so
                    // duplicate rows for a person share it.
                    if (!featureMap.containsKey(personId)) {
                        featureMap.put(personId, new ArrayList());
                    }
                }
                // Rewinds before the building pass; moveToNext from position -1 lands on row 0.
                cursor.moveToPosition(-1);
                biathlonDao.loadTeams(teamMap);
                biathlonDao.fillPersonFeatures(featureMap);
                // Sized to the row count, with exactly one PersonTeam per row.
                ArrayList list = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(idColumn);
                    String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                    int teamId = cursor.getInt(teamIdColumn);
                    double trainingAmount = cursor.getDouble(trainingAmountColumn);
                    list.add(new PersonTeam(new Person(
                            id,
                            name,
                            teamId,
                            trainingAmount,
                            cursor.isNull(bestResultsColumn) ? null : cursor.getString(bestResultsColumn),
                            cursor.getInt(statusColumn)),
                            (TeamCountry) teamMap.get(cursor.getLong(teamIdColumn)),
                            (ArrayList) featureMap.get(cursor.getLong(idColumn))));
                }
                database.setTransactionSuccessful();
                return list;
            } finally {
                // Only the cursor is closed here; finalize() releases the query for kind 21.
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Serves kind 22 and maps rows the same way as loadAthletes into a list of PersonTeam; the
     * query is released in finalize().
     */
    private final Object loadAthleteSummaries() {
        BiathlonDao biathlonDao = this.dao;
        RoomDatabase database = biathlonDao.database;
        database.beginTransaction();
        try {
            Cursor cursor = DbUtil.query(database, this.query, true);
            try {
                int idColumn = CursorUtil.getColumnIndex(cursor, "id");
                int nameColumn = CursorUtil.getColumnIndex(cursor, "name");
                int teamIdColumn = CursorUtil.getColumnIndex(cursor, "team_id");
                int trainingAmountColumn = CursorUtil.getColumnIndex(cursor, "training_amount");
                int bestResultsColumn = CursorUtil.getColumnIndex(cursor, "best_results");
                int statusColumn = CursorUtil.getColumnIndex(cursor, "status");
                LongKeyedListMap teamMap = new LongKeyedListMap(null);
                // Keys are gathered in the first pass; feature lists are created once per distinct
                // person id.
                LongKeyedListMap featureMap = new LongKeyedListMap(null);
                while (cursor.moveToNext()) {
                    teamMap.put(cursor.getLong(teamIdColumn), null);
                    long personId = cursor.getLong(idColumn);
                    if (!featureMap.containsKey(personId)) {
                        featureMap.put(personId, new ArrayList());
                    }
                }
                // Returns the cursor to before row 0 for the second pass.
                cursor.moveToPosition(-1);
                // Must precede the building loop, which reads teams and feature lists from these
                // maps.
                biathlonDao.loadTeams(teamMap);
                biathlonDao.fillPersonFeatures(featureMap);
                ArrayList list = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(idColumn);
                    String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                    int teamId = cursor.getInt(teamIdColumn);
                    double trainingAmount = cursor.getDouble(trainingAmountColumn);
                    list.add(new PersonTeam(new Person(
                            id,
                            name,
                            teamId,
                            trainingAmount,
                            cursor.isNull(bestResultsColumn) ? null : cursor.getString(bestResultsColumn),
                            cursor.getInt(statusColumn)),
                            (TeamCountry) teamMap.get(cursor.getLong(teamIdColumn)),
                            (ArrayList) featureMap.get(cursor.getLong(idColumn))));
                }
                // Reached only after every row maps cleanly.
                database.setTransactionSuccessful();
                return list;
            } finally {
                // Leaves the query open; kind 22 is released by finalize().
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Serves kind 23: the same PersonTeam list mapping as loadAthletes, but this method releases
     * the query itself, which is why kind 23 is absent from finalize().
     */
    private final Object loadAthletesGuarded() {
        final RoomSQLiteQuery query = this.query;
        BiathlonDao biathlonDao = this.dao;
        RoomDatabase database = biathlonDao.database;
        database.beginTransaction();
        try {
            Cursor cursor = DbUtil.query(database, query, true);
            try {
                int idColumn = CursorUtil.getColumnIndex(cursor, "id");
                int nameColumn = CursorUtil.getColumnIndex(cursor, "name");
                int teamIdColumn = CursorUtil.getColumnIndex(cursor, "team_id");
                int trainingAmountColumn = CursorUtil.getColumnIndex(cursor, "training_amount");
                int bestResultsColumn = CursorUtil.getColumnIndex(cursor, "best_results");
                int statusColumn = CursorUtil.getColumnIndex(cursor, "status");
                // Team placeholders and per-person feature lists, built exactly as in the other
                // athlete loaders.
                LongKeyedListMap teamMap = new LongKeyedListMap(null);
                LongKeyedListMap featureMap = new LongKeyedListMap(null);
                while (cursor.moveToNext()) {
                    teamMap.put(cursor.getLong(teamIdColumn), null);
                    long personId = cursor.getLong(idColumn);
                    if (!featureMap.containsKey(personId)) {
                        featureMap.put(personId, new ArrayList());
                    }
                }
                // Rewinds so that the building loop sees every row.
                cursor.moveToPosition(-1);
                biathlonDao.loadTeams(teamMap);
                biathlonDao.fillPersonFeatures(featureMap);
                // One item per row in cursor order; an empty cursor yields an empty list.
                ArrayList list = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(idColumn);
                    String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                    int teamId = cursor.getInt(teamIdColumn);
                    double trainingAmount = cursor.getDouble(trainingAmountColumn);
                    list.add(new PersonTeam(new Person(
                            id,
                            name,
                            teamId,
                            trainingAmount,
                            cursor.isNull(bestResultsColumn) ? null : cursor.getString(bestResultsColumn),
                            cursor.getInt(statusColumn)),
                            (TeamCountry) teamMap.get(cursor.getLong(teamIdColumn)),
                            (ArrayList) featureMap.get(cursor.getLong(idColumn))));
                }
                // Commits only when the list is complete.
                database.setTransactionSuccessful();
                return list;
            } finally {
                // Closing the cursor and then releasing the query both happen in finally, before
                // the outer finally ends the transaction.
                cursor.close();
                query.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Serves kind 24: the single-row form of the athlete mapping, returning one PersonTeam from
     * the first row or null when there are no rows, and releasing the query itself.
     */
    private final Object loadAthlete() {
        final RoomSQLiteQuery query = this.query;
        BiathlonDao biathlonDao = this.dao;
        RoomDatabase database = biathlonDao.database;
        database.beginTransaction();
        try {
            Cursor cursor = DbUtil.query(database, query, true);
            try {
                int idColumn = CursorUtil.getColumnIndex(cursor, "id");
                int nameColumn = CursorUtil.getColumnIndex(cursor, "name");
                int teamIdColumn = CursorUtil.getColumnIndex(cursor, "team_id");
                int trainingAmountColumn = CursorUtil.getColumnIndex(cursor, "training_amount");
                int bestResultsColumn = CursorUtil.getColumnIndex(cursor, "best_results");
                int statusColumn = CursorUtil.getColumnIndex(cursor, "status");
                LongKeyedListMap teamMap = new LongKeyedListMap(null);
                LongKeyedListMap featureMap = new LongKeyedListMap(null);
                // Keys are still gathered from every row, so the loaders may fetch teams and
                // features for rows that are never mapped.
                while (cursor.moveToNext()) {
                    teamMap.put(cursor.getLong(teamIdColumn), null);
                    long personId = cursor.getLong(idColumn);
                    if (!featureMap.containsKey(personId)) {
                        featureMap.put(personId, new ArrayList());
                    }
                }
                // Rewinds after the key pass; moveToFirst below goes to row 0 regardless.
                cursor.moveToPosition(-1);
                biathlonDao.loadTeams(teamMap);
                biathlonDao.fillPersonFeatures(featureMap);
                PersonTeam personTeam = null;
                // On an empty cursor personTeam stays null and null is returned after the
                // transaction is marked successful.
                if (cursor.moveToFirst()) {
                    int id = cursor.getInt(idColumn);
                    String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                    int teamId = cursor.getInt(teamIdColumn);
                    double trainingAmount = cursor.getDouble(trainingAmountColumn);
                    personTeam = new PersonTeam(new Person(
                            id,
                            name,
                            teamId,
                            trainingAmount,
                            cursor.isNull(bestResultsColumn) ? null : cursor.getString(bestResultsColumn),
                            cursor.getInt(statusColumn)),
                            (TeamCountry) teamMap.get(cursor.getLong(teamIdColumn)),
                            (ArrayList) featureMap.get(cursor.getLong(idColumn)));
                }
                // Marked successful on both the found and the not-found path.
                database.setTransactionSuccessful();
                return personTeam;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Serves kind 25: one PersonFeature from the first row or null, in a single pass with no
     * transaction.
     */
    private final Object loadPersonFeature() {
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery query = this.query;
        Cursor cursor = DbUtil.query(database, query, false);
        try {
            int idColumn = CursorUtil.getColumnIndex(cursor, "id");
            int personIdColumn = CursorUtil.getColumnIndex(cursor, "person_id");
            int featureIdColumn = CursorUtil.getColumnIndex(cursor, "feature_id");
            int valueColumn = CursorUtil.getColumnIndex(cursor, "value");
            // The lookup name must match the result column exactly, and this column is camelCase
            // while the others are snake_case.
            int valueChangeColumn = CursorUtil.getColumnIndex(cursor, "valueChange");
            int trainingAmountColumn = CursorUtil.getColumnIndex(cursor, "training_amount");
            PersonFeature personFeature = null;
            // No rows leaves personFeature null; rows after the first are ignored.
            if (cursor.moveToFirst()) {
                // feature_id is read as text and converted with BiathlonDao.featureFromString,
                // while the three numeric columns are read as doubles.
                personFeature = new PersonFeature(
                        cursor.getInt(idColumn),
                        cursor.getInt(personIdColumn),
                        BiathlonDao.featureFromString(cursor.getString(featureIdColumn)),
                        cursor.getDouble(valueColumn),
                        cursor.getDouble(valueChangeColumn),
                        cursor.getDouble(trainingAmountColumn));
            }
            return personFeature;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Serves kind 26: the list form of loadPersonFeature, with one PersonFeature per row in cursor
     * order.
     */
    private final Object loadPersonFeatures() {
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery query = this.query;
        Cursor cursor = DbUtil.query(database, query, false);
        try {
            int idColumn = CursorUtil.getColumnIndex(cursor, "id");
            int personIdColumn = CursorUtil.getColumnIndex(cursor, "person_id");
            int featureIdColumn = CursorUtil.getColumnIndex(cursor, "feature_id");
            int valueColumn = CursorUtil.getColumnIndex(cursor, "value");
            int valueChangeColumn = CursorUtil.getColumnIndex(cursor, "valueChange");
            int trainingAmountColumn = CursorUtil.getColumnIndex(cursor, "training_amount");
            // Sized to the row count; zero rows give an empty list.
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new PersonFeature(
                        cursor.getInt(idColumn),
                        cursor.getInt(personIdColumn),
                        BiathlonDao.featureFromString(cursor.getString(featureIdColumn)),
                        cursor.getDouble(valueColumn),
                        cursor.getDouble(valueChangeColumn),
                        cursor.getDouble(trainingAmountColumn)));
            }
            return list;
        } finally {
            // The query is released here, so kind 26 is not in finalize().
            cursor.close();
            query.release();
        }
    }

    /**
     * Serves kind 27: builds at most one CompetitionSeason from the first row, pairing a
     * Competition with the Season loaded for its season_id, inside a transaction.
     */
    private final Object loadRace() {
        BiathlonDao biathlonDao = this.dao;
        RoomDatabase database = biathlonDao.database;
        database.beginTransaction();
        try {
            // Uses this.query directly and never releases it in this method; finalize() releases
            // it for kind 27.
            Cursor cursor = DbUtil.query(database, this.query, true);
            try {
                int idColumn = CursorUtil.getColumnIndex(cursor, "id");
                int nameColumn = CursorUtil.getColumnIndex(cursor, "name");
                int placeColumn = CursorUtil.getColumnIndex(cursor, "place");
                int competitionTypeColumn = CursorUtil.getColumnIndex(cursor, "competition_type");
                int seasonIdColumn = CursorUtil.getColumnIndex(cursor, "season_id");
                int startDateColumn = CursorUtil.getColumnIndex(cursor, "start_date");
                int endDateColumn = CursorUtil.getColumnIndex(cursor, "end_date");
                // Season ids from all rows become keys with null values until loadSeasons fills
                // them.
                LongKeyedListMap seasonMap = new LongKeyedListMap(null);
                while (cursor.moveToNext()) {
                    seasonMap.put(cursor.getLong(seasonIdColumn), null);
                }
                // Rewinds after the key pass; moveToFirst below reaches row 0 either way.
                cursor.moveToPosition(-1);
                // Must run before the mapping, which reads the Season back by season_id.
                biathlonDao.loadSeasons(seasonMap);
                CompetitionSeason competitionSeason = null;
                // An empty cursor gives null; otherwise only the first row is mapped.
                if (cursor.moveToFirst()) {
                    // competition_type goes through BiathlonDao.competitionTypeFromString, and the
                    // nullable text columns name, place, start_date and end_date are null-checked,
                    // with the dates kept as strings.
                    competitionSeason = new CompetitionSeason(new Competition(
                            cursor.getInt(idColumn),
                            cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn),
                            cursor.isNull(placeColumn) ? null : cursor.getString(placeColumn),
                            BiathlonDao.competitionTypeFromString(cursor.getString(competitionTypeColumn)),
                            cursor.getInt(seasonIdColumn),
                            cursor.isNull(startDateColumn) ? null : cursor.getString(startDateColumn),
                            cursor.isNull(endDateColumn) ? null : cursor.getString(endDateColumn)),
                            (Season) seasonMap.get(cursor.getLong(seasonIdColumn)));
                }
                database.setTransactionSuccessful();
                return competitionSeason;
            } finally {
                // Only the cursor is closed; the query remains for finalize().
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Serves kind 28 and maps rows exactly as loadRace does, but releases the query itself, so
     * kind 28 is absent from finalize().
     */
    private final Object loadRaceDetails() {
        final RoomSQLiteQuery query = this.query;
        BiathlonDao biathlonDao = this.dao;
        RoomDatabase database = biathlonDao.database;
        database.beginTransaction();
        try {
            Cursor cursor = DbUtil.query(database, query, true);
            try {
                int idColumn = CursorUtil.getColumnIndex(cursor, "id");
                int nameColumn = CursorUtil.getColumnIndex(cursor, "name");
                int placeColumn = CursorUtil.getColumnIndex(cursor, "place");
                int competitionTypeColumn = CursorUtil.getColumnIndex(cursor, "competition_type");
                int seasonIdColumn = CursorUtil.getColumnIndex(cursor, "season_id");
                int startDateColumn = CursorUtil.getColumnIndex(cursor, "start_date");
                int endDateColumn = CursorUtil.getColumnIndex(cursor, "end_date");
                // One placeholder key per distinct season_id.
                LongKeyedListMap seasonMap = new LongKeyedListMap(null);
                while (cursor.moveToNext()) {
                    seasonMap.put(cursor.getLong(seasonIdColumn), null);
                }
                // Rewinds the cursor before the mapping step.
                cursor.moveToPosition(-1);
                biathlonDao.loadSeasons(seasonMap);
                CompetitionSeason competitionSeason = null;
                if (cursor.moveToFirst()) {
                    competitionSeason = new CompetitionSeason(new Competition(
                            cursor.getInt(idColumn),
                            cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn),
                            cursor.isNull(placeColumn) ? null : cursor.getString(placeColumn),
                            BiathlonDao.competitionTypeFromString(cursor.getString(competitionTypeColumn)),
                            cursor.getInt(seasonIdColumn),
                            cursor.isNull(startDateColumn) ? null : cursor.getString(startDateColumn),
                            cursor.isNull(endDateColumn) ? null : cursor.getString(endDateColumn)),
                            (Season) seasonMap.get(cursor.getLong(seasonIdColumn)));
                }
                // Committed once mapping is finished, whether or not a row was found.
                database.setTransactionSuccessful();
                return competitionSeason;
            } finally {
                // The cursor is closed and the query released before endTransaction runs in the
                // outer finally.
                cursor.close();
                query.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    // The kind chosen at construction selects which query result is mapped.
    @Override
    public final Object call() {
        // Cases that need little code are written inline and the rest delegate to the private
        // loaders; each path runs the query exactly once.
        switch (this.kind) {
            // Kind 0 returns one boxed Integer per row from column 0, with no transaction.
            case 0: {
                RoomSQLiteQuery query = this.query;
                Cursor cursor = DbUtil.query(this.dao.database, query, false);
                try {
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL cell keeps its place as a null entry, so rows holding 4, NULL and
                        // 9 give the list [4, null, 9], with the same length as the cursor.
                        list.add(cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Kind 1 maps the first row to a PersonState, found by column names, and returns null
            // when there are no rows.
            case 1: {
                RoomDatabase database = this.dao.database;
                RoomSQLiteQuery query = this.query;
                Cursor cursor = DbUtil.query(database, query, false);
                try {
                    int idColumn = CursorUtil.getColumnIndex(cursor, "id");
                    int personIdColumn = CursorUtil.getColumnIndex(cursor, "person_id");
                    int racePartIdColumn = CursorUtil.getColumnIndex(cursor, "race_part_id");
                    int startTimeColumn = CursorUtil.getColumnIndex(cursor, "start_time");
                    int positionColumn = CursorUtil.getColumnIndex(cursor, "position");
                    int startStrengthColumn = CursorUtil.getColumnIndex(cursor, "start_strength");
                    int baseStaminaColumn = CursorUtil.getColumnIndex(cursor, "base_stamina");
                    int baseSpeedColumn = CursorUtil.getColumnIndex(cursor, "base_speed");
                    int shootingProneColumn = CursorUtil.getColumnIndex(cursor, "shooting_prone");
                    int shootingStandColumn = CursorUtil.getColumnIndex(cursor, "shooting_stand");
                    int speedSetupColumn = CursorUtil.getColumnIndex(cursor, "speed_setup");
                    int shootingSetupColumn = CursorUtil.getColumnIndex(cursor, "shooting_setup");
                    int shootingErrorsColumn = CursorUtil.getColumnIndex(cursor, "shooting_errors");
                    int shootingAddsColumn = CursorUtil.getColumnIndex(cursor, "shooting_adds");
                    int raceTimeColumn = CursorUtil.getColumnIndex(cursor, "race_time");
                    int shootingStateColumn = CursorUtil.getColumnIndex(cursor, "shooting_state");
                    int preRaceStandColumn = CursorUtil.getColumnIndex(cursor, "pre_race_stand");
                    int stageColumn = CursorUtil.getColumnIndex(cursor, "stage");
                    int sexColumn = CursorUtil.getColumnIndex(cursor, "sex");
                    // Arguments follow the constructor's order, not the order of the lookups
                    // above; sex is converted with BiathlonDao.categoryFromString, and the other
                    // values are read as int or double as written.
                    return cursor.moveToFirst() ? new PersonState(
                            cursor.getInt(idColumn),
                            cursor.getInt(personIdColumn),
                            cursor.getInt(racePartIdColumn),
                            cursor.getDouble(startTimeColumn),
                            cursor.getDouble(positionColumn),
                            cursor.getDouble(startStrengthColumn),
                            cursor.getDouble(baseStaminaColumn),
                            cursor.getDouble(baseSpeedColumn),
                            cursor.getDouble(shootingProneColumn),
                            cursor.getDouble(shootingStandColumn),
                            cursor.getDouble(speedSetupColumn),
                            cursor.getDouble(shootingSetupColumn),
                            cursor.getInt(shootingErrorsColumn),
                            cursor.getInt(shootingAddsColumn),
                            cursor.getDouble(raceTimeColumn),
                            cursor.getInt(shootingStateColumn),
                            cursor.getInt(preRaceStandColumn),
                            cursor.getInt(stageColumn),
                            BiathlonDao.categoryFromString(cursor.getString(sexColumn))) : null;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Kind 2 builds one TablePerson from the first row inside a transaction, reading
            // columns by position rather than by name.
            case 2: {
                final RoomSQLiteQuery query = this.query;
                BiathlonDao biathlonDao = this.dao;
                RoomDatabase database = biathlonDao.database;
                database.beginTransaction();
                try {
                    // The flag is false because this branch reads the cursor only once and never
                    // rewinds it.
                    Cursor cursor = DbUtil.query(database, query, false);
                    try {
                        TablePerson tablePerson = null;
                        if (cursor.moveToFirst()) {
                            // Positions 0 to 7 are fixed, so the SELECT must list its columns in
                            // exactly this order; moving one column in the query would feed the
                            // wrong value into TablePerson with no error.
                            int column0 = cursor.getInt(0);
                            int column1 = cursor.getInt(1);
                            double column2 = cursor.getDouble(2);
                            String column3 = cursor.isNull(3) ? null : cursor.getString(3);
                            String column4 = cursor.isNull(4) ? null : cursor.getString(4);
                            int column5 = cursor.getInt(5);
                            int column6 = cursor.getInt(6);
                            double column7 = cursor.getDouble(7);
                            // The constructor takes the values in a different order from the
                            // cursor: the text at positions 3 and 4 comes first, then the doubles
                            // at 2 and 7, then the ints at 0, 1, 5 and 6.
                            tablePerson = new TablePerson(
                                    column3,
                                    column4,
                                    column2,
                                    column7,
                                    column0,
                                    column1,
                                    column5,
                                    column6);
                        }
                        // Marked successful even when no row exists, in which case null is
                        // returned.
                        database.setTransactionSuccessful();
                        return tablePerson;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
            // Kind 3 returns column 0 of the first row as a Double, or null when there are no rows
            // or the value is NULL.
            case 3: {
                RoomSQLiteQuery query = this.query;
                Cursor cursor = DbUtil.query(this.dao.database, query, false);
                try {
                    // Both a missing row and an SQL NULL leave this null; a first row holding 2.5
                    // yields Double 2.5.
                    Double value = null;
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            value = Double.valueOf(cursor.getDouble(0));
                        }
                    }
                    return value;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Kind 4 maps every row to a RacePart by column names in one pass, without a
            // transaction.
            case 4: {
                RoomSQLiteQuery query = this.query;
                Cursor cursor = DbUtil.query(this.dao.database, query, false);
                try {
                    int idColumn = CursorUtil.getColumnIndex(cursor, "id");
                    int raceIdColumn = CursorUtil.getColumnIndex(cursor, "race_id");
                    int racePartTypeColumn = CursorUtil.getColumnIndex(cursor, "race_part_type");
                    int orderNumColumn = CursorUtil.getColumnIndex(cursor, "order_num");
                    int startPosColumn = CursorUtil.getColumnIndex(cursor, "start_pos");
                    int lengthColumn = CursorUtil.getColumnIndex(cursor, "length");
                    int keyPointColumn = CursorUtil.getColumnIndex(cursor, "key_point");
                    int stageColumn = CursorUtil.getColumnIndex(cursor, "stage");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // race_part_type goes through BiathlonDao.racePartTypeFromString;
                        // key_point is true for any nonzero value; start_pos and length are read
                        // as doubles.
                        list.add(new RacePart(
                                cursor.getInt(idColumn),
                                cursor.getInt(raceIdColumn),
                                BiathlonDao.racePartTypeFromString(cursor.getString(racePartTypeColumn)),
                                cursor.getInt(orderNumColumn),
                                cursor.getDouble(startPosColumn),
                                cursor.getDouble(lengthColumn),
                                cursor.getInt(keyPointColumn) != 0,
                                cursor.getInt(stageColumn)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Kind 5 builds one TablePersonItem per row, pairing RunningPersonStats with the
            // RunningPersonTeam and RacePart loaded for its ids, using the same two-pass,
            // in-transaction pattern as the result loaders.
            case 5: {
                final RoomSQLiteQuery query = this.query;
                final BiathlonDao biathlonDao = this.dao;
                RoomDatabase database = biathlonDao.database;
                database.beginTransaction();
                try {
                    Cursor cursor = DbUtil.query(database, query, true);
                    try {
                        int racePartIdColumn = CursorUtil.getColumnIndex(cursor, "race_part_id");
                        int runningPersonIdColumn = CursorUtil.getColumnIndex(cursor, "running_person_id");
                        int personTimeColumn = CursorUtil.getColumnIndex(cursor, "person_time");
                        int shootingErrorsColumn = CursorUtil.getColumnIndex(cursor, "shooting_errors");
                        int shootingAddsColumn = CursorUtil.getColumnIndex(cursor, "shooting_adds");
                        int raceTimeColumn = CursorUtil.getColumnIndex(cursor, "race_time");
                        // Keys for running persons and race parts are gathered in the first pass,
                        // one per distinct id.
                        LongKeyedListMap runningPersonMap = new LongKeyedListMap(null);
                        LongKeyedListMap racePartMap = new LongKeyedListMap(null);
                        while (cursor.moveToNext()) {
                            runningPersonMap.put(cursor.getLong(runningPersonIdColumn), null);
                            racePartMap.put(cursor.getLong(racePartIdColumn), null);
                        }
                        // Without the rewind the building loop below would start past the end and
                        // return an empty list.
                        cursor.moveToPosition(-1);
                        // Both loaders run between the passes, since the second pass reads their
                        // objects back by the same long keys.
                        biathlonDao.loadRunningPersons(runningPersonMap);
                        biathlonDao.loadRaceParts(racePartMap);
                        ArrayList list = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int racePartId = cursor.getInt(racePartIdColumn);
                            int runningPersonId = cursor.getInt(runningPersonIdColumn);
                            double personTime = cursor.getDouble(personTimeColumn);
                            int shootingErrors = cursor.getInt(shootingErrorsColumn);
                            int shootingAdds = cursor.getInt(shootingAddsColumn);
                            double raceTime = cursor.getDouble(raceTimeColumn);
                            // RunningPersonStats has no id column of its own; it is built from the
                            // race part and running person ids plus the four timing and shooting
                            // values.
                            list.add(
                                    new TablePersonItem(new RunningPersonStats(racePartId, runningPersonId, personTime,
                                            shootingErrors, shootingAdds, raceTime),
                                            (RunningPersonTeam) runningPersonMap.get(cursor.getLong(runningPersonIdColumn)),
                                            (RacePart) racePartMap.get(cursor.getLong(racePartIdColumn))));
                        }
                        // Committed only after every row is mapped.
                        database.setTransactionSuccessful();
                        return list;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
            // Kind 6 maps rows to RaceHistoryItem exactly as loadResultDetails does; only the
            // query bound by the caller differs.
            case 6: {
                final RoomSQLiteQuery query = this.query;
                BiathlonDao biathlonDao = this.dao;
                RoomDatabase database = biathlonDao.database;
                database.beginTransaction();
                try {
                    Cursor cursor = DbUtil.query(database, query, true);
                    try {
                        int idColumn = CursorUtil.getColumnIndex(cursor, "id");
                        int raceIdColumn = CursorUtil.getColumnIndex(cursor, "race_id");
                        int personIdColumn = CursorUtil.getColumnIndex(cursor, "person_id");
                        int personTimeColumn = CursorUtil.getColumnIndex(cursor, "person_time");
                        int shootingErrorsColumn = CursorUtil.getColumnIndex(cursor, "shooting_errors");
                        int shootingAddsColumn = CursorUtil.getColumnIndex(cursor, "shooting_adds");
                        int cupPointsColumn = CursorUtil.getColumnIndex(cursor, "cup_points");
                        int medalColumn = CursorUtil.getColumnIndex(cursor, "medal");
                        int nationCupPointsColumn = CursorUtil.getColumnIndex(cursor, "nation_cup_points");
                        int placeColumn = CursorUtil.getColumnIndex(cursor, "place");
                        int isRelayColumn = CursorUtil.getColumnIndex(cursor, "is_relay");
                        int versionColumn = CursorUtil.getColumnIndex(cursor, "version");
                        // Distinct person and race ids are gathered as keys with null values.
                        LongKeyedListMap personMap = new LongKeyedListMap(null);
                        LongKeyedListMap raceMap = new LongKeyedListMap(null);
                        while (cursor.moveToNext()) {
                            personMap.put(cursor.getLong(personIdColumn), null);
                            raceMap.put(cursor.getLong(raceIdColumn), null);
                        }
                        // Rewinds so the second pass starts from row 0.
                        cursor.moveToPosition(-1);
                        // Persons and races must be loaded before the second pass reads them by
                        // key.
                        biathlonDao.fillPersons(personMap);
                        biathlonDao.fillRaces(raceMap);
                        ArrayList list = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idColumn);
                            int raceId = cursor.getInt(raceIdColumn);
                            int personId = cursor.getInt(personIdColumn);
                            double personTime = cursor.getDouble(personTimeColumn);
                            int shootingErrors = cursor.getInt(shootingErrorsColumn);
                            int shootingAdds = cursor.getInt(shootingAddsColumn);
                            int cupPoints = cursor.getInt(cupPointsColumn);
                            int medal = cursor.getInt(medalColumn);
                            int nationCupPoints = cursor.getInt(nationCupPointsColumn);
                            int place = cursor.getInt(placeColumn);
                            // is_relay becomes true for any nonzero value; the PersonTeam and Race
                            // come from the maps filled above.
                            list.add(new RaceHistoryItem(new RaceHistory(
                                    id,
                                    raceId,
                                    personId,
                                    personTime,
                                    shootingErrors,
                                    shootingAdds,
                                    cupPoints,
                                    medal,
                                    nationCupPoints,
                                    place,
                                    cursor.getInt(isRelayColumn) != 0,
                                    cursor.getInt(versionColumn)),
                                    (PersonTeam) personMap.get(cursor.getLong(personIdColumn)),
                                    (Race) raceMap.get(cursor.getLong(raceIdColumn))));
                        }
                        // Set only after the full list is built, so a failure leaves the
                        // transaction to roll back.
                        database.setTransactionSuccessful();
                        return list;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
            // Kind 7 uses the same RaceHistoryItem mapping as kind 6 and loadResultDetails.
            case 7: {
                final RoomSQLiteQuery query = this.query;
                BiathlonDao biathlonDao = this.dao;
                RoomDatabase database = biathlonDao.database;
                database.beginTransaction();
                try {
                    Cursor cursor = DbUtil.query(database, query, true);
                    try {
                        int idColumn = CursorUtil.getColumnIndex(cursor, "id");
                        int raceIdColumn = CursorUtil.getColumnIndex(cursor, "race_id");
                        int personIdColumn = CursorUtil.getColumnIndex(cursor, "person_id");
                        int personTimeColumn = CursorUtil.getColumnIndex(cursor, "person_time");
                        int shootingErrorsColumn = CursorUtil.getColumnIndex(cursor, "shooting_errors");
                        int shootingAddsColumn = CursorUtil.getColumnIndex(cursor, "shooting_adds");
                        int cupPointsColumn = CursorUtil.getColumnIndex(cursor, "cup_points");
                        int medalColumn = CursorUtil.getColumnIndex(cursor, "medal");
                        int nationCupPointsColumn = CursorUtil.getColumnIndex(cursor, "nation_cup_points");
                        int placeColumn = CursorUtil.getColumnIndex(cursor, "place");
                        int isRelayColumn = CursorUtil.getColumnIndex(cursor, "is_relay");
                        int versionColumn = CursorUtil.getColumnIndex(cursor, "version");
                        // One key per distinct person and race id, each with a null placeholder
                        // value.
                        LongKeyedListMap personMap = new LongKeyedListMap(null);
                        LongKeyedListMap raceMap = new LongKeyedListMap(null);
                        while (cursor.moveToNext()) {
                            personMap.put(cursor.getLong(personIdColumn), null);
                            raceMap.put(cursor.getLong(raceIdColumn), null);
                        }
                        // The building loop needs the cursor back before row 0.
                        cursor.moveToPosition(-1);
                        // These two loads must finish before any RaceHistoryItem is built.
                        biathlonDao.fillPersons(personMap);
                        biathlonDao.fillRaces(raceMap);
                        ArrayList list = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idColumn);
                            int raceId = cursor.getInt(raceIdColumn);
                            int personId = cursor.getInt(personIdColumn);
                            double personTime = cursor.getDouble(personTimeColumn);
                            int shootingErrors = cursor.getInt(shootingErrorsColumn);
                            int shootingAdds = cursor.getInt(shootingAddsColumn);
                            int cupPoints = cursor.getInt(cupPointsColumn);
                            int medal = cursor.getInt(medalColumn);
                            int nationCupPoints = cursor.getInt(nationCupPointsColumn);
                            int place = cursor.getInt(placeColumn);
                            list.add(new RaceHistoryItem(new RaceHistory(
                                    id,
                                    raceId,
                                    personId,
                                    personTime,
                                    shootingErrors,
                                    shootingAdds,
                                    cupPoints,
                                    medal,
                                    nationCupPoints,
                                    place,
                                    cursor.getInt(isRelayColumn) != 0,
                                    cursor.getInt(versionColumn)),
                                    (PersonTeam) personMap.get(cursor.getLong(personIdColumn)),
                                    (Race) raceMap.get(cursor.getLong(raceIdColumn))));
                        }
                        // Committed once every row has been mapped.
                        database.setTransactionSuccessful();
                        return list;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
            // Kind 8 uses the same RaceHistoryItem mapping as kinds 6 and 7.
            case 8: {
                final RoomSQLiteQuery query = this.query;
                BiathlonDao biathlonDao = this.dao;
                RoomDatabase database = biathlonDao.database;
                database.beginTransaction();
                try {
                    Cursor cursor = DbUtil.query(database, query, true);
                    try {
                        int idColumn = CursorUtil.getColumnIndex(cursor, "id");
                        int raceIdColumn = CursorUtil.getColumnIndex(cursor, "race_id");
                        int personIdColumn = CursorUtil.getColumnIndex(cursor, "person_id");
                        int personTimeColumn = CursorUtil.getColumnIndex(cursor, "person_time");
                        int shootingErrorsColumn = CursorUtil.getColumnIndex(cursor, "shooting_errors");
                        int shootingAddsColumn = CursorUtil.getColumnIndex(cursor, "shooting_adds");
                        int cupPointsColumn = CursorUtil.getColumnIndex(cursor, "cup_points");
                        int medalColumn = CursorUtil.getColumnIndex(cursor, "medal");
                        int nationCupPointsColumn = CursorUtil.getColumnIndex(cursor, "nation_cup_points");
                        int placeColumn = CursorUtil.getColumnIndex(cursor, "place");
                        int isRelayColumn = CursorUtil.getColumnIndex(cursor, "is_relay");
                        int versionColumn = CursorUtil.getColumnIndex(cursor, "version");
                        // Keys gathered here are what fillPersons and fillRaces are asked to
                        // resolve.
                        LongKeyedListMap personMap = new LongKeyedListMap(null);
                        LongKeyedListMap raceMap = new LongKeyedListMap(null);
                        while (cursor.moveToNext()) {
                            personMap.put(cursor.getLong(personIdColumn), null);
                            raceMap.put(cursor.getLong(raceIdColumn), null);
                        }
                        // Rewinds for the second pass.
                        cursor.moveToPosition(-1);
                        // Related objects are loaded before they are read back in the loop below.
                        biathlonDao.fillPersons(personMap);
                        biathlonDao.fillRaces(raceMap);
                        ArrayList list = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idColumn);
                            int raceId = cursor.getInt(raceIdColumn);
                            int personId = cursor.getInt(personIdColumn);
                            double personTime = cursor.getDouble(personTimeColumn);
                            int shootingErrors = cursor.getInt(shootingErrorsColumn);
                            int shootingAdds = cursor.getInt(shootingAddsColumn);
                            int cupPoints = cursor.getInt(cupPointsColumn);
                            int medal = cursor.getInt(medalColumn);
                            int nationCupPoints = cursor.getInt(nationCupPointsColumn);
                            int place = cursor.getInt(placeColumn);
                            list.add(new RaceHistoryItem(new RaceHistory(
                                    id,
                                    raceId,
                                    personId,
                                    personTime,
                                    shootingErrors,
                                    shootingAdds,
                                    cupPoints,
                                    medal,
                                    nationCupPoints,
                                    place,
                                    cursor.getInt(isRelayColumn) != 0,
                                    cursor.getInt(versionColumn)),
                                    (PersonTeam) personMap.get(cursor.getLong(personIdColumn)),
                                    (Race) raceMap.get(cursor.getLong(raceIdColumn))));
                        }
                        // Commits only after the list is complete.
                        database.setTransactionSuccessful();
                        return list;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
            // Kind 9 delegates to loadResultDetails, which also releases the query.
            case 9:
                return loadResultDetails();
            // Kind 10 reads one nullable Integer from column 0 of the first row, inside a
            // transaction, even though no related objects are loaded.
            case 10: {
                final RoomSQLiteQuery query = this.query;
                RoomDatabase database = this.dao.database;
                database.beginTransaction();
                try {
                    Cursor cursor = DbUtil.query(database, query, false);
                    try {
                        Integer value = null;
                        if (cursor.moveToFirst()) {
                            if (!cursor.isNull(0)) {
                                value = Integer.valueOf(cursor.getInt(0));
                            }
                        }
                        // Marked successful on both the found and the null paths.
                        database.setTransactionSuccessful();
                        return value;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
            // Kind 11 reads the same single nullable Integer as kind 10 but without a transaction,
            // releasing the query in finally.
            case 11: {
                final RoomSQLiteQuery query = this.query;
                Cursor cursor =
                        DbUtil.query(this.dao.database, query, false);
                try {
                    // No row or an SQL NULL both give null; a first row holding 3 gives Integer 3.
                    Integer value = null;
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            value = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return value;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Kinds 12 to 15 delegate to loaders that each release the query themselves.
            case 12:
                return loadPersonWithCountry();
            case 13:
                return loadPersonsWithCountry();
            case 14:
                return loadCountries();
            case 15:
                return loadCountryEntries();
            // Kind 16 reads one nullable Integer from column 0 of the first row, like kind 11, and
            // releases the query.
            case 16: {
                final RoomSQLiteQuery query = this.query;
                Cursor cursor =
                        DbUtil.query(this.dao.database, query, false);
                try {
                    Integer value = null;
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            value = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return value;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Kind 17 runs loadFirstInt, which gives the same kind of result as kind 16 but leaves
            // the query unreleased, so finalize() handles it.
            case 17:
                return loadFirstInt();
            case 18:
                return loadCountry();
            // Kinds 19 to 22 leave the query to finalize(), while kinds 23 and 24 release it
            // inside their loaders.
            case 19:
                return loadAthletes();
            case 20:
                return loadAthleteList();
            case 21:
                return loadAthleteEntries();
            case 22:
                return loadAthleteSummaries();
            case 23:
                return loadAthletesGuarded();
            case 24:
                return loadAthlete();
            // Kinds 25 and 26 read person features in one pass and release the query themselves.
            case 25:
                return loadPersonFeature();
            case 26:
                return loadPersonFeatures();
            // Kind 27 leaves the query to finalize(), while kind 28 releases it in
            // loadRaceDetails.
            case 27:
                return loadRace();
            case 28:
                return loadRaceDetails();
            // Any kind outside 0 to 28 lands here and turns the first column of the first row into
            // a value through BiathlonDao.parseScreen.
            default: {
                RoomSQLiteQuery query = this.query;
                BiathlonDao biathlonDao = this.dao;
                Cursor cursor =
                        DbUtil.query(biathlonDao.database, query, false);
                try {
                    // The DAO itself and the text of column 0 are passed to parseScreen; no row or
                    // an SQL NULL returns null without calling the parser.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? BiathlonDao.parseScreen(
                            biathlonDao,
                            cursor.getString(0)) : null;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }
    }

    // These kinds keep the query open in call(), so it is released here.
    @Override
    public void finalize()
            throws Throwable {
        // finalize() runs only when the garbage collector reclaims this object, so for these kinds
        // the query stays unreleased after call() returns until then; any change to which call()
        // paths release the query has to be matched in this list.
        switch (this.kind) {
            // For each listed kind the query is released and the method returns at once, so
            // super.finalize() is not reached on these paths.
            case 17:
                this.query.release();
                return;
            case 19:
                this.query.release();
                return;
            case 20:
                this.query.release();
                return;
            case 21:
                this.query.release();
                return;
            case 22:
                this.query.release();
                return;
            case 27:
                this.query.release();
                return;
            // Every other kind already released its query in call() and only defers to the
            // inherited finalize().
            default:
                super.finalize();
                return;
        }
    }
}
