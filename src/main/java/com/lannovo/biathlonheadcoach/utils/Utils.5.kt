package com.lannovo.biathlonheadcoach.utils

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.LocalConfiguration
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.data.DatabaseRepository
import com.lannovo.biathlonheadcoach.data.entity.RacePart
import com.lannovo.biathlonheadcoach.data.enums.Feature
import com.lannovo.biathlonheadcoach.data.enums.TeamSex
import com.fenmelio.appconsentv3.AppConsent
import java.util.Locale
import kotlin.math.log
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min

@Composable
fun getLanguage() = if (LocalConfiguration.current.locales[0] == Locale("ru")) "RU" else "EN"

@StabilityInferred(parameters = 0)
class Utils{

    companion object {
        /**
         * These live in the companion, so every Utils instance shares them; hasAge stays null
         * until setAge runs.
         */
        private var appConsent: AppConsent? = null
        private var hasAge: Boolean? = null

    }

    fun setAppConsent(newAppConsent: AppConsent) {
        appConsent = newAppConsent
    }
    fun getAppConsent() : AppConsent? {
        return appConsent
    }

    suspend fun getDatabaseContent(repository: DatabaseRepository): String {
        var list = repository.getAllPersonsForSex(TeamSex.MEN).toMutableList()
        // Men are listed first, then women.
        repository.getAllPersonsForSex(TeamSex.WOMEN).forEach { list.add(it) }
        var db = ""
        for (team in list) {
            // Each row is semicolon-separated and ends with CRLF. If a person lacks any of the
            // four features, first throws NoSuchElementException.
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

    suspend fun getEventPriority(repository: DatabaseRepository,
                                  racePartId: Int,
                                  personTime: Double,
                                  preRaceStand: Int,
                                  race_speed_increase: Double,
                                  isFinish: Boolean): Double {

        // Counts are halved, then capped at 10, so 8 passed gives 4 and anything from 20 up gives
        // 10.
        val numOfAlreadyPassedPart = min(10, repository.getNumOfAlreadyPassedPart(racePartId).toInt()/2)
        // Adding 1 makes the leader count as 1, so the division below never divides by zero. With
        // 8 passed and 1 before, the priority is 4 / 2 = 2.
        val numOfPersonsBefore = repository.getNumOfPersonsBefore(racePartId, personTime) + 1.0
        val priorityAll = if((isFinish) && (numOfPersonsBefore < 4) && (numOfAlreadyPassedPart > 10))
            (numOfAlreadyPassedPart / 1.0 / numOfPersonsBefore)*max((log2(numOfAlreadyPassedPart / 10.0)*5.0), 1.0)
        else numOfAlreadyPassedPart / 1.0 / numOfPersonsBefore
        // Until 10 is reached, 10 / preRaceStand is the lowest the priority can be; for example,
        // stand 2 gives at least 5. Everything is then scaled down by race_speed_increase.
        val priority = max(priorityAll, if (numOfAlreadyPassedPart<10) (10.0/preRaceStand).toDouble() else 0.0)/race_speed_increase

        return priority
    }
    suspend fun getEventPriorityMassStart(repository: DatabaseRepository,
                                               racePart: RacePart,
                                               personTime: Double,
                                               isRelay: Boolean,
                                               race_speed_increase: Double): Double {

        val numOfPersonsBefore = repository.getNumOfPersonsBefore(racePart.id, personTime).toInt()

        // Each order_num step adds 100, so a later part outranks an earlier one while the bonus
        // minus persons before stays under 100. For example, part 3, not a relay, speed 1, and 5
        // before gives 325. The relay bonus does not scale with speed.
        return 100.0*racePart.order_num + (if (isRelay) 10.0 else 30.0/race_speed_increase) - numOfPersonsBefore
    }

    fun getFlagResourceId(country: String?): Int {
        // A null or unlisted code falls back to the olympic drawable.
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

    fun setAge(hasAge: Boolean) {
        Log.d("BMCI","SET hasAge = "+hasAge)
        Utils.hasAge = hasAge
    }
    fun getHasAge(): Boolean? {
        Log.d("BMCI","GET hasAge = "+hasAge)
        return hasAge
    }

    fun getLastShootResult(shootingState: Int): Int {
        // index of the highest 2-bit slot; negative when that slot's upper bit is not set
        val bit = log(shootingState * 1.0, 4.0).toInt()
        // Worked example: 9 (1001) gives bit 1 and mask 8, so the result is 1; 5 (0101) gives bit
        // 1, mask 8 and no match, so the result is -2.
        return if((shootingState.and((2).shl(bit*2))) != 0) bit else bit.inc().unaryMinus()
    }
}
