package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.data.enums.FeatureType
import com.lannovo.biathlonheadcoach.theme.green
import com.lannovo.biathlonheadcoach.theme.lightGreen
import com.lannovo.biathlonheadcoach.theme.redContrast
import com.lannovo.biathlonheadcoach.theme.yellow
import com.lannovo.biathlonheadcoach.theme.yellowGreen
import com.lannovo.biathlonheadcoach.theme.yellowRed
import kotlin.ranges.ClosedFloatingPointRange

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
/**
 * Wraps the Material3 slider with its default thumb. The same interaction source and colours are
 * passed to both, so the thumb follows the track's state.
 */
@Composable
fun CustomSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    @androidx.annotation.IntRange(from = 0) steps: Int = 0,
    onValueChangeFinished: (() -> Unit)? = null,
    colors: SliderColors = SliderDefaults.colors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    ) {
    var firstSetState by remember { mutableStateOf(true)}
    Slider(
            value = value,

        // Reports the new value kept inside the slider range
        onValueChange = {
            firstSetState = !firstSetState
            onValueChange(it.coerceIn(valueRange.start, valueRange.endInclusive))
        },
        modifier = modifier,
        enabled = enabled,
        onValueChangeFinished = onValueChangeFinished,
        colors = colors,
        interactionSource = interactionSource,
        steps = steps,
        thumb = {
            SliderDefaults.Thumb(
                interactionSource = interactionSource,
                colors = colors,
                enabled = enabled
            )
        },
        valueRange = valueRange,
    )
}

@Composable
fun FeatureColorValue(value: () -> Double): Color {

    // toInt truncates, so 79.9 falls in 70..79. Values above 110 or below 0 match no band and get
    // white.
    val featureColorValue = when (value().toInt()) {
        in 80..110 -> green
        in 70..79  -> lightGreen
        in 60..69  -> yellowGreen
        in 50..59  -> yellow
        in 40..49  -> yellowRed
        in 0..39   -> redContrast
       else       -> {
           Color.White
            }
    }
    return featureColorValue
}
@Composable
fun FeatureColorValueAge(value: () -> Double): Color {

    // Ages 37 and over are red. Only negative values reach the white fallback.
    val featureColorValue = when (value().toInt()) {
        in 0..25   -> lightGreen
        in 26..31  -> green
        in 32..36  -> yellow
        in 37..Int.MAX_VALUE   -> redContrast
        else       -> {
            Color.White

        }
    }
    return featureColorValue
}

@Composable
fun FeatureColorValueFrom70(value: () -> Double): Color {

    // This scale is stricter: anything below 80 is red. Above 110 or below 0 gets white.
    val featureColorValue = when (value().toInt()) {
        in 100..110 -> green
        in 96..99  -> lightGreen
        in 91..95  -> yellowGreen
        in 86..90  -> yellow
        in 80..85  -> yellowRed
        in 0..79   -> redContrast
        else       -> {
            Color.White
        }
    }
    return featureColorValue
}

@Composable
fun FeatureValueText(
    value: () -> Double,
    featureType: FeatureType,

) {

    // The feature type picks the colour scale. Every type other than FROM70 and AGE uses the
    // general scale.
    val featureColorValue = when (featureType) {
        FeatureType.FROM70 -> FeatureColorValueFrom70(value = value)
        FeatureType.AGE -> FeatureColorValueAge(value = value)
        else -> FeatureColorValue(value = value)
    }
    // The number is truncated toward zero and capped at 99, then padded to three characters, so
    // 105.7 shows " 99" and 7 shows "  7". The colour still comes from the uncapped value.
    val featureValue = value().toInt()

    Text(
        text = if (featureValue > 99) 99.toString().padStart(3) else featureValue.toString()
            .padStart(3),
        color = featureColorValue,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1
    )
}

@Composable
fun ImproveFeatureIcon(
    canImprove: Boolean, onFeatureImprove: () -> Unit,
) {
    // When hidden, an empty box of the same 20dp size keeps neighbouring items in place.
    if (canImprove)
        AsyncImage(
            modifier = Modifier
                .width(20.dp)
                .height(20.dp)
                .clickable {
                    onFeatureImprove()
                },

            contentScale = ContentScale.FillHeight,

            contentDescription = "",
            model = R.drawable.double_improve_arrows,

            )
    else
        Box(
            modifier = Modifier.width(20.dp).height(20.dp)
        )
}
