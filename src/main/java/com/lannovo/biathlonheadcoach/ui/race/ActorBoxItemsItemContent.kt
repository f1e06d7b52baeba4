/*
 * Draws one list row by casting the item to a pair of actor tables and finish-line state. When the
 * actor part is present, it draws ActiveShootingLine with lambdas that are remembered per item.
 */
package com.lannovo.biathlonheadcoach.ui.race

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lannovo.biathlonheadcoach.data.enums.RaceType

class ActorBoxItemsItemContent(
    private val items: List<Any?>,
    private val teamMembersIds: () -> Any?,
    private val raceType: () -> RaceType,
) : @Composable LazyItemScope.(index: Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Only the Pair type is checked here; its element types are not, so a wrong element fails
        // later, where it is used.
        val item = items[index] as Pair<PersonsBaseTablesFromActor?, FinishLineViewState>

        // A row whose first element is null draws nothing.
        if (item.first != null) {
            // Each value is wrapped in a lambda remembered on item, so recomposing with the same
            // item reuses the same lambda instance, and the value is read only when the lambda is
            // called.
            val actor = remember(item) { { item.first?.actor } }
            val actorTable = remember(item) { { item.first?.personTables?.actorTable } }
            val raceAim = remember(item) { { item.second.toString() } }
            val personCup = remember(item) { { item.first?.actor?.getCupText() ?: "" } }
            // Also keyed on teamMembersIds, so a new ids provider yields a new lambda.
            val teamMembers = remember(teamMembersIds, item) {
                {
                    teamMembersAction(
                        info = teamMembersIds,
                        item = item
                    )
                }
            }
            // Cup info is shown only for the three relay race types.
            val useCupInfo = raceType() in arrayOf(RaceType.RELAY, RaceType.MIXED_RELAY, RaceType.SINGLE_MIXED_RELAY)

            ActiveShootingLine(
                actor = actor,
                actorTable = actorTable,
                shootingAim = raceAim,
                personCup = personCup,
                teamMembersAction = teamMembers,
                useCupInfo = useCupInfo
            )
        }
    }

}
