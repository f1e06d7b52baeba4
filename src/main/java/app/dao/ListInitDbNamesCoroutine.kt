package app.dao

import java.io.File

/**
 * Lists the init databases stored beside the open database.
 */
class ListInitDbNamesCoroutine(val databaseHolder: AppDatabase) {

    /**
     * Returns the names of the init databases without their "initdb-" prefix.
     */
    suspend operator fun invoke(): List<String> {
        val list = mutableListOf<String>()
        // substring(7) drops "initdb-", so "initdb-en" gives "en". An unknown path or parent
        // leaves the list empty.
        databaseHolder.database.openHelper.readableDatabase.path?.let { path ->
            File(path).parentFile?.also { dir ->
                dir.list(DbFileFilter(0))?.forEach { dbName ->
                    list.add(dbName.substring(7))
                }
            }
        }
        return list
    }
}
