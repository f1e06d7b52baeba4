/*
 * Supplies a descending comparator for team members, keyed on the value of a single feature.
 */
package com.lannovo.biathlonheadcoach.ui.dashboard

import com.lannovo.biathlonheadcoach.data.entity.PersonFeature
import com.lannovo.biathlonheadcoach.data.enums.Feature
import com.lannovo.biathlonheadcoach.data.relations.PersonTeam

/** Orders team members by the value of [sortedFeature], highest first. */
class FeatureDescendingComparator(private val sortedFeature: Feature) : Comparator<PersonTeam> {
    override fun compare(o1: PersonTeam?, o2: PersonTeam?): Int {
        // Reading o2 first swaps the operands, so larger values come first; a member without the
        // feature makes first throw.
        val firstValue = o2!!.person_features.first { it.feature_id == sortedFeature}.value
        val secondValue = o1!!.person_features.first { it.feature_id == sortedFeature}.value
        return compareValues(firstValue, secondValue)
    }

}
