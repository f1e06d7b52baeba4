/*
 * Defines the Room table running_person, which holds one participant's state within one race part.
 * That state covers start time and position, strength, stamina and speed, prone and standing
 * shooting, setups, shooting results, race time and stage. The table repeats the shooting_errors,
 * shooting_adds and race_time columns that race_tables also has.
 */
package com.lannovo.biathlonheadcoach.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.lannovo.biathlonheadcoach.data.enums.TeamSex

/**
 * Both links cascade, so deleting the RacePart or the Person deletes this row. That deletion then
 * removes its race_tables rows too, since those cascade from RunningPerson.
 */
@Entity(
    tableName = "running_person",
    foreignKeys = [
        ForeignKey(entity = RacePart::class, parentColumns = ["id"], childColumns = ["race_part_id"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = Person::class, parentColumns = ["id"], childColumns = ["person_id"], onDelete = ForeignKey.CASCADE)
    ]
)
/**
 * speed_setup is the only var, so it alone can be changed on an instance; every other field
 * changes only through copy().
 */
data class RunningPerson(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "person_id", index = true) val person_id: Int,
    @ColumnInfo(name = "race_part_id", index = true) val race_part_id: Int,
    @ColumnInfo(name = "start_time") val start_time: Double,
    @ColumnInfo(name = "position") val position: Double,
    @ColumnInfo(name = "start_strength") val start_strength: Double, // стартовый запас сил
    @ColumnInfo(name = "base_stamina") val base_stamina: Double, // базовая выносливость участника
    @ColumnInfo(name = "base_speed") val base_speed: Double, // базовая скорость участника
    @ColumnInfo(name = "shooting_prone") val shooting_prone: Double, // стрельба лежа
    @ColumnInfo(name = "shooting_stand") val shooting_stand: Double, // стрельба стоя
    @ColumnInfo(name = "speed_setup") var speed_setup: Double, // настройка скорости
    @ColumnInfo(name = "shooting_setup") val shooting_setup: Double, // настройка стрельбы
    @ColumnInfo(name = "shooting_errors") val shooting_errors: Int, // ошибки в стрельбе
    @ColumnInfo(name = "shooting_adds") val shooting_adds: Int,
    @ColumnInfo(name = "race_time") val race_time: Double,
    @ColumnInfo(name = "shooting_state") val shooting_state: Int, // состояние стрельбы
    @ColumnInfo(name = "pre_race_stand") val pre_race_stand: Int,
    @ColumnInfo(name = "stage") val stage: Int,
    @ColumnInfo(name = "sex") val sex: TeamSex,
)
