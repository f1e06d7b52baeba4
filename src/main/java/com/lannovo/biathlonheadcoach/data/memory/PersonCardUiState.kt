package com.lannovo.biathlonheadcoach.data.memory

import com.lannovo.biathlonheadcoach.data.entity.PersonInfo
import com.lannovo.biathlonheadcoach.data.entity.Season
import com.lannovo.biathlonheadcoach.data.relations.PersonCupStatItem
import com.lannovo.biathlonheadcoach.data.relations.PersonTeam
import com.lannovo.biathlonheadcoach.data.relations.RaceHistoryItem

/**
 * Every field has a default, so the empty state is PersonCardUiState(); seasonId starts at 1, not
 * 0. The statistics screen's card holds a person's cup points per season (results is the
 * newest) and the races they ran.
 */
data class PersonCardUiState(
    val selectedPerson: PersonTeam? = null,
    val lastResults: List<RaceHistoryItem> = emptyList(),
    val personInfoData: List<PersonInfo> = emptyList(),
    val seasons: List<Season> = emptyList(),
    val seasonId: Int = 1,
    val results: PersonCupStatItem? = null,
    val resultList: List<PersonCupStatItem> = emptyList(),
    val racesStats: List<RaceHistoryItem> = emptyList(),
)
