package com.lannovo.biathlonheadcoach.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lannovo.biathlonheadcoach.data.entity.Person
import com.lannovo.biathlonheadcoach.data.entity.Season
import com.lannovo.biathlonheadcoach.data.enums.PersonInfoType
import com.lannovo.biathlonheadcoach.data.enums.RaceEventType
import com.lannovo.biathlonheadcoach.data.relations.NationsCupData
import com.lannovo.biathlonheadcoach.data.relations.PersonCupStatItem
import com.lannovo.biathlonheadcoach.data.relations.RaceHistoryItem

/**
 * Members of the common composables (CommonUiKt) that CupPointsTables.kt, PersonCommonCard.kt,
 * PersonLineBody.kt and PersonMedalsInfo.kt call and the tree lacks.
 */

/**
 * A cup's person table (CupPointsTablesContent): the built PersonsRatingItems rows of [persons],
 * the nation [selectedCountry] picked out, an under-25 person marked; a click reports the person.
 */
fun LazyListScope.pointsStatsCup(
    gender: Int,
    persons: List<PersonCupStatItem>,
    selectedCountry: Int,
    under25list: List<Int>,
    isNewSeasonRules: Boolean,
    onPersonClick: (Int) -> Unit
) = PersonsRatingItems({ persons }, { selectedCountry }, under25list, { isNewSeasonRules }, onPersonClick)

/**
 * The nations' cup table: the built NationsCupRatingItems rows of [nations].
 */
fun LazyListScope.pointsCupNationsStats(nations: List<NationsCupData>, selectedCountry: Int) =
    NationsCupRatingItems({ nations }, { selectedCountry }, { false })

/**
 * The relay cup table: the nations' relay points, ranked like the nations' cup.
 */
fun LazyListScope.relayCupStats(nations: List<NationsCupData>, selectedCountry: Int) =
    NationsCupRatingItems({ nations }, { selectedCountry }, { false })

/**
 * The mixed relay cup table: the nations' mixed relay points, ranked like the nations' cup.
 */
fun LazyListScope.combinedCupStats(nations: List<NationsCupData>, selectedCountry: Int) =
    NationsCupRatingItems({ nations }, { selectedCountry }, { false })

/**
 * A medal table: the built MedalsRatingItems, header and one row per nation.
 */
fun LazyListScope.medalsCupStats(nations: List<NationsCupData>, selectedCountry: Int) =
    MedalsRatingItems({ nations }, { selectedCountry })

/**
 * A person's medals as PersonMedalsInfoItem shows them after the title: [value] packs them with
 * the weights of Utils.getMedalType (gold * 10000 + silver * 100 + bronze) and reads
 * "gold / silver / bronze"; a negative value holds the best place reached (as PersonInfoMedalsRow
 * reads negative values).
 */
fun getMedalText(value: Int): String =
    if (value < 0) "Best Place: ${-value}"
    else "${value / 10000} / ${value % 10000 / 100} / ${value % 100}"

/**
 * The title of the under-25 cup of the season that begins in [yearBegin]: under the new rules
 * (a start year with remainder 1 by 4, as the statistics screen tells them) it is the under-23 cup.
 */
fun PersonInfoType.getU25Title(yearBegin: Int): String =
    if (yearBegin % 4 == 1) "Under 23" else "Under 25"

/**
 * A season's name: its years ("2024/25").
 */
val Season.name: String
    get() = getSeasonYearsTitle(start_year)

/**
 * The row inside a result line (PersonLineBody): place, bib, the cup leader's shirt of
 * [seasonIndex], flag, name (full or short), an under-25 badge when highlighted, and the result
 * (cup points, else medals, else time and shooting). A zero counts as none, for the bib too (a
 * stored result keeps none). A click on the row reports the id of the person of [persons] with
 * this name.
 */
@Composable
fun PersonLineContent(
    isCurrent: () -> Boolean,
    seasonIndex: Int?,
    place: () -> Int,
    bibNumber: () -> Int,
    backgroundColor: Color,
    personName: () -> String,
    country: () -> String,
    resultType: () -> RaceEventType,
    cupPoints: () -> Int,
    medals: () -> Int,
    shooting_adds: () -> Int,
    shootingValue: () -> Int,
    shootingErrors: () -> Int,
    timeValue: () -> Double,
    isSigned: () -> Boolean,
    persons: (() -> List<Person>)?,
    isFullName: () -> Boolean,
    isHighlighted: (() -> Boolean)?,
    isNewSeasonRules: () -> Boolean,
    onPersonClick: ((Int) -> Unit)?
) {
    val person = persons?.invoke()?.firstOrNull { it.name == personName() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp, vertical = 2.dp)
            .clickable(enabled = onPersonClick != null && person != null) { person?.let { onPersonClick?.invoke(it.id) } },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CurrentPlace(place)
        bibNumber().takeIf { it != 0 }?.let { BibNumber(it, backgroundColor) }
        seasonIndex?.let { TShirt(it, backgroundColor) }
        CountryFlag(country, backgroundColor)
        PersonName(personName(), isFullName())
        if (isHighlighted?.invoke() == true) {
            Under25Item(backgroundColor, isNewSeasonRules)
        }
        CurrentResult(
            resultType = resultType,
            shootingValue = shootingValue,
            timeValue = timeValue,
            shootingErrors = shootingErrors,
            isCurrent = isCurrent,
            isSigned = isSigned,
            cupPoints = { cupPoints().takeIf { it != 0 } },
            medals = { medals().takeIf { it != 0 } },
            shooting_adds = shooting_adds,
            hideTime = false,
            showErrors = true
        )
    }
}

/**
 * A stored race result as PersonLineBody draws it: place, flag, full name, then [cupPoints], or
 * with none the time, misses and extra rounds. The finish is a distance point, so no shooting
 * value is drawn; a stored result keeps no bib. With [onPersonClick] the row hands on the
 * person's id.
 */
@Composable
fun StoredResultLine(place: Int, item: RaceHistoryItem, cupPoints: Int, onPersonClick: ((Int) -> Unit)? = null) {
    val result = item.historyItem
    PersonLineBody(
        place = { place },
        personName = { item.personTeam.person.name },
        resultType = { RaceEventType.DISTANCE_POINT },
        shootingValue = { 0 },
        timeValue = { result.person_time },
        isCurrent = { false },
        isFullName = { true },
        isSigned = { false },
        selected = { false },
        shootingErrors = { result.shooting_errors },
        country = { item.personTeam.team.country.short_name },
        tableSelected = { false },
        tableMainSelected = { false },
        cupPoints = { cupPoints },
        medals = { 0 },
        shooting_adds = { result.shooting_adds },
        bibNumber = { 0 },
        isNewSeasonRules = { false },
        persons = { listOf(item.personTeam.person) },
        onPersonClick = onPersonClick
    )
}
