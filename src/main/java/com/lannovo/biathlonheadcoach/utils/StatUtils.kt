/*
 * Turns ranked statistics rows into analytics records: each record's payload is a single string of
 * "key=value" entries joined by "|", stored in a CompetitionAnalitics or SeasonAnalitics created
 * with id 0. Places are taken from a row's position in the list passed in (index + 1), so callers
 * must pass lists already sorted by rank. getPointsFromMedals packs medal counts into one sortable
 * number, which getPresonMedalsSeasonAnaliticsItem uses to pick the top woman and top man.
 * getUpperPlaceMedals lets a caller give tied rows a shared place. The object keeps no state
 * between calls.
 */
package com.lannovo.biathlonheadcoach.utils

import com.lannovo.biathlonheadcoach.data.entity.CompetitionAnalitics
import com.lannovo.biathlonheadcoach.data.entity.Country
import com.lannovo.biathlonheadcoach.data.entity.Season
import com.lannovo.biathlonheadcoach.data.entity.SeasonAnalitics
import com.lannovo.biathlonheadcoach.data.enums.AnaliticType
import com.lannovo.biathlonheadcoach.data.relations.NationsCupData
import com.lannovo.biathlonheadcoach.data.relations.PersonCupStatItem
import com.lannovo.biathlonheadcoach.data.relations.PersonNumPlaces
import com.lannovo.biathlonheadcoach.data.relations.PersonTeam

object StatUtils {
    /**
     * Uses shared ranking for ties: a row with the same points as the row before it keeps that
     * row's place, and the next different score takes its position count. For example, points 30,
     * 30, 20 give places 1, 1, 3.
     */
    fun calcPersonCompetitionMedals(table: Map<PersonTeam, Int>,
                                    country: Country, competitionId: Int,
                                    analiticType: AnaliticType) : List<CompetitionAnalitics> {
        val medals = mutableListOf<CompetitionAnalitics>()
        var lastPlace = 0
        var currPlace = 0
        var lastPoints: Int? = null
        // sortedByDescending is stable, so tied rows keep the map's iteration order.
        table.toList().sortedByDescending { it.second }.forEach { item ->
            currPlace++
            if (item.second != lastPoints) {
                lastPlace = currPlace
                lastPoints = item.second
            }
            // mapOf keeps insertion order, so the keys always come out in this order in the joined
            // string.
            val medalsMap = mapOf(Pair("Place", lastPlace.toString()),
                Pair("Name", item.first.person.name),
                Pair("Country", item.first.team.country.short_name),
                Pair("SELECTED", (item.first.team.country.id == country.id).toString()),
                Pair("Points", item.second.toString()))
            // Each entry renders as "key=value", so the payload looks like
            // "Place=1|Name=...|Country=...|SELECTED=true|Points=30".
            val singleString = medalsMap.entries.joinToString("|")
            medals.add(CompetitionAnalitics(0, competitionId, analiticType, singleString))
        }
        return medals
    }

    /**
     * Throws NoSuchElementException if allCountries has no country with the person's country_id.
     */
    fun getBestCupAnaliticsItem(person: PersonCupStatItem, analiticType: AnaliticType,
                                allCountries: List<Country>, countryId: Int,
                                seasonId: Int): SeasonAnalitics {
        val item = mapOf(Pair("Name", person.name),
            Pair("Country", allCountries.first { it.id == person.country_id}.short_name),
            Pair("SELECTED", (person.country_id == countryId).toString()),
            Pair("Points", person.sum_points.toString()))
        val singleString = item.entries.joinToString("|")
        val result = SeasonAnalitics(0, seasonId, analiticType, singleString)
        return result
    }

    /**
     * Builds one nation row with no place; SELECTED marks whether the row belongs to countryId.
     */
    fun getCountrySeasonAnaliticsItem(data: NationsCupData, countryId: Int,
                                      season: Season, analiticType: AnaliticType): SeasonAnalitics {
        val item = mapOf(Pair("Name", data.name),
            Pair("Country", data.short_name),
            Pair("SELECTED", (data.country_id == countryId).toString()),
            Pair("Points", data.sum_points.toString()))
        val singleString = item.entries.joinToString("|")
        val result = SeasonAnalitics(0, season.id, analiticType, singleString)
        return result
    }

    /**
     * Returns null when countryId is not in cupData; otherwise the place is the row's position in
     * cupData.
     */
    fun getCountryTeamSeasonAnaliticsItem(cupData: List<NationsCupData>, countryId: Int,
                                          season: Season, analiticType: AnaliticType
    ) : SeasonAnalitics? {
        val country = cupData.firstOrNull { it.country_id == countryId }
        if (country != null) {
            val place = cupData.indexOf(country) + 1
            val item = mapOf(Pair("Name", country.name),
                Pair("Country", country.short_name),
                Pair("Place", place.toString()),
                Pair("Points", country.sum_points.toString()))
            val singleString = item.entries.joinToString("|")
            val result = SeasonAnalitics(0, season.id, analiticType, singleString)
            return result
        }
        return null
    }

    /**
     * Builds one record per team member, in the order given by the sorting below.
     */
    fun getPersonSeasonSummary(allPersons: List<PersonCupStatItem>,
                               teamMembers: List<PersonCupStatItem>,
                               personMedalWorldPoints: Map<Int, Int>,
                               personMedalPoints: Map<Int, Int>,
                               under25list: List<Int>, sprint: List<PersonCupStatItem>,
                               pursuit: List<PersonCupStatItem>, indiv: List<PersonCupStatItem>,
                               mass: List<PersonCupStatItem>,
                               seasonId: Int, analiticType: AnaliticType
    ) : List<SeasonAnalitics> {
        val result = mutableListOf<SeasonAnalitics>()
        // The second sort by cup points is the main order. Because sorting is stable, members with
        // equal cup points stay ordered by world-championship medal points. For example, two
        // members on 500 points with medal scores 10000 and 100 stay in that order.
        teamMembers.sortedByDescending { //вначале сортируем по медалькам с чемпионатов мира
            personMedalWorldPoints[it.person_id] ?: 0
        }.sortedByDescending { //финальная сортировка по очкам в кубке мира
            it.sum_points
        }.forEach { member ->
            val cupPlace = allPersons.indexOfFirst { it.person_id == member.person_id } + 1
            val medalPointsAllBase = personMedalWorldPoints[member.person_id] ?: 0
            val medalPointsSelBase = personMedalPoints[member.person_id] ?: 0
            val item = mutableListOf(Pair("Name", member.name),
                Pair("Country", member.country_short_name),
                Pair("MedalsWorld", medalPointsAllBase.toString()),
                Pair("MedalsAll", medalPointsSelBase.toString()),
                Pair("Points", member.sum_points.toString()),
                Pair("CUP_PLACE", cupPlace.toString())
            )
            // UNDER25_PLACE is added only for listed members.
            if (under25list.contains(member.person_id)) {
                // The under-25 place is the member's position among the under-25 persons, in
                // allPersons' order.
                val stat = allPersons.filter { under25list.contains(it.person_id)}
                val under25place = stat.indexOfFirst { it.person_id == member.person_id } + 1
                item.add(Pair("UNDER25_PLACE", under25place.toString()))
            }
            val itemPlaces = listOf(
                Pair("SPRINT_PLACE", (sprint.indexOfFirst { it.person_id == member.person_id } + 1).toString()),
                Pair("PURSUIT_PLACE", (pursuit.indexOfFirst { it.person_id == member.person_id } + 1).toString()),
                Pair("INDIV_PLACE", (indiv.indexOfFirst { it.person_id == member.person_id } + 1).toString()),
                Pair("MASS_PLACE", (mass.indexOfFirst { it.person_id == member.person_id } + 1).toString()),
            )
            item.addAll(itemPlaces)
            // associate turns the pairs into "key=value" entries; all keys here are distinct, so
            // nothing is dropped.
            val singleString = item.associate { it.first to it.second }.entries.joinToString("|")
            val person = SeasonAnalitics(0, seasonId, analiticType, singleString)
            result.add(person)
        }
        return result
    }

    /**
     * Packs medal counts into one number: gold ×10000 + silver ×100 + bronze. For example, 2 gold,
     * 1 silver and 3 bronze give 20103. The values sort by golds, then silvers, then bronzes while
     * silver and bronze counts each stay below 100. Persons with no rows in any list are absent
     * from the map.
     */
    fun getPointsFromMedals(personGolds: List<PersonNumPlaces>,
                            personSilvers: List<PersonNumPlaces>,
                            personBronzes: List<PersonNumPlaces>, ): Map<Int, Int> {
        val medalsMap = mutableMapOf<Int, Int>()
        personGolds.forEach { item ->
            medalsMap[item.personId] = (medalsMap[item.personId] ?: 0) +
                    item.numPlaces * 10000
        }
        personSilvers.forEach { item ->
            medalsMap[item.personId] = (medalsMap[item.personId] ?: 0) +
                    item.numPlaces * 100
        }
        personBronzes.forEach { item ->
            medalsMap[item.personId] = (medalsMap[item.personId] ?: 0) +
                    item.numPlaces
        }
        return medalsMap.toMap()
    }


    /**
     * Looks for the highest medal score that belongs to a woman and the highest that belongs to a
     * man; isWorld chooses between the world and season analytics types.
     */
    fun getPresonMedalsSeasonAnaliticsItem(personGolds: List<PersonNumPlaces>,
                                           personSilvers: List<PersonNumPlaces>,
                                           personBronzes: List<PersonNumPlaces>,
                                           allWomen: List<PersonTeam>, allMen: List<PersonTeam>,
                                           countryId: Int, seasonId: Int, isWorld: Boolean
    ) : List<SeasonAnalitics> {
        val medalsMap = getPointsFromMedals(personGolds, personSilvers, personBronzes)
        var topWoman: PersonTeam? = null
        var topWomanPoints = 0
        var topMan: PersonTeam? = null
        var topManPoints = 0
        // Scores are read from highest to lowest; equal scores keep the map's order.
        for (item in medalsMap.toList().sortedByDescending { it.second }) {
            // firstOrNull can leave topWoman null, so its points are overwritten on each pass
            // until a woman is matched. They end as that woman's score. The same applies to topMan
            // below.
            if (topWoman == null) {
                topWoman = allWomen.firstOrNull { it.person.id == item.first}
                topWomanPoints = item.second
            }
            if (topMan == null) {
                topMan = allMen.firstOrNull { it.person.id == item.first}
                topManPoints = item.second
            }
            // Stops scanning once both are found; if either is never found, the whole map is
            // scanned.
            if (topWoman != null && topMan != null) {
                break
            }
        }
        val result = mutableListOf<SeasonAnalitics>()
        // A record is emitted only for a side that was found, so the result holds zero, one or two
        // items.
        if (topWoman != null) {
            val item = mapOf(Pair("Name", topWoman!!.person.name),
                Pair("Country", topWoman!!.team.country.short_name),
                Pair("SELECTED", (topWoman!!.team.team.country_id == countryId).toString()),
                Pair("Points", topWomanPoints.toString()))
            val singleString = item.entries.joinToString("|")
            val person = SeasonAnalitics(0, seasonId,
                if (isWorld) AnaliticType.WORLD_WOMEN_MEDALS else AnaliticType.SEASON_WOMEN_MEDALS,
                singleString)
            result.add(person)
        }
        if (topMan != null) {
            val item = mapOf(Pair("Name", topMan!!.person.name),
                Pair("Country", topMan!!.team.country.short_name),
                Pair("SELECTED", (topMan!!.team.team.country_id == countryId).toString()),
                Pair("Points", topManPoints.toString()))
            val singleString = item.entries.joinToString("|")
            val person = SeasonAnalitics(0, seasonId,
                if (isWorld) AnaliticType.WORLD_MEN_MEDALS else AnaliticType.SEASON_MEN_MEDALS,
                singleString)
            result.add(person)
        }
        return result
    }

    /**
     * Same shape as getCountryTeamSeasonAnaliticsItem. medalsList must already be ordered by medal
     * standing so that the position-based place is meaningful.
     */
    fun getTeamSeasonAnaliticsMedalsItem(medalsList: List<NationsCupData>, countryId: Int,
                                           season: Season, analiticType: AnaliticType
    ) : SeasonAnalitics? {
        val country = medalsList.firstOrNull { it.country_id == countryId }
        if (country != null) {
            val place = medalsList.indexOf(country) + 1
            val item = mapOf(Pair("Name", country.name),
                Pair("Country", country.short_name),
                Pair("Place", place.toString()),
                Pair("Points", country.sum_points.toString()))
            val singleString = item.entries.joinToString("|")
            val result = SeasonAnalitics(0, season.id, analiticType, singleString)
            return result
        }
        return null
    }

    /**
     * Like the team item, but also records the number of quotas that Utils.getQuotasFromPlace
     * gives for the country's place.
     */
    fun getTeamSeasonAnaliticsNationsItem(cupData: List<NationsCupData>, countryId: Int,
                                          season: Season, analiticType: AnaliticType
    ) : SeasonAnalitics? {
        val country = cupData.firstOrNull { it.country_id == countryId }
        if (country != null) {
            val place = cupData.indexOf(country) + 1
            val quotas = Utils.getQuotasFromPlace(place)
            val item = mapOf(Pair("Name", country.name),
                Pair("Country", country.short_name),
                Pair("Place", place.toString()),
                Pair("Points", country.sum_points.toString()),
                Pair("Quotas", quotas.toString()))
            val singleString = item.entries.joinToString("|")
            val result = SeasonAnalitics(0, season.id, analiticType, singleString)
            return result
        }
        return null
    }

    /**
     * Takes a 1-based place and walks upward through adjacent rows with the same sum_points,
     * returning the smallest place among them. The loop starts at index initPlace - 1, the row at
     * that place itself. For example, with points [50, 40, 40, 40], initPlace 4 and medalPoints
     * 40, it checks indexes 3, 2 and 1, stops at index 0 and returns 2. initPlace must not exceed
     * compMedals.size, or the first index is out of bounds.
     */
    fun getUpperPlaceMedals(initPlace: Int, compMedals: List<NationsCupData>, medalPoints: Int) : Int {
        var upperPlace = initPlace
        for (prev in initPlace - 1 downTo 0) {
            if (compMedals[prev].sum_points == medalPoints) {
                upperPlace = prev + 1
            } else {
                // The first different score ends the tie group, so only tied rows directly above
                // the starting row count.
                break
            }
        }
        return upperPlace
    }
}
