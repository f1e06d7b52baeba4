package com.lannovo.biathlonheadcoach.data.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.lannovo.biathlonheadcoach.data.entity.Person
import com.lannovo.biathlonheadcoach.data.entity.PersonFeature

/**
 * 선수와 선수 특성 목록
 */
data class PersonWithFeatures (
    @Embedded val person: Person,
    @Relation(parentColumn = "id", entityColumn = "person_id")
    val person_features: List<PersonFeature>
)
