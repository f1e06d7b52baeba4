/*
 * Sorts String-keyed pairs with the largest value first; toInt truncation makes 5.7 and 5.2 tie.
 */
package com.lannovo.biathlonheadcoach.utils

internal class PrepareRaceDescendingB : Comparator<Pair<String, Number>> {
  public override fun compare(o1: Pair<String, Number>, o2: Pair<String, Number>): Int =
      compareValues(o2.second.toInt(), o1.second.toInt())
}
