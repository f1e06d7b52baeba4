/*
 * Groups one TablePerson with its PersonFeature list and has no Room annotations.
 */
package com.lannovo.biathlonheadcoach.data.relations

import com.lannovo.biathlonheadcoach.data.entity.PersonFeature

data class TablePersonFeatures(
        val person: TablePerson,
        val features: List<PersonFeature>
)
