/*
 * Race event kinds with ids 1 to 7, made Parcelable so that each one travels through an Android
 * Parcel as its id.
 */
package com.lannovo.biathlonheadcoach.data.enums

import android.os.Parcel
import android.os.Parcelable

enum class RaceEventType(val id: Int): Parcelable {
    DISTANCE_POINT(1),
    SHOOT_START(2),
    SHOOT(3),
    SHOOT_FINISH(4),
    RANGE_FINISH(5),
    START(6),
    IDLE(7);

    constructor(parcel: Parcel) : this(
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
    }

    /**
     * The parcel holds no special objects such as file descriptors, so no content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RaceEventType> {
        override fun createFromParcel(parcel: Parcel): RaceEventType {
            // The parcel holds the id written by writeToParcel, not the ordinal
            val id = parcel.readInt()
            // If no constant has the id that was read, such as 9, first throws
            // NoSuchElementException.
            return values().first { it.id == id }
        }

        override fun newArray(size: Int): Array<RaceEventType?> {
            return arrayOfNulls(size)
        }
    }
}
