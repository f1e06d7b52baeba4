package com.lannovo.biathlonheadcoach.ui.dashboard

/**
 * The game database as WrongDbMessageDialog names it: the file DatabaseModule opens.
 */
object DatabaseSingleton {
    const val name = "db_biathlon"
}
