/*
 * Writes four feature values from a map into four Compose double states and replaces the
 * changed-index list, so composables that read those states recompose.
 */
package app.competition

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState

// Both modes apply the same update.
class FeatureStateUpdater(
    private val feature0: MutableDoubleState, private val feature1: MutableDoubleState, private val feature2: MutableDoubleState, private val feature3: MutableDoubleState, private val changedIndexes: MutableState<List<Int>>,
    private val mode: Int) : Function2<Map<Int, Double>, List<Int>, Unit> {
    override fun invoke(
        upFeatures: Map<Int, Double>,
        changedIndexesNew: List<Int>,
    ) {
        // Keys 0 to 3 must all be present: a missing key throws at its line, and any states above
        // it have already been set.
        feature0.doubleValue = upFeatures[0]!!
        feature1.doubleValue = upFeatures[1]!!
        feature2.doubleValue = upFeatures[2]!!
        feature3.doubleValue = upFeatures[3]!!
        changedIndexes.value = changedIndexesNew
    }
}
