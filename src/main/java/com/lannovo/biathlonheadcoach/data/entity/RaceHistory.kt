/*
 * Defines the Room table race_history, where each row ties one person to one race and records
 * their time, shooting errors and adds, cup and nation cup points, medal, place and relay flag.
 */
package com.lannovo.biathlonheadcoach.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Both foreign keys cascade, so deleting a Race or Person row also deletes its history rows;
 * race_id and person_id are indexed for these links.
 */
@Entity(
    tableName = "race_history",
    foreignKeys = [
        ForeignKey(entity = Race::class, parentColumns = ["id"],
            childColumns = ["race_id"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = Person::class, parentColumns = ["id"],
            childColumns = ["person_id"], onDelete = ForeignKey.CASCADE)
   ])
/**
 * An id of 0 on insert lets Room assign the key; person_time is the only var field.
 */
data class RaceHistory(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "race_id", index = true) val race_id: Int,
    @ColumnInfo(name = "person_id", index = true) val person_id: Int,
    @ColumnInfo(name = "person_time") var person_time: Double,
    @ColumnInfo(name = "shooting_errors") val shooting_errors: Int,
    @ColumnInfo(name = "shooting_adds") val shooting_adds: Int,
    @ColumnInfo(name = "cup_points") val cup_points: Int,
    @ColumnInfo(name = "medal") val medal: Int,
    @ColumnInfo(name = "nation_cup_points") val nation_cup_points: Int,
    @ColumnInfo(name = "place") val place: Int,
    @ColumnInfo(name = "is_relay") val is_relay: Boolean,
    @ColumnInfo(name = "version") val version: Int
)
