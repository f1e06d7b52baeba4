/*
 * Room table row holding one piece of per-season data about a person, kept as a String and tagged
 * with a PersonInfoType.
 */
package com.lannovo.biathlonheadcoach.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.lannovo.biathlonheadcoach.data.enums.PersonInfoType

/**
 * Both deletes and id updates on Person cascade, so rows follow their person; season_id has no
 * foreign key, so the database does not check it.
 */
@Entity(tableName = "person_info",
    foreignKeys = [
        ForeignKey(entity = Person::class,
            parentColumns = ["id"],
            childColumns = ["person_id"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE)]
)
data class PersonInfo(@PrimaryKey(autoGenerate = true) val id: Int,
                      @ColumnInfo(name = "person_id", index = true) val person_id: Int,
                      @ColumnInfo(name = "season_id") val season_id: Int,
                      @ColumnInfo(name = "person_info_type") val person_info_type: PersonInfoType,
                      @ColumnInfo(name = "data") val data: String
)
