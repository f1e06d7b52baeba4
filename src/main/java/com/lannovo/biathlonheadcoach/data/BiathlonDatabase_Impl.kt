/*
 * Backs the Room database: it builds the SQLite open helper, names the tables the invalidation
 * tracker watches, empties every table in one transaction and lazily creates a single shared
 * RaceStatsDao. The tracker's table list and the DELETE list name the same tables and must be kept
 * in step with the entities.
 */
package com.lannovo.biathlonheadcoach.data

import P2.b_2
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import dao.BiathlonOpenCallback
import app.dao.RaceStatsDao
import app.db.c_2

class BiathlonDatabase_Impl : BiathlonDatabase() {
  /**
   * Volatile so the unlocked read in getDao sees only a fully built DAO.
   */
  @Volatile
  @JvmField
  var raceStatsDao: RaceStatsDao? = null

  /**
   * Room compares the two hash strings with those stored in the database when it opens it.
   */
  override fun createOpenHelper(config: DatabaseConfiguration): c_2 {
    val helperDelegate =
      RoomOpenHelper(
        config,
        BiathlonOpenCallback(this),
        "efb2d50397b27f3c42656415a2944a6b",
        "2c3ec61a3d39d02857ec92f610fdb595",
      )

    val helperConfig = b_2(config.context, config.name, helperDelegate, false)

    return config.sqliteOpenHelperFactory.p(helperConfig)
  }

  /**
   * Only the listed tables notify observers; there are no shadow tables or views, hence the two
   * empty maps.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = HashMap<String, String>(0)
    val viewTables = HashMap<String, Set<String>>(0)
    return InvalidationTracker(
      this,
      shadowTablesMap,
      viewTables,
      "competition",
      "country",
      "person",
      "person_feature",
      "race",
      "race_part",
      "running_person",
      "team",
      "race_event",
      "race_tables",
      "race_ui_event",
      "race_history",
      "app_state",
      "season",
      "games",
      "race_analitics",
      "comp_analitics",
      "season_analitics",
      "season_team",
      "person_info",
      "race_stat",
      "season_stat",
      "team_info"
    )
  }

  /**
   * assertNotMainThread rejects calls made on the main thread.
   */
  override fun clearAllTables() {
    super.assertNotMainThread()
    val db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // Foreign key checks wait until commit, so the order of the deletes below cannot cause a
      // violation.
      db.B("PRAGMA defer_foreign_keys = TRUE")
      db.B("DELETE FROM `competition`")
      db.B("DELETE FROM `country`")
      db.B("DELETE FROM `person`")
      db.B("DELETE FROM `person_feature`")
      db.B("DELETE FROM `race`")
      db.B("DELETE FROM `race_part`")
      db.B("DELETE FROM `running_person`")
      db.B("DELETE FROM `team`")
      db.B("DELETE FROM `race_event`")
      db.B("DELETE FROM `race_tables`")
      db.B("DELETE FROM `race_ui_event`")
      db.B("DELETE FROM `race_history`")
      db.B("DELETE FROM `app_state`")
      db.B("DELETE FROM `season`")
      db.B("DELETE FROM `games`")
      db.B("DELETE FROM `race_analitics`")
      db.B("DELETE FROM `comp_analitics`")
      db.B("DELETE FROM `season_analitics`")
      db.B("DELETE FROM `season_team`")
      db.B("DELETE FROM `person_info`")
      db.B("DELETE FROM `race_stat`")
      db.B("DELETE FROM `season_stat`")
      db.B("DELETE FROM `team_info`")
      super.setTransactionSuccessful()
    } finally {
      // Runs even if a DELETE throws, and rolls back unless the transaction was marked successful;
      // VACUUM comes after it because SQLite refuses VACUUM inside a transaction.
      super.endTransaction()
      db.L("PRAGMA wal_checkpoint(FULL)").close()
      if (!db.N()) {
        db.B("VACUUM")
      }
    }
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = hashMapOf(
    RaceStatsDao::class.java to emptyList(),
  )

  /**
   * This database declares no auto-migrations and no specs for them.
   */
  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
    HashSet()

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> = ArrayList()

  /**
   * Double-checked locking: at most one RaceStatsDao is ever created, even when several threads
   * make the first call at once.
   */
  override fun getDao(): RaceStatsDao {
    raceStatsDao?.let { return it }
    synchronized(this) {
      if (raceStatsDao == null) {
        raceStatsDao = RaceStatsDao(this)
      }
      return raceStatsDao!!
    }
  }
}
