/*
 * Room entity for table comp_analitics: one analytic per row, its kind in analitic_type and its
 * text in data, tied to a competition by competition_id.
 */
package com.lannovo.biathlonheadcoach.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.lannovo.biathlonheadcoach.data.enums.AnaliticType

/**
 * Each analytics row belongs to one competition and is deleted with it.
 */
@Entity(tableName = "comp_analitics",
    foreignKeys = [
        ForeignKey(entity = Competition::class,
            parentColumns = ["id"],
            childColumns = ["competition_id"],
            onDelete = ForeignKey.CASCADE)]
)
/**
 * An id of 0 on insert gets a generated key; indexing competition_id lets cascade deletes find
 * rows without a table scan.
 */
data class CompetitionAnalitics(@PrimaryKey(autoGenerate = true) val id: Int,
                                @ColumnInfo(name = "competition_id", index = true) val competition_id: Int,
                                @ColumnInfo(name = "analitic_type") val analitic_type: AnaliticType,
                                @ColumnInfo(name = "data") val data: String
)
