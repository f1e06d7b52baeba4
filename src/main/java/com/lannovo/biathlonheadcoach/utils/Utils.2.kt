package com.lannovo.biathlonheadcoach.utils

import com.lannovo.biathlonheadcoach.data.enums.Feature
import com.lannovo.biathlonheadcoach.data.enums.RaceType
import com.lannovo.biathlonheadcoach.data.enums.TeamSex.MEN
import com.lannovo.biathlonheadcoach.data.relations.PersonTeam
import kotlin.math.pow

/**
 * The forecast is in seconds and lower is better, since every penalty term only adds time.
 */
object Utils {
    /**
     * @param onlyBase if true, mood, form and strength are not applied
     */
    fun calculatePreRaceTiming(
        persons: List<PersonTeam>,
        raceType: RaceType,
        preTimes: MutableMap<Int, Double>,
        onlyBase: Boolean,
        includeAge: Boolean
    ): Map<PersonTeam, Double> {
        // Keyed by PersonTeam, so two equal entries in persons keep only the later forecast. An
        // empty list gives an empty map.
        val result = mutableMapOf<PersonTeam, Double>()
        persons.forEach { p ->
            val pSpeed = p.person_features.first { it.feature_id == Feature.SPEED }.value
            val pEndurance = p.person_features.first { it.feature_id == Feature.STAMINA }.value
            val pShootProne = p.person_features.first { it.feature_id == Feature.SHOOTING_PRONE }.value
            val pShootStand = p.person_features.first { it.feature_id == Feature.SHOOTING_STAND }.value
            var pStrength = p.person_features.first { it.feature_id == Feature.STRENGTH }.value
            val pForm = p.person_features.first { it.feature_id == Feature.FORM }.value
            val pMood = p.person_features.first { it.feature_id == Feature.MOOD }.value
            // Mood enters as a square root, so it weighs less than form and strength. For example,
            // mood 81, form 90 and strength 80 give 0.9 * 0.9 * 0.8 = 0.648.
            var pPersonAbilities = (pMood / 100).pow(0.5) *
                    (pForm / 100) *
                    (pStrength / 100) // this is the base of K coefficient that needs to be powed by some degree to slow down impact on race
            // The ninth root damps the product: 0.648^(1/9) is about 0.953, so the skiing term
            // below is divided by it and grows by about 5%. If mood, form or strength is 0, the
            // coefficient is 0, and 1 / pCoefficient is Infinity for Double. With onlyBase the
            // coefficient is fixed at 1.0, and those three values only need to be present.
            val pCoefficient = if (onlyBase) 1.0 else pPersonAbilities.pow(1.0 / 9.0)

            // A shooting value of 80 gives an error of 0.2, so each error function below receives
            // a hit rate of 0.8. Values above 100 make the error negative.
            val pShootingError = (100.0 - pShootProne) / 100.0
            val pShootingStandError = (100.0 - pShootStand) / 100.0
            val gender = p.team.team.sex
            // The when is used as an expression, so every RaceType needs a branch here, or this
            // does not compile.
            var forecast: Double = when (raceType) {
                RaceType.SPRINT -> {

                    // baseTime is an Int. Mixing it with Double keeps the whole expression in
                    // Double.
                    val baseTime = if (gender == MEN) 435 else 382
                    val genderRatio = if (gender == MEN) 1.1575 else 1.0 // man return 1.1575 - this is constant

                    // At endurance 100 this term is 0, and at endurance 50 it is 35 s. Speed 70
                    // leaves baseTime unchanged. For a man with speed 84, (84/70 - 1) * 100 * 0.6
                    // * 1.1575 is about 13.9, so the ski part is (435 - 13.9) * 3, about 1263 s,
                    // before the coefficient.
                    var pTime = (70 - pEndurance * 0.7) + // influence endurance to base 70 sec: each endurance 1% => substract 0.7 second
                            (1 / pCoefficient) * ((baseTime - (pSpeed / 70 - 1) * 100 * 0.6 * genderRatio) * 3)
                    val shootigError1 = getVarianceForErrors(1, 1 - pShootingError) * 25
                    val shootigError2 = getVarianceForErrors(2, 1 - pShootingError) * 25
                    val shootigError3 = getVarianceForErrors(3, 1 - pShootingError) * 25
                    val shootigError4 = getVarianceForErrors(4, 1 - pShootingError) * 25
                    val shootigError5 = getVarianceForErrors(5, 1 - pShootingError) * 25
                    // Each term for k misses is weighted by k, at 25 s per miss.
                    pTime += shootigError1 + (shootigError2 * 2) + (shootigError3 * 3) + (shootigError4 * 4) + (shootigError5 * 5)

                    // Standing shooting uses the same 25 s per miss, computed from its own error
                    // rate.
                    pTime += getVarianceForErrors(1, 1 - pShootingStandError) * 25 + getVarianceForErrors(2, 1 - pShootingStandError) * 25 * 2 +
                            getVarianceForErrors(3, 1 - pShootingStandError) * 25 * 3 + getVarianceForErrors(4, 1 - pShootingStandError) * 25 * 4 +
                            getVarianceForErrors(5, 1 - pShootingStandError) * 25 * 5
                    pTime
                }
                RaceType.INDIVIDUAL -> {
                    val baseTime = if (gender == MEN) 534 else 462
                    val genderRatio = if (gender == MEN) 1.1575 else 1.0 // man return 1.1575 - this is constant

                    // Here both the endurance term and the miss cost are doubled. Each miss costs
                    // 60 s, so two misses weigh 2 * 60 * 2 = 240 s times their factor.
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
                RaceType.RELAY -> {
                    val baseTime = if (gender == MEN) 330 else 305
                    val genderRatio = if (gender == MEN) 1.1575 else 1.0 // man return 1.1575 - this is constant

                    // Unlike the individual races, relay branches take the per-count cost from
                    // getTimeForAdditionalShootings instead of a fixed number of seconds.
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
                RaceType.PURSUIT -> {
                    val baseTime = if (gender == MEN) 334 else 310
                    val genderRatio = if (gender == MEN) 1.1575 else 1.0 // man return 1.1575 - this is constant

                    // Women's endurance weight is 4/3 here, against 1.25 for men.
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

                    // Women's endurance weight is 5/3, against 1.5 for men. Shooting is costed the
                    // same way as in the pursuit.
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
                RaceType.MIXED_RELAY -> {

                    // Only the men's base differs from the women's in scale. The women's base
                    // matches the sprint value.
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
                RaceType.SINGLE_MIXED_RELAY -> {

                    val baseTime = if (gender == MEN) 198 else 229
                    val genderRatio = if (gender == MEN) 1.1575 else 1.0 // man return 1.1575 - this is constant

                    // The lap multiplier depends on sex, 5 for men and 4 for women, unlike the
                    // fixed multipliers of the other branches.
                    var pTime =
                        (1 / pCoefficient) * ((baseTime - (pSpeed / 70 - 1) * 100 * 0.6 * genderRatio) * (if (gender == MEN) 5 else 4)) + (70 - pEndurance * 0.7) * (if (gender == MEN) 0.75 else 0.8)
                    // This is the only branch that passes 0.5 as the third argument of
                    // getTimeForAdditionalShootings.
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

            // A missing age defaults to 0.0, which adds nothing. Past 25, each year adds 10 s, so
            // age 30 adds 50 s.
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
}
