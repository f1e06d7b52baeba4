/*
 * Sorts person info in descending order of season_id by passing right before left, so season 5
 * comes before season 3.
 */
package com.lannovo.biathlonheadcoach.ui.common

import com.lannovo.biathlonheadcoach.data.entity.PersonInfo

class CommonUiKtPersonMedalsInfoComparator : Comparator<PersonInfo> {
    // Newest season first
    override fun compare(left: PersonInfo, right: PersonInfo): Int =
        compareValues(right.season_id, left.season_id)
}
