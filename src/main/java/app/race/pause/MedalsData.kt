/*
 * Immutable holder of six MedalCounts values, four general and two personal.
 */
package app.race.pause

import app.medals.MedalCounts

data class MedalsData(val all: MedalCounts, val sex: MedalCounts, val mwRelay: MedalCounts, val mixed: MedalCounts,
                      val personalAll: MedalCounts, val personalSex: MedalCounts)
