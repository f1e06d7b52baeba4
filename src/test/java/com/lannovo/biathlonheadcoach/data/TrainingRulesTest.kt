/*
 * Checks fixReservedTrainingAmounts on a fresh seed database. It takes the first two reserves by
 * id (status 1). The first has its training amounts zeroed on the person and on every feature, and
 * the second gets 80. Only the zeroed reserve should come back at 100.
 */
package com.lannovo.biathlonheadcoach.data

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrainingRulesTest {

    /** A reserve whose amounts were taken away gets a roster's amounts back; one with its own keeps them. */
    @Test
    fun reservesGetDefaultAmountsOnlyWhenTheyHaveNone() = runBlocking {
        val database = DatabaseModule.provideDatabase(RuntimeEnvironment.getApplication())
        // The repository is built straight on the DAO and database, with no activity or Hilt
        // graph.
        val repository = DatabaseRepository(DatabaseModule.provideDao(database), database)
        val sql = database.openHelper.writableDatabase
        fun reserves(): List<Int> = sql.query("SELECT id FROM person WHERE status = 1 ORDER BY id").use { c ->
            generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
        }
        // This reads the first column of the first row as a double. With SUM, that is the total
        // over all of the person's features.
        fun amount(query: String, id: Int) = sql.query(query, arrayOf(id)).use { it.moveToFirst(); it.getDouble(0) }
        // Destructuring needs at least two reserves in the seed; with fewer, it throws.
        val (emptied, kept) = reserves().take(2)
        sql.execSQL("UPDATE person SET training_amount = 0 WHERE id = ?", arrayOf(emptied))
        sql.execSQL("UPDATE person_feature SET training_amount = 0 WHERE person_id = ?", arrayOf(emptied))
        // 80 is neither 0 nor 100, so an overwrite of this reserve's own amount would show.
        sql.execSQL("UPDATE person SET training_amount = 80 WHERE id = ?", arrayOf(kept))

        repository.fixReservedTrainingAmounts()

        assertEquals(100.0, amount("SELECT training_amount FROM person WHERE id = ?", emptied), 0.0)
        // After the refill, the features' amounts together make 100, the same as the person's own
        // amount.
        assertEquals(100.0, amount("SELECT SUM(training_amount) FROM person_feature WHERE person_id = ?", emptied), 0.0)
        assertEquals(80.0, amount("SELECT training_amount FROM person WHERE id = ?", kept), 0.0)
        database.close()
    }
}
