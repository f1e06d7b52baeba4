/*
 * Sorts country-keyed pairs for a ranking by reading the standings list through a shared reference
 * on every comparison, so a list swapped in later takes effect.
 */
package app.race

import app.model.Country
import app.data.NationsCupData
import kotlin.jvm.internal.Ref

/** Orders by the standings' points, highest first; a country without standings counts as -1. */
class RaceRankComparator(
    private val order: Int,
    private val standings: Ref.ObjectRef<List<NationsCupData>>
) : Comparator<Pair<Country, *>> {
    override fun compare(o1: Pair<Country, *>, o2: Pair<Country, *>): Int {
        val secondPoints =
            standings.element.find { it1 -> it1.country_id == o2.first.id }?.sum_points ?: -1
        val firstPoints =
            standings.element.find { it3 -> it3.country_id == o1.first.id }?.sum_points ?: -1
        // The second country's points come first, so 120 against 80 gives a negative result and
        // puts the 120-point country earlier.
        return compareValues(secondPoints, firstPoints)
    }
}
