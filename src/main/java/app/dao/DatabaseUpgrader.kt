/*
 * Rebuilds person data in the live game database from a database bundled as an app asset. upgrade
 * copies that asset to a temporary file next to the live database and opens it read-only. Inside
 * one transaction on the live database it makes two passes: it rewrites every person's AGE
 * feature, then adds active bundled persons missing from existing teams, along with their
 * features. The result is an empty string on success and an error message on failure. After the
 * transaction closes, the last age written is also passed to the repository's updateFeatureValue.
 */
package app.dao

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.core.content.contentValuesOf
import androidx.core.database.getStringOrNull
import app.data.GameRepository
import com.lannovo.biathlonheadcoach.data.enums.Feature as FeatureKey
import com.lannovo.biathlonheadcoach.data.enums.TeamSex
import p5.CrashLogger
import app.race2.RandomAgeTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Needs the repository for its Room database and queries, and the Context for asset access.
 */
class DatabaseUpgrader(
    private val database: GameRepository, private val context: Context
) {

    /**
     * Runs on the IO dispatcher because all work is blocking SQLite and file I/O.
     */
    suspend fun upgrade(): String = withContext(Dispatchers.IO) {

        // Last person whose AGE feature was written, used after the transaction
        var personId = 0
        var age = 0.0

        // Snapshot taken before any write, so the second pass compares bundled persons against the
        // pre-upgrade roster only.
        val current = TeamSex.values().flatMap { database.getAllPersonsForSex(it) }
        val currentTeamIds = current.map { it.person.team_id }.distinct()
        var originalStartYear = 0

        database.getCurrentSeason()?.let {
            val season = database.getSeason(it.id)
            if (season != null) {
                // Years elapsed since 2023, added to bundled ages: a current season starting in
                // 2025 gives 2. Without a current season or its row it stays 0.
                originalStartYear = season.start_year - 2023
            }
        }

        val db = database.database.openHelper.writableDatabase
        // With no file path nothing is copied or written, and the result is the same empty string
        // as success.
        val dbPath = db.path ?: return@withContext ""
        // FileOutputStream truncates this file, so each call overwrites any earlier copy.
        val dbFile = File("${File(dbPath).parentFile?.absolutePath}/tempdb")

        Log.d("BMII", "dbFile = ${dbFile.path}")
        context.assets.open("initdb-Version_24.04.22").use { input -> FileOutputStream(dbFile).use { input.copyTo(it) } }

        val tempDatabase = SQLiteDatabase.openDatabase(dbFile.path, null, SQLiteDatabase.OPEN_READONLY)

        // Both passes share this transaction, so their inserts are committed or rolled back
        // together.
        db.beginTransaction()

        var countryShortName: String
        var endingStartYear = originalStartYear

        try {
            // Left joins keep persons without a team or country; their null short_name becomes ""
            // below.
            db.query("select p.id, p.name, p.team_id, c.short_name from person p left join team t on p.team_id = t.id left join country c on t.country_id = c.id").use { targetPersons ->
            while (targetPersons.moveToNext()) {
                val id = targetPersons.getLong(targetPersons.getColumnIndexOrThrow("id"))
                val name = targetPersons.getString(targetPersons.getColumnIndexOrThrow("name")).trim()
                targetPersons.getInt(targetPersons.getColumnIndexOrThrow("team_id"))
                countryShortName = targetPersons.getStringOrNull(targetPersons.getColumnIndexOrThrow("short_name")) ?: ""
                // Matching uses the trimmed name plus country short name because row ids need not
                // agree between the two databases.
                tempDatabase.rawQuery("select value from person_feature pf left join person p on pf.person_id = p.id left join team t on p.team_id = t.id left join country c on t.country_id = c.id  where pf.feature_id = 'AGE' and p.name = ? and c.short_name = ?", arrayOf(name, countryShortName)).use { c ->
                    // Age from the bundled database, else from the fallback table, else random
                    age = (24..30).random().toDouble()
                    if (c.moveToFirst()) {
                        // Bundled age 22 with endingStartYear 2 stores 24.
                        age = (c.getDouble(c.getColumnIndexOrThrow("value")) + endingStartYear).toDouble()
                    } else {
                        // Entries are read as name, country short name, age; an entry is used only
                        // when it has exactly three elements.
                        val found = RandomAgeTable.firstOrNull { it[0] == name && it[1] == countryShortName }
                        if (found != null && found.size == 3) {
                            age = found[2].toDouble() + endingStartYear
                        } else {
                            Log.e("BMIII", "RANDOM AGE (\"$name\",\"$countryShortName\",\"\"),")
                        }
                    }
                    // CONFLICT_REPLACE replaces a row that would break a unique constraint instead
                    // of failing the insert.
                    db.insert("person_feature", SQLiteDatabase.CONFLICT_REPLACE,
                        contentValuesOf("person_id" to id, "feature_id" to "AGE", "value" to age, "valueChange" to 0.0, "training_amount" to 0.0))
                    personId = id.toInt()
                }
            }
            }
            // Second pass covers only persons with status 1 in the bundled database.
            tempDatabase.query(
                "person", arrayOf("id", "name", "team_id"),
                "status=?", arrayOf("1"), null, null, null
            ).use { c ->
                while (c.moveToNext()) {
                    val id = c.getLong(c.getColumnIndexOrThrow("id"))
                    val name = c.getString(c.getColumnIndexOrThrow("name"))
                    val myTeamId = c.getInt(c.getColumnIndexOrThrow("team_id"))
                    // A person already present with the same name and team id is skipped, so
                    // rerunning the upgrade does not duplicate them.
                    val newPerson =
                        current.firstOrNull { it.person.name == name && it.person.team_id == myTeamId }
                    if (newPerson != null) {
                        continue
                    }

                    // Persons whose team has nobody in the live roster are skipped without
                    // logging.
                    if (myTeamId in currentTeamIds) {
                        try {
                            val newId = db.insert(
                                "person", SQLiteDatabase.CONFLICT_IGNORE,
                                contentValuesOf(
                                    "name" to name, "team_id" to myTeamId,
                                    "training_amount" to 100.0, "best_results" to "", "status" to 1
                                )
                            )
                            // insert returns -1 when the row was not added, so features are copied
                            // only for a real new id. They are read by the bundled id and written
                            // under newId.
                            if (newId > -1L) {
                                tempDatabase.query(
                                    "person_feature", arrayOf("feature_id", "value"),
                                    "person_id=?", arrayOf(id.toString()), null, null, null
                                ).use { features ->
                                    while (features.moveToNext()) {
                                        val fName = features.getString(
                                            features.getColumnIndexOrThrow("feature_id")
                                        )
                                        val value = features.getDouble(
                                            features.getColumnIndexOrThrow("value")
                                        )
                                        // The four trainable skills start with 25.0 training;
                                        // every other feature starts at 0.0.
                                        val training = if (fName in arrayOf(
                                                "SHOOTING_PRONE",
                                                "SHOOTING_STAND",
                                                "SPEED",
                                                "STAMINA"
                                            )
                                        ) 25.0 else 0.0
                                        db.insert(
                                            "person_feature", SQLiteDatabase.CONFLICT_IGNORE,
                                            contentValuesOf(
                                                "person_id" to newId, "feature_id" to fName,
                                                "value" to value, "valueChange" to 0.0,
                                                "training_amount" to training
                                            )
                                        )
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // One failed person is logged and the loop continues, keeping the
                            // shared transaction open.
                            CrashLogger.getInstance().log(
                                "Upgrade DB: Could not add person $name, teamId: $myTeamId, " +
                                        "existing teams: ( ${currentTeamIds.joinToString(",")} )"
                            )
                            CrashLogger.getInstance().recordException(e)
                        }
                    }
                }
            }
            // Reached only after both passes finish, so a failure in either pass leaves nothing
            // committed.
            db.setTransactionSuccessful()
            return@withContext ""
        } catch (e: Exception) {
            CrashLogger.getInstance().recordException(e)
            // setTransactionSuccessful was not called on this path, so endTransaction rolls back
            // every insert.
            return@withContext "Error occurred: " + e.message + "."
        } finally {
            db.endTransaction()
            tempDatabase.close()
            if (personId != 0) {
                // Called after endTransaction, so it runs outside the transaction. Because it sits
                // in finally, it also runs after a rollback.
                database.updateFeatureValue(personId, FeatureKey.AGE, age)
            }

        }
    }
}
