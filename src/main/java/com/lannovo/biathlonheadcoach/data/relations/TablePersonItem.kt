/*
 * Room builds each item from an embedded RaceTablesShort row and two one-to-one lookups keyed by
 * that row's foreign-key columns.
 */
package com.lannovo.biathlonheadcoach.data.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.lannovo.biathlonheadcoach.data.entity.RacePart
import com.lannovo.biathlonheadcoach.data.entity.RunningPerson

data class TablePersonItem(
        @Embedded val tableItem: RaceTablesShort,
        @Relation(entity = RunningPerson::class, entityColumn = "id", parentColumn = "running_person_id") val person: RunningPersonTeam,
        @Relation(entity = RacePart::class, entityColumn = "id", parentColumn = "race_part_id") val racePart: RacePart
)
