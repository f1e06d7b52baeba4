/*
 * Sorts country pairs ascending by last-season position sum, reading the Country from each Pair's
 * first element. A country missing from lastPositions, or listed with 0, counts as 999; for
 * example, sums 4, 0 and absent give 4, 999 and 999, so the first one leads.
 */
package com.lannovo.biathlonheadcoach.ui.race

import com.lannovo.biathlonheadcoach.data.entity.Country
import com.lannovo.biathlonheadcoach.data.relations.CountryPosition

class StartListLastPositionComparator<T>(
    private val lastPositions: List<CountryPosition>,
) : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        val firstPos = a as Pair<Country, *>
        val firstVal = lastPositions.map { it.copy(sum_position = if (it.sum_position == 0) 999 else it.sum_position) }
            .firstOrNull { it.country_id == firstPos.first.id }?.sum_position ?: 999
        val secondPos = b as Pair<Country, *>
        val secondVal = lastPositions.map { it.copy(sum_position = if (it.sum_position == 0) 999 else it.sum_position) }
            .firstOrNull { it.country_id == secondPos.first.id }?.sum_position ?: 999
        return compareValues(firstVal, secondVal)
    }
}
