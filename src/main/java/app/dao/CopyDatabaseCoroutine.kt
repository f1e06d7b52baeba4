/*
 * Overwrites the open database file with an init database, optionally saving a suffixed copy
 * first, and returns 0 on success or -99 after an IOException. It checkpoints the WAL, copies the
 * main file and any -wal and -shm files to suffixed names unless keepJournal is set, then
 * overwrites the main file from an "initdb-" asset or a same-named file beside the database. The
 * old journal files are deleted afterwards, and reopen makes it call triggerRebirth on the holder
 * even when the copy failed.
 */
package app.dao

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope

class CopyDatabaseCoroutine(
    val databaseHolder: AppDatabase,
    val suffix: String,
    val keepJournal: Boolean,
    val assetPrefix: String,
    val cx: Context,
    val reopen: Boolean,
) : suspend (CoroutineScope) -> Int {

    override suspend operator fun invoke(scope: CoroutineScope): Int {
        // Copy the database to a new file.
        val db = databaseHolder.database.openHelper.writableDatabase
        var rc = -99 // Stays -99 unless the copy succeeds.
        //
        // If we do not know the database name, then there is nothing to do.
        db.path?.also { path ->
            val fOld = File(db.path!!)
            // Fallback folder for the init file when it is not a bundled asset; parentFile gives
            // null for a path with no parent.
            val dir = fOld.parentFile
            val fOldWal = File(fOld.path + "-wal")
            val fOldShm = File(fOld.path + "-shm")
            // Example: app.db with suffix bak gives app.db-bak, app.db-bak-wal and app.db-bak-shm.
            val fNew = File(fOld.path + "-" + suffix)
            val fNewWal = File(fNew.path + "-wal")
            val fNewShm = File(fNew.path + "-shm")
            // Earlier copies under the same names are removed first, so a new copy never sits
            // beside stale journals.
            if (fNew.exists()) fNew.delete()
            if (fNewWal.exists()) fNewWal.delete()
            if (fNewShm.exists()) fNewShm.delete()
            // Force a full commit prior to backup.
            databaseHolder.checkpointWal(db)
            // Backup/Copy
            try {
                // With keepJournal true no copy is made at all.
                if (!keepJournal) {
                    fOld.copyTo(fNew, true)
                    if (fOldWal.exists()) {
                        fOldWal.copyTo(fNewWal, true)
                    }
                    if (fOldShm.exists()) {
                        fOldShm.copyTo(fNewShm, true)
                    }
                }
                // An empty prefix skips the overwrite but still deletes the journals and returns
                // 0.
                if (assetPrefix.isNotEmpty()) {
                    val assetName = "initdb-" + assetPrefix
                    var readStream: InputStream? = null
                    // The names listed at the asset root are checked first; only when none matches
                    // is the file looked up beside the database.
                    val assetList = cx.assets.list("")
                    if (assetList?.toList()?.contains(assetName) == true) {
                        readStream = cx.assets.open(assetName)
                    } else {
                        dir?.also { path2 ->
                            val assetFile = path2.resolve(assetName)
                            // A missing file makes FileInputStream throw FileNotFoundException, an
                            // IOException, so rc stays -99.
                            readStream = FileInputStream(assetFile)
                        }
                    }
                    // If dir was null, no stream exists and the main file is left as it was, yet
                    // rc still becomes 0.
                    readStream?.also { input ->
                        try {
                            val mOutput: OutputStream = FileOutputStream(fOld)
                            // Nested finally blocks close the output and then the input, even when
                            // copyStream throws.
                            try {
                                databaseHolder.copyStream(input, mOutput)
                            } finally {
                                mOutput.close()
                            }
                        } finally {
                            input.close()
                        }
                    }
                }
                // Delete journals and done.
                if (fOldWal.exists()) {
                    fOldWal.delete()
                }
                if (fOldShm.exists()) {
                    fOldShm.delete()
                }
                rc = 0
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
        // Runs whether or not the copy succeeded.
        if (reopen) databaseHolder.triggerRebirth(cx)
        return rc
    }
}
