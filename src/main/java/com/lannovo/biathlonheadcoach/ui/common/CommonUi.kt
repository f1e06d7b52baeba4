/*
 * Shared Jetpack Compose pieces for the coaching screens: bib badges, colour-graded rating
 * numbers, competition and section headers, race list rows, country flags and person name lines. A
 * feature value reaches the screen through FeatureValueText, which picks one of three colour
 * scales by FeatureType and prints the number capped at 99 and left-padded to three characters.
 * Many composables take lambdas instead of plain values (value, headerText, nextRace,
 * currentCompetition, country) and call them during composition, so they read the latest data on
 * each recomposition. Flags are resolved by Utils.getFlagResourceId and drawn with Coil's
 * AsyncImage, and race row clicks and content come from DashboardCallbacks. Apart from values
 * remembered inside CustomSlider and RaceListItem, these functions keep no state of their own.
 */
package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.data.entity.Competition
import com.lannovo.biathlonheadcoach.data.entity.Race
import com.lannovo.biathlonheadcoach.data.enums.CompetitionType
import com.lannovo.biathlonheadcoach.data.enums.FeatureType
import com.lannovo.biathlonheadcoach.data.relations.CompetitionRaces
import com.lannovo.biathlonheadcoach.data.relations.CompetitionSeason
import com.lannovo.biathlonheadcoach.theme.green
import com.lannovo.biathlonheadcoach.theme.lightGreen
import com.lannovo.biathlonheadcoach.theme.redContrast
import com.lannovo.biathlonheadcoach.theme.yellow
import com.lannovo.biathlonheadcoach.theme.yellowGreen
import com.lannovo.biathlonheadcoach.theme.yellowRed
import com.lannovo.biathlonheadcoach.ui.common.DashboardCallbacks.CountryNameProvider
import com.lannovo.biathlonheadcoach.ui.common.DashboardCallbacks.NoOpCallbacks.NoOpIntCallback
import com.lannovo.biathlonheadcoach.ui.common.DashboardCallbacks.RaceClickHandler
import com.lannovo.biathlonheadcoach.ui.common.DashboardCallbacks.RaceSurfaceContent
import com.lannovo.biathlonheadcoach.utils.Utils
import kotlin.ranges.ClosedFloatingPointRange

/**
 * Shows a bib number as small bold black text on a rounded badge painted behind the text, 18 to 40
 * dp wide, so one- and three-digit numbers share a similar badge.
 */
@Composable
fun BibNumber(number: Int, value: Color) {
    val number_text = number.toString()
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
                    // The badge is drawn after the 2 dp side padding, so it fills only the inset
                    // area. Under the default clamp tile mode, pixels above startY 30 px keep the
                    // first colour (white), so the grey shades show only on badges taller than
                    // that.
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
 * Gives an empty string for null. Values of 0.95 and above get one decimal through String.format,
 * which uses the default locale and so may print a comma separator. Exactly 0.0 gives "0.0", and
 * anything else gives "-", including negatives and values between 0 and 0.95. For example, 12.34
 * gives "12.3" and 0.5 gives "-".
 */
private fun getTimeString(timePassed: Double?) :String {
    val secondsPassed =
        if (timePassed == null) "" else
            if (timePassed >= 0.95) String.format("%.1f", timePassed) else
                if (timePassed == 0.0) "0.0"
                else "-"
    return secondsPassed
}

/**
 * fillMaxSize with Arrangement.Bottom pins the 48 dp button row to the bottom of all the space the
 * caller gives it, so it is meant to sit where it may take the rest of the screen. enableConfirm
 * and confirmText are read again on each recomposition, so the button follows the caller's current
 * state.
 */
@Composable
fun BottomButtons(confirmAction: () -> Unit, enableConfirm: ()->Boolean, confirmText: ()->String,
                  showCancel: Boolean, cancelAction: ()->Unit)
{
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
            // SpaceAround spreads the confirm button, or both buttons when showCancel is true,
            // evenly across the row.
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
/**
 * When showIcon is false nothing is emitted and no width is reserved. When it is true, a 20 dp
 * square is always taken, even by the blank drawable.
 */
@Composable
fun ChangeValueIcon(showIcon: Boolean, valueChange: ()->Double) {
    if (showIcon) {
        // Up arrow for a rise, down arrow for a drop, blank otherwise
        val res = if (valueChange() > 0.1) R.drawable.arrow_green_up else
            if (valueChange() < -0.1) R.drawable.arrow_green_down else
                R.drawable.blank
        // valueChange can be called twice in one composition, so it should return the same number
        // both times. A change of 0.05 falls inside ±0.1 and shows the blank drawable, while 0.2
        // shows the up arrow.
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
 * Wraps the Material3 Slider with the standard thumb. The same interactionSource and colors go to
 * both slider and thumb, so the thumb reacts to the slider's press and drag state.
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
    // The shown value is passed through unchanged; only values reported to onValueChange are
    // clamped. With a range of 0f..10f, a reported 10.3 would reach the caller as 10.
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

/**
 * General rating scale. The value is truncated toward zero by toInt, so 79.9 becomes 79 and gets
 * lightGreen, and -0.5 becomes 0 and gets redContrast. Values above 110, or at -1 and below, fall
 * to White.
 */
@Composable
fun FeatureColorValue(value: () -> Double): Color {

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
/**
 * Age scale, where lower means greener in the first bands: 0 to 25 lightGreen, 26 to 31 green, 32
 * to 36 yellow, and 37 or more redContrast. Only values that truncate below 0 reach White.
 */
@Composable
fun FeatureColorValueAge(value: () -> Double): Color {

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

/**
 * Stricter scale with narrow bands near the top. For example, 97.6 truncates to 97 and gets
 * lightGreen, 84 gets yellowRed, and anything under 80 is redContrast. Above 110 gives White.
 */
@Composable
fun FeatureColorValueFrom70(value: () -> Double): Color {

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

/**
 * Chooses the colour scale from featureType, with every type other than FROM70 and AGE using the
 * general scale. value is called once by the chosen colour function and again here.
 */
@Composable
fun FeatureValueText(
    value: () -> Double,
    featureType: FeatureType,

) {

    val featureColorValue = when (featureType) {
        FeatureType.FROM70 -> FeatureColorValueFrom70(value = value)
        FeatureType.AGE -> FeatureColorValueAge(value = value)
        else -> FeatureColorValue(value = value)
    }
    // The colour comes from the uncapped value but the text is capped. With the general scale, 105
    // shows " 99" in green and 112 shows " 99" in White. Small values are padded to three
    // characters, so 7 becomes "  7" and -3 becomes " -3".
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

/**
 * When canImprove is true, shows a 20 dp clickable double-arrow image that calls onFeatureImprove.
 * Otherwise an empty box of the same size keeps the columns of neighbouring rows aligned.
 */
@Composable
fun ImproveFeatureIcon(
    canImprove: Boolean, onFeatureImprove: () -> Unit,
) {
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

// Highlights the header when it belongs to the currently selected competition.
@Composable
fun CompetitionHeader(
    currentCompetition: () -> CompetitionSeason?,
    competitionRace: CompetitionRaces
) {
    val competition = competitionRace.competition
    val flagResId = Utils.getFlagResourceId(competition.place)
    // Matches by competition id. A null current competition, or one without a competition, never
    // matches, so the header then uses primaryContainer.
    val backColor = if(currentCompetition()?.competition?.id == competitionRace.competition.id) {
        MaterialTheme.colorScheme.tertiary
    } else {
        MaterialTheme.colorScheme.primaryContainer
    }

    // The Box overlays two rows. The text row keeps 32 dp free at its end, so the date and title
    // do not run under the 24 dp flag that the second, end-aligned row draws.
    Box(
        modifier = Modifier
            .fillMaxWidth() // Fill the whole width
            .background(backColor)
            .padding(4.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(end = 32.dp), // Margin at the end
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = getDateRangeString(competition.start_date, competition.end_date),
                modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                fontWeight = FontWeight.Bold
            )
            Text(
                text = getCompetitionTitle(competition),
                modifier = Modifier.padding(start = 4.dp),
                fontWeight = FontWeight.Bold
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {
            AsyncImage(
                model = flagResId,
                contentDescription = "",
                modifier = Modifier.width(24.dp).height(16.dp), // Fixed size for flag
                contentScale = ContentScale.FillHeight
            )

        }
    }
}

/**
 * country is read once. When it returns null nothing is drawn at all, background included.
 * Otherwise the code text and its flag sit end-aligned in a coloured row 60 to 120 dp wide.
 */
@Composable
fun CountryFlag(country: () -> String?, backColor: Color) {
    val nation = country()
    nation?.let {
        val flagResId = Utils.getFlagResourceId(it)
        Row(
            modifier = Modifier
                .background(backColor)
                .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp)
                .widthIn(min = 60.dp, max = 120.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {
            Text(text = nation, modifier = Modifier.padding(start = 0.dp))
            Spacer(Modifier.width(1.dp))
            AsyncImage(
                model = flagResId,
                contentDescription = "",
                modifier = Modifier.width(24.dp).height(16.dp), // Fixed size for flag
                contentScale = ContentScale.FillHeight
            )
        }
    }
}

/**
 * Right-aligns a label such as "World Points: 120" with only the number in bold. A null points
 * string is shown as "0".
 */
@Composable
fun CupPointsRow(pointsString: String?, type: String ) {
    val pointsToShow = pointsString ?: "0"

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End
    ) {
        Text(

            text = buildAnnotatedString {
                append("$type Points: ")
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(pointsToShow)
                }
            }

        )
    }
}

/**
 * The Box lets trailing content be laid over the header with BoxScope modifiers such as align.
 * Because trailing is invoked after the Row, it is drawn on top. The 32 dp side padding keeps the
 * centred title clear of trailing content at either edge.
 */
@Composable
fun PrimaryHeader(
    headerText: () -> String,
    trailing: (@Composable BoxScope.() -> Unit)? = null,
    backgroundColor: Color = MaterialTheme.colorScheme.inversePrimary
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .padding(2.dp)
                .padding(start = 32.dp, end = 32.dp)
            ,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
            content = {
                Text(
                    text = headerText(),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        )
        trailing?.invoke(this)
    }
}

/**
 * Colours a race row by comparing race ids with the next race's id, which is taken as 0 when
 * nextRace returns null, so id order is treated as race order. In normal order with next id 5,
 * race 3 is greyed, race 5 gets the tertiaryContainer highlight and race 7 stays plain. In
 * reversed order no row is highlighted, and every id at or above the next id is greyed.
 */
@Composable
fun RaceListItem(
    race: Race,
    nextRace: () -> Race?,
    onClick: ((Int) -> Unit)? = NoOpIntCallback,
    isReversed: Boolean = false,
) {
    var textColor = MaterialTheme.colorScheme.onPrimary
    var backgroundColor = MaterialTheme.colorScheme.primary
    // When nextRace is null, the 0 default means that in normal order every id above 0 stays
    // plain, while in reversed order every id of 0 or more is greyed.
    val nextRaceId = nextRace()?.id ?: 0
    if (isReversed) {
        when {
            race.id>=nextRaceId -> textColor = Color.LightGray
            else -> textColor = MaterialTheme.colorScheme.onPrimary
        }
    } else {
        when {
            race.id<nextRaceId -> textColor = Color.LightGray
            race.id==nextRaceId -> {
                backgroundColor = MaterialTheme.colorScheme.tertiaryContainer
                textColor = MaterialTheme.colorScheme.onTertiaryContainer
            }
        }
    }
    // Keyed on isReversed, onClick and race, so a new handler object is built only when one of
    // them changes, not on every recomposition.
    val clickHandler = remember(isReversed, onClick, race) {
        RaceClickHandler(isReversed, onClick, race)
    }
    // The content lambda gets the same backgroundColor and textColor chosen above, so the row's
    // text colours match its surface.
    Surface(
        modifier = Modifier
            .padding(2.dp)
            .fillMaxWidth()
            .clickable(onClick = clickHandler),
        shape = RoundedCornerShape(4.dp),
        color = backgroundColor,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
        content = RaceSurfaceContent(backgroundColor, race, textColor),
    )
}

/**
 * In inline mode the title and flag are overlaid in a Box. The title row keeps 128 dp (large) or
 * 48 dp free at its end, so the text wraps before reaching the 120 dp or 40 dp flag. In the
 * stacked mode, large is ignored, and the 32 sp title always sits above a 120 by 80 dp flag.
 */
@Composable
fun TextAndFlagSubSection(
    large: Boolean,
    text: String,
    countryShortName: String,
    textColor: Color,
    inline: Boolean = true,
) {
    if (inline) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = if (large) 128.dp else 48.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // LineBreak.Heading balances wrapped lines, so a long title splits into lines of
                // similar length instead of leaving one word alone on the last line.
                Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = textColor,
                    fontSize = if (large) 32.sp else 22.sp,
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(
                        lineBreak = LineBreak.Heading
                    ),
                )
            }

            Row(
                modifier = Modifier
                    .padding(2.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = Utils.getFlagResourceId(countryShortName),
                    contentDescription = "",
                    modifier = Modifier
                        .width(if (large) 120.dp else 40.dp)
                        .height(if (large) 80.dp else 27.dp),
                    contentScale = ContentScale.FillHeight
                )
            }
        }
    }
    else {
        // fillMaxSize makes the stacked layout take all the space its parent allows, unlike the
        // inline Box, which only fills the width.
        Column(
            modifier =
            Modifier
                .fillMaxSize()
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = textColor,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(
                        lineBreak = LineBreak.Heading
                    ),
                )
            }

            Row(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = Utils.getFlagResourceId(countryShortName),
                    contentDescription = "",
                    modifier = Modifier
                        .width(120.dp)
                        .height(80.dp),
                    contentScale = ContentScale.FillHeight
                )
            }
        }
    }
}

/**
 * Appends " - WORLD" or " - OLYMPICS" for those two competition types and nothing for any other,
 * so a WORLD competition named "Name" reads "Name - WORLD".
 */
fun getCompetitionTitle(competition: Competition): String {
    return "${competition.name}" + when (competition.competition_type) {
        CompetitionType.WORLD -> " - WORLD"
        CompetitionType.OLYMPICS -> " - OLYMPICS"
        else -> ""
    }
}

/**
 * In compact mode a name is cut after the first letter following the first space, so "First Last"
 * becomes "First L.". A name with no space, or with a space only at the end, is left unchanged.
 * Width defaults to 0.8 of the parent when large and 0.6 when compact, and an explicit
 * widthFraction overrides both. The text is held to one line.
 */
@Composable
fun PersonName(personName: String, isLarge: Boolean, widthFraction: Float? = null) {
    // The parameter is shadowed by a local var so the shortened form can replace it.
    var personName = personName
    if (!isLarge) {
        val firstSpace: Int = personName.indexOf(' ')
        // Requiring a character after the space keeps substring in range. A leading space, as in "
        // Last", still passes and gives " L.".
        if (0 <= firstSpace && firstSpace + 1 < personName.length)
            personName = personName.substring(0, firstSpace + 2) + "."
    }
    Text(
        modifier = Modifier
            .fillMaxWidth(widthFraction ?: if (isLarge) 0.8f else 0.6f)
            .padding(start = 4.dp),
        text = personName,
        fontWeight = FontWeight.Bold,
        maxLines = 1,
        style = TextStyle(
            lineBreak = if (isLarge) LineBreak.Heading else LineBreak.Unspecified
        )
    )
}

/**
 * Draws one person line from a string map: the "Name" entry in large form at 0.6 width, then the
 * "AGE" entry as "N yo". Each part is shown only when its key is present. The flag row is laid
 * over the same Box, aligned to the end.
 */
@Composable
fun RetireUpgradePersonLine(data: Map<String, String>) {
    Row(
        modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterStart,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(2.dp),
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                if (data.containsKey("Name")) {
                    val pName = data["Name"]
                    if (pName != null) {
                        PersonName(
                            pName,
                            true,
                            0.6f
                        )
                    }
                }
                if (data.containsKey("AGE")) {
                    val mAge = data["AGE"]
                    if (mAge != null) {
                        Text(
                            text = "$mAge yo",
                            modifier = Modifier.padding(horizontal = 4.dp),
                            fontWeight = FontWeight.Bold,
                            softWrap = false,
                            maxLines = 1,
                            style = TextStyle(
                                lineBreak = LineBreak.Heading
                            )
                        )
                    }
                }
            }
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(end = 4.dp), horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The country string comes from CountryNameProvider(data). When it yields null,
                // CountryFlag draws nothing, so the line shows only name and age.
                CountryFlag({ CountryNameProvider(data) }, MaterialTheme.colorScheme.primaryContainer)
            }
        }
    }
}
