package app.model

import app.data.PersonTeam
import com.lannovo.biathlonheadcoach.ui.dashboard.FeatureDescendingComparator

/**
 * The order of TeamLazyListBuilder's squad list: highest value of the feature first; members
 * missing it go last, in their own order.
 */
class SortMode(val feature: FeatureKey) : Comparator<PersonTeam> {
    private val byFeature = FeatureDescendingComparator(feature)

    override fun compare(o1: PersonTeam, o2: PersonTeam): Int {
        val has1 = o1.person_features.any { it.feature_id == feature }
        val has2 = o2.person_features.any { it.feature_id == feature }
        return when {
            has1 && has2 -> byFeature.compare(o1, o2)
            else -> compareValues(has2, has1)
        }
    }
}
