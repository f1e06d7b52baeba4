package com.lannovo.biathlonheadcoach.utils

import com.lannovo.biathlonheadcoach.data.DatabaseRepository
import com.lannovo.biathlonheadcoach.data.entity.RacePart
import com.lannovo.biathlonheadcoach.data.entity.RunningPerson
import com.lannovo.biathlonheadcoach.data.entity.Team
import com.lannovo.biathlonheadcoach.data.enums.CompetitionType
import com.lannovo.biathlonheadcoach.data.relations.CompetitionSeason
import com.lannovo.biathlonheadcoach.data.relations.NationsCupData
import com.lannovo.biathlonheadcoach.data.relations.PersonBestPlace
import com.lannovo.biathlonheadcoach.data.relations.PersonCupStatItem
import com.lannovo.biathlonheadcoach.data.relations.RaceHistoryWithSumPoints

object Utils {

    val menBlr = ""

    /**
     * Builds the mass-start field for one sex in this order: medalists (non-CUP only), the top
     * countNations by season points, competition cup points, then the rest of the season
     * standings. An athlete already taken is never added twice. Each input list is read in the
     * order the repository returns it.
     */
    suspend fun getMassStartPersons(
        sexType: String,
        competition: CompetitionSeason?,
        repository: DatabaseRepository
    ): List<RaceHistoryWithSumPoints> {

        val medalsList: List<RaceHistoryWithSumPoints>
        val cupPointsList: List<RaceHistoryWithSumPoints>


        // A null competition, or one without an inner competition, falls back to id 0 for the
        // per-competition queries.
        val competitionId = competition?.competition?.id ?: 0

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

        // Medalists enter with no quota or size check, so one nation can already hold more than
        // quotaPerNation here.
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
            // The season top list allows quotaPerNation + 1 per nation (11 for CUP, 5 otherwise)
            // and has no countPersons check. The list can therefore already exceed 30 after this
            // step.
            if (teamCount < quotaPerNation + 1) {
                if (persons.find { p -> p.personTeam.person.id == it.personTeam.person.id } == null) {
                    persons.add(it)
                    nationsNumbers[teamId] = ++teamCount //Количество участников этой нации
                }
            }
        }

        allPersonsCupPoints.forEach {
            // From here on, athletes are only added while the list holds fewer than countPersons,
            // and only under the plain per-nation quota.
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

        // This runs only when the season list is longer than countNations. The start index is then
        // always countNations, so it resumes right after the entries used above.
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
     * Maps a place to nations-cup points for an individual. For example 1→160, 3→148, 4→143,
     * 5→140, 9→132, 10→131, 79→62, 80→61, 110→1. Any other place, including 0 or a negative one,
     * gives 1.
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
     * Maps a team place to nations-cup points. For example 1→420, 4→330, 5→310, 9→230, 10→220,
     * 30→20. Anything else gives 0.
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
     * Returns the 1-based place of person_id, or 0 if the list is null or lacks the person. Equal
     * sum_points share the place of the first tied entry, e.g. points [100, 90, 90] give the third
     * entry place 2. This assumes the list is sorted by points.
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
     * Same rule as getPlaceFromStatList, matched on country_id. A null countryId only matches
     * items whose country_id is null.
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
     * Same tie rule as above, but ties are judged on equal bestPlace values.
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
     * For rules 0..1 and for negative rules: 1→90, 2→75, 3→60, 4→50, 6→40, 7→36, 9→32, 10→31,
     * 40→1. For rules of 2 and above, places 3..9 give 65, 55, 50, 45, 41, 37, 34. Places outside
     * 1..40 give 0.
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
     * Same as getPersonCupPointsFromPlace for places 1..20. Places 21..30 drop by 2, e.g. 21→20
     * and 30→2. Beyond place 30 it gives 0.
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
     * Quotas follow last_season_position. A position of 0, a negative one or one beyond the listed
     * ranges gives 1.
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


    fun getRacePartById(id: Int, raceParts: List<RacePart>): RacePart? {
        val activeRacePart =
            raceParts.find { it.id == id }
        return activeRacePart
    }

    /**
     * Returns the id of the part whose order_num is one higher, or -1 if there is none.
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
}
