/*
 * Runs one prebuilt Room query against the database held by a RaceStatsDao and maps its cursor
 * rows into a freshly built ArrayList, with queryIndex choosing both the row type and how the
 * query is wrapped. Most indices map four positional columns into NationsCupData. Indices 7 to 9
 * build IdPair, 13, 14, 16 and 17 build PersonCupStatItem, and any index outside 0 to 28 builds
 * CountPair. Indices 10, 11, 12 and 15 read named columns into RaceHistory objects and attach a
 * PersonTeam through the DAO's fillPersons, walking the cursor twice. Indices 4, 6 to 12, 15 and
 * 23 run inside a database transaction that is marked successful only after every row is mapped.
 * The statement is released either at the end of call or, for indices 0, 3, 13, 15, 16, 18, 22, 24
 * and 27, only in finalize.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.data.CountPair;
import app.data.IdPair;
import app.data.NationsCupData;
import app.data.PersonCupStatItem;
import app.data.PersonTeam;
import app.data.RaceHistoryWithSumPoints;
import app.model.RaceHistory;

import collection.LongKeyedListMap;
import cursorutil.CursorUtil;
import dbutil.DbUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Pairs one bound query with the index that picks its mapping. Because Callable is used raw, call
 * returns Object, and the caller must cast the result to the list type its index produces, for
 * example an ArrayList of IdPair for indices 7 to 9 or an ArrayList of CountPair for an index
 * outside 0 to 28.
 */
public final class RaceQueryTask implements Callable {

    /**
     * Read by both call and finalize, and never changed after construction. Values 0 to 28 have
     * their own branches in call; any other value, negative ones included, falls to the CountPair
     * mapping in call and to super.finalize in finalize. The two switches must stay in step: an
     * index handled in finalize must not also release its statement in call.
     */
    public final int queryIndex;

    /**
     * Supplies the database every branch queries and, for indices 10, 11, 12 and 15, the
     * fillPersons method that loads PersonTeam values into a key map; the task only reads from it.
     */
    public final RaceStatsDao repository;

    /**
     * Bound query built by the caller; each call runs it once. Whether it is released at the end
     * of call or left for finalize depends on queryIndex, and a statement released in call is not
     * meant to be run again by this task.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Stores the three arguments without checking them; a null repository or statement only
     * surfaces as an exception when call runs.
     */
    public RaceQueryTask(RaceStatsDao repository, RoomSQLiteQuery statement, int queryIndex) {
        this.queryIndex = queryIndex;
        this.repository = repository;
        this.statement = statement;
    }


    /**
     * Dispatches on queryIndex to one mapping branch. Every branch opens a cursor with
     * DbUtil.query, advances it with moveToNext, and returns an ArrayList presized to the cursor's
     * row count, so a query with no rows yields an empty list rather than null. Exceptions from
     * the query or from a column getter propagate to the caller after the finally blocks have
     * closed the cursor and, where present, ended the transaction.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final Object call() {

        // All branches except 10, 11, 12 and 15 read columns by fixed position, so their SQL must
        // select columns in exactly the order read below; reordering a SELECT would shift values
        // into the wrong constructor arguments without any error.
        switch (queryIndex) {
            // NationsCupData rows read without a transaction. The finally block closes only the
            // cursor; the statement is released in finalize, so this task can run call again with
            // the same bound statement.
            case 0: {
                // The third argument is false in every branch that walks its cursor once; only the
                // two-pass relation branches (10, 11, 12, 15) pass true.
                final Cursor _cursor = DbUtil.query(repository.database, statement, false);
                try {
                    // Presizing to getCount avoids regrowth while adding; for an empty result this
                    // is a zero-capacity list that is returned as is.
                    final ArrayList<NationsCupData> _result = new ArrayList<NationsCupData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NationsCupData _item;
                        final String _tmp_name;
                        // The two text columns are checked with isNull so a SQL NULL becomes a
                        // Java null explicitly, instead of relying on what getString returns for a
                        // null value.
                        if (_cursor.isNull(0)) {
                            _tmp_name = null;
                        } else {
                            _tmp_name = _cursor.getString(0);
                        }
                        final String _tmp_short_name;
                        if (_cursor.isNull(1)) {
                            _tmp_short_name = null;
                        } else {
                            _tmp_short_name = _cursor.getString(1);
                        }
                        final int _tmp_country_id;
                        // Country id and points are read with getInt and no null check, so the
                        // query is expected to supply a value in positions 2 and 3.
                        _tmp_country_id = _cursor.getInt(2);
                        final int _tmp_points;
                        _tmp_points = _cursor.getInt(3);
                        // Arguments follow column order 0 to 3: name, short name, country id,
                        // points. A row holding (NULL, NULL, 7, 120) becomes NationsCupData(null,
                        // null, 7, 120).
                        _item = new NationsCupData(_tmp_name,_tmp_short_name,_tmp_country_id,_tmp_points);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor whether mapping completes or a getter
                    // throws; the statement is deliberately kept here because finalize releases it
                    // for index 0.
                    _cursor.close();
                }
            }
            // Same NationsCupData mapping as case 0, but the statement is released when the call
            // ends, so this task's statement serves one call only.
            case 1: {
                final Cursor _cursor = DbUtil.query(repository.database, statement, false);
                try {
                    final ArrayList<NationsCupData> _result = new ArrayList<NationsCupData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NationsCupData _item;
                        final String _tmp_name;
                        if (_cursor.isNull(0)) {
                            _tmp_name = null;
                        } else {
                            _tmp_name = _cursor.getString(0);
                        }
                        final String _tmp_short_name;
                        if (_cursor.isNull(1)) {
                            _tmp_short_name = null;
                        } else {
                            _tmp_short_name = _cursor.getString(1);
                        }
                        final int _tmp_country_id;
                        _tmp_country_id = _cursor.getInt(2);
                        final int _tmp_points;
                        _tmp_points = _cursor.getInt(3);
                        _item = new NationsCupData(_tmp_name,_tmp_short_name,_tmp_country_id,_tmp_points);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Release follows close, so the statement is handed back only after the cursor
                    // built from it is finished.
                    statement.release();
                }
            }
            // Identical to case 1: NationsCupData rows, no transaction, statement released in the
            // finally block after the cursor closes.
            case 2: {
                final Cursor _cursor = DbUtil.query(repository.database, statement, false);
                try {
                    final ArrayList<NationsCupData> _result = new ArrayList<NationsCupData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NationsCupData _item;
                        final String _tmp_name;
                        if (_cursor.isNull(0)) {
                            _tmp_name = null;
                        } else {
                            _tmp_name = _cursor.getString(0);
                        }
                        final String _tmp_short_name;
                        if (_cursor.isNull(1)) {
                            _tmp_short_name = null;
                        } else {
                            _tmp_short_name = _cursor.getString(1);
                        }
                        final int _tmp_country_id;
                        _tmp_country_id = _cursor.getInt(2);
                        final int _tmp_points;
                        _tmp_points = _cursor.getInt(3);
                        _item = new NationsCupData(_tmp_name,_tmp_short_name,_tmp_country_id,_tmp_points);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    statement.release();
                }
            }
            // Identical to case 0: NationsCupData rows with no transaction; only the cursor is
            // closed, and the statement waits for finalize.
            case 3: {
                final Cursor _cursor = DbUtil.query(repository.database, statement, false);
                try {
                    final ArrayList<NationsCupData> _result = new ArrayList<NationsCupData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NationsCupData _item;
                        final String _tmp_name;
                        if (_cursor.isNull(0)) {
                            _tmp_name = null;
                        } else {
                            _tmp_name = _cursor.getString(0);
                        }
                        final String _tmp_short_name;
                        if (_cursor.isNull(1)) {
                            _tmp_short_name = null;
                        } else {
                            _tmp_short_name = _cursor.getString(1);
                        }
                        final int _tmp_country_id;
                        _tmp_country_id = _cursor.getInt(2);
                        final int _tmp_points;
                        _tmp_points = _cursor.getInt(3);
                        _item = new NationsCupData(_tmp_name,_tmp_short_name,_tmp_country_id,_tmp_points);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            // NationsCupData rows read inside a transaction. The order is begin, query, map every
            // row, mark successful, then close and release in the inner finally, and end the
            // transaction in the outer finally.
            case 4: {
                final RoomSQLiteQuery _statement = statement;
                // The transaction starts before the query so the cursor is both opened and fully
                // read while the transaction is active.
                repository.database.beginTransaction();
                try {
                    final Cursor _cursor = DbUtil.query(repository.database, _statement, false);
                    try {
                        final ArrayList<NationsCupData> _result = new ArrayList<NationsCupData>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final NationsCupData _item;
                            final String _tmp_name;
                            if (_cursor.isNull(0)) {
                                _tmp_name = null;
                            } else {
                                _tmp_name = _cursor.getString(0);
                            }
                            final String _tmp_short_name;
                            if (_cursor.isNull(1)) {
                                _tmp_short_name = null;
                            } else {
                                _tmp_short_name = _cursor.getString(1);
                            }
                            final int _tmp_country_id;
                            _tmp_country_id = _cursor.getInt(2);
                            final int _tmp_points;
                            _tmp_points = _cursor.getInt(3);
                            _item = new NationsCupData(_tmp_name,_tmp_short_name,_tmp_country_id,_tmp_points);
                            _result.add(_item);
                        }
                        // Reached only after the last row is mapped; if any read throws, this line
                        // is skipped, and endTransaction then ends a transaction that was never
                        // marked successful, so SQLite rolls it back.
                        repository.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The inner finally runs before the outer one, so the cursor is closed and
                        // the statement released before the transaction ends.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    // Runs even when DbUtil.query itself throws before the inner try is entered,
                    // so a transaction begun above is always ended.
                    repository.database.endTransaction();
                }
            }
            // Same as case 1: NationsCupData rows, no transaction, statement released at the end
            // of call.
            case 5: {
                final Cursor _cursor = DbUtil.query(repository.database, statement, false);
                try {
                    final ArrayList<NationsCupData> _result = new ArrayList<NationsCupData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NationsCupData _item;
                        final String _tmp_name;
                        if (_cursor.isNull(0)) {
                            _tmp_name = null;
                        } else {
                            _tmp_name = _cursor.getString(0);
                        }
                        final String _tmp_short_name;
                        if (_cursor.isNull(1)) {
                            _tmp_short_name = null;
                        } else {
                            _tmp_short_name = _cursor.getString(1);
                        }
                        final int _tmp_country_id;
                        _tmp_country_id = _cursor.getInt(2);
                        final int _tmp_points;
                        _tmp_points = _cursor.getInt(3);
                        _item = new NationsCupData(_tmp_name,_tmp_short_name,_tmp_country_id,_tmp_points);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    statement.release();
                }
            }
            // Same transactional pattern as case 4: NationsCupData rows, commit marked after the
            // loop, statement released in the inner finally and the transaction ended in the outer
            // one.
            case 6: {
                final RoomSQLiteQuery _statement = statement;
                repository.database.beginTransaction();
                try {
                    final Cursor _cursor = DbUtil.query(repository.database, _statement, false);
                    try {
                        final ArrayList<NationsCupData> _result = new ArrayList<NationsCupData>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final NationsCupData _item;
                            final String _tmp_name;
                            if (_cursor.isNull(0)) {
                                _tmp_name = null;
                            } else {
                                _tmp_name = _cursor.getString(0);
                            }
                            final String _tmp_short_name;
                            if (_cursor.isNull(1)) {
                                _tmp_short_name = null;
                            } else {
                                _tmp_short_name = _cursor.getString(1);
                            }
                            final int _tmp_country_id;
                            _tmp_country_id = _cursor.getInt(2);
                            final int _tmp_points;
                            _tmp_points = _cursor.getInt(3);
                            _item = new NationsCupData(_tmp_name,_tmp_short_name,_tmp_country_id,_tmp_points);
                            _result.add(_item);
                        }
                        repository.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    repository.database.endTransaction();
                }
            }
            // IdPair rows from two positional int columns, read inside a transaction with the
            // statement released once the cursor is closed.
            case 7: {
                final RoomSQLiteQuery _statement = statement;
                repository.database.beginTransaction();
                try {
                    final Cursor _cursor = DbUtil.query(repository.database, _statement, false);
                    try {
                        final ArrayList<IdPair> _result = new ArrayList<IdPair>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final IdPair _item;
                            final int _tmp_person_id;
                            // Both columns are plain ints with no null check; a row (12, 3)
                            // becomes IdPair(12, 3), column 0 first and column 1 second.
                            _tmp_person_id = _cursor.getInt(0);
                            final int _tmp_event_id;
                            _tmp_event_id = _cursor.getInt(1);
                            _item = new IdPair(_tmp_person_id,_tmp_event_id);
                            _result.add(_item);
                        }
                        // Marked successful after the loop, so a failure while reading any row
                        // leaves the transaction unmarked when it is ended below.
                        repository.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    repository.database.endTransaction();
                }
            }
            // Same as case 7: IdPair rows from columns 0 and 1, inside a transaction, statement
            // released in the inner finally.
            case 8: {
                final RoomSQLiteQuery _statement = statement;
                repository.database.beginTransaction();
                try {
                    final Cursor _cursor = DbUtil.query(repository.database, _statement, false);
                    try {
                        final ArrayList<IdPair> _result = new ArrayList<IdPair>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final IdPair _item;
                            final int _tmp_person_id;
                            _tmp_person_id = _cursor.getInt(0);
                            final int _tmp_event_id;
                            _tmp_event_id = _cursor.getInt(1);
                            _item = new IdPair(_tmp_person_id,_tmp_event_id);
                            _result.add(_item);
                        }
                        repository.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    repository.database.endTransaction();
                }
            }
            // Same as cases 7 and 8: IdPair rows inside a transaction, with the cursor closed and
            // the statement released before the transaction ends.
            case 9: {
                final RoomSQLiteQuery _statement = statement;
                repository.database.beginTransaction();
                try {
                    final Cursor _cursor = DbUtil.query(repository.database, _statement, false);
                    try {
                        final ArrayList<IdPair> _result = new ArrayList<IdPair>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final IdPair _item;
                            final int _tmp_person_id;
                            _tmp_person_id = _cursor.getInt(0);
                            final int _tmp_event_id;
                            _tmp_event_id = _cursor.getInt(1);
                            _item = new IdPair(_tmp_person_id,_tmp_event_id);
                            _result.add(_item);
                        }
                        repository.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    repository.database.endTransaction();
                }
            }
            // Builds RaceHistoryWithSumPoints rows. Each holds a full RaceHistory, the extra
            // sum_points column, and the PersonTeam found for the row's person_id. The cursor is
            // walked twice, first to gather keys and then to build items, and fillPersons runs
            // between the passes, all within one transaction.
            case 10: {
                final RoomSQLiteQuery _statement = statement;
                // Local aliases point at the same repository and statement fields; behavior is the
                // same as in branches that use the fields directly.
                final RaceStatsDao _this = repository;
                _this.database.beginTransaction();
                try {
                    // True is passed here, as in every branch that rewinds its cursor for a second
                    // pass.
                    final Cursor _cursor = DbUtil.query(_this.database, _statement, true);
                    try {
                        // Column positions are resolved by name once, before any row is read, so
                        // these branches do not depend on SELECT column order; the loops below
                        // then use the stored positions, one for each of the thirteen names.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfRaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "race_id");
                        final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "person_id");
                        final int _cursorIndexOfPersonTime = CursorUtil.getColumnIndexOrThrow(_cursor, "person_time");
                        final int _cursorIndexOfShootingErrors = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_errors");
                        final int _cursorIndexOfShootingAdds = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_adds");
                        final int _cursorIndexOfCupPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "cup_points");
                        final int _cursorIndexOfMedal = CursorUtil.getColumnIndexOrThrow(_cursor, "medal");
                        final int _cursorIndexOfNationCupPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "nation_cup_points");
                        final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
                        final int _cursorIndexOfIsRelay = CursorUtil.getColumnIndexOrThrow(_cursor, "is_relay");
                        final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                        final int _cursorIndexOfSumPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_points");
                        // Collect all person ids first so their teams can be loaded in one batch
                        final LongKeyedListMap<PersonTeam> _collectionPerson = new LongKeyedListMap<>(null);
                        // First pass: reads only person_id from each row, as a long, and puts it
                        // into the map with a null value. A person appearing on several rows is
                        // put once per row under the same key.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey = _cursor.getLong(_cursorIndexOfPersonId);
                            _collectionPerson.put(_tmpKey, null);
                        }
                        // Rewinds to before the first row. Without it the cursor would sit after
                        // the last row, the second loop's first moveToNext would return false, and
                        // the result would be empty.
                        _cursor.moveToPosition(-1);
                        // Must run after the key pass and before the build pass. It receives the
                        // map of collected person ids, and the build pass later reads the
                        // PersonTeam values back from this same map.
                        _this.fillPersons(_collectionPerson);
                        // getCount still reports the full row count after the rewind, so the
                        // presize matches the number of items about to be added.
                        final ArrayList<RaceHistoryWithSumPoints> _result = new ArrayList<RaceHistoryWithSumPoints>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final RaceHistoryWithSumPoints _item;
                            final int _tmpSum_points;
                            // sum_points is not part of the RaceHistory; it is passed beside it to
                            // the wrapping item.
                            _tmpSum_points = _cursor.getInt(_cursorIndexOfSumPoints);
                            final RaceHistory _tmpRaceHistory;
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            final int _tmpRaceId;
                            _tmpRaceId = _cursor.getInt(_cursorIndexOfRaceId);
                            final int _tmpPersonId;
                            _tmpPersonId = _cursor.getInt(_cursorIndexOfPersonId);
                            final double _tmpPersonTime;
                            // person_time is the one floating-point column, read with getDouble;
                            // every other RaceHistory field is read with getInt.
                            _tmpPersonTime = _cursor.getDouble(_cursorIndexOfPersonTime);
                            final int _tmpShooting_errors;
                            _tmpShooting_errors = _cursor.getInt(_cursorIndexOfShootingErrors);
                            final int _tmpShooting_adds;
                            _tmpShooting_adds = _cursor.getInt(_cursorIndexOfShootingAdds);
                            final int _tmpCup_points;
                            _tmpCup_points = _cursor.getInt(_cursorIndexOfCupPoints);
                            final int _tmpMedal;
                            _tmpMedal = _cursor.getInt(_cursorIndexOfMedal);
                            final int _tmpNation_cup_points;
                            _tmpNation_cup_points = _cursor.getInt(_cursorIndexOfNationCupPoints);
                            final int _tmpPlace;
                            _tmpPlace = _cursor.getInt(_cursorIndexOfPlace);
                            final boolean _tmpIsRelay;
                            final int _tmp;
                            // is_relay is stored as an integer and becomes a boolean by comparing
                            // with zero: 0 gives false, while 1 or any other nonzero value gives
                            // true.
                            _tmp = _cursor.getInt(_cursorIndexOfIsRelay);
                            _tmpIsRelay = _tmp != 0;
                            final int _tmpVersion;
                            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                            // The twelve arguments run in the same order as the named lookups from
                            // id to version. Reordering them would still compile for the many int
                            // fields and silently swap values.
                            _tmpRaceHistory = new RaceHistory(_tmpId,_tmpRaceId,_tmpPersonId,_tmpPersonTime,_tmpShooting_errors,_tmpShooting_adds,_tmpCup_points,_tmpMedal,_tmpNation_cup_points,_tmpPlace,_tmpIsRelay,_tmpVersion);
                            final PersonTeam _tmpPersonTeam;
                            final long _tmpKey_1;
                            // person_id is read again as a long so the lookup key has the same
                            // type and value as the key stored in the first pass, while
                            // RaceHistory received it as an int.
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfPersonId);
                            // Looks up the key collected in the first pass, so the item gets
                            // whatever fillPersons stored for this person_id.
                            _tmpPersonTeam = _collectionPerson.get(_tmpKey_1);
                            _item = new RaceHistoryWithSumPoints(_tmpRaceHistory,_tmpSum_points,_tmpPersonTeam);
                            _result.add(_item);
                        }
                        // Marked successful only after both passes and fillPersons complete, so an
                        // exception in any of them leaves the transaction unmarked when it is
                        // ended.
                        _this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Closing and releasing here happen before the outer finally ends the
                        // transaction, matching the order of the single-pass transactional
                        // branches.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    _this.database.endTransaction();
                }
            }
            // Same two-pass RaceHistoryWithSumPoints mapping as case 10, inside one transaction,
            // with the statement released after the cursor closes.
            case 11: {
                final RoomSQLiteQuery _statement = statement;
                final RaceStatsDao _this = repository;
                _this.database.beginTransaction();
                try {
                    final Cursor _cursor = DbUtil.query(_this.database, _statement, true);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfRaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "race_id");
                        final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "person_id");
                        final int _cursorIndexOfPersonTime = CursorUtil.getColumnIndexOrThrow(_cursor, "person_time");
                        final int _cursorIndexOfShootingErrors = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_errors");
                        final int _cursorIndexOfShootingAdds = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_adds");
                        final int _cursorIndexOfCupPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "cup_points");
                        final int _cursorIndexOfMedal = CursorUtil.getColumnIndexOrThrow(_cursor, "medal");
                        final int _cursorIndexOfNationCupPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "nation_cup_points");
                        final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
                        final int _cursorIndexOfIsRelay = CursorUtil.getColumnIndexOrThrow(_cursor, "is_relay");
                        final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                        final int _cursorIndexOfSumPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_points");
                        // Collect all person ids first so their teams can be loaded in one batch
                        final LongKeyedListMap<PersonTeam> _collectionPerson = new LongKeyedListMap<>(null);
                        // Key pass: collects every row's person_id as a long before fillPersons
                        // runs.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey = _cursor.getLong(_cursorIndexOfPersonId);
                            _collectionPerson.put(_tmpKey, null);
                        }
                        // Rewind is needed, or the build loop below would find the cursor already
                        // past its last row.
                        _cursor.moveToPosition(-1);
                        // Runs between the two passes so every key is already in the map when it
                        // is called.
                        _this.fillPersons(_collectionPerson);
                        final ArrayList<RaceHistoryWithSumPoints> _result = new ArrayList<RaceHistoryWithSumPoints>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final RaceHistoryWithSumPoints _item;
                            final int _tmpSum_points;
                            _tmpSum_points = _cursor.getInt(_cursorIndexOfSumPoints);
                            final RaceHistory _tmpRaceHistory;
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            final int _tmpRaceId;
                            _tmpRaceId = _cursor.getInt(_cursorIndexOfRaceId);
                            final int _tmpPersonId;
                            _tmpPersonId = _cursor.getInt(_cursorIndexOfPersonId);
                            final double _tmpPersonTime;
                            _tmpPersonTime = _cursor.getDouble(_cursorIndexOfPersonTime);
                            final int _tmpShooting_errors;
                            _tmpShooting_errors = _cursor.getInt(_cursorIndexOfShootingErrors);
                            final int _tmpShooting_adds;
                            _tmpShooting_adds = _cursor.getInt(_cursorIndexOfShootingAdds);
                            final int _tmpCup_points;
                            _tmpCup_points = _cursor.getInt(_cursorIndexOfCupPoints);
                            final int _tmpMedal;
                            _tmpMedal = _cursor.getInt(_cursorIndexOfMedal);
                            final int _tmpNation_cup_points;
                            _tmpNation_cup_points = _cursor.getInt(_cursorIndexOfNationCupPoints);
                            final int _tmpPlace;
                            _tmpPlace = _cursor.getInt(_cursorIndexOfPlace);
                            final boolean _tmpIsRelay;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsRelay);
                            // Nonzero means true here; for example a stored value of 1 yields a
                            // relay row and 0 a non-relay row.
                            _tmpIsRelay = _tmp != 0;
                            final int _tmpVersion;
                            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                            _tmpRaceHistory = new RaceHistory(_tmpId,_tmpRaceId,_tmpPersonId,_tmpPersonTime,_tmpShooting_errors,_tmpShooting_adds,_tmpCup_points,_tmpMedal,_tmpNation_cup_points,_tmpPlace,_tmpIsRelay,_tmpVersion);
                            final PersonTeam _tmpPersonTeam;
                            final long _tmpKey_1;
                            // Same long read as in the key pass, so the lookup matches the stored
                            // key exactly.
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfPersonId);
                            _tmpPersonTeam = _collectionPerson.get(_tmpKey_1);
                            _item = new RaceHistoryWithSumPoints(_tmpRaceHistory,_tmpSum_points,_tmpPersonTeam);
                            _result.add(_item);
                        }
                        // Commit is marked after every item is built; an exception before this
                        // point leaves the transaction unmarked.
                        _this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    _this.database.endTransaction();
                }
            }
            // Same as cases 10 and 11: two passes over named columns, fillPersons between them,
            // inside a transaction, and the statement released at the end.
            case 12: {
                final RoomSQLiteQuery _statement = statement;
                final RaceStatsDao _this = repository;
                _this.database.beginTransaction();
                try {
                    final Cursor _cursor = DbUtil.query(_this.database, _statement, true);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfRaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "race_id");
                        final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "person_id");
                        final int _cursorIndexOfPersonTime = CursorUtil.getColumnIndexOrThrow(_cursor, "person_time");
                        final int _cursorIndexOfShootingErrors = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_errors");
                        final int _cursorIndexOfShootingAdds = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_adds");
                        final int _cursorIndexOfCupPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "cup_points");
                        final int _cursorIndexOfMedal = CursorUtil.getColumnIndexOrThrow(_cursor, "medal");
                        final int _cursorIndexOfNationCupPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "nation_cup_points");
                        final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
                        final int _cursorIndexOfIsRelay = CursorUtil.getColumnIndexOrThrow(_cursor, "is_relay");
                        final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                        final int _cursorIndexOfSumPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_points");
                        // Collect all person ids first so their teams can be loaded in one batch
                        final LongKeyedListMap<PersonTeam> _collectionPerson = new LongKeyedListMap<>(null);
                        while (_cursor.moveToNext()) {
                            final long _tmpKey = _cursor.getLong(_cursorIndexOfPersonId);
                            _collectionPerson.put(_tmpKey, null);
                        }
                        // Back to before the first row so the second loop visits every row again.
                        _cursor.moveToPosition(-1);
                        // Reads the map built by the key pass; the build loop then takes each
                        // PersonTeam back from it.
                        _this.fillPersons(_collectionPerson);
                        final ArrayList<RaceHistoryWithSumPoints> _result = new ArrayList<RaceHistoryWithSumPoints>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final RaceHistoryWithSumPoints _item;
                            final int _tmpSum_points;
                            _tmpSum_points = _cursor.getInt(_cursorIndexOfSumPoints);
                            final RaceHistory _tmpRaceHistory;
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            final int _tmpRaceId;
                            _tmpRaceId = _cursor.getInt(_cursorIndexOfRaceId);
                            final int _tmpPersonId;
                            _tmpPersonId = _cursor.getInt(_cursorIndexOfPersonId);
                            final double _tmpPersonTime;
                            _tmpPersonTime = _cursor.getDouble(_cursorIndexOfPersonTime);
                            final int _tmpShooting_errors;
                            _tmpShooting_errors = _cursor.getInt(_cursorIndexOfShootingErrors);
                            final int _tmpShooting_adds;
                            _tmpShooting_adds = _cursor.getInt(_cursorIndexOfShootingAdds);
                            final int _tmpCup_points;
                            _tmpCup_points = _cursor.getInt(_cursorIndexOfCupPoints);
                            final int _tmpMedal;
                            _tmpMedal = _cursor.getInt(_cursorIndexOfMedal);
                            final int _tmpNation_cup_points;
                            _tmpNation_cup_points = _cursor.getInt(_cursorIndexOfNationCupPoints);
                            final int _tmpPlace;
                            _tmpPlace = _cursor.getInt(_cursorIndexOfPlace);
                            final boolean _tmpIsRelay;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsRelay);
                            // Any nonzero stored value, not only 1, counts as true.
                            _tmpIsRelay = _tmp != 0;
                            final int _tmpVersion;
                            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                            _tmpRaceHistory = new RaceHistory(_tmpId,_tmpRaceId,_tmpPersonId,_tmpPersonTime,_tmpShooting_errors,_tmpShooting_adds,_tmpCup_points,_tmpMedal,_tmpNation_cup_points,_tmpPlace,_tmpIsRelay,_tmpVersion);
                            final PersonTeam _tmpPersonTeam;
                            final long _tmpKey_1;
                            // Key read as a long, like the keys put into the map, so the types
                            // agree.
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfPersonId);
                            _tmpPersonTeam = _collectionPerson.get(_tmpKey_1);
                            _item = new RaceHistoryWithSumPoints(_tmpRaceHistory,_tmpSum_points,_tmpPersonTeam);
                            _result.add(_item);
                        }
                        // Set only after the full build loop, as in the other relation branches.
                        _this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    _this.database.endTransaction();
                }
            }
            // PersonCupStatItem rows from five positional columns, no transaction. Only the cursor
            // is closed here; the statement is released by finalize, so call can run again.
            case 13: {
                final Cursor _cursor = DbUtil.query(repository.database, statement, false);
                try {
                    final ArrayList<PersonCupStatItem> _result = new ArrayList<PersonCupStatItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PersonCupStatItem _item;
                        final int _tmp_person_id;
                        _tmp_person_id = _cursor.getInt(0);
                        final String _tmp_person_name;
                        // Columns 1 (person name) and 3 (country short name) are the text columns
                        // guarded with isNull; columns 0, 2 and 4 are read as ints with no null
                        // check.
                        if (_cursor.isNull(1)) {
                            _tmp_person_name = null;
                        } else {
                            _tmp_person_name = _cursor.getString(1);
                        }
                        final int _tmp_country_id;
                        _tmp_country_id = _cursor.getInt(2);
                        final String _tmp_country_short_name;
                        if (_cursor.isNull(3)) {
                            _tmp_country_short_name = null;
                        } else {
                            _tmp_country_short_name = _cursor.getString(3);
                        }
                        final int _tmp_sums;
                        _tmp_sums = _cursor.getInt(4);
                        // Constructor order differs from column order: the three ints come first
                        // (columns 0, 2, 4), then the two strings (columns 1, 3). A row (4, NULL,
                        // 9, NULL, 55) becomes PersonCupStatItem(4, 9, 55, null, null).
                        _item = new PersonCupStatItem(_tmp_person_id,_tmp_country_id,_tmp_sums,_tmp_person_name,_tmp_country_short_name);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            // Same PersonCupStatItem mapping as case 13, but the statement is released at the end
            // of call.
            case 14: {
                final Cursor _cursor = DbUtil.query(repository.database, statement, false);
                try {
                    final ArrayList<PersonCupStatItem> _result = new ArrayList<PersonCupStatItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PersonCupStatItem _item;
                        final int _tmp_person_id;
                        _tmp_person_id = _cursor.getInt(0);
                        final String _tmp_person_name;
                        if (_cursor.isNull(1)) {
                            _tmp_person_name = null;
                        } else {
                            _tmp_person_name = _cursor.getString(1);
                        }
                        final int _tmp_country_id;
                        _tmp_country_id = _cursor.getInt(2);
                        final String _tmp_country_short_name;
                        if (_cursor.isNull(3)) {
                            _tmp_country_short_name = null;
                        } else {
                            _tmp_country_short_name = _cursor.getString(3);
                        }
                        final int _tmp_sums;
                        _tmp_sums = _cursor.getInt(4);
                        // Same reordering as in case 13: ints from columns 0, 2 and 4, then
                        // strings from columns 1 and 3.
                        _item = new PersonCupStatItem(_tmp_person_id,_tmp_country_id,_tmp_sums,_tmp_person_name,_tmp_country_short_name);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    statement.release();
                }
            }
            // Same two-pass transactional RaceHistoryWithSumPoints mapping as case 10, except that
            // its finally block only closes the cursor. The statement is left for finalize, so
            // this task can run call again.
            case 15: {
                final RoomSQLiteQuery _statement = statement;
                final RaceStatsDao _this = repository;
                _this.database.beginTransaction();
                try {
                    // True here as well, matching the rewind below.
                    final Cursor _cursor = DbUtil.query(_this.database, _statement, true);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfRaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "race_id");
                        final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "person_id");
                        final int _cursorIndexOfPersonTime = CursorUtil.getColumnIndexOrThrow(_cursor, "person_time");
                        final int _cursorIndexOfShootingErrors = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_errors");
                        final int _cursorIndexOfShootingAdds = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_adds");
                        final int _cursorIndexOfCupPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "cup_points");
                        final int _cursorIndexOfMedal = CursorUtil.getColumnIndexOrThrow(_cursor, "medal");
                        final int _cursorIndexOfNationCupPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "nation_cup_points");
                        final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
                        final int _cursorIndexOfIsRelay = CursorUtil.getColumnIndexOrThrow(_cursor, "is_relay");
                        final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                        final int _cursorIndexOfSumPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_points");
                        // Collect all person ids first so their teams can be loaded in one batch
                        final LongKeyedListMap<PersonTeam> _collectionPerson = new LongKeyedListMap<>(null);
                        while (_cursor.moveToNext()) {
                            final long _tmpKey = _cursor.getLong(_cursorIndexOfPersonId);
                            _collectionPerson.put(_tmpKey, null);
                        }
                        // Rewind before the build pass; skipping it would return an empty list.
                        _cursor.moveToPosition(-1);
                        // Must follow the key pass; the build loop reads PersonTeam values back
                        // from this map.
                        _this.fillPersons(_collectionPerson);
                        final ArrayList<RaceHistoryWithSumPoints> _result = new ArrayList<RaceHistoryWithSumPoints>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final RaceHistoryWithSumPoints _item;
                            final int _tmpSum_points;
                            _tmpSum_points = _cursor.getInt(_cursorIndexOfSumPoints);
                            final RaceHistory _tmpRaceHistory;
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            final int _tmpRaceId;
                            _tmpRaceId = _cursor.getInt(_cursorIndexOfRaceId);
                            final int _tmpPersonId;
                            _tmpPersonId = _cursor.getInt(_cursorIndexOfPersonId);
                            final double _tmpPersonTime;
                            _tmpPersonTime = _cursor.getDouble(_cursorIndexOfPersonTime);
                            final int _tmpShooting_errors;
                            _tmpShooting_errors = _cursor.getInt(_cursorIndexOfShootingErrors);
                            final int _tmpShooting_adds;
                            _tmpShooting_adds = _cursor.getInt(_cursorIndexOfShootingAdds);
                            final int _tmpCup_points;
                            _tmpCup_points = _cursor.getInt(_cursorIndexOfCupPoints);
                            final int _tmpMedal;
                            _tmpMedal = _cursor.getInt(_cursorIndexOfMedal);
                            final int _tmpNation_cup_points;
                            _tmpNation_cup_points = _cursor.getInt(_cursorIndexOfNationCupPoints);
                            final int _tmpPlace;
                            _tmpPlace = _cursor.getInt(_cursorIndexOfPlace);
                            final boolean _tmpIsRelay;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsRelay);
                            _tmpIsRelay = _tmp != 0;
                            final int _tmpVersion;
                            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                            _tmpRaceHistory = new RaceHistory(_tmpId,_tmpRaceId,_tmpPersonId,_tmpPersonTime,_tmpShooting_errors,_tmpShooting_adds,_tmpCup_points,_tmpMedal,_tmpNation_cup_points,_tmpPlace,_tmpIsRelay,_tmpVersion);
                            final PersonTeam _tmpPersonTeam;
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfPersonId);
                            _tmpPersonTeam = _collectionPerson.get(_tmpKey_1);
                            _item = new RaceHistoryWithSumPoints(_tmpRaceHistory,_tmpSum_points,_tmpPersonTeam);
                            _result.add(_item);
                        }
                        // Commit is marked only after fillPersons and the full build loop succeed.
                        _this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Only the cursor is closed; the statement stays with this task until
                        // finalize releases it for index 15.
                        _cursor.close();
                    }
                } finally {
                    // Ends the transaction on both success and failure paths.
                    _this.database.endTransaction();
                }
            }
            // Same PersonCupStatItem mapping as case 13, no transaction, with the statement left
            // for finalize.
            case 16: {
                final Cursor _cursor = DbUtil.query(repository.database, statement, false);
                try {
                    final ArrayList<PersonCupStatItem> _result = new ArrayList<PersonCupStatItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PersonCupStatItem _item;
                        final int _tmp_person_id;
                        _tmp_person_id = _cursor.getInt(0);
                        final String _tmp_person_name;
                        if (_cursor.isNull(1)) {
                            _tmp_person_name = null;
                        } else {
                            _tmp_person_name = _cursor.getString(1);
                        }
                        final int _tmp_country_id;
                        _tmp_country_id = _cursor.getInt(2);
                        final String _tmp_country_short_name;
                        if (_cursor.isNull(3)) {
                            _tmp_country_short_name = null;
                        } else {
                            _tmp_country_short_name = _cursor.getString(3);
                        }
                        final int _tmp_sums;
                        _tmp_sums = _cursor.getInt(4);
                        _item = new PersonCupStatItem(_tmp_person_id,_tmp_country_id,_tmp_sums,_tmp_person_name,_tmp_country_short_name);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            // PersonCupStatItem rows without a transaction, with the statement released after the
            // cursor is closed.
            case 17: {
                final RoomSQLiteQuery _statement = statement;
                final RaceStatsDao _this = repository;
                final Cursor _cursor = DbUtil.query(_this.database, _statement, false);
                try {
                    final ArrayList<PersonCupStatItem> _result = new ArrayList<PersonCupStatItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PersonCupStatItem _item;
                        final int _tmp_person_id;
                        _tmp_person_id = _cursor.getInt(0);
                        final String _tmp_person_name;
                        if (_cursor.isNull(1)) {
                            _tmp_person_name = null;
                        } else {
                            _tmp_person_name = _cursor.getString(1);
                        }
                        final int _tmp_country_id;
                        _tmp_country_id = _cursor.getInt(2);
                        final String _tmp_country_short_name;
                        if (_cursor.isNull(3)) {
                            _tmp_country_short_name = null;
                        } else {
                            _tmp_country_short_name = _cursor.getString(3);
                        }
                        final int _tmp_sums;
                        _tmp_sums = _cursor.getInt(4);
                        // Ints first, then strings, the same argument order as in case 13.
                        _item = new PersonCupStatItem(_tmp_person_id,_tmp_country_id,_tmp_sums,_tmp_person_name,_tmp_country_short_name);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
            // NationsCupData rows, no transaction; the statement waits for finalize, as in case 0.
            case 18: {
                final Cursor _cursor = DbUtil.query(repository.database, statement, false);
                try {
                    final ArrayList<NationsCupData> _result = new ArrayList<NationsCupData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NationsCupData _item;
                        final String _tmp_name;
                        if (_cursor.isNull(0)) {
                            _tmp_name = null;
                        } else {
                            _tmp_name = _cursor.getString(0);
                        }
                        final String _tmp_short_name;
                        if (_cursor.isNull(1)) {
                            _tmp_short_name = null;
                        } else {
                            _tmp_short_name = _cursor.getString(1);
                        }
                        final int _tmp_country_id;
                        _tmp_country_id = _cursor.getInt(2);
                        final int _tmp_points;
                        _tmp_points = _cursor.getInt(3);
                        _item = new NationsCupData(_tmp_name,_tmp_short_name,_tmp_country_id,_tmp_points);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            // NationsCupData rows, no transaction, statement released at the end of call, the same
            // as case 1 but through local aliases.
            case 19: {
                final RoomSQLiteQuery _statement = statement;
                final RaceStatsDao _this = repository;
                final Cursor _cursor = DbUtil.query(_this.database, _statement, false);
                try {
                    final ArrayList<NationsCupData> _result = new ArrayList<NationsCupData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NationsCupData _item;
                        final String _tmp_name;
                        if (_cursor.isNull(0)) {
                            _tmp_name = null;
                        } else {
                            _tmp_name = _cursor.getString(0);
                        }
                        final String _tmp_short_name;
                        if (_cursor.isNull(1)) {
                            _tmp_short_name = null;
                        } else {
                            _tmp_short_name = _cursor.getString(1);
                        }
                        final int _tmp_country_id;
                        _tmp_country_id = _cursor.getInt(2);
                        final int _tmp_points;
                        _tmp_points = _cursor.getInt(3);
                        _item = new NationsCupData(_tmp_name,_tmp_short_name,_tmp_country_id,_tmp_points);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
            // Same as case 19: NationsCupData rows, no transaction, statement released after the
            // cursor closes.
            case 20: {
                final RoomSQLiteQuery _statement = statement;
                final RaceStatsDao _this = repository;
                final Cursor _cursor = DbUtil.query(_this.database, _statement, false);
                try {
                    final ArrayList<NationsCupData> _result = new ArrayList<NationsCupData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NationsCupData _item;
                        final String _tmp_name;
                        if (_cursor.isNull(0)) {
                            _tmp_name = null;
                        } else {
                            _tmp_name = _cursor.getString(0);
                        }
                        final String _tmp_short_name;
                        if (_cursor.isNull(1)) {
                            _tmp_short_name = null;
                        } else {
                            _tmp_short_name = _cursor.getString(1);
                        }
                        final int _tmp_country_id;
                        _tmp_country_id = _cursor.getInt(2);
                        final int _tmp_points;
                        _tmp_points = _cursor.getInt(3);
                        // Positions 0 to 3 map to name, short name, country id and points in that
                        // order.
                        _item = new NationsCupData(_tmp_name,_tmp_short_name,_tmp_country_id,_tmp_points);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
            // Same as cases 19 and 20: NationsCupData rows without a transaction, statement
            // released when the call ends.
            case 21: {
                final RoomSQLiteQuery _statement = statement;
                final RaceStatsDao _this = repository;
                final Cursor _cursor = DbUtil.query(_this.database, _statement, false);
                try {
                    final ArrayList<NationsCupData> _result = new ArrayList<NationsCupData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NationsCupData _item;
                        final String _tmp_name;
                        if (_cursor.isNull(0)) {
                            _tmp_name = null;
                        } else {
                            _tmp_name = _cursor.getString(0);
                        }
                        final String _tmp_short_name;
                        if (_cursor.isNull(1)) {
                            _tmp_short_name = null;
                        } else {
                            _tmp_short_name = _cursor.getString(1);
                        }
                        final int _tmp_country_id;
                        _tmp_country_id = _cursor.getInt(2);
                        final int _tmp_points;
                        _tmp_points = _cursor.getInt(3);
                        _item = new NationsCupData(_tmp_name,_tmp_short_name,_tmp_country_id,_tmp_points);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
            // NationsCupData rows, no transaction, statement left for finalize as in cases 0, 3
            // and 18.
            case 22: {
                final Cursor _cursor = DbUtil.query(repository.database, statement, false);
                try {
                    final ArrayList<NationsCupData> _result = new ArrayList<NationsCupData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NationsCupData _item;
                        final String _tmp_name;
                        if (_cursor.isNull(0)) {
                            _tmp_name = null;
                        } else {
                            _tmp_name = _cursor.getString(0);
                        }
                        final String _tmp_short_name;
                        if (_cursor.isNull(1)) {
                            _tmp_short_name = null;
                        } else {
                            _tmp_short_name = _cursor.getString(1);
                        }
                        final int _tmp_country_id;
                        _tmp_country_id = _cursor.getInt(2);
                        final int _tmp_points;
                        _tmp_points = _cursor.getInt(3);
                        _item = new NationsCupData(_tmp_name,_tmp_short_name,_tmp_country_id,_tmp_points);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            // Transactional NationsCupData branch, the same as cases 4 and 6: commit marked after
            // the loop, statement released before the transaction ends.
            case 23: {
                final RoomSQLiteQuery _statement = statement;
                repository.database.beginTransaction();
                try {
                    final Cursor _cursor = DbUtil.query(repository.database, _statement, false);
                    try {
                        final ArrayList<NationsCupData> _result = new ArrayList<NationsCupData>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final NationsCupData _item;
                            final String _tmp_name;
                            if (_cursor.isNull(0)) {
                                _tmp_name = null;
                            } else {
                                _tmp_name = _cursor.getString(0);
                            }
                            final String _tmp_short_name;
                            if (_cursor.isNull(1)) {
                                _tmp_short_name = null;
                            } else {
                                _tmp_short_name = _cursor.getString(1);
                            }
                            final int _tmp_country_id;
                            _tmp_country_id = _cursor.getInt(2);
                            final int _tmp_points;
                            _tmp_points = _cursor.getInt(3);
                            _item = new NationsCupData(_tmp_name,_tmp_short_name,_tmp_country_id,_tmp_points);
                            _result.add(_item);
                        }
                        // Skipped if any row read throws, so the transaction then ends unmarked.
                        repository.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    repository.database.endTransaction();
                }
            }
            // NationsCupData rows, no transaction, statement released by finalize.
            case 24: {
                final Cursor _cursor = DbUtil.query(repository.database, statement, false);
                try {
                    final ArrayList<NationsCupData> _result = new ArrayList<NationsCupData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NationsCupData _item;
                        final String _tmp_name;
                        if (_cursor.isNull(0)) {
                            _tmp_name = null;
                        } else {
                            _tmp_name = _cursor.getString(0);
                        }
                        final String _tmp_short_name;
                        if (_cursor.isNull(1)) {
                            _tmp_short_name = null;
                        } else {
                            _tmp_short_name = _cursor.getString(1);
                        }
                        final int _tmp_country_id;
                        _tmp_country_id = _cursor.getInt(2);
                        final int _tmp_points;
                        _tmp_points = _cursor.getInt(3);
                        _item = new NationsCupData(_tmp_name,_tmp_short_name,_tmp_country_id,_tmp_points);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            // NationsCupData rows, no transaction, statement released at the end of call.
            case 25: {
                final RoomSQLiteQuery _statement = statement;
                final RaceStatsDao _this = repository;
                final Cursor _cursor = DbUtil.query(_this.database, _statement, false);
                try {
                    final ArrayList<NationsCupData> _result = new ArrayList<NationsCupData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NationsCupData _item;
                        final String _tmp_name;
                        if (_cursor.isNull(0)) {
                            _tmp_name = null;
                        } else {
                            _tmp_name = _cursor.getString(0);
                        }
                        final String _tmp_short_name;
                        if (_cursor.isNull(1)) {
                            _tmp_short_name = null;
                        } else {
                            _tmp_short_name = _cursor.getString(1);
                        }
                        final int _tmp_country_id;
                        _tmp_country_id = _cursor.getInt(2);
                        final int _tmp_points;
                        _tmp_points = _cursor.getInt(3);
                        _item = new NationsCupData(_tmp_name,_tmp_short_name,_tmp_country_id,_tmp_points);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
            // Same as case 25: NationsCupData rows, statement released in the finally block after
            // the cursor closes.
            case 26: {
                final RoomSQLiteQuery _statement = statement;
                final RaceStatsDao _this = repository;
                final Cursor _cursor = DbUtil.query(_this.database, _statement, false);
                try {
                    final ArrayList<NationsCupData> _result = new ArrayList<NationsCupData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NationsCupData _item;
                        final String _tmp_name;
                        if (_cursor.isNull(0)) {
                            _tmp_name = null;
                        } else {
                            _tmp_name = _cursor.getString(0);
                        }
                        final String _tmp_short_name;
                        if (_cursor.isNull(1)) {
                            _tmp_short_name = null;
                        } else {
                            _tmp_short_name = _cursor.getString(1);
                        }
                        final int _tmp_country_id;
                        _tmp_country_id = _cursor.getInt(2);
                        final int _tmp_points;
                        _tmp_points = _cursor.getInt(3);
                        _item = new NationsCupData(_tmp_name,_tmp_short_name,_tmp_country_id,_tmp_points);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
            // NationsCupData rows, no transaction; the statement is held until finalize.
            case 27: {
                final Cursor _cursor = DbUtil.query(repository.database, statement, false);
                try {
                    final ArrayList<NationsCupData> _result = new ArrayList<NationsCupData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NationsCupData _item;
                        final String _tmp_name;
                        if (_cursor.isNull(0)) {
                            _tmp_name = null;
                        } else {
                            _tmp_name = _cursor.getString(0);
                        }
                        final String _tmp_short_name;
                        if (_cursor.isNull(1)) {
                            _tmp_short_name = null;
                        } else {
                            _tmp_short_name = _cursor.getString(1);
                        }
                        final int _tmp_country_id;
                        _tmp_country_id = _cursor.getInt(2);
                        final int _tmp_points;
                        _tmp_points = _cursor.getInt(3);
                        _item = new NationsCupData(_tmp_name,_tmp_short_name,_tmp_country_id,_tmp_points);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            // NationsCupData rows, no transaction, statement released when the call ends.
            case 28: {
                final RoomSQLiteQuery _statement = statement;
                final RaceStatsDao _this = repository;
                final Cursor _cursor = DbUtil.query(_this.database, _statement, false);
                try {
                    final ArrayList<NationsCupData> _result = new ArrayList<NationsCupData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NationsCupData _item;
                        final String _tmp_name;
                        if (_cursor.isNull(0)) {
                            _tmp_name = null;
                        } else {
                            _tmp_name = _cursor.getString(0);
                        }
                        final String _tmp_short_name;
                        if (_cursor.isNull(1)) {
                            _tmp_short_name = null;
                        } else {
                            _tmp_short_name = _cursor.getString(1);
                        }
                        final int _tmp_country_id;
                        _tmp_country_id = _cursor.getInt(2);
                        final int _tmp_points;
                        _tmp_points = _cursor.getInt(3);
                        _item = new NationsCupData(_tmp_name,_tmp_short_name,_tmp_country_id,_tmp_points);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
            // Any queryIndex outside 0 to 28 lands here and yields CountPair rows from two int
            // columns, with the statement released at the end. An out-of-range index is therefore
            // not rejected; it runs the given statement through this mapping.
            default: {
                final Cursor _cursor = DbUtil.query(repository.database, statement, false);
                try {
                    final ArrayList<CountPair> _result = new ArrayList<CountPair>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CountPair _item;
                        final int _tmp_ind;
                        // Column 0 becomes the first CountPair argument and column 1 the second; a
                        // row (2, 17) gives CountPair(2, 17).
                        _tmp_ind = _cursor.getInt(0);
                        final int _tmp_cnt;
                        _tmp_cnt = _cursor.getInt(1);
                        _item = new CountPair(_tmp_ind,_tmp_cnt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released after the cursor closes, so this default mapping is used for one
                    // call only.
                    statement.release();
                }
            }
        }
    }

    // Queries that do not release their statement after running release it here
    @Override
    public void finalize()
            throws java.lang.Throwable {
        // The indices listed are exactly those whose call branch does not release the statement,
        // so each statement is released in only one place, either in call or here. Release for
        // these indices waits for garbage collection, whose timing the JVM does not fix, so such a
        // task keeps its statement until it is collected.
        switch (queryIndex) {
            // Pairs with call case 0, which closes only its cursor.
            case 0: {
                statement.release();
                break;
            }
            // Pairs with call case 3, whose finally block does not release.
            case 3: {
                statement.release();
                break;
            }
            // Pairs with call case 13, the PersonCupStatItem branch that keeps its statement.
            case 13: {
                statement.release();
                break;
            }
            // Pairs with call case 15, the only relation branch whose finally block closes just
            // the cursor.
            case 15: {
                statement.release();
                break;
            }
            // Pairs with call case 16, which, like case 13, leaves the statement bound.
            case 16: {
                statement.release();
                break;
            }
            // Pairs with call case 18, a NationsCupData branch that closes only its cursor.
            case 18: {
                statement.release();
                break;
            }
            // Pairs with call case 22, which closes only its cursor.
            case 22: {
                statement.release();
                break;
            }
            // Pairs with call case 24, which leaves the statement to this method.
            case 24: {
                statement.release();
                break;
            }
            // Pairs with call case 27, the last index in call that defers its release.
            case 27: {
                statement.release();
                break;
            }
            // Every other index, including the default CountPair one, already released its
            // statement inside call, so nothing is released again here.
            default: {
                // Defers to Object's finalize for indices with nothing left to release.
                super.finalize();
                break;
            }
        }
    }
}
