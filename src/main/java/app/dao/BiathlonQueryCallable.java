/*
 * Runs one prepared Room query on the DAO's database and turns the cursor rows into the value the
 * caller expects, choosing the row mapping by the integer queryId fixed at construction. call()
 * switches on queryId: some branches read a single first-column value (Integer, Long, Double or
 * String), others map every row into a list of model objects, and ids 20 to 24, 27 and 28 hand off
 * to private loaders built the same way. Every branch opens its cursor through DbUtil.query with
 * dao.database and closes it in a finally block; all ids except 11 and 12 also release the
 * statement there, while those two release it in finalize. Ids 1 and 2 pass over the cursor twice
 * so the DAO can attach a feature list to each person before the results are built.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.enums.PersonInfoType;
import app.enums.RaceType;
import app.enums.TeamInfoType;
import app.data.PersonWithFeatures;
import app.data.SeasonStatFull;
import app.model.LabelledEntry;
import app.model.Person;
import app.model.PersonInfo;
import app.model.Race;
import app.model.Season;
import app.model.SeasonStat;
import app.model.SeasonTeam;
import app.race.pause.IdDoublePair;
import app.race.pause.IntPair;
import app.util.CursorUtil;
import app.util.DbUtil;
import app.util.LongKeyedListMap;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Implements the raw Callable, so call() returns a plain Object and the caller must cast it to the
 * type its queryId produces, for example a Long or null for id 5, or an ArrayList of Season for id
 * 11.
 */
public final class BiathlonQueryCallable implements Callable {
  /**
   * Supplies the database every query runs on, and is passed to the category parsers and to
   * fillPersonFeatures during row mapping.
   */
  public final RaceStatsDao dao;

  /**
   * Accepts any queryId without checking it; an id with no case of its own is handled by the
   * default branch, which reads one nullable Integer.
   */
  public BiathlonQueryCallable(RaceStatsDao raceStatsDao, RoomSQLiteQuery statement, int queryId) {
    this.queryId = queryId;
    this.dao = raceStatsDao;
    this.statement = statement;
  }

  /**
   * Chooses the switch branch in call() and in finalize(); ids 0, 4, 8 and 9 and the default
   * branch all use the same single nullable Integer mapping.
   */
  public final int queryId;
  /**
   * Bound query owned by this callable: the branches release it after reading, in the same finally
   * block that closes the cursor, except ids 11 and 12.
   */
  public final RoomSQLiteQuery statement;

  @Override
  public final Object call() {
    // Each case returns from inside its own try block, so no branch falls through to the next one
    // and the finally block runs on every exit path, including exceptions.
    switch (queryId) {
      case 0: {
        Cursor _cursor = DbUtil.query(dao.database, statement, false);
        try {
          final Integer _result;
          // moveToFirst returns false when the query yields no rows. That case and a NULL in
          // column 0 both produce null, so the caller can't tell an empty result from a NULL
          // value. Only the first row is read: rows holding 4, 9 and 2 give 4.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor before releasing the statement ends the read before the query
          // object is let go; both steps also run when a read above throws.
          _cursor.close();
          statement.release();
        }
      }
      case 1: {
        final RaceStatsDao raceStatsDao = dao;
        // Ids 1 and 2 pass true as the third argument to DbUtil.query, where the single-value and
        // plain list branches pass false.
        Cursor _cursor = DbUtil.query(raceStatsDao.database, statement, true);
        try {
          // Column indexes are looked up by name once, before any row is read, so this mapping
          // doesn't depend on the order of columns in the SELECT, unlike ids 3, 26 and 28, which
          // read by position.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
          final int _cursorIndexOfTrainingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "training_amount");
          final int _cursorIndexOfBestResultsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "best_results");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // One empty feature list per person id, filled by the DAO before rows are built
          final LongKeyedListMap<ArrayList<PersonInfo>> _collectionLongKeyedListMap = new LongKeyedListMap<ArrayList<PersonInfo>>(null);
          // The first pass only collects distinct person ids as map keys. For rows with ids 5, 7,
          // 5 the map ends with two keys, 5 and 7, each holding a new empty list.
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            // The containsKey check keeps one list per id, so a repeated id never replaces the
            // list created for its first occurrence.
            if (!_collectionLongKeyedListMap.containsKey(_tmpKey)) {
              _collectionLongKeyedListMap.put(_tmpKey, new ArrayList<PersonInfo>());
            }
          }
          // After the first loop the cursor sits past the last row; moving it back to -1 puts it
          // before row 0 so the second moveToNext loop starts at the first row instead of finding
          // nothing.
          _cursor.moveToPosition(-1);
          // fillPersonFeatures runs after every key is in the map and before any Person is built,
          // so the second pass reads lists that already hold the DAO's features.
          raceStatsDao.fillPersonFeatures(_collectionLongKeyedListMap);
          // getCount counts every row, duplicates included, so the capacity hint can exceed the
          // number of distinct ids; it only sizes the list and doesn't limit it.
          final ArrayList<PersonWithFeatures> _result = new ArrayList<PersonWithFeatures>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersonWithFeatures _item;
            final Person _item_1;
            final int _tmpId;
            // The id is read as an int for the Person, while the map key is read as a long both
            // here in the first pass and at the lookup below, so the lookup uses the same key type
            // as the insert.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            // Only name and best_results are checked for NULL; team_id, training_amount and status
            // are read straight into primitives.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpTeamId;
            _tmpTeamId = _cursor.getInt(_cursorIndexOfTeamId);
            final double _tmpTrainingAmount;
            _tmpTrainingAmount = _cursor.getDouble(_cursorIndexOfTrainingAmount);
            final String _tmpBestResultsJson;
            if (_cursor.isNull(_cursorIndexOfBestResultsJson)) {
              _tmpBestResultsJson = null;
            } else {
              _tmpBestResultsJson = _cursor.getString(_cursorIndexOfBestResultsJson);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item_1 = new Person(_tmpId,_tmpName,_tmpTeamId,_tmpTrainingAmount,_tmpBestResultsJson,_tmpStatus);
            final ArrayList<PersonInfo> _tmpFeatures;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            // Rows sharing an id look up the same key, so with ids 5, 7, 5 the first and third
            // PersonWithFeatures both receive whatever list the map holds for 5.
            _tmpFeatures = _collectionLongKeyedListMap.get(_tmpKey_1);
            _item = new PersonWithFeatures(_item_1,_tmpFeatures);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
      case 2: {
        // Same two-pass person-with-features mapping as id 1, held as a separate copy, so a change
        // to the person columns or to the feature step has to be made in both branches.
        final RaceStatsDao raceStatsDao = dao;
        Cursor _cursor = DbUtil.query(raceStatsDao.database, statement, true);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
          final int _cursorIndexOfTrainingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "training_amount");
          final int _cursorIndexOfBestResultsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "best_results");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final LongKeyedListMap<ArrayList<PersonInfo>> _collectionLongKeyedListMap = new LongKeyedListMap<ArrayList<PersonInfo>>(null);
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            if (!_collectionLongKeyedListMap.containsKey(_tmpKey)) {
              _collectionLongKeyedListMap.put(_tmpKey, new ArrayList<PersonInfo>());
            }
          }
          _cursor.moveToPosition(-1);
          // As in id 1, the features are filled between the two passes, with every key already
          // added and the cursor already rewound.
          raceStatsDao.fillPersonFeatures(_collectionLongKeyedListMap);
          final ArrayList<PersonWithFeatures> _result = new ArrayList<PersonWithFeatures>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersonWithFeatures _item;
            final Person _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpTeamId;
            _tmpTeamId = _cursor.getInt(_cursorIndexOfTeamId);
            final double _tmpTrainingAmount;
            _tmpTrainingAmount = _cursor.getDouble(_cursorIndexOfTrainingAmount);
            final String _tmpBestResultsJson;
            if (_cursor.isNull(_cursorIndexOfBestResultsJson)) {
              _tmpBestResultsJson = null;
            } else {
              _tmpBestResultsJson = _cursor.getString(_cursorIndexOfBestResultsJson);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item_1 = new Person(_tmpId,_tmpName,_tmpTeamId,_tmpTrainingAmount,_tmpBestResultsJson,_tmpStatus);
            final ArrayList<PersonInfo> _tmpFeatures;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpFeatures = _collectionLongKeyedListMap.get(_tmpKey_1);
            _item = new PersonWithFeatures(_item_1,_tmpFeatures);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
      case 3: {
        Cursor _cursor = DbUtil.query(dao.database, statement, false);
        try {
          // Reads by position: column 0 becomes the first IntPair value and column 1 the second,
          // so swapping the two columns in the SELECT swaps them in every pair without any error
          // here.
          final ArrayList<IntPair> _result = new ArrayList<IntPair>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IntPair _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(1);
            // Neither column is checked for NULL; both go straight into primitive ints.
            _item = new IntPair(_tmpId,_tmpNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
      case 4: {
        // Same single nullable Integer mapping as id 0: no rows or a NULL first column yield null,
        // and otherwise the first row's column 0 is returned.
        Cursor _cursor = DbUtil.query(dao.database, statement, false);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
      case 5: {
        Cursor _cursor = DbUtil.query(dao.database, statement, false);
        try {
          final Long _result;
          // Long variant of the single-value read: getLong keeps values outside int range, such as
          // 3,000,000,000, which the Integer branches could not hold.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
      case 6: {
        Cursor _cursor = DbUtil.query(dao.database, statement, false);
        try {
          // Both columns are found by name and read as ints without NULL checks, so each row
          // becomes one SeasonTeam of season and country id.
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
          final ArrayList<SeasonTeam> _result = new ArrayList<SeasonTeam>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SeasonTeam _item;
            final int _tmpSeasonId;
            _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
            final int _tmpCountryId;
            _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
            _item = new SeasonTeam(_tmpSeasonId,_tmpCountryId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
      case 7: {
        Cursor _cursor = DbUtil.query(dao.database, statement, false);
        try {
          // Returns one element per row in cursor order, and an element is null wherever column 0
          // is NULL; an empty result gives an empty list, not null.
          final ArrayList<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _item;
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _item = _tmp;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
      case 8: {
        // Same single nullable Integer mapping as ids 0 and 4.
        Cursor _cursor = DbUtil.query(dao.database, statement, false);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
      case 9: {
        // Same single nullable Integer mapping as ids 0, 4 and 8.
        Cursor _cursor = DbUtil.query(dao.database, statement, false);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
      case 10: {
        Cursor _cursor = DbUtil.query(dao.database, statement, false);
        try {
          final Double _result;
          // Double variant: a NULL first column gives null rather than 0.0, and no rows also gives
          // null.
          if (_cursor.moveToFirst()) {
            final Double _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getDouble(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
      case 11: {
        // Maps each row to a Season from id, start_year and rules, all read as ints by column
        // name.
        Cursor _cursor = DbUtil.query(dao.database, statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartYear = CursorUtil.getColumnIndexOrThrow(_cursor, "start_year");
          final int _cursorIndexOfRules = CursorUtil.getColumnIndexOrThrow(_cursor, "rules");
          final ArrayList<Season> _result = new ArrayList<Season>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Season _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpStartYear;
            _tmpStartYear = _cursor.getInt(_cursorIndexOfStartYear);
            final int _tmpRules;
            _tmpRules = _cursor.getInt(_cursorIndexOfRules);
            _item = new Season(_tmpId,_tmpStartYear,_tmpRules);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Unlike most branches, this finally block only closes the cursor; the statement is left
          // for finalize().
          _cursor.close();
        }
      }
      case 12: {
        // Same Season mapping as id 11 and the same deferred release of the statement.
        Cursor _cursor = DbUtil.query(dao.database, statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartYear = CursorUtil.getColumnIndexOrThrow(_cursor, "start_year");
          final int _cursorIndexOfRules = CursorUtil.getColumnIndexOrThrow(_cursor, "rules");
          final ArrayList<Season> _result = new ArrayList<Season>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Season _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpStartYear;
            _tmpStartYear = _cursor.getInt(_cursorIndexOfStartYear);
            final int _tmpRules;
            _tmpRules = _cursor.getInt(_cursorIndexOfRules);
            _item = new Season(_tmpId,_tmpStartYear,_tmpRules);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
      case 13: {
        // Builds at most one Race: the first row if there is one, otherwise null; any further rows
        // are ignored.
        Cursor _cursor = DbUtil.query(dao.database, statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "racetype_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
          final int _cursorIndexOfCompetitionId = CursorUtil.getColumnIndexOrThrow(_cursor, "competition_id");
          final Race _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final RaceType _tmpRaceType;
            final String _tmp;
            // racetype_id is read as a string with no NULL check and converted by the static
            // RaceStatsDao.raceTypeFromString, which, unlike the other parsers here, isn't passed
            // the DAO instance.
            _tmp = _cursor.getString(_cursorIndexOfRaceType);
            _tmpRaceType = RaceStatsDao.raceTypeFromString(_tmp);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDate;
            // Name and date may be NULL and pass through as null strings, while total_length and
            // competition_id are read straight into a double and an int.
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final double _tmpTotalLength;
            _tmpTotalLength = _cursor.getDouble(_cursorIndexOfTotalLength);
            final int _tmpCompetitionId;
            _tmpCompetitionId = _cursor.getInt(_cursorIndexOfCompetitionId);
            _result = new Race(_tmpId,_tmpRaceType,_tmpName,_tmpDate,_tmpTotalLength,_tmpCompetitionId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
      case 14: {
        final RaceStatsDao raceStatsDao = dao;
        // Maps each row to a PersonInfo; ids 16 to 19 and the helper for id 20 carry their own
        // copies of this same mapping.
        Cursor _cursor = DbUtil.query(raceStatsDao.database, statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "person_id");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
          final int _cursorIndexOfStatsType = CursorUtil.getColumnIndexOrThrow(_cursor, "person_info_type");
          final int _cursorIndexOfNumberValueJson = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final ArrayList<PersonInfo> _result = new ArrayList<PersonInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersonInfo _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPersonId;
            _tmpPersonId = _cursor.getInt(_cursorIndexOfPersonId);
            final int _tmpSeasonId;
            _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
            final PersonInfoType _tmpStatsType;
            final String _tmp;
            // person_info_type is read as a string without a NULL check and turned into a
            // PersonInfoType by RaceStatsDao.parseStatCategory, which receives this DAO as its
            // first argument.
            _tmp = _cursor.getString(_cursorIndexOfStatsType);
            _tmpStatsType = RaceStatsDao.parseStatCategory(raceStatsDao, _tmp);
            final String _tmpNumberValueJson;
            // The data column may be NULL, in which case the PersonInfo gets a null value string
            // instead of one read from the cursor.
            if (_cursor.isNull(_cursorIndexOfNumberValueJson)) {
              _tmpNumberValueJson = null;
            } else {
              _tmpNumberValueJson = _cursor.getString(_cursorIndexOfNumberValueJson);
            }
            _item = new PersonInfo(_tmpId,_tmpPersonId,_tmpSeasonId,_tmpStatsType,_tmpNumberValueJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
      case 15: {
        final RaceStatsDao raceStatsDao = dao;
        // Maps each row to a LabelledEntry from country, season and team_info_type columns; ids 21
        // to 24 use helpers with the same mapping.
        Cursor _cursor = DbUtil.query(raceStatsDao.database, statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
          final int _cursorIndexOfRankingType = CursorUtil.getColumnIndexOrThrow(_cursor, "team_info_type");
          final int _cursorIndexOfValueJson = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final ArrayList<LabelledEntry> _result = new ArrayList<LabelledEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LabelledEntry _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCountryId;
            _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
            final int _tmpSeasonId;
            _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
            final TeamInfoType _tmpRankingType;
            final String _tmp;
            // team_info_type is read as a string without a NULL check and converted through
            // RaceStatsDao.parseRankingType with this DAO passed in; the data column stays
            // nullable.
            _tmp = _cursor.getString(_cursorIndexOfRankingType);
            _tmpRankingType = RaceStatsDao.parseRankingType(raceStatsDao, _tmp);
            final String _tmpValueJson;
            if (_cursor.isNull(_cursorIndexOfValueJson)) {
              _tmpValueJson = null;
            } else {
              _tmpValueJson = _cursor.getString(_cursorIndexOfValueJson);
            }
            _item = new LabelledEntry(_tmpId,_tmpCountryId,_tmpSeasonId,_tmpRankingType,_tmpValueJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
      case 16: {
        final RaceStatsDao raceStatsDao = dao;
        // Same PersonInfo mapping as id 14, so the two can't drift apart unless one copy is edited
        // alone.
        Cursor _cursor = DbUtil.query(raceStatsDao.database, statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "person_id");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
          final int _cursorIndexOfStatsType = CursorUtil.getColumnIndexOrThrow(_cursor, "person_info_type");
          final int _cursorIndexOfNumberValueJson = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final ArrayList<PersonInfo> _result = new ArrayList<PersonInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersonInfo _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPersonId;
            _tmpPersonId = _cursor.getInt(_cursorIndexOfPersonId);
            final int _tmpSeasonId;
            _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
            final PersonInfoType _tmpStatsType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatsType);
            _tmpStatsType = RaceStatsDao.parseStatCategory(raceStatsDao, _tmp);
            final String _tmpNumberValueJson;
            if (_cursor.isNull(_cursorIndexOfNumberValueJson)) {
              _tmpNumberValueJson = null;
            } else {
              _tmpNumberValueJson = _cursor.getString(_cursorIndexOfNumberValueJson);
            }
            _item = new PersonInfo(_tmpId,_tmpPersonId,_tmpSeasonId,_tmpStatsType,_tmpNumberValueJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
      case 17: {
        final RaceStatsDao raceStatsDao = dao;
        // Same PersonInfo mapping as ids 14 and 16.
        Cursor _cursor = DbUtil.query(raceStatsDao.database, statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "person_id");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
          final int _cursorIndexOfStatsType = CursorUtil.getColumnIndexOrThrow(_cursor, "person_info_type");
          final int _cursorIndexOfNumberValueJson = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final ArrayList<PersonInfo> _result = new ArrayList<PersonInfo>(_cursor.getCount());
          // The list always comes back non-null; an empty query result gives an empty list.
          while (_cursor.moveToNext()) {
            final PersonInfo _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPersonId;
            _tmpPersonId = _cursor.getInt(_cursorIndexOfPersonId);
            final int _tmpSeasonId;
            _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
            final PersonInfoType _tmpStatsType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatsType);
            _tmpStatsType = RaceStatsDao.parseStatCategory(raceStatsDao, _tmp);
            final String _tmpNumberValueJson;
            if (_cursor.isNull(_cursorIndexOfNumberValueJson)) {
              _tmpNumberValueJson = null;
            } else {
              _tmpNumberValueJson = _cursor.getString(_cursorIndexOfNumberValueJson);
            }
            _item = new PersonInfo(_tmpId,_tmpPersonId,_tmpSeasonId,_tmpStatsType,_tmpNumberValueJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
      case 18: {
        final RaceStatsDao raceStatsDao = dao;
        // Same PersonInfo mapping as ids 14, 16 and 17.
        Cursor _cursor = DbUtil.query(raceStatsDao.database, statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "person_id");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
          final int _cursorIndexOfStatsType = CursorUtil.getColumnIndexOrThrow(_cursor, "person_info_type");
          final int _cursorIndexOfNumberValueJson = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final ArrayList<PersonInfo> _result = new ArrayList<PersonInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersonInfo _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPersonId;
            _tmpPersonId = _cursor.getInt(_cursorIndexOfPersonId);
            final int _tmpSeasonId;
            _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
            final PersonInfoType _tmpStatsType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatsType);
            _tmpStatsType = RaceStatsDao.parseStatCategory(raceStatsDao, _tmp);
            final String _tmpNumberValueJson;
            if (_cursor.isNull(_cursorIndexOfNumberValueJson)) {
              _tmpNumberValueJson = null;
            } else {
              _tmpNumberValueJson = _cursor.getString(_cursorIndexOfNumberValueJson);
            }
            _item = new PersonInfo(_tmpId,_tmpPersonId,_tmpSeasonId,_tmpStatsType,_tmpNumberValueJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
      case 19: {
        final RaceStatsDao raceStatsDao = dao;
        // Same PersonInfo mapping as ids 14 and 16 to 18.
        Cursor _cursor = DbUtil.query(raceStatsDao.database, statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "person_id");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
          final int _cursorIndexOfStatsType = CursorUtil.getColumnIndexOrThrow(_cursor, "person_info_type");
          final int _cursorIndexOfNumberValueJson = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final ArrayList<PersonInfo> _result = new ArrayList<PersonInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersonInfo _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPersonId;
            _tmpPersonId = _cursor.getInt(_cursorIndexOfPersonId);
            final int _tmpSeasonId;
            _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
            final PersonInfoType _tmpStatsType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatsType);
            _tmpStatsType = RaceStatsDao.parseStatCategory(raceStatsDao, _tmp);
            final String _tmpNumberValueJson;
            if (_cursor.isNull(_cursorIndexOfNumberValueJson)) {
              _tmpNumberValueJson = null;
            } else {
              _tmpNumberValueJson = _cursor.getString(_cursorIndexOfNumberValueJson);
            }
            _item = new PersonInfo(_tmpId,_tmpPersonId,_tmpSeasonId,_tmpStatsType,_tmpNumberValueJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
      case 20: {
        // Id 20 uses loadPersonInfos, which holds the same PersonInfo mapping and releases the
        // statement in its own finally block.
        return loadPersonInfos();
      }
      case 21: {
        // Ids 21 to 24 each use their own helper with the LabelledEntry mapping of id 15.
        return loadTeamInfos();
      }
      case 22: {
        return loadTeamInfosSecond();
      }
      case 23: {
        return loadTeamInfosThird();
      }
      case 24: {
        return loadTeamInfosFourth();
      }
      case 25: {
        // String variant of the single-value read: no rows or a NULL first column give null.
        Cursor _cursor = DbUtil.query(dao.database, statement, false);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
      case 26: {
        // Reads by position: column 0 becomes the int id and column 1 the double, so the SELECT
        // must list them in that order.
        Cursor _cursor = DbUtil.query(dao.database, statement, false);
        try {
          final ArrayList<IdDoublePair> _result = new ArrayList<IdDoublePair>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IdDoublePair _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final double _tmpAmount;
            // The amount is read as a double with no NULL check; the whole pair is built from this
            // row alone.
            _tmpAmount = _cursor.getDouble(1);
            _item = new IdDoublePair(_tmpId,_tmpAmount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
      case 27: {
        // Id 27 maps rows to SeasonStat by column name and id 28 maps them to SeasonStatFull by
        // position.
        return loadSeasonStats();
      }
      case 28: {
        return loadAthleteDetails();
      }
      default: {
        // Any id not listed above, negative ones included, lands here and gets the single nullable
        // Integer read of id 0.
        Cursor _cursor = DbUtil.query(dao.database, statement, false);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
    }
  }

  // Queries 11 and 12 keep their statement after each run; it is released when this callable is collected
  @Override
  public void finalize() throws Throwable{
    // Ids 11 and 12 release their statement here when this object is collected, since their
    // branches in call() leave it alone.
    switch (queryId) {
      case 11: {
        statement.release();
        break;
      }
      case 12: {
        statement.release();
        break;
      }
      default: {
        // Every other id has already released its statement in call(), so only the inherited
        // finalize runs for them.
        super.finalize();
        break;
      }
    }
  }

  /**
   * Builds the PersonInfo list for id 20 with the same column lookups, parser call and nullable
   * data handling as id 14.
   */
  private final Object loadPersonInfos() {
    final RaceStatsDao raceStatsDao = dao;
    Cursor _cursor = DbUtil.query(raceStatsDao.database, statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "person_id");
      final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
      final int _cursorIndexOfStatsType = CursorUtil.getColumnIndexOrThrow(_cursor, "person_info_type");
      final int _cursorIndexOfNumberValueJson = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final ArrayList<PersonInfo> _result = new ArrayList<PersonInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PersonInfo _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpPersonId;
        _tmpPersonId = _cursor.getInt(_cursorIndexOfPersonId);
        final int _tmpSeasonId;
        _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
        final PersonInfoType _tmpStatsType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStatsType);
        // The stat category string goes through parseStatCategory with this DAO passed as the
        // first argument, exactly as in the inline branches.
        _tmpStatsType = RaceStatsDao.parseStatCategory(raceStatsDao, _tmp);
        final String _tmpNumberValueJson;
        if (_cursor.isNull(_cursorIndexOfNumberValueJson)) {
          _tmpNumberValueJson = null;
        } else {
          _tmpNumberValueJson = _cursor.getString(_cursorIndexOfNumberValueJson);
        }
        _item = new PersonInfo(_tmpId,_tmpPersonId,_tmpSeasonId,_tmpStatsType,_tmpNumberValueJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releases the statement here because call() returns the helper's result directly and has no
      // finally block of its own for this id.
      statement.release();
    }
  }

  /**
   * Builds the LabelledEntry list for id 21 with the same mapping as id 15.
   */
  private final Object loadTeamInfos() {
    final RaceStatsDao raceStatsDao = dao;
    Cursor _cursor = DbUtil.query(raceStatsDao.database, statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
      final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
      final int _cursorIndexOfRankingType = CursorUtil.getColumnIndexOrThrow(_cursor, "team_info_type");
      final int _cursorIndexOfValueJson = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final ArrayList<LabelledEntry> _result = new ArrayList<LabelledEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LabelledEntry _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCountryId;
        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        final int _tmpSeasonId;
        _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
        final TeamInfoType _tmpRankingType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfRankingType);
        // team_info_type is converted by parseRankingType with this DAO passed in; only the data
        // column is checked for NULL.
        _tmpRankingType = RaceStatsDao.parseRankingType(raceStatsDao, _tmp);
        final String _tmpValueJson;
        if (_cursor.isNull(_cursorIndexOfValueJson)) {
          _tmpValueJson = null;
        } else {
          _tmpValueJson = _cursor.getString(_cursorIndexOfValueJson);
        }
        _item = new LabelledEntry(_tmpId,_tmpCountryId,_tmpSeasonId,_tmpRankingType,_tmpValueJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      statement.release();
    }
  }

  /**
   * Builds the LabelledEntry list for id 22 with the same mapping as id 15 and loadTeamInfos.
   */
  private final Object loadTeamInfosSecond() {
    final RaceStatsDao raceStatsDao = dao;
    Cursor _cursor = DbUtil.query(raceStatsDao.database, statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
      final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
      final int _cursorIndexOfRankingType = CursorUtil.getColumnIndexOrThrow(_cursor, "team_info_type");
      final int _cursorIndexOfValueJson = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final ArrayList<LabelledEntry> _result = new ArrayList<LabelledEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LabelledEntry _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCountryId;
        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        final int _tmpSeasonId;
        _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
        final TeamInfoType _tmpRankingType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfRankingType);
        _tmpRankingType = RaceStatsDao.parseRankingType(raceStatsDao, _tmp);
        final String _tmpValueJson;
        if (_cursor.isNull(_cursorIndexOfValueJson)) {
          _tmpValueJson = null;
        } else {
          _tmpValueJson = _cursor.getString(_cursorIndexOfValueJson);
        }
        _item = new LabelledEntry(_tmpId,_tmpCountryId,_tmpSeasonId,_tmpRankingType,_tmpValueJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      statement.release();
    }
  }

  /**
   * Builds the LabelledEntry list for id 23 with the same mapping as id 15.
   */
  private final Object loadTeamInfosThird() {
    final RaceStatsDao raceStatsDao = dao;
    Cursor _cursor = DbUtil.query(raceStatsDao.database, statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
      final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
      final int _cursorIndexOfRankingType = CursorUtil.getColumnIndexOrThrow(_cursor, "team_info_type");
      final int _cursorIndexOfValueJson = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final ArrayList<LabelledEntry> _result = new ArrayList<LabelledEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LabelledEntry _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCountryId;
        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        final int _tmpSeasonId;
        _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
        final TeamInfoType _tmpRankingType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfRankingType);
        _tmpRankingType = RaceStatsDao.parseRankingType(raceStatsDao, _tmp);
        final String _tmpValueJson;
        if (_cursor.isNull(_cursorIndexOfValueJson)) {
          _tmpValueJson = null;
        } else {
          _tmpValueJson = _cursor.getString(_cursorIndexOfValueJson);
        }
        _item = new LabelledEntry(_tmpId,_tmpCountryId,_tmpSeasonId,_tmpRankingType,_tmpValueJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      statement.release();
    }
  }

  /**
   * Builds the LabelledEntry list for id 24 with the same mapping as id 15.
   */
  private final Object loadTeamInfosFourth() {
    final RaceStatsDao raceStatsDao = dao;
    Cursor _cursor = DbUtil.query(raceStatsDao.database, statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
      final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
      final int _cursorIndexOfRankingType = CursorUtil.getColumnIndexOrThrow(_cursor, "team_info_type");
      final int _cursorIndexOfValueJson = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final ArrayList<LabelledEntry> _result = new ArrayList<LabelledEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LabelledEntry _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCountryId;
        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        final int _tmpSeasonId;
        _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
        final TeamInfoType _tmpRankingType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfRankingType);
        _tmpRankingType = RaceStatsDao.parseRankingType(raceStatsDao, _tmp);
        final String _tmpValueJson;
        if (_cursor.isNull(_cursorIndexOfValueJson)) {
          _tmpValueJson = null;
        } else {
          _tmpValueJson = _cursor.getString(_cursorIndexOfValueJson);
        }
        _item = new LabelledEntry(_tmpId,_tmpCountryId,_tmpSeasonId,_tmpRankingType,_tmpValueJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      statement.release();
    }
  }

  /**
   * Maps each row to a SeasonStat by column name: ids, race count and shot sums are read as ints,
   * while the ski time and the two shooting averages are read as doubles.
   */
  private final Object loadSeasonStats() {
    Cursor _cursor = DbUtil.query(dao.database, statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
      final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "person_id");
      final int _cursorIndexOfNumRaces = CursorUtil.getColumnIndexOrThrow(_cursor, "num_races");
      final int _cursorIndexOfAvgSkiTime = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_ski_time");
      final int _cursorIndexOfSumProne = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_prone");
      final int _cursorIndexOfSumProneGood = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_prone_good");
      final int _cursorIndexOfSumStand = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_stand");
      final int _cursorIndexOfSumStandGood = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_stand_good");
      final int _cursorIndexOfAvgProne = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_prone");
      final int _cursorIndexOfAvgStand = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_stand");
      // None of the eleven columns is checked for NULL; every value goes straight into a
      // primitive.
      final ArrayList<SeasonStat> _result = new ArrayList<SeasonStat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SeasonStat _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpSeasonId;
        _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
        final int _tmpPersonId;
        _tmpPersonId = _cursor.getInt(_cursorIndexOfPersonId);
        final int _tmpNumRaces;
        _tmpNumRaces = _cursor.getInt(_cursorIndexOfNumRaces);
        final double _tmpAvgSkiTime;
        _tmpAvgSkiTime = _cursor.getDouble(_cursorIndexOfAvgSkiTime);
        final int _tmpSumProne;
        _tmpSumProne = _cursor.getInt(_cursorIndexOfSumProne);
        final int _tmpSumGoodProne;
        _tmpSumGoodProne = _cursor.getInt(_cursorIndexOfSumProneGood);
        final int _tmpSumStand;
        _tmpSumStand = _cursor.getInt(_cursorIndexOfSumStand);
        final int _tmpSumGoodStand;
        _tmpSumGoodStand = _cursor.getInt(_cursorIndexOfSumStandGood);
        final double _tmpAvgProne;
        _tmpAvgProne = _cursor.getDouble(_cursorIndexOfAvgProne);
        final double _tmpAvgStand;
        _tmpAvgStand = _cursor.getDouble(_cursorIndexOfAvgStand);
        // The constructor takes the values in the order they are read above, so the good-prone
        // count sits between the prone and stand sums.
        _item = new SeasonStat(_tmpId,_tmpSeasonId,_tmpPersonId,_tmpNumRaces,_tmpAvgSkiTime,_tmpSumProne,_tmpSumGoodProne,_tmpSumStand,_tmpSumGoodStand,_tmpAvgProne,_tmpAvgStand);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      statement.release();
    }
  }

  /**
   * Maps each row to a SeasonStatFull by column position, so the SELECT has to return its twelve
   * columns in exactly the order read below.
   */
  private final Object loadAthleteDetails() {
    Cursor _cursor = DbUtil.query(dao.database, statement, false);
    try {
      final ArrayList<SeasonStatFull> _result = new ArrayList<SeasonStatFull>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SeasonStatFull _item;
        final int _tmpPersonId;
        // Positions 0 to 4 hold the person id, name, country id, country name and season id; only
        // the two names are checked for NULL.
        _tmpPersonId = _cursor.getInt(0);
        final String _tmpName;
        if (_cursor.isNull(1)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(1);
        }
        final int _tmpCountryId;
        _tmpCountryId = _cursor.getInt(2);
        final String _tmpCountryName;
        if (_cursor.isNull(3)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(3);
        }
        final int _tmpSeasonId;
        _tmpSeasonId = _cursor.getInt(4);
        final double _tmpNumRaces;
        // Positions 5 to 11 are read with the getter that matches each constructor parameter's
        // type: double for 5, 10 and 11, and int for 6 to 9.
        _tmpNumRaces = _cursor.getDouble(5);
        final int _tmpAvgSkiTime;
        _tmpAvgSkiTime = _cursor.getInt(6);
        final int _tmpSumProne;
        _tmpSumProne = _cursor.getInt(7);
        final int _tmpSumStand;
        _tmpSumStand = _cursor.getInt(8);
        final int _tmpSumStandGood;
        _tmpSumStandGood = _cursor.getInt(9);
        final double _tmpAvgProne;
        _tmpAvgProne = _cursor.getDouble(10);
        final double _tmpAvgStand;
        _tmpAvgStand = _cursor.getDouble(11);
        // Arguments follow the read order of positions 0 to 11, so moving a column in the query
        // means changing both its index above and its place in this call.
        _item = new SeasonStatFull(_tmpPersonId,_tmpName,_tmpCountryId,_tmpCountryName,_tmpSeasonId,_tmpNumRaces,_tmpAvgSkiTime,_tmpSumProne,_tmpSumStand,_tmpSumStandGood,_tmpAvgProne,_tmpAvgStand);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      statement.release();
    }
  }
}
