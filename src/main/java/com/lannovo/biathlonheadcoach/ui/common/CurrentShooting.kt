/*
 * Two composables draw a biathlete's shooting state as small inline badges. CurrentShooting shows
 * the shooting value in a card, but only for shooting-type race events. In vertical layout it also
 * shows ShootAdditions for that value. CurrentShootingErrors shows the total error count from
 * Utils as a white badge with black bold text. It follows the badge with yellow "+adds" text when
 * adds exist, or with a small spacer when they don't. Both read their inputs through lambdas, so
 * the values are fetched when the composable runs.
 */
package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lannovo.biathlonheadcoach.data.enums.RaceEventType
import com.lannovo.biathlonheadcoach.utils.Utils

@Composable
fun CurrentShooting(
    resultType: () -> RaceEventType,
    shootingValue: () -> Int?,
    verticalLayout: Boolean = false,
) {
    // Any event type other than SHOOT, SHOOT_START or SHOOT_FINISH renders nothing, and so does a
    // null shooting value.
    if (resultType() in arrayOf(
            RaceEventType.SHOOT,
            RaceEventType.SHOOT_START,
            RaceEventType.SHOOT_FINISH
        )
    ) {
        shootingValue()?.let {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Card(
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.background
                    ),
                    modifier = Modifier.padding(start = 2.dp)
                ) {
                    Text(text = it.toString())
                }
                // Without vertical layout, only the card with the number is shown.
                if (verticalLayout) {
                    Column(
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top
                    ) {

                        ShootAdditions(it)
                    }
                }
            }
        }
    }
}


/**
 * A null error count renders nothing, even if adds are present.
 */
@Composable
fun CurrentShootingErrors(
    shootingErrors: () -> Int?,
    shootingAdds: () -> Int?,
) {
    val backgroundColor = Color.White
    shootingErrors()?.let {
        Row(verticalAlignment = Alignment.Top) {
            // The text length also sets the end padding. For example, "3" has length 1 and gets
            // 2dp of end padding, while "12" gets 0dp.
            val text =
                Utils.getAllShootingErrors(it).toString()
            Text(
                color = Color.Black,
                fontWeight = FontWeight.Bold,
                text = text, modifier = Modifier
                    .padding(
                        start = 2.dp,
                        end = if (text.length > 1) 0.dp else 2.dp
                    )
                    .drawBehind {
                        // Single digits get a round badge, longer values a pill shape
                        if (text.length > 1) {
                            drawRoundRect(
                                color = backgroundColor,
                                cornerRadius = CornerRadius(size.height / 2)
                            )
                        } else {
                            // Half the larger side is used as the radius, so the circle covers the
                            // whole text box even when the text is taller than it is wide.
                            drawCircle(
                                color = backgroundColor,
                                radius = size.maxDimension / 2
                            )
                        }
                    }
            )
            // The adds text is "+" plus the Utils result, left-padded with spaces to four
            // characters. For example, a result of 2 gives "  +2". The minimum width of four
            // measured character widths plus 4dp keeps this column the same width across rows.
            if (shootingAdds() != null) {
                Text(
                    text = ("+" + shootingAdds()?.let { adds -> Utils.getAllShootingAdds(adds) })
                        .padStart(4)
                    ,
                    color = Color.Yellow, fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .widthIn(
                            min = 4.dp + LocalCommonTextMeasures.current.width * 4f
                        )
                        .padding(start = 4.dp)
                )
            } else {
                // Without adds, a fixed 6dp gap follows the badge.
                Spacer(Modifier.width(6.dp))
            }

        }
    }
}
