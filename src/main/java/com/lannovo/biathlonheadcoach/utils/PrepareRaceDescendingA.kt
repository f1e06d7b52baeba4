/*
 * Sorts Int-keyed pairs with the largest value first; toInt truncation makes 2.9 and 2.1 tie.
 */
package com.lannovo.biathlonheadcoach.utils

internal class PrepareRaceDescendingA : Comparator<Pair<Int, Number>> {
  public override fun compare(o1: Pair<Int, Number>, o2: Pair<Int, Number>): Int =
      compareValues(o2.second.toInt(), o1.second.toInt())
}
