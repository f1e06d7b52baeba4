/*
 * Holds one of two composable contents: a slider thumb, or a list of medal and placing rows read
 * from a string map. Each public constructor fixes a kind code and stores its arguments in the
 * untyped content and extra fields. invoke casts those fields back according to kind, so their
 * runtime types depend on which constructor built the instance. olympics serves as the thumb's
 * enabled flag and also picks the first medals heading.
 */
package app.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.coroutines.AppUtils

/**
 * Because the primary constructor is private, kind is only ever set alongside the matching types
 * of content and extra.
 */
class MedalsContent private constructor(
    private val kind: Int,
    private val content: Any?,
    private val olympics: Boolean,
    private val extra: Any?
) {
    /**
     * kind 0: content holds the interaction source and extra holds the slider colors.
     */
    constructor(interactionSource: MutableInteractionSource, colors: SliderColors, olympics: Boolean) : this(
        kind = 0,
        content = interactionSource,
        olympics = olympics,
        extra = colors
    )

    /**
     * kind 1: content holds the points map, and extra holds a lambda that picks the youth-category
     * heading.
     */
    constructor(point: Map<String, String>, olympics: Boolean, under23: () -> Boolean) : this(
        kind = 1,
        content = point,
        olympics = olympics,
        extra = under23
    )

    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            // The thumb is a fixed 8 by 22 dp, and it is enabled only when olympics is true.
            0 -> SliderDefaults.Thumb(
                interactionSource = content as MutableInteractionSource,
                colors = extra as SliderColors,
                enabled = olympics,
                thumbSize = DpSize(8.dp, 22.dp)
            )

            else -> {
                // At runtime only the Map type is checked. The key and value types are not
                // verified by this cast.
                @Suppress("UNCHECKED_CAST")
                val points = content as Map<String, String>
                @Suppress("UNCHECKED_CAST")
                val under23 = extra as () -> Boolean
                // The rows are emitted in this fixed order. A key missing from points passes null
                // as that row's text.
                AppUtils.StatsHeader(points)
                AppUtils.MedalsRow(
                    text = points["MedalsWorld"],
                    heading = if (olympics) "Olympics Medals" else "World Championship Medals"
                )
                AppUtils.MedalsRow(
                    text = points["MedalsAll"],
                    heading = "Season All Medals"
                )
                AppUtils.PointsRow(
                    text = points["Points"],
                    heading = "Cup"
                )
                AppUtils.PlaceRow(
                    text = points["CUP_PLACE"],
                    heading = "World Cup"
                )
                // under23 is called on each composition: true labels the row "Under 23", otherwise
                // "Under 25". The value always comes from UNDER25_PLACE.
                AppUtils.PlaceRow(
                    text = points["UNDER25_PLACE"],
                    heading = if (under23()) "Under 23" else "Under 25"
                )
                AppUtils.PlaceRow(
                    text = points["SPRINT_PLACE"],
                    heading = "Sprint"
                )
                AppUtils.PlaceRow(
                    text = points["PURSUIT_PLACE"],
                    heading = "Pursuit"
                )
                AppUtils.PlaceRow(
                    text = points["INDIV_PLACE"],
                    heading = "Individual"
                )
                AppUtils.PlaceRow(
                    text = points["MASS_PLACE"],
                    heading = "Mass Start"
                )
            }
        }
    }
}
