/*
 * Decides whether a person gets an upgrade in a season, and builds per-season ranking and team
 * records. rollUpgrade builds a multiplier from the person's feature values, stored info totals,
 * age, attendance and the season's start year. It turns the part above 1 into a threshold out of
 * 10000 and compares one random draw against it. The two build functions take a new total, fall
 * back to a negated best-place value when that total is not positive, and either update the
 * matching record or create one with id 0.
 */
package app.dao

import android.util.Log
import app.data.CountPair
import app.data.IdPair
import app.data.NationsCupData
import app.data.PersonTeam
import app.db.ColumnQuery
import app.model.FeatureKey
import app.model.LabelledEntry
import app.model.PersonInfo
import app.model.PersonInfoType
import app.model.Season
import app.model.TeamInfoType
import app.race.RaceRanking
import app.race.pause.IntPair
import javax.inject.Inject
import kotlin.math.pow
import kotlin.random.Random

// Helpers that roll a person's upgrade and build the ranking and team items for a season.
class BiathlonDao @Inject constructor(private val individualDao: RaceRanking, private val primaryHelper: ColumnQuery, private val secondaryHelper: ColumnQuery, private val tertiaryHelper: ColumnQuery, private val featureHelper: FeatureHelper, private val seasonHelper: SeasonHelper, private val solidHelper: SolidHelper, private val nationHelper: NationHelper) {
    companion object {
        // Returns whether the roll succeeded together with the rolled value.
        fun rollUpgrade(person: PersonTeam, season: Season, racesNumInfo: List<IntPair>, totalRaces: Int, randomGenerator: Random, personInfo: List<PersonInfo>, upgradedInfo: List<String>, haveAll: Boolean): Pair<Boolean, Int> {
            val feats = person.personFeatures
            // A missing AGE feature counts as 0, so the roll ends with no success.
            val age = feats.find { pf -> pf.feature == FeatureKey.AGE }?.value ?: 0.0
            if (age < 29.0)
                return Pair(false, 0)

            val me = person.person
            val info = personInfo

            fun infoVal(name_: String, seasonId: Int): Int {
                // Finds the entry of this type for one season and parses its data; a missing entry
                // or non-numeric data gives 0, and a name that is not a PersonInfoType constant
                // makes valueOf throw.
                return info.find { e -> e.personInfoType == PersonInfoType.valueOf(name_) && e.seasonId == seasonId }?.data?.toIntOrNull()?: 0
            }

            fun superLetterPoints(name_: String): Int {
                // Adds the season-0 entry to the current season's entry.
                return infoVal(name_, 0) + infoVal(name_, season.id)
            }

            val archiveR = feats.filter { pf -> pf.feature in listOf(FeatureKey.SHOOTING_PRONE, FeatureKey.SHOOTING_STAND, FeatureKey.SPEED, FeatureKey.STAMINA) }
            val archive = archiveR.sumOf { pf -> pf.value }
            fun is28(fn: () -> Double): Double {
                return if (age > 28)
                    fn()
                else 1.0
            }
            var mod = 1.0
            if (archive > 345) {
                Log.d("BMII", "Too strong: ${me.name}")
                // Grows with the cube of the excess: an archive of 414 gives 1.2³ × 1.2 ≈ 2.07.
                mod *= is28 { ((archive / 345).pow(3)) * 1.2 }
            }

            if (age > 28) {
                // compareTo is non-negative once a total reaches its threshold.
                val a1 = superLetterPoints(PersonInfoType.OLYMPICS_MEDALS_ALL.name).compareTo(1000000)
                val a2 = superLetterPoints(PersonInfoType.WORLD_MEDALS_TOTAL.name).compareTo(1000000)
                val a3 = superLetterPoints(PersonInfoType.ALL_MEDALS_ALL.name).compareTo(20000000)
                val cups = info.find { e -> e.personInfoType == PersonInfoType.CUP_TOTAL && e.seasonId == 0 }
                // Reads only the text before the first comma; missing or unparsable data gives
                // 999, which falls outside the 1..998 test below.
                val cupP = cups?.data?.split(",")?.firstOrNull()?.toIntOrNull()?: 999
                val seasonCups = info.find { e -> e.personInfoType == PersonInfoType.CUP_TOTAL && e.seasonId == season.id }
                val seasonCupP = seasonCups?.data?.split(";")?.firstOrNull()?.toIntOrNull()?: 999
                val a4 = Math.min(cupP, seasonCupP)
                if (a1 >= 0 && a2 >= 0 && a3 >= 0 && a4 in 1..998) {
                    Log.d("BMII", "Archived all: ${me.name}")
                    val a5 = superLetterPoints(PersonInfoType.OLYMPICS_MEDALS_PERSONAL.name).compareTo(1000000)
                    val a6 = superLetterPoints(PersonInfoType.WORLD_MEDALS_PERSONAL.name).compareTo(1000000)
                    // The bonus is 1.2 only when both personal totals reach their thresholds,
                    // otherwise 1.1.
                    mod *= if (a5 < 0 || a6 < 0) {
                        1.1
                    } else 1.2
                }
            }

            // At age 30 this gives 1 + 3 × 0.0016 = 1.0048, and at age 35 it gives 2 × 0.0375 +
            // 1.01 = 1.085.
            mod *= when(age.toInt()) {
                in 0..26 -> 1.0
                in 27..33 -> 1 + ((age.toInt() - 27) * 0.0016)
                in 34..Int.MAX_VALUE -> (age.toInt() - 33) * 0.0375 + 1.01
                else -> 1.0
            }
            // The start year picks a power: 1.4 amplifies the excess above 1 and 0.5 dampens it,
            // so 1.085 becomes about 1.042.
            if ((season.startYear + 1) % 4 == 2)
                mod = mod.pow(1.4)
            else if ((season.startYear + 1) % 4 == 1)
                mod = mod.pow(0.5)

            if (person.team.person.trainingAmount && !haveAll && me.name !in upgradedInfo) {
                // The share of races entered, capped at 1; a totalRaces of 0 gives 1.0 or NaN, and
                // neither is below 0.3.
                val perc = ({
                    val p = racesNumInfo.find { e -> e.a == me.id }?.b ?: 0
                    Math.min(p * 1.0 / totalRaces, 1.0)
                })()
                if (perc < 0.3) {
                    // This bonus is added, not multiplied: entering 10% of races adds (0.3 − 0.1)
                    // × 0.4 = 0.08.
                    mod += is28 { (0.3 - perc) * 0.4 * (if (age >= 26) {
                        1.0
                    } else 0.0) }
                }
            }

            // Only the excess over 1 counts, capped at 0.9, which puts the threshold between 0 and
            // 9000.
            val prob = Math.min(mod - 1, 0.9) * 10000

            if (mod > 1)
                Log.d("BMIII", "$mod for ${me.name}, threshold: $prob")

            // Success needs a draw strictly below the threshold: a threshold of 850 wins on draws
            // 1..849. The draw is returned too.
            val user = (1..10000).random(randomGenerator)
            return Pair(user < prob, user)

        }

        fun buildRankItem(existingItems: List<PersonInfo>, it: CountPair, seasonInfo: Season, bestPlaces: List<IdPair>, type: PersonInfoType): PersonInfo {
            // Reusing the existing record for this person, type and season keeps its id.
            val thisS = existingItems.find { e -> e.personId == it.id && e.personInfoType == type && e.seasonId == seasonInfo.id }
            var data = it.count.toString()
            // A non-positive count becomes the negated best-place points, so 3 becomes "-3", or
            // "0" when no best place exists.
            if (it.count <= 0) {
                val m = bestPlaces.find { e -> e.id == it.id }?.points?: 0
                data = (-1 * m).toString()
            }
            if (thisS === null) {
                return PersonInfo(id = 0, personId = it.id, seasonId = seasonInfo.id, type, data)
            } else
                return thisS.copy(data = data)
        }

        fun buildTeamItem(existingItems: List<LabelledEntry>, inf: NationsCupData, seasonInfo: Season, bestPlaces: List<IdPair>, teamInfoType: TeamInfoType): LabelledEntry {
            // Keyed by country and team info type, using the nations cup point sum in the same
            // way.
            val thisS = existingItems.find { e -> e.countryId == inf.countryId && e.teamInfoType == teamInfoType && e.seasonId == seasonInfo.id }
            var data = inf.sumPoints.toString()
            if (inf.sumPoints <= 0) {
                val m = bestPlaces.find { e -> e.id == inf.countryId }?.points?: 0
                data = (-1 * m).toString()
            }
            if (thisS === null) {
                return LabelledEntry(id = 0, countryId = inf.countryId, seasonId = seasonInfo.id, teamInfoType = teamInfoType, data = data)
            } else
                return thisS.copy(data = data)
        }
    }
}
