/*
 * Sorts country pairs by nations cup points, highest first, because b's points are compared before
 * a's. A country with no table entry counts as -1; for example, 50, absent and 80 sort to 80, 50,
 * absent.
 */
package com.lannovo.biathlonheadcoach.ui.race

import com.lannovo.biathlonheadcoach.data.entity.Country
import com.lannovo.biathlonheadcoach.data.relations.NationsCupData
import kotlin.jvm.internal.Ref

class StartListNationsPointsComparator1<T>(
    private val table: Ref.ObjectRef<List<NationsCupData>>,
) : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        val firstCountryId = (b as Pair<Country, *>).first.id
        val firstValue = table.element.firstOrNull { it.country_id == firstCountryId }?.sum_points
        val secondCountryId = (a as Pair<Country, *>).first.id
        val secondValue = table.element.firstOrNull { it.country_id == secondCountryId }?.sum_points
        return compareValues(firstValue ?: -1, secondValue ?: -1)
    }
}
