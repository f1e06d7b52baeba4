/*
 * Room entity for race_event rows, each tied to a running person and a race part, and Parcelable
 * so it can travel in a Bundle; writeToParcel and RaceEventCreator must agree on field order and
 * types.
 */
package com.lannovo.biathlonheadcoach.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.lannovo.biathlonheadcoach.data.enums.RaceEventType
import app.model.RaceEventCreator

/**
 * Deleting the running person or the race part deletes its events. pre_race_time came with version
 * 64 (MIGRATION_63_64), so callers that predate it leave it at 0.
 */
@Entity(tableName = "race_event",
  foreignKeys = [
    ForeignKey(entity = RunningPerson::class, parentColumns = ["id"], childColumns = ["running_person_id"], onDelete = ForeignKey.CASCADE),
    ForeignKey(entity = RacePart::class, parentColumns = ["id"], childColumns = ["race_part_id"], onDelete = ForeignKey.CASCADE)
  ]
)
/**
 * With autoGenerate, inserting an id of 0 lets Room assign the key; both foreign key columns are
 * indexed, so cascading deletes avoid full scans.
 */
data class RaceEvent(
  @PrimaryKey(autoGenerate = true) val id: Int,
  @ColumnInfo(index = true) val running_person_id: Int,
  @ColumnInfo(index = true) val race_part_id: Int,
  val race_time: Double,
  val person_time: Double,
  val event_type: RaceEventType,
  val shooting_state: Int,
  val priority: Double,
  val shooting_errors: Int,
  val shooting_adds: Int,
  val pre_race_time: Double = 0.0
): Parcelable {

  /**
   * The creator must read the fields in exactly this order, with pre_race_time last.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeInt(running_person_id)
    parcel.writeInt(race_part_id)
    parcel.writeDouble(race_time)
    parcel.writeDouble(person_time)
    parcel.writeParcelable(event_type, flags)
    parcel.writeInt(shooting_state)
    parcel.writeDouble(priority)
    parcel.writeInt(shooting_errors)
    parcel.writeInt(shooting_adds)
    parcel.writeDouble(pre_race_time)
  }

  /**
   * No file descriptors are written, so no content flags are set.
   */
  override fun describeContents(): Int {
    return 0
  }

  companion object {
    /**
     * JvmField exposes CREATOR as the static field that Android's Parcelable lookup needs.
     */
    @JvmField
    val CREATOR = RaceEventCreator()
  }
}
