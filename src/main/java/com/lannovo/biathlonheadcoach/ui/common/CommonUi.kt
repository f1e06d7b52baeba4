package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lannovo.biathlonheadcoach.R

@Composable
fun BibNumber(number: Int, value: Color) {
    val number_text = number.toString()
    // The 18dp minimum width still gives single digits a badge-sized background.
    Text(
            text = number_text,
            color = Color.Black,
            fontSize = 10.sp,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            minLines = 1,
            modifier = Modifier
                .widthIn(min = 18.dp, max = 40.dp)
                .padding(start = 2.dp, end = 2.dp)
                .drawBehind {
                    // Drawn inside the 2dp side padding, so the background is 4dp narrower than
                    // the measured width. startY is in pixels.
                    drawRoundRect(
                        Brush.verticalGradient(
                            colors = listOf(
                                Color.White,
                                Color.LightGray,
                                Color.Gray
                            ), startY = 30f
                        ),
                        cornerRadius = CornerRadius(8.dp.toPx())
                    )
                }
        )
}

/**
 * Maps seconds to display text: null gives "", values of at least 0.95 get one decimal in the
 * default locale (12.34 becomes "12.3"), exactly 0.0 gives "0.0", and anything else (negatives or
 * values between 0 and 0.95) gives "-".
 */
private fun getTimeString(timePassed: Double?) :String {
    val secondsPassed =
        if (timePassed == null) "" else
            if (timePassed >= 0.95) String.format("%.1f", timePassed) else
                if (timePassed == 0.0) "0.0"
                else "-"
    return secondsPassed
}

@Composable
fun BottomButtons(confirmAction: () -> Unit, enableConfirm: ()->Boolean, confirmText: ()->String,
                  showCancel: Boolean, cancelAction: ()->Unit)
{
    // Filling the parent with bottom arrangement pins the button row to the bottom edge.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Button(
                onClick = confirmAction,
                enabled = enableConfirm()
            ) {
                Text(confirmText())
            }
            if (showCancel)
            {
                Button(onClick = cancelAction) { Text("Cancel") }
            }
        }
    }
}
@Composable
fun ChangeValueIcon(showIcon: Boolean, valueChange: ()->Double) {
    // valueChange may be called twice per composition. Changes within ±0.1 count as no change.
    if (showIcon) {
        // Up arrow for a rise, down arrow for a drop, blank otherwise
        val res = if (valueChange() > 0.1) R.drawable.arrow_green_up else
            if (valueChange() < -0.1) R.drawable.arrow_green_down else
                R.drawable.blank
        // The size stays fixed at 20dp even for the blank drawable, so the slot keeps its width
        // whether or not an arrow shows.
        AsyncImage(
            model = res,
            contentDescription = "",
            modifier = Modifier
                .width(20.dp)
                .height(20.dp),
            contentScale = ContentScale.FillHeight
        )
    }
}
