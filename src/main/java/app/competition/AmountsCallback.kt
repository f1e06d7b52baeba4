/*
 * Wraps a reset callback as a four-argument function. When isCompetitionReModel is true, it turns
 * on the loading and theme states. Otherwise it passes the first three arguments to reset
 * unchanged.
 */
package app.competition

import androidx.compose.runtime.MutableState
import app.enums.FeatureKey

internal class AmountsCallback(
    private val loading: MutableState<Boolean>,
    private val theme: MutableState<Boolean>,
    private val reset: (Double, Map<*, *>, FeatureKey) -> Unit,
) : (Double, Map<*, *>, FeatureKey, Boolean) -> Unit {
    override fun invoke(
        double: Double,
        featureMapChanges: Map<*, *>,
        featureKey: FeatureKey,
        isCompetitionReModel: Boolean,
    ) {
        if (isCompetitionReModel) {
            this.loading.value = true
            this.theme.value = true
        } else {
            reset.invoke(double, featureMapChanges, featureKey)
        }
    }
}
