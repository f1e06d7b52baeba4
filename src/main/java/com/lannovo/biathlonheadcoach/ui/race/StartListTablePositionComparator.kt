/*
 * Sorts person ids by their index in table, lower index first; ids not found count as 999. For
 * example, with table ids [7, 3], ids 3 and 9 give 1 and 999, so 3 comes first.
 */
package com.lannovo.biathlonheadcoach.ui.race

import com.lannovo.biathlonheadcoach.data.relations.PersonCupStatItem

class StartListTablePositionComparator<T>(
    private val table: List<PersonCupStatItem>,
) : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        val firstPos: Int = table.indexOfFirst { it.person_id == a as Int }.let { if (it < 0) 999 else it }
        val secondPos: Int = table.indexOfFirst { it.person_id == b as Int }.let { if (it < 0) 999 else it }
        return compareValues(firstPos, secondPos)
    }
}
