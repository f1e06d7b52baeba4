/*
 * Room table row linking one person to one Feature with its current value, a change amount and a
 * training amount, all stored as Double.
 */
package com.lannovo.biathlonheadcoach.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.lannovo.biathlonheadcoach.data.enums.Feature

/**
 * Deleting a Person removes its feature rows through the cascade, and the index on person_id lets
 * the database find those rows without scanning the whole table.
 */
@Entity(tableName = "person_feature",
    foreignKeys = [
        ForeignKey(entity = Person::class,
            parentColumns = ["id"],
            childColumns = ["person_id"],
            onDelete = ForeignKey.CASCADE)]
)
data class PersonFeature(@PrimaryKey(autoGenerate = true) val id: Int,
                         @ColumnInfo(name = "person_id", index = true) val person_id: Int,
                         @ColumnInfo(name = "feature_id") val feature_id: Feature,
                         @ColumnInfo(name = "value") val value: Double,
                         @ColumnInfo(name = "valueChange") val valueChange: Double,
                         @ColumnInfo(name = "training_amount") val training_amount: Double
)
