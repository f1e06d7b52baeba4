/*
 * Maps the rows of one prepared query into model objects and returns them, with the query's
 * mapping chosen by an integer kind fixed at construction. call() switches on kind. Some branches
 * return one nullable value from the first column of the first row, some return one entity or
 * null, and the rest return a list built row by row. Branches that attach related records run two
 * passes over one cursor inside a transaction: the first gathers foreign keys into keyed maps, the
 * dao fills those maps, and the second builds each result from its row plus map lookups. Every
 * branch closes its cursor in a finally block, and all branches except kind 28 also release the
 * statement there.
 */
package app.dao;

import android.database.Cursor;

import app.db.CursorUtil;
import app.db.DbUtil;
import app.model.Person;
import app.model.Race;
import app.model.RaceAnalytics;
import app.model.RaceHistory;
import app.model.RacePart;
import app.model.PersonState;
import app.race.pause.IntPair;
import app.data.PersonTeam;
import app.data.RaceHistoryItem;
import app.data.RaceTablesPerson;
import app.data.RaceUiFullEvent;
import app.data.RunningPersonTeam;
import app.data.TeamCountry;
import app.enums.AnalyticType;
import app.enums.CurveType;
import app.enums.Gender;
import app.enums.PartType;
import app.enums.RacePhase;
import app.enums.RaceType;
import app.util.LongKeyedListMap;

import androidx.room.RoomSQLiteQuery;

import com.lannovo.biathlonheadcoach.data.entity.RaceEvent;
import com.lannovo.biathlonheadcoach.data.enums.RaceEventType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one of the DAO's read queries, selected by {@code kind}.
 */
public final class MedalSummaryContent implements Callable<Object> {
  /**
   * The prepared query that every branch hands to DbUtil.query. The caller must bind its arguments
   * before call(), because nothing here binds them. Its result columns must match what the chosen
   * kind reads.
   */
  public final RoomSQLiteQuery statement;
  /**
   * Supplies the database handle __db used for querying and transactions. It also provides the
   * loaders that fill the keyed maps for related rows, and the parse helpers that some branches
   * pass it to.
   */
  public final BiathlonDao dao;
  /**
   * Selects the branch in call(). Kinds 0 to 28 each have their own case, and any other value
   * falls to the default branch. finalize also reads it to decide whether the statement is
   * released there.
   */
  public final int kind;

  /**
   * Only stores the three values. No query runs until call(), so building an instance touches no
   * database.
   */
  public MedalSummaryContent(BiathlonDao dao,
      RoomSQLiteQuery statement,
      int kind) {
    this.kind = kind;
    this.statement = statement;
    this.dao = dao;
  }

  /**
   * Returns the mapped result as a plain Object, so the caller must cast it to the type its kind
   * builds: a List, Integer, Double, String, RacePart, Race or null. An exception from the query,
   * a column lookup or a converter propagates only after the finally blocks have closed the cursor
   * and ended any open transaction.
   */
  @Override
  public Object call() throws Exception {
    switch (kind) {
      // Lists PersonState rows with no related data, so one pass and no transaction are enough.
      // The list is presized with getCount and is simply empty when the query returns no rows.
      case 0: {
        Cursor _cursor = DbUtil.query(dao.__db, statement, false);
        try {
          // Column positions are looked up by name once, before the loop. The query may therefore
          // return these nineteen columns in any order, and each row is then read by index.
          int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "person_id");
          int _cursorIndexOfRacePartId = CursorUtil.getColumnIndexOrThrow(_cursor, "race_part_id");
          int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          int _cursorIndexOfStartStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "start_strength");
          int _cursorIndexOfBaseStamina = CursorUtil.getColumnIndexOrThrow(_cursor, "base_stamina");
          int _cursorIndexOfBaseSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "base_speed");
          int _cursorIndexOfShootingProne = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_prone");
          int _cursorIndexOfShootingStand = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_stand");
          int _cursorIndexOfSpeedSetup = CursorUtil.getColumnIndexOrThrow(_cursor, "speed_setup");
          int _cursorIndexOfShootingSetup = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_setup");
          int _cursorIndexOfShootingErrors = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_errors");
          int _cursorIndexOfShootingAdds = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_adds");
          int _cursorIndexOfRaceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "race_time");
          int _cursorIndexOfShootingState = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_state");
          int _cursorIndexOfPreRaceStand = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_race_stand");
          int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
          int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          List<PersonState> _result = new ArrayList<PersonState>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            PersonState _item;
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPersonId = _cursor.getInt(_cursorIndexOfPersonId);
            final int _tmpRacePartId = _cursor.getInt(_cursorIndexOfRacePartId);
            // Every numeric field uses a primitive getter, so a SQL NULL in these columns cannot
            // arrive as null in PersonState.
            final double _tmpStartTime = _cursor.getDouble(_cursorIndexOfStartTime);
            final double _tmpPosition = _cursor.getDouble(_cursorIndexOfPosition);
            final double _tmpStartStrength = _cursor.getDouble(_cursorIndexOfStartStrength);
            final double _tmpBaseStamina = _cursor.getDouble(_cursorIndexOfBaseStamina);
            final double _tmpBaseSpeed = _cursor.getDouble(_cursorIndexOfBaseSpeed);
            final double _tmpShootingProne = _cursor.getDouble(_cursorIndexOfShootingProne);
            final double _tmpShootingStand = _cursor.getDouble(_cursorIndexOfShootingStand);
            final double _tmpSpeedSetup = _cursor.getDouble(_cursorIndexOfSpeedSetup);
            final double _tmpShootingSetup = _cursor.getDouble(_cursorIndexOfShootingSetup);
            final int _tmpShootingErrors = _cursor.getInt(_cursorIndexOfShootingErrors);
            final int _tmpShootingAdds = _cursor.getInt(_cursorIndexOfShootingAdds);
            final double _tmpRaceTime = _cursor.getDouble(_cursorIndexOfRaceTime);
            final int _tmpShootingState = _cursor.getInt(_cursorIndexOfShootingState);
            final int _tmpPreRaceStand = _cursor.getInt(_cursorIndexOfPreRaceStand);
            final int _tmpStage = _cursor.getInt(_cursorIndexOfStage);
            // The sex text becomes a Gender through the dao's static converter. Whatever that
            // converter returns for unexpected text is passed straight into PersonState.
            final Gender _tmpSex = BiathlonDao.categoryFromString(_cursor.getString(_cursorIndexOfSex));
            _item = new PersonState(_tmpId, _tmpPersonId, _tmpRacePartId, _tmpStartTime, _tmpPosition, _tmpStartStrength, _tmpBaseStamina, _tmpBaseSpeed, _tmpShootingProne, _tmpShootingStand, _tmpSpeedSetup, _tmpShootingSetup, _tmpShootingErrors, _tmpShootingAdds, _tmpRaceTime, _tmpShootingState, _tmpPreRaceStand, _tmpStage, _tmpSex);
            _result.add(_item);
          }
          return _result;
        } finally {
          // These run whether the mapping finishes or throws: first the cursor is closed, then the
          // statement is released.
          _cursor.close();
          statement.release();
        }
      }
      // Pairs each PersonState row with the PersonTeam for its person_id. The state rows and the
      // dao's person lookup run inside one transaction, so both reads see the same database state.
      case 1: {
        dao.__db.beginTransaction();
        try {
          // The third argument is true here, as in every branch that rewinds its cursor for a
          // second pass. The single-pass branches pass false.
          Cursor _cursor = DbUtil.query(dao.__db, statement, true);
          try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "person_id");
            int _cursorIndexOfRacePartId = CursorUtil.getColumnIndexOrThrow(_cursor, "race_part_id");
            int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            int _cursorIndexOfStartStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "start_strength");
            int _cursorIndexOfBaseStamina = CursorUtil.getColumnIndexOrThrow(_cursor, "base_stamina");
            int _cursorIndexOfBaseSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "base_speed");
            int _cursorIndexOfShootingProne = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_prone");
            int _cursorIndexOfShootingStand = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_stand");
            int _cursorIndexOfSpeedSetup = CursorUtil.getColumnIndexOrThrow(_cursor, "speed_setup");
            int _cursorIndexOfShootingSetup = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_setup");
            int _cursorIndexOfShootingErrors = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_errors");
            int _cursorIndexOfShootingAdds = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_adds");
            int _cursorIndexOfRaceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "race_time");
            int _cursorIndexOfShootingState = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_state");
            int _cursorIndexOfPreRaceStand = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_race_stand");
            int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
            int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
            // first pass collects the keys of the related rows to load them in one go
            LongKeyedListMap<PersonTeam> _collectionPerson = new LongKeyedListMap<PersonTeam>(null);
            while (_cursor.moveToNext()) {
              // person_id is read as a long because the map is keyed by long. The same column is
              // read again as an int for PersonState in the second pass.
              final long _tmpKey = _cursor.getLong(_cursorIndexOfPersonId);
              // The null value only registers the key. The second pass reads whatever
              // dao.fillPersons leaves under each key, so a key that stays unfilled yields a null
              // PersonTeam.
              _collectionPerson.put(_tmpKey, null);
            }
            // Rewinds to before the first row so the second loop's moveToNext starts at row 0
            // again. Without this the cursor would still sit past the last row, and the result
            // would be an empty list.
            _cursor.moveToPosition(-1);
            // Must run after the key pass and before the build pass, because it works from the
            // collected keys and the build pass only reads the map.
            dao.fillPersons(_collectionPerson);
            List<RunningPersonTeam> _result = new ArrayList<RunningPersonTeam>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              RunningPersonTeam _item;
              final PersonState _tmpPersonState;
              final int _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpPersonId = _cursor.getInt(_cursorIndexOfPersonId);
              final int _tmpRacePartId = _cursor.getInt(_cursorIndexOfRacePartId);
              final double _tmpStartTime = _cursor.getDouble(_cursorIndexOfStartTime);
              final double _tmpPosition = _cursor.getDouble(_cursorIndexOfPosition);
              final double _tmpStartStrength = _cursor.getDouble(_cursorIndexOfStartStrength);
              final double _tmpBaseStamina = _cursor.getDouble(_cursorIndexOfBaseStamina);
              final double _tmpBaseSpeed = _cursor.getDouble(_cursorIndexOfBaseSpeed);
              final double _tmpShootingProne = _cursor.getDouble(_cursorIndexOfShootingProne);
              final double _tmpShootingStand = _cursor.getDouble(_cursorIndexOfShootingStand);
              final double _tmpSpeedSetup = _cursor.getDouble(_cursorIndexOfSpeedSetup);
              final double _tmpShootingSetup = _cursor.getDouble(_cursorIndexOfShootingSetup);
              final int _tmpShootingErrors = _cursor.getInt(_cursorIndexOfShootingErrors);
              final int _tmpShootingAdds = _cursor.getInt(_cursorIndexOfShootingAdds);
              final double _tmpRaceTime = _cursor.getDouble(_cursorIndexOfRaceTime);
              final int _tmpShootingState = _cursor.getInt(_cursorIndexOfShootingState);
              final int _tmpPreRaceStand = _cursor.getInt(_cursorIndexOfPreRaceStand);
              final int _tmpStage = _cursor.getInt(_cursorIndexOfStage);
              final Gender _tmpSex = BiathlonDao.categoryFromString(_cursor.getString(_cursorIndexOfSex));
              _tmpPersonState = new PersonState(_tmpId, _tmpPersonId, _tmpRacePartId, _tmpStartTime, _tmpPosition, _tmpStartStrength, _tmpBaseStamina, _tmpBaseSpeed, _tmpShootingProne, _tmpShootingStand, _tmpSpeedSetup, _tmpShootingSetup, _tmpShootingErrors, _tmpShootingAdds, _tmpRaceTime, _tmpShootingState, _tmpPreRaceStand, _tmpStage, _tmpSex);
              final PersonTeam _tmpPerson;
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfPersonId);
              _tmpPerson = _collectionPerson.get(_tmpKey_1);
              // The person half comes from the filled map, not from this row's columns. The row
              // supplies only the key used for the lookup.
              _item = new RunningPersonTeam(_tmpPersonState,_tmpPerson);
              _result.add(_item);
            }
            // Reached only after every row has mapped. An exception skips this line, so the
            // endTransaction in the outer finally ends the transaction without marking it
            // successful.
            dao.__db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            statement.release();
          }
        } finally {
          // Runs after the inner finally has closed the cursor and released the statement, so the
          // transaction is always the last thing ended.
          dao.__db.endTransaction();
        }
      }
      // Returns one nullable Integer from column 0 of the first row, and any later rows are
      // ignored. It returns null both for an empty result and for a SQL NULL, so a caller cannot
      // tell the two apart. For example, an aggregate over zero matching rows usually yields a
      // single NULL row, and that comes back as null.
      case 2: {
        Cursor _cursor = DbUtil.query(dao.__db, statement, false);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // isNull is checked first because getInt returns a primitive. Without the check, a SQL
            // NULL would come back as a number instead of null.
            if (!_cursor.isNull(0)) {
              _tmp = _cursor.getInt(0);
            } else {
              _tmp = null;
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
      // Maps only the first row to a RacePart and returns null when there is no row. The query's
      // ordering decides which part is returned if several rows match.
      case 3: {
        Cursor _cursor = DbUtil.query(dao.__db, statement, false);
        try {
          int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          int _cursorIndexOfRaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "race_id");
          int _cursorIndexOfRacePartType = CursorUtil.getColumnIndexOrThrow(_cursor, "race_part_type");
          int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          int _cursorIndexOfStartPos = CursorUtil.getColumnIndexOrThrow(_cursor, "start_pos");
          int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          int _cursorIndexOfKeyPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "key_point");
          int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
          final RacePart _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpRaceId;
            _tmpRaceId = _cursor.getInt(_cursorIndexOfRaceId);
            final PartType _tmpRacePartType;
            // race_part_type is stored as text and turned into a PartType by the dao's static
            // converter.
            _tmpRacePartType = BiathlonDao.racePartFromString(_cursor.getString(_cursorIndexOfRacePartType));
            final int _tmpOrderNum;
            _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
            final double _tmpStartPos;
            _tmpStartPos = _cursor.getDouble(_cursorIndexOfStartPos);
            final double _tmpLength;
            _tmpLength = _cursor.getDouble(_cursorIndexOfLength);
            final boolean _tmpKeyPoint;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfKeyPoint);
            // key_point is an integer flag: 0 gives false, and any other value, such as 1 or 2,
            // gives true.
            _tmpKeyPoint = _tmp != 0;
            final int _tmpStage;
            _tmpStage = _cursor.getInt(_cursorIndexOfStage);
            _result = new RacePart(_tmpId, _tmpRaceId, _tmpRacePartType, _tmpOrderNum, _tmpStartPos, _tmpLength, _tmpKeyPoint, _tmpStage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
      // Maps only the first row to a Race and returns null when the result is empty.
      case 4: {
        final Cursor _cursor = DbUtil.query(dao.__db, statement, false);
        try {
          int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          int _cursorIndexOfRacetypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "racetype_id");
          int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
          int _cursorIndexOfCompetitionId = CursorUtil.getColumnIndexOrThrow(_cursor, "competition_id");
          final Race _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final RaceType _tmpRaceType;
            // racetype_id is read with getString and converted to a RaceType, so this column holds
            // text that the converter understands.
            _tmpRaceType = BiathlonDao.raceTypeFromString(_cursor.getString(_cursorIndexOfRacetypeId));
            final String _tmpName;
            // name and date stay null when the column is SQL NULL. total_length and competition_id
            // use primitive getters and have no null case.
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
            _result = new Race(_tmpId, _tmpRaceType, _tmpName, _tmpDate, _tmpTotalLength, _tmpCompetitionId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
      // Same single nullable Integer read as kind 2: an empty result and a SQL NULL both give
      // null. Only the bound query differs.
      case 5: {
        Cursor _cursor = DbUtil.query(dao.__db, statement, false);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (!_cursor.isNull(0)) {
              _tmp = _cursor.getInt(0);
            } else {
              _tmp = null;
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
      // Same single nullable Integer read as kind 2, where both an empty result and a NULL value
      // return null.
      case 6: {
        Cursor _cursor = DbUtil.query(dao.__db, statement, false);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (!_cursor.isNull(0)) {
              _tmp = _cursor.getInt(0);
            } else {
              _tmp = null;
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
      // Same single nullable Integer read as kind 2. Any extra rows beyond the first are ignored.
      case 7: {
        Cursor _cursor = DbUtil.query(dao.__db, statement, false);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (!_cursor.isNull(0)) {
              _tmp = _cursor.getInt(0);
            } else {
              _tmp = null;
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
      // Lists RaceTablesPerson rows read by column position, not by name. The query must return
      // exactly this order: id, team id, training amount, shooting errors, shooting adds, race
      // time, name, best results.
      case 8: {
        dao.__db.beginTransaction();
        try {
          Cursor _cursor = DbUtil.query(dao.__db, statement, false);
          try {
            // No related data is loaded, yet the read still runs in a transaction that is marked
            // successful only after all rows have mapped.
            List<RaceTablesPerson> _result = new ArrayList<RaceTablesPerson>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              RaceTablesPerson _item;
              final int _tmpId;
              _tmpId = _cursor.getInt(0);
              final int _tmpTeamId;
              _tmpTeamId = _cursor.getInt(1);
              final double _tmpTrainingAmount;
              _tmpTrainingAmount = _cursor.getDouble(2);
              final int _tmpShootingErrors;
              _tmpShootingErrors = _cursor.getInt(3);
              final int _tmpShootingAdds;
              _tmpShootingAdds = _cursor.getInt(4);
              final double _tmpRaceTime;
              _tmpRaceTime = _cursor.getDouble(5);
              final String _tmpName;
              // Only name (column 6) and best results (column 7) are allowed to be null. Columns 0
              // to 5 use primitive getters.
              if (_cursor.isNull(6)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(6);
              }
              final String _tmpBestResults;
              if (_cursor.isNull(7)) {
                _tmpBestResults = null;
              } else {
                _tmpBestResults = _cursor.getString(7);
              }
              // The constructor order differs from the column order. Name and best results come
              // first, then training amount, race time, id, team id, errors and adds. Swapping two
              // columns in the query would therefore put values into the wrong fields.
              _item = new RaceTablesPerson(_tmpName,_tmpBestResults,_tmpTrainingAmount,_tmpRaceTime,_tmpId,_tmpTeamId,_tmpShootingErrors,_tmpShootingAdds);
              _result.add(_item);
            }
            dao.__db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            statement.release();
          }
        } finally {
          dao.__db.endTransaction();
        }
      }
      // Returns one nullable Double from column 0 of the first row. It returns null both for no
      // rows and for a SQL NULL, and later rows are ignored.
      case 9 : {
        final Cursor _cursor = DbUtil.query(dao.__db, statement, false);
        try {
          final Double _result;
          if (_cursor.moveToFirst()) {
            final Double _tmp;
            if (!_cursor.isNull(0)) {
              _tmp = _cursor.getDouble(0);
            } else {
              _tmp = null;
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
      // Maps rows by position exactly as kind 8 does, so the bound query must return the same
      // eight columns in the same order.
      case 10: {
        dao.__db.beginTransaction();
        try {
          Cursor _cursor = DbUtil.query(dao.__db, statement, false);
          try {
            List<RaceTablesPerson> _result = new ArrayList<RaceTablesPerson>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              RaceTablesPerson _item;
              final int _tmpId;
              _tmpId = _cursor.getInt(0);
              final int _tmpTeamId;
              _tmpTeamId = _cursor.getInt(1);
              final double _tmpTrainingAmount;
              _tmpTrainingAmount = _cursor.getDouble(2);
              final int _tmpShootingErrors;
              _tmpShootingErrors = _cursor.getInt(3);
              final int _tmpShootingAdds;
              _tmpShootingAdds = _cursor.getInt(4);
              final double _tmpRaceTime;
              _tmpRaceTime = _cursor.getDouble(5);
              final String _tmpName;
              if (_cursor.isNull(6)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(6);
              }
              final String _tmpBestResults;
              if (_cursor.isNull(7)) {
                _tmpBestResults = null;
              } else {
                _tmpBestResults = _cursor.getString(7);
              }
              // Same argument order as kind 8: the two text fields come first, and the id and team
              // id follow the two doubles.
              _item = new RaceTablesPerson(_tmpName,_tmpBestResults,_tmpTrainingAmount,_tmpRaceTime,_tmpId,_tmpTeamId,_tmpShootingErrors,_tmpShootingAdds);
              _result.add(_item);
            }
            dao.__db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            statement.release();
          }
        } finally {
          dao.__db.endTransaction();
        }
      }
      // A third copy of the positional RaceTablesPerson mapping, differing from kinds 8 and 10
      // only in the bound query.
      case 11: {
        dao.__db.beginTransaction();
        try {
          Cursor _cursor = DbUtil.query(dao.__db, statement, false);
          try {
            List<RaceTablesPerson> _result = new ArrayList<RaceTablesPerson>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              RaceTablesPerson _item;
              final int _tmpId;
              _tmpId = _cursor.getInt(0);
              final int _tmpTeamId;
              _tmpTeamId = _cursor.getInt(1);
              final double _tmpTrainingAmount;
              _tmpTrainingAmount = _cursor.getDouble(2);
              final int _tmpShootingErrors;
              _tmpShootingErrors = _cursor.getInt(3);
              final int _tmpShootingAdds;
              _tmpShootingAdds = _cursor.getInt(4);
              final double _tmpRaceTime;
              _tmpRaceTime = _cursor.getDouble(5);
              final String _tmpName;
              if (_cursor.isNull(6)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(6);
              }
              final String _tmpBestResults;
              if (_cursor.isNull(7)) {
                _tmpBestResults = null;
              } else {
                _tmpBestResults = _cursor.getString(7);
              }
              _item = new RaceTablesPerson(_tmpName,_tmpBestResults,_tmpTrainingAmount,_tmpRaceTime,_tmpId,_tmpTeamId,_tmpShootingErrors,_tmpShootingAdds);
              _result.add(_item);
            }
            dao.__db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            statement.release();
          }
        } finally {
          dao.__db.endTransaction();
        }
      }
      // Single nullable Double read, as in kind 9: no row and SQL NULL both give null.
      case 12: {
        Cursor _cursor = DbUtil.query(dao.__db, statement, false);
        try {
          final Double _result;
          if (_cursor.moveToFirst()) {
            final Double _tmp;
            if (!_cursor.isNull(0)) {
              _tmp = _cursor.getDouble(0);
            } else {
              _tmp = null;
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
      // Builds PersonTeam values, each holding a person row, that person's team, and a list of
      // race history entries keyed by person id. The cursor is walked twice inside one
      // transaction: once to collect keys, once to build the results.
      case 13 : {
        dao.__db.beginTransaction();
        try {
          final Cursor _cursor = DbUtil.query(dao.__db, statement, true);
          try {
            final int _cursorIndexOfId;
            _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName;
            _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfTeamId;
            _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
            final int _cursorIndexOfTrainingAmount;
            _cursorIndexOfTrainingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "training_amount");
            final int _cursorIndexOfBestResults;
            _cursorIndexOfBestResults = CursorUtil.getColumnIndexOrThrow(_cursor, "best_results");
            final int _cursorIndexOfStatus;
            _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final LongKeyedListMap<TeamCountry> _collectionTeamOfPerson;
            _collectionTeamOfPerson = new LongKeyedListMap<TeamCountry>(null);
            final LongKeyedListMap<ArrayList<RaceHistory>> _collectionResultsOfPerson;
            _collectionResultsOfPerson = new LongKeyedListMap<ArrayList<RaceHistory>>(null);
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              // team_id keys the team map, so persons who share a team share one key.
              _tmpKey = _cursor.getLong(_cursorIndexOfTeamId);
              _collectionTeamOfPerson.put(_tmpKey, null);
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              // The containsKey check creates a single empty list per person id, so a repeated id
              // keeps its first list instead of getting a fresh one. Every person therefore starts
              // with an empty list, never null.
              if (!_collectionResultsOfPerson.containsKey(_tmpKey_1)) {
                _collectionResultsOfPerson.put(_tmpKey_1, new ArrayList<RaceHistory>());
              }
            }
            // Rewinds so the build loop sees every row again, starting from the first.
            _cursor.moveToPosition(-1);
            // Both loaders work from the keys collected above and must finish before the second
            // loop, which only reads the maps. fillPersonFeatures receives the per-person lists
            // that were created empty above.
            dao.loadTeams(_collectionTeamOfPerson);
            dao.fillPersonFeatures(_collectionResultsOfPerson);
            final List<PersonTeam> _result;
            _result = new ArrayList<PersonTeam>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Person _item;
              final PersonTeam _item_1;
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
              final String _tmpBestResults;
              if (_cursor.isNull(_cursorIndexOfBestResults)) {
                _tmpBestResults = null;
              } else {
                _tmpBestResults = _cursor.getString(_cursorIndexOfBestResults);
              }
              final int _tmpStatus;
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              // Built from this row's own columns. Name and best results may be null, while team
              // id, training amount and status are primitives.
              _item = new Person(_tmpId,_tmpName,_tmpTeamId,_tmpTrainingAmount,_tmpBestResults,_tmpStatus);
              final TeamCountry _tmpTeam;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfTeamId);
              // The team_id is read as a long again so it matches the key stored in the first pass
              // exactly.
              _tmpTeam = _collectionTeamOfPerson.get(_tmpKey_2);
              final ArrayList<RaceHistory> _tmpResults;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpResults = _collectionResultsOfPerson.get(_tmpKey_3);
              // Each PersonTeam gets the list object stored for its id, so two rows with the same
              // person id hold the same list.
              _item_1 = new PersonTeam(_item,_tmpTeam,_tmpResults);
              _result.add(_item_1);
            }
            dao.__db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            statement.release();
          }
        } finally {
          dao.__db.endTransaction();
        }
      }

      // The same two-pass PersonTeam mapping as kind 13, applied to a different bound query. The
      // cursor is again requested with true because it is rewound.
      case 14 : {
        dao.__db.beginTransaction();
        try {
          Cursor _cursor = DbUtil.query(dao.__db, statement, true);
          try {
            int _cursorIndexOfId;
            _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName;
            _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfTeamId;
            _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
            int _cursorIndexOfTrainingAmount;
            _cursorIndexOfTrainingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "training_amount");
            int _cursorIndexOfBestResults;
            _cursorIndexOfBestResults = CursorUtil.getColumnIndexOrThrow(_cursor, "best_results");
            int _cursorIndexOfStatus;
            _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            LongKeyedListMap<TeamCountry> _collectionTeamOfPerson;
            _collectionTeamOfPerson = new LongKeyedListMap<TeamCountry>(null);
            LongKeyedListMap<ArrayList<RaceHistory>> _collectionResultsOfPerson;
            _collectionResultsOfPerson = new LongKeyedListMap<ArrayList<RaceHistory>>(null);
            while (_cursor.moveToNext()) {
              long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfTeamId);
              _collectionTeamOfPerson.put(_tmpKey, null);
              long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionResultsOfPerson.containsKey(_tmpKey_1)) {
                _collectionResultsOfPerson.put(_tmpKey_1, new ArrayList<RaceHistory>());
              }
            }
            // Without this rewind the build loop would produce an empty list even though the key
            // pass found rows.
            _cursor.moveToPosition(-1);
            dao.loadTeams(_collectionTeamOfPerson);
            dao.fillPersonFeatures(_collectionResultsOfPerson);
            List<PersonTeam> _result;
            _result = new ArrayList<PersonTeam>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              PersonTeam _item;
              Person _item_1;
              int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              int _tmpTeamId;
              _tmpTeamId = _cursor.getInt(_cursorIndexOfTeamId);
              double _tmpTrainingAmount;
              _tmpTrainingAmount = _cursor.getDouble(_cursorIndexOfTrainingAmount);
              String _tmpBestResults;
              if (_cursor.isNull(_cursorIndexOfBestResults)) {
                _tmpBestResults = null;
              } else {
                _tmpBestResults = _cursor.getString(_cursorIndexOfBestResults);
              }
              int _tmpStatus;
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              _item_1 = new Person(_tmpId,_tmpName,_tmpTeamId,_tmpTrainingAmount,_tmpBestResults,_tmpStatus);
              TeamCountry _tmpTeam;
              long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfTeamId);
              _tmpTeam = _collectionTeamOfPerson.get(_tmpKey_2);
              ArrayList<RaceHistory> _tmpResults;
              long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpResults = _collectionResultsOfPerson.get(_tmpKey_3);
              // The team may be null if loadTeams left the key unfilled. The results list is never
              // null, because the first pass created one for every id.
              _item = new PersonTeam(_item_1,_tmpTeam,_tmpResults);
              _result.add(_item);
            }
            dao.__db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            statement.release();
          }
        } finally {
          dao.__db.endTransaction();
        }
      }
      // Lists plain Person rows with no team or history attached. One pass is enough, so the
      // cursor is requested with false, though the read still runs inside a transaction.
      case 15 : {
        dao.__db.beginTransaction();
        try {
          final Cursor _cursor = DbUtil.query(dao.__db, statement, false);
          try {
            final int _cursorIndexOfId;
            _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName;
            _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfTeamId;
            _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
            final int _cursorIndexOfTrainingAmount;
            _cursorIndexOfTrainingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "training_amount");
            final int _cursorIndexOfBestResults;
            _cursorIndexOfBestResults = CursorUtil.getColumnIndexOrThrow(_cursor, "best_results");
            final int _cursorIndexOfStatus;
            _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final List<Person> _result;
            _result = new ArrayList<Person>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Person _item;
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
              final String _tmpBestResults;
              if (_cursor.isNull(_cursorIndexOfBestResults)) {
                _tmpBestResults = null;
              } else {
                _tmpBestResults = _cursor.getString(_cursorIndexOfBestResults);
              }
              final int _tmpStatus;
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              _item = new Person(_tmpId,_tmpName,_tmpTeamId,_tmpTrainingAmount,_tmpBestResults,_tmpStatus);
              _result.add(_item);
            }
            dao.__db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            statement.release();
          }
        } finally {
          dao.__db.endTransaction();
        }
      }

      // Another copy of the two-pass PersonTeam mapping from kind 13, with the team and history
      // maps filled before the build loop.
      case 16 : {
        dao.__db.beginTransaction();
        try {
          final Cursor _cursor = DbUtil.query(dao.__db, statement, true);
          try {
            final int _cursorIndexOfId;
            _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName;
            _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfTeamId;
            _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
            final int _cursorIndexOfTrainingAmount;
            _cursorIndexOfTrainingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "training_amount");
            final int _cursorIndexOfBestResults;
            _cursorIndexOfBestResults = CursorUtil.getColumnIndexOrThrow(_cursor, "best_results");
            final int _cursorIndexOfStatus;
            _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final LongKeyedListMap<TeamCountry> _collectionTeamOfPerson;
            _collectionTeamOfPerson = new LongKeyedListMap<TeamCountry>(null);
            final LongKeyedListMap<ArrayList<RaceHistory>> _collectionResultsOfPerson;
            _collectionResultsOfPerson = new LongKeyedListMap<ArrayList<RaceHistory>>(null);
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfTeamId);
              _collectionTeamOfPerson.put(_tmpKey, null);
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionResultsOfPerson.containsKey(_tmpKey_1)) {
                _collectionResultsOfPerson.put(_tmpKey_1, new ArrayList<RaceHistory>());
              }
            }
            _cursor.moveToPosition(-1);
            dao.loadTeams(_collectionTeamOfPerson);
            // The order of these two calls does not matter to the build loop, but both must come
            // before it, because that loop only reads the maps.
            dao.fillPersonFeatures(_collectionResultsOfPerson);
            final List<PersonTeam> _result;
            _result = new ArrayList<PersonTeam>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PersonTeam _item;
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
              final String _tmpBestResults;
              if (_cursor.isNull(_cursorIndexOfBestResults)) {
                _tmpBestResults = null;
              } else {
                _tmpBestResults = _cursor.getString(_cursorIndexOfBestResults);
              }
              final int _tmpStatus;
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              _item_1 = new Person(_tmpId,_tmpName,_tmpTeamId,_tmpTrainingAmount,_tmpBestResults,_tmpStatus);
              final TeamCountry _tmpTeam;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfTeamId);
              _tmpTeam = _collectionTeamOfPerson.get(_tmpKey_2);
              final ArrayList<RaceHistory> _tmpResults;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpResults = _collectionResultsOfPerson.get(_tmpKey_3);
              _item = new PersonTeam(_item_1,_tmpTeam,_tmpResults);
              _result.add(_item);
            }
            dao.__db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            statement.release();
          }
        } finally {
          dao.__db.endTransaction();
        }
      }
      // Single nullable Integer from column 0 of the first row, null for both an empty result and
      // a NULL value.
      case 17 : {
        final Cursor _cursor = DbUtil.query(dao.__db, statement, false);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (!_cursor.isNull(0)) {
              _tmp = _cursor.getInt(0);
            } else {
              _tmp = null;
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
      // Returns column 0 of every row as an Integer. A NULL becomes a null element rather than
      // being skipped, so the list length always equals the row count.
      case 18 : {
        final Cursor _cursor = DbUtil.query(dao.__db, statement, false);
        try {
          final List<Integer> _result;
          _result = new ArrayList<Integer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
      // Pairs columns 0 and 1 of each row into an IntPair, in that order. Both use getInt, so
      // neither side can be null.
      case 19 : {
        final Cursor _cursor = DbUtil.query(dao.__db, statement, false);
        try {
          final List<IntPair> _result;
          _result = new ArrayList<IntPair>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IntPair _item;
            final int _tmpFirst;
            _tmpFirst = _cursor.getInt(0);
            final int _tmpSecond;
            _tmpSecond = _cursor.getInt(1);
            _item = new IntPair(_tmpFirst,_tmpSecond);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
      // Single nullable Integer read like kind 2, with any rows after the first ignored.
      case 20 : {
        final Cursor _cursor = DbUtil.query(dao.__db, statement, false);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (!_cursor.isNull(0)) {
              _tmp = _cursor.getInt(0);
            } else {
              _tmp = null;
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
      // Single nullable Integer read like kind 2: no row and SQL NULL both return null.
      case 21 : {
        final Cursor _cursor = DbUtil.query(dao.__db, statement, false);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (!_cursor.isNull(0)) {
              _tmp = _cursor.getInt(0);
            } else {
              _tmp = null;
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
      // Builds RaceHistoryItem values that join each history row to the PersonTeam for its
      // person_id and the Race for its race_id. Both key sets are gathered in the same first pass.
      case 22 : {
        dao.__db.beginTransaction();
        try {
          final Cursor _cursor = DbUtil.query(dao.__db, statement, true);
          try {
            final int _cursorIndexOfId;
            _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRaceId;
            _cursorIndexOfRaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "race_id");
            final int _cursorIndexOfPersonId;
            _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "person_id");
            final int _cursorIndexOfPersonTime;
            _cursorIndexOfPersonTime = CursorUtil.getColumnIndexOrThrow(_cursor, "person_time");
            final int _cursorIndexOfShootingErrors;
            _cursorIndexOfShootingErrors = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_errors");
            final int _cursorIndexOfShootingAdds;
            _cursorIndexOfShootingAdds = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_adds");
            final int _cursorIndexOfCupPoints;
            _cursorIndexOfCupPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "cup_points");
            final int _cursorIndexOfMedal;
            _cursorIndexOfMedal = CursorUtil.getColumnIndexOrThrow(_cursor, "medal");
            final int _cursorIndexOfNationCupPoints;
            _cursorIndexOfNationCupPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "nation_cup_points");
            final int _cursorIndexOfPlace;
            _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
            final int _cursorIndexOfIsRelay;
            _cursorIndexOfIsRelay = CursorUtil.getColumnIndexOrThrow(_cursor, "is_relay");
            final int _cursorIndexOfVersion;
            _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final LongKeyedListMap<PersonTeam> _collectionItemPerson;
            _collectionItemPerson = new LongKeyedListMap<PersonTeam>(null);
            final LongKeyedListMap<Race> _collectionItemRace;
            _collectionItemRace = new LongKeyedListMap<Race>(null);
            // Each row registers its person id and its race id in separate maps, so the two
            // loaders below each receive the full set of keys they need.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfPersonId);
              _collectionItemPerson.put(_tmpKey, null);
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfRaceId);
              _collectionItemRace.put(_tmpKey_1, null);
            }
            _cursor.moveToPosition(-1);
            // This is the same person loader kind 1 uses, so these items carry the same kind of
            // PersonTeam as RunningPersonTeam does.
            dao.fillPersons(_collectionItemPerson);
            dao.fillRaces(_collectionItemRace);
            final List<RaceHistoryItem> _result;
            _result = new ArrayList<RaceHistoryItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RaceHistoryItem _item;
              final RaceHistory _tmpEntity;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpRaceId;
              _tmpRaceId = _cursor.getInt(_cursorIndexOfRaceId);
              final int _tmpPersonId;
              _tmpPersonId = _cursor.getInt(_cursorIndexOfPersonId);
              final double _tmpPersonTime;
              _tmpPersonTime = _cursor.getDouble(_cursorIndexOfPersonTime);
              final int _tmpShootingErrors;
              _tmpShootingErrors = _cursor.getInt(_cursorIndexOfShootingErrors);
              final int _tmpShootingAdds;
              _tmpShootingAdds = _cursor.getInt(_cursorIndexOfShootingAdds);
              final int _tmpCupPoints;
              _tmpCupPoints = _cursor.getInt(_cursorIndexOfCupPoints);
              final int _tmpMedal;
              _tmpMedal = _cursor.getInt(_cursorIndexOfMedal);
              final int _tmpNationCupPoints;
              _tmpNationCupPoints = _cursor.getInt(_cursorIndexOfNationCupPoints);
              final int _tmpPlace;
              _tmpPlace = _cursor.getInt(_cursorIndexOfPlace);
              final boolean _tmpIsRelay;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRelay);
              // is_relay is an integer flag: 0 gives false and any non-zero value gives true.
              _tmpIsRelay = _tmp != 0;
              final int _tmpVersion;
              _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
              // All twelve history fields were looked up by name, so the query's column order does
              // not matter here. Only the constructor's argument order does.
              _tmpEntity = new RaceHistory(_tmpId,_tmpRaceId,_tmpPersonId,_tmpPersonTime,_tmpShootingErrors,_tmpShootingAdds,_tmpCupPoints,_tmpMedal,_tmpNationCupPoints,_tmpPlace,_tmpIsRelay,_tmpVersion);
              final PersonTeam _tmpItemPerson;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfPersonId);
              _tmpItemPerson = _collectionItemPerson.get(_tmpKey_2);
              final Race _tmpItemRace;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfRaceId);
              _tmpItemRace = _collectionItemRace.get(_tmpKey_3);
              // Person and race both come from the maps and are null for any key the loaders did
              // not fill.
              _item = new RaceHistoryItem(_tmpEntity,_tmpItemPerson,_tmpItemRace);
              _result.add(_item);
            }
            dao.__db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            statement.release();
          }
        } finally {
          dao.__db.endTransaction();
        }
      }

      // Same two-pass RaceHistoryItem mapping as kind 22, with person and race keys gathered
      // together before either loader runs.
      case 23 : {
        dao.__db.beginTransaction();
        try {
          Cursor _cursor = DbUtil.query(dao.__db, statement, true);
          try {
            int _cursorIndexOfId;
            _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfRaceId;
            _cursorIndexOfRaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "race_id");
            int _cursorIndexOfPersonId;
            _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "person_id");
            int _cursorIndexOfPersonTime;
            _cursorIndexOfPersonTime = CursorUtil.getColumnIndexOrThrow(_cursor, "person_time");
            int _cursorIndexOfShootingErrors;
            _cursorIndexOfShootingErrors = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_errors");
            int _cursorIndexOfShootingAdds;
            _cursorIndexOfShootingAdds = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_adds");
            int _cursorIndexOfCupPoints;
            _cursorIndexOfCupPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "cup_points");
            int _cursorIndexOfMedal;
            _cursorIndexOfMedal = CursorUtil.getColumnIndexOrThrow(_cursor, "medal");
            int _cursorIndexOfNationCupPoints;
            _cursorIndexOfNationCupPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "nation_cup_points");
            int _cursorIndexOfPlace;
            _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
            int _cursorIndexOfIsRelay;
            _cursorIndexOfIsRelay = CursorUtil.getColumnIndexOrThrow(_cursor, "is_relay");
            int _cursorIndexOfVersion;
            _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            LongKeyedListMap<PersonTeam> _collectionItemPerson;
            _collectionItemPerson = new LongKeyedListMap<PersonTeam>(null);
            LongKeyedListMap<Race> _collectionItemRace;
            _collectionItemRace = new LongKeyedListMap<Race>(null);
            while (_cursor.moveToNext()) {
              long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfPersonId);
              _collectionItemPerson.put(_tmpKey, null);
              long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfRaceId);
              _collectionItemRace.put(_tmpKey_1, null);
            }
            // Resets the cursor so the second loop rebuilds every row after fillPersons and
            // fillRaces have run.
            _cursor.moveToPosition(-1);
            dao.fillPersons(_collectionItemPerson);
            dao.fillRaces(_collectionItemRace);
            List<RaceHistoryItem> _result;
            _result = new ArrayList<RaceHistoryItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              RaceHistoryItem _item;
              RaceHistory _tmpEntity;
              int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              int _tmpRaceId;
              _tmpRaceId = _cursor.getInt(_cursorIndexOfRaceId);
              int _tmpPersonId;
              _tmpPersonId = _cursor.getInt(_cursorIndexOfPersonId);
              double _tmpPersonTime;
              _tmpPersonTime = _cursor.getDouble(_cursorIndexOfPersonTime);
              int _tmpShootingErrors;
              _tmpShootingErrors = _cursor.getInt(_cursorIndexOfShootingErrors);
              int _tmpShootingAdds;
              _tmpShootingAdds = _cursor.getInt(_cursorIndexOfShootingAdds);
              int _tmpCupPoints;
              _tmpCupPoints = _cursor.getInt(_cursorIndexOfCupPoints);
              int _tmpMedal;
              _tmpMedal = _cursor.getInt(_cursorIndexOfMedal);
              int _tmpNationCupPoints;
              _tmpNationCupPoints = _cursor.getInt(_cursorIndexOfNationCupPoints);
              int _tmpPlace;
              _tmpPlace = _cursor.getInt(_cursorIndexOfPlace);
              boolean _tmpIsRelay;
              int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRelay);
              _tmpIsRelay = _tmp != 0;
              int _tmpVersion;
              _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
              _tmpEntity = new RaceHistory(_tmpId,_tmpRaceId,_tmpPersonId,_tmpPersonTime,_tmpShootingErrors,_tmpShootingAdds,_tmpCupPoints,_tmpMedal,_tmpNationCupPoints,_tmpPlace,_tmpIsRelay,_tmpVersion);
              PersonTeam _tmpItemPerson;
              long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfPersonId);
              _tmpItemPerson = _collectionItemPerson.get(_tmpKey_2);
              Race _tmpItemRace;
              long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfRaceId);
              _tmpItemRace = _collectionItemRace.get(_tmpKey_3);
              _item = new RaceHistoryItem(_tmpEntity,_tmpItemPerson,_tmpItemRace);
              _result.add(_item);
            }
            dao.__db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            statement.release();
          }
        } finally {
          dao.__db.endTransaction();
        }
      }

      // Lists RaceAnalytics rows in a single pass without a transaction, because nothing else is
      // loaded.
      case 24 : {
        final Cursor _cursor = DbUtil.query(dao.__db, statement, false);
        try {
          final int _cursorIndexOfId;
          _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRaceId;
          _cursorIndexOfRaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "race_id");
          final int _cursorIndexOfAnaliticType;
          _cursorIndexOfAnaliticType = CursorUtil.getColumnIndexOrThrow(_cursor, "analitic_type");
          final int _cursorIndexOfData;
          _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final List<RaceAnalytics> _result;
          _result = new ArrayList<RaceAnalytics>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RaceAnalytics _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpRaceId;
            _tmpRaceId = _cursor.getInt(_cursorIndexOfRaceId);
            final AnalyticType _tmpAnaliticType;
            // analitic_type text is converted by parseAward, which is given the dao as well as the
            // text.
            _tmpAnaliticType = BiathlonDao.parseAward(dao,_cursor.getString(_cursorIndexOfAnaliticType));
            final String _tmpData;
            // data is nullable text and stays null when the column is SQL NULL.
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            _item = new RaceAnalytics(_tmpId,_tmpRaceId,_tmpAnaliticType,_tmpData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }

      // Lists every matching RacePart with the same column mapping kind 3 applies to a single
      // part. An empty result gives an empty list, not null.
      case 25 : {
        final Cursor _cursor = DbUtil.query(dao.__db, statement, false);
        try {
          final int _cursorIndexOfId;
          _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRaceId;
          _cursorIndexOfRaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "race_id");
          final int _cursorIndexOfRacePartType;
          _cursorIndexOfRacePartType = CursorUtil.getColumnIndexOrThrow(_cursor, "race_part_type");
          final int _cursorIndexOfOrderNum;
          _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfStartPos;
          _cursorIndexOfStartPos = CursorUtil.getColumnIndexOrThrow(_cursor, "start_pos");
          final int _cursorIndexOfLength;
          _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfKeyPoint;
          _cursorIndexOfKeyPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "key_point");
          final int _cursorIndexOfStage;
          _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
          final List<RacePart> _result;
          _result = new ArrayList<RacePart>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RacePart _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpRaceId;
            _tmpRaceId = _cursor.getInt(_cursorIndexOfRaceId);
            final PartType _tmpRacePartType;
            _tmpRacePartType = BiathlonDao.racePartFromString(_cursor.getString(_cursorIndexOfRacePartType));
            final int _tmpOrderNum;
            _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
            final double _tmpStartPos;
            _tmpStartPos = _cursor.getDouble(_cursorIndexOfStartPos);
            final double _tmpLength;
            _tmpLength = _cursor.getDouble(_cursorIndexOfLength);
            final boolean _tmpKeyPoint;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfKeyPoint);
            // Same flag rule as kind 3: 0 gives false and any other stored value gives true.
            _tmpKeyPoint = _tmp != 0;
            final int _tmpStage;
            _tmpStage = _cursor.getInt(_cursorIndexOfStage);
            _item = new RacePart(_tmpId,_tmpRaceId,_tmpRacePartType,_tmpOrderNum,_tmpStartPos,_tmpLength,_tmpKeyPoint,_tmpStage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
      // Returns one nullable String from column 0 of the first row, null both when there is no row
      // and when the value is NULL.
      case 26 : {
        final Cursor _cursor = DbUtil.query(dao.__db, statement, false);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (!_cursor.isNull(0)) {
              _tmp = _cursor.getString(0);
            } else {
              _tmp = null;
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
      // Same single nullable String read as kind 26, for a different bound query.
      case 27 : {
        final Cursor _cursor = DbUtil.query(dao.__db, statement, false);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (!_cursor.isNull(0)) {
              _tmp = _cursor.getString(0);
            } else {
              _tmp = null;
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
      // Lists RaceEvent rows in one pass inside a transaction, with every column looked up by
      // name.
      case 28 : {
        dao.__db.beginTransaction();
        try {
          final Cursor _cursor = DbUtil.query(dao.__db, statement, false);
          try {
            final int _cursorIndexOfId;
            _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRunningPersonId;
            _cursorIndexOfRunningPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "running_person_id");
            final int _cursorIndexOfRacePartId;
            _cursorIndexOfRacePartId = CursorUtil.getColumnIndexOrThrow(_cursor, "race_part_id");
            final int _cursorIndexOfRaceTime;
            _cursorIndexOfRaceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "race_time");
            final int _cursorIndexOfPersonTime;
            _cursorIndexOfPersonTime = CursorUtil.getColumnIndexOrThrow(_cursor, "person_time");
            final int _cursorIndexOfEventType;
            _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
            final int _cursorIndexOfShootingState;
            _cursorIndexOfShootingState = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_state");
            final int _cursorIndexOfPriority;
            _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfShootingErrors;
            _cursorIndexOfShootingErrors = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_errors");
            final int _cursorIndexOfShootingAdds;
            _cursorIndexOfShootingAdds = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_adds");
            final int _cursorIndexOfPreRaceTime;
            _cursorIndexOfPreRaceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_race_time");
            final List<RaceEvent> _result;
            _result = new ArrayList<RaceEvent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RaceEvent _item;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpRunningPersonId;
              _tmpRunningPersonId = _cursor.getInt(_cursorIndexOfRunningPersonId);
              final int _tmpRacePartId;
              _tmpRacePartId = _cursor.getInt(_cursorIndexOfRacePartId);
              final double _tmpRaceTime;
              _tmpRaceTime = _cursor.getDouble(_cursorIndexOfRaceTime);
              final double _tmpPersonTime;
              _tmpPersonTime = _cursor.getDouble(_cursorIndexOfPersonTime);
              final RaceEventType _tmpEventType;
              // event_type text becomes a RaceEventType through the dao's static converter, the
              // same one the default branch uses.
              _tmpEventType = BiathlonDao.raceEventTypeFromString(_cursor.getString(_cursorIndexOfEventType));
              final int _tmpShootingState;
              _tmpShootingState = _cursor.getInt(_cursorIndexOfShootingState);
              final double _tmpPriority;
              _tmpPriority = _cursor.getDouble(_cursorIndexOfPriority);
              final int _tmpShootingErrors;
              _tmpShootingErrors = _cursor.getInt(_cursorIndexOfShootingErrors);
              final int _tmpShootingAdds;
              _tmpShootingAdds = _cursor.getInt(_cursorIndexOfShootingAdds);
              final double _tmpPreRaceTime;
              _tmpPreRaceTime = _cursor.getDouble(_cursorIndexOfPreRaceTime);
              // Times and priority are doubles, while the running person, race part and the
              // shooting state, errors and adds are ints.
              _item = new RaceEvent(_tmpId,_tmpRunningPersonId,_tmpRacePartId,_tmpRaceTime,_tmpPersonTime,_tmpEventType,_tmpShootingState,_tmpPriority,_tmpShootingErrors,_tmpShootingAdds,_tmpPreRaceTime);
              _result.add(_item);
            }
            dao.__db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          dao.__db.endTransaction();
        }
      }
      // Any kind outside 0 to 28 lands here. It lists RaceUiFullEvent rows built from eighteen
      // named columns covering UI event timing, race event data, and two display names.
      default : {
        dao.__db.beginTransaction();
        try {
          final Cursor _cursor = DbUtil.query(dao.__db, statement, false);
          try {
            final int _cursorIndexOfId;
            _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRaceEventId;
            _cursorIndexOfRaceEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "race_event_id");
            final int _cursorIndexOfUiEventType;
            _cursorIndexOfUiEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "ui_event_type");
            final int _cursorIndexOfStartTime;
            _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfEndTime;
            _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfPriority;
            _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfFinishingFunc;
            _cursorIndexOfFinishingFunc = CursorUtil.getColumnIndexOrThrow(_cursor, "finishing_func");
            final int _cursorIndexOfRunningPersonId;
            _cursorIndexOfRunningPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "running_person_id");
            final int _cursorIndexOfEventType;
            _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
            final int _cursorIndexOfPersonTime;
            _cursorIndexOfPersonTime = CursorUtil.getColumnIndexOrThrow(_cursor, "person_time");
            final int _cursorIndexOfRacePartId;
            _cursorIndexOfRacePartId = CursorUtil.getColumnIndexOrThrow(_cursor, "race_part_id");
            final int _cursorIndexOfRaceTime;
            _cursorIndexOfRaceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "race_time");
            final int _cursorIndexOfShootingAdds;
            _cursorIndexOfShootingAdds = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_adds");
            final int _cursorIndexOfShootingErrors;
            _cursorIndexOfShootingErrors = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_errors");
            final int _cursorIndexOfShootingState;
            _cursorIndexOfShootingState = CursorUtil.getColumnIndexOrThrow(_cursor, "shooting_state");
            final int _cursorIndexOfPreRaceTime;
            _cursorIndexOfPreRaceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_race_time");
            final int _cursorIndexOfPersonName;
            _cursorIndexOfPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "person_name");
            final int _cursorIndexOfCountryShortName;
            _cursorIndexOfCountryShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_short_name");
            final List<RaceUiFullEvent> _result;
            _result = new ArrayList<RaceUiFullEvent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final RaceUiFullEvent _item;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpRaceEventId;
              _tmpRaceEventId = _cursor.getInt(_cursorIndexOfRaceEventId);
              final RacePhase _tmpUiEventType;
              // Three text columns become enums. ui_event_type and finishing_func go through
              // parsers that take the dao, and event_type goes through the static converter also
              // used by kind 28.
              _tmpUiEventType = BiathlonDao.parseShootingPhase(dao,_cursor.getString(_cursorIndexOfUiEventType));
              final double _tmpStartTime;
              _tmpStartTime = _cursor.getDouble(_cursorIndexOfStartTime);
              final double _tmpEndTime;
              _tmpEndTime = _cursor.getDouble(_cursorIndexOfEndTime);
              final double _tmpPriority;
              _tmpPriority = _cursor.getDouble(_cursorIndexOfPriority);
              final CurveType _tmpFinishingFunc;
              _tmpFinishingFunc = BiathlonDao.parseCurveType(dao,_cursor.getString(_cursorIndexOfFinishingFunc));
              final int _tmpRunningPersonId;
              _tmpRunningPersonId = _cursor.getInt(_cursorIndexOfRunningPersonId);
              final RaceEventType _tmpEventType;
              _tmpEventType = BiathlonDao.raceEventTypeFromString(_cursor.getString(_cursorIndexOfEventType));
              final double _tmpPersonTime;
              _tmpPersonTime = _cursor.getDouble(_cursorIndexOfPersonTime);
              final int _tmpRacePartId;
              _tmpRacePartId = _cursor.getInt(_cursorIndexOfRacePartId);
              final double _tmpRaceTime;
              _tmpRaceTime = _cursor.getDouble(_cursorIndexOfRaceTime);
              final int _tmpShootingAdds;
              _tmpShootingAdds = _cursor.getInt(_cursorIndexOfShootingAdds);
              final int _tmpShootingErrors;
              _tmpShootingErrors = _cursor.getInt(_cursorIndexOfShootingErrors);
              final int _tmpShootingState;
              _tmpShootingState = _cursor.getInt(_cursorIndexOfShootingState);
              final double _tmpPreRaceTime;
              _tmpPreRaceTime = _cursor.getDouble(_cursorIndexOfPreRaceTime);
              final String _tmpPersonName;
              // person_name and country_short_name may be SQL NULL and are kept as null, while
              // every other column here uses a primitive getter.
              if (_cursor.isNull(_cursorIndexOfPersonName)) {
                _tmpPersonName = null;
              } else {
                _tmpPersonName = _cursor.getString(_cursorIndexOfPersonName);
              }
              final String _tmpCountryShortName;
              if (_cursor.isNull(_cursorIndexOfCountryShortName)) {
                _tmpCountryShortName = null;
              } else {
                _tmpCountryShortName = _cursor.getString(_cursorIndexOfCountryShortName);
              }
              // The constructor order differs from the lookup order. pre_race_time moves up to
              // follow priority, and the shooting values arrive as state, errors, adds. Any change
              // must follow the constructor's parameters, not the column list.
              _item = new RaceUiFullEvent(_tmpId,_tmpRaceEventId,_tmpUiEventType,_tmpStartTime,_tmpEndTime,_tmpPriority,_tmpPreRaceTime,_tmpFinishingFunc,_tmpRunningPersonId,_tmpRacePartId,_tmpEventType,_tmpRaceTime,_tmpPersonTime,_tmpShootingState,_tmpShootingErrors,_tmpShootingAdds,_tmpPersonName,_tmpCountryShortName);
              _result.add(_item);
            }
            dao.__db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            statement.release();
          }
        } finally {
          dao.__db.endTransaction();
        }
      }
    }
  }

  // kind 28 does not release its statement after the query; it is released here instead
  @Override
  public void finalize() throws Throwable {
    // The garbage collector calls this at most once per object, at no fixed time. For kind 28 the
    // statement is therefore released only once the instance is no longer reachable.
    switch (kind) {
      case 28:
        statement.release();
        return;
      default:
        // Every other kind already released the statement in its finally block inside call(), so
        // this only delegates to Object's finalize.
        super.finalize();
        return;
    }
  }

}
