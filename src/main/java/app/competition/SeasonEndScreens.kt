package app.competition

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.data.entity.RaceAnalitics
import com.lannovo.biathlonheadcoach.data.enums.AnaliticType
import com.lannovo.biathlonheadcoach.ui.common.BottomButtons
import com.lannovo.biathlonheadcoach.ui.common.PrimaryHeader
import com.lannovo.biathlonheadcoach.ui.common.RetireUpgradePersonLine
import app.ui.FilterOptions

// The season end's screens of SportsScreen.

/**
 * SEASON_RETIREMENTS: who retired after the season and the juniors who took their places (the
 * RETIRED_PERSON and UPGRADED_PERSON rows of the season's last race, "Name=..|AGE=..|Country=..",
 * as RetireUpgradePersonLine draws them). Next (onFirstItem, onRetiredNext) goes on to the
 * pre-season squads; it takes no click while the dashboard is busy. SportsScreen's other callbacks
 * (menu, person card, details, closing the card) have nothing to act on here.
 */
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
    val rows = (retired as? List<*>).orEmpty().filterIsInstance<RaceAnalitics>()
    val title = stringResource(R.string.title_season_retirements)
    val next = stringResource(R.string.buttons_next)
    Column(modifier = Modifier.fillMaxSize()) {
        PrimaryHeader({ title })
        LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f).padding(horizontal = 4.dp)) {
            for ((type, section) in listOf(
                AnaliticType.RETIRED_PERSON to TrainingStringProvider(5),
                AnaliticType.UPGRADED_PERSON to TrainingStringProvider(4)
            )) {
                item(key = type.name) { PrimaryHeader(section as () -> String) }
                for (row in rows.filter { it.analitic_type == type }) {
                    item(key = "person ${row.id}") {
                        RetireUpgradePersonLine(row.data.split("|").map { it.split("=") }.associate { it.first() to it.last() })
                    }
                }
            }
        }
        Box(modifier = Modifier.fillMaxWidth().height(48.dp)) {
            BottomButtons(
                confirmAction = { onFirstItem(true) },
                enableConfirm = FilterOptions(busy, 5) as () -> Boolean,
                confirmText = { next },
                showCancel = false,
                cancelAction = { }
            )
        }
    }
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

/**
 * SEASON_SUMMARY: the season's summary as SeasonSummaryView (RaceSummaryKt) draws it; Next is
 * onSeasonSummaryNext (ViewModelActionFunction kind 15).
 */
@Composable
fun SeasonSummaryScreen(
    summary: Any?,
    showSummaryFlag: Boolean,
    busy: Boolean,
    seasonOver: Boolean,
    onContinue: () -> Unit,
    onCompetition: () -> Unit
) = SeasonSummaryView(summary as? List<*>, showSummaryFlag, busy, seasonOver, onContinue, onCompetition)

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
