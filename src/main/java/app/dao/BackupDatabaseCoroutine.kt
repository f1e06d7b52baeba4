package app.dao

import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

class BackupDatabaseCoroutine(
    val databaseHolder: AppDatabase,
    val suffix: String,
) : suspend (CoroutineScope) -> Int {

    override suspend operator fun invoke(scope: CoroutineScope): Int {
        // Copy the database to a new file.
        val db = databaseHolder.database.openHelper.writableDatabase
        var rc = -99 // Stays -99 unless the copy succeeds.
        //
        // If we do not know the database name, then there is nothing to do.
        db.path?.also { path ->
            val fPath = db.path!!
            val fOld = File(fPath)
            val fOldWal = File("${fOld.path}-wal")
            val fOldShm = File("${fOld.path}-shm")
            // For example, "app.db" with suffix "1" gives "app.db-1", plus "app.db-1-wal" and
            // "app.db-1-shm".
            val fNewPath = "${fOld.path}-$suffix"
            val fNew = File(fNewPath)
            val fNewWal = File("${fNew.path}-wal")
            val fNewShm = File("${fNew.path}-shm")
            // Old copies go first, so a stale -wal or -shm cannot outlive a source that lacks one.
            if (fNew.exists()) fNew.delete()
            if (fNewWal.exists()) fNewWal.delete()
            if (fNewShm.exists()) fNewShm.delete()
            // Force a full commit prior to backup.
            databaseHolder.checkpointWal(db)
            // Backup/Copy
            try {
                fOld.copyTo(fNew, true)
                if (fOldWal.exists()) {
                    fOldWal.copyTo(fNewWal, true)
                }
                if (fOldShm.exists()) {
                    fOldShm.copyTo(fNewShm, true)
                }
                // This is reached only when every copy succeeded. An IOException leaves -99,
                // though some files may already be written.
                rc = 0
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
        return rc
    }
}
