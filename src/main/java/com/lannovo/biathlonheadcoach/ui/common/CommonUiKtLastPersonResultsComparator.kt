/*
 * Orders race history items in ascending order by the id of their history item.
 */
package com.lannovo.biathlonheadcoach.ui.common

import com.lannovo.biathlonheadcoach.data.relations.RaceHistoryItem

class CommonUiKtLastPersonResultsComparator : Comparator<RaceHistoryItem> {
    override fun compare(left: RaceHistoryItem, right: RaceHistoryItem): Int =
        compareValues(left.historyItem.id, right.historyItem.id)
}
