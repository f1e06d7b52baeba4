/*
 * Bundles a competition with its season and all of its races, loaded together as one Room relation
 * result.
 */
package com.lannovo.biathlonheadcoach.data.relations

import androidx.room.Embedded
import androidx.room.Relation

import com.lannovo.biathlonheadcoach.data.entity.Competition
import com.lannovo.biathlonheadcoach.data.entity.Race
import com.lannovo.biathlonheadcoach.data.entity.Season

/**
 * Races are the rows whose competition_id equals this competition's id, so a competition with none
 * gets an empty list; season is the row whose id matches season_id.
 */
data class CompetitionRaces(
    @Embedded
    val competition: Competition,
    @Relation(
        entity = Season::class,
        entityColumn = "id",
        parentColumn = "season_id"
    )
    val season: Season,
    @Relation(
        entity = Race::class,
        entityColumn = "competition_id",
        parentColumn = "id"
    )
    val races: List<Race>
)
