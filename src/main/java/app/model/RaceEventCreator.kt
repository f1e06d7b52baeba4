/*
 * Rebuilds RaceEvent objects from a Parcel for Android's Parcelable mechanism and allocates empty
 * arrays of them for the framework.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.lannovo.biathlonheadcoach.data.entity.RaceEvent
import com.lannovo.biathlonheadcoach.data.enums.RaceEventType

class RaceEventCreator : Parcelable.Creator<RaceEvent> {

    /**
     * Reads values in a fixed order (int, int, int, double, double, a RaceEventType parcelable,
     * int, double, int, int, double), so the writing side must write the same types in the same
     * order or every later value shifts; the !! throws if the RaceEventType entry comes back null.
     */
    override fun createFromParcel(parcel: Parcel) =
            RaceEvent(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readParcelable(RaceEventType::class.java.classLoader)!!,
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readDouble())

    /**
     * Returns an array of the requested size filled with nulls.
     */
    override fun newArray(size: Int): Array<RaceEvent?> {
        return arrayOfNulls<RaceEvent?>(size)
    }
}
