package app.competition

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.data.entity.Race
import com.lannovo.biathlonheadcoach.data.relations.CompetitionRaces
import com.lannovo.biathlonheadcoach.data.relations.CompetitionSeason
import com.lannovo.biathlonheadcoach.ui.common.BottomButtons
import com.lannovo.biathlonheadcoach.ui.common.PrimaryHeader
import com.lannovo.biathlonheadcoach.ui.common.RaceListItem
import com.lannovo.biathlonheadcoach.ui.common.TextAndFlagSubSection
import com.lannovo.biathlonheadcoach.ui.common.getCompetitionTitle
import com.lannovo.biathlonheadcoach.ui.common.getDateRangeString
import app.ui.FilterOptions

// The season's calendar screens of SportsScreen. Their first three arguments are the caller's
// readers of the dashboard states (StateAction kinds 19 to 21 and 25 to 27): typed as actions,
// they return the season's competitions with their races (List<CompetitionRaces>), the current
// competition (CompetitionSeason) and the next race (Race); until their flows have values the list
// is empty and the others null.

/**
 * SEASON_SCHEDULE: every competition of the current season, in order, each under its header
 * (dates, name, the host's flag; the current competition highlighted) with its races (date and
 * name; races run greyed, the next race highlighted), as ui/common draws them; the first commit's
 * LazyListBuilder (mode 0) lays out the list. Next goes on to the team training (onContinue,
 * DashboardAction kind 4: the squads' amounts, then the women's training screen, or the warned and
 * reserved persons first while there are any). SportsScreen gives the race rows no action of their
 * own.
 */
@Composable
fun SeasonScheduleScreen(
    onSchedule: () -> Unit,
    onCompetition: () -> Unit,
    onRace: () -> Unit,
    onContinue: () -> Unit,
    busy: Boolean
) {
    // Each competition's races in the order they are run in (their ids).
    val competitions = readSchedule(onSchedule).map { it.copy(races = it.races.sortedWith(SortComparator(1) as Comparator<Race>)) }
    ScheduleLayout(
        stringResource(R.string.title_season_schedule), onContinue, busy,
        LazyListBuilder({ competitions }, { readCompetition(onCompetition) }, { readRace(onRace) }, 0)
    )
}

@JvmName("SeasonScheduleScreenOn")
fun SeasonScheduleScreen(
    onSchedule: () -> Unit,
    onCompetition: () -> Unit,
    onRace: () -> Unit,
    onContinue: () -> Unit,
    busy: Boolean,
    composer: Composer
) = composer.runComposable { SeasonScheduleScreen(onSchedule, onCompetition, onRace, onContinue, busy) }

/**
 * COMPETITION_DETAILS: the current competition (name and the host's flag, its dates) and its
 * races, the next race highlighted. Next goes on to the next race's preparation (onContinue,
 * DashboardAction kind 5).
 */
@Composable
fun CompetitionDetailsScreen(
    onSchedule: () -> Unit,
    onCompetition: () -> Unit,
    onRace: () -> Unit,
    onContinue: () -> Unit,
    busy: Boolean
) {
    val current = readCompetition(onCompetition)
    // The races come from the season's calendar, where the current competition has its entry.
    val races = readSchedule(onSchedule).firstOrNull { it.competition.id == current?.competition?.id }?.races.orEmpty()
    ScheduleLayout(stringResource(R.string.title_competition_details), onContinue, busy) {
        if (current != null) {
            item(key = "competition ${current.competition.id}") {
                Column {
                    TextAndFlagSubSection(
                        large = false,
                        text = getCompetitionTitle(current.competition),
                        countryShortName = current.competition.place,
                        textColor = MaterialTheme.colorScheme.onBackground
                    )
                    Text(
                        text = getDateRangeString(current.competition.start_date, current.competition.end_date),
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = MaterialTheme.colorScheme.onBackground
                    )
                    val racesTitle = stringResource(R.string.competition_races_header)
                    PrimaryHeader({ racesTitle })
                }
            }
        }
        raceItems(races) { readRace(onRace) }
    }
}

@JvmName("CompetitionDetailsScreenOn")
fun CompetitionDetailsScreen(
    onSchedule: () -> Unit,
    onCompetition: () -> Unit,
    onRace: () -> Unit,
    onContinue: () -> Unit,
    busy: Boolean,
    composer: Composer
) = composer.runComposable { CompetitionDetailsScreen(onSchedule, onCompetition, onRace, onContinue, busy) }

/**
 * The title, the list, and under it Next, which takes no click while the dashboard is busy.
 */
@Composable
internal fun ScheduleLayout(
    title: String,
    onContinue: () -> Unit,
    busy: Boolean,
    content: LazyListScope.() -> Unit
) {
    val next = stringResource(R.string.buttons_next)
    Column(modifier = Modifier.fillMaxSize()) {
        PrimaryHeader({ title })
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 4.dp),
            content = content
        )
        Box(modifier = Modifier.fillMaxWidth().height(48.dp)) {
            BottomButtons(
                confirmAction = onContinue,
                enableConfirm = FilterOptions(busy, 3) as () -> Boolean,
                confirmText = { next },
                showCancel = false,
                cancelAction = { }
            )
        }
    }
}

/**
 * One row per race, in the order of their ids (the order they are run in).
 */
private fun LazyListScope.raceItems(races: List<Race>, nextRace: () -> Race?) {
    items(races.sortedWith(SortComparator(1) as Comparator<Race>), key = { "race ${it.id}" }) { race ->
        RaceListItem(race, nextRace)
    }
}

@Suppress("UNCHECKED_CAST")
private fun readSchedule(schedule: () -> Unit): List<CompetitionRaces> =
    ((schedule as () -> Any?)() as? List<*>).orEmpty().filterIsInstance<CompetitionRaces>()

@Suppress("UNCHECKED_CAST")
private fun readCompetition(competition: () -> Unit): CompetitionSeason? =
    (competition as () -> Any?)() as? CompetitionSeason

@Suppress("UNCHECKED_CAST")
private fun readRace(race: () -> Unit): Race? = (race as () -> Any?)() as? Race
