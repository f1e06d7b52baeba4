/*
 * Adapts five view calls and one two-argument callback to a single (Any?, Any?) -> Unit, chosen by
 * kind. For kinds 0, 1, 2, 4 and any other value, p1 must be a Composer and payload is cast to the
 * type that kind's view function takes. Kind 3 instead forwards both arguments to payload as a
 * callback. A payload that does not match its kind fails with ClassCastException.
 */
package app.ui

import androidx.compose.runtime.Composer
import app.competition.RaceSummaryKt
import app.coroutines.AppUtils
import app.data.PersonTeam
import app.entries.EntryDetails
import app.model.RacePart

// The second constructor argument is not read
class ActionDispatcher(val payload: Any?, ignored: Int, val kind: Int):(Any?, Any?) -> Unit{
    /**
     * Stores the callback as payload and fixes kind to 3, so invoke always takes the callback
     * branch.
     */
    constructor(callback: (Map<*, *>, List<*>) -> Unit) : this(callback, 0, 3)

    override fun invoke(p1: Any?, p2: Any?) {
        when(kind) {
            0 -> {
                val composer = p1 as Composer
                // The cast only checks that p2 is an Int; the view gets the value from S.d_2.Q(1),
                // never p2.
                p2 as Int
                AppUtils.PersonTeamView(payload as PersonTeam, composer, S.d_2.Q(1))
            }
            1 -> {
                val composer = p1 as Composer
                p2 as Int
                AppUtils.PagerView(payload as F.e_2, composer, S.d_2.Q(1))
            }
            2 -> {
                val composer = p1 as Composer
                p2 as Int
                AppUtils.RacePartView(payload as RacePart, composer, S.d_2.Q(7))
            }
            3 -> {
                val amounts = p1 as Map<*, *>
                val fixedList = p2 as List<*>
                (payload as (Map<*, *>, List<*>) -> Unit).invoke(amounts, fixedList)
            }
            4 -> {
                val composer = p1 as Composer
                p2 as Int
                RaceSummaryKt.RaceSummary(payload as LinkedHashMap<String, Any>, composer, S.d_2.Q(1))
            }
            else -> {
                val composer = p1 as Composer
                p2 as Int
                AppUtils.EntryDetailsView(payload as EntryDetails, composer, S.d_2.Q(1))
            }
        }
    }
}
