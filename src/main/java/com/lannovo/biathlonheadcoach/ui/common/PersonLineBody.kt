/*
 * Draws one standings line for a person as a rounded Surface whose fill, content colour and border
 * depend on whether the row is the current selected one, main-selected or table-selected, then
 * passes every data lambda on to PersonLineContent. Two infinite colour transitions pulse between
 * theme colours and tint only current selected rows and, for the border, main-selected rows. After
 * layout, the line's height in pixels goes back to the caller through onPositioned.
 */
package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.lannovo.biathlonheadcoach.data.entity.Person
import com.lannovo.biathlonheadcoach.data.enums.RaceEventType

/**
 * Only isCurrent, selected, tableMainSelected and tableSelected are invoked here for styling; all
 * other lambdas go to PersonLineContent without being read here.
 */
@Composable
fun PersonLineBody(
    place: () -> Int,
    personName: () -> String,
    resultType: () -> RaceEventType,
    shootingValue: () -> Int,
    timeValue: () -> Double,
    isCurrent: () -> Boolean,
    isFullName: () -> Boolean,
    isSigned: () -> Boolean,
    selected :() -> Boolean,
    shootingErrors: () -> Int,
    country: () -> String,
    tableSelected: () -> Boolean,
    tableMainSelected: () -> Boolean,
    cupPoints: () -> Int,
    medals: () -> Int,
    shooting_adds: () -> Int,
    seasonIndex: Int? = null,
    bibNumber: () -> Int,
    isHighlighted: (() -> Boolean)? = { false },
    isNewSeasonRules: () -> Boolean,
    onPositioned: ((Int) -> Unit)? = {},
    persons: (() -> List<Person>)? = { emptyList() },
    onPersonClick: ((Int) -> Unit)? = {},
) {
    // One transition drives both colour animations, so they stay in phase; both keep running while
    // the line is composed, even when their colours are not used.
    val infiniteTransition = rememberInfiniteTransition(label = "")
    val colorSignSelected = (MaterialTheme.colorScheme)
    // Goes from tertiary to tertiaryContainer in 500 ms and reverses, so one full pulse takes 1000
    // ms; it is used only for the border.
    val color1 by infiniteTransition.animateColor(
        initialValue = colorSignSelected.tertiary,
        targetValue = colorSignSelected.tertiaryContainer,
        animationSpec = infiniteRepeatable(
            animation = tween(500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ), label = ""
    )
    val colorBackgroundSignSelected = MaterialTheme.colorScheme
    val colorBackground by infiniteTransition.animateColor(
        initialValue = colorBackgroundSignSelected.primaryContainer,
        targetValue = colorBackgroundSignSelected.inversePrimary,
        animationSpec = infiniteRepeatable(
            animation = tween(500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ), label = ""
    )
    // The first matching case wins: current and selected gives the pulsing colour, then
    // main-selected gives tertiary, then table-selected gives inversePrimary, else
    // primaryContainer. For example, a current but unselected row in a selected table gets
    // inversePrimary.
    val backgroundColor = if (isCurrent() && selected() == true) colorBackground
    else
        if (tableMainSelected()) {
            MaterialTheme.colorScheme.tertiary
        } else
            if (tableSelected()) MaterialTheme.colorScheme.inversePrimary
            else MaterialTheme.colorScheme.primaryContainer
    // Follows the same order as the fill, but only the main-selected case differs, using
    // onTertiary; every other case uses onPrimaryContainer.
    val typeContent =
        if (isCurrent() && selected() == true) MaterialTheme.colorScheme.onPrimaryContainer
        else
            if (tableMainSelected()) MaterialTheme.colorScheme.onTertiary
            else if (tableSelected()) MaterialTheme.colorScheme.onPrimaryContainer
            else MaterialTheme.colorScheme.onPrimaryContainer
    val baseModifier = Modifier
        .padding(4.dp)
        .fillMaxWidth()
    // Reports the laid-out line to the caller so it can track the line's position.
    val positionedCallback: (LayoutCoordinates) -> Unit = remember(onPositioned) {
        { coordinates: LayoutCoordinates -> onPositioned?.invoke(coordinates.size.height) }
    }
    // onGloballyPositioned comes after padding, so the reported height is the Surface's own height
    // without the 4 dp margin. The callback is remembered per onPositioned value and does nothing
    // when onPositioned is null.
    val modifier =
        baseModifier.onGloballyPositioned(positionedCallback)
    // Current selected rows and main-selected rows share the pulsing border even though their
    // fills differ; other rows get the plain outline.
    val borderSign = if ((isCurrent() && selected() == true) || tableMainSelected()) color1 else MaterialTheme.colorScheme.outline

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        color = backgroundColor,
        contentColor = typeContent,
        border = BorderStroke(2.dp, borderSign)
    ) {
        // The resolved backgroundColor is handed down as well, so the content can match the line's
        // current fill.
        PersonLineContent(
            isCurrent = isCurrent,
            seasonIndex = seasonIndex,
            place = place,
            bibNumber = bibNumber,
            backgroundColor = backgroundColor,
            personName = personName,
            country = country,
            resultType = resultType,
            cupPoints = cupPoints,
            medals = medals,
            shooting_adds = shooting_adds,
            shootingValue = shootingValue,
            shootingErrors = shootingErrors,
            timeValue = timeValue,
            isSigned = isSigned,
            persons = persons,
            isFullName = isFullName,
            isHighlighted = isHighlighted,
            isNewSeasonRules = isNewSeasonRules,
            onPersonClick = onPersonClick
        )
    }
}
