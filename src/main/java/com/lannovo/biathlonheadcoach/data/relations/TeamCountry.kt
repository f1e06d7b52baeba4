/*
 * Room loads a Team row, then fetches the Country whose id equals the team's country_id.
 */
package com.lannovo.biathlonheadcoach.data.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.lannovo.biathlonheadcoach.data.entity.Country
import com.lannovo.biathlonheadcoach.data.entity.Team

data class TeamCountry(
        @Embedded val team: Team,
        @Relation(entityColumn = "id", parentColumn = "country_id") val country: Country
)
