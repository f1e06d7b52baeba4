package com.lannovo.biathlonheadcoach.data.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.lannovo.biathlonheadcoach.data.entity.Competition
import com.lannovo.biathlonheadcoach.data.entity.Race

/**
 * Race와 Competition 조인
 */
data class RaceCompetitionSeason (
    @Embedded val race: Race,
    @Relation(entity = Competition::class, parentColumn = "competition_id", entityColumn = "id")
    val competition: CompetitionSeason
)
