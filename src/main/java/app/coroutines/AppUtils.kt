package app.coroutines

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.competition.runComposable
import app.data.FeatureKey
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.data.relations.RaceHistoryItem
import com.lannovo.biathlonheadcoach.ui.common.LastResultListItem

/**
 * The top-level composables that the decompiled pieces call on this facade. Each has a companion
 * under the same name that takes the composer the way a decompiled body passes it.
 */
object AppUtils {

    /**
     * The features panel's header (StateSetter kind 0, PanelLambda kind 0): its title, clickable,
     * and the arrow that opens or closes the feature rows below.
     */
    @Composable
    fun ToggleHeader(onClick: () -> Unit, expanded: Boolean, onToggle: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(stringResource(R.string.person_features), modifier = Modifier.weight(1f), fontWeight = FontWeight.Bold)
            TextButton(onClick = onToggle) {
                Text(if (expanded) "▲" else "▼")
            }
        }
    }

    @JvmName("ToggleHeaderOn")
    fun ToggleHeader(onClick: () -> Unit, expanded: Boolean, onToggle: () -> Unit, composer: Composer, changed: Int) =
        composer.runComposable { ToggleHeader(onClick, expanded, onToggle) }

    /**
     * One race of a person's results as the decompiled PanelLambda calls it: the first commit's
     * LastResultListItem (date, race and place).
     */
    @JvmName("RaceHistoryRowOn")
    fun RaceHistoryRow(result: RaceHistoryItem, composer: Composer, changed: Int) =
        composer.runComposable { LastResultListItem(result) }

    /**
     * The profile card's header: the person's name over the nation, on [color].
     */
    @Composable
    fun header(kind: Int, color: Long, title: String, subtitle: String, flag: Boolean) {
        Column(modifier = Modifier.fillMaxWidth().background(Color(color.toULong())).padding(8.dp)) {
            Text(title, color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
            Text(subtitle, color = MaterialTheme.colorScheme.onPrimary)
        }
    }

    /**
     * header as the decompiled ProfileCardContent calls it, the composer between the colour and
     * the texts.
     */
    @JvmName("headerOn")
    fun header(kind: Int, color: Long, composer: Composer, title: String, subtitle: String, flag: Boolean) =
        composer.runComposable { header(kind, color, title, subtitle, flag) }

    /**
     * One dot per page of [state], the current one filled.
     */
    @Composable
    fun pagerDots(state: PagerState) {
        Row(modifier = Modifier.fillMaxWidth().padding(4.dp), horizontalArrangement = Arrangement.Center) {
            for (page in 0 until state.pageCount) {
                Box(
                    modifier = Modifier.padding(horizontal = 3.dp).size(8.dp).background(
                        if (page == state.currentPage) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant,
                        CircleShape
                    )
                )
            }
        }
    }

    @JvmName("pagerDotsOn")
    fun pagerDots(state: PagerState, composer: Composer, changed: Int) = composer.runComposable { pagerDots(state) }

    /**
     * The profile card's button in landscape: [text], running [onClick] while [enabled] gives
     * true. The other arguments are the defaults at the only call.
     */
    @Composable
    fun bottomButton(onClick: () -> Any?, enabled: () -> Any?, text: String, flag1: Boolean, onExtra: () -> Any?, flag2: Boolean, extra1: Any?, extra2: Any?) {
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.End) {
            Button(onClick = { onClick() }, enabled = enabled() as Boolean) { Text(text) }
        }
    }

    @JvmName("bottomButtonOn")
    fun bottomButton(
        onClick: () -> Any?, enabled: () -> Any?, text: String, flag1: Boolean, onExtra: () -> Any?, flag2: Boolean, extra1: Any?, extra2: Any?,
        composer: Composer, changed: Int, defaults: Int
    ) = composer.runComposable { bottomButton(onClick, enabled, text, flag1, onExtra, flag2, extra1, extra2) }

    /**
     * A value with two decimals. The only caller passes both flags false; what a set flag changes
     * is not in the tree, so they change nothing.
     */
    fun formatDecimal(flag1: Boolean, flag2: Boolean, value: Double): String = "%.2f".format(value)

    /**
     * The chart part of a statistics row (StatisticsItemContent's feature headers) for [feature]:
     * the tree holds no data source for it, so it draws the chart's base line over the row's rest.
     */
    @Composable
    fun statisticsChart(feature: FeatureKey) {
        HorizontalDivider(modifier = Modifier.fillMaxWidth().height(1.dp), color = MaterialTheme.colorScheme.outline)
    }

    @JvmName("statisticsChartOn")
    fun statisticsChart(feature: FeatureKey, composer: Composer, changed: Int) =
        composer.runComposable { statisticsChart(feature) }

    /**
     * StatisticsItemContent kind 7: a panel whose eighteen handlers (car, noise, login …) belong to
     * another program that R8 merged in; none of its composables is in the tree, so the panel is an
     * empty full-width column.
     */
    @Composable
    fun actionsPanel(
        onClose: () -> Any?, onSave: () -> Any?, onReset: () -> Any?, onAdd: () -> Any?, onUpdate: () -> Any?,
        onAskName: () -> Any?, onSelectCar: () -> Any?, onSelectNoise: () -> Any?, onSelectCalendar: () -> Any?,
        onSelectAchievements: () -> Any?, onSelectStatistics: () -> Any?, onStartQuickRace: () -> Any?,
        onSelectIcon: () -> Any?, onDelete: () -> Any?, onLogin: () -> Any?, onLogOut: () -> Any?, extra1: Any?,
        onSync: () -> Any?, extra2: Any?, onSelectStatistic: () -> Any?, extra3: Any?, extra4: Any?, extra5: Any?,
        extra6: Any?, extra7: Any?, flag: Boolean, extra8: Any?
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {}
    }

    @JvmName("actionsPanelOn")
    fun actionsPanel(
        onClose: () -> Any?, onSave: () -> Any?, onReset: () -> Any?, onAdd: () -> Any?, onUpdate: () -> Any?,
        onAskName: () -> Any?, onSelectCar: () -> Any?, onSelectNoise: () -> Any?, onSelectCalendar: () -> Any?,
        onSelectAchievements: () -> Any?, onSelectStatistics: () -> Any?, onStartQuickRace: () -> Any?,
        onSelectIcon: () -> Any?, onDelete: () -> Any?, onLogin: () -> Any?, onLogOut: () -> Any?, extra1: Any?,
        onSync: () -> Any?, extra2: Any?, onSelectStatistic: () -> Any?, extra3: Any?, extra4: Any?, extra5: Any?,
        extra6: Any?, extra7: Any?, flag: Boolean, extra8: Any?,
        composer: Composer, changed: Int, changed1: Int, changed2: Int, changed3: Int
    ) = composer.runComposable {
        actionsPanel(onClose, onSave, onReset, onAdd, onUpdate, onAskName, onSelectCar, onSelectNoise, onSelectCalendar,
            onSelectAchievements, onSelectStatistics, onStartQuickRace, onSelectIcon, onDelete, onLogin, onLogOut, extra1,
            onSync, extra2, onSelectStatistic, extra3, extra4, extra5, extra6, extra7, flag, extra8)
    }

    /**
     * A season's label from its start year, as the statistics tabs write it ("2024/25"); no year
     * gives an empty label.
     */
    @JvmStatic
    fun formatYear(startYear: Int?): String =
        if (startYear == null) "" else "$startYear/${(startYear + 1).toString().takeLast(2)}"

    /**
     * One race of a list (SelectAction): the common RaceListItem, its colours set by the next race;
     * a click reports the race's id. Bit 4 of [defaults] takes RaceListItem's default click, bit 8
     * its default order.
     */
    @JvmStatic
    fun raceSelector(
        race: com.lannovo.biathlonheadcoach.data.entity.Race, nextRace: () -> com.lannovo.biathlonheadcoach.data.entity.Race?, onClick: ((Int) -> Unit)?, isReversed: Boolean,
        composer: Composer, changed: Int, defaults: Int
    ) = composer.runComposable {
        when {
            (defaults and 12) == 12 -> com.lannovo.biathlonheadcoach.ui.common.RaceListItem(race, nextRace)
            (defaults and 4) != 0 -> com.lannovo.biathlonheadcoach.ui.common.RaceListItem(race, nextRace, isReversed = isReversed)
            (defaults and 8) != 0 -> com.lannovo.biathlonheadcoach.ui.common.RaceListItem(race, nextRace, onClick)
            else -> com.lannovo.biathlonheadcoach.ui.common.RaceListItem(race, nextRace, onClick, isReversed)
        }
    }

    /**
     * The tab row of [headers] (ListActionHandler): the common MakeTabs, the tab at [selected]
     * marked, a click reporting the tab's index; [scrollable] (false when bit 8 of [defaults] is
     * set) makes it a scrollable row.
     */
    @JvmStatic
    fun renderOptionRange(
        selected: Int, headers: List<String>, onSelect: (Int) -> Unit, scrollable: Boolean,
        composer: Composer, changed: Int, defaults: Int
    ) = composer.runComposable {
        com.lannovo.biathlonheadcoach.ui.common.MakeTabs(selected, headers, onSelect, if ((defaults and 8) != 0) false else scrollable)
    }

    /**
     * A slider (ScreenLambda): the common CustomSlider with its value, change callback, modifier,
     * enabled flag, range, steps, colours and interaction source; the bits of [defaults] (and a
     * missing object) take CustomSlider's defaults. Its finished-change callback is never passed.
     */
    @JvmStatic
    fun drawScreen(
        value: Float, onValueChange: (Float) -> Unit, modifier: Modifier?, enabled: Boolean,
        valueRange: ClosedFloatingPointRange<Float>?, steps: Int, colors: androidx.compose.material3.SliderColors?,
        interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?, composer: Composer, changed: Int, defaults: Int
    ) = composer.runComposable {
        com.lannovo.biathlonheadcoach.ui.common.CustomSlider(
            value = value,
            onValueChange = onValueChange,
            modifier = if ((defaults and 4) != 0 || modifier == null) Modifier else modifier,
            enabled = if ((defaults and 8) != 0) true else enabled,
            valueRange = if ((defaults and 16) != 0 || valueRange == null) 0f..1f else valueRange,
            steps = if ((defaults and 32) != 0) 0 else steps,
            colors = if ((defaults and 128) != 0 || colors == null) androidx.compose.material3.SliderDefaults.colors() else colors,
            interactionSource = if ((defaults and 256) != 0 || interactionSource == null) androidx.compose.runtime.remember { androidx.compose.foundation.interaction.MutableInteractionSource() } else interactionSource
        )
    }

    /**
     * A screen's title over its subtitle on [color]; on a tablet the two stand side by side.
     */
    @Composable
    fun TitleRow(title: String, subtitle: String, color: Long, isTablet: Boolean) {
        val background = Modifier.fillMaxWidth().background(Color(color.toULong())).padding(8.dp)
        if (isTablet) {
            Row(modifier = background, verticalAlignment = Alignment.CenterVertically) {
                Text(title, modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                Text(subtitle, color = MaterialTheme.colorScheme.onPrimary)
            }
        } else {
            Column(modifier = background) {
                Text(title, color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                Text(subtitle, color = MaterialTheme.colorScheme.onPrimary)
            }
        }
    }

    /**
     * The head of a person's season statistics: name and nation flag of [points] ("Name",
     * "Country"), as the retirement lines show them.
     */
    @Composable
    fun StatsHeader(points: Map<String, String>) {
        com.lannovo.biathlonheadcoach.ui.common.RetireUpgradePersonLine(points)
    }

    /**
     * [heading] and the medals packed in [text] (gold * 10000 + silver * 100 + bronze, null for
     * none), as RaceTeamMedalsRow unpacks them.
     */
    @Composable
    fun MedalsRow(text: String?, heading: String) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = heading)
            val res = Integer.parseInt(text ?: "0")
            val gold = res / 10000
            val silver = (res - gold * 10000) / 100
            val bronze = res - gold * 10000 - silver * 100
            com.lannovo.biathlonheadcoach.ui.common.MedalsInfoLine(listOf(gold.toString(), silver.toString(), bronze.toString()))
        }
    }

    /**
     * The cup points [text] under [heading] ("Cup Points: 120").
     */
    @Composable
    fun PointsRow(text: String?, heading: String) {
        com.lannovo.biathlonheadcoach.ui.common.CupPointsRow(text, heading)
    }

    /**
     * The place [text] in the standing [heading] ("Sprint Place: 3"); no row without a place.
     */
    @Composable
    fun PlaceRow(text: String?, heading: String) {
        com.lannovo.biathlonheadcoach.ui.common.CupRatingPlace(text, heading)
    }

    /**
     * The race settings' slider cards, one member per setting in ActionDispatcher's mode order
     * (SettingsCardContent kinds 0 to 3): the title, a slider over the setting's range at [value]
     * that hands a moved value to [onChange], and the caption. [value] must be set, as the card's
     * own body takes it.
     */
    @JvmStatic
    @Composable
    fun dispatchAction(value: Double?, onChange: (Double) -> Unit) =
        app.race.settingsCard("Auto Close Person Card After", value!!, 10f..70f,
            if (value in 0.0..60.0) "%.1f".format(value) + " seconds" else "Never", onChange)

    @JvmStatic
    @Composable
    fun dispatchSwitch(value: Double?, onChange: (Double) -> Unit) =
        app.race.settingsCard("Race Details Level", value!!, 1f..2f, "Normal … Low", onChange)

    @JvmStatic
    @Composable
    fun dispatchToggle(value: Double?, onChange: (Double) -> Unit) =
        app.race.settingsCard("Race Simulation Speed", value!!, 1f..2f, "Normal … Fast", onChange)

    @JvmStatic
    @Composable
    fun dispatchCallback(value: Double?, onChange: (Double) -> Unit) =
        app.race.settingsCard("Sound Effects Volume", value!!, 0f..100f,
            if (value == 0.0) "Off" else "%.1f".format(value) + " %", onChange)

    /**
     * ScopedEventAction kind 0: the bib [number] on [color] (the common BibNumber).
     */
    @JvmStatic
    fun showScopedEvent(number: Int, color: Long, composer: Composer, changed: Int) =
        composer.runComposable { com.lannovo.biathlonheadcoach.ui.common.BibNumber(number, Color(color.toULong())) }

    /**
     * ScopedEventAction's other kinds: the cup leader's shirt [index] on [color] (the common TShirt).
     */
    @JvmStatic
    fun showScopedEventList(index: Int, color: Long, composer: Composer, changed: Int) =
        composer.runComposable { com.lannovo.biathlonheadcoach.ui.common.TShirt(index, Color(color.toULong())) }

    /**
     * TwoModeAction kind 0: one cup of a person's card (the common PersonCupInfoItem) from its
     * title, kind, the person's infos, the seasons and the current season.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun showMedalDetail(
        title: () -> Any?, type: com.lannovo.biathlonheadcoach.data.enums.PersonInfoType, personInfo: () -> Any?,
        seasons: () -> Any?, currentSeason: () -> Any?, composer: Composer, changed: Int
    ) = composer.runComposable {
        com.lannovo.biathlonheadcoach.ui.common.PersonCupInfoItem(
            { title() as String }, type, { personInfo() as List<com.lannovo.biathlonheadcoach.data.entity.PersonInfo> },
            { seasons() as List<com.lannovo.biathlonheadcoach.data.entity.Season> }, { currentSeason() as Int }
        )
    }

    /**
     * TwoModeAction's other kinds: one medal kind of a person's card (the common
     * PersonMedalsInfoItem), from the same five inputs.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun showMedalBreakdown(
        title: () -> Any?, type: com.lannovo.biathlonheadcoach.data.enums.PersonInfoType, personInfo: () -> Any?,
        seasons: () -> Any?, currentSeason: () -> Any?, composer: Composer, changed: Int
    ) = composer.runComposable {
        com.lannovo.biathlonheadcoach.ui.common.PersonMedalsInfoItem(
            { title() as String }, type, { personInfo() as List<com.lannovo.biathlonheadcoach.data.entity.PersonInfo> },
            { seasons() as List<com.lannovo.biathlonheadcoach.data.entity.Season> }, { currentSeason() as Int }
        )
    }

    /**
     * TeamSectionContent's row: a label and its value at the end.
     */
    @Composable
    fun InfoRow(label: String, value: String) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 2.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(label)
            Text(value, fontWeight = FontWeight.Bold)
        }
    }
}
