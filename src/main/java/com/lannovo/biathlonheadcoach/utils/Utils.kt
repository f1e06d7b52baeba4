/*
 * Gathers the arithmetic behind races and seasons in one singleton: forecasting athlete times and
 * rankings from stored feature values, updating training, form, mood and strength, cup and nations
 * points tables, place lookups with shared ranks, and decoding of bit-packed shooting integers.
 * calculatePreRaceRanging sorts the forecasts of calculatePreRaceTiming, which builds its shooting
 * penalties from getVarianceForErrors and, in the relay formats, getTimeForAdditionalShootings.
 * The suspend helpers read and write only through the DatabaseRepository passed in: they import
 * tab-separated athlete rows, export semicolon-separated ones and choose a mass start field. The
 * only shared state is the mutable appConsent and hasAge fields; appConsent is read by
 * isRequiredConsentNotGiven, and hasAge is set through setAge or directly. Most shooting helpers
 * read two bits per shot slot, while the error counters use three bits per range.
 */
package com.lannovo.biathlonheadcoach.utils

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.data.DatabaseRepository
import com.lannovo.biathlonheadcoach.data.entity.Country
import com.lannovo.biathlonheadcoach.data.entity.Person
import com.lannovo.biathlonheadcoach.data.entity.PersonFeature
import com.lannovo.biathlonheadcoach.data.entity.Race
import com.lannovo.biathlonheadcoach.data.entity.RacePart
import com.lannovo.biathlonheadcoach.data.entity.RunningPerson
import com.lannovo.biathlonheadcoach.data.entity.Team
import com.lannovo.biathlonheadcoach.data.enums.CompetitionType
import com.lannovo.biathlonheadcoach.data.enums.Feature
import com.lannovo.biathlonheadcoach.data.enums.RacePartType
import com.lannovo.biathlonheadcoach.data.enums.RaceType
import com.lannovo.biathlonheadcoach.data.enums.TeamSex
import com.lannovo.biathlonheadcoach.data.enums.TeamSex.MEN
import com.lannovo.biathlonheadcoach.data.memory.PersonNumRaces
import com.lannovo.biathlonheadcoach.data.relations.CompetitionSeason
import com.lannovo.biathlonheadcoach.data.relations.NationsCupData
import com.lannovo.biathlonheadcoach.data.relations.PersonBestPlace
import com.lannovo.biathlonheadcoach.data.relations.PersonCupStatItem
import com.lannovo.biathlonheadcoach.data.relations.PersonTeam
import com.lannovo.biathlonheadcoach.data.relations.RaceHistoryWithSumPoints
import com.fenmelio.appconsentv3.AppConsent
import com.fenmelio.appconsentv3.ui.model.ACConsentableType
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.ktor.util.toLowerCasePreservingASCIIRules
import io.ktor.util.toUpperCasePreservingASCIIRules
import java.util.Locale
import kotlin.math.abs
import kotlin.math.log
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.random.Random

/**
 * Reads LocalConfiguration, so it must be called during composition. Only the first locale in the
 * configured list counts, so a device that has Russian only as a secondary language still gets
 * "EN".
 */
@Composable
fun getLanguage() = if (LocalConfiguration.current.locales[0].language == Locale("ru").language) "RU" else "EN"

/**
 * Apart from appConsent and hasAge, the members compute from their arguments, from device
 * properties or through the repository they are given.
 */
object Utils{

    const val BASIC_LOOP_STEP_MEN = 0.034725   // больше - длиннее
    const val BASIC_LOOP_STEP_WOMEN = 0.03     // больше - длиннее
    const val TIME_STEP = 4.5  // больше - длиннее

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


    /**
     * Stays null until something assigns it. While it is null, isRequiredConsentNotGiven returns
     * false, so consent is treated as not required.
     */
    var appConsent: AppConsent? = null

    /**
     * Has three states, and null means not decided yet. The custom setter logs every assignment
     * under the BMCI tag, whether it comes through setAge or from a direct write.
     */
    var hasAge: Boolean? = null
        set(v) {
            field = v
            Log.d("BMCI", "set hasAge = $v")
        }

    /**
     * Ranks are 1-based positions after sorting the forecasts in ascending order. The forecast map
     * keeps the input order and sortedBy is stable, so equal forecasts keep the order of persons.
     * A PersonTeam that appears twice collapses into one entry. Example: forecasts A=1500.0 and
     * B=1480.0 give B rank 1 and A rank 2.
     */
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
            // The log shows the zero-based index, which is one less than the rank stored above.
            Log.d("BMIII", "$index\t${pair.first.person.name}\t${pair.second}")
        }

        return rank
    }

    /**
     * The forecast is in seconds and lower is better, since every penalty term only adds time.
     *
     * @param onlyBase if true, mood, form and strength are not applied
     */
    fun calculatePreRaceTiming(
        persons: List<PersonTeam>,
        raceType: RaceType,
        preTimes: Map<Int, Double>,
        onlyBase: Boolean,
        includeAge: Boolean
    ): Map<PersonTeam, Double> {
        // Each person must carry SPEED, STAMINA, SHOOTING_PRONE, SHOOTING_STAND, STRENGTH, FORM
        // and MOOD features, otherwise first throws NoSuchElementException; AGE is optional. The
        // forecast adds several parts: a skiing term divided by the ability coefficient, an
        // endurance term, two expected shooting penalties, an optional age penalty and the
        // person's pre-time.
        val result = mutableMapOf<PersonTeam, Double>()
        persons.forEach { p ->
            val pSpeed = p.person_features.first { it.feature_id == Feature.SPEED }.value
            val pEndurance = p.person_features.first { it.feature_id == Feature.STAMINA }.value
            val pShootProne = p.person_features.first { it.feature_id == Feature.SHOOTING_PRONE }.value
            val pShootStand = p.person_features.first { it.feature_id == Feature.SHOOTING_STAND }.value
            var pStrength = p.person_features.first { it.feature_id == Feature.STRENGTH }.value
            val pForm = p.person_features.first { it.feature_id == Feature.FORM }.value
            val pMood = p.person_features.first { it.feature_id == Feature.MOOD }.value
            // This is the square root of mood, times form, times strength, each taken as a
            // fraction of 100. Example: mood 81, form 90 and strength 100 give 0.9 × 0.9 × 1.0 =
            // 0.81.
            var pPersonAbilities = (pMood / 100).pow(0.5) *
                    (pForm / 100) *
                    (pStrength / 100) // this is the base of K coefficient that needs to be powed by some degree to slow down impact on race
            // The ninth root damps the abilities: 0.81 becomes about 0.977, and because the skiing
            // term is divided by it, that term grows by roughly 2.4%. If mood, form or strength is
            // 0, the coefficient is 0 and the skiing term becomes Infinity, which puts that person
            // last in the ranking.
            val pCoefficient = if (onlyBase) 1.0 else pPersonAbilities.pow(1.0 / 9.0)

            // This is the miss probability per shot; for example, prone 80 gives 0.2. The code
            // below passes 1 minus this value, the hit probability, to the error helpers.
            val pShootingError = (100.0 - pShootProne) / 100.0
            val pShootingStandError = (100.0 - pShootStand) / 100.0
            // Every branch uses the men's constants only for MEN; any other sex value gets the
            // women's constants.
            val gender = p.team.team.sex
            var forecast: Double = when (raceType) {
                RaceType.SPRINT -> {

                    val baseTime = if (gender == MEN) 435 else 382
                    val genderRatio = if (gender == MEN) 1.1575 else 1.0 // man return 1.1575 - this is constant

                    // The skiing term is (baseTime − (speed/70 − 1) × 100 × 0.6 × genderRatio) ×
                    // 3, divided by the coefficient. For a man with speed 77 it is (435 − 10 × 0.6
                    // × 1.1575) × 3 ≈ 1284.2 s, and speed 70 leaves exactly 1305 s. The endurance
                    // term 70 − 0.7 × endurance is 14 s at endurance 80 and 0 at 100.
                    var pTime = (70 - pEndurance * 0.7) + // influence endurance to base 70 sec: each endurance 1% => substract 0.7 second
                            (1 / pCoefficient) * ((baseTime - (pSpeed / 70 - 1) * 100 * 0.6 * genderRatio) * 3)
                    // getVarianceForErrors(k, hit) is the chance of exactly k misses in five
                    // shots. The weighted sum below therefore equals 25 s times the expected miss
                    // count, 5 × missProbability. Prone 80 gives 5 × 0.2 × 25 = 25 s.
                    val shootingError1 = getVarianceForErrors(1, 1 - pShootingError) * 25
                    val shootingError2 = getVarianceForErrors(2, 1 - pShootingError) * 25
                    val shootingError3 = getVarianceForErrors(3, 1 - pShootingError) * 25
                    val shootingError4 = getVarianceForErrors(4, 1 - pShootingError) * 25
                    val shootingError5 = getVarianceForErrors(5, 1 - pShootingError) * 25
                    pTime += shootingError1 + (shootingError2 * 2) + (shootingError3 * 3) + (shootingError4 * 4) + (shootingError5 * 5)

                    // This is the same expected-penalty sum for standing, again 25 s per expected
                    // miss.
                    pTime += getVarianceForErrors(1, 1 - pShootingStandError) * 25 + getVarianceForErrors(2, 1 - pShootingStandError) * 25 * 2 +
                            getVarianceForErrors(3, 1 - pShootingStandError) * 25 * 3 + getVarianceForErrors(4, 1 - pShootingStandError) * 25 * 4 +
                            getVarianceForErrors(5, 1 - pShootingStandError) * 25 * 5
                    pTime
                }
                // In the individual race the endurance term counts twice, and the skiing base is
                // multiplied by 5 with a 0.8 speed factor. Each expected miss costs 120 s (2 ×
                // 60), so a 0.2 miss rate adds 120 s for each shooting position.
                RaceType.INDIVIDUAL -> {
                    val baseTime = if (gender == MEN) 534 else 462
                    val genderRatio = if (gender == MEN) 1.1575 else 1.0 // man return 1.1575 - this is constant

                    var pTime =
                        (70 - pEndurance * 0.7) * 2 + (1 / pCoefficient) * ((baseTime - (pSpeed / 70 - 1) * 100 * 0.8 * genderRatio) * 5)
                    pTime += getVarianceForErrors(1, 1 - pShootingError) * 2 * 60 + getVarianceForErrors(2, 1 - pShootingError) * 2 * 60 * 2 +
                            getVarianceForErrors(3, 1 - pShootingError) * 2 * 60 * 3 + getVarianceForErrors(4, 1 - pShootingError) * 2 * 60 * 4 +
                            getVarianceForErrors(5, 1 - pShootingError) * 2 * 60 * 5
                    pTime += getVarianceForErrors(1, 1 - pShootingStandError) * 2 * 60 + getVarianceForErrors(2, 1 - pShootingStandError) * 2 * 60 * 2 +
                            getVarianceForErrors(3, 1 - pShootingStandError) * 2 * 60 * 3 + getVarianceForErrors(4, 1 - pShootingStandError) * 2 * 60 * 4 +
                            getVarianceForErrors(5, 1 - pShootingStandError) * 2 * 60 * 5
                    pTime
                }
                // The relay branches weight each miss count by getTimeForAdditionalShootings
                // instead of a flat per-miss cost. The hit chance therefore counts twice: once for
                // how many misses occur, and once for the expected time to clear them.
                RaceType.RELAY -> {
                    val baseTime = if (gender == MEN) 330 else 305
                    val genderRatio = if (gender == MEN) 1.1575 else 1.0 // man return 1.1575 - this is constant

                    // Here the endurance term comes after the skiing term ×3 and is scaled by 0.75
                    // for men and 0.8 otherwise.
                    var pTime =
                        (1 / pCoefficient) * ((baseTime - (pSpeed / 70 - 1) * 100 * 0.6 * genderRatio) * 3) + (70 - pEndurance * 0.7) * (if (gender == MEN) 0.75 else 0.8)
                    pTime += getVarianceForErrors(
                        1,
                        1 - pShootingError
                    ) * getTimeForAdditionalShootings(1, 1 - pShootingError) + getVarianceForErrors(
                        2,
                        1 - pShootingError
                    ) * getTimeForAdditionalShootings(2, 1 - pShootingError) +
                            getVarianceForErrors(3, 1 - pShootingError) * getTimeForAdditionalShootings(
                        3,
                        1 - pShootingError
                    ) + getVarianceForErrors(4, 1 - pShootingError) * getTimeForAdditionalShootings(
                        4,
                        1 - pShootingError
                    ) +
                            getVarianceForErrors(5, 1 - pShootingError) * getTimeForAdditionalShootings(
                        5,
                        1 - pShootingError
                    )
                    pTime += getVarianceForErrors(
                        1,
                        1 - pShootingStandError
                    ) * getTimeForAdditionalShootings(1, 1 - pShootingStandError) + getVarianceForErrors(
                        2,
                        1 - pShootingStandError
                    ) * getTimeForAdditionalShootings(2, 1 - pShootingStandError) +
                            getVarianceForErrors(3, 1 - pShootingStandError) * getTimeForAdditionalShootings(
                        3,
                        1 - pShootingStandError
                    ) + getVarianceForErrors(4, 1 - pShootingStandError) * getTimeForAdditionalShootings(
                        4,
                        1 - pShootingStandError
                    ) +
                            getVarianceForErrors(5, 1 - pShootingStandError) * getTimeForAdditionalShootings(
                        5,
                        1 - pShootingStandError
                    )
                    pTime
                }
                // Pursuit and mass start have the same shape: the skiing base is multiplied by 5,
                // and each shooting position costs 50 s per expected miss (2 × 25 × k). A 0.2 miss
                // rate thus adds 50 s prone and 50 s standing. The two branches differ only in
                // baseTime and the endurance multiplier, which is 1.25 or 4/3 here and 1.5 or 5/3
                // in mass start.
                RaceType.PURSUIT -> {
                    val baseTime = if (gender == MEN) 334 else 310
                    val genderRatio = if (gender == MEN) 1.1575 else 1.0 // man return 1.1575 - this is constant

                    var pTime = (70 - pEndurance * 0.7) * (if (gender == MEN) 1.25 else 4.0 / 3.0) +
                            (1 / pCoefficient) * ((baseTime - (pSpeed / 70 - 1) * 100 * 0.6 * genderRatio) * 5)
                    pTime += getVarianceForErrors(1, 1 - pShootingError) * 2 * 25 + getVarianceForErrors(2, 1 - pShootingError) * 2 * 25 * 2 +
                            getVarianceForErrors(3, 1 - pShootingError) * 2 * 25 * 3 + getVarianceForErrors(4, 1 - pShootingError) * 2 * 25 * 4 +
                            getVarianceForErrors(5, 1 - pShootingError) * 2 * 25 * 5

                    pTime += getVarianceForErrors(
                        1,
                        1 - pShootingStandError
                    ) * 2 * 25 + getVarianceForErrors(2, 1 - pShootingStandError) * 2 * 25 * 2 +
                            getVarianceForErrors(3, 1 - pShootingStandError) * 2 * 25 * 3 + getVarianceForErrors(
                        4,
                        1 - pShootingStandError
                    ) * 2 * 25 * 4 +
                            getVarianceForErrors(5, 1 - pShootingStandError) * 2 * 25 * 5

                    pTime

                }
                RaceType.MASS_START -> {
                    val baseTime = if (gender == MEN) 391 else 382
                    val genderRatio = if (gender == MEN) 1.1575 else 1.0 // man return 1.1575 - this is constant

                    var pTime = (70 - pEndurance * 0.7) * (if (gender == MEN) 1.5 else 5.0 / 3.0) +
                            (1 / pCoefficient) * ((baseTime - (pSpeed / 70 - 1) * 100 * 0.6 * genderRatio) * 5)
                    pTime += getVarianceForErrors(1, 1 - pShootingError) * 2 * 25 + getVarianceForErrors(2, 1 - pShootingError) * 2 * 25 * 2 +
                            getVarianceForErrors(3, 1 - pShootingError) * 2 * 25 * 3 + getVarianceForErrors(4, 1 - pShootingError) * 2 * 25 * 4 +
                            getVarianceForErrors(5, 1 - pShootingError) * 2 * 25 * 5
                    pTime += getVarianceForErrors(
                        1,
                        1 - pShootingStandError
                    ) * 2 * 25 + getVarianceForErrors(2, 1 - pShootingStandError) * 2 * 25 * 2 +
                            getVarianceForErrors(3, 1 - pShootingStandError) * 2 * 25 * 3 + getVarianceForErrors(
                        4,
                        1 - pShootingStandError
                    ) * 2 * 25 * 4 +
                            getVarianceForErrors(5, 1 - pShootingStandError) * 2 * 25 * 5
                    pTime
                }
                // This matches RELAY except for the non-MEN baseTime of 382 and an endurance
                // multiplier of 1.0.
                RaceType.MIXED_RELAY -> {

                    val baseTime = if (gender == MEN) 330 else 382
                    val genderRatio = if (gender == MEN) 1.1575 else 1.0 // man return 1.1575 - this is constant

                    var pTime =
                        (1 / pCoefficient) * ((baseTime - (pSpeed / 70 - 1) * 100 * 0.6 * genderRatio) * 3) + (70 - pEndurance * 0.7) * (if (gender == MEN) 0.75 else 1.0)
                    pTime += getVarianceForErrors(
                        1,
                        1 - pShootingError
                    ) * getTimeForAdditionalShootings(1, 1 - pShootingError) + getVarianceForErrors(
                        2,
                        1 - pShootingError
                    ) * getTimeForAdditionalShootings(2, 1 - pShootingError) +
                            getVarianceForErrors(3, 1 - pShootingError) * getTimeForAdditionalShootings(
                        3,
                        1 - pShootingError
                    ) + getVarianceForErrors(4, 1 - pShootingError) * getTimeForAdditionalShootings(
                        4,
                        1 - pShootingError
                    ) +
                            getVarianceForErrors(5, 1 - pShootingError) * getTimeForAdditionalShootings(
                        5,
                        1 - pShootingError
                    )

                    pTime += getVarianceForErrors(
                        1,
                        1 - pShootingStandError
                    ) * getTimeForAdditionalShootings(1, 1 - pShootingStandError) + getVarianceForErrors(
                        2,
                        1 - pShootingStandError
                    ) * getTimeForAdditionalShootings(2, 1 - pShootingStandError) +
                            getVarianceForErrors(3, 1 - pShootingStandError) * getTimeForAdditionalShootings(
                        3,
                        1 - pShootingStandError
                    ) + getVarianceForErrors(4, 1 - pShootingStandError) * getTimeForAdditionalShootings(
                        4,
                        1 - pShootingStandError
                    ) +
                            getVarianceForErrors(5, 1 - pShootingStandError) * getTimeForAdditionalShootings(
                        5,
                        1 - pShootingStandError
                    )

                    pTime
                }
                // The skiing base is multiplied by 5 for men and 4 otherwise. Every
                // getTimeForAdditionalShootings call passes coeff 0.5, which halves the 25 s part
                // of each penalty cost while the 30 s part stays whole.
                RaceType.SINGLE_MIXED_RELAY -> {

                    val baseTime = if (gender == MEN) 198 else 229
                    val genderRatio = if (gender == MEN) 1.1575 else 1.0 // man return 1.1575 - this is constant

                    var pTime =
                        (1 / pCoefficient) * ((baseTime - (pSpeed / 70 - 1) * 100 * 0.6 * genderRatio) * (if (gender == MEN) 5 else 4)) + (70 - pEndurance * 0.7) * (if (gender == MEN) 0.75 else 0.8)
                    pTime += getVarianceForErrors(
                        1,
                        1 - pShootingError
                    ) * getTimeForAdditionalShootings(1, 1 - pShootingError, 0.5) + getVarianceForErrors(
                        2,
                        1 - pShootingError
                    ) * getTimeForAdditionalShootings(2, 1 - pShootingError, 0.5) +
                            getVarianceForErrors(3, 1 - pShootingError) * getTimeForAdditionalShootings(
                        3,
                        1 - pShootingError,
                        0.5
                    ) + getVarianceForErrors(4, 1 - pShootingError) * getTimeForAdditionalShootings(
                        4,
                        1 - pShootingError,
                        0.5
                    ) +
                            getVarianceForErrors(5, 1 - pShootingError) * getTimeForAdditionalShootings(
                        5,
                        1 - pShootingError,
                        0.5
                    )

                    pTime += getVarianceForErrors(
                        1,
                        1 - pShootingStandError
                    ) * getTimeForAdditionalShootings(1, 1 - pShootingStandError, 0.5) + getVarianceForErrors(
                        2,
                        1 - pShootingStandError
                    ) * getTimeForAdditionalShootings(2, 1 - pShootingStandError, 0.5) +
                            getVarianceForErrors(
                                3,
                                1 - pShootingStandError
                            ) * getTimeForAdditionalShootings(3, 1 - pShootingStandError, 0.5) + getVarianceForErrors(
                        4,
                        1 - pShootingStandError
                    ) * getTimeForAdditionalShootings(4, 1 - pShootingStandError, 0.5) +
                            getVarianceForErrors(
                                5,
                                1 - pShootingStandError
                            ) * getTimeForAdditionalShootings(5, 1 - pShootingStandError, 0.5)

                    pTime

                }
            }

            // Age adds 10 s per year above 25, so age 28 adds 30 s. A missing AGE feature counts
            // as 0 and adds no penalty.
            if (includeAge) {
                val pAge = p.person_features.find { it.feature_id == Feature.AGE }?.value ?: 0.0
                if (pAge > 25) {
                    forecast += (pAge - 25) * 10
                }
            }

            // add the person's pre-time, if there is one
            result[p] = forecast + (preTimes[p.person.id] ?: 0.0)

        }
        return result
    }

    /**
     * Each feature in trainingAmounts gets value' = (1 − (1 − value/max)^(0.056 × a + 0.944)) ×
     * max, where a = 0.02 × amount + 0.5. An amount of 25 gives exponent 1 and keeps the value;
     * less lowers it. Example: value 60, max 90 and amount 50 give exponent 1.028 and about 60.9;
     * amount 0 gives exponent 0.972 and about 59.1. Features missing from trainingAmounts are
     * missing from the result, and a value above max makes the base negative and the result NaN.
     */
    fun calculateTrainingResults(
        person: PersonTeam,
        trainingAmounts: Map<Feature, Double>,
        featuresMaxes: Map<Feature, Double>
    ): Map<Feature, Double> {
        val result = mutableMapOf<Feature, Double>()

        for ((featureId, trainingAmount) in trainingAmounts) {
            // Features with no entry in featuresMaxes are capped at 90.0.
            val featureMax = featuresMaxes[featureId] ?: 90.0

            // A larger training amount raises the exponent, moving the value closer to featureMax
            val a = 0.02 * trainingAmount + 0.5
            val b = 0.056
            // The person must own every trained feature, otherwise first throws.
            val newFeatureValue =
                (1 - (1 - (person.person_features.first { it.feature_id == featureId }.value / featureMax)).pow(
                    b * a + 0.944
                )) * featureMax
            result[featureId] = newFeatureValue
        }

        return result
    }

    /**
     * Finds the first parenthesised group of lowercase letters, '-' and '='. For any sex other
     * than WOMEN the group is dropped. For WOMEN its inner letters are spliced in, after deleting
     * one character before the group when it starts with '(-' or two when it starts with '(='.
     * Text after the group is kept, and the result is uppercased. Examples: "ABCD(ef)" gives
     * "ABCDEF" for women and "ABCD" otherwise; "ABCY(-ef)" gives "ABCEF"; "ABXY(=ef)" gives
     * "ABEF". Without a group, the whole string is only uppercased.
     */
    fun convertSurname(surname: String, sex: TeamSex): String {
        val re = Regex("\\([a-z-=]+\\)").find(surname)
        if (re != null) {
            if (sex == TeamSex.WOMEN) {
                val secondPart = surname.substring(re.range.last + 1)
                val isStar = re.value.startsWith("(-")
                val isDigit = re.value.startsWith("(=")
                return (surname.substring(
                    0,
                    (if (isStar) re.range.first - 1 else (if (isDigit) re.range.first - 2 else re.range.first))
                ) + re.value.substring(
                    if (isStar || isDigit) 2 else 1,
                    re.value.length - 1
                ) + (if (surname.length > re.range.last) secondPart else "")).toUpperCasePreservingASCIIRules()
            } else {
                val secondPart = surname.substring(re.range.last + 1)
                return (surname.substring(0, re.range.first) + if (surname.length > re.range.last) secondPart else "").toUpperCasePreservingASCIIRules()
            }
        } else {
            return surname.toUpperCasePreservingASCIIRules()
        }
    }

    /**
     * Parses replaceStr as lines of "OLD,NEW" and returns an export in the getDatabaseContent row
     * format. Only persons whose leading surname word is a key are included, with that surname
     * replaced by the uppercased value. Men come before women, and persons whose name fails any
     * parsing step are logged and skipped.
     */
    suspend fun databaseNamesReplace(databaseRepository: DatabaseRepository, replaceStr: String): String {
        val teams = databaseRepository.getAllPersonsForSex(TeamSex.MEN).toMutableList()
        teams.addAll(databaseRepository.getAllPersonsForSex(TeamSex.WOMEN))
        val names = mutableMapOf<String, String>()
        replaceStr.split("\n").forEach {
            val key_value = it.split(",")
            // Lines without exactly one comma, including an empty trailing line, are logged and
            // skipped, and a repeated key keeps its last value. Keys are not uppercased, and since
            // lookups use an all-capitals word, only uppercase keys can match.
            if (key_value.size != 2) {
                Log.e("BMII", "Wrong pair: $it")
                return@forEach
            }
            names[key_value[0]] = key_value[1].toUpperCasePreservingASCIIRules()
        }

        var returnStr = ""

        // Takes the leading run of capitals, spaces and hyphens and drops its last two characters.
        // The first capital word of what remains is the lookup key, and the first Capitalised word
        // from pos onward is the first name. Example: "ABC Def" matches "ABC D" (last = 4), and
        // pos = 3 leaves "ABC"; searching from index 3 finds "Def", so the result is the
        // replacement followed by " Def". Any missing piece is logged and returns null.
        fun getCorrectedAthName(teamName: String): String? {
            val match = Regex("^[A-Z -]+").find(teamName) ?: run {
                Log.e("BMII", "Could not find pattern in input string $teamName")
                return null
            }
            val pos = match.range.last - 1
            var name = match.value.substring(0, pos)
            name = Regex("[A-Z]+").find(name)?.value ?: run {
                Log.e("BMII", "Big nam first is wrong for $name")
                return null
            }

            val replacement = names[name] ?: run {
                Log.e("BMII", "Replacement not found for $name")
                return null
            }

            val firstName = Regex("[A-Z][a-z]+").find(teamName, pos) ?: run {
                Log.e("BMII", "Could not find first name pattern in $teamName from $pos")
                return null
            }

            return "$replacement ${firstName.value}"
        }

        teams.forEach { team ->
            val name = getCorrectedAthName(team.person.name)
            name?.let {
                val country = team.team.country.short_name
                val shootingProne = team.person_features.first { it.feature_id == Feature.SHOOTING_PRONE }.value
                val shootingStanding = team.person_features.first { it.feature_id == Feature.SHOOTING_STAND }.value
                val speed = team.person_features.first { it.feature_id == Feature.SPEED }.value
                val stamina = team.person_features.first { it.feature_id == Feature.STAMINA }.value
                // The row fields are name, country short name, prone, standing, speed, stamina and
                // sex, ended with CRLF. Each of these four features must exist, or first throws.
                returnStr += "$name;$country;$shootingProne;$shootingStanding;$speed;$stamina;${team.team.team.sex}\r\n"
            }
        }

        return returnStr
    }

    /**
     * Returns the advertising ID, or null when the info carries no ID. Returns an empty string
     * when the lookup throws for any reason, including being called on the main thread, which that
     * library call rejects. The lookup blocks while it queries, so call this from a background
     * thread.
     */
    fun Context.deviceId(): String? {
        var adInfo: AdvertisingIdClient.Info? = null
        var id: String? = ""
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this)
            id = adInfo.id
        } catch (e: Exception) {
            id = ""
        }
        return id
    }

    /**
     * This is a relative comparison: it is true when this/other is within one millionth of 1; for
     * example, 100.00005 against 100.0 differs by 5e-7. When other is 0.0 the quotient is infinite
     * or NaN, so the result is false even for two zeros.
     */
    fun Double.equalsDelta(other: Double) = abs(this / other - 1) < 0.000001

    // Reads country, team, person and feature rows from text lines and stores them in the database.
    suspend fun fillDatabase(input: String, sex: TeamSex, repository: DatabaseRepository) {
        val lines = input.split('\n')
        lines.forEach { line ->
            val line_arr = line.split('\t')
            if (line_arr.size != 6) return@forEach
            val name = line_arr[0].trim()
            val shortName = line_arr[1]
            val stamina = line_arr[2]
            val speed = line_arr[3]
            val shootingProne = line_arr[4]
            val shootingStand = line_arr[5]

            // This is get-or-create. A new country uses the short name as its name as well and is
            // not selectable. The inserted row id replaces the placeholder id 0, so the team
            // lookup below can use it.
            var country = repository.getCountryByShortName(shortName)
            if (country == null) {
                country = Country(id = 0, name = shortName, short_name = shortName, selectable = false)
                val countryID = repository.insertCountry(country)
                country = country.copy(id = countryID.toInt())
            }

            // Teams are keyed by country and sex, so one import for a given sex fills one team per
            // country.
            var team = repository.getTeam(country.id, sex)?.team
            if (team == null) {
                team = Team(0, country.id, sex, 0, false)
                val teamId = repository.insertTeam(team)
                team = team.copy(id = teamId.toInt())
            }

            // Persons are looked up by name within the team, so re-importing an existing name
            // updates that person instead of inserting a new one.
            var person = repository.getPerson(name, team.id)
            if (person == null) {
                person = Person(0, name, team.id, 100.0, "", 0)
                val personId = repository.insertPerson(person)
                person = person.copy(id = personId.toInt())
            }


            // The four skills take the row's values, while FORM, MOOD and STRENGTH below are
            // always written as 100.
            val staminaState = PersonFeature(
                0,
                person.id,
                Feature.STAMINA,
                stamina.toDouble(),
                0.0,
                25.0
            )
            val speedState = PersonFeature(
                0,
                person.id,
                Feature.SPEED,
                speed.toDouble(),
                0.0,
                25.0
            )
            val shootingProneState = PersonFeature(
                0,
                person.id,
                Feature.SHOOTING_PRONE,
                shootingProne.toDouble(),
                0.0,
                25.0
            )
            val shootingStandState = PersonFeature(
                0,
                person.id,
                Feature.SHOOTING_STAND,
                shootingStand.toDouble(),
                0.0,
                25.0
            )
            val formState = PersonFeature(
                0,
                person.id,
                Feature.FORM,
                100.0,
                0.0,
                0.0
            )
            val moodState = PersonFeature(
                0,
                person.id,
                Feature.MOOD,
                100.0,
                0.0,
                0.0
            )
            val strengthState = PersonFeature(
                0,
                person.id,
                Feature.STRENGTH,
                100.0,
                0.0,
                0.0
            )


            // Each feature is inserted when absent; otherwise only its value is updated. A
            // re-import therefore overwrites the four skills and resets form, mood and strength to
            // 100.
            val staminaState2 = repository.getPersonFeature(person.id, Feature.STAMINA)
            if (staminaState2 == null)
                repository.insertPersonFeature(staminaState)
            else
                repository.updateFeatureValue(
                    staminaState.person_id,
                    staminaState.feature_id,
                    staminaState.value
                )

            val speedState2 = repository.getPersonFeature(person.id, Feature.SPEED)
            if (speedState2 == null)
                repository.insertPersonFeature(speedState)
            else
                repository.updateFeatureValue(
                    speedState.person_id,
                    speedState.feature_id,
                    speedState.value
                )

            val shootingProneState2 = repository.getPersonFeature(person.id, Feature.SHOOTING_PRONE)
            if (shootingProneState2 == null)
                repository.insertPersonFeature(shootingProneState)
            else
                repository.updateFeatureValue(
                    shootingProneState.person_id,
                    shootingProneState.feature_id,
                    shootingProneState.value
                )

            val shootingStandState2 = repository.getPersonFeature(person.id, Feature.SHOOTING_STAND)
            if (shootingStandState2 == null)
                repository.insertPersonFeature(shootingStandState)
            else
                repository.updateFeatureValue(
                    shootingStandState.person_id,
                    shootingStandState.feature_id,
                    shootingStandState.value
                )

            val formState2 = repository.getPersonFeature(person.id, Feature.FORM)
            if (formState2 == null)
                repository.insertPersonFeature(formState)
            else
                repository.updateFeatureValue(
                    formState.person_id,
                    formState.feature_id,
                    formState.value
                )

            val moodState2 = repository.getPersonFeature(person.id, Feature.MOOD)
            if (moodState2 == null)
                repository.insertPersonFeature(moodState)
            else
                repository.updateFeatureValue(
                    moodState.person_id,
                    moodState.feature_id,
                    moodState.value
                )

            val strengthState2 = repository.getPersonFeature(person.id, Feature.STRENGTH)
            if (strengthState2 == null)
                repository.insertPersonFeature(strengthState)
            else
                repository.updateFeatureValue(
                    strengthState.person_id,
                    strengthState.feature_id,
                    strengthState.value
                )
        }
    }

    /**
     * Exports men, then women, one row per person as name;country;prone;stand;speed;stamina;sex
     * with CRLF. The skill order differs from the tab-separated input that fillDatabase reads
     * (stamina, speed, prone, stand), so one format cannot be fed to the other without reordering.
     */
    suspend fun getDatabaseContent(repository: DatabaseRepository): String {
        var list = repository.getAllPersonsForSex(TeamSex.MEN).toMutableList()
        repository.getAllPersonsForSex(TeamSex.WOMEN).forEach { list.add(it) }
        var db = ""
        for (team in list) {
            db = db + team.person.name + ";" +
                    team.team.country.short_name + ";" +
                    team.person_features.first{it.feature_id == Feature.SHOOTING_PRONE}.value + ";" +
                    team.person_features.first{it.feature_id == Feature.SHOOTING_STAND}.value + ";" +
                    team.person_features.first{it.feature_id == Feature.SPEED}.value + ";" +
                    team.person_features.first{it.feature_id == Feature.STAMINA}.value + ";" +
                    team.team.team.sex + "\r\n"
        }
        return db
    }

    /**
     * Builds a priority from the number of persons who have passed this race part (halved and
     * capped at 10), divided by one plus the number ahead at personTime. While the halved count is
     * under 10, 10/preRaceStand acts as a floor; the result is then divided by
     * race_speed_increase. Example: 8 passed gives 4, and 2 ahead gives a divisor of 3, so 1.333.
     * preRaceStand 5 lifts this to 2.0, and speed 2.0 returns 1.0.
     */
    suspend fun getEventPriority(repository: DatabaseRepository,
                                  racePartId: Int,
                                  personTime: Double,
                                  preRaceStand: Int,
                                  race_speed_increase: Double,
                                  isFinish: Boolean = false): Double {

        val numOfAlreadyPassedPart = min(10, repository.getNumOfAlreadyPassedPart(racePartId).toInt()/2)
        val numOfPersonsBefore = repository.getNumOfPersonsBefore(racePartId, personTime) + 1.0
        val priorityAll = if((isFinish) && (numOfPersonsBefore < 4) && (numOfAlreadyPassedPart > 10))
            (numOfAlreadyPassedPart / 1.0 / numOfPersonsBefore)*max((log2(numOfAlreadyPassedPart / 10.0)*5.0), 1.0)
        else numOfAlreadyPassedPart / 1.0 / numOfPersonsBefore
        val priority = max(priorityAll, if (numOfAlreadyPassedPart<10) (10.0/preRaceStand).toDouble() else 0.0)/race_speed_increase

        return priority
    }
    suspend fun getEventPriorityMassStart(repository: DatabaseRepository,
                                               racePart: RacePart,
                                               personTime: Double,
                                               isRelay: Boolean,
                                               race_speed_increase: Double): Double {

        val numOfPersonsBefore = repository.getNumOfPersonsBefore(racePart.id, personTime).toInt()

        // The priority is 100 per race part order_num, plus 10 for relays or
        // 30/race_speed_increase otherwise, minus the number ahead. Example: order 3, not a relay,
        // speed 1.5 and 4 ahead give 300 + 20 − 4 = 316.
        return 100.0*racePart.order_num + (if (isRelay) 10.0 else 30.0/race_speed_increase) - numOfPersonsBefore
    }

    /**
     * Maps a three-letter country code to its flag drawable. Null and any unlisted code fall back
     * to the olympic drawable.
     */
    fun getFlagResourceId(country: String?): Int {
        return when (country) {
            "AUS" -> R.drawable.australia
            "AUT" -> R.drawable.austria
            "BEL" -> R.drawable.belgium
            "BIH" -> R.drawable.bih
            "BLR" -> R.drawable.belarus
            "BRA" -> R.drawable.brazil
            "BUL" -> R.drawable.bulgaria
            "CAN" -> R.drawable.canada
            "CHN" -> R.drawable.china_flag
            "CRO" -> R.drawable.croatia
            "CZE" -> R.drawable.czech
            "DEN" -> R.drawable.denmark
            "ESP" -> R.drawable.spain
            "EST" -> R.drawable.estonia
            "FIN" -> R.drawable.finland
            "FRA" -> R.drawable.france
            "GBR" -> R.drawable.great_britain
            "GER" -> R.drawable.germany
            "GRE" -> R.drawable.greece
            "GRL" -> R.drawable.greenland
            "HUN" -> R.drawable.hungary_flag
            "ITA" -> R.drawable.italy_flag
            "JPN" -> R.drawable.japan
            "KAZ" -> R.drawable.kazakhstan
            "KGZ" -> R.drawable.kirgizstan
            "KOR" -> R.drawable.south_korea
            "LAT" -> R.drawable.latvia
            "LTU" -> R.drawable.lithuania
            "MDA" -> R.drawable.moldova
            "MGL" -> R.drawable.mongolia
            "NED" -> R.drawable.netherlands
            "NOR" -> R.drawable.norway
            "NZL" -> R.drawable.new_zealnad
            "POL" -> R.drawable.poland
            "ROU" -> R.drawable.rommania
            "RUS" -> R.drawable.russia
            "SLO" -> R.drawable.slovenia
            "SRB" -> R.drawable.serbia
            "SUI" -> R.drawable.swiss
            "SVK" -> R.drawable.slovakia
            "TUR" -> R.drawable.turkey_flag
            "UKR" -> R.drawable.ukraine
            "USA" -> R.drawable.usa
            else -> R.drawable.olympic
        }
    }

    /**
     * This behaves like assigning hasAge directly apart from the extra log line, so one call logs
     * twice.
     */
    fun setAge(hasAge: Boolean) {
        Log.d("BMCI","SET hasAge = "+hasAge)
        Utils.hasAge = hasAge
    }

    fun getLastShootResult(shootingState: Int): Int {
        // index of the highest 2-bit slot; negative when that slot's upper bit is not set
        val bit = log(shootingState * 1.0, 4.0).toInt()
        // Example: 8 (binary 1000) gives bit 1 and mask 8, so it returns 1. 4 (binary 100) also
        // gives bit 1, but mask 8 misses, so it returns −2. The slot index comes from a
        // floating-point log, so the state must be positive.
        return if((shootingState.and((2).shl(bit*2))) != 0) bit else bit.inc().unaryMinus()
    }

    /**
     * Builds the mass start field. Outside CUP competitions, every medalist of this competition
     * comes first with no quota check. Next, the first countNations entries of the overall points
     * list are added, with one extra place per nation allowed. Then competition points, and
     * finally the rest of the overall list, fill up to countPersons under the plain quota. Every
     * step after the first skips persons already present, and each list is walked in the order the
     * repository returns it.
     */
    suspend fun getMassStartPersons(
        sexType: String,
        competition: CompetitionSeason?,
        repository: DatabaseRepository
    ): List<RaceHistoryWithSumPoints> {

        val medalsList: List<RaceHistoryWithSumPoints>
        val cupPointsList: List<RaceHistoryWithSumPoints>


        // A null competition gives id 0 and a null type, which uses the non-CUP limits and
        // includes the medalist step.
        val competitionId = competition?.competition?.id ?: 0

        // Only the exact string "Women" selects the women's queries; anything else gets the men's.
        medalsList = if (sexType == "Women") repository.getPersonMedalsWomenForCompetition(competitionId)
        else repository.getPersonMedalsMenForCompetition(competitionId) //Люди, количество медалей разного достоинства в ходе гонки

        val allPersonsTotalPoints = if (sexType == "Women") repository.getPersonCupPointsWomen()
        else repository.getPersonCupPointsMen()

        val allPersonsCupPoints = if (sexType == "Women") repository.getPersonCupPointsWomenForCompetition(competitionId)
        else repository.getPersonCupPointsMenForCompetition(competitionId)

        val competitionType = competition?.competition?.competition_type

        // Maximum number of athletes per nation
        val quotaPerNation = if (competitionType == CompetitionType.CUP) 10 else 4
        val countNations = if (competitionType == CompetitionType.CUP) 25 else 15
        val countPersons = if (competitionType == CompetitionType.CUP) 30 else 30

        val nationsNumbers = mutableMapOf<Int, Int>()
        val persons = mutableListOf<RaceHistoryWithSumPoints>()

        if (competitionType != CompetitionType.CUP) {
            medalsList.forEach {
                val teamId =
                    it.personTeam.team.team.id //Номер нации (ID-номер в базе данных)
                var teamCount = nationsNumbers[teamId] ?: 0
                persons.add(it)
                nationsNumbers[teamId] = ++teamCount //Количество участников этой нации
            }
        }

        cupPointsList = allPersonsTotalPoints.slice(
            0 until minOf(
                countNations,
                allPersonsTotalPoints.size
            )
        ) //Очки первых countNations

        cupPointsList.forEach {
            val teamId =
                it.personTeam.team.team.id //Номер нации (ID-номер в базе данных)
            var teamCount = nationsNumbers[teamId] ?: 0
            // quotaPerNation + 1 lets a nation go one athlete over quota in this step, for example
            // 5 with quota 4. The later steps add athletes only while a nation is below the plain
            // quota.
            if (teamCount < quotaPerNation + 1) {
                if (persons.find { p -> p.personTeam.person.id == it.personTeam.person.id } == null) {
                    persons.add(it)
                    nationsNumbers[teamId] = ++teamCount //Количество участников этой нации
                }
            }
        }

        allPersonsCupPoints.forEach {
            if (persons.size < countPersons) {
                val teamId =
                    it.personTeam.team.team.id //Номер нации (ID-номер в базе данных)
                var teamCount = nationsNumbers[teamId] ?: 0
                if (teamCount < quotaPerNation) {
                    if (persons.find { p -> p.personTeam.person.id == it.personTeam.person.id } == null) {
                        persons.add(it)
                        nationsNumbers[teamId] = ++teamCount
                    }
                }
            }
        }

        // Runs only when the overall list is longer than countNations and places remain. The slice
        // starts at countNations, right after the entries used above.
        if (allPersonsTotalPoints.size > countNations && persons.size < countPersons) {
            allPersonsTotalPoints.slice(
                minOf(
                    countNations,
                    allPersonsTotalPoints.size - 1
                ) until allPersonsTotalPoints.size
            ).forEach {
                if (persons.size < countPersons) {
                    val teamId =
                        it.personTeam.team.team.id //Номер нации (ID-номер в базе данных)
                    var teamCount = nationsNumbers[teamId] ?: 0
                    if (teamCount < quotaPerNation) {
                        if (persons.find { p -> p.personTeam.person.id == it.personTeam.person.id } == null) {
                            persons.add(it)
                            nationsNumbers[teamId] = ++teamCount
                        }
                    }
                }
            }
        }
        
        return persons

    }

    /**
     * Nations points per individual place: 160, 154 and 148 for the podium, and 143 for 4th.
     * Places 5 to 9 give 140 down by 2 to 132, places 10 to 79 give 131 down by 1 to 62, and
     * places 80 to 110 give 61 down by 2 to 1. Every other place, including 0 and negatives, gives
     * 1.
     */
    fun getNationsPersonPoints(place: Int): Int {
        return when (place) {
            in 1..3 -> (160 - (place - 1) * 6)
            4 -> 143
            in 5..9 -> (140 - (place - 5) * 2)
            in 10..79 -> (131 - (place - 10))
            in 80..110 -> (61 - (place - 80) * 2)
            else -> 1
        }
    }

    /**
     * Team places 1..4 give 420 down by 30, places 5..9 give 310 down by 20, and places 10..30
     * give 220 down by 10 to 20. Any other place gives 0.
     */
    fun getNationsTeamPoints(place: Int): Int {
        return when (place) {
            in 1..4 -> 420 - (place - 1) * 30
            in 5..9 -> 310 - (place - 5) * 20
            in 10..30 -> 220 - (place - 10) * 10
            else -> 0
        }
    }

    /**
     * Returns a 1-based place where tied sum_points share the best place, or 0 when the list is
     * null or does not contain the person. It finds the person's index, then steps back while the
     * previous entry has equal points, so the list must be sorted by points for ties to sit next
     * to each other. Example: points 100, 90, 90, 80 with the person at index 2 give place 2.
     */
    fun getPlaceFromStatList(statList: List<PersonCupStatItem>?, person_id: Int): Int {
        var place = -1
        var index = 0
        if (statList != null) {
            for (item in statList) {
                if (item.person_id == person_id) {
                    place = index
                    break
                } else index++
            }
        }
        if (place < 0) return place + 1
        val curPoints = statList?.get(place)?.sum_points
        while ((place > 0) && (statList?.get(place - 1)?.sum_points == curPoints)) place--
        return place + 1
    }

    /**
     * Uses the same lookup and tie handling as getPlaceFromStatList, matched on country_id.
     */
    fun getPlaceFromNationsStatList(statList: List<NationsCupData>?, countryId: Int?): Int {
        var place = -1
        var index = 0
        if (statList != null) {
            for (item in statList) {
                if (item.country_id == countryId) {
                    place = index
                    break
                } else index++
            }
        }
        if (place < 0) return place + 1
        val curPoints = statList?.get(place)?.sum_points
        while ((place > 0) && (statList?.get(place - 1)?.sum_points == curPoints)) place--
        return place + 1
    }

    /**
     * Uses the same lookup and tie handling, matching entries whose personId equals teamId and
     * treating equal bestPlace values as ties.
     */
    fun getPlaceFromNationsBestPlaceList(statList: List<PersonBestPlace>?, teamId: Int?): Int {
        var place = -1
        var index = 0
        if (statList != null) {
            for (item in statList) {
                if (item.personId == teamId) {
                    place = index
                    break
                } else index++
            }
        }
        if (place < 0) return place + 1
        val curPoints = statList?.get(place)?.bestPlace
        while ((place > 0) && (statList?.get(place - 1)?.bestPlace == curPoints)) place--
        return place + 1
    }

    /**
     * Cup points per place. Rules 2 and above use a top nine of 90, 75, 65, 55, 50, 45, 41, 37,
     * 34. All other rules, including negative ones, use 90, 75, 60, 50, 45, 40, 36, 34, 32. Both
     * give 41 − place for places 10..40 (31 down to 1) and 0 beyond. Example: 5th place gives 50
     * under rules 2 and 45 otherwise.
     */
    fun getPersonCupPointsFromPlace(place: Int, rules: Int): Int {
        return when (rules) {
            in 0..1 -> {
                when (place) {
                    1 -> 90
                    2 -> 75
                    3 -> 60
                    in 4..6 -> (50 - (place - 4) * 5)
                    in 7..9 -> (36 - (place - 7) * 2)
                    in 10..40 -> ((41 - place))
                    else -> 0
                }
            }

            in 2..Int.MAX_VALUE -> {
                when (place) {
                    1 -> 90
                    2 -> 75
                    3 -> 65
                    4 -> 55
                    5 -> 50
                    6 -> 45
                    7 -> 41
                    8 -> 37
                    9 -> 34
                    in 10..40 -> ((41 - place))
                    else -> 0
                }
            }

            else -> {
                when (place) {
                    1 -> 90
                    2 -> 75
                    3 -> 60
                    in 4..6 -> (50 - (place - 4) * 5)
                    in 7..9 -> (36 - (place - 7) * 2)
                    in 10..40 -> ((41 - place))
                    else -> 0
                }
            }
        }
    }

    /**
     * Works like getPersonCupPointsFromPlace, except that only places 10..20 use 41 − place (31 to
     * 21). Places 21..30 fall by 2 from 20 to 2, and later places score 0.
     */
    fun getPersonMassStart30CupPointsFromPlace(place: Int, rules: Int): Int {
        return when (rules) {
            in 0..1 -> {
                when (place) {
                    1 -> 90
                    2 -> 75
                    3 -> 60
                    in 4..6 -> (50 - (place - 4) * 5)
                    in 7..9 -> (36 - (place - 7) * 2)
                    in 10..20 -> (41 - place)
                    in 21..30 -> (20 - (place - 21) * 2)
                    else -> 0
                }
            }

            in 2..Int.MAX_VALUE -> {
                when (place) {
                    1 -> 90
                    2 -> 75
                    3 -> 65
                    4 -> 55
                    5 -> 50
                    6 -> 45
                    7 -> 41
                    8 -> 37
                    9 -> 34
                    in 10..20 -> (41 - place)
                    in 21..30 -> (20 - (place - 21) * 2)
                    else -> 0
                }
            }

            else -> {
                when (place) {
                    1 -> 90
                    2 -> 75
                    3 -> 60
                    in 4..6 -> (50 - (place - 4) * 5)
                    in 7..9 -> (36 - (place - 7) * 2)
                    in 10..20 -> (41 - place)
                    in 21..30 -> (20 - (place - 21) * 2)
                    else -> 0
                }
            }
        }
    }

    /**
     * Quotas come from last_season_position. In CUP, places 1..5 get 6, 6..10 get 5, 11..17 get 4,
     * 18..23 get 3 and 24..25 get 2. Otherwise, 1..15 get 4, 16..25 get 3 and 26..30 get 2. Any
     * other position, including 0, gets 1. The CUP table matches getQuotasFromPlace.
     */
    fun getNumQuotas(competitionType: CompetitionType, team: Team): Int {

        if (competitionType == CompetitionType.CUP) {
            return when (team.last_season_position) {
                in 1..5 -> 6
                in 6..10 -> 5
                in 11..17 -> 4
                in 18..23 -> 3
                in 24..25 -> 2
                else -> 1
            }
        }
        return when (team.last_season_position) {
            in 1..15 -> 4
            in 16..25 -> 3
            in 26..30 -> 2
            else -> 1
        }
    }


    /**
     * These lookups are linear searches over the given parts. The id lookups return null when
     * nothing matches, and the neighbour lookups return −1.
     */
    fun getRacePartById(id: Int, raceParts: List<RacePart>): RacePart? {
        val activeRacePart =
            raceParts.find { it.id == id }
        return activeRacePart
    }

    /**
     * Neighbours are found by order_num ± 1, so a gap in the numbering reads as no neighbour.
     */
    fun getNextRacePart(racePart: RacePart, raceParts: List<RacePart>): Int {
        val activeRacePart =
            raceParts.find { it.order_num == (racePart.order_num + 1) }
        return activeRacePart?.id ?: -1
    }

    fun getPrevRacePart(racePart: RacePart, raceParts: List<RacePart>): Int {
        val activeRacePart =
            raceParts.find { it.order_num == (racePart.order_num - 1) }
        return activeRacePart?.id ?: -1
    }

    fun getRacePart(person: RunningPerson, raceParts: List<RacePart>): RacePart? {
        val activeRacePart =
            raceParts.find { it.id == person.race_part_id }
        return activeRacePart
    }

    /**
     * Counts shots whose slot has its low bit set, reading slots 0..4, or 0..7 for relays. A relay
     * count drops by 3 unless allRelay is set, with a floor of 0. Example: state 5 (binary 101)
     * sets the low bits of slots 0 and 1, giving 2; a relay with five such slots also gives 2.
     */
    fun getShootingErrors(shooting_state: Int, isRelay: Boolean, allRelay: Boolean = false): Int {
        var shEnd = 4
        if (isRelay) {
            shEnd = 7
        }
        var errors = 0
        for(i in 0..shEnd) {
            val shMask = (1 shl (i * 2))
            if ((shMask and shooting_state) != 0) {
                errors++
            }
        }
        if(isRelay && !allRelay) {
            errors -= 3
            errors = Integer.max(0, errors)
        }
        return errors
    }

    /**
     * Returns stage × 2 plus an offset. SHOOTING_STAND1 adds 2 in pursuit and mass start and 1
     * elsewhere; SHOOTING_PRONE2 does the opposite; SHOOTING_STAND2 always adds 3; any other part
     * type adds 0. Example: stage 1 with SHOOTING_STAND1 gives 4 in a pursuit and 3 in a sprint.
     */
    fun getShootingPartOrder(part_type: RacePartType, stage: Int, racetypeId: RaceType): Int {
        var partOrder = 0
        when (part_type) {
            RacePartType.SHOOTING_STAND1 -> {
                if(racetypeId in arrayOf(RaceType.PURSUIT, RaceType.MASS_START)) {
                    partOrder = 2
                } else {
                    partOrder = 1
                }
            }
            RacePartType.SHOOTING_PRONE2 -> {
                if(racetypeId !in arrayOf(RaceType.PURSUIT, RaceType.MASS_START)) {
                    partOrder = 2
                } else {
                    partOrder = 1
                }
            }
            RacePartType.SHOOTING_STAND2 ->
                partOrder = 3
            else -> {
            }
        }

        return stage * 2 + partOrder
    }

    /**
     * The first value is the start_pos of the first part in the person's stage. The second is the
     * end of the last such part minus that start, so it is a length, not an absolute position.
     * Example: parts at 2500 (length 1000) and 3500 (length 500) give (2500.0, 1500.0). Both
     * values are −1.0 when no part has that stage, and the list order decides which parts count as
     * first and last.
     */
    fun getStageStartEndPos(person: RunningPerson, raceParts: List<RacePart>): Pair<Double, Double> {
        val startPos = raceParts.firstOrNull { rp-> rp.stage == person.stage}?.start_pos ?: -1.0
        val endPos = raceParts.lastOrNull { rp-> rp.stage == person.stage}?.let { rp -> rp.length + rp.start_pos - startPos } ?: -1.0
        return Pair(startPos, endPos)
    }

    /**
     * Returns the expected seconds to clear a given miss count, from hit probability a and q = 1 −
     * a. For one miss, the weights a, aq, aq² and q³ sum to 1 and cost 10, 20, 30 and 25 × coeff +
     * 30. Two misses, and three or more, use analogous weights that also sum to 1, and each miss
     * past three adds 25 × coeff. Example: a = 0.8, coeff 1 and one miss give 8 + 3.2 + 0.96 +
     * 0.44 = 12.6 s.
     */
    fun getTimeForAdditionalShootings(errors: Int, accuracy: Double, coeff: Double = 1.0): Double {
        var time = 0.0
        when(errors) {
            1 -> time = 10 * accuracy + 20 * accuracy * (1-accuracy) + 30 * accuracy * (1-accuracy).pow(2) + (25 * coeff + 30) * (1-accuracy).pow(3)
            2 -> time = 20 * accuracy.pow(2) + 30 * 2 * accuracy.pow(2) * (1-accuracy) + (25 * coeff + 30) * 3 * accuracy * (1-accuracy).pow(2) + (50 * coeff + 30) * (1-accuracy).pow(3)
            else -> time = 30 * accuracy.pow(3) + (25 * coeff + 30) * 3 * accuracy.pow(2) * (1-accuracy) + (50 * coeff + 30) * 3 * accuracy * (1-accuracy).pow(2) +
                    (75 * coeff + 30) * (1-accuracy).pow(3) +
                    (errors - 3) * 25 * coeff
        }
        return time
    }

    /**
     * Returns the binomial probability of exactly errors misses in five shots with hit probability
     * accuracy. Any count outside 1..4 falls to the last branch, the chance of five misses.
     * Example: accuracy 0.8 gives 0.4096 for one miss and 0.2048 for two.
     */
    fun getVarianceForErrors(errors: Int, accuracy: Double): Double {
        val accuracy2 = 1 - accuracy
        return when(errors) {
            1 -> 5 * accuracy.pow(4) * accuracy2
            2 -> 10 * accuracy2.pow(2) * accuracy.pow(3)
            3 -> 10 * accuracy2.pow(3) * accuracy.pow(2)
            4 -> 5 * accuracy2.pow(4) * accuracy
            else -> accuracy2.pow(5)
        }
    }

    /**
     * Start, the five loops and finish count as distance parts; a null type gives false.
     */
    fun isDistancePart(race_part_type: RacePartType?): Boolean {
        return race_part_type in arrayOf(RacePartType.START, RacePartType.LOOP1, RacePartType.LOOP2, RacePartType.LOOP3, RacePartType.LOOP4, RacePartType.LOOP5, RacePartType.FINISH)
    }

    /**
     * Compares both the device and model strings, lowercased, against one fixed device name.
     */
    fun isNexus(): Boolean {
        return listOf(Build.DEVICE, Build.MODEL)
            .any { it.toLowerCasePreservingASCIIRules() == "nexus 5x" }
    }

    /**
     * Returns true only when all of these hold: the device check fails, appConsent is set, and the
     * subject falls under GDPR. On top of that, consent must be missing, not all stacks allowed,
     * or purpose consentable 1 not allowed. Because each answer is compared with true or false,
     * any other answer never makes the result true.
     */
    fun isRequiredConsentNotGiven(): Boolean {
        if(!isNexus() && appConsent != null) {
            return appConsent!!.isSubjectToGDPR() == true && (appConsent!!.consentGiven() == false || appConsent!!.allStacksAllowed() == false || appConsent!!.consentableAllowed(1, ACConsentableType.PURPOSE) == false)
        }
        return false
    }

    /**
     * The list must not be empty, otherwise indexing throws. For an even size the two middle
     * values are averaged: [1, 3, 5, 7] reads indexes 2 and 1 and gives 4.0.
     */
    fun median(list: List<Double>): Double {
        val sortedList = list.sorted()

        return if (sortedList.size%2 == 0) {
            (sortedList[sortedList.size/2] + sortedList[(sortedList.size-1)/2])/2
        } else {
            sortedList[(sortedList.size/2)]
        }
    }

    /**
     * Draws without replacement, weighted. Each round sums the remaining weights, picks a number
     * below that sum and takes the first person whose running total exceeds it. It stops at
     * numMembers or when no one is left, so asking for more than the list holds returns everyone,
     * in draw order. Passing randomInit makes the draw repeatable; otherwise it is seeded from the
     * clock.
     */
    fun selectTeamMembersRandom(persons: List<PersonTeam>, numMembers: Int, randomInit: Random?, isRelay: Boolean, isImportantRace: Boolean): List<PersonTeam> {
        val ret: MutableList<PersonTeam> = arrayListOf()

        // Keyed by PersonTeam, so a person listed twice keeps only the weight of the later
        // position.
        val choiceFrom: MutableMap<PersonTeam, Int> = mutableMapOf()

        for ((index, person) in persons.withIndex()) {
            var coeff = 1.67

            // A relay in an important race uses 2.5, so index 2 weighs 62 instead of 27.
            if(isRelay)
                coeff = 2.0

            if(isImportantRace)
                coeff += 0.5

            // Weight grows with list position: index 0 gets 10, index 1 gets 16 and index 2 gets
            // 27 with coeff 1.67. Every weight is at least 10, and the weights are summed as a Long,
            // so the nextLong bound stays positive while the map is non-empty.
            choiceFrom[person] = (10 * coeff.pow(index * 1.0)).toInt()
        }

        val random = randomInit ?: Random(System.currentTimeMillis())
        while (ret.size < numMembers && choiceFrom.isNotEmpty()) {
            val maxChances = choiceFrom.map { p -> p.value.toLong() }.sum()
            val curRand = random.nextLong(0, maxChances)
            var sum = 0L
            for(person in choiceFrom) {
                sum += person.value

                if(curRand < sum) {
                    ret.add(person.key)
                    // The loop breaks right after the removal, so the map is not iterated again
                    // after being changed.
                    choiceFrom.remove(person.key)
                    break
                }
            }
        }

        return ret
    }

    /**
     * The form count is (5 − races run so far, when fewer than 5) plus this person's recent
     * participations. A count of 0 maps to 70, 1 to 80, 2 to 90 and anything else to 100. Example:
     * 2 races run and 1 participation give 3 + 1 = 4, so 100. Either runningPerson or personTeam
     * must be non-null.
     */
    suspend fun updatePersonForm(repository: DatabaseRepository, runningPerson: RunningPerson?, personTeam: PersonTeam?, sex: TeamSex, lastRace: Race): Double {
        val sexStr = if (sex == TeamSex.MEN)
            "Men"
        else
            "Women"
        val passedRacesTotal = repository.getTotalPassedRaces(lastRace.id, sexStr)
        val prevRaces = repository.getNumLastParticipatedRaces(lastRace.id, sexStr, runningPerson?.person_id ?: personTeam!!.person.id)
        var form = 0
        if(passedRacesTotal < 5) {
            form += 5 - passedRacesTotal
        }
        form += prevRaces

        return when (form) {
            0 -> 70.0
            1 -> 80.0
            2 -> 90.0
            !in 3..Int.MAX_VALUE -> 100.0
            else -> 100.0
        }
    }

    /**
     * When the second place value is under 4, mood jumps: +10 if first is smaller, +20 if they are
     * equal, and straight to 100 otherwise, capped at 100. Otherwise mood moves by (first −
     * second) × maxDelta, capped at 100 and floored at minMood.
     */
    fun updatePersonMood(oldValue: Double, places: Pair<Int, Int>, racetypeId: RaceType, numPersons: Int, minMood: Double): Double {
        val increaseIfBetter = 1 / (numPersons - 1.0)
        val trainingCoef = (30 / numPersons.toDouble())
        // maxDelta = (2 + (1 − first)/(numPersons − 1)) × 30/numPersons, which shrinks as first
        // grows. With 31 persons it is about 1.94 for first 1 and 0.97 for first 31. First 10
        // gives 1.7 × 0.968 ≈ 1.65, so first 10 with second 15 takes mood 80 to about 71.8.
        val maxDelta = (2 + increaseIfBetter - increaseIfBetter*places.first) * trainingCoef

        // TODO добавить для разных видов гонок

        val diff = places.first - places.second
        if(places.second < 4) {
            if(diff < 0)
                return if(oldValue + 10 > 100.0) 100.0 else oldValue + 10
            if(diff == 0)
                return if(oldValue + 20 > 100.0) 100.0 else oldValue + 20
            return 100.0
        }
        val retValue = if(oldValue + diff * maxDelta > 100.0) 100.0 else oldValue + diff * maxDelta
        return if(retValue < minMood) minMood else retValue
    }

    /**
     * Base strength is 100 unless the person has five or more recent races, which gives 80 (4/5 ×
     * 100); fewer races compute above 100 and are capped. A speed setup adds 15 − 30 × setup, and
     * an explicit speedSetup takes precedence over runningPerson's. A race on the same day takes
     * 60 off. The result is clamped to 5..100. Example: 6 races, setup 1.0 and a same-day race
     * give 80 − 15 − 60 = 5.
     */
    suspend fun updatePersonStrength(repository: DatabaseRepository, runningPerson: RunningPerson?, personTeam: PersonTeam?, sex: TeamSex, lastRace: Race, personNumRacesList: List<PersonNumRaces>, speedSetup: Double?, raceTheSameDay: Boolean): Double {
        val sexStr = if (sex == TeamSex.MEN)
            "Men"
        else
            "Women"

        val seasonLengthLim = 5
        var lastRaces = 0

        if(personNumRacesList.isNotEmpty()) {
            // With a non-empty list the lookup uses personTeam, which must then be non-null even
            // when runningPerson is given. A person missing from the list counts as 0 races.
            lastRaces = personNumRacesList.firstOrNull { p -> p.person_id == personTeam!!.person.id }?.num_races ?: 0
        } else {
            lastRaces = repository.getNumLastRaces(lastRace.date, runningPerson?.person_id ?: personTeam!!.person.id, sexStr).toInt()
        }

        var strength = min(4 / max(1, min(seasonLengthLim, lastRaces)).toDouble() * 100, 100.0) // Базовая сила

        val speedSetupValue = if(speedSetup != null) speedSetup else runningPerson?.speed_setup

        strength += if(speedSetupValue != null) {
            val strengthCoef = -30.0
            val speedCoeff = 1.0

            speedCoeff * strengthCoef * speedSetupValue + 15.0
        } else
            0.0

        if(raceTheSameDay) {
            strength -= 60.0
        }

        strength = min(strength, 100.0)

        return max(strength, 5.0)
    }

    // For every extra round flagged in slots 5..7, the first of slots 0..4 with its low bit set is switched to its high bit
    fun convertRelayShootingState(shootingState: Int): Int {
        // Flags are read from the original state while slots are switched in ret, so each flag
        // moves a different slot. Example: 2049 (slot 5 high bit plus slot 0 low bit) becomes
        // 2050. A flag with no low-bit slot left changes nothing.
        var ret = shootingState
        for (i in 5 until 8) {
            val fail_off_mask = 2 shl (2 * i)
            if(shootingState and fail_off_mask != 0) {
                for(j in 0 until 5) {
                    val fail_relay_mask = 1 shl (2 * j)
                    if (ret and fail_relay_mask != 0) {
                        val up_relay_mask = 2 shl (2 * j)
                        ret -= fail_relay_mask
                        ret += up_relay_mask
                        break
                    }
                }
            }
        }
        return ret
    }

    /**
     * Values under 32 are already a plain count. Larger values drop the low five bits and sum
     * eight two-bit counters from the rest. Example: 288 = 32 + 256 leaves 9 (binary 1001), whose
     * counters are 1 and 2, so the result is 3.
     */
    fun getAllShootingAdds(shooting_adds: Int): Int {
        if (shooting_adds < 32)
            return shooting_adds

        val addsFlags = shooting_adds shr 5

        var numAdds = 0
        for(i in 0..7) {
            numAdds += ((addsFlags shr (i*2)) and 3)
        }

        return numAdds
    }

    /**
     * Sums eight three-bit per-range counters, each 0..7. Example: 17 (binary 010 001) gives 1 + 2
     * = 3. getRangeShootingErrors reads a single one of these counters.
     */
    fun getAllShootingErrors(shooting_errors: Int): Int {

        var numErrors = 0
        for(i in 0..7) {
            numErrors += ((shooting_errors shr (i*3)) and 7)
        }

        return numErrors
    }

    /**
     * The weights let a summed medal count sort by golds, then silvers, then bronzes, as long as
     * silvers and bronzes each stay below 100. Two golds and a bronze sum to 20001.
     */
    fun getMedalType(place: Int): Int {
        return when (place) {
            1 -> 10000
            2 -> 100
            3 -> 1
            else -> 0
        }
    }

    fun getQuotasFromPlace(place: Int): Int {
        return when {
            place in 1..5 -> 6
            place in 6..10 -> 5
            place in 11..17 -> 4
            place in 18..23 -> 3
            place in 24..25 -> 2
            else -> 1
        }
    }

    /**
     * Reads the three-bit counter of range range_num; for example, 17 with range 1 gives 2.
     */
    fun getRangeShootingErrors(shooting_errors: Int, range_num: Int): Int {
        return (shooting_errors shr (range_num * 3)) and 7
    }

    /**
     * Counts slots 5..7 with either bit set, while convertRelayShootingState reacts only to the
     * high bit of those slots. Example: 1024 (slot 5 low bit) counts 1 here but converts nothing
     * there.
     */
    fun getShootingUsedAdds(shooting_state: Int): Int {
        var shootingAdds = 0

        for(i in 5 until 8) {
            val addMask = (3 shl (i * 2)) // Наличие дополнительных патронов
            if (shooting_state and addMask != 0) {
                shootingAdds++
            }
        }

        return shootingAdds
    }

}
