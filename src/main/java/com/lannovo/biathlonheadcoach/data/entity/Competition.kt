package com.lannovo.biathlonheadcoach.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.lannovo.biathlonheadcoach.data.enums.CompetitionType

/**
 * Deleting a season removes its competitions. Dates are YYYYMMDD text.
 */
@Entity(tableName = "competition",
    foreignKeys = [ForeignKey(entity = Season::class,
        parentColumns = ["id"],
        childColumns = ["season_id"],
        onDelete = ForeignKey.CASCADE)]
)
data class Competition(@PrimaryKey(autoGenerate = true) val id: Int,
                       @ColumnInfo(name = "name") val name: String,
                       @ColumnInfo(name = "place") val place: String,
                       @ColumnInfo(name = "competition_type") val competition_type: CompetitionType,
                       @ColumnInfo(name = "season_id", index = true) val season_id: Int,
                       @ColumnInfo(name = "start_date") val start_date: String,
                       @ColumnInfo(name = "end_date") val end_date: String
) {
    /**
     * The length of all its races together (km, the races' total_length); no column of its own:
     * the repository's current competition flow sums it from the races.
     */
    @Ignore
    var totalLength: Double = 0.0
}
