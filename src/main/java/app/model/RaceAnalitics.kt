/*
 * Links a race id to an analytic type and its data kept as a string.
 */
package app.model

import enums.AnalyticType

data class RaceAnalitics(
    val id: Int,
    val race_id: Int,
    val analitic_type: AnalyticType,
    val data: String)
