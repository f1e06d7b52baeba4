/*
 * Defines the Room table race_part, which splits a race into ordered segments, each with a
 * RacePartType, start position, length, key-point flag and stage number.
 */
package com.lannovo.biathlonheadcoach.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.lannovo.biathlonheadcoach.data.enums.RacePartType

/**
 * Deleting the parent Race cascades to its parts, and race_id is indexed for that link.
 */
@Entity(tableName = "race_part",
    foreignKeys = [
        ForeignKey(entity = Race::class, parentColumns = ["id"],
            childColumns = ["race_id"], onDelete = ForeignKey.CASCADE)
])

/**
 * With autoGenerate, an id of 0 on insert lets Room assign the key.
 */
data class RacePart(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "race_id", index = true) val race_id: Int,
    @ColumnInfo(name = "race_part_type") val race_part_type: RacePartType,
    @ColumnInfo(name = "order_num") val order_num: Int,
    @ColumnInfo(name = "start_pos") val start_pos: Double,
    @ColumnInfo(name = "length") val length: Double,
    @ColumnInfo(name = "key_point") val key_point: Boolean,
    @ColumnInfo(name = "stage") val stage: Int
)
