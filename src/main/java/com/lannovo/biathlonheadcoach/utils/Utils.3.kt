package com.lannovo.biathlonheadcoach.utils

import android.content.Context
import android.util.Log

import com.lannovo.biathlonheadcoach.data.DatabaseRepository
import com.lannovo.biathlonheadcoach.data.enums.Feature
import com.lannovo.biathlonheadcoach.data.enums.TeamSex
import com.lannovo.biathlonheadcoach.data.relations.PersonTeam
import com.google.android.gms.ads.identifier.AdvertisingIdClient

import io.ktor.util.toUpperCasePreservingASCIIRules
import kotlin.math.abs
import kotlin.math.pow

class Utils {

    fun calculateTrainingResults(
        person: PersonTeam,
        trainingAmounts: Map<Feature, Double>,
        featuresMaxes: Map<Feature, Double>
    ): Map<Feature, Double> {
        val result = mutableMapOf<Feature, Double>()

        for ((featureId, trainingAmount) in trainingAmounts) {
            // Features with no max fall back to 90.0; every key in trainingAmounts must exist in
            // person_features, or first() throws.
            val featureMax = featuresMaxes[featureId] ?: 90.0

            // A larger training amount raises the exponent, moving the value closer to featureMax
            val a = 0.02 * trainingAmount + 0.5
            val b = 0.056
            val newFeatureValue =
                (1 - (1 - (person.person_features.first { it.feature_id == featureId }.value / featureMax)).pow(
                    b * a + 0.944
                )) * featureMax
            result[featureId] = newFeatureValue
        }

        return result
    }

    fun convertSurname(surname: String, sex: TeamSex): String {
        val re = Regex("\\([a-z-=]+\\)").find(surname)
        if (re != null) {
            if (sex == TeamSex.WOMEN) {
                val secondPart = surname.substring(re.range.last + 1)
                // For women, "(-x)" also drops one character before the group and "(=x)" drops
                // two, then the group text is spliced in. Men just lose the group.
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

    suspend fun databaseNamesReplace(databaseRepository: DatabaseRepository, replaceStr: String): String {
        val teams = databaseRepository.getAllPersonsForSex(TeamSex.MEN).toMutableList()
        teams.addAll(databaseRepository.getAllPersonsForSex(TeamSex.WOMEN))
        val names = mutableMapOf<String, String>()
        // Each line must be "KEY,VALUE" with one comma; other lines are skipped, and a repeated
        // key keeps its last value.
        replaceStr.split("\n").forEach {
            val key_value = it.split(",")
            if (key_value.size != 2) {
                Log.e("BMII", "Wrong pair: $it")
                return@forEach
            }
            names[key_value[0]] = key_value[1].toUpperCasePreservingASCIIRules()
        }

        var returnStr = ""

        fun getCorrectedAthName(teamName: String): String? {
            val match = Regex("^[A-Z -]+").find(teamName) ?: run {
                Log.e("BMII", "Could not find pattern in input string $teamName")
                return null
            }
            // The match takes in the first capital of the given name, as in "DOE J" from "DOE
            // John", so the last two characters are cut to leave "DOE".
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
                // One semicolon-separated CRLF row per renamed person, men first; unmatched
                // persons are left out.
                returnStr += "$name;$country;$shootingProne;$shootingStanding;$speed;$stamina;${team.team.team.sex}\r\n"
            }
        }

        return returnStr
    }

    fun Context.deviceId(): String? {
        var adInfo: AdvertisingIdClient.Info? = null
        var id: String? = ""
        try {
            // Blocks, so call it off the main thread; any failure yields "".
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this)
            id = adInfo.id
        } catch (e: Exception) {
            id = ""
        }
        return id
    }

    /**
     * Relative comparison, so other == 0.0 always gives false.
     */
    fun Double.equalsDelta(other: Double) = abs(this / other - 1) < 0.000001

}
