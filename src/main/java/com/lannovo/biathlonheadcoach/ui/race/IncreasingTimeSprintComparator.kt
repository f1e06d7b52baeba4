/*
 * Orders elements by person_time ascending; an element that is not a RaceTablesPerson makes the
 * cast throw.
 */
package com.lannovo.biathlonheadcoach.ui.race

import com.lannovo.biathlonheadcoach.data.relations.RaceTablesPerson

class IncreasingTimeSprintComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int =
        compareValues((a as RaceTablesPerson).person_time, (b as RaceTablesPerson).person_time)
}
