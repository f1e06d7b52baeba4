package com.lannovo.biathlonheadcoach.utils

import android.util.Log
import com.lannovo.biathlonheadcoach.data.enums.RaceType
import com.lannovo.biathlonheadcoach.data.relations.PersonTeam
import com.fenmelio.appconsentv3.AppConsent

object Utils{

    const val BASIC_LOOP_STEP_MEN = 0.034725   // больше - длиннее
    const val BASIC_LOOP_STEP_WOMEN = 0.03     // больше - длиннее
    const val TIME_STEP = 4.5  // больше - длиннее

    /**
     * Each row is tab-separated: name, country code, two decimal fields and two integer fields,
     * and it ends in a newline.
     */
    private val womenBlr = "ALIMBEKAVA Dzinara	BLR	85.1133830926178	70.7745421674633	94	81\n" +
                "KRUCHINKINA Elena	BLR	79.4256525736864	62.4935084119369	79	73\n" +
                "KRUCHINKINA Irina	BLR	77.9587193185006	49.6052515264759	69	68\n" +
                "LESHCHANKA Iryna	BLR	81.3006854078466	57.8478552196158	86	77\n" +
                "PILCHUK Alina	BLR	81.0019158274746	42.4204650326736	90	90\n" +
                "SOLA Hanna	BLR	79.800198577017	74.3473875900829	77	72\n"
    private val menBlr =
        "BOCHARNIKOV Sergey	BLR	56.2025287566804	63.4924798578342	81	71\n" +
                "LABASTAU Mikita	BLR	75.9710331104371	55.5461387616665	78	83\n" +
                "LAZOUSKI Dzmitry	BLR	83.6295294888179	56.6679957547382	84	79\n" +
                "SMOLSKI Anton	BLR	77.8880342063475	70.1407559167656	83	86\n" +
                "VARABEI Maksim	BLR	69.4055249670372	61.7325762370604	87	68\n" +
                "YALIOTNAU Raman	BLR	70.6040265479628	70.7051532381621	75	68\n"


    private var appConsent: AppConsent? = null
    private var hasAge: Boolean? = null

    fun calculatePreRaceRanging(
        persons: List<PersonTeam>,
        raceType: RaceType,
        preTimes: Map<Int, Double> = emptyMap(),
        onlyBase: Boolean = false,
        includeAge: Boolean = false
    ): Map<PersonTeam, Int> {
        val rank = mutableMapOf<PersonTeam, Int>()
        // Fastest predicted time gets rank 1
        calculatePreRaceTiming(persons, raceType, preTimes, onlyBase, includeAge).toList().sortedBy {
            it.second
        }.forEachIndexed { index, pair ->
            rank[pair.first] = index + 1
            // The log shows the zero-based index, one less than the stored rank.
            Log.d("BMIII", "$index\t${pair.first.person.name}\t${pair.second}")
        }

        // Ranks run from 1 to the number of timed entries. An empty timing result gives an empty
        // map.
        return rank
    }

}
