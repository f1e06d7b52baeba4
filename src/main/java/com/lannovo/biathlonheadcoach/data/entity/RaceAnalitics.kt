/*
 * Room table row attaching one String payload of a given AnaliticType to a Race.
 */
package com.lannovo.biathlonheadcoach.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.lannovo.biathlonheadcoach.data.enums.AnaliticType

@Entity(tableName = "race_analitics",
    foreignKeys = [
        ForeignKey(entity = Race::class,
            parentColumns = ["id"],
            childColumns = ["race_id"],
            onDelete = ForeignKey.CASCADE)]
)
/**
 * With autoGenerate, inserting an id of 0 lets Room assign the key, and the index on race_id lets
 * cascading deletes from race find rows quickly.
 */
data class RaceAnalitics(@PrimaryKey(autoGenerate = true) val id: Int,
                         @ColumnInfo(name = "race_id", index = true) val race_id: Int,
                         @ColumnInfo(name = "analitic_type") val analitic_type: AnaliticType,
                         @ColumnInfo(name = "data") val data: String
)
