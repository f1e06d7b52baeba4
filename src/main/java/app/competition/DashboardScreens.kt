/*
 * Builds the dashboard's custom generation, cup tables, race summary, competition summary and
 * warned or reserved persons screens. Each @Composable has a twin overload, ending in a Composer,
 * that runs it through runComposable, so code outside a composable body can show it. The summary
 * screens fill ScheduleLayout's lazy list through two private LazyListScope helpers:
 * raceResultItems for a race and competitionItems for a competition. The competition screens get
 * their rows from competitionRows, which turns each analytics string into a map. They then pick
 * the user's nation by the rows whose SELECTED value is "true".
 */
package app.competition

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.font.FontWeight
import com.lannovo.biathlonheadcoach.data.memory.PersonCardUiState
import com.lannovo.biathlonheadcoach.data.entity.CompetitionAnalitics
import com.lannovo.biathlonheadcoach.data.enums.AnaliticType
import com.lannovo.biathlonheadcoach.data.relations.NationsCupData
import com.lannovo.biathlonheadcoach.data.relations.RaceHistoryItem
import com.lannovo.biathlonheadcoach.ui.common.BottomButtons
import com.lannovo.biathlonheadcoach.ui.common.CupPointsTablesContent
import com.lannovo.biathlonheadcoach.ui.common.MedalsInfoLine
import com.lannovo.biathlonheadcoach.ui.common.MedalsRatingItems
import com.lannovo.biathlonheadcoach.ui.common.PrimaryHeader
import com.lannovo.biathlonheadcoach.ui.common.StoredResultLine
import com.lannovo.biathlonheadcoach.ui.common.RatingRow
import com.lannovo.biathlonheadcoach.ui.common.getCompetitionTitle
import com.lannovo.biathlonheadcoach.ui.common.getDateString
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.model.CompetitionInfo
import app.model.Race
import app.model.ScreenType
import com.lannovo.biathlonheadcoach.R
import app.ui.TeamSectionContent
import app.ui.CountryLookup
import app.ui.FilterOptions

// The dashboard screens that SportsScreen shows besides the team selection. Each belongs to an
// issue of its own; until then it shows only the screen's title. Each composable has a companion
// under the same name that takes the composer the way the decompiled SportsScreen passes it.

/**
 * Runs [content] on this composer: a composable lambda is a function of the composer and the
 * change bits once compiled, which lets a non-composable body of decompiled code call it.
 */
@Suppress("UNCHECKED_CAST")
internal fun Composer.runComposable(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(this, 0)

/**
 * A full-width, centred titleMedium heading with 8 dp padding; in this file only the custom
 * generation screen uses it.
 */
@Composable
private fun ScreenTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        style = MaterialTheme.typography.titleMedium,
        textAlign = TextAlign.Center
    )
}

@Composable
fun CustomGenerationScreen(
    teams: Any?,
    saveInfos: List<*>,
    onTeam: (Any?) -> Unit,
    onName: (Any?) -> Unit,
    name: String,
    onOption: (Any?) -> Unit,
    optionEnabled: Boolean,
    extraEnabled: Boolean,
    onGenerate: () -> Unit
) {
    Column {
        ScreenTitle(
            stringResource(R.string.title_custom_generation)
        )
        // The arguments go in by position to CustomGeneration's bases, onBase, onSave, message,
        // onHelp, generating, saved and onBack: teams is the list of bases, name is the
        // generation's answer message, optionEnabled disables the buttons while generating,
        // extraEnabled shows the saved note, and onGenerate is Back.
        CustomGeneration(teams, onTeam, onName, name, onOption, optionEnabled, extraEnabled, onGenerate)
    }
}

@JvmName("CustomGenerationScreenOn")
fun CustomGenerationScreen(
    teams: Any?,
    saveInfos: List<*>,
    onTeam: (Any?) -> Unit,
    onName: (Any?) -> Unit,
    name: String,
    onOption: (Any?) -> Unit,
    optionEnabled: Boolean,
    extraEnabled: Boolean,
    onGenerate: () -> Unit,
    composer: Composer, changed: Int
) = composer.runComposable { CustomGenerationScreen(teams, saveInfos, onTeam, onName, name, onOption, optionEnabled, extraEnabled, onGenerate) }

/**
 * The view is built only from results, expanded, busy, the person-card callbacks onResultSelected,
 * onCupDetails and onFirstAction, and onContinue for Next.
 */
@Composable
fun CupPointsTablesScreen(
    onCompetition: () -> Unit,
    onSummaryRace: () -> Unit,
    onTable1: () -> Unit,
    onTable2: () -> Unit,
    onTable3: () -> Unit,
    onTable4: () -> Unit,
    onTable5: () -> Unit,
    onTable6: () -> Unit,
    onTable7: () -> Unit,
    onTable8: () -> Unit,
    onTable9: () -> Unit,
    onTable10: () -> Unit,
    onTable11: () -> Unit,
    onTable12: () -> Unit,
    onTable13: () -> Unit,
    onTable14: () -> Unit,
    onTable15: () -> Unit,
    onTable16: () -> Unit,
    onTable17: () -> Unit,
    onTable18: () -> Unit,
    onTable19: () -> Unit,
    onTable20: () -> Unit,
    onTable21: () -> Unit,
    onTable22: () -> Unit,
    onTable23: () -> Unit,
    onTable24: () -> Unit,
    onTable25: () -> Unit,
    onTable26: () -> Unit,
    onTable27: () -> Unit,
    onTable28: () -> Unit,
    onTable29: () -> Unit,
    onTable30: () -> Unit,
    onTable31: () -> Unit,
    onTable32: () -> Unit,
    onTable33: () -> Unit,
    onTable34: () -> Unit,
    onStandings: () -> Unit,
    onContinue: () -> Unit,
    busy: Boolean,
    expanded: Boolean,
    seasonOver: Boolean,
    results: Any?,
    onCompetitionDetails: () -> Unit,
    onResultSelected: (Any?) -> Unit,
    onCupDetails: () -> Unit,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit,
    onFilter: () -> Unit,
    onSort: () -> Unit,
    onPage: () -> Unit,
    onItem: (Any?) -> Unit,
    onHistory: () -> Unit,
    onThirdAction: () -> Unit,
    onMenu: () -> Unit
) {
    // Anything that is not a CupTables gives null, and every table then falls back to an empty
    // list, the country to -1 and both flags to false.
    val tables = results as? CupTables
    // Read here because stringResource needs the composable context, which the plain confirmText
    // lambda below does not have.
    val next = stringResource(R.string.buttons_next)
    Column(modifier = Modifier.fillMaxSize()) {
        // The first commit's cup tables; they hold their tab choices themselves, starting on the
        // medals when the view model's cup-stat flag is set.
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // The first index is 1 when expanded and 0 otherwise. Most tables are passed as
            // lambdas, so CupPointsTablesContent reads them only when it calls them and always
            // gets the current tables.
            CupPointsTablesContent(
                if (expanded) 1 else 0, 0, 0, 0,
                tables?.isOlympics ?: false,
                { tables?.countryId ?: -1 },
                tables?.under25list ?: emptyList(),
                { tables?.isNewSeasonRules ?: false },
                { tables?.womenPersons ?: emptyList() },
                { tables?.womenNations ?: emptyList() },
                { tables?.womenSprint ?: emptyList() },
                { tables?.womenPursuit ?: emptyList() },
                { tables?.womenIndividual ?: emptyList() },
                { tables?.womenMassStart ?: emptyList() },
                { tables?.womenRelay ?: emptyList() },
                { tables?.mixedRelay ?: emptyList() },
                { tables?.menPersons ?: emptyList() },
                { tables?.menNations ?: emptyList() },
                { tables?.menSprint ?: emptyList() },
                { tables?.menPursuit ?: emptyList() },
                { tables?.menIndividual ?: emptyList() },
                { tables?.menMassStart ?: emptyList() },
                { tables?.menRelay ?: emptyList() },
                { tables?.medals ?: emptyList() },
                { tables?.worldMedals ?: emptyList() },
                // The person card: onResultSelected loads it, onCupDetails reads it (StateGetter
                // kind 6), onFirstAction closes it.
                onResultSelected,
                { (onCupDetails as () -> Any?)() as PersonCardUiState? },
                onFirstAction
            )
        }
        // The Next bar has a fixed 48 dp height; the weighted box above takes all remaining
        // height, so the bar stays at the bottom.
        Box(modifier = Modifier.fillMaxWidth().height(48.dp)) {
            // Next is enabled exactly when the FilterOptions object built from busy with kind 4
            // answers true; it is cast to a Boolean supplier.
            BottomButtons(
                confirmAction = onContinue,
                enableConfirm = FilterOptions(busy, 4) as () -> Boolean,
                confirmText = { next },
                showCancel = false,
                cancelAction = { }
            )
        }
    }
}

@JvmName("CupPointsTablesScreenOn")
fun CupPointsTablesScreen(
    onCompetition: () -> Unit,
    onSummaryRace: () -> Unit,
    onTable1: () -> Unit,
    onTable2: () -> Unit,
    onTable3: () -> Unit,
    onTable4: () -> Unit,
    onTable5: () -> Unit,
    onTable6: () -> Unit,
    onTable7: () -> Unit,
    onTable8: () -> Unit,
    onTable9: () -> Unit,
    onTable10: () -> Unit,
    onTable11: () -> Unit,
    onTable12: () -> Unit,
    onTable13: () -> Unit,
    onTable14: () -> Unit,
    onTable15: () -> Unit,
    onTable16: () -> Unit,
    onTable17: () -> Unit,
    onTable18: () -> Unit,
    onTable19: () -> Unit,
    onTable20: () -> Unit,
    onTable21: () -> Unit,
    onTable22: () -> Unit,
    onTable23: () -> Unit,
    onTable24: () -> Unit,
    onTable25: () -> Unit,
    onTable26: () -> Unit,
    onTable27: () -> Unit,
    onTable28: () -> Unit,
    onTable29: () -> Unit,
    onTable30: () -> Unit,
    onTable31: () -> Unit,
    onTable32: () -> Unit,
    onTable33: () -> Unit,
    onTable34: () -> Unit,
    onStandings: () -> Unit,
    onContinue: () -> Unit,
    busy: Boolean,
    expanded: Boolean,
    seasonOver: Boolean,
    results: Any?,
    onCompetitionDetails: () -> Unit,
    onResultSelected: (Any?) -> Unit,
    onCupDetails: () -> Unit,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit,
    onFilter: () -> Unit,
    onSort: () -> Unit,
    onPage: () -> Unit,
    onItem: (Any?) -> Unit,
    onHistory: () -> Unit,
    onThirdAction: () -> Unit,
    onMenu: () -> Unit,
    composer: Composer
) = composer.runComposable { CupPointsTablesScreen(onCompetition, onSummaryRace, onTable1, onTable2, onTable3, onTable4, onTable5, onTable6, onTable7, onTable8, onTable9, onTable10, onTable11, onTable12, onTable13, onTable14, onTable15, onTable16, onTable17, onTable18, onTable19, onTable20, onTable21, onTable22, onTable23, onTable24, onTable25, onTable26, onTable27, onTable28, onTable29, onTable30, onTable31, onTable32, onTable33, onTable34, onStandings, onContinue, busy, expanded, seasonOver, results, onCompetitionDetails, onResultSelected, onCupDetails, onFirstAction, onSecondAction, onFilter, onSort, onPage, onItem, onHistory, onThirdAction, onMenu) }

@Composable
fun RaceSummaryAllScreen(
    race: Race,
    results: List<*>,
    onContinue: () -> Unit
) {
    // The false third argument is passed the same way by every summary screen here; onContinue is
    // the Next under the list.
    ScheduleLayout(stringResource(R.string.title_race_summary), onContinue, false) {
        raceResultItems(race, results)
    }
}

@JvmName("RaceSummaryAllScreenOn")
fun RaceSummaryAllScreen(
    race: Race,
    results: List<*>,
    onContinue: () -> Unit,
    composer: Composer, changed: Int
) = composer.runComposable { RaceSummaryAllScreen(race, results, onContinue) }

/**
 * This differs from RaceSummaryAllScreen only in its title, because both call raceResultItems on
 * the given results. Which rows appear therefore depends on what the caller passes.
 */
@Composable
fun RaceSummaryTeamScreen(
    race: Race,
    results: List<*>,
    onCompetition: () -> Unit,
    onContinue: () -> Unit
) {
    ScheduleLayout(stringResource(R.string.title_race_summary_team), onContinue, false) {
        raceResultItems(race, results)
    }
}

@JvmName("RaceSummaryTeamScreenOn")
fun RaceSummaryTeamScreen(
    race: Race,
    results: List<*>,
    onCompetition: () -> Unit,
    onContinue: () -> Unit,
    composer: Composer, changed: Int
) = composer.runComposable { RaceSummaryTeamScreen(race, results, onCompetition, onContinue) }

@Composable
fun CompetitionSummaryAllScreen(
    competition: CompetitionInfo,
    results: List<*>,
    teams: Any?,
    onStandings: () -> Unit,
    onContinue: () -> Unit
) {
    // Parsed on every recomposition; the same rows feed both the nation lookup and the medal list.
    val rows = competitionRows(results)
    // A teams value that is not a list gives an empty table, and any element that is not
    // NationsCupData is dropped.
    val medals = (teams as? List<*>).orEmpty().filterIsInstance<NationsCupData>()
    // The user's nation is the one of the rows marked SELECTED.
    val country = rows.firstOrNull { it["SELECTED"] == "true" }?.let { CountryLookup(it, 0).invoke() as String? }
    // The country id of the nation whose short_name equals the looked-up country, used to
    // highlight that nation's medal row. It is -1 when no row is SELECTED or no nation matches.
    val selectedCountry = medals.firstOrNull { it.short_name == country }?.country_id ?: -1
    ScheduleLayout(stringResource(R.string.title_competition_summary), onContinue, false) {
        competitionItems(competition, rows)
        // The heading text is a literal, not a string resource.
        item(key = "nations medals") { PrimaryHeader({ "Nations medals" }) }
        MedalsRatingItems({ medals }, { selectedCountry })
    }
}

@JvmName("CompetitionSummaryAllScreenOn")
fun CompetitionSummaryAllScreen(
    competition: CompetitionInfo,
    results: List<*>,
    teams: Any?,
    onStandings: () -> Unit,
    onContinue: () -> Unit,
    composer: Composer, changed: Int
) = composer.runComposable { CompetitionSummaryAllScreen(competition, results, teams, onStandings, onContinue) }

@Composable
fun CompetitionSummaryTeamScreen(
    competition: CompetitionInfo,
    results: List<*>,
    onContinue: () -> Unit
) {
    // Only the user's own rows are kept, for example the two of four whose SELECTED is "true".
    // When none are, the list below shows the "No medals" line.
    val rows = competitionRows(results).filter { it["SELECTED"] == "true" }
    ScheduleLayout(stringResource(R.string.title_competition_summary_team), onContinue, false) {
        competitionItems(competition, rows)
        if (rows.isEmpty()) {
            item(key = "no medals") { Text("No medals", modifier = Modifier.padding(8.dp)) }
        }
    }
}

@JvmName("CompetitionSummaryTeamScreenOn")
fun CompetitionSummaryTeamScreen(
    competition: CompetitionInfo,
    results: List<*>,
    onContinue: () -> Unit,
    composer: Composer, changed: Int
) = composer.runComposable { CompetitionSummaryTeamScreen(competition, results, onContinue) }

@Composable
fun WarnedReservedPersonsScreen(
    warned: Any?,
    reserved: Any?,
    other: Any?,
    onContinue: () -> Unit
) {
    // Non-list input or non-string elements give no names, and then the reserve section is left
    // out.
    val reservedNames = (reserved as? List<*>).orEmpty().filterIsInstance<String>()
    ScheduleLayout(stringResource(R.string.title_warned_reserved), onContinue, false) {
        // The first commit's reserve report: who went to the reserve, and who came up instead.
        if (reservedNames.isNotEmpty()) {
            item(key = "reserved") { TeamSectionContent(3, reservedNames, other) }
        }
        item(key = "warned") { Text(stringResource(R.string.warned_athletes), modifier = Modifier.padding(8.dp)) }
        // Each key is built from the name, so the warned names must be distinct, because a lazy
        // list rejects repeated keys. Unlike the reserve section, the warned heading appears even
        // when the list is empty.
        items((warned as? List<*>).orEmpty().filterIsInstance<String>(), key = { "warned $it" }) { name ->
            Text(name, modifier = Modifier.padding(horizontal = 8.dp), fontWeight = FontWeight.Bold)
        }
    }
}

@JvmName("WarnedReservedPersonsScreenOn")
fun WarnedReservedPersonsScreen(
    warned: Any?,
    reserved: Any?,
    other: Any?,
    onContinue: () -> Unit,
    composer: Composer, changed: Int
) = composer.runComposable { WarnedReservedPersonsScreen(warned, reserved, other, onContinue) }

// The summaries after a race (RACE_SUMMARY_ALL and _TEAM: the race's stored results in their
// order, the team's own rows), after a competition's last race (COMPETITION_SUMMARY_ALL and
// _TEAM: the persons' medals of the competition, the team's own, the nations' medals) and the cup
// tables of the season so far (CUP_POINTS_TABLES), each with Next under its list (ScheduleLayout).

/**
 * The race (date and name), then one result line (the first commit's PersonLineBody) per stored
 * result: place, flag, full name, and the cup points, else (none scored) the time and misses.
 */
private fun LazyListScope.raceResultItems(race: Race, results: List<*>) {
    // The race's id keys this item, so it stays distinct from the result items' keys.
    item(key = "race ${race.id}") {
        Text(
            text = "${getDateString(race.date)} ${race.name}",
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            style = MaterialTheme.typography.titleMedium
        )
    }
    // Only RaceHistoryItem elements are shown, keyed by their stored history id. Each line gets
    // the stored place and cup points alongside the whole item.
    items(results.filterIsInstance<RaceHistoryItem>(), key = { "result ${it.historyItem.id}" }) { result ->
        StoredResultLine(result.historyItem.place, result, result.historyItem.cup_points)
    }
}

/**
 * The competition's analytics rows ("Key=Value|..."), each as a map.
 */
private fun competitionRows(results: List<*>): List<Map<String, String>> =
    results.filterIsInstance<CompetitionAnalitics>()
        .filter { it.analitic_type == AnaliticType.COMPETITION_PERSON_WOMEN || it.analitic_type == AnaliticType.COMPETITION_PERSON_MEN }
        .sortedBy { it.analitic_type }
        .map { row -> row.data.split("|").map { it.split("=") }.associate { it.first() to it.last() } }

/**
 * The competition's title, then its persons' medals: place, name, flag, gold, silver, bronze.
 */
private fun LazyListScope.competitionItems(competition: CompetitionInfo, rows: List<Map<String, String>>) {
    // The competition's id keys the title item; competitionItems adds the competition's title and
    // then one medal row per map.
    item(key = "competition ${competition.competition.id}") {
        Text(
            text = getCompetitionTitle(competition.competition),
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            style = MaterialTheme.typography.titleMedium
        )
    }
    // Rows are keyed by their index, so the keys stay unique even when two rows carry the same
    // name.
    rows.forEachIndexed { index, row ->
        item(key = "medals $index") {
            // Points packs the medal counts as gold × 10000 + silver × 100 + bronze. For example,
            // 10203 gives 10203 / 10000 = 1 gold, 10203 % 10000 / 100 = 2 silver and 10203 % 100 =
            // 3 bronze. A missing or non-numeric value counts as 0.
            val medals = row["Points"]?.toIntOrNull() ?: 0
            // A missing Place shows as 0. The last argument highlights the user's own rows, the
            // ones whose SELECTED value is "true".
            RatingRow(row["Place"]?.toIntOrNull() ?: 0, row["Name"], row["Country"], {
                MedalsInfoLine(listOf("${medals / 10000}", "${medals % 10000 / 100}", "${medals % 100}"))
            }, row["SELECTED"] == "true")
        }
    }
}

