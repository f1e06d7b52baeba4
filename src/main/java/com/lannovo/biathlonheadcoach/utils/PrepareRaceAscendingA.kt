/*
 * Orders Int-keyed pairs by ascending Double value and ignores the Int key.
 */
package com.lannovo.biathlonheadcoach.utils

internal class PrepareRaceAscendingA : Comparator<Pair<Int, Double>> {
  public override fun compare(o1: Pair<Int, Double>, o2: Pair<Int, Double>): Int =
      compareValues(o1.second, o2.second)
}
