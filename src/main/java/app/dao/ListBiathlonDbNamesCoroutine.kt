package app.dao

import callbacks.SortComparator
import java.io.File

/**
 * Lists the biathlon databases stored beside the open database.
 */
class ListBiathlonDbNamesCoroutine(val databaseHolder: AppDatabase) {

    /**
     * Returns the sorted names of the biathlon databases without their "db_biathlon-" prefix.
     */
    suspend operator fun invoke(): List<String> {
        val list = mutableListOf<String>()
        databaseHolder.database.openHelper.readableDatabase.path?.let { path ->
            File(path).parentFile?.also { dir ->
                val dbNames = dir.list(DbFileFilter(1))?.asList()
                // Order comes from sorting every file with SortComparator(27). The filtered names
                // only decide which files are kept.
                dir.listFiles()?.asList()?.sortedWith(SortComparator(27))?.let { files ->
                    files.forEach { file ->
                        if (dbNames?.contains(file.name) == true) {
                            // substring(12) drops "db_biathlon-", so "db_biathlon-x1" gives "x1".
                            list.add(file.name.substring(12))
                        }
                    }
                }
            }
        }
        return list
    }
}
