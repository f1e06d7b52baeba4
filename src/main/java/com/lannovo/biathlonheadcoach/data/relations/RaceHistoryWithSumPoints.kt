/*
 * Room result that pairs a race history row with a summed points value and its person.
 */
package com.lannovo.biathlonheadcoach.data.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.lannovo.biathlonheadcoach.data.entity.Person
import com.lannovo.biathlonheadcoach.data.entity.RaceHistory

/**
 * sum_points is filled from a query column of that name; the person is matched through person_id.
 */
data class RaceHistoryWithSumPoints(
    @Embedded val historyItem: RaceHistory,
    val sum_points: Int,
    @Relation(entity = Person::class, parentColumn = "person_id", entityColumn = "id")
    val personTeam: PersonTeam
)
