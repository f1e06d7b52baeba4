/*
 * Replaces the app's "db_biathlon" database with a copy read from a bundled asset, then finishes
 * without showing any UI. The old file and its "-wal" and "-shm" companions are deleted first, so
 * none of them is left beside the new copy.
 */
package com.lannovo.biathlonheadcoach

import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import android.util.Log
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream

@AndroidEntryPoint(AppCompatActivity::class)
class CustomActivity : Hilt_CustomActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val path = getDatabasePath("db_biathlon")

        val dbPath = path.absolutePath
        val f = File(dbPath)
        val wal = File("$dbPath-wal")
        val shm = File("$dbPath-shm")

        Log.e("BMII","Database path = ${f.absolutePath}")

        f.delete()
        wal.delete()
        shm.delete()

        // Replace the database with the bundled initial copy
        val ins = assets.open("initdb-Version_25.04.05-s25")
        val os = FileOutputStream(dbPath)

        // Copies in 1 KB chunks; read returns -1 at end of stream, and only the bytes actually
        // read are written.
        val buffer = ByteArray(1024)
        while (true) {
            val length = ins.read(buffer)
            if (length == -1) {
                break
            }
            os.write(buffer, 0, length)
        }
        ins.close()
        os.close()

        finish()
    }
}
