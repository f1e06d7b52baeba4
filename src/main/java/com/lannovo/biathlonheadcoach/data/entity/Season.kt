package com.lannovo.biathlonheadcoach.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, inserting id 0 makes Room assign the next free id.
 */
@Entity(tableName = "season")
data class Season(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "start_year") val start_year: Int,
    @ColumnInfo(name = "rules") val rules: Int = 0
)
