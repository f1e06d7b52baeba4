/*
 * Computes season-end changes for persons: age-driven shifts of the four skill features, junior
 * selection by team, and a retirement roll. rollUpgrade chains the updateRetireBy helpers in a
 * fixed order, each taking the factor the previous one returned, starting from 1.0. It then turns
 * the final factor into a threshold for a roll from 1 to 10000. Every helper reads the age from
 * person_features itself, and no state is kept between calls.
 */
package com.lannovo.biathlonheadcoach.utils

import android.util.Log
import com.lannovo.biathlonheadcoach.data.entity.PersonFeature
import com.lannovo.biathlonheadcoach.data.entity.PersonInfo
import com.lannovo.biathlonheadcoach.data.entity.Season
import com.lannovo.biathlonheadcoach.data.enums.Feature
import com.lannovo.biathlonheadcoach.data.enums.PersonInfoType
import com.lannovo.biathlonheadcoach.data.enums.RaceType
import com.lannovo.biathlonheadcoach.data.relations.PersonTeam
import kotlin.math.pow
import kotlin.random.Random

object RetirementUtils {
    /**
     * Gives 0.0 when the person has no entry for the feature, so every key in the result map still
     * gets a value.
     */
    private fun updateFeatureValueSeasonEnd(person: PersonTeam, feature: Feature, expVal: Double, featureMax: Double): Double {
        val number = person.person_features.firstOrNull { it.feature_id == feature }?.value
        number?.let {
            return calcChangedFeatureValue(expVal, it, featureMax)
        }
        return 0.0
    }

    /**
     * A positive exponent below 1 lifts a value toward featureMax: 81 of 90 with 0.96 gives about
     * 81.34, and 1.0 leaves it as it is. A non-positive exponent pulls the value down from 100 and
     * ignores featureMax: 80 with -0.946 gives 100 - 0.2^0.946*100, about 78.19.
     */
    fun calcChangedFeatureValue(expVal: Double, it: Double, featureMax: Double): Double {
        return if (expVal > 0) {
            (it / featureMax).pow(expVal) * featureMax
        } else {
            100 - ((100 - it) / 100).pow(-expVal) * 100
        }
    }

    fun generateSortedJuniorsList(persons: List<PersonTeam>): List<PersonTeam> {
        // Only the key order of the sprint pre-race ranging map is kept; its values are dropped.
        val calculatedPreRaceRanging = Utils.calculatePreRaceRanging(persons, RaceType.SPRINT, emptyMap(), true, true)
        return calculatedPreRaceRanging.keys.toList()
    }

    fun getBestJuniors(persons: List<PersonTeam>, teamId: Int, numRequired: Int): List<PersonTeam> {
        if (numRequired < 1) return emptyList()

        // Takes the first matches in input order, so the caller's list order decides who counts as
        // best; asking for 5 with 3 on the team gives 3.
        val personsFilter = persons.filter { it.team.team.id == teamId }
        return personsFilter.subList(0, numRequired.coerceAtMost(personsFilter.size))
    }

    fun updatePersonFeaturesOnSeasonEnd(person: PersonTeam, featureMaxes: Map<Feature, Double>, isTeamMember: Boolean): Map<Feature, Double> {
        val age = person.person_features.firstOrNull { it.feature_id == Feature.AGE }?.value
        age?.let {
            val ageInt = it.toInt()
            // At age 20 the exponent is 0.9215 for a team member and 0.9075 otherwise, so
            // non-members improve faster. Ages 28 to 31 and negative ages give 1.0, which leaves
            // skills unchanged, and age 33 gives -0.946, a decline.
            val expVal: Double = if (ageInt < 0) {
                1.0
            } else if (ageInt < 28) {
                val teamMemCoeff = if (isTeamMember) 0.0055 else 0.0075
                0.96 - (27 - ageInt) * teamMemCoeff
            } else if (ageInt < 32) {
                1.0
            } else {
                -1 * (0.96 - (ageInt - 31) * 0.007)
            }

            // Features missing from featureMaxes fall back to 95 for shooting and 90 for speed and
            // stamina.
            val feaProne= updateFeatureValueSeasonEnd(person, Feature.SHOOTING_PRONE, expVal, featureMaxes[Feature.SHOOTING_PRONE] ?: 95.0)
            val feaStand= updateFeatureValueSeasonEnd(person, Feature.SHOOTING_STAND, expVal, featureMaxes[Feature.SHOOTING_STAND] ?: 95.0)
            val feaSpeed = updateFeatureValueSeasonEnd(person, Feature.SPEED, expVal, featureMaxes[Feature.SPEED] ?: 90.0)
            val feaStamina= updateFeatureValueSeasonEnd(person, Feature.STAMINA, expVal, featureMaxes[Feature.STAMINA] ?: 90.0)
            return mapOf(
                Feature.SHOOTING_PRONE to feaProne,
                Feature.SHOOTING_STAND to feaStand,
                Feature.SPEED to feaSpeed,
                Feature.STAMINA to feaStamina,
            )
        }
        // Without an age entry, no feature is updated and the map is empty.
        return emptyMap()
    }

    fun updateRetireByAge(person: PersonTeam, initialValue: Double): Double {
        var av = initialValue
        val age = person.person_features.firstOrNull { it.feature_id == Feature.AGE }?.value
        age?.let {
            val ageInt = it.toInt()
            // Ages up to 26 and negative ages leave the factor unchanged; age 33 multiplies it by
            // 1.0096 and age 36 by 1.1225.
            if (ageInt in 0..26) av *= 1.0
            else if (ageInt in 27..33) av *= 1.0 + 0.0016 * (ageInt - 27)
            else if (ageInt >= 34) av *= 1.01 + 0.0375 * (ageInt - 33)
        }
        return av
    }

    fun updateRetireByArchivements(person: PersonTeam, personInfo: List<PersonInfo>, seasonId: Int, initialValue: Double): Double {
        var av = initialValue
        val age = person.person_features.firstOrNull { it.feature_id == Feature.AGE }?.value ?: 29.0
        if (age > 28) {
            // Each count adds the career entry, stored under season 0, to the current season's
            // entry; a missing or non-numeric entry counts as 0.
            val olympicGoldsOld = personInfo.firstOrNull{ it.person_info_type == PersonInfoType.OLYMPICS_MEDALS_ALL && it.season_id == 0 }?.data?.toIntOrNull() ?: 0
            val olympicGoldsSeason = personInfo.firstOrNull{ it.person_info_type == PersonInfoType.OLYMPICS_MEDALS_ALL && it.season_id == seasonId }?.data?.toIntOrNull() ?: 0
            val olympicGolds = olympicGoldsOld + olympicGoldsSeason
            val worldCupsOld = personInfo.firstOrNull{ it.person_info_type == PersonInfoType.WORLD_MEDALS_TOTAL && it.season_id == 0 }?.data?.toIntOrNull() ?: 0
            val worldCupsSeason = personInfo.firstOrNull{ it.person_info_type == PersonInfoType.WORLD_MEDALS_TOTAL && it.season_id == seasonId }?.data?.toIntOrNull() ?: 0
            val worldCups = worldCupsOld + worldCupsSeason
            val allMedalsOld = personInfo.firstOrNull{ it.person_info_type == PersonInfoType.ALL_MEDALS_ALL && it.season_id == 0 }?.data?.toIntOrNull() ?: 0
            val allMedalsSeason = personInfo.firstOrNull{ it.person_info_type == PersonInfoType.ALL_MEDALS_ALL && it.season_id == seasonId }?.data?.toIntOrNull() ?: 0
            val allMedals = allMedalsOld + allMedalsSeason
            // Only the first number of a cup entry is read; a missing one counts as place 999, so
            // it loses the minimum to any real place.
            val cupOld = personInfo.firstOrNull{ it.person_info_type == PersonInfoType.CUP_TOTAL && it.season_id == 0 }?.data?.split(",")?.firstOrNull()?.toIntOrNull() ?: 999
            val cupInSeason  = personInfo.firstOrNull{ it.person_info_type == PersonInfoType.CUP_TOTAL && it.season_id == seasonId }?.data?.split(";")?.firstOrNull()?.toIntOrNull() ?: 999
            val bestPlace = Math.min(cupOld, cupInSeason)

            val isChampion = olympicGolds >= 1000000 && worldCups >= 1000000 && allMedals >= 20000000 && bestPlace == 1
            if (isChampion) {
                av *= 1.2
                Log.d("BMII", "Archived all: ${person.person.name}")
            }
        }
        return av
    }

    fun updateRetireBySeason(season: Season, initialValue: Double): Double {
        // Raising a factor above 1 to the power 1.4 enlarges it, so 1.1 becomes about 1.143, while
        // the power 0.5 shrinks it to about 1.049; a factor of exactly 1.0 stays 1.0.
        val oilmpicYear = (season.start_year + 1) % 4 == 2
        val worldYear = (season.start_year + 1) % 4 == 1
        return if (oilmpicYear) initialValue.pow(1.4) else if (worldYear) initialValue.pow(0.5) else initialValue
    }

    fun updateRetireByStrong(person: PersonTeam, initialValue: Double): Double {
        val age = person.person_features.firstOrNull { it.feature_id == Feature.AGE }?.value ?: 29.0
        val strengthSum = person.person_features.filter { listOf(Feature.SHOOTING_PRONE, Feature.SHOOTING_STAND, Feature.SPEED, Feature.STAMINA).contains(it.feature_id) }.sumOf { it.value }
        // A sum of 360 for someone over 28 gives (360/345)^3 * 1.2, about 1.363 times the input; a
        // missing age counts as 29.
        return if (strengthSum > (3 * 115) && age > 28) {
            Log.d("BMII", "Too strong: ${person.person.name}")
            (strengthSum / 345).pow(3) * (initialValue * 1.2)
        } else {
            initialValue
        }
    }

    fun updateRetireByLowUse(racesPercent: Double, initialValue: Double, age: Double): Double {
        var av = initialValue
        // Taking part in 10% of races adds 0.4*0.2 = 0.08; under age 26 nothing is added.
        if (racesPercent < 0.3) av += 0.4 * (0.3 - racesPercent) * (if (age.toInt() >= 26) 1.0 else 0.0)
        return av
    }

    /**
     * The season-end roll of one person: from 29 on, the retirement factor grows with strength,
     * achievements and age, takes the season's power (Olympic and world championship years), and
     * low use in races adds to it; a factor of 1.08 retires 800 rolls in 10000, at most 9000. Gives
     * whether the person retires, with the rolled value.
     */
    fun rollUpgrade(person: PersonTeam, season: Season, racesPercent: Double, randomGenerator: Random, personInfo: List<PersonInfo>): Pair<Boolean, Int> {
        // A missing age reads as 0, so that person never retires.
        val age = person.person_features.firstOrNull { it.feature_id == Feature.AGE }?.value ?: 0.0
        if (age < 29.0)
            return Pair(false, 0)
        var mod = updateRetireByStrong(person, 1.0)
        mod = updateRetireByArchivements(person, personInfo, season.id, mod)
        mod = updateRetireByAge(person, mod)
        // The season power comes after the multipliers and before the low-use addition, so that
        // addition is never raised to a power.
        mod = updateRetireBySeason(season, mod)
        mod = updateRetireByLowUse(racesPercent, mod, age)
        // A factor of 1 or less gives a threshold of 0 or below, which no roll reaches.
        val prob = Math.min(mod - 1, 0.9) * 10000
        if (mod > 1)
            Log.d("BMIII", "$mod for ${person.person.name}, threshold: $prob")
        val user = (1..10000).random(randomGenerator)
        return Pair(user < prob, user)
    }
}
