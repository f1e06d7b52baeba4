/*
 * Holds one season's summary tables as read-only lists. The first three lists are shared by both
 * genders, followed by a women's block and a men's block in the same order: nations cup best
 * places, overall cup standings, four discipline standings and relay results. It has no logic of
 * its own.
 */
package com.lannovo.biathlonheadcoach.data.memory

import com.lannovo.biathlonheadcoach.data.relations.NationsCupData
import com.lannovo.biathlonheadcoach.data.relations.PersonBestPlace
import com.lannovo.biathlonheadcoach.data.relations.PersonCupStatItem

/**
 * Every field defaults to an empty list, so an instance can be built with only the tables at hand,
 * and copy() can replace one table while keeping the rest. An empty list looks the same whether a
 * table was never filled or simply has no entries.
 */
data class SeasonSummaryData(
    val worldAllMedals: List<NationsCupData> = emptyList(), // all
    val seasonAllMedals: List<NationsCupData> = emptyList(), // all
    val mixedRelaysTeams: List<NationsCupData> = emptyList(), // all
    val nationsCupWomen: List<PersonBestPlace> = emptyList(), // women
    val cupWomen: List<PersonCupStatItem> = emptyList(), // women
    val sprintWomen: List<PersonCupStatItem> = emptyList(), // women
    val pursuitWomen: List<PersonCupStatItem> = emptyList(), // women
    val indivWomen: List<PersonCupStatItem> = emptyList(), // women
    val massWomen: List<PersonCupStatItem> = emptyList(), // women
    val relayWomen: List<NationsCupData> = emptyList(), // women
    val nationsCupMen: List<PersonBestPlace> = emptyList(), // men
    val cupMen: List<PersonCupStatItem> = emptyList(), // men
    val sprintMen: List<PersonCupStatItem> = emptyList(),  // men
    val pursuitMen: List<PersonCupStatItem> = emptyList(),  // men
    val indivMen: List<PersonCupStatItem> = emptyList(),  // men
    val massMen: List<PersonCupStatItem> = emptyList(),  // men
    val relayMen: List<NationsCupData> = emptyList()  // men
)
