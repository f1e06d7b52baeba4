/*
 * Room fills person_id and num_races from same-named query result columns.
 */
package com.lannovo.biathlonheadcoach.data.memory

import androidx.room.ColumnInfo

data class PersonNumRaces(
    @ColumnInfo(name = "person_id")
    val person_id: Int,
    @ColumnInfo(name = "num_races")
    val num_races: Int
)
