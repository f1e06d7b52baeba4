package com.lannovo.biathlonheadcoach.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * selectable marks the nations a player may pick as the own team.
 */
@Entity(tableName = "country")
data class Country(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "short_name") val short_name: String,
    @ColumnInfo(name = "selectable") val selectable: Boolean
)
