/*
 * Orders String-keyed pairs by ascending Double value and ignores the String key.
 */
package com.lannovo.biathlonheadcoach.utils

internal class PrepareRaceAscendingB : Comparator<Pair<String, Double>> {
  public override fun compare(o1: Pair<String, Double>, o2: Pair<String, Double>): Int =
      compareValues(o1.second, o2.second)
}
