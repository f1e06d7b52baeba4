/*
 * Holds race-simulation helpers that keep no state, plus two mutable fields. computeFinishTimes
 * turns each person's feature values into a simulated time, using gender-dependent constants and
 * the binomial terms from bernsteinWeight. assignRanks sorts those times into 1-based places, and
 * pickWeightedPersons draws starters at random with weights that grow steeply along the input
 * order. The suspend functions query RaceRepository to weight races and persons and to build a cup
 * start list in several capped passes, while fixed tables map ranks to points and bonus values.
 * The find*GroupStart functions return the 1-based start of a tie block in an already sorted
 * standings list, and consentNeedsShow reads consentInstance, which callers must assign first or
 * it reports false.
 */
package app.race2

import android.os.Build
import app.R
import app.dao.RaceRepository
import app.data.CompetitionSeason
import app.data.IdPair
import app.data.NationsCupData
import app.data.PersonCupStatItem
import app.data.PersonTeam
import app.data.RaceHistoryWithSumPoints
import app.data.SeasonStatFull
import app.enums.CompetitionType
import app.enums.FeatureKey
import app.enums.Gender
import app.enums.PartType
import app.enums.RaceType
import app.model.PersonState
import app.model.Race
import app.model.RacePart
import app.model.Team
import app.race.pause.IntPair
import com.fenmelio.appconsentv3.AppConsent
import com.fenmelio.appconsentv3.ui.model.ACConsentableType
import io.ktor.util.toLowerCasePreservingASCIIRules
import io.ktor.util.toUpperCasePreservingASCIIRules
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.random.Random

object RaceCalculator {
    /**
     * Adds twice the lap count to a bonus chosen by PartType ordinal, so the result depends on the
     * enum's declaration order. Ordinal 6 adds 2, or 1 for PURSUIT and MASS_START; ordinal 7 is
     * the reverse; ordinal 8 adds 3; ordinal 5 and any other ordinal add 0. Example: 3 laps,
     * ordinal 7 and PURSUIT give 6 + 2 = 8.
     */
    fun partTypeMultiplier(part_type: PartType, lapCount: Int, racetypeId: RaceType): Int {
        return lapCount * 2 + when (part_type.ordinal) {
            5 -> 0
            6 -> if (racetypeId !in listOf(RaceType.PURSUIT, RaceType.MASS_START)) 2 else 1
            7 -> if (racetypeId in listOf(RaceType.PURSUIT, RaceType.MASS_START)) 2 else 1
            8 -> 3
            else -> 0
        }
    }

    fun countSetTiers(bitmask: Int): Int {
        var count = 0
        // Tests the 2-bit fields at bit pairs 10–11, 12–13 and 14–15 and counts a field when
        // either of its bits is set, so the result is 0 to 3; for example (1 shl 10) or (3 shl 14)
        // gives 2.
        for (i in 5..7) {
            if ((bitmask and (0b11 shl (2 * i))) != 0) count++
        }
        return count
    }

    /**
     * Returns the start of the person's first entry and the span from that start to the end (start
     * + length) of the person's last entry: entries at start 10 length 5 and start 20 length 8
     * give (10.0, 18.0). With no entry for the person both values are -1.0. First and last follow
     * list order, not sorted start times.
     */
    fun findPersonRange(person: PersonState, startEntries: List<RacePart>): Pair<Double, Double> {
        fun extractRange(startList: List<RacePart>, personId: Int): Double {
            val firstEntry = startList.firstOrNull { it.personId == personId }
            return firstEntry?.start ?: -1.0
        }
        val startTime = extractRange(startEntries, person.personId)

        // Captures startTime, so this local function has to stay declared after that value.
        fun extractDuration(startList: List<RacePart>, personId: Int): Double {
            val lastEntry = startList.lastOrNull { it.personId == personId }
            return lastEntry?.let { it.start + it.length - startTime } ?: -1.0
        }
        val duration = extractDuration(startEntries, person.personId)
        return Pair(startTime, duration)
    }

    /**
     * For i in 1..4 the value is the binomial probability of exactly i failures in five trials
     * with success probability t (i = 1 gives 5·t⁴·(1−t)). Every other i, including 5 and 0, gives
     * (1−t)⁵, the chance of five failures. At t = 0.5, i = 1 yields 0.15625. With t in 0..1 every
     * value is non-negative.
     */
    fun bernsteinWeight(t: Double, i: Int): Double = when (i) {
        1 -> t.pow(4) * ((1 - t) * 5)
        2 -> t.pow(3) * ((1 - t).pow(2) * 10)
        3 -> t.pow(2) * ((1 - t).pow(3) * 10)
        4 -> (1 - t).pow(4) * 5 * t
        else -> (1 - t).pow(5)
    }

    fun pickWeightedPersons(selected: ArrayList<PersonTeam>, targetCount: Int, finder: Random?, hasStartList: Boolean, isRetro: Boolean): ArrayList<PersonTeam> {
        val result = ArrayList<PersonTeam>()
        val weightedPool = LinkedHashMap<PersonTeam, Int>()

        // Weights grow geometrically with list position, so later entries are far likelier to be
        // drawn. With no start list and not retro the base is 2.166, giving weights 10, 22 and 47
        // for indices 0, 1 and 2; a start list raises the base to 2.666 and retro adds 0.5.
        // Entries that are equal as map keys collapse into one, keeping their first position but
        // the last weight.
        selected.forEachIndexed { i, person ->
            val factorBase = (if (hasStartList) 2.666 else 2.166) + (if (isRetro) 0.5 else 0.0)
            // For large indices the power leaves the Int range and roundToInt returns
            // Int.MAX_VALUE, so those entries share the same top weight.
            val weight = (Math.pow(factorBase, i * 1.00) * 10).roundToInt()
            weightedPool[person] = weight
        }

        // A null finder falls back to a generator seeded from the clock, so only a supplied Random
        // makes the draw repeatable.
        val rnd = finder ?: Random(System.currentTimeMillis())

        // Draws without replacement: each pick removes its entry, so no person appears twice, and
        // when targetCount exceeds the pool every person is returned in draw order.
        while (result.size < targetCount && weightedPool.isNotEmpty()) {
            // The sum is a Long, and nextLong needs a positive bound. Every weight is at least 10,
            // so a non-empty pool gives one.
            val totalWeight = weightedPool.values.sumOf { it.toLong() }
            val roll = rnd.nextLong(0, totalWeight)

            // Walks the cumulative weights in insertion order; the first entry whose running total
            // passes the roll wins, so each entry's chance is its weight divided by the current
            // total.
            var acc = 0L
            val it = weightedPool.entries.iterator()
            while (it.hasNext()) {
                val entry = it.next()
                acc += entry.value
                if (roll < acc) {
                    result.add(entry.key)
                    it.remove()
                    break
                }
            }
        }

        return result
    }

    /**
     * Adjusts a base score from the best and current ranks in personResult. The amount per place
     * is (2 + step − step·bestRank)·30/totalParticipants, with step = 1/(totalParticipants − 1);
     * with 11 participants and bestRank 1 that is 2.0·30/11 ≈ 5.45.
     */
    fun adjustRaceScore(base: Double, personResult: Pair<Int, Int>, racetypeId: RaceType, totalParticipants: Int, maxDifferencePoints: Double): Double {
        val bestRank = personResult.first
        val ratioStep = 1.0 / (totalParticipants - 1)
        val bonusRatio = 2 + ratioStep - ratioStep * bestRank
        val constantPointsPerPersonBehindMine = bonusRatio * (30.0 / totalParticipants)

        val currentRank = personResult.second
        val diff = bestRank - currentRank

        // Current ranks 1 to 3 skip the per-place formula: a rank worse than the best adds 10, an
        // equal rank adds 20, both capped at 100, and a rank better than the best returns 100.
        if (currentRank < 4) {
            if (diff < 0) {
                val result = base + 10

                return if (result > 100.0) 100.0
                else result
            }
            if (diff == 0) {
                val result = base + 20
                return if (result > 100.0) 100.0 else result
            }
            return 100.0
        } else {
            // diff is negative when the current rank is worse, so points are taken off: bestRank 1
            // and currentRank 6 with 11 participants lower the base by about 27.3. The cap at 100
            // is applied before the floor, so a maxDifferencePoints above 100 is returned
            // unchanged.
            val pre = diff * constantPointsPerPersonBehindMine + base
            val total = if (pre > 100) 100.0 else pre

            return if (total < maxDifferencePoints) maxDifferencePoints else total
        }
    }

    /**
     * Ranks are 1-based in ascending time order; sortedWith is stable, so equal times keep the
     * order of the input persons.
     */
    fun assignRanks(persons: List<PersonTeam>, raceType: RaceType, preTimes: Map<Int, Double> = emptyMap(), isRace: Boolean = false): LinkedHashMap<PersonTeam, Int> {
        val ranks = LinkedHashMap<PersonTeam, Int>()
        val times = computeFinishTimes(persons, raceType, preTimes, isRace)

        val sorted = times.toList().sortedWith(compareBy { it.second })

        for ((i, achievement) in sorted.withIndex()) {
            ranks[achievement.first] = i + 1
        }

        return ranks
    }

    /**
     * Every person must carry all seven features looked up below, because first throws
     * NoSuchElementException when one is missing. The race type is chosen by ordinal 0 to 7 and
     * any other ordinal throws, so reordering RaceType changes or breaks the results. Each
     * branch's value gets the person's entry from preTimes added, keyed by person id, and an
     * absent key adds 0.
     */
    fun computeFinishTimes(persons: List<PersonTeam>, raceType: RaceType, preTimes: Map<Int, Double>, isRace: Boolean = false): LinkedHashMap<PersonTeam, Double> {
        val times = LinkedHashMap<PersonTeam, Double>()
        for (person in persons) {
            val speed = person.features.first { it.key == FeatureKey.SPEED }
            val stamina = person.features.first { it.key == FeatureKey.STAMINA }
            val accuracyProne = person.features.first { it.key == FeatureKey.SHOOTING_PRONE }
            val accuracyStand = person.features.first { it.key == FeatureKey.SHOOTING_STAND }
            val strength = person.features.first { it.key == FeatureKey.STRENGTH }
            val form = person.features.first { it.key == FeatureKey.FORM }
            val mood = person.features.first { it.key == FeatureKey.MOOD }

            // Strength, form and the square root of mood multiply into one coefficient, and its
            // ninth root scales the speed term. Strength 100, form 81 and mood 81 give 0.729,
            // whose ninth root is about 0.9655, so the speed term grows by about 3.6%. With isRace
            // the baseline is fixed at 1 and these three features have no effect.
            val strengthCoeff = strength.value / 100.0
            val formCoeff = form.value / 100.0 * strengthCoeff
            val resultCoefF = (mood.value / 100.0).pow(0.5) * formCoeff

            val actualBaseline = if (isRace) 1.0 else resultCoefF.pow(1.0 / 9.00)
            // Both rates are miss fractions; the branches use 1 − rate, which equals accuracy/100,
            // as the hit probability passed to bernsteinWeight.
            val proneRate = (100.0 - accuracyProne.value) / 100.0
            val standRate = (100.0 - accuracyStand.value) / 100.0

            // Gender picks one value from each constant pair for every race type, and men also get
            // coeff 1.1575, which enlarges the speed reduction.
            val details1 = person.team.team.sex == Gender.MEN
            val details = if (details1) 391 else 382
            val details2 = if (details1) 435 else 382
            val details3 = if (details1) 330 else 305
            val details4 = if (details1) 330 else 382
            val details5 = if (details1) 534 else 462
            val details6 = if (details1) 400 else 385
            val details7 = if (details1) 334 else 310
            val details8 = if (details1) 198 else 229
            var coeff = 1.0
            if (details1) coeff *= 1.1575

            // Speed 70 gives speedRate 1 and no speed change. Speed 77 gives 1.1, so in branch 0
            // for a man 10·0.8·1.1575 ≈ 9.26 comes off 534 before the ×5 and baseline scaling.
            // Stamina enters as 70 − 0.7·stamina, which is 0 at stamina 100 and grows as stamina
            // drops.
            val speedRate = speed.value / 70.0
            val staminaRate = stamina.value

            val response = when (raceType.ordinal) {
                0 -> {
                    // Branches 0, 2, 3 and 7 share one shape. The prone terms for i = 1, 3 and 4
                    // are added inline as weight·2·K·i, and those for i = 2 and 5 go through
                    // scaleByFactor with the same factors. The standing terms follow, with i = 1
                    // inline and i = 2..5 through scaleByFactor. K is 60 here, 25 in branches 2
                    // and 3 and 45 in branch 7.
                    val norm = (70.0 - staminaRate * 0.7) * 2.0 + 1.0 / actualBaseline * ((details5 - (speedRate - 1) * 100 * 0.8 * coeff) * 5.0)
                    val prone = 1.0 - proneRate
                    val norm1 = scaleByFactor(5, prone, 2.0, 60.0, 5.0,
                        bernsteinWeight(prone, 4) * 2.0 * 60.0 * 4.0 + (bernsteinWeight(prone, 3) * 2.0 * 60.0 * 3.0 +
                            scaleByFactor(2, prone, 2.0, 60.0, 2.0, bernsteinWeight(prone, 1) * 2.0 * 60.0 + norm)))
                    val stand = 1.0 - standRate
                    scaleByFactor(5, stand, 2.0, 60.0, 5.0,
                        scaleByFactor(4, stand, 2.0, 60.0, 4.0,
                            scaleByFactor(3, stand, 2.0, 60.0, 3.0,
                                scaleByFactor(2, stand, 2.0, 60.0, 2.0, bernsteinWeight(stand, 1) * 2.0 * 60.0 + norm1))))
                }
                // Adds 25·i times the probability of exactly i misses for i = 1..5, for prone and
                // standing alike. That sum equals 25 times the expected miss count, 5·(1 − hit),
                // so a hit rate of 0.8 adds 25 per stage.
                1 -> {
                    val prone = 1.0 - proneRate
                    val norm = bernsteinWeight(prone, 1) * 25.0 + (70.0 - staminaRate * 0.7 + 1.0 / actualBaseline * ((details2 - (speedRate - 1) * 100 * 0.6 * coeff) * 3.0))
                    val norm1 = bernsteinWeight(prone, 3) * 25.0 * 3.0 + (bernsteinWeight(prone, 2) * 25.0 * 2.0 + norm)
                    val stand = 1.0 - standRate
                    val norm2 = bernsteinWeight(stand, 1) * 25.0 + (bernsteinWeight(prone, 5) * 25.0 * 5.0 + (bernsteinWeight(prone, 4) * 25.0 * 4.0 + norm1))
                    val norm3 = bernsteinWeight(stand, 2) * 25.0 * 2.0 + norm2
                    val norm4 = bernsteinWeight(stand, 3) * 25.0 * 3.0 + norm3
                    val norm5 = bernsteinWeight(stand, 4) * 25.0 * 4.0 + norm4
                    bernsteinWeight(stand, 5) * 25.0 * 5.0 + norm5
                }
                2 -> {
                    // Differs from branch 3 only in the stamina multiplier and the gender
                    // constant; both scale the speed term by 5.
                    val norm = (70.0 - staminaRate * 0.7) * (if (details1) 1.25 else 1.3333333333333333) + 1.0 / actualBaseline * ((details7 - (speedRate - 1) * 100 * 0.6 * coeff) * 5.0)
                    val prone = 1.0 - proneRate
                    val norm1 = scaleByFactor(5, prone, 2.0, 25.0, 5.0,
                        bernsteinWeight(prone, 4) * 2.0 * 25.0 * 4.0 + (bernsteinWeight(prone, 3) * 2.0 * 25.0 * 3.0 +
                            scaleByFactor(2, prone, 2.0, 25.0, 2.0, bernsteinWeight(prone, 1) * 2.0 * 25.0 + norm)))
                    val stand = 1.0 - standRate
                    scaleByFactor(5, stand, 2.0, 25.0, 5.0,
                        scaleByFactor(4, stand, 2.0, 25.0, 4.0,
                            scaleByFactor(3, stand, 2.0, 25.0, 3.0,
                                scaleByFactor(2, stand, 2.0, 25.0, 2.0, bernsteinWeight(stand, 1) * 2.0 * 25.0 + norm1))))
                }
                3 -> {
                    val norm = (70.0 - staminaRate * 0.7) * (if (details1) 1.5 else 1.6666666666666667) + 1.0 / actualBaseline * ((details - (speedRate - 1) * 100 * 0.6 * coeff) * 5.0)
                    val prone = 1.0 - proneRate
                    val norm1 = scaleByFactor(5, prone, 2.0, 25.0, 5.0,
                        bernsteinWeight(prone, 4) * 2.0 * 25.0 * 4.0 + (bernsteinWeight(prone, 3) * 2.0 * 25.0 * 3.0 +
                            scaleByFactor(2, prone, 2.0, 25.0, 2.0, bernsteinWeight(prone, 1) * 2.0 * 25.0 + norm)))
                    val stand = 1.0 - standRate
                    scaleByFactor(5, stand, 2.0, 25.0, 5.0,
                        scaleByFactor(4, stand, 2.0, 25.0, 4.0,
                            scaleByFactor(3, stand, 2.0, 25.0, 3.0,
                                scaleByFactor(2, stand, 2.0, 25.0, 2.0, bernsteinWeight(stand, 1) * 2.0 * 25.0 + norm1))))
                }
                4 -> {
                    // Branches 4, 5 and 6 pass every prone and standing term through
                    // bezierInterpolate, with i = 1..5 and the matching bernsteinWeight. The
                    // factor is 1.0 here and in branch 5, and 0.5 in branch 6.
                    val norm = (70.0 - staminaRate * 0.7) * (if (details1) 0.75 else 0.8) + 1.0 / actualBaseline * ((details3 - (speedRate - 1) * 100 * 0.6 * coeff) * 3)
                    val prone = 1.0 - proneRate
                    val norm1 = bezierInterpolate(5, prone, 1.0, bernsteinWeight(prone, 5),
                        bezierInterpolate(4, prone, 1.0, bernsteinWeight(prone, 4),
                            bezierInterpolate(3, prone, 1.0, bernsteinWeight(prone, 3),
                                bezierInterpolate(2, prone, 1.0, bernsteinWeight(prone, 2),
                                    bezierInterpolate(1, prone, 1.0, bernsteinWeight(prone, 1), norm)))))
                    val stand = 1.0 - standRate
                    bezierInterpolate(5, stand, 1.0, bernsteinWeight(stand, 5),
                        bezierInterpolate(4, stand, 1.0, bernsteinWeight(stand, 4),
                            bezierInterpolate(3, stand, 1.0, bernsteinWeight(stand, 3),
                                bezierInterpolate(2, stand, 1.0, bernsteinWeight(stand, 2),
                                    bezierInterpolate(1, stand, 1.0, bernsteinWeight(stand, 1), norm1)))))
                }
                5 -> {
                    val norm = (70.0 - staminaRate * 0.7) * (if (details1) 0.75 else 1.0) + 1.0 / actualBaseline * ((details4 - (speedRate - 1) * 100 * 0.6 * coeff) * 3)
                    val prone = 1.0 - proneRate
                    val norm1 = bezierInterpolate(5, prone, 1.0, bernsteinWeight(prone, 5),
                        bezierInterpolate(4, prone, 1.0, bernsteinWeight(prone, 4),
                            bezierInterpolate(3, prone, 1.0, bernsteinWeight(prone, 3),
                                bezierInterpolate(2, prone, 1.0, bernsteinWeight(prone, 2),
                                    bezierInterpolate(1, prone, 1.0, bernsteinWeight(prone, 1), norm)))))
                    val stand = 1.0 - standRate
                    bezierInterpolate(5, stand, 1.0, bernsteinWeight(stand, 5),
                        bezierInterpolate(4, stand, 1.0, bernsteinWeight(stand, 4),
                            bezierInterpolate(3, stand, 1.0, bernsteinWeight(stand, 3),
                                bezierInterpolate(2, stand, 1.0, bernsteinWeight(stand, 2),
                                    bezierInterpolate(1, stand, 1.0, bernsteinWeight(stand, 1), norm1)))))
                }
                6 -> {
                    // The scale of the speed term here also depends on gender: 5 for men, 4 for
                    // women.
                    val norm = (70.0 - staminaRate * 0.7) * (if (details1) 0.75 else 0.8) + 1.0 / actualBaseline * ((details8 - (speedRate - 1) * 100 * 0.6 * coeff) * (if (details1) 5 else 4))
                    val prone = 1.0 - proneRate
                    val norm1 = bezierInterpolate(5, prone, 0.5, bernsteinWeight(prone, 5),
                        bezierInterpolate(4, prone, 0.5, bernsteinWeight(prone, 4),
                            bezierInterpolate(3, prone, 0.5, bernsteinWeight(prone, 3),
                                bezierInterpolate(2, prone, 0.5, bernsteinWeight(prone, 2),
                                    bezierInterpolate(1, prone, 0.5, bernsteinWeight(prone, 1), norm)))))
                    val stand = 1.0 - standRate
                    bezierInterpolate(5, stand, 0.5, bernsteinWeight(stand, 5),
                        bezierInterpolate(4, stand, 0.5, bernsteinWeight(stand, 4),
                            bezierInterpolate(3, stand, 0.5, bernsteinWeight(stand, 3),
                                bezierInterpolate(2, stand, 0.5, bernsteinWeight(stand, 2),
                                    bezierInterpolate(1, stand, 0.5, bernsteinWeight(stand, 1), norm1)))))
                }
                7 -> {
                    val norm = (70.0 - staminaRate * 0.7) * 2.0 + 1.0 / actualBaseline * ((details6 - (speedRate - 1) * 100 * 0.8 * coeff) * 5.0)
                    val prone = 1.0 - proneRate
                    val norm1 = scaleByFactor(5, prone, 2.0, 45.0, 5.0,
                        bernsteinWeight(prone, 4) * 2.0 * 45.0 * 4.0 + (bernsteinWeight(prone, 3) * 2.0 * 45.0 * 3.0 +
                            scaleByFactor(2, prone, 2.0, 45.0, 2.0, bernsteinWeight(prone, 1) * 2.0 * 45.0 + norm)))
                    val stand = 1.0 - standRate
                    scaleByFactor(5, stand, 2.0, 45.0, 5.0,
                        scaleByFactor(4, stand, 2.0, 45.0, 4.0,
                            scaleByFactor(3, stand, 2.0, 45.0, 3.0,
                                scaleByFactor(2, stand, 2.0, 45.0, 2.0, bernsteinWeight(stand, 1) * 2.0 * 45.0 + norm1))))
                }
                else -> throw NoWhenBranchMatchedException()
            } + (preTimes[person.person.id] ?: 0.0)
            // Keyed by PersonTeam, so persons that are equal as keys keep one time, the last one
            // computed.
            times[person] = response
        }
        return times
    }

    /**
     * Handles only the first parenthesised group made of letters, '-' or '='. For women the
     * group's text replaces the parentheses, and a leading '-' or '=' inside it also removes one
     * or two characters before the group: "Abc(-d)" becomes "ABD", "Abcd(=e)" becomes "ABE" and
     * "Abc(de)" becomes "ABCDE". For any other sex the group is dropped, so "Abc(-d)" becomes
     * "ABC". In both cases text after the group is kept and the result is upper-cased.
     */
    fun formatSurname(surname: String, sex: Gender): String {
        val mr = Regex("\\([A-Za-z-=]+\\)").find(surname)
        if (mr != null) {
            val middle = if (sex == Gender.WOMEN) {
                val x = mr.value.contains("(-")
                val x1 = mr.value.contains("(=")
                val substring = mr.value.substring(if (x || x1) 2 else 1, mr.value.length - 1)
                val firstPart = surname.substring(
                    0,
                    if (x) mr.range.first - 1 else if (x1) mr.range.first - 2 else mr.range.first
                )
                "$firstPart$substring"
            } else {
                surname.substring(0, mr.range.first)
            }
            // mr.range.last is the index of ')', so the suffix is everything after it, and it is
            // empty when ')' ends the string.
            val sufix = if (surname.length > mr.range.last)
                surname.substring(mr.range.last + 1) else ""
            return "$middle$sufix".toUpperCasePreservingASCIIRules()
        }
        return surname.toUpperCasePreservingASCIIRules()
    }

    /**
     * Counts the low bit of each 2-bit pair: pairs 0..7 (bits 0 to 14) for biathlon, pairs 0..4
     * (bits 0 to 8) otherwise. Outside pursuit, biathlon subtracts 3 and floors at 0, so
     * 0b01010101 has 4 counted bits and returns 1, or 4 in pursuit.
     */
    fun countScoringBits(bitmask: Int, isBiathlon: Boolean, isPursuit: Boolean = false): Int {
        var count = 0
        val end = if (isBiathlon) 7 else 4
        for (i in 0..end) {
            if ((bitmask and (1 shl (2 * i))) != 0) count++
        }
        return if (isBiathlon && !isPursuit) {
            max(0, count - 3)
        } else count
    }

    suspend fun computeRaceStrength(
        repository: RaceRepository,
        person: PersonTeam?,
        sex: Gender,
        race: Race,
        specialPersonExclusions: List<IntPair>,
        mood: Double?,
        registrationCreated: Boolean
    ): Double {
        // A non-empty exclusions list replaces the database count, and a person missing from that
        // list counts as 0 races. Because of the !! operator, person must be non-null on both
        // paths.
        val raceCount = if (specialPersonExclusions.isNotEmpty()) specialPersonExclusions.firstOrNull { it.first == person!!.person.id }?.second
            ?: 0 else repository.dao.countRecentRacesForPerson(race.date, person!!.person.id, if (sex == Gender.WOMEN) "Women" else "Men")
        // Clamping the count to 1..5 makes 0 to 4 races give 100 (4/count·100, capped) and 5 or
        // more races give 80.
        val raceFactor = min((4.0 / max(1, min(5, raceCount))) * 100.0, 100.0)
        // Mood adds 15 − 30·mood, so 0.5 adds nothing, 1.0 subtracts 15 and a null mood leaves the
        // factor unchanged.
        val powCoeffs = raceFactor + (mood?.let { it * -30 + 15 } ?: 0.0)
        // An existing registration subtracts 60, then the result is clamped to 5..100: 6 races,
        // mood 1.0 and a registration give 80 − 15 − 60 = 5.
        val weight = max(min(if (!registrationCreated) powCoeffs else powCoeffs - 60.0, 100.0), 5.0)
        return weight
    }

    suspend fun computeRaceProbability(
        repository: RaceRepository,
        racePartId: Int,
        date: Double,
        starts: Int,
        courseLength: Double,
        adjust: Boolean
    ): Double {
        val f = repository.dao.countNumberOfRaceMembers(racePartId)
        // Integer halving, capped at 10: 8 members give 4 and 25 members give 10.
        val numberOfRelevantSprints = min(10, f / 2)
        // Adding 1 keeps the divisor at 1 or more even when no earlier race tables exist.
        val racesBeforeRace = (repository.countRaceTablesBefore(racePartId, time = date).toDouble() + 1)
        val racesWithout = numberOfRelevantSprints.toDouble() / racesBeforeRace
        val adjusted = if (adjust && racesBeforeRace < 4 && numberOfRelevantSprints > 10) racesWithout * max(log2(numberOfRelevantSprints / 10.0) * 5, 1.0) else racesWithout
        // Below 10 relevant sprints the value is at least 10/starts before it is divided by course
        // length. Example: 8 members, 1 earlier table, 4 starts and length 10 give max(2.0,
        // 2.5)/10 = 0.25.
        val weight = max(adjusted, if (numberOfRelevantSprints < 10) 10.0 / starts else 0.0) / courseLength
        return weight
    }

    suspend fun computeRacePartWeight(
        repository: RaceRepository,
        racePart: RacePart,
        date: Double,
        fixedBonus: Boolean,
        divisor: Double
    ): Double {
        // Order dominates the sum because it is multiplied by 100: order 2, no fixed bonus,
        // divisor 3 and 4 earlier tables give 200 + 10 − 4 = 206. When fixedBonus is set, divisor
        // is ignored.
        val racesBefore = repository.countRaceTablesBefore(racePart.id, time = date)
        val orderPoints = racePart.order * 100.0
        val bonus = if (fixedBonus) 10.0 else 30.0 / divisor
        return orderPoints + bonus - racesBefore
    }

    // Picks up to 30 participants by cup points, limiting how many persons one team may place.
    suspend fun selectCupStartList(
        sex: String,
        competitionSeason: CompetitionSeason?,
        repository: RaceRepository
    ): ArrayList<RaceHistoryWithSumPoints> {
        var teamLimit = 4
        // Only the exact string "Women" selects the women queries; any other value reads the men
        // queries, and a null season or competition queries with id 0.
        val topResults = if (sex == "Women") {
            repository.dao.getWomenCompetitionTopCupPoints(competitionSeason?.competition?.id ?: 0)
        } else {
            repository.dao.getMenCompetitionTopCupPoints(competitionSeason?.competition?.id ?: 0)
        }
        val seasonResults = if (sex == "Women") {
            repository.dao.getWomenSeasonCupPoints()
        } else {
            repository.dao.getMenSeasonCupPoints()
        }
        val competitionResults = if (sex == "Women") {
            repository.dao.getWomenCompetitionCupPoints(competitionSeason?.competition?.id ?: 0)
        } else {
            repository.dao.getMenCompetitionCupPoints(competitionSeason?.competition?.id ?: 0)
        }

        // Non-cup competitions allow 4 persons per team and take the first 15 season entries; cup
        // competitions raise these to 10 and 25.
        val isCup = competitionSeason?.competition?.type == CompetitionType.CUP
        if (isCup) teamLimit = 10
        val seasonCount = if (isCup) 25 else 15

        // team id -> number of selected persons of that team
        val teamCounts = LinkedHashMap<Int, Int>()
        val result = ArrayList<RaceHistoryWithSumPoints>()

        // Top results are all added first, with no team limit or duplicate check, but they still
        // count toward each team's total, which can block that team in the later passes.
        if (!isCup) {
            for (item in topResults) {
                val teamId = item.personTeam.team.team.id
                val count = teamCounts[teamId] ?: 0
                result.add(item)
                teamCounts[teamId] = count + 1
            }
        }

        // The leading season entries get one slot above teamLimit and are not stopped at 30, so
        // the list can pass 30 here. In a non-cup competition, a team with 4 top results can still
        // gain a fifth person in this pass.
        for (item in seasonResults.subList(0, min(seasonCount, seasonResults.size))) {
            val teamId = item.personTeam.team.team.id
            var count = teamCounts[teamId] ?: 0
            if (count < teamLimit + 1) {
                if (result.firstOrNull { it.personTeam.person.id == item.personTeam.person.id } == null) {
                    result.add(item)
                    count++
                    teamCounts[teamId] = count
                }
            }
        }

        // Competition entries fill places up to 30 under the plain teamLimit and skip any person
        // already chosen, matched by person id.
        for (item in competitionResults) {
            if (result.size >= 30) break
            val teamId = item.personTeam.team.team.id
            var count = teamCounts[teamId] ?: 0
            if (count < teamLimit) {
                if (result.firstOrNull { it.personTeam.person.id == item.personTeam.person.id } == null) {
                    result.add(item)
                    count++
                    teamCounts[teamId] = count
                }
            }
        }

        // Only when the season list is longer than seasonCount do its remaining entries, from
        // index seasonCount on, fill the last places under the same limit.
        if (seasonResults.size > seasonCount && result.size < 30) {
            for (item in seasonResults.subList(min(seasonCount, seasonResults.size - 1), seasonResults.size)) {
                if (result.size >= 30) return result
                val teamId = item.personTeam.team.team.id
                var count = teamCounts[teamId] ?: 0
                if (count < teamLimit) {
                    if (result.firstOrNull { it.personTeam.person.id == item.personTeam.person.id } == null) {
                        result.add(item)
                        count++
                        teamCounts[teamId] = count
                    }
                }
            }
            return result
        }
        return result
    }

    /**
     * Maps a three-letter country code to a flag drawable. A null or unknown code falls back to
     * the same drawable as "SWE", and "MDA" maps to icon_md.
     */
    fun getCountryFlagResId(countryCode: String?): Int {
        return when (countryCode) {
            "AUT" -> R.drawable.icon_aut
            "SUI" -> R.drawable.icon_sui
            "GER" -> R.drawable.icon_ger
            "FRA" -> R.drawable.icon_fra
            "SVK" -> R.drawable.icon_svk
            "CZE" -> R.drawable.icon_cze
            "ITA" -> R.drawable.icon_ita
            "POL" -> R.drawable.icon_pol
            "RUS" -> R.drawable.icon_rus
            "SWE" -> R.drawable.icon_swe
            "NOR" -> R.drawable.icon_nor
            "BLR" -> R.drawable.icon_blr
            "USA" -> R.drawable.icon_usa
            "CAN" -> R.drawable.icon_can
            "FIN" -> R.drawable.icon_fin
            "BUL" -> R.drawable.icon_bul
            "EST" -> R.drawable.icon_est
            "TUR" -> R.drawable.icon_tur
            "KOR" -> R.drawable.icon_kor
            "JPN" -> R.drawable.icon_jpn
            "CHN" -> R.drawable.icon_chn
            "GBR" -> R.drawable.icon_gbr
            "NED" -> R.drawable.icon_ned
            "MKD" -> R.drawable.icon_mkd
            "NZL" -> R.drawable.icon_nzl
            "MGL" -> R.drawable.icon_mgl
            "KGZ" -> R.drawable.icon_kgz
            "KAZ" -> R.drawable.icon_kaz
            "GRL" -> R.drawable.icon_grl
            "GRE" -> R.drawable.icon_gre
            "CHI" -> R.drawable.icon_chi
            "BIH" -> R.drawable.icon_bih
            "AUS" -> R.drawable.icon_aus
            "ARG" -> R.drawable.icon_arg
            "BRA" -> R.drawable.icon_bra
            "ESP" -> R.drawable.icon_esp
            "DEN" -> R.drawable.icon_den
            "HUN" -> R.drawable.icon_hun
            "CRO" -> R.drawable.icon_cro
            "UKR" -> R.drawable.icon_ukr
            "BEL" -> R.drawable.icon_bel
            "LAT" -> R.drawable.icon_lat
            "LTU" -> R.drawable.icon_ltu
            "ROU" -> R.drawable.icon_rou
            "SRB" -> R.drawable.icon_srb
            "SLO" -> R.drawable.icon_slo
            "MDA" -> R.drawable.icon_md
            else -> R.drawable.icon_swe
        }
    }

    /**
     * Sums of these values sort first by the count of rank-1 results, then rank-2, then rank-3, as
     * long as each count stays below 100; 99 second places (9900) still sum to less than one win.
     */
    fun getCupBonusPoints(rank: Int): Int {
        return when (rank) {
            1 -> 10000
            2 -> 100
            3 -> 1
            else -> 0
        }
    }

    /**
     * Falls without gaps from 160 at rank 1 through 154, 148, 143, 140..132 and 131..62 to 61..1,
     * ending at rank 110. Every other rank, including 0 and negatives, gets 1.
     */
    fun getWorldCupPoints(rank: Int): Int {
        return when (rank) {
            in 1..3 -> 160 - (rank - 1) * 6
            4 -> 143
            in 5..9 -> 140 - (rank - 5) * 2
            in 10..79 -> 131 - (rank - 10)
            in 80..110 -> 61 - (rank - 80) * 2
            else -> 1
        }
    }

    /**
     * Ranks 1..4 give 420 down to 330 in steps of 30, 5..9 give 310 down to 230 in steps of 20,
     * 10..30 give 220 down to 20 in steps of 10, and any other rank gives 0.
     */
    fun getSeasonPoints(rank: Int): Int {
        return when (rank) {
            in 1..4 -> 420 - (rank - 1) * 30
            in 5..9 -> 310 - (rank - 5) * 20
            in 10..30 -> 220 - (rank - 10) * 10
            else -> 0
        }
    }

    /**
     * Returns the id of the first part whose order is one higher, or -1 when there is none.
     */
    fun findNextPartStart(racePart: RacePart, racePartInfo: List<RacePart>): Int {
        return racePartInfo
            .firstOrNull { it.order == racePart.order + 1 }?.id ?: -1
    }

    /**
     * Buckets last season's position into groups, with higher groups for better positions. Cup
     * competitions use 6 groups (1–5 → 6 down to 24–25 → 2) and others use 4 (1–15 → 4 down to
     * 26–30 → 2). Positions outside these ranges, including 0, fall into group 1.
     */
    fun getTeamPointsGroup(competitionType: CompetitionType ,team: Team): Int
    {
        val lastSeasonPosition = team.lastSeasonPosition
        return if(competitionType == CompetitionType.CUP)
        {
            when(lastSeasonPosition)
            {
                in 1..5 -> 6
                in 6..10 -> 5
                in 11..17 -> 4
                in 18..23 -> 3
                in 24..25 -> 2
                else -> 1
            }
        }
        else {
            when (lastSeasonPosition) {
                in 1..15 -> 4
                in 16..25 -> 3
                in 26..30 -> 2
                else -> 1
            }
        }
    }

    /**
     * Ids 0..1 and negative ids share one table: 90, 75, 60, 50, 45, 40, 36, 34, 32 for places
     * 1–9. Ids of 2 and above use 90, 75, 65, 55, 50, 45, 41, 37, 34. All tables give 41 −
     * position for places 10–40 (31 down to 1) and 0 after that.
     */
    fun getRacePoints(positionInRace: Int, competitionId: Int) : Int
    {
        if(competitionId in 0..1)
            return when(positionInRace)
            {
                1 -> 90
                2 -> 75
                3 -> 60
                in 4..6 -> 50 - (positionInRace - 4) * 5
                in 7..9 -> 36 - (positionInRace - 7) * 2
                in 10..40 -> 41 - positionInRace
                else -> 0
            }
        else if(competitionId >= 2)
        {
            return when(positionInRace)
            {
                1 -> 90
                2 -> 75
                3 -> 65
                4 -> 55
                5 -> 50
                6 -> 45
                7 -> 41
                8 -> 37
                9 -> 34
                in 10..40 -> 41 - positionInRace
                else -> 0
            }
        }
        else {
            return when(positionInRace)
            {
                1 -> 90
                2 -> 75
                3 -> 60
                in 4..6 -> 50 - (positionInRace - 4) * 5
                in 7..9 -> 36 - (positionInRace - 7) * 2
                in 10..40 -> 41 - positionInRace
                else -> 0
            }
        }
    }

    /**
     * Places 1–9 match getRacePoints, but places 10–20 give 31 down to 21 and places 21–30 give 20
     * down to 2 in steps of 2, with 0 from place 31.
     */
    fun getRaceScore(position: Int, competitionId: Int): Int {
        if(competitionId in 0..1)
            return when(position) {
                1 -> 90
                2 -> 75
                3 -> 60
                in 4..6 -> 50 - (position - 4) * 5
                in 7..9 -> 36 - (position - 7) * 2
                in 10..20 -> 41 - position
                in 21..30 -> 20 - (position - 21) * 2
                else -> 0
            }
        else if(competitionId >= 2)
        {
            return when(position) {
                1 -> 90
                2 -> 75
                3 -> 65
                4 -> 55
                5 -> 50
                6 -> 45
                7 -> 41
                8 -> 37
                9 -> 34
                in 10..20 -> 41 - position
                in 21..30 -> 20 - (position - 21) * 2
                else -> 0
            }
        }
        else
            return when(position) {
                1 -> 90
                2 -> 75
                3 -> 60
                in 4..6 -> 50 - (position - 4) * 5
                in 7..9 -> 36 - (position - 7) * 2
                in 10..20 -> 41 - position
                in 21..30 -> 20 - (position - 21) * 2
                else -> 0
            }
    }

    /**
     * Returns false for one hard-coded device name or model before any consent check. Otherwise it
     * returns true only when consentInstance is set, reports that GDPR applies, and lacks consent,
     * full stack approval (null counts as not approved) or approval of purpose 1. A null
     * consentInstance returns false.
     */
    fun consentNeedsShow(): Boolean {
        val consentManager = consentInstance
        if (Build.DEVICE.toLowerCasePreservingASCIIRules() == "nexus 5x" ||
            Build.MODEL.toLowerCasePreservingASCIIRules() == "nexus 5x"
        )
            return false

        if(consentManager != null && consentManager.isSubjectToGDPR()) {
            return (!consentManager.consentGiven() ||
                    consentManager.isAllStacksAllowed() != true ||
                    !consentManager.consentableAllowed(
                        1,
                        ACConsentableType.PURPOSE
                    ))
        }

        return false
    }

    /**
     * Must be assigned before consentNeedsShow can return true; while it is null that method
     * always returns false.
     */
    var consentInstance: AppConsent? = null
    var sharedFlag: Boolean? = null

    /**
     * Returns the first part with the given id, or null.
     */
    fun findPartById(prevPart: Int, parts: List<RacePart>): RacePart? =
        parts.firstOrNull { it.id == prevPart }

    /**
     * Returns the 1-based index of the first entry in groupId's tie block, a run of adjacent
     * entries with equal points, so the list must already be sorted by points. Points [50, 40, 40,
     * 30] with groupId at index 2 return 2. An unknown groupId returns size + 1, a null list
     * returns 0, and a null groupId throws through the !! operator once the list has entries.
     */
    fun findPersonGroupStart(startOrderIds: List<IdPair>?, groupId: Int?): Int {
        val groupStartIdx = startOrderIds
            ?.indexOfFirst { it.id == groupId!! }
            ?.plus(1) ?: 0
        val startIdx = if (groupStartIdx > 0 && startOrderIds != null) {
            val groupNumber = startOrderIds[groupStartIdx - 1].points
            var firstIndexOfCurrentGroup = groupStartIdx - 1
            // Steps backward while the previous entry has the same points, stopping at index 0.
            while (true) {
                if (firstIndexOfCurrentGroup > 0) {
                    if (firstIndexOfCurrentGroup > 0) {
                        if (startOrderIds[firstIndexOfCurrentGroup - 1].points == groupNumber)
                            firstIndexOfCurrentGroup--
                        else {
                            break
                        }
                    } else {
                        break
                    }
                }
                else break
            }
            firstIndexOfCurrentGroup + 1
        } else {
            startOrderIds?.size?.plus(1) ?: groupStartIdx
        }
        return startIdx
    }

    /**
     * Runs the same tie-block search over NationsCupData, but an unknown or null groupId returns 0
     * instead of size + 1.
     */
    fun findRaceGroupStart(startOrderIds: List<NationsCupData>?, groupId: Int?): Int {
        val groupStartIdx = startOrderIds
            ?.indexOfFirst { it.id == groupId }
            ?.plus(1) ?: 0
        val startIdx = if (groupStartIdx > 0 && startOrderIds != null) {
            val groupNumber = startOrderIds[groupStartIdx - 1].points
            var firstIndexOfCurrentGroup = groupStartIdx - 1
            while (true) {
                if (firstIndexOfCurrentGroup > 0) {
                    if (firstIndexOfCurrentGroup > 0) {
                        if (startOrderIds[firstIndexOfCurrentGroup - 1].points == groupNumber)
                            firstIndexOfCurrentGroup--
                        else {
                            break
                        }
                    } else {
                        break
                    }
                }
                else break
            }
            firstIndexOfCurrentGroup + 1
        } else {
            groupStartIdx
        }
        return startIdx
    }

    /**
     * Runs the same tie-block search comparing primaryTime for timeCalcType 0, secondaryTime for 1
     * and time for any other value; an unknown groupId returns 0. Times [10, 12, 12] with groupId
     * at the last index return 2.
     */
    fun getStartIndexByTime(startOrderIds: List<SeasonStatFull>, groupId: Int, timeCalcType: Int): Int {
        var groupStartIdx = startOrderIds
            .indexOfFirst { it.id == groupId }
        groupStartIdx += 1
        val startIdx = if (groupStartIdx > 0) {
            var index = groupStartIdx - 1
            val groupNumber = if (timeCalcType == 0) startOrderIds[index].primaryTime else if (timeCalcType == 1) startOrderIds[index].secondaryTime else startOrderIds[index].time
            var condition = true
            while (index > 0 && condition) {
                val groupNumberSec = if (timeCalcType == 0) startOrderIds[index - 1].primaryTime else if (timeCalcType == 1) startOrderIds[index - 1].secondaryTime else startOrderIds[index - 1].time
                condition = groupNumberSec == groupNumber
                if(condition)
                    index--
            }
            index + 1
        } else {
            groupStartIdx
        }
        return startIdx
    }

    /**
     * Runs the same tie-block search over team points, taking groupId first; an unknown groupId or
     * a null list returns 0.
     */
    fun findTeamGroupStart(groupId: Int, startOrderTeams: List<PersonCupStatItem>?): Int {
        val groupStartIdx = startOrderTeams
            ?.indexOfFirst { it.id == groupId }
            ?.plus(1) ?: 0

        val startIdx = if (groupStartIdx > 0 && startOrderTeams!=null) {
            var groupNumber = startOrderTeams[groupStartIdx - 1].points
            var firstIndexOfCurrentGroup = groupStartIdx - 1
            while(true) {
                if (firstIndexOfCurrentGroup > 0) {
                    if (firstIndexOfCurrentGroup > 0) {
                        if (startOrderTeams[firstIndexOfCurrentGroup - 1].points == groupNumber)
                            firstIndexOfCurrentGroup--
                        else {
                            break
                        }
                    } else {
                        break
                    }
                }
                else break
            }
            firstIndexOfCurrentGroup + 1
        } else {
            groupStartIdx
        }
        return startIdx
    }

    /**
     * Each item runs its own linear search, so the cost grows with the square of the list size;
     * duplicate ids end up as one key.
     */
    fun buildRaceGroupStartMap(data: List<NationsCupData>): Map<Int, Int> {
        return data.associate { item ->
            item.id to findRaceGroupStart(data, item.id)
        }
    }

    /**
     * Maps each team id to the start of its tie block, as computed by findTeamGroupStart.
     */
    fun buildTeamGroupStartMap(data: List<PersonCupStatItem>): Map<Int, Int> {
        return data.associate { item ->
            item.id to findTeamGroupStart(item.id, data)
        }
    }

    /**
     * Returns the first part whose id equals the person's racePartId, or null.
     */
    fun findPersonPart(person: PersonState, list: List<RacePart>): RacePart? =
        list.firstOrNull { it.id == person.racePartId }
}
