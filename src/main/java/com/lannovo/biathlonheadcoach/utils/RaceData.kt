/*
 * Holds a race's pause time, its paused persons and its finish time, and converts them two ways.
 * writeToParcel writes the list as a count followed by each entry. serialize builds a
 * semicolon-separated string that deserialize parses back. The no-argument constructor sets both
 * times to 100000.0 with no paused persons.
 */
package com.lannovo.biathlonheadcoach.utils

import parcels.ParcelCreator

import android.os.Parcel
import android.os.Parcelable

import androidx.lifecycle.DefaultRewardedListener

data class RaceData(
    var pauseCurrentTime: Double,
    var pausedPersons: List<PausedPersonInfo>,
    var finishTime: Double
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = ParcelCreator(6)

        @JvmField
        val DEFAULT_SAVER = DefaultRewardedListener(14)

        /**
         * The inverse of serialize: "12.5;3.0|null|2,4.5|7|1;90.0" gives 12.5, [(3.0, null, 2),
         * (4.5, 7, 1)], 90.0, and "12.5;;90.0" gives no paused persons.
         */
        fun deserialize(data: String): RaceData {
            val sections = data.split(";")
            // Empty parts are filtered because splitting an empty middle section gives one empty
            // string, which would otherwise fail to parse.
            val pausedPersons = sections[1].split(",").filter { it.isNotEmpty() }.map { part ->
                val fields = part.split("|")
                // Any id that is not an integer, including the literal "null", becomes null
                // through toIntOrNull; a bad time or part id throws.
                PausedPersonInfo(fields[0].toDouble(), fields[1].toIntOrNull(), fields[2].toInt())
            }
            return RaceData(sections[0].toDouble(), pausedPersons, sections[2].toDouble())
        }
    }

    constructor() : this(100000.0, emptyList(), 100000.0)

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeDouble(pauseCurrentTime)
        // The count comes first so a reader knows how many entries to read before finishTime.
        writeInt(pausedPersons.size)
        pausedPersons.forEach { it.writeToParcel(this, flags) }
        writeDouble(finishTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun serialize(): String {
        var result = ""
        for (pausedPerson in pausedPersons) {
            if (result.isNotEmpty()) {
                result += "," // parts separator
            }

            // The literal "null" marks an absent id, and deserialize reads it back as null.
            val runningPerson = pausedPerson.currentRunningPersonId?.toString() ?: "null"
            result += "${pausedPerson.pauseCurrentTime}|$runningPerson|${pausedPerson.currentPausePartId}" // pause part
        }

        // beginning - pauseCurrentTime
        // middle - pausedPersons
            // pause part: pauseCurrentTime|currentRunningPersonId|currentPausePartId
            // comma separator between pause parts
        // end - finishTime
        // sections separated by semicolons
        return "$pauseCurrentTime;$result;$finishTime"
    }
}
