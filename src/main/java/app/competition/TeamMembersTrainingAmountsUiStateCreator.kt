/*
 * Rebuilds TeamMembersTrainingAmountsUiState from a Parcel, reading in a fixed order the writer
 * must match: a double total, a count-prefixed map, a count-prefixed int list and an int flag.
 */
package app.competition

import android.os.Parcel
import android.os.Parcelable
import com.lannovo.biathlonheadcoach.ui.dashboard.TeamMembersTrainingAmountsUiState

class TeamMembersTrainingAmountsUiStateCreator : Parcelable.Creator<TeamMembersTrainingAmountsUiState> {

    override fun createFromParcel(parcel: Parcel): TeamMembersTrainingAmountsUiState {
        val totalTrainingAmounts = parcel.readDouble()
        val amountsSize = parcel.readInt()
        // Each entry is an int key then a double; a repeated key keeps its last value at its first
        // position.
        val trainingAmounts = LinkedHashMap<Int, Double>(amountsSize)
        repeat(amountsSize) {
            trainingAmounts[parcel.readInt()] = parcel.readDouble()
        }
        val lockedIndexesSize = parcel.readInt()
        val lockedTeamMembersIndexes = ArrayList<Int>(lockedIndexesSize)
        repeat(lockedIndexesSize) {
            lockedTeamMembersIndexes.add(parcel.readInt())
        }
        // Any non-zero int, not only 1, reads as true.
        val isTeamMembersTrainingAmountsImproved = parcel.readInt() != 0
        return TeamMembersTrainingAmountsUiState(
            totalTrainingAmounts,
            trainingAmounts,
            lockedTeamMembersIndexes,
            isTeamMembersTrainingAmountsImproved,
        )
    }

    override fun newArray(size: Int): Array<TeamMembersTrainingAmountsUiState?> = arrayOfNulls(size)
}
