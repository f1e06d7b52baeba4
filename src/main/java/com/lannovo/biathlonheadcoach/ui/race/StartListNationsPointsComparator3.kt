/*
 * Sorts country pairs by points from a plain list, highest first, since b is compared before a. A
 * country without an entry counts as -1, so it sorts last.
 */
package com.lannovo.biathlonheadcoach.ui.race

import com.lannovo.biathlonheadcoach.data.entity.Country
import com.lannovo.biathlonheadcoach.data.relations.NationsCupData

class StartListNationsPointsComparator3<T>(
    private val table: List<NationsCupData>,
) : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        val firstCountryId = (b as Pair<Country, *>).first.id
        val firstValue = table.firstOrNull { it.country_id == firstCountryId }?.sum_points
        val secondCountryId = (a as Pair<Country, *>).first.id
        val secondValue = table.firstOrNull { it.country_id == secondCountryId }?.sum_points
        return compareValues(firstValue ?: -1, secondValue ?: -1)
    }
}
