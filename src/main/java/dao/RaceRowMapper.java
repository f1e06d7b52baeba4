/*
 * Runs one prepared Room query against the database held by a BiathlonDao and turns the cursor
 * rows into model objects such as Race, CompetitionRaces, RaceHistoryWithSumPoints and
 * PersonCupStatItem. The class is a Callable, so call() does the work, and queryKind picks which
 * private loader runs. Loaders that attach related data read the cursor twice. The first pass
 * gathers ids into a LongKeyedListMap and the dao fills that map; then the cursor is rewound and
 * each row is built with the value found under its key. The query is released either at the end of
 * the loader or, for the kinds listed in finalize, when the object is finalized.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.lannovo.biathlonheadcoach.data.BiathlonDatabase_Impl;

import collection.LongKeyedListMap;
import cursors.CursorColumns;
import app.data.CompetitionRaces;
import app.data.CompetitionSeason;
import app.data.PersonCupStatItem;
import app.data.PersonTeam;
import app.data.RaceCompetitionSeason;
import app.data.RaceHistoryWithSumPoints;
import db.DbUtil;
import app.model.Competition;
import app.model.CompetitionAnalytics;
import app.model.Race;
import app.model.RaceAnalytics;
import app.model.RaceHistory;
import app.model.Season;
import type.AnalyticType;
import type.CompetitionType;
import type.RaceType;
import type.ScreenType;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Bundles a dao, a query and a kind number. The unchecked suppression covers the casts of map
 * values back to ArrayList<Race>, which the compiler cannot verify.
 */
@SuppressWarnings("unchecked")
public final class RaceRowMapper implements Callable<Object> {
  /**
   * Kind number that selects the loader, with cases 0 to 28 each mapped to one loader. Because it
   * is final, one instance always runs the same loader, and finalize always makes the same release
   * decision for it. A value outside 0 to 28 runs the kind 21 loader in call() and gets no release
   * in finalize. That matches, because that loader releases the query itself.
   */
  public final int queryKind;

  /**
   * Only stores its arguments. No cursor is opened and no transaction started here, so building an
   * instance has no effect on the database until call() runs.
   */
  public RaceRowMapper(BiathlonDao dao, RoomSQLiteQuery query, int queryKind) {
    this.queryKind = queryKind;
    this.dao = dao;
    this.query = query;
  }

  /**
   * Returns Object because each kind yields a different type, so the caller must cast to what the
   * chosen loader returns. For example, kind 6 yields an Integer or null, kind 12 a String or
   * null, and kind 14 an ArrayList of RaceHistoryWithSumPoints.
   */
  @Override
  public final Object call() {
    // Each case only delegates. Renumbering a kind here also requires changing the matching case
    // in finalize, because finalize uses the same number to decide whether the query still needs
    // releasing.
    switch (queryKind) {
      case 0:
        return loadScreen();
      case 1:
        return loadCompetitionRaces();
      case 2:
        return loadCompetitionRacesAlt();
      case 3:
        return loadRace();
      case 4:
        return loadRaceAlt();
      case 5:
        return loadRaceCompetitionSeason();
      case 6:
        return loadRaceIdOrNull();
      case 7:
        return loadRaceAnalytics();
      case 8:
        return loadCompetitionAnalytics();
      case 9:
        return loadRaceAnalyticsAlt();
      case 10:
        return loadRaceCompetitionSeasonList();
      case 11:
        return loadRaceCompetitionSeasonListAlt();
      case 12:
        return loadRaceTypeStr();
      case 13:
        return loadRaceTypeStrAlt();
      case 14:
        return loadResultsWithPersons();
      case 15:
        return loadResultsWithPersonsFromQuery();
      case 16:
        return loadResultsWithPersonsAlt();
      case 17:
        return loadIntegersAndRelease();
      case 18:
        return loadIntegers();
      case 19:
        return loadPersonSummaries();
      case 20:
        return loadPersonSummariesReleasedA();
      case 21:
        return loadPersonSummariesReleasedB();
      case 22:
        return loadPersonSummariesReleasedC();
      case 23:
        return loadPersonSummariesReleasedD();
      case 24:
        return loadPersonSummariesReleasedE();
      case 25:
        return loadResultsWithPersonsGuarded();
      case 26:
        return loadPersonSummariesUnreleased();
      case 27:
        return loadPersonSummariesReleasedF();
      case 28:
        return loadPersonSummariesReleasedG();
      // Unknown kinds, such as 29 or -1, fall to the kind 21 loader, which releases the query in
      // its own finally block.
      default:
        return loadPersonSummariesReleasedB();
    }
  }

  // Kinds whose call() does not release the query release it here.
  @Override
  public void finalize() throws Throwable {
    // The ten listed kinds, 1, 3, 4, 7, 8, 9, 18, 19, 25 and 26, are exactly those whose loaders
    // close the cursor but leave the query unreleased. Every other kind's loader releases it
    // during call(). The release here does not depend on whether call() ever ran.
    switch (queryKind) {
      case 1:
        query.release();
        break;
      case 3:
        query.release();
        break;
      case 4:
        query.release();
        break;
      case 7:
        query.release();
        break;
      case 8:
        query.release();
        break;
      case 9:
        query.release();
        break;
      case 18:
        query.release();
        break;
      case 19:
        query.release();
        break;
      case 25:
        query.release();
        break;
      case 26:
        query.release();
        break;
      // For kinds whose loader released the query, only Object's own finalize runs here.
      default:
        super.finalize();
        break;
    }
  }

  /**
   * Supplies the database through its __db field. It also provides the fill methods that load
   * related rows into a LongKeyedListMap, and the static converters that turn stored strings into
   * ScreenType, CompetitionType, RaceType and AnalyticType values.
   */
  public final BiathlonDao dao;

  /**
   * The single prepared statement that every run of this instance executes. Whether it is released
   * in call() or in finalize depends on queryKind, as the two switches show.
   */
  public final RoomSQLiteQuery query;

  /**
   * Kind 0: reads column 0 of the first row only and converts it with BiathlonDao.parseScreen. An
   * empty cursor or a NULL value gives null without calling the converter.
   */
  private ScreenType loadScreen() {
    final Cursor cursor = DbUtil.query(dao.__db, query, false);
    try {
      final ScreenType _result;
      // The && short-circuits, so isNull(0) is only asked once moveToFirst has placed the cursor
      // on a row. On an empty result the row check fails first.
      if (cursor.moveToFirst() && !cursor.isNull(0)) {
        _result = BiathlonDao.parseScreen(dao, cursor.getString(0));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      cursor.close();
      query.release();
    }
  }

  /**
   * Kind 1: returns one CompetitionRaces per cursor row. Each holds the Competition built from the
   * row, the Season looked up by its season_id, and the race list looked up by its id. The reads
   * happen inside a transaction, and releasing the query is left to finalize.
   */
  private ArrayList<CompetitionRaces> loadCompetitionRaces() {
    RoomSQLiteQuery _query = query;
    BiathlonDao _this = dao;
    final RoomDatabase __db = _this.__db;
    // The transaction wraps the main query together with the loadSeasons and
    // loadRacesByCompetitionIds calls, so all of them run within one database transaction.
    __db.beginTransaction();
    try {
      final Cursor cursor = DbUtil.query(__db, _query, true);
      try {
        final int _cursorIndexOfId = CursorColumns.getColumnIndex(cursor, "id");
        final int _cursorIndexOfName = CursorColumns.getColumnIndex(cursor, "name");
        final int _cursorIndexOfPlace = CursorColumns.getColumnIndex(cursor, "place");
        final int _cursorIndexOfCompetitionType = CursorColumns.getColumnIndex(cursor, "competition_type");
        final int _cursorIndexOfSeasonId = CursorColumns.getColumnIndex(cursor, "season_id");
        final int _cursorIndexOfStartDate = CursorColumns.getColumnIndex(cursor, "start_date");
        final int _cursorIndexOfEndDate = CursorColumns.getColumnIndex(cursor, "end_date");
        // Season keys start with null placeholders, and competition keys with empty
        // ArrayList<Race> values. The dao fills both maps after the first pass.
        final LongKeyedListMap _collectionSeason = new LongKeyedListMap(null);
        final LongKeyedListMap _collectionRaces = new LongKeyedListMap(null);
        // The first pass only gathers keys, and rows sharing a season collapse to one key. For
        // example, season_id values 5, 5 and 7 leave keys 5 and 7, so loadSeasons gets two keys,
        // not three.
        while (cursor.moveToNext()) {
          final long _tmpKey = cursor.getLong(_cursorIndexOfSeasonId);
          _collectionSeason.put(_tmpKey, null);
          final long _tmpKey_1 = cursor.getLong(_cursorIndexOfId);
          // The containsKey check keeps the first list created for a competition id. Without it, a
          // repeated id would replace that list with a new empty one.
          if (!_collectionRaces.containsKey(_tmpKey_1)) {
            _collectionRaces.put(_tmpKey_1, new ArrayList<Race>());
          }
        }
        // After the first loop the cursor sits past the last row. Moving to -1 makes the next
        // moveToNext land on row 0 again; otherwise the second loop would build nothing.
        cursor.moveToPosition(-1);
        // Both fills must come after the first loop has collected every key and before the second
        // loop, which reads the filled values back out of the two maps.
        _this.loadSeasons(_collectionSeason);
        _this.loadRacesByCompetitionIds(_collectionRaces);
        // The capacity equals the row count, since exactly one CompetitionRaces is added per row.
        final ArrayList<CompetitionRaces> _result = new ArrayList<CompetitionRaces>(cursor.getCount());
        while (cursor.moveToNext()) {
          final Competition _item;
          final int _tmpId = cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          // The text columns name, place, start_date and end_date are checked for NULL and passed
          // on as null. The id and season_id columns are read as primitives with no such check.
          if (cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(_cursorIndexOfName);
          }
          final String _tmpPlace;
          if (cursor.isNull(_cursorIndexOfPlace)) {
            _tmpPlace = null;
          } else {
            _tmpPlace = cursor.getString(_cursorIndexOfPlace);
          }
          final CompetitionType _tmpCompetitionType;
          // competition_type is passed to competitionLevelFromString without an isNull check,
          // unlike the other text columns of this row.
          _tmpCompetitionType = BiathlonDao.competitionLevelFromString(cursor.getString(_cursorIndexOfCompetitionType));
          final int _tmpSeasonId;
          // The same season_id column is read as an int for the Competition and later as a long
          // for the map key, so both uses refer to one stored value.
          _tmpSeasonId = cursor.getInt(_cursorIndexOfSeasonId);
          final String _tmpStartDate;
          if (cursor.isNull(_cursorIndexOfStartDate)) {
            _tmpStartDate = null;
          } else {
            _tmpStartDate = cursor.getString(_cursorIndexOfStartDate);
          }
          final String _tmpEndDate;
          if (cursor.isNull(_cursorIndexOfEndDate)) {
            _tmpEndDate = null;
          } else {
            _tmpEndDate = cursor.getString(_cursorIndexOfEndDate);
          }
          _item = new Competition(_tmpId,_tmpName,_tmpPlace,_tmpCompetitionType,_tmpSeasonId,_tmpStartDate,_tmpEndDate);
          final Season _tmpSeason;
          final long _tmpKey_2 = cursor.getLong(_cursorIndexOfSeasonId);
          // Reads back the value under this row's season id after loadSeasons ran. Two
          // competitions of the same season look up the same key.
          _tmpSeason = (Season) _collectionSeason.get(_tmpKey_2);
          final ArrayList<Race> _tmpRacesCollection;
          final long _tmpKey_3 = cursor.getLong(_cursorIndexOfId);
          // The first pass stored an ArrayList<Race> under every competition id in the cursor, so
          // each row has a key here. The cast to ArrayList<Race> is unchecked.
          _tmpRacesCollection = (ArrayList<Race>) _collectionRaces.get(_tmpKey_3);
          final CompetitionRaces _item_1 = new CompetitionRaces(_item,_tmpSeason,_tmpRacesCollection);
          _result.add(_item_1);
        }
        // Reached only after every row has been mapped. If anything above throws, endTransaction
        // runs without this mark and the transaction is not committed.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor before the outer one ends the transaction. The query
        // stays unreleased here, which is why kind 1 appears in finalize.
        cursor.close();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Kind 2: builds the same CompetitionRaces list as kind 1, through the same two-pass lookup of
   * seasons and races. It differs only in releasing the query once the cursor is closed.
   */
  private ArrayList<CompetitionRaces> loadCompetitionRacesAlt() {
    RoomSQLiteQuery _query = query;
    BiathlonDao _this = dao;
    final RoomDatabase __db = _this.__db;
    __db.beginTransaction();
    try {
      final Cursor cursor = DbUtil.query(__db, _query, true);
      try {
        final int _cursorIndexOfId = CursorColumns.getColumnIndex(cursor, "id");
        final int _cursorIndexOfName = CursorColumns.getColumnIndex(cursor, "name");
        final int _cursorIndexOfPlace = CursorColumns.getColumnIndex(cursor, "place");
        final int _cursorIndexOfCompetitionType = CursorColumns.getColumnIndex(cursor, "competition_type");
        final int _cursorIndexOfSeasonId = CursorColumns.getColumnIndex(cursor, "season_id");
        final int _cursorIndexOfStartDate = CursorColumns.getColumnIndex(cursor, "start_date");
        final int _cursorIndexOfEndDate = CursorColumns.getColumnIndex(cursor, "end_date");
        final LongKeyedListMap _collectionSeason = new LongKeyedListMap(null);
        final LongKeyedListMap _collectionRaces = new LongKeyedListMap(null);
        // Keys from every row are collected before any Competition is built, because loadSeasons
        // and loadRacesByCompetitionIds each take the whole map in a single call.
        while (cursor.moveToNext()) {
          final long _tmpKey = cursor.getLong(_cursorIndexOfSeasonId);
          _collectionSeason.put(_tmpKey, null);
          final long _tmpKey_1 = cursor.getLong(_cursorIndexOfId);
          if (!_collectionRaces.containsKey(_tmpKey_1)) {
            _collectionRaces.put(_tmpKey_1, new ArrayList<Race>());
          }
        }
        cursor.moveToPosition(-1);
        _this.loadSeasons(_collectionSeason);
        _this.loadRacesByCompetitionIds(_collectionRaces);
        // For a cursor with no rows, both fills receive empty maps and the method returns an empty
        // list, not null.
        final ArrayList<CompetitionRaces> _result = new ArrayList<CompetitionRaces>(cursor.getCount());
        while (cursor.moveToNext()) {
          final Competition _item;
          final int _tmpId = cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          if (cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(_cursorIndexOfName);
          }
          final String _tmpPlace;
          if (cursor.isNull(_cursorIndexOfPlace)) {
            _tmpPlace = null;
          } else {
            _tmpPlace = cursor.getString(_cursorIndexOfPlace);
          }
          final CompetitionType _tmpCompetitionType;
          _tmpCompetitionType = BiathlonDao.competitionLevelFromString(cursor.getString(_cursorIndexOfCompetitionType));
          final int _tmpSeasonId;
          _tmpSeasonId = cursor.getInt(_cursorIndexOfSeasonId);
          final String _tmpStartDate;
          if (cursor.isNull(_cursorIndexOfStartDate)) {
            _tmpStartDate = null;
          } else {
            _tmpStartDate = cursor.getString(_cursorIndexOfStartDate);
          }
          final String _tmpEndDate;
          if (cursor.isNull(_cursorIndexOfEndDate)) {
            _tmpEndDate = null;
          } else {
            _tmpEndDate = cursor.getString(_cursorIndexOfEndDate);
          }
          // The constructor arguments follow the order id, name, place, type, season id, start
          // date, end date. Swapping the two date strings or the two text fields would compile and
          // silently mix them up.
          _item = new Competition(_tmpId,_tmpName,_tmpPlace,_tmpCompetitionType,_tmpSeasonId,_tmpStartDate,_tmpEndDate);
          final Season _tmpSeason;
          final long _tmpKey_2 = cursor.getLong(_cursorIndexOfSeasonId);
          _tmpSeason = (Season) _collectionSeason.get(_tmpKey_2);
          final ArrayList<Race> _tmpRacesCollection;
          final long _tmpKey_3 = cursor.getLong(_cursorIndexOfId);
          _tmpRacesCollection = (ArrayList<Race>) _collectionRaces.get(_tmpKey_3);
          // Each CompetitionRaces pairs the row's Competition with the season and race list found
          // under its keys. A competition id repeated across rows yields several entries that look
          // up the same race-list key.
          final CompetitionRaces _item_1 = new CompetitionRaces(_item,_tmpSeason,_tmpRacesCollection);
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        cursor.close();
        // The release happens inside the transaction, after the cursor is closed and before
        // endTransaction in the outer finally. With it, kind 2 needs nothing from finalize.
        _query.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Kind 3: maps the first row to a Race, or returns null for an empty cursor; further rows are
   * ignored. No transaction is used, and the query is released later by finalize.
   */
  private Race loadRace() {
    final Cursor _cursor = DbUtil.query(dao.__db, this.query, false);
    try {
      final int _cursorIndexOfId = CursorColumns.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfRaceTypeId = CursorColumns.getColumnIndex(_cursor, "racetype_id");
      final int _cursorIndexOfName = CursorColumns.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfDate = CursorColumns.getColumnIndex(_cursor, "date");
      final int _cursorIndexOfTotalLength = CursorColumns.getColumnIndex(_cursor, "total_length");
      final int _cursorIndexOfCompetitionId = CursorColumns.getColumnIndex(_cursor, "competition_id");
      final Race _result;
      // moveToFirst both tests for a row and positions the cursor on it, so no separate count
      // check is needed.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final RaceType _tmpRaceTypeId;
        // racetype_id is read as text and converted by raceTypeFromString with no NULL check.
        _tmpRaceTypeId = BiathlonDao.raceTypeFromString(_cursor.getString(_cursorIndexOfRaceTypeId));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final double _tmpTotalLength;
        // total_length and competition_id are read as primitives with no NULL check. By contrast,
        // name and date become null when their column is NULL.
        _tmpTotalLength = _cursor.getDouble(_cursorIndexOfTotalLength);
        final int _tmpCompetitionId;
        _tmpCompetitionId = _cursor.getInt(_cursorIndexOfCompetitionId);
        // The argument order is id, race type, name, date, total length, competition id. Name and
        // date are both strings, so swapping them would compile unnoticed.
        _result = new Race(_tmpId,_tmpRaceTypeId,_tmpName,_tmpDate,_tmpTotalLength,_tmpCompetitionId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Only the cursor is closed here. The query stays usable until finalize releases it for kind
      // 3.
      _cursor.close();
    }
  }

  /**
   * Kind 4: same mapping as kind 3, returning the first row as a Race or null. The query is
   * likewise left for finalize to release.
   */
  private Race loadRaceAlt() {
    final Cursor _cursor = DbUtil.query(dao.__db, this.query, false);
    try {
      final int _cursorIndexOfId = CursorColumns.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfRaceTypeId = CursorColumns.getColumnIndex(_cursor, "racetype_id");
      final int _cursorIndexOfName = CursorColumns.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfDate = CursorColumns.getColumnIndex(_cursor, "date");
      final int _cursorIndexOfTotalLength = CursorColumns.getColumnIndex(_cursor, "total_length");
      final int _cursorIndexOfCompetitionId = CursorColumns.getColumnIndex(_cursor, "competition_id");
      final Race _result;
      // A cursor with several rows still yields a single Race, built from the first row.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final RaceType _tmpRaceTypeId;
        _tmpRaceTypeId = BiathlonDao.raceTypeFromString(_cursor.getString(_cursorIndexOfRaceTypeId));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final double _tmpTotalLength;
        _tmpTotalLength = _cursor.getDouble(_cursorIndexOfTotalLength);
        final int _tmpCompetitionId;
        _tmpCompetitionId = _cursor.getInt(_cursorIndexOfCompetitionId);
        _result = new Race(_tmpId,_tmpRaceTypeId,_tmpName,_tmpDate,_tmpTotalLength,_tmpCompetitionId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Kind 5: returns the first row as a Race paired with its CompetitionSeason, or null for an
   * empty cursor. Kinds 10 and 11 do the same work inside a transaction; this one runs without one
   * and releases the query itself.
   */
  private RaceCompetitionSeason loadRaceCompetitionSeason() {
    RoomSQLiteQuery query = this.query;
    BiathlonDao _this = dao;
    final BiathlonDatabase_Impl __db = _this.__db;
    final Cursor _cursor = DbUtil.query(__db, query, true);
    try {
      final int _cursorIndexOfId = CursorColumns.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfRaceTypeId = CursorColumns.getColumnIndex(_cursor, "racetype_id");
      final int _cursorIndexOfName = CursorColumns.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfDate = CursorColumns.getColumnIndex(_cursor, "date");
      final int _cursorIndexOfTotalLength = CursorColumns.getColumnIndex(_cursor, "total_length");
      final int _cursorIndexOfCompetitionId = CursorColumns.getColumnIndex(_cursor, "competition_id");
      final LongKeyedListMap _collectionCompetition = new LongKeyedListMap(null);
      // Competition ids are gathered from every row, although only the first row becomes the
      // result. For example, rows with competition ids 3 and 8 put both keys into the map, but
      // only the value under 3 is read.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfCompetitionId);
        _collectionCompetition.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      // fillCompetitions must run before moveToFirst below, because the lookup for the first row
      // reads the map after this call.
      _this.fillCompetitions(_collectionCompetition);
      final RaceCompetitionSeason _result;
      // moveToFirst positions the cursor on row 0 no matter where it was left, so an empty cursor
      // reaches the else branch and returns null.
      if (_cursor.moveToFirst()) {
        final Race _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final RaceType _tmpRaceTypeId;
        _tmpRaceTypeId = BiathlonDao.raceTypeFromString(_cursor.getString(_cursorIndexOfRaceTypeId));
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final double _tmpTotalLength;
        _tmpTotalLength = _cursor.getDouble(_cursorIndexOfTotalLength);
        final int _tmpCompetitionId;
        _tmpCompetitionId = _cursor.getInt(_cursorIndexOfCompetitionId);
        _item = new Race(_tmpId,_tmpRaceTypeId,_tmpName,_tmpDate,_tmpTotalLength,_tmpCompetitionId);
        final CompetitionSeason _tmpCompetition;
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfCompetitionId);
        // The first pass put null under each key, so the pair receives whatever value the map
        // holds under this key after fillCompetitions.
        _tmpCompetition = (CompetitionSeason) _collectionCompetition.get(_tmpKey_1);
        _result = new RaceCompetitionSeason(_item,_tmpCompetition);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Because the query is released in this finally block, kind 5 is absent from finalize.
      query.release();
    }
  }

  /**
   * Kind 6: returns column 0 of the first row as an Integer. An empty cursor and a NULL value both
   * give null, so a caller cannot tell them apart from the result alone.
   */
  private Integer loadRaceIdOrNull() {
    final Cursor cursor = DbUtil.query(dao.__db, query, false);
    try {
      final Integer result;
      if (cursor.moveToFirst()) {
        // isNull is checked before getInt because getInt returns a primitive and cannot represent
        // a NULL column.
        if (cursor.isNull(0)) {
          result = null;
        } else {
          result = cursor.getInt(0);
        }
      } else {
        result = null;
      }
      return result;
    } finally {
      cursor.close();
      query.release();
    }
  }

  /**
   * Kind 7: maps every row to a RaceAnalytics and returns them in cursor order. An empty cursor
   * gives an empty list, never null. The query is left for finalize.
   */
  private ArrayList<RaceAnalytics> loadRaceAnalytics() {
    final Cursor cursor = DbUtil.query(dao.__db, this.query, false);
    try {
      final int _cursorIndexOfId = CursorColumns.getColumnIndex(cursor, "id");
      final int _cursorIndexOfRaceId = CursorColumns.getColumnIndex(cursor, "race_id");
      final int _cursorIndexOfAnaliticType = CursorColumns.getColumnIndex(cursor, "analitic_type");
      final int _cursorIndexOfData = CursorColumns.getColumnIndex(cursor, "data");
      // Sized to the row count, since every row adds exactly one item.
      final ArrayList<RaceAnalytics> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final int id = cursor.getInt(_cursorIndexOfId);
        final int raceId = cursor.getInt(_cursorIndexOfRaceId);
        // The analitic_type text is converted through BiathlonDao.parseAward, which also receives
        // the dao instance. No NULL check precedes it.
        final AnalyticType analiticType =
            BiathlonDao.parseAward(dao, cursor.getString(_cursorIndexOfAnaliticType));
        final String data;
        if (cursor.isNull(_cursorIndexOfData)) {
          data = null;
        } else {
          data = cursor.getString(_cursorIndexOfData);
        }
        // Only data may be null; id and race_id are primitives read without a NULL check.
        final RaceAnalytics item = new RaceAnalytics(id, raceId, analiticType, data);
        result.add(item);
      }
      return result;
    } finally {
      cursor.close();
    }
  }

  /**
   * Kind 8: same shape as kind 7 but keyed by competition_id, producing one CompetitionAnalytics
   * per row in cursor order. The query is released by finalize.
   */
  private ArrayList<CompetitionAnalytics> loadCompetitionAnalytics() {
    final Cursor cursor = DbUtil.query(dao.__db, this.query, false);
    try {
      final int _cursorIndexOfId = CursorColumns.getColumnIndex(cursor, "id");
      final int _cursorIndexOfCompetitionId = CursorColumns.getColumnIndex(cursor, "competition_id");
      final int _cursorIndexOfAnaliticType = CursorColumns.getColumnIndex(cursor, "analitic_type");
      final int _cursorIndexOfData = CursorColumns.getColumnIndex(cursor, "data");
      final ArrayList<CompetitionAnalytics> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final int id = cursor.getInt(_cursorIndexOfId);
        final int competitionId = cursor.getInt(_cursorIndexOfCompetitionId);
        // The text goes through the same parseAward call used in kinds 7 and 9.
        final AnalyticType analiticType =
            BiathlonDao.parseAward(dao, cursor.getString(_cursorIndexOfAnaliticType));
        final String data;
        if (cursor.isNull(_cursorIndexOfData)) {
          data = null;
        } else {
          data = cursor.getString(_cursorIndexOfData);
        }
        // The argument order is id, competition id, type, data. The two ints come first, so
        // swapping them would compile and silently exchange the ids.
        final CompetitionAnalytics item =
            new CompetitionAnalytics(id, competitionId, analiticType, data);
        result.add(item);
      }
      return result;
    } finally {
      cursor.close();
    }
  }

  /**
   * Kind 9: same mapping as kind 7, returning every row as a RaceAnalytics in cursor order, with
   * the query released in finalize.
   */
  private ArrayList<RaceAnalytics> loadRaceAnalyticsAlt() {
    final Cursor cursor = DbUtil.query(dao.__db, this.query, false);
    try {
      final int _cursorIndexOfId = CursorColumns.getColumnIndex(cursor, "id");
      final int _cursorIndexOfRaceId = CursorColumns.getColumnIndex(cursor, "race_id");
      final int _cursorIndexOfAnaliticType = CursorColumns.getColumnIndex(cursor, "analitic_type");
      final int _cursorIndexOfData = CursorColumns.getColumnIndex(cursor, "data");
      final ArrayList<RaceAnalytics> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final int id = cursor.getInt(_cursorIndexOfId);
        final int raceId = cursor.getInt(_cursorIndexOfRaceId);
        final AnalyticType analiticType =
            BiathlonDao.parseAward(dao, cursor.getString(_cursorIndexOfAnaliticType));
        // data is the only field allowed to be null, and a NULL column is passed on as null.
        final String data;
        if (cursor.isNull(_cursorIndexOfData)) {
          data = null;
        } else {
          data = cursor.getString(_cursorIndexOfData);
        }
        final RaceAnalytics item = new RaceAnalytics(id, raceId, analiticType, data);
        result.add(item);
      }
      return result;
    } finally {
      cursor.close();
    }
  }

  /**
   * Kind 10: returns at most one RaceCompetitionSeason, not a list. It gathers competition ids
   * from every row, fills them through fillCompetitions and builds the first row, all inside a
   * transaction. The query is released before the transaction ends.
   */
  private RaceCompetitionSeason loadRaceCompetitionSeasonList() {
    RoomSQLiteQuery query = this.query;
    BiathlonDao _this = dao;
    final RoomDatabase __db = _this.__db;
    // The transaction covers both the main query and the fillCompetitions call.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DbUtil.query(__db, query, true);
      try {
        final int _cursorIndexOfId = CursorColumns.getColumnIndex(_cursor, "id");
        final int _cursorIndexOfRaceTypeId = CursorColumns.getColumnIndex(_cursor, "racetype_id");
        final int _cursorIndexOfName = CursorColumns.getColumnIndex(_cursor, "name");
        final int _cursorIndexOfDate = CursorColumns.getColumnIndex(_cursor, "date");
        final int _cursorIndexOfTotalLength = CursorColumns.getColumnIndex(_cursor, "total_length");
        final int _cursorIndexOfCompetitionId = CursorColumns.getColumnIndex(_cursor, "competition_id");
        final LongKeyedListMap _collectionCompetition = new LongKeyedListMap(null);
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfCompetitionId);
          _collectionCompetition.put(_tmpKey, null);
        }
        _cursor.moveToPosition(-1);
        _this.fillCompetitions(_collectionCompetition);
        final RaceCompetitionSeason _result;
        // Only the first row is mapped; an empty cursor gives null.
        if (_cursor.moveToFirst()) {
          final Race _item;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final RaceType _tmpRaceTypeId;
          _tmpRaceTypeId = BiathlonDao.raceTypeFromString(_cursor.getString(_cursorIndexOfRaceTypeId));
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
          }
          final double _tmpTotalLength;
          _tmpTotalLength = _cursor.getDouble(_cursorIndexOfTotalLength);
          final int _tmpCompetitionId;
          _tmpCompetitionId = _cursor.getInt(_cursorIndexOfCompetitionId);
          _item = new Race(_tmpId,_tmpRaceTypeId,_tmpName,_tmpDate,_tmpTotalLength,_tmpCompetitionId);
          final CompetitionSeason _tmpCompetition;
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfCompetitionId);
          _tmpCompetition = (CompetitionSeason) _collectionCompetition.get(_tmpKey_1);
          _result = new RaceCompetitionSeason(_item,_tmpCompetition);
        } else {
          _result = null;
        }
        // Also reached when the result is null, so an empty cursor still ends the transaction
        // marked successful. A null return is therefore a normal outcome, not a failure.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The query is released before endTransaction, so kind 10 needs nothing from finalize.
        query.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Kind 11: same steps as kind 10, returning the first row's Race with its CompetitionSeason, or
   * null, from within a transaction. It releases the query itself.
   */
  private RaceCompetitionSeason loadRaceCompetitionSeasonListAlt() {
    RoomSQLiteQuery query = this.query;
    BiathlonDao _this = dao;
    final RoomDatabase __db = _this.__db;
    __db.beginTransaction();
    try {
      final Cursor _cursor = DbUtil.query(__db, query, true);
      try {
        final int _cursorIndexOfId = CursorColumns.getColumnIndex(_cursor, "id");
        final int _cursorIndexOfRaceTypeId = CursorColumns.getColumnIndex(_cursor, "racetype_id");
        final int _cursorIndexOfName = CursorColumns.getColumnIndex(_cursor, "name");
        final int _cursorIndexOfDate = CursorColumns.getColumnIndex(_cursor, "date");
        final int _cursorIndexOfTotalLength = CursorColumns.getColumnIndex(_cursor, "total_length");
        final int _cursorIndexOfCompetitionId = CursorColumns.getColumnIndex(_cursor, "competition_id");
        final LongKeyedListMap _collectionCompetition = new LongKeyedListMap(null);
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfCompetitionId);
          // Repeated competition ids collapse to one key, so fillCompetitions sees each id once.
          // For example, rows with ids 2, 2 and 6 give keys 2 and 6.
          _collectionCompetition.put(_tmpKey, null);
        }
        _cursor.moveToPosition(-1);
        _this.fillCompetitions(_collectionCompetition);
        final RaceCompetitionSeason _result;
        if (_cursor.moveToFirst()) {
          final Race _item;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final RaceType _tmpRaceTypeId;
          _tmpRaceTypeId = BiathlonDao.raceTypeFromString(_cursor.getString(_cursorIndexOfRaceTypeId));
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
          }
          final double _tmpTotalLength;
          _tmpTotalLength = _cursor.getDouble(_cursorIndexOfTotalLength);
          final int _tmpCompetitionId;
          _tmpCompetitionId = _cursor.getInt(_cursorIndexOfCompetitionId);
          _item = new Race(_tmpId,_tmpRaceTypeId,_tmpName,_tmpDate,_tmpTotalLength,_tmpCompetitionId);
          final CompetitionSeason _tmpCompetition;
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfCompetitionId);
          _tmpCompetition = (CompetitionSeason) _collectionCompetition.get(_tmpKey_1);
          _result = new RaceCompetitionSeason(_item,_tmpCompetition);
        } else {
          _result = null;
        }
        // Success is marked only after the single result object is built. An exception from a
        // converter ends the transaction unmarked.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        query.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Kind 12: returns column 0 of the first row as a String, or null for an empty cursor or a NULL
   * value. Further rows are ignored, and the query is released.
   */
  private String loadRaceTypeStr() {
    final Cursor cursor = DbUtil.query(dao.__db, query, false);
    try {
      final String result;
      if (cursor.moveToFirst()) {
        if (cursor.isNull(0)) {
          result = null;
        } else {
          result = cursor.getString(0);
        }
      } else {
        result = null;
      }
      return result;
    } finally {
      cursor.close();
      query.release();
    }
  }

  /**
   * Kind 13: same as kind 12, reading the first row's column 0 as a String or null and releasing
   * the query.
   */
  private String loadRaceTypeStrAlt() {
    final Cursor cursor = DbUtil.query(dao.__db, query, false);
    try {
      final String result;
      if (cursor.moveToFirst()) {
        if (cursor.isNull(0)) {
          result = null;
        } else {
          result = cursor.getString(0);
        }
      } else {
        result = null;
      }
      return result;
    } finally {
      cursor.close();
      query.release();
    }
  }

  /**
   * Kind 14: returns one RaceHistoryWithSumPoints per row. Each combines a RaceHistory built from
   * the row, the row's sum_points, and the PersonTeam looked up by person_id. The reads run in a
   * transaction together with the fillPersons call, and the query is released at the end.
   */
  private ArrayList<RaceHistoryWithSumPoints> loadResultsWithPersons() {
    RoomSQLiteQuery query = this.query;
    BiathlonDao _this = dao;
    final RoomDatabase __db = _this.__db;
    __db.beginTransaction();
    try {
      final Cursor cursor = DbUtil.query(__db, query, true);
      try {
        final int _cursorIndexOfId = CursorColumns.getColumnIndex(cursor, "id");
        final int _cursorIndexOfRaceId = CursorColumns.getColumnIndex(cursor, "race_id");
        final int _cursorIndexOfPersonId = CursorColumns.getColumnIndex(cursor, "person_id");
        final int _cursorIndexOfPersonTime = CursorColumns.getColumnIndex(cursor, "person_time");
        final int _cursorIndexOfShootingErrors = CursorColumns.getColumnIndex(cursor, "shooting_errors");
        final int _cursorIndexOfShootingAdds = CursorColumns.getColumnIndex(cursor, "shooting_adds");
        final int _cursorIndexOfCupPoints = CursorColumns.getColumnIndex(cursor, "cup_points");
        final int _cursorIndexOfMedal = CursorColumns.getColumnIndex(cursor, "medal");
        final int _cursorIndexOfNationCupPoints = CursorColumns.getColumnIndex(cursor, "nation_cup_points");
        final int _cursorIndexOfPlace = CursorColumns.getColumnIndex(cursor, "place");
        final int _cursorIndexOfIsRelay = CursorColumns.getColumnIndex(cursor, "is_relay");
        final int _cursorIndexOfVersion = CursorColumns.getColumnIndex(cursor, "version");
        final int _cursorIndexOfSumPoints = CursorColumns.getColumnIndex(cursor, "sum_points");
        // Person ids start with null placeholders, and fillPersons receives the whole map after
        // the first pass.
        final LongKeyedListMap _collectionPerson = new LongKeyedListMap(null);
        // Rows for the same person share one key. For example, person_id values 4, 4 and 9 leave
        // keys 4 and 9, and both rows for person 4 later look up the same entry.
        while (cursor.moveToNext()) {
          final long _tmpKey = cursor.getLong(_cursorIndexOfPersonId);
          _collectionPerson.put(_tmpKey, null);
        }
        // The rewind to -1 is needed because the next loop uses moveToNext, which would otherwise
        // report no further rows.
        cursor.moveToPosition(-1);
        _this.fillPersons(_collectionPerson);
        final ArrayList<RaceHistoryWithSumPoints> _result = new ArrayList<RaceHistoryWithSumPoints>(cursor.getCount());
        while (cursor.moveToNext()) {
          final RaceHistoryWithSumPoints _item;
          final int _tmpSumPoints;
          // sum_points is not part of RaceHistory; it goes into the wrapper alongside it.
          _tmpSumPoints = cursor.getInt(_cursorIndexOfSumPoints);
          final RaceHistory _tmpRaceHistory;
          final int _tmpId;
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final int _tmpRaceId;
          _tmpRaceId = cursor.getInt(_cursorIndexOfRaceId);
          final int _tmpPersonId;
          _tmpPersonId = cursor.getInt(_cursorIndexOfPersonId);
          final double _tmpPersonTime;
          _tmpPersonTime = cursor.getDouble(_cursorIndexOfPersonTime);
          final int _tmpShootingErrors;
          _tmpShootingErrors = cursor.getInt(_cursorIndexOfShootingErrors);
          final int _tmpShootingAdds;
          _tmpShootingAdds = cursor.getInt(_cursorIndexOfShootingAdds);
          final int _tmpCupPoints;
          _tmpCupPoints = cursor.getInt(_cursorIndexOfCupPoints);
          final int _tmpMedal;
          _tmpMedal = cursor.getInt(_cursorIndexOfMedal);
          final int _tmpNationCupPoints;
          _tmpNationCupPoints = cursor.getInt(_cursorIndexOfNationCupPoints);
          final int _tmpPlace;
          _tmpPlace = cursor.getInt(_cursorIndexOfPlace);
          final boolean _tmpIsRelay;
          final int _tmp;
          // is_relay is stored as an integer. A value of 0 maps to false, and any other value,
          // such as 1, maps to true.
          _tmp = cursor.getInt(_cursorIndexOfIsRelay);
          _tmpIsRelay = _tmp != 0;
          final int _tmpVersion;
          _tmpVersion = cursor.getInt(_cursorIndexOfVersion);
          // The twelve arguments follow the order id, race id, person id, time, shooting errors,
          // shooting adds, cup points, medal, nation cup points, place, relay flag, version. Most
          // are ints, so a swapped pair would compile unnoticed.
          _tmpRaceHistory = new RaceHistory(_tmpId,_tmpRaceId,_tmpPersonId,_tmpPersonTime,_tmpShootingErrors,_tmpShootingAdds,_tmpCupPoints,_tmpMedal,_tmpNationCupPoints,_tmpPlace,_tmpIsRelay,_tmpVersion);
          final PersonTeam _tmpPerson;
          final long _tmpKey_1 = cursor.getLong(_cursorIndexOfPersonId);
          // Looks up the entry present under this row's person_id after fillPersons ran, and casts
          // it to PersonTeam.
          _tmpPerson = (PersonTeam) _collectionPerson.get(_tmpKey_1);
          _item = new RaceHistoryWithSumPoints(_tmpRaceHistory,_tmpSumPoints,_tmpPerson);
          _result.add(_item);
        }
        // Set only after every row is mapped. An exception before this point leaves endTransaction
        // to end the transaction unmarked.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        cursor.close();
        // The release comes after closing the cursor and before endTransaction, so kind 14 is
        // absent from finalize.
        query.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Kind 15: builds the same RaceHistoryWithSumPoints list as kind 14, by the same person lookup
   * inside a transaction. It releases the query itself.
   */
  private ArrayList<RaceHistoryWithSumPoints> loadResultsWithPersonsFromQuery() {
    RoomSQLiteQuery query = this.query;
    BiathlonDao _this = dao;
    final RoomDatabase __db = _this.__db;
    __db.beginTransaction();
    try {
      final Cursor cursor = DbUtil.query(__db, query, true);
      try {
        final int _cursorIndexOfId = CursorColumns.getColumnIndex(cursor, "id");
        final int _cursorIndexOfRaceId = CursorColumns.getColumnIndex(cursor, "race_id");
        final int _cursorIndexOfPersonId = CursorColumns.getColumnIndex(cursor, "person_id");
        final int _cursorIndexOfPersonTime = CursorColumns.getColumnIndex(cursor, "person_time");
        final int _cursorIndexOfShootingErrors = CursorColumns.getColumnIndex(cursor, "shooting_errors");
        final int _cursorIndexOfShootingAdds = CursorColumns.getColumnIndex(cursor, "shooting_adds");
        final int _cursorIndexOfCupPoints = CursorColumns.getColumnIndex(cursor, "cup_points");
        final int _cursorIndexOfMedal = CursorColumns.getColumnIndex(cursor, "medal");
        final int _cursorIndexOfNationCupPoints = CursorColumns.getColumnIndex(cursor, "nation_cup_points");
        final int _cursorIndexOfPlace = CursorColumns.getColumnIndex(cursor, "place");
        final int _cursorIndexOfIsRelay = CursorColumns.getColumnIndex(cursor, "is_relay");
        final int _cursorIndexOfVersion = CursorColumns.getColumnIndex(cursor, "version");
        final int _cursorIndexOfSumPoints = CursorColumns.getColumnIndex(cursor, "sum_points");
        final LongKeyedListMap _collectionPerson = new LongKeyedListMap(null);
        while (cursor.moveToNext()) {
          final long _tmpKey = cursor.getLong(_cursorIndexOfPersonId);
          _collectionPerson.put(_tmpKey, null);
        }
        cursor.moveToPosition(-1);
        // fillPersons runs between the two passes. Moving it after the second loop would make
        // every PersonTeam lookup read its entry before the fill.
        _this.fillPersons(_collectionPerson);
        // An empty cursor skips both loops and returns an empty list, after fillPersons has
        // received an empty map.
        final ArrayList<RaceHistoryWithSumPoints> _result = new ArrayList<RaceHistoryWithSumPoints>(cursor.getCount());
        while (cursor.moveToNext()) {
          final RaceHistoryWithSumPoints _item;
          final int _tmpSumPoints;
          _tmpSumPoints = cursor.getInt(_cursorIndexOfSumPoints);
          final RaceHistory _tmpRaceHistory;
          final int _tmpId;
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final int _tmpRaceId;
          _tmpRaceId = cursor.getInt(_cursorIndexOfRaceId);
          final int _tmpPersonId;
          _tmpPersonId = cursor.getInt(_cursorIndexOfPersonId);
          final double _tmpPersonTime;
          _tmpPersonTime = cursor.getDouble(_cursorIndexOfPersonTime);
          final int _tmpShootingErrors;
          _tmpShootingErrors = cursor.getInt(_cursorIndexOfShootingErrors);
          final int _tmpShootingAdds;
          _tmpShootingAdds = cursor.getInt(_cursorIndexOfShootingAdds);
          final int _tmpCupPoints;
          _tmpCupPoints = cursor.getInt(_cursorIndexOfCupPoints);
          final int _tmpMedal;
          _tmpMedal = cursor.getInt(_cursorIndexOfMedal);
          final int _tmpNationCupPoints;
          _tmpNationCupPoints = cursor.getInt(_cursorIndexOfNationCupPoints);
          final int _tmpPlace;
          _tmpPlace = cursor.getInt(_cursorIndexOfPlace);
          final boolean _tmpIsRelay;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfIsRelay);
          _tmpIsRelay = _tmp != 0;
          final int _tmpVersion;
          _tmpVersion = cursor.getInt(_cursorIndexOfVersion);
          _tmpRaceHistory = new RaceHistory(_tmpId,_tmpRaceId,_tmpPersonId,_tmpPersonTime,_tmpShootingErrors,_tmpShootingAdds,_tmpCupPoints,_tmpMedal,_tmpNationCupPoints,_tmpPlace,_tmpIsRelay,_tmpVersion);
          final PersonTeam _tmpPerson;
          final long _tmpKey_1 = cursor.getLong(_cursorIndexOfPersonId);
          _tmpPerson = (PersonTeam) _collectionPerson.get(_tmpKey_1);
          _item = new RaceHistoryWithSumPoints(_tmpRaceHistory,_tmpSumPoints,_tmpPerson);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        cursor.close();
        query.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Kind 16: same as kinds 14 and 15, one RaceHistoryWithSumPoints per row with its PersonTeam,
   * inside a transaction. The query is released before the transaction ends.
   */
  private ArrayList<RaceHistoryWithSumPoints> loadResultsWithPersonsAlt() {
    RoomSQLiteQuery query = this.query;
    BiathlonDao _this = dao;
    final RoomDatabase __db = _this.__db;
    __db.beginTransaction();
    try {
      final Cursor cursor = DbUtil.query(__db, query, true);
      try {
        final int _cursorIndexOfId = CursorColumns.getColumnIndex(cursor, "id");
        final int _cursorIndexOfRaceId = CursorColumns.getColumnIndex(cursor, "race_id");
        final int _cursorIndexOfPersonId = CursorColumns.getColumnIndex(cursor, "person_id");
        final int _cursorIndexOfPersonTime = CursorColumns.getColumnIndex(cursor, "person_time");
        final int _cursorIndexOfShootingErrors = CursorColumns.getColumnIndex(cursor, "shooting_errors");
        final int _cursorIndexOfShootingAdds = CursorColumns.getColumnIndex(cursor, "shooting_adds");
        final int _cursorIndexOfCupPoints = CursorColumns.getColumnIndex(cursor, "cup_points");
        final int _cursorIndexOfMedal = CursorColumns.getColumnIndex(cursor, "medal");
        final int _cursorIndexOfNationCupPoints = CursorColumns.getColumnIndex(cursor, "nation_cup_points");
        final int _cursorIndexOfPlace = CursorColumns.getColumnIndex(cursor, "place");
        final int _cursorIndexOfIsRelay = CursorColumns.getColumnIndex(cursor, "is_relay");
        final int _cursorIndexOfVersion = CursorColumns.getColumnIndex(cursor, "version");
        final int _cursorIndexOfSumPoints = CursorColumns.getColumnIndex(cursor, "sum_points");
        final LongKeyedListMap _collectionPerson = new LongKeyedListMap(null);
        while (cursor.moveToNext()) {
          final long _tmpKey = cursor.getLong(_cursorIndexOfPersonId);
          _collectionPerson.put(_tmpKey, null);
        }
        cursor.moveToPosition(-1);
        _this.fillPersons(_collectionPerson);
        final ArrayList<RaceHistoryWithSumPoints> _result = new ArrayList<RaceHistoryWithSumPoints>(cursor.getCount());
        while (cursor.moveToNext()) {
          final RaceHistoryWithSumPoints _item;
          final int _tmpSumPoints;
          // sum_points is located by column name, so its position in the select list does not
          // matter. The person summary loaders, by contrast, read by position.
          _tmpSumPoints = cursor.getInt(_cursorIndexOfSumPoints);
          final RaceHistory _tmpRaceHistory;
          final int _tmpId;
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final int _tmpRaceId;
          _tmpRaceId = cursor.getInt(_cursorIndexOfRaceId);
          final int _tmpPersonId;
          _tmpPersonId = cursor.getInt(_cursorIndexOfPersonId);
          final double _tmpPersonTime;
          _tmpPersonTime = cursor.getDouble(_cursorIndexOfPersonTime);
          final int _tmpShootingErrors;
          _tmpShootingErrors = cursor.getInt(_cursorIndexOfShootingErrors);
          final int _tmpShootingAdds;
          _tmpShootingAdds = cursor.getInt(_cursorIndexOfShootingAdds);
          final int _tmpCupPoints;
          _tmpCupPoints = cursor.getInt(_cursorIndexOfCupPoints);
          final int _tmpMedal;
          _tmpMedal = cursor.getInt(_cursorIndexOfMedal);
          final int _tmpNationCupPoints;
          _tmpNationCupPoints = cursor.getInt(_cursorIndexOfNationCupPoints);
          final int _tmpPlace;
          _tmpPlace = cursor.getInt(_cursorIndexOfPlace);
          final boolean _tmpIsRelay;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfIsRelay);
          _tmpIsRelay = _tmp != 0;
          final int _tmpVersion;
          _tmpVersion = cursor.getInt(_cursorIndexOfVersion);
          _tmpRaceHistory = new RaceHistory(_tmpId,_tmpRaceId,_tmpPersonId,_tmpPersonTime,_tmpShootingErrors,_tmpShootingAdds,_tmpCupPoints,_tmpMedal,_tmpNationCupPoints,_tmpPlace,_tmpIsRelay,_tmpVersion);
          final PersonTeam _tmpPerson;
          final long _tmpKey_1 = cursor.getLong(_cursorIndexOfPersonId);
          // Rows of the same person look up the same key, so they receive the same looked-up
          // PersonTeam value.
          _tmpPerson = (PersonTeam) _collectionPerson.get(_tmpKey_1);
          _item = new RaceHistoryWithSumPoints(_tmpRaceHistory,_tmpSumPoints,_tmpPerson);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        cursor.close();
        query.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Kind 17: returns column 0 of every row as a list of Integer in cursor order, and releases the
   * query. NULL values stay as null elements, so rows 3, NULL, 5 give [3, null, 5]. The list size
   * therefore always equals the row count.
   */
  private ArrayList<Integer> loadIntegersAndRelease() {
    final Cursor cursor = DbUtil.query(dao.__db, this.query, false);
    try {
      final ArrayList<Integer> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final Integer item;
        if (cursor.isNull(0)) {
          item = null;
        } else {
          item = cursor.getInt(0);
        }
        result.add(item);
      }
      return result;
    } finally {
      cursor.close();
      query.release();
    }
  }

  /**
   * Kind 18: same list of column 0 values as kind 17, with NULL kept as null elements. The query
   * is left for finalize to release.
   */
  private ArrayList<Integer> loadIntegers() {
    final Cursor cursor = DbUtil.query(dao.__db, this.query, false);
    try {
      final ArrayList<Integer> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final Integer item;
        // Testing isNull first keeps a NULL distinct from 0, which getInt alone cannot express.
        if (cursor.isNull(0)) {
          item = null;
        } else {
          item = cursor.getInt(0);
        }
        result.add(item);
      }
      return result;
    } finally {
      cursor.close();
    }
  }

  /**
   * Kind 19: maps every row to a PersonCupStatItem by column position, not by name, and leaves the
   * query for finalize. The query must return columns 0, 2 and 4 as integers and columns 1 and 3
   * as text that may be NULL.
   */
  private ArrayList<PersonCupStatItem> loadPersonSummaries() {
    final Cursor cursor = DbUtil.query(dao.__db, this.query, false);
    try {
      final ArrayList<PersonCupStatItem> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final PersonCupStatItem item;
        final int _tmpPersonId;
        // Positions are fixed, so reordering the select list of the query would feed values into
        // the wrong fields.
        _tmpPersonId = cursor.getInt(0);
        final String _tmpFirstNameRus;
        if (cursor.isNull(1)) {
          _tmpFirstNameRus = null;
        } else {
          _tmpFirstNameRus = cursor.getString(1);
        }
        final int _tmpCountryId;
        _tmpCountryId = cursor.getInt(2);
        final String _tmpShortNameEng;
        if (cursor.isNull(3)) {
          _tmpShortNameEng = null;
        } else {
          _tmpShortNameEng = cursor.getString(3);
        }
        final int _tmpSumPoints;
        _tmpSumPoints = cursor.getInt(4);
        // The constructor takes the three ints first, from columns 0, 2 and 4, then the two
        // strings from columns 1 and 3. For example, a row (12, x, 3, y, 40) becomes
        // PersonCupStatItem(12, 3, 40, x, y).
        item = new PersonCupStatItem(_tmpPersonId,_tmpCountryId,_tmpSumPoints,_tmpFirstNameRus,_tmpShortNameEng);
        result.add(item);
      }
      return result;
    } finally {
      cursor.close();
    }
  }

  /**
   * Kind 20: same positional mapping as kind 19, one PersonCupStatItem per row in cursor order.
   * Unlike kind 19, it releases the query after the cursor closes.
   */
  private ArrayList<PersonCupStatItem> loadPersonSummariesReleasedA() {
    final Cursor cursor = DbUtil.query(dao.__db, this.query, false);
    try {
      final ArrayList<PersonCupStatItem> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final PersonCupStatItem item;
        final int _tmpPersonId;
        _tmpPersonId = cursor.getInt(0);
        final String _tmpFirstNameRus;
        if (cursor.isNull(1)) {
          _tmpFirstNameRus = null;
        } else {
          _tmpFirstNameRus = cursor.getString(1);
        }
        final int _tmpCountryId;
        _tmpCountryId = cursor.getInt(2);
        final String _tmpShortNameEng;
        if (cursor.isNull(3)) {
          _tmpShortNameEng = null;
        } else {
          _tmpShortNameEng = cursor.getString(3);
        }
        final int _tmpSumPoints;
        _tmpSumPoints = cursor.getInt(4);
        item = new PersonCupStatItem(_tmpPersonId,_tmpCountryId,_tmpSumPoints,_tmpFirstNameRus,_tmpShortNameEng);
        result.add(item);
      }
      return result;
    } finally {
      cursor.close();
      // Releasing the query here keeps kind 20 out of finalize's list.
      query.release();
    }
  }

  /**
   * Kind 21, also run for any kind outside 0 to 28: same positional mapping to PersonCupStatItem
   * as kind 19. It releases the query when done.
   */
  private ArrayList<PersonCupStatItem> loadPersonSummariesReleasedB() {
    final Cursor cursor = DbUtil.query(dao.__db, this.query, false);
    try {
      final ArrayList<PersonCupStatItem> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final PersonCupStatItem item;
        final int _tmpPersonId;
        _tmpPersonId = cursor.getInt(0);
        final String _tmpFirstNameRus;
        if (cursor.isNull(1)) {
          _tmpFirstNameRus = null;
        } else {
          _tmpFirstNameRus = cursor.getString(1);
        }
        final int _tmpCountryId;
        _tmpCountryId = cursor.getInt(2);
        final String _tmpShortNameEng;
        if (cursor.isNull(3)) {
          _tmpShortNameEng = null;
        } else {
          _tmpShortNameEng = cursor.getString(3);
        }
        final int _tmpSumPoints;
        _tmpSumPoints = cursor.getInt(4);
        item = new PersonCupStatItem(_tmpPersonId,_tmpCountryId,_tmpSumPoints,_tmpFirstNameRus,_tmpShortNameEng);
        result.add(item);
      }
      return result;
    } finally {
      cursor.close();
      // Because this loader releases the query, finalize does nothing for kind 21 or for the
      // unknown kinds sent here.
      query.release();
    }
  }

  /**
   * Kind 22: same positional PersonCupStatItem mapping, releasing the query once the cursor
   * closes.
   */
  private ArrayList<PersonCupStatItem> loadPersonSummariesReleasedC() {
    final Cursor cursor = DbUtil.query(dao.__db, this.query, false);
    try {
      // An empty cursor returns an empty list, never null.
      final ArrayList<PersonCupStatItem> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final PersonCupStatItem item;
        final int _tmpPersonId;
        _tmpPersonId = cursor.getInt(0);
        final String _tmpFirstNameRus;
        if (cursor.isNull(1)) {
          _tmpFirstNameRus = null;
        } else {
          _tmpFirstNameRus = cursor.getString(1);
        }
        final int _tmpCountryId;
        _tmpCountryId = cursor.getInt(2);
        final String _tmpShortNameEng;
        if (cursor.isNull(3)) {
          _tmpShortNameEng = null;
        } else {
          _tmpShortNameEng = cursor.getString(3);
        }
        final int _tmpSumPoints;
        _tmpSumPoints = cursor.getInt(4);
        item = new PersonCupStatItem(_tmpPersonId,_tmpCountryId,_tmpSumPoints,_tmpFirstNameRus,_tmpShortNameEng);
        result.add(item);
      }
      return result;
    } finally {
      cursor.close();
      query.release();
    }
  }

  /**
   * Kind 23: same positional PersonCupStatItem mapping as the other person summary loaders, with
   * the query released here.
   */
  private ArrayList<PersonCupStatItem> loadPersonSummariesReleasedD() {
    final Cursor cursor = DbUtil.query(dao.__db, this.query, false);
    try {
      final ArrayList<PersonCupStatItem> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final PersonCupStatItem item;
        final int _tmpPersonId;
        _tmpPersonId = cursor.getInt(0);
        final String _tmpFirstNameRus;
        if (cursor.isNull(1)) {
          _tmpFirstNameRus = null;
        } else {
          _tmpFirstNameRus = cursor.getString(1);
        }
        final int _tmpCountryId;
        _tmpCountryId = cursor.getInt(2);
        final String _tmpShortNameEng;
        if (cursor.isNull(3)) {
          _tmpShortNameEng = null;
        } else {
          _tmpShortNameEng = cursor.getString(3);
        }
        final int _tmpSumPoints;
        _tmpSumPoints = cursor.getInt(4);
        item = new PersonCupStatItem(_tmpPersonId,_tmpCountryId,_tmpSumPoints,_tmpFirstNameRus,_tmpShortNameEng);
        result.add(item);
      }
      return result;
    } finally {
      cursor.close();
      query.release();
    }
  }

  /**
   * Kind 24: same positional PersonCupStatItem mapping, with the query released in this method's
   * finally block.
   */
  private ArrayList<PersonCupStatItem> loadPersonSummariesReleasedE() {
    final Cursor cursor = DbUtil.query(dao.__db, this.query, false);
    try {
      final ArrayList<PersonCupStatItem> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final PersonCupStatItem item;
        final int _tmpPersonId;
        _tmpPersonId = cursor.getInt(0);
        final String _tmpFirstNameRus;
        if (cursor.isNull(1)) {
          _tmpFirstNameRus = null;
        } else {
          _tmpFirstNameRus = cursor.getString(1);
        }
        final int _tmpCountryId;
        _tmpCountryId = cursor.getInt(2);
        final String _tmpShortNameEng;
        if (cursor.isNull(3)) {
          _tmpShortNameEng = null;
        } else {
          _tmpShortNameEng = cursor.getString(3);
        }
        final int _tmpSumPoints;
        _tmpSumPoints = cursor.getInt(4);
        item = new PersonCupStatItem(_tmpPersonId,_tmpCountryId,_tmpSumPoints,_tmpFirstNameRus,_tmpShortNameEng);
        result.add(item);
      }
      return result;
    } finally {
      cursor.close();
      query.release();
    }
  }

  /**
   * Kind 25: same RaceHistoryWithSumPoints mapping and person lookup as kind 14, inside a
   * transaction. It only closes the cursor and leaves releasing the query to finalize.
   */
  private ArrayList<RaceHistoryWithSumPoints> loadResultsWithPersonsGuarded() {
    BiathlonDao _this = dao;
    final RoomDatabase __db = _this.__db;
    __db.beginTransaction();
    try {
      final Cursor cursor = DbUtil.query(__db, query, true);
      try {
        final int _cursorIndexOfId = CursorColumns.getColumnIndex(cursor, "id");
        final int _cursorIndexOfRaceId = CursorColumns.getColumnIndex(cursor, "race_id");
        final int _cursorIndexOfPersonId = CursorColumns.getColumnIndex(cursor, "person_id");
        final int _cursorIndexOfPersonTime = CursorColumns.getColumnIndex(cursor, "person_time");
        final int _cursorIndexOfShootingErrors = CursorColumns.getColumnIndex(cursor, "shooting_errors");
        final int _cursorIndexOfShootingAdds = CursorColumns.getColumnIndex(cursor, "shooting_adds");
        final int _cursorIndexOfCupPoints = CursorColumns.getColumnIndex(cursor, "cup_points");
        final int _cursorIndexOfMedal = CursorColumns.getColumnIndex(cursor, "medal");
        final int _cursorIndexOfNationCupPoints = CursorColumns.getColumnIndex(cursor, "nation_cup_points");
        final int _cursorIndexOfPlace = CursorColumns.getColumnIndex(cursor, "place");
        final int _cursorIndexOfIsRelay = CursorColumns.getColumnIndex(cursor, "is_relay");
        final int _cursorIndexOfVersion = CursorColumns.getColumnIndex(cursor, "version");
        final int _cursorIndexOfSumPoints = CursorColumns.getColumnIndex(cursor, "sum_points");
        final LongKeyedListMap _collectionPerson = new LongKeyedListMap(null);
        while (cursor.moveToNext()) {
          final long _tmpKey = cursor.getLong(_cursorIndexOfPersonId);
          _collectionPerson.put(_tmpKey, null);
        }
        // The rewind to -1 lets the building loop revisit every row after fillPersons has run.
        cursor.moveToPosition(-1);
        _this.fillPersons(_collectionPerson);
        final ArrayList<RaceHistoryWithSumPoints> _result = new ArrayList<RaceHistoryWithSumPoints>(cursor.getCount());
        while (cursor.moveToNext()) {
          final RaceHistoryWithSumPoints _item;
          final int _tmpSumPoints;
          _tmpSumPoints = cursor.getInt(_cursorIndexOfSumPoints);
          final RaceHistory _tmpRaceHistory;
          final int _tmpId;
          _tmpId = cursor.getInt(_cursorIndexOfId);
          final int _tmpRaceId;
          _tmpRaceId = cursor.getInt(_cursorIndexOfRaceId);
          final int _tmpPersonId;
          _tmpPersonId = cursor.getInt(_cursorIndexOfPersonId);
          final double _tmpPersonTime;
          _tmpPersonTime = cursor.getDouble(_cursorIndexOfPersonTime);
          final int _tmpShootingErrors;
          _tmpShootingErrors = cursor.getInt(_cursorIndexOfShootingErrors);
          final int _tmpShootingAdds;
          _tmpShootingAdds = cursor.getInt(_cursorIndexOfShootingAdds);
          final int _tmpCupPoints;
          _tmpCupPoints = cursor.getInt(_cursorIndexOfCupPoints);
          final int _tmpMedal;
          _tmpMedal = cursor.getInt(_cursorIndexOfMedal);
          final int _tmpNationCupPoints;
          _tmpNationCupPoints = cursor.getInt(_cursorIndexOfNationCupPoints);
          final int _tmpPlace;
          _tmpPlace = cursor.getInt(_cursorIndexOfPlace);
          final boolean _tmpIsRelay;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfIsRelay);
          _tmpIsRelay = _tmp != 0;
          final int _tmpVersion;
          _tmpVersion = cursor.getInt(_cursorIndexOfVersion);
          _tmpRaceHistory = new RaceHistory(_tmpId,_tmpRaceId,_tmpPersonId,_tmpPersonTime,_tmpShootingErrors,_tmpShootingAdds,_tmpCupPoints,_tmpMedal,_tmpNationCupPoints,_tmpPlace,_tmpIsRelay,_tmpVersion);
          final PersonTeam _tmpPerson;
          final long _tmpKey_1 = cursor.getLong(_cursorIndexOfPersonId);
          _tmpPerson = (PersonTeam) _collectionPerson.get(_tmpKey_1);
          _item = new RaceHistoryWithSumPoints(_tmpRaceHistory,_tmpSumPoints,_tmpPerson);
          _result.add(_item);
        }
        // Success is marked only after all rows are mapped, inside the inner try, so an exception
        // while building rows ends the transaction without it.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Unlike kinds 14 to 16, there is no release here, which is why kind 25 is listed in
        // finalize.
        cursor.close();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Kind 26: same positional PersonCupStatItem mapping as kind 19. The query is left unreleased
   * here and released in finalize.
   */
  private ArrayList<PersonCupStatItem> loadPersonSummariesUnreleased() {
    final Cursor cursor = DbUtil.query(dao.__db, this.query, false);
    try {
      final ArrayList<PersonCupStatItem> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final PersonCupStatItem item;
        final int _tmpPersonId;
        _tmpPersonId = cursor.getInt(0);
        final String _tmpFirstNameRus;
        if (cursor.isNull(1)) {
          _tmpFirstNameRus = null;
        } else {
          _tmpFirstNameRus = cursor.getString(1);
        }
        final int _tmpCountryId;
        _tmpCountryId = cursor.getInt(2);
        final String _tmpShortNameEng;
        if (cursor.isNull(3)) {
          _tmpShortNameEng = null;
        } else {
          _tmpShortNameEng = cursor.getString(3);
        }
        final int _tmpSumPoints;
        _tmpSumPoints = cursor.getInt(4);
        item = new PersonCupStatItem(_tmpPersonId,_tmpCountryId,_tmpSumPoints,_tmpFirstNameRus,_tmpShortNameEng);
        result.add(item);
      }
      return result;
    } finally {
      cursor.close();
    }
  }

  /**
   * Kind 27: same positional PersonCupStatItem mapping, releasing the query after the cursor
   * closes.
   */
  private ArrayList<PersonCupStatItem> loadPersonSummariesReleasedF() {
    final Cursor cursor = DbUtil.query(dao.__db, this.query, false);
    try {
      final ArrayList<PersonCupStatItem> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final PersonCupStatItem item;
        final int _tmpPersonId;
        _tmpPersonId = cursor.getInt(0);
        final String _tmpFirstNameRus;
        if (cursor.isNull(1)) {
          _tmpFirstNameRus = null;
        } else {
          _tmpFirstNameRus = cursor.getString(1);
        }
        final int _tmpCountryId;
        _tmpCountryId = cursor.getInt(2);
        final String _tmpShortNameEng;
        if (cursor.isNull(3)) {
          _tmpShortNameEng = null;
        } else {
          _tmpShortNameEng = cursor.getString(3);
        }
        final int _tmpSumPoints;
        _tmpSumPoints = cursor.getInt(4);
        item = new PersonCupStatItem(_tmpPersonId,_tmpCountryId,_tmpSumPoints,_tmpFirstNameRus,_tmpShortNameEng);
        result.add(item);
      }
      return result;
    } finally {
      cursor.close();
      query.release();
    }
  }

  /**
   * Kind 28, the highest numbered kind: same positional PersonCupStatItem mapping, releasing the
   * query after the cursor closes.
   */
  private ArrayList<PersonCupStatItem> loadPersonSummariesReleasedG() {
    final Cursor cursor = DbUtil.query(dao.__db, this.query, false);
    try {
      final ArrayList<PersonCupStatItem> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final PersonCupStatItem item;
        final int _tmpPersonId;
        _tmpPersonId = cursor.getInt(0);
        final String _tmpFirstNameRus;
        if (cursor.isNull(1)) {
          _tmpFirstNameRus = null;
        } else {
          _tmpFirstNameRus = cursor.getString(1);
        }
        final int _tmpCountryId;
        _tmpCountryId = cursor.getInt(2);
        final String _tmpShortNameEng;
        if (cursor.isNull(3)) {
          _tmpShortNameEng = null;
        } else {
          _tmpShortNameEng = cursor.getString(3);
        }
        final int _tmpSumPoints;
        _tmpSumPoints = cursor.getInt(4);
        item = new PersonCupStatItem(_tmpPersonId,_tmpCountryId,_tmpSumPoints,_tmpFirstNameRus,_tmpShortNameEng);
        result.add(item);
      }
      return result;
    } finally {
      cursor.close();
      query.release();
    }
  }
}
