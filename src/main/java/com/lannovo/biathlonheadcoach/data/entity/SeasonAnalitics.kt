/*
 * Room table of analytics entries for each season, each tagged with an AnaliticType and holding
 * its content as a plain string in data. Rows link to a season by season_id, and deleting that
 * season deletes its analytics rows too.
 */
package com.lannovo.biathlonheadcoach.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.lannovo.biathlonheadcoach.data.enums.AnaliticType

@Entity(
    tableName = "season_analitics",
    foreignKeys = [ForeignKey(entity = Season::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("season_id"),
        onDelete = ForeignKey.CASCADE)]
)
data class SeasonAnalitics (
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "season_id", index = true) val season_id: Int,
    @ColumnInfo(name = "analitic_type") val analitic_type: AnaliticType,
    @ColumnInfo(name = "data") val data: String,
    // Not stored: the season's start year and whether it is the season the statistics show.
    @Ignore val year: Int = 0,
    @Ignore val isCurrent: Boolean = false
) {
    // Builds a row from the stored columns alone, filling the ignored year and isCurrent with 0
    // and false.
    constructor(id: Int, season_id: Int, analitic_type: AnaliticType, data: String) :
        this(id, season_id, analitic_type, data, 0, false)
}
