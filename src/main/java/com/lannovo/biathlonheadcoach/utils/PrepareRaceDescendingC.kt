/*
 * Sorts String-keyed pairs by descending value compared as truncated Int, so 3.99 ties with 3.
 */
package com.lannovo.biathlonheadcoach.utils

internal class PrepareRaceDescendingC : Comparator<Pair<String, Number>> {
  public override fun compare(o1: Pair<String, Number>, o2: Pair<String, Number>): Int =
      compareValues(o2.second.toInt(), o1.second.toInt())
}
