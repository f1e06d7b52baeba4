/*
 * Pairs a competition row with the season it belongs to, without loading its races.
 */
package com.lannovo.biathlonheadcoach.data.relations

import androidx.room.Embedded
import androidx.room.Relation

import com.lannovo.biathlonheadcoach.data.entity.Competition
import com.lannovo.biathlonheadcoach.data.entity.Season

/**
 * Room fills season from the Season row whose id equals season_id.
 */
data class CompetitionSeason(
    @Embedded
    val competition: Competition,
    @Relation(
        entity = Season::class,
        entityColumn = "id",
        parentColumn = "season_id"
    )
    val season: Season
)
