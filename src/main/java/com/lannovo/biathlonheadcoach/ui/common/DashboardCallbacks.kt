package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lannovo.biathlonheadcoach.data.entity.Race
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import com.lannovo.biathlonheadcoach.data.relations.PersonCupStatItem

/**
 * The lambdas that the ui/common composables take from DashboardCallbacks. Only the ones of the
 * composables in the build are here: RaceListItem's click handler, its default click and the row
 * inside its surface, and PersonsRatingItems' row; RetireUpgradePersonLine's flag; the drawings of
 * ShootAdditions and ShootCircle.
 */
object DashboardCallbacks {

    /**
     * RetireUpgradePersonLine's flag: the nation's short name that the person's line holds under
     * "Country"; none shows no flag.
     */
    fun CountryNameProvider(data: Map<String, String>): String? = data["Country"]

    object NoOpCallbacks {
        /**
         * RaceListItem's default click: the race's id goes nowhere.
         */
        val NoOpIntCallback: (Int) -> Unit = { }
    }

    /**
     * RaceListItem's click: hands the race's id to onClick; a null onClick makes the click do
     * nothing. The click is the same for reversed and plain lists.
     */
    class RaceClickHandler(
        private val isReversed: Boolean,
        private val onClick: ((Int) -> Unit)?,
        private val race: Race
    ) : () -> Unit {
        override fun invoke() {
            onClick?.invoke(race.id)
        }
    }

    /**
     * RaceListItem's row: the race's day and month ("2024-11-29" shows "29.11") and its name, which
     * says the sex, the race type and the length, in the colours RaceListItem picked for the race.
     */
    /**
     * PersonsRatingItems' row: the person's rank, flag, name and cup points, the user's nation
     * picked out; a click hands the person's id to onClick. An under-25 person is marked "U25".
     */
    fun PersonRatingItemContent(
        onClick: (Int) -> Unit,
        item: PersonCupStatItem,
        rank: Int,
        isSelectedCountry: Boolean,
        isNewSeasonRules: () -> Boolean,
        under25list: List<Int>
    ): @Composable LazyItemScope.() -> Unit = {
        Row(modifier = Modifier.clickable { onClick(item.person_id) }) {
            RatingRow(rank, item.name + if (item.person_id in under25list) " U25" else "", item.country_short_name, {
                Text(text = "${item.sum_points}", fontWeight = FontWeight.Bold)
            }, isSelectedCountry)
        }
    }

    fun RaceSurfaceContent(backgroundColor: Color, race: Race, textColor: Color): @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = getDateString(race.date),
                modifier = Modifier.padding(end = 8.dp),
                color = textColor,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = race.name,
                color = textColor
            )
        }
    }

    /**
     * ShootAdditions' drawing: one small yellow dot per extra round used, [additions] read as
     * Utils.getAllShootingAdds reads it (a plain count below 32, else the packed flags), top to
     * bottom along the left edge.
     */
    class ShootAdditionsDraw(private val additions: Int) : (androidx.compose.ui.graphics.drawscope.DrawScope) -> Unit {
        override fun invoke(scope: androidx.compose.ui.graphics.drawscope.DrawScope) {
            val count = com.lannovo.biathlonheadcoach.utils.Utils.getAllShootingAdds(additions)
            val radius = scope.size.height / 8
            for (i in 0 until count) {
                scope.drawCircle(
                    color = Color.Yellow,
                    radius = radius,
                    center = androidx.compose.ui.geometry.Offset(radius, radius * (1 + 2.5f * i))
                )
            }
        }
    }

    /**
     * ShootCircle's drawing: one target of a shooting, as a slot of the shooting state holds it
     * (2, the high bit: hit, white; 1, the low bit: miss, red; otherwise still standing, black),
     * with a grey rim.
     */
    class ShootCircleDraw(private val shot: Int) : (androidx.compose.ui.graphics.drawscope.DrawScope) -> Unit {
        override fun invoke(scope: androidx.compose.ui.graphics.drawscope.DrawScope) {
            val radius = scope.size.minDimension / 2
            val fill = when (shot) {
                2 -> Color.White
                1 -> Color.Red
                else -> Color.Black
            }
            scope.drawCircle(color = fill, radius = radius)
            scope.drawCircle(color = Color.Gray, radius = radius, style = androidx.compose.ui.graphics.drawscope.Stroke(width = radius / 6))
        }
    }
}
