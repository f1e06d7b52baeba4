/*
 * Stores new training amounts for the given persons and splits each person's points across
 * features with distributePoints. When updateFeatures is set, it also rewrites each trained
 * feature's value from that feature's split amount.
 */
package app.competition

import app.enums.FeatureKey

internal suspend fun CompetitionViewModel.recalculateTrainingAmounts(
    pointsByPersonId: Map<Int, Double>,
    updateFeatures: Boolean
) {
    repository.updatePersonsTrainingAmount(pointsByPersonId)
    val personTeams = repository.getPersonsByIds(pointsByPersonId.keys.toList())
    for (person in personTeams) {
        val points = pointsByPersonId[person.person.id]!!
        val amounts = CompetitionViewModel.distributePoints(person, points)
        this.repository.updatePersonFeaturesTrainingAmount(person.person.id, amounts)
        if (updateFeatures) {
            val featureMaxes = repository.getFeaturesMaxes()
            val map = mutableMapOf<FeatureKey, Double>()
            // Moves each feature towards its cap; larger training amounts give a stronger growth exponent.
            for ((key, amount) in amounts) {
                val featureMax = featureMaxes.get(key) ?: 90.0
                val personFeature = person.person_features.first { pf -> pf.feature_id == key }
                // An amount of 25 gives exactly 1.0 and leaves the value unchanged; amounts below
                // 25 lower it. With 50 the factor is 1.0315, so a value of 60 under cap 90 rises
                // to about 60.78.
                val growthFactor = 0.063 * (0.5 + 0.02 * amount) + 0.937
                var currentValue = personFeature.value
                // For a value at or above its maximum, a growth factor above 1 sets the cap one
                // point above the value; otherwise the cap is 100.
                val cap = if (currentValue >= featureMax) {
                    if (growthFactor > 1.0) currentValue + 1 else 100.0
                } else {
                    featureMax
                }
                val baseline = ((cap - 50.0) * currentValue / cap) + 50
                map[key] = Math.min(
                    99.0,
                    Math.max(0.1, ((1.0 - Math.pow(1.0 - (baseline / cap), growthFactor)) * cap) - baseline + currentValue)
                )
            }
            repository.updatePersonFeaturesValues(person.person.id, map)
        }
    }
}
