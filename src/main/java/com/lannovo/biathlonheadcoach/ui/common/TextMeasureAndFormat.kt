/*
 * Converts pixel sizes and measured text extents to dp numbers for Compose layout, and formats
 * race times, date strings and season labels as display text. The composable helpers read the
 * current density, so they must run inside composition. signedTimeString adds a plus sign to zero
 * and positive times and otherwise passes the value straight to timeToString.
 */
package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import com.lannovo.biathlonheadcoach.data.entity.Season
import kotlin.math.abs
import kotlin.math.floor
import kotlin.random.Random

@Composable
fun pxToDp(px: Int): Float {
    // Returns the raw dp number rather than a Dp value.
    return with(LocalDensity.current) { px.toDp().value }
}

@Composable
fun measureTextWidth(text: String, style: TextStyle): Float {
    val textMeasurer = rememberTextMeasurer()
    // The measurer reports size in pixels, and the current density turns that into a dp number.
    val dp = with(LocalDensity.current) { textMeasurer.measure(text = text, style = style).size.width.toDp().value }
    return dp
}

@Composable
fun measureTextHeight(text: String, style: TextStyle): Float {
    val textMeasurer = rememberTextMeasurer()
    val dp = with(LocalDensity.current) { textMeasurer.measure(text = text, style = style).size.height.toDp().value }
    return dp
}

fun getRandomColor(): Color {
    val red = Random.nextInt(256)
    val green = Random.nextInt(256)
    val blue = Random.nextInt(256)

    return Color(red, green, blue, 255)
}

/**
 * Null gives an empty string. For 3725.37 the parts are 1 hour, 2 minutes, 5 seconds and 0.37 left
 * over, which gives "1:02:05.3"; with isShort, 65.3 gives "1:05".
 */
fun timeToString(raceTime: Double?, isShort: Boolean = false): String {
    var sTime = ""
    if (raceTime != null) {
        val sRaceTimePrefix = if (raceTime < 0.0) "-" else ""
        val absRaceTime = abs(raceTime)
        val sTimeHour = absRaceTime.let { floor(absRaceTime / 3600).toInt() }
        val sTimeMinute = floor((absRaceTime - sTimeHour * 3600) / 60).toInt()
        val sTimeSecond =
            (absRaceTime - sTimeHour * 3600 - sTimeMinute * 60).toInt()
        val sTimeDiff = absRaceTime - sTimeHour * 3600 - sTimeMinute * 60 - sTimeSecond
        val sHour = if (sTimeHour > 0) "$sTimeHour:" else ""
        val sMinute = if (sTimeMinute > 0 || sTimeHour > 0) {
            "${sTimeMinute
                .toString()
                .padStart(if (isShort) 1 else 2, '0')}:"
        } else ""
        val sSecond = sTimeSecond.toString().padStart(2, '0')
        // Tenths are truncated, not rounded.
        val sDiff = if (isShort) "" else ".${(sTimeDiff * 10).toInt()}"
        sTime = "$sRaceTimePrefix$sHour$sMinute$sSecond$sDiff"
    }
    return sTime
}

fun signedTimeString(raceTime: Double?, isShort: Boolean = false): String {
    if (raceTime != null) {
        // Written as a negated check, so NaN also gets no plus sign.
        if (!(raceTime >= 0.0)) {
            return timeToString(raceTime, isShort)
        } else {
            return "+" + timeToString(raceTime, isShort)
        }
    }
    return timeToString(raceTime, isShort)
}

fun getDateString(date: String): String {
    // Expects a dash-separated year-month-day string. The month comes from indices 5 to 7, and the
    // day from index 8 to the end.
    val day = date.substring(8)
    val month = date.substring(5, 7)
    val strReturn = "$day.$month"
    return strReturn
}

fun getFullDateString(date: String): String {
    var strReturn = ""
    // Shorter strings give an empty result instead of throwing.
    if (date.length > 8) {
        val day = date.substring(8)
        val month = date.substring(5, 7)
        val year = date.substring(0, 4)
        strReturn = "$day.$month.$year"
    }
    return strReturn
}

fun getDateRangeString(startDate: String, endDate: String): String {
    // Expects the compact form with no separators: month at indices 4 to 6 and day from index 6.
    val day1 = startDate.substring(6)
    val month1 = startDate.substring(4, 6)
    val day2 = endDate.substring(6)
    val month2 = endDate.substring(4, 6)
    val strReturn = "$day1.$month1 - $day2.$month2"
    return strReturn
}

fun getSeasonYearsTitle(startYear: Int?): String {
    if (startYear == null) {
        return ""
    }
    // Modulo 100 plus padding keeps two digits, so 1999 gives "1999/00".
    val secondYear = ((startYear + 1) % 100).toString().padStart(2, '0')
    return "$startYear/$secondYear"
}

fun getSeasonYearString(season: Season, currentSeason: Int): String {
    // takeLast(2) matches getSeasonYearsTitle's two-digit suffix for four-digit years.
    val sSeason = "${season.start_year}/${(season.start_year + 1).toString().takeLast(2)}"
    return if (season.id == currentSeason) {
        "$sSeason (Current)"
    } else {
        sSeason
    }
}
