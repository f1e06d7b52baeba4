/*
 * Orders RacePart elements by order_num descending, because b is compared before a.
 */
package com.lannovo.biathlonheadcoach.ui.race

import com.lannovo.biathlonheadcoach.data.entity.RacePart

class GotoStandingOrderComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int =
        compareValues((b as RacePart).order_num, (a as RacePart).order_num)
}
