/*
 * Accepts file names by variant: 0 and 1 need the whole name to be "initdb-" or "db_biathlon-"
 * followed only by letters or digits, so "initdb-a.db" fails, and they exclude journal names; 2
 * and 3 defer to m1_2; higher values check fixed prefixes.
 */
package app.dao

import com.my.target.m1_2
import java.io.File
import java.io.FilenameFilter

class DbFileFilter(val variant: Int) : FilenameFilter {

    override fun accept(dir: File?, name: String?): Boolean {
        when (variant) {
            0 -> return java.util.regex.Pattern.compile("^initdb-[\\p{L}0-9]+").matcher(
                name!!
            ).matches() && !name.endsWith("-wal") && !name.endsWith("-shm")
            1 -> return java.util.regex.Pattern.compile("^db_biathlon-[\\p{L}0-9]+").matcher(
                name!!
            ).matches() && !name.endsWith("-wal") && !name.endsWith("-shm")
            2 -> return m1_2.a(dir, name)
            3 -> return m1_2.b(dir, name)
            // A null name throws here, as it does in variants 0 and 1.
            4 -> return name!!.startsWith("aqs.")
            5 -> return name!!.startsWith(".ae")
            6 -> return name!!.startsWith("event")
            else -> return name!!.startsWith("event") && !name.endsWith("_")
        }
    }
}
