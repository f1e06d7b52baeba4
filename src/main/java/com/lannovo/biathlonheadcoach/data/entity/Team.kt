/*
 * Room table of teams, each linked to a country by country_id and carrying a TeamSex, its last
 * season position and a disabled flag.
 */
package com.lannovo.biathlonheadcoach.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.lannovo.biathlonheadcoach.data.enums.TeamSex

/**
 * Deleting a country also deletes all of its teams.
 */
@Entity(
    tableName = "team",
    foreignKeys = [ForeignKey(entity = Country::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("country_id"),
        onDelete = ForeignKey.CASCADE)]
)
data class Team(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "country_id", index = true) val country_id: Int,
    @ColumnInfo(name = "sex") val sex: TeamSex,
    @ColumnInfo(name = "last_season_position") val last_season_position: Int,
    @ColumnInfo(name = "disabled") val disabled: Boolean
)
