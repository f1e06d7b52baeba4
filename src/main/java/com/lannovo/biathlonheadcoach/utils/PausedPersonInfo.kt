/*
 * Holds one paused person's state and writes it to a Parcel in the order double, presence flag,
 * optional int, int. A reader has to consume the fields in exactly this order, or every later
 * field is misread.
 */
package com.lannovo.biathlonheadcoach.utils

import parcels.ParcelCreator

import android.os.Parcel
import android.os.Parcelable

data class PausedPersonInfo(
    val pauseCurrentTime: Double,
    val currentRunningPersonId: Int?,
    val currentPausePartId: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = ParcelCreator(5)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeDouble(pauseCurrentTime)
        // Presence flag precedes the nullable id
        if (currentRunningPersonId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(currentRunningPersonId)
        }
        writeInt(currentPausePartId)
    }

    override fun describeContents(): Int {
        return 0
    }
}
