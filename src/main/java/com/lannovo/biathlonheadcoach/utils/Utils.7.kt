package com.lannovo.biathlonheadcoach.utils

import android.os.Build
import android.util.Log
import androidx.compose.ui.text.intl.Locale
import com.lannovo.biathlonheadcoach.data.DatabaseRepository
import com.lannovo.biathlonheadcoach.data.entity.Race
import com.lannovo.biathlonheadcoach.data.entity.RacePart
import com.lannovo.biathlonheadcoach.data.entity.RunningPerson
import com.lannovo.biathlonheadcoach.data.enums.RacePartType
import com.lannovo.biathlonheadcoach.data.enums.RaceType
import com.lannovo.biathlonheadcoach.data.enums.TeamSex
import com.lannovo.biathlonheadcoach.data.memory.PersonNumRaces
import com.lannovo.biathlonheadcoach.data.relations.PersonTeam
import com.fenmelio.appconsentv3.AppConsent
import com.fenmelio.appconsentv3.ui.model.ACConsentableType
import io.ktor.util.toLowerCasePreservingASCIIRules
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.random.Random

object Utils {

    var appConsent: AppConsent? = null

    var hasAge: Boolean? = null
        set(v) {
            field = v
            Log.d("BMCI", "set hasAge = $v")
        }

    /**
     * Each slot takes two bits of shooting_state and only the low bit (1 shl 2i) counts as an
     * error. Slots 0..4 are read, or 0..7 for a relay. Example: low bits in slots 0, 2 and 5 of a
     * relay give 3, and 0 when allRelay is false.
     */
    fun getShootingErrors(shooting_state: Int, isRelay: Boolean, allRelay: Boolean): Int {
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
        // Three errors are taken off and the result is floored at 0 so it never goes negative.
        if(isRelay && !allRelay) {
            errors -= 3
            errors = Integer.max(0, errors)
        }
        return errors
    }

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

        // Example: stage 1 with SHOOTING_STAND2 gives 5. Part types not listed add 0.
        return stage * 2 + partOrder
    }

    fun getStageStartEndPos(person: RunningPerson, raceParts: List<RacePart>): Pair<Double, Double> {
        val startPos = raceParts.firstOrNull { rp-> rp.stage == person.stage}?.start_pos ?: -1.0
        // The end is a length measured from startPos. Both values are -1.0 together when no part
        // has the person's stage.
        val endPos = raceParts.lastOrNull { rp-> rp.stage == person.stage}?.let { rp -> rp.length + rp.start_pos - startPos } ?: -1.0
        return Pair(startPos, endPos)
    }

    /**
     * Polynomials in accuracy over the extra rounds. Any count other than 1 or 2 takes the last
     * branch, which adds 25 * coeff per error beyond 3. At accuracy 1.0, one error gives 10, two
     * give 20 and five give 30 + 50 * coeff.
     */
    fun getTimeForAdditionalShootings(errors: Int, accuracy: Double, coeff: Double): Double {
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
     * Binomial terms over five shots with miss chance 1 - accuracy. Any count other than 1..4,
     * including 0, returns (1 - accuracy)^5.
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

    fun isDistancePart(race_part_type: RacePartType?): Boolean {
        return race_part_type in arrayOf(RacePartType.START, RacePartType.LOOP1, RacePartType.LOOP2, RacePartType.LOOP3, RacePartType.LOOP4, RacePartType.LOOP5, RacePartType.FINISH)
    }

    fun isNexus(): Boolean {
        return listOf(Build.DEVICE, Build.MODEL)
            .any { it.toLowerCasePreservingASCIIRules() == "nexus 5x" }
    }

    /**
     * Returns false on the matched device or while appConsent is unset.
     */
    fun isRequiredConsentNotGiven(): Boolean {
        if(!isNexus() && appConsent != null) {
            return appConsent!!.isSubjectToGDPR() == true && (appConsent!!.consentGiven() == false || appConsent!!.allStacksAllowed() == false || appConsent!!.consentableAllowed(1, ACConsentableType.PURPOSE) == false)
        }
        return false
    }

    fun median(list: List<Double>): Double {
        val sortedList = list.sorted()

        // An empty list throws IndexOutOfBoundsException. Example: [1, 2, 3, 4] gives (3 + 2) / 2
        // = 2.5.
        return if (sortedList.size%2 == 0) {
            (sortedList[sortedList.size/2] + sortedList[(sortedList.size-1)/2])/2
        } else {
            sortedList[(sortedList.size/2)]
        }
    }

    fun selectTeamMembersRandom(persons: List<PersonTeam>, numMembers: Int, randomInit: Random?, isRelay: Boolean, isImportantRace: Boolean): List<PersonTeam> {
        val ret: MutableList<PersonTeam> = arrayListOf()

        val choiceFrom: MutableMap<PersonTeam, Int> = mutableMapOf()

        for ((index, person) in persons.withIndex()) {
            var coeff = 1.67

            if(isRelay)
                coeff = 2.0

            if(isImportantRace)
                coeff += 0.5

            // Weight grows with list position: index 0 gets 10, index 1 gets 16 and index 2 gets
            // 27 with coeff 1.67. Every weight is at least 10, so the nextInt bound stays positive
            // while the map is non-empty.
            choiceFrom[person] = (10 * coeff.pow(index * 1.0)).toInt()
        }

        val random = randomInit ?: Random(System.currentTimeMillis())
        // Returns fewer than numMembers when persons run out.
        while (ret.size < numMembers && choiceFrom.isNotEmpty()) {
            val maxChances = choiceFrom.map { p -> p.value }.sum()
            val curRand = random.nextInt(0, maxChances)
            var sum = 0
            for(person in choiceFrom) {
                sum += person.value

                if(curRand < sum) {
                    ret.add(person.key)
                    // Removing during iteration is only allowed because the loop breaks right
                    // after. Continuing would throw ConcurrentModificationException.
                    choiceFrom.remove(person.key)
                    break
                }
            }
        }

        return ret
    }

    suspend fun updatePersonForm(repository: DatabaseRepository, runningPerson: RunningPerson?, personTeam: PersonTeam?, sex: TeamSex, lastRace: Race): Double {
        val sexStr = if (sex == TeamSex.MEN)
            "Men"
        else
            "Women"
        val passedRacesTotal = repository.getTotalPassedRaces(lastRace.id, sexStr)
        val prevRaces = repository.getNumLastParticipatedRaces(lastRace.id, sexStr, runningPerson?.person_id ?: personTeam!!.person.id)
        var form = 0
        // Fewer than 5 passed races adds the shortfall. Example: 3 passed and 0 previous gives
        // form 2, which maps to 90.
        if(passedRacesTotal < 5) {
            form += 5 - passedRacesTotal
        }
        form += prevRaces

        return when (form) {
            0 -> 70.0
            1 -> 80.0
            2 -> 90.0
            // Any other value, including a negative one, maps to 100.
            !in 3..Int.MAX_VALUE -> 100.0
            else -> 100.0
        }
    }

    fun updatePersonMood(oldValue: Double, places: Pair<Int, Int>, racetypeId: RaceType, numPersons: Int, minMood: Double): Double {
        val increaseIfBetter = 1 / (numPersons - 1.0)
        val trainingCoef = (30 / numPersons.toDouble())
        // With 31 persons and first place 1 this is (2 + 1/30 - 1/30) * 30/31 ≈ 1.94 mood per
        // place of difference.
        val maxDelta = (2 + increaseIfBetter - increaseIfBetter*places.first) * trainingCoef

        // TODO добавить для разных видов гонок

        val diff = places.first - places.second
        // For places.second below 4, minMood is not applied. A negative diff adds 10, zero adds 20
        // and a positive diff jumps to 100.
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

    suspend fun updatePersonStrength(repository: DatabaseRepository, runningPerson: RunningPerson?, personTeam: PersonTeam?, sex: TeamSex, lastRace: Race, personNumRacesList: List<PersonNumRaces>, speedSetup: Double?, raceTheSameDay: Boolean): Double {
        val sexStr = if (sex == TeamSex.MEN)
            "Men"
        else
            "Women"

        val seasonLengthLim = 5
        var lastRaces = 0

        if(personNumRacesList.isNotEmpty()) {
            // This lookup uses personTeam!! even when runningPerson is given, so personTeam must
            // be non-null whenever the list is non-empty.
            lastRaces = personNumRacesList.firstOrNull { p -> p.person_id == personTeam!!.person.id }?.num_races ?: 0
        } else {
            lastRaces = repository.getNumLastRaces(lastRace.date, runningPerson?.person_id ?: personTeam!!.person.id, sexStr).toInt()
        }

        // Race count is clamped to 1..5, so base strength is 100 for up to 4 races and 80 for 5 or
        // more.
        var strength = min(4 / max(1, min(seasonLengthLim, lastRaces)).toDouble() * 100, 100.0) // Базовая сила

        // An explicit speedSetup wins over the runner's own value. Example: 80 base with
        // speedSetup 0.5 stays 80, and a same-day race drops it to 20.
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

        // Result always lies in 5..100.
        return max(strength, 5.0)
    }

    // For every extra round flagged in slots 5..7, the first of slots 0..4 with its low bit set is switched to its high bit
    fun convertRelayShootingState(shootingState: Int): Int {
        var ret = shootingState
        for (i in 5 until 8) {
            // The test reads the untouched shootingState while edits go to ret, so each flagged
            // extra slot moves a different, later low bit of slots 0..4.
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
     * Values below 32 are already a plain count. Otherwise the five low bits are dropped and eight
     * 2-bit fields are summed: (1 or (3 shl 2)) shl 5 = 416 gives 1 + 3 = 4.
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
     * Sums eight 3-bit fields in bits 0..23, each 0..7, so the total is 0..56.
     */
    fun getAllShootingErrors(shooting_errors: Int): Int {

        var numErrors = 0
        for(i in 0..7) {
            numErrors += ((shooting_errors shr (i*3)) and 7)
        }

        return numErrors
    }

    /**
     * These weights make sums rank by golds, then silvers, then bronzes while lower counts stay
     * under 100: one gold and two bronzes give 10002.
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
     * Reads the 3-bit error field of one range: range_num 1 on 0b011_010 gives 3, range 0 gives 2.
     */
    fun getRangeShootingErrors(shooting_errors: Int, range_num: Int): Int {
        return (shooting_errors shr (range_num * 3)) and 7
    }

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

    /**
     * Built once when Utils is first used, so a later locale change is not picked up. Unmatched
     * languages fall back to "They don't".
     */
    val womenBlr: String = mapOf(        "af" to "Hulle nie",
            "sq" to "Ata nuk",
            "am" to "አደርጉ ዘንድ",
            "ar" to "لم يتم",
            "an" to "Ellos no",
            "hy" to "Դա արվում է",
            "az" to "Buna görə edilmir",
            "eu" to "Ez",
            "bn" to "করা হয়",
            "be" to "Зроблена ня",
            "bs" to "Oni neće",
            "ca" to "Ells no",
            "chr" to "ᏫᎭᏂᎦᏐᏍᎩ ᎣᏂᎦᏔᏲᎲᎾ",
            "zh" to "他们不",
            "hr" to "Oni neće",
            "cs" to "Oni ne",
            "da" to "De gør ikke",
            "nl" to "Ze doen niet",
            "en" to "They do not",
            "et" to "Nad ei tee",
            "fi" to "He eivät tee",
            "fr" to "Ils ne font pas",
            "fy" to "Soene nee",
            "gl" to "Cumprir-se-á",
            "de" to "Dies ist nicht der Fall",
            "el" to "Το κάνουν αυτό",
            "he" to "זה לא נעשה",
            "hi" to "करना ना करो",
            "hu" to "Azok azt nem teszik",
            "is" to "Gera þeir",
            "id" to "Mereka melakukan",
            "ga" to "Déanaidh siad",
            "it" to "Loro non lo fanno",
            "ja" to "行わ",
            "kn" to "ಮಾಡಬೇಡ",
            "kk" to "Егер олай болмаса",
            "km" to "វាធ្វើ",
            "ko" to "그렇게하지",
            "ku" to "Wan nake",
            "lv" to "Viņi to nedara",
            "lt" to "Padaryta ne",
            "ms" to "Mereka buat",
            "mt" to "Huma mhumiex",
            "mi" to "Kaore ratou",
            "mn" to "Хэрэв тийм",
            "ne" to "यो गर्नुहोस्",
            "nb" to "De gjorde ikke",
            "or" to "କିନ୍ତୁ ଏହା",
            "fa" to "انسان روی شکل",
            "pl" to "Oni ne",
            "pt_BR" to "Eles não fazem",
            "pt_PT" to "Eles não fazem",
            "pa" to "ਉਹ ਕੁਝ ਨਹੀ",
            "ro" to "Ele nu sunt",
            "ru" to "Рочь не идет.",
            "gd" to "Cha bhi an do fad tha iad",
            "sr" to "Они нису",
            "st" to "Ba sa e etse",
            "sd" to "انھن جو اھڙو نه",
            "si" to "එසේ නොවේ",
            "sk" to "Oni nie",
            "sl" to "To ni",
            "es" to "Ellos no",
            "sw" to "Wanafanya hivyo",
            "sv" to "De gör inte",
            "tl" to "Hindi pagkakaroon",
            "ta" to "எழ கூடாது",
            "te" to "చేస్తుం",
            "th" to "พวกเขาไม่ค",
            "ts" to "A va endli",
            "tn" to "E ne e dira go",
            "tr" to "Değil",
            "uk" to "Воіста не повінна",
            "ur" to "نہ",
            "uz" to "Ular bu amalga",
            "ve" to "U si va ima",
            "vi" to "Những người không",
            "cy" to "Gwneud iddynt",
            "xh" to "Bayenza",
            "ji" to "אַז טאָן זיי",
            "gsw" to "Sie tüend das",
            "ssy" to "Mearoyta ti yi",
            "tza" to "Ullu ya",
            "gan" to "囥唔脆",
            "agq" to "Ező awaá kʉ",
            "ksf" to "Ĩ dálá kɔ̀ɔ́",
            "jmc" to "Bɛ́ɛ̀ taà",
            "rwk" to "Baùkora ntàli",
            "gan_Hans" to "囥唔脆",
            "mfe" to "Zot pa bizin",
            "lag" to "Bagáá tá kùmà",
            "yav" to "É ko nen ye",
            "thr" to "Ing ho nian",
            "shi" to "Maça wuingu rar",
            "ebu" to "Bagikora tiri",
            "nmg" to "Kege ni ne",
            "nyn" to "Bakabitaahu",
            "ksb" to "Baleghá tá nʉ",
            "sah" to "Атын"
            ).get(Locale.current.language) ?: "They don't"
}
