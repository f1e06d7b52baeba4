/*
 * Sorts race events by ascending race_time; under compareValues, any null race_time sorts first.
 */
package com.lannovo.biathlonheadcoach.utils

import com.lannovo.biathlonheadcoach.data.entity.RaceEvent

internal class MassStartRaceTimeComparator : Comparator<RaceEvent> {
  public override fun compare(o1: RaceEvent, o2: RaceEvent): Int =
      compareValues(o1.race_time, o2.race_time)
}
