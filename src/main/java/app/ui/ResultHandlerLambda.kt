/*
 * Adapts a two-argument call into a six-argument handler call, adding the stored threshold,
 * amounts, indexes and policy after the PersonTeam and nullable Double it receives; it always
 * returns Unit.
 */
package app.ui

import app.data.PersonTeam
import app.model.FeatureKey

class ResultHandlerLambda(
    val handler: (Any?, Any?, Any?, Any?, Any?, Any?) -> Unit,
    val threshold: Double,
    val amounts: Map<*, *>,
    val indexes: List<*>,
    val policy: FeatureKey
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val personTeam = p1 as PersonTeam
        val value = p2 as Double?
        val thresholdValue = threshold
        handler(personTeam, value, thresholdValue, amounts, indexes, policy)
        return Unit
    }
}
