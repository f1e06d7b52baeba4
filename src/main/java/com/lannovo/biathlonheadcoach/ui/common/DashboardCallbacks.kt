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
    /**
     * The titles of PersonMedalsInfo's items, one per medal kind of PersonInfoType.
     */
    object MedalTitles {
        val olympicsMedalsAll = "Olympics All"
        val olympicsMedalsPersonal = "Olympics Personal"
        val worldMedalsTotal = "World Championship Total"
        val worldMedalsPersonal = "World Championship Personal"
        val allMedalsAll = "All Medals All"
        val allMedalsPersonal = "All Medals Personal"
    }

    /**
     * PersonCommonCard's lambdas: its bottom button (always enabled, "Back", no cancel action) and
     * the titles of PersonCupInfo's cups.
     */
    object CommonUiButtonLambdas {
        val bottomButtonsEnabled: () -> Boolean = { true }
        val bottomButtonsLabel: () -> String = { "Back" }
        val bottomButtonsAction: () -> Unit = { }
        val cupTotalTitle: () -> String = { "Total Cup" }
        val cupSprintTitle: () -> String = { "Sprint" }
        val cupPursuitTitle: () -> String = { "Pursuit" }
        val cupIndividualTitle: () -> String = { "Individual" }
        val cupMassStartTitle: () -> String = { "Mass Start" }
    }

    /**
     * PersonCommonCard's content: the person's flag and name, the strength, form and mood values,
     * and three pages (cup standings, medals, last results) under PersonMoreInfoControls. A set
     * [backToList] returns to the list.
     */
    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    @Composable
    fun PersonCommonCardContent(
        selectedPerson: com.lannovo.biathlonheadcoach.data.relations.PersonTeam,
        strengthValue: Double,
        openOdfDialog: androidx.compose.runtime.MutableState<Boolean>,
        backToList: androidx.compose.runtime.MutableState<Boolean>,
        formValue: Double,
        moodValue: Double,
        person: () -> com.lannovo.biathlonheadcoach.data.memory.PersonCardUiState?,
        onReturn: () -> Unit
    ) {
        if (backToList.value) {
            backToList.value = false
            onReturn()
        }
        val pagerState = androidx.compose.foundation.pager.rememberPagerState { 3 }
        androidx.compose.foundation.layout.Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                CountryFlag({ selectedPerson.team.country.short_name }, androidx.compose.material3.MaterialTheme.colorScheme.background)
                PersonName(selectedPerson.person.name, true)
            }
            for ((title, value) in listOf("Strength" to strengthValue, "Form" to formValue, "Mood" to moodValue)) {
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(text = title, modifier = Modifier.weight(1f))
                    FeatureValueText({ value }, com.lannovo.biathlonheadcoach.data.enums.FeatureType.STANDARD)
                }
            }
            PersonMoreInfoControls(pagerState)
            androidx.compose.foundation.pager.HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) { page ->
                val state = person()
                when (page) {
                    0 -> PersonCupInfo({ state?.personInfoData ?: emptyList() }, { state?.seasons ?: emptyList() }, { state?.seasonId ?: 0 })
                    1 -> PersonMedalsInfo({ state?.personInfoData ?: emptyList() }, { state?.seasons ?: emptyList() }, { state?.seasonId ?: 0 })
                    else -> androidx.compose.foundation.layout.Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
                        (state?.lastResults ?: emptyList()).forEach { LastResultListItem(it) }
                    }
                }
            }
        }
    }

    /**
     * PersonCupInfoItem's card: the cup's title, which opens or closes the list of the person's
     * places in it, newest season first (place and cup as PersonInfoCupRow shows them, under the
     * season's years).
     */
    @Composable
    fun PersonCupInfoItemContent(
        title: () -> String,
        infos: List<com.lannovo.biathlonheadcoach.data.entity.PersonInfo>,
        personInfo: () -> List<com.lannovo.biathlonheadcoach.data.entity.PersonInfo>,
        seasons: () -> List<com.lannovo.biathlonheadcoach.data.entity.Season>,
        infoType: com.lannovo.biathlonheadcoach.data.enums.PersonInfoType,
        expand: androidx.compose.runtime.MutableState<Boolean>,
        currentSeason: () -> Int
    ) {
        androidx.compose.foundation.layout.Column(modifier = Modifier.fillMaxWidth()) {
            PersonInfoExpandableHeader(
                header = { Text(text = title(), modifier = Modifier.padding(8.dp), fontWeight = FontWeight.Bold) },
                expanded = expand.value,
                onExpandedChange = { expand.value = !expand.value }
            )
            if (expand.value) {
                infos.forEach { info ->
                    val season = seasons().firstOrNull { it.id == info.season_id }
                    PersonInfoCupRow(info.data, getSeasonYearString(season ?: return@forEach, currentSeason()))
                }
            }
        }
    }
}
