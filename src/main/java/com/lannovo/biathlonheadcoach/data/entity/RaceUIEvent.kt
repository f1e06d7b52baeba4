/*
 * Defines the Room table race_ui_event. Each entry is tied to one RaceEvent and carries a
 * UiEventType, a start and end time, and a priority.
 */
package com.lannovo.biathlonheadcoach.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.lannovo.biathlonheadcoach.data.enums.UiEventType

// Таблица сменяющихся событий на дистанции для обновления в UI
@Entity(
    tableName = "race_ui_event",
    foreignKeys = [
        ForeignKey(entity = RaceEvent::class, parentColumns = ["id"], childColumns = ["race_event_id"])
    ]
)
/**
 * The foreign key sets no onDelete, so unlike the other tables, deleting a RaceEvent does not
 * cascade to these rows.
 */
data class RaceUIEvent(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "race_event_id", index = true) val race_event_id: Int,
    @ColumnInfo(name = "ui_event_type") val ui_event_type: UiEventType,
    @ColumnInfo(name = "start_time") val start_time: Double,
    @ColumnInfo(name = "end_time") val end_time: Double,
    @ColumnInfo(name = "priority") val priority: Double
)
