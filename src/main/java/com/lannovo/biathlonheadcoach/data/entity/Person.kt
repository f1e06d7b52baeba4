/*
 * Room entity for table person: one person per row, tied to a team by team_id, with a training
 * amount, best results kept as text and a status code.
 */
package com.lannovo.biathlonheadcoach.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting a team also deletes its persons; status 0 is a senior, 1 a junior.
 */
@Entity(tableName = "person",
    foreignKeys = [ForeignKey(entity = Team::class,
        parentColumns = ["id"],
        childColumns = ["team_id"],
        onDelete = ForeignKey.CASCADE)]
)
/**
 * An id of 0 on insert gets a generated key; team_id is indexed for the cascade lookup.
 */
data class Person(@PrimaryKey(autoGenerate = true) val id: Int,
                  @ColumnInfo(name = "name") val name: String,
                  @ColumnInfo(name = "team_id", index = true) val team_id: Int,
                  @ColumnInfo(name = "training_amount") val training_amount: Double,
                  @ColumnInfo(name = "best_results") val best_results: String,
                  @ColumnInfo(name = "status") val status: Int
)
