/*
 * A function object whose result depends on mode. Modes 0 and 1 behave the same: the four state
 * holders hold Double values. These go to a four-argument callback, and then the first value goes
 * to a one-argument callback, with Unit returned. Any other mode, as set by the six-state
 * constructor, returns one of four TeamMembersUiState holders. The choice depends on the page type
 * and the selected Race.
 */
package app.race

import androidx.compose.runtime.MutableState
import app.competition.TeamMembersUiState
import app.model.Race
import app.types.PageType
import app.types.RaceType

class TeamMembersSource private constructor(
    val mode: Int,
    val teamMembersState: Any?,
    val fallbackState: Any?,
    val pageType: MutableState<*>,
    val selectedTeam: MutableState<*>,
    val relayMembers: MutableState<*>,
    val individualMembers: MutableState<*>,
) : () -> Any? {

    /**
     * Sets mode 2, so teamMembersState and fallbackState must be MutableState holders of
     * TeamMembersUiState.
     */
    constructor(
        pageType: MutableState<*>,
        selectedTeam: MutableState<*>,
        relayMembers: MutableState<*>,
        individualMembers: MutableState<*>,
        teamMembersState: MutableState<*>,
        fallbackState: MutableState<*>,
    ) : this(2, teamMembersState, fallbackState, pageType, selectedTeam, relayMembers, individualMembers)

    /**
     * The first two parameters are callbacks, and the caller supplies mode.
     */
    constructor(
        teamMembersState: (Double, Double, Double, Double?) -> Unit,
        fallbackState: (Double?) -> Unit,
        pageType: MutableState<*>,
        selectedTeam: MutableState<*>,
        relayMembers: MutableState<*>,
        individualMembers: MutableState<*>,
        mode: Int,
    ) : this(mode, teamMembersState, fallbackState, pageType, selectedTeam, relayMembers, individualMembers)

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                // The first three values must be non-null or !! throws, while the fourth may be
                // null.
                val a = (pageType.value as Double?)!!
                val b = (selectedTeam.value as Double?)!!
                val c = (relayMembers.value as Double?)!!
                val d = individualMembers.value as Double?
                (teamMembersState as (Double, Double, Double, Double?) -> Unit).invoke(a, b, c, d)

                val f = pageType.value as Double?
                (fallbackState as (Double?) -> Unit).invoke(f)
                return Unit
            }
            1 -> {
                val a = (pageType.value as Double?)!!
                val b = (selectedTeam.value as Double?)!!
                val c = (relayMembers.value as Double?)!!
                val d = individualMembers.value as Double?
                (teamMembersState as (Double, Double, Double, Double?) -> Unit).invoke(a, b, c, d)

                val f = pageType.value as Double?
                (fallbackState as (Double?) -> Unit).invoke(f)
                return Unit
            }
            else -> {
                // && binds tighter than ||. So the women-team state is chosen for a women page
                // type, or for a selection or prerace page whose race name contains "Women"
                // (case-sensitive). A null race or name, or any other page, falls through to
                // fallbackState.
                return if (pageType.value as PageType? == PageType.TEAM_MEMBERS_PRERACE_SETTINGS) {
                    // On the prerace settings page, the three relay race types pick relayMembers.
                    // A null race or racetype_id, or any other type, picks individualMembers.
                    if (arrayOf(RaceType.RELAY, RaceType.MIXED_RELAY, RaceType.SINGLE_MIXED_RELAY)
                            .contains((selectedTeam.value as Race?)?.racetype_id)
                    ) {
                        relayMembers.value as TeamMembersUiState?
                    } else {
                        individualMembers.value as TeamMembersUiState?
                    }
                } else if (arrayOf(
                        PageType.PRESEASON_TEAM_MEMBERS_WOMEN,
                        PageType.TRAINING_TEAM_MEMBERS_WOMEN,
                        PageType.TEAM_MEMBERS_WOMEN,
                        PageType.TEAM_MEMBERS_SELECTION_MIXED_WOMEN
                    ).contains(pageType.value as PageType?) ||
                    arrayOf(
                        PageType.TEAM_MEMBERS_SELECTION,
                        PageType.TEAM_MEMBERS_PRERACE_SETTINGS
                    ).contains(pageType.value as PageType?) &&
                    (selectedTeam.value as Race?)?.name?.contains("Women") == true
                ) {
                    (teamMembersState as MutableState<*>).value as TeamMembersUiState?
                } else {
                    (fallbackState as MutableState<*>).value as TeamMembersUiState?
                }
            }
        }
    }
}
