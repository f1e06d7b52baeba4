/*
 * Orders elements by race_time ascending; elements that are not RaceTablesPerson make the cast
 * throw.
 */
package com.lannovo.biathlonheadcoach.ui.race

import com.lannovo.biathlonheadcoach.data.relations.RaceTablesPerson

class CurrentStandRaceTimeComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int =
        compareValues((a as RaceTablesPerson).race_time, (b as RaceTablesPerson).race_time)
}
