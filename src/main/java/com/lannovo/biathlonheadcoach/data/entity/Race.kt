/*
 * Room table row for one race within a Competition, with its RaceType, name, date stored as a
 * String and total_length as a Double.
 */
package com.lannovo.biathlonheadcoach.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.lannovo.biathlonheadcoach.data.enums.RaceType

/**
 * Deleting a Competition deletes its races, and RaceAnalitics' own cascade on race_id then deletes
 * their analytics rows as well.
 */
@Entity(tableName = "race",
    foreignKeys = [ForeignKey(entity=Competition::class,
        parentColumns = ["id"],
        childColumns = ["competition_id"], onDelete = ForeignKey.CASCADE)]
)
data class Race(@PrimaryKey(autoGenerate = true) val id: Int,
                @ColumnInfo(name = "racetype_id") val racetype_id: RaceType,
                @ColumnInfo(name = "name") val name: String,
                @ColumnInfo(name = "date") val date: String,
                @ColumnInfo(name = "total_length") val total_length: Double,
                @ColumnInfo(name = "competition_id", index = true) val competition_id: Int
)
