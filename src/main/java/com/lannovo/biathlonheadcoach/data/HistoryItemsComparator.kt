/*
 * Sorts Pair items by the inner pair's Double, largest first and nulls last; other shapes throw
 * ClassCastException.
 */
package com.lannovo.biathlonheadcoach.data

import java.util.Comparator

class HistoryItemsComparator <T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(
        (((b as Pair<*, *>).second as Pair<*, *>).second as Double?),
        (((a as Pair<*, *>).second as Pair<*, *>).second as Double?)
    )
}
