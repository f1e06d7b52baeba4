package com.lannovo.biathlonheadcoach.data.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.lannovo.biathlonheadcoach.data.entity.Person
import com.lannovo.biathlonheadcoach.data.entity.Race
import com.lannovo.biathlonheadcoach.data.entity.RaceHistory

/**
 * 선수별 레이스 결과와 선수, 레이스 정보
 */
data class RaceHistoryItem (
    @Embedded val historyItem: RaceHistory,
    @Relation(entity = Person::class, parentColumn = "person_id", entityColumn = "id")
    val personTeam: PersonTeam,
    @Relation(entity = Race::class, parentColumn = "race_id", entityColumn = "id")
    val race: Race
)
