/*
 * Defines the Room table race_stat, with one row of ski and shooting figures for a person in a
 * race. Each row stores that race's counts next to sums and averages held in separate columns.
 */
package com.lannovo.biathlonheadcoach.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting the linked Race or Person also deletes these rows, because both foreign keys cascade.
 */
@Entity(tableName = "race_stat",
    foreignKeys = [
        ForeignKey(entity = Race::class, parentColumns = ["id"],
            childColumns = ["race_id"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = Person::class, parentColumns = ["id"],
            childColumns = ["person_id"], onDelete = ForeignKey.CASCADE)
    ])

/**
 * Each prone and stand pair holds shots taken and shots hit. The sum_ and avg_ columns are stored
 * exactly as passed in, because nothing here derives them from the counts. An id of 0 lets Room
 * assign the key.
 */
data class RaceStat(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "race_id", index = true) val race_id: Int,
    @ColumnInfo(name = "person_id") val person_id: Int,
    @ColumnInfo(name = "ski_time") val ski_time: Double,
    @ColumnInfo(name = "ski_time_relative") val ski_time_relative: Double,
    @ColumnInfo(name = "prone_all") val prone_all: Int,
    @ColumnInfo(name = "prone_good") val prone_good: Int,
    @ColumnInfo(name = "stand_all") val stand_all: Int,
    @ColumnInfo(name = "stand_good") val stand_good: Int,
    @ColumnInfo(name = "avg_ski_time") val avg_ski_time: Double,
    @ColumnInfo(name = "sum_prone") val sum_prone: Int,
    @ColumnInfo(name = "sum_prone_good") val sum_prone_good: Int,
    @ColumnInfo(name = "sum_stand") val sum_stand: Int,
    @ColumnInfo(name = "sum_stand_good") val sum_stand_good: Int,
    @ColumnInfo(name = "avg_prone") val avg_prone: Double,
    @ColumnInfo(name = "avg_stand") val avg_stand: Double
)
