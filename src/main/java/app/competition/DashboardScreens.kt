package app.competition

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

// The dashboard screens that SportsScreen shows besides the team selection. Each belongs to an
// issue of its own; until then it shows only the screen's title. Each composable has a companion
// under the same name that takes the composer the way the decompiled SportsScreen passes it.

/**
 * Runs [content] on this composer: a composable lambda is a function of the composer and the
 * change bits once compiled, which lets a non-composable body of decompiled code call it.
 */
@Suppress("UNCHECKED_CAST")
internal fun Composer.runComposable(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(this, 0)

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
    ScreenTitle(
        stringResource(R.string.title_custom_generation)
    )
    CustomGeneration(teams, onTeam, onName, name, onOption, optionEnabled, extraEnabled, onGenerate)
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
    ScreenTitle(
        stringResource(R.string.title_cup_points)
    )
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
    ScreenTitle(
        stringResource(R.string.title_race_summary)
    )
}

@JvmName("RaceSummaryAllScreenOn")
fun RaceSummaryAllScreen(
    race: Race,
    results: List<*>,
    onContinue: () -> Unit,
    composer: Composer, changed: Int
) = composer.runComposable { RaceSummaryAllScreen(race, results, onContinue) }

@Composable
fun RaceSummaryTeamScreen(
    race: Race,
    results: List<*>,
    onCompetition: () -> Unit,
    onContinue: () -> Unit
) {
    ScreenTitle(
        stringResource(R.string.title_race_summary_team)
    )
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
    ScreenTitle(
        stringResource(R.string.title_competition_summary)
    )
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
    ScreenTitle(
        stringResource(R.string.title_competition_summary_team)
    )
}

@JvmName("CompetitionSummaryTeamScreenOn")
fun CompetitionSummaryTeamScreen(
    competition: CompetitionInfo,
    results: List<*>,
    onContinue: () -> Unit,
    composer: Composer, changed: Int
) = composer.runComposable { CompetitionSummaryTeamScreen(competition, results, onContinue) }

@Composable
fun SeasonRetirementsScreen(
    retired: Any?,
    onMenu: () -> Unit,
    onFirstItem: (Any?) -> Unit,
    busy: Boolean,
    onSecondItem: (Any?) -> Unit,
    onDetails: () -> Unit,
    onContinue: () -> Unit
) {
    ScreenTitle(
        stringResource(R.string.title_season_retirements)
    )
}

@JvmName("SeasonRetirementsScreenOn")
fun SeasonRetirementsScreen(
    retired: Any?,
    onMenu: () -> Unit,
    onFirstItem: (Any?) -> Unit,
    busy: Boolean,
    onSecondItem: (Any?) -> Unit,
    onDetails: () -> Unit,
    onContinue: () -> Unit,
    composer: Composer, changed: Int
) = composer.runComposable { SeasonRetirementsScreen(retired, onMenu, onFirstItem, busy, onSecondItem, onDetails, onContinue) }

@Composable
fun SeasonSummaryScreen(
    summary: Any?,
    showSummaryFlag: Boolean,
    busy: Boolean,
    seasonOver: Boolean,
    onContinue: () -> Unit,
    onCompetition: () -> Unit
) {
    ScreenTitle(
        stringResource(R.string.title_season_summary)
    )
}

@JvmName("SeasonSummaryScreenOn")
fun SeasonSummaryScreen(
    summary: Any?,
    showSummaryFlag: Boolean,
    busy: Boolean,
    seasonOver: Boolean,
    onContinue: () -> Unit,
    onCompetition: () -> Unit,
    composer: Composer, changed: Int
) = composer.runComposable { SeasonSummaryScreen(summary, showSummaryFlag, busy, seasonOver, onContinue, onCompetition) }

@Composable
fun WarnedReservedPersonsScreen(
    warned: Any?,
    reserved: Any?,
    other: Any?,
    onContinue: () -> Unit
) {
    ScreenTitle(
        stringResource(R.string.title_warned_reserved)
    )
}

@JvmName("WarnedReservedPersonsScreenOn")
fun WarnedReservedPersonsScreen(
    warned: Any?,
    reserved: Any?,
    other: Any?,
    onContinue: () -> Unit,
    composer: Composer, changed: Int
) = composer.runComposable { WarnedReservedPersonsScreen(warned, reserved, other, onContinue) }
