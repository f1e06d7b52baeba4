package parcels

import android.os.Parcel
import android.os.Parcelable
import com.lannovo.biathlonheadcoach.utils.PausedPersonInfo
import com.lannovo.biathlonheadcoach.utils.RaceData

/**
 * The Parcelable.Creator of the race pause state, by kind: 5 PausedPersonInfo, 6 RaceData. Each
 * kind reads the fields back in the order its class's writeToParcel writes them.
 */
class ParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(source: Parcel): Any {
        return when (kind) {
            5 -> PausedPersonInfo(
                source.readDouble(),
                // A 0 flag means null, and then no id follows.
                if (source.readInt() == 0) null else source.readInt(),
                source.readInt()
            )
            6 -> {
                val pauseCurrentTime = source.readDouble()
                // The count precedes the elements, each read inline in the PausedPersonInfo layout.
                val pausedPersons = List(source.readInt()) {
                    PausedPersonInfo.CREATOR.createFromParcel(source) as PausedPersonInfo
                }
                RaceData(pauseCurrentTime, pausedPersons, source.readDouble())
            }
            else -> throw IllegalArgumentException("Unknown creator kind $kind")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            5 -> arrayOfNulls<PausedPersonInfo>(size)
            6 -> arrayOfNulls<RaceData>(size)
            else -> throw IllegalArgumentException("Unknown creator kind $kind")
        } as Array<Any?>
    }
}
