/*
 * Room table that assigns a country to a season, keyed by season_id so each season has at most one
 * such row.
 */
package com.lannovo.biathlonheadcoach.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * NO_ACTION blocks deleting a country or season that is still referenced here, while CASCADE
 * copies a changed id in either parent into this row.
 */
@Entity(
    tableName = "season_team",
    foreignKeys = [
        ForeignKey(entity = Country::class,
                                parentColumns = arrayOf("id"),
                                childColumns = arrayOf("country_id"),
                                onDelete = ForeignKey.NO_ACTION,
                                onUpdate = ForeignKey.CASCADE),
        ForeignKey(entity = Season::class,
                                parentColumns = arrayOf("id"),
                                childColumns = arrayOf("season_id"),
                                onDelete = ForeignKey.NO_ACTION,
                                onUpdate = ForeignKey.CASCADE)
    ],
    indices = [Index(value = ["season_id"], unique = true)]
)
data class SeasonTeam (
    @PrimaryKey val season_id: Int,
    @ColumnInfo(name = "country_id") val country_id: Int
)
