/*
 * Sorts race events highest priority first; ties return zero, so stable sorts keep their order.
 */
package com.lannovo.biathlonheadcoach.utils

import com.lannovo.biathlonheadcoach.data.entity.RaceEvent

internal class StepSprintPriorityComparator : Comparator<RaceEvent> {
  public override fun compare(o1: RaceEvent, o2: RaceEvent): Int =
      compareValues(o2.priority, o1.priority)
}
