/*
 * Links a competition id to an analytic type and its data kept as a string.
 */
package app.model

import enums.AnalyticType

data class CompetitionAnalitics(
    val id: Int,
    val competition_id: Int,
    val analitic_type: AnalyticType,
    val data: String)
