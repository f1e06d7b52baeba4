/*
 * Defines the Room table race_tables. Each row stores one running person's results within one race
 * part: their time, shooting errors, shooting adds and race time. Both parent links cascade, so
 * deleting the RacePart or the RunningPerson also deletes its rows here.
 */
package com.lannovo.biathlonheadcoach.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

// Таблица характеристик участников в гонке
@Entity(
    tableName = "race_tables",
    foreignKeys = [
        ForeignKey(entity = RacePart::class, parentColumns = ["id"], childColumns = ["race_part_id"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = RunningPerson::class, parentColumns = ["id"], childColumns = ["running_person_id"], onDelete = ForeignKey.CASCADE)
    ]
)
/**
 * Because the key is autoGenerate, an id of 0 lets Room assign it on insert. Only person_time is a
 * var and can be changed in place; other fields change only through copy().
 */
data class RaceTables(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "race_part_id", index = true) val race_part_id: Int,
    @ColumnInfo(name = "running_person_id", index = true) val running_person_id: Int,
    @ColumnInfo(name = "person_time") var person_time: Double,
    @ColumnInfo(name = "shooting_errors") val shooting_errors: Int,
    @ColumnInfo(name = "shooting_adds") val shooting_adds: Int,
    @ColumnInfo(name = "race_time") val race_time: Double
)
