/*
 * Draws the nation list from a reader called on each composition, and turns a click on a row into
 * a call to onTeamSelected. The reader's result is narrowed to Country entries before anything is
 * laid out, so the header shows even over an empty list. The second overload passes every argument
 * unchanged to the composable through the given composer.
 */
package app.competition

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.data.entity.Country
import com.lannovo.biathlonheadcoach.utils.Utils

/**
 * The nation selection (SELECT_TEAM): one row per selectable nation, with its flag (Utils'
 * flag drawable of its short name) and name.
 * Clicking a row passes the nation's id and false (no lock) to onTeamSelected; rows take no click
 * while the dashboard is loading.
 *
 * teams is the caller's reader of the nations state (StateAction kind 20): it returns the list,
 * although its type says Unit.
 */
@Composable
fun SelectTeamScreen(
    teams: () -> Unit,
    onTeamSelected: (Any?, Any?) -> Unit,
    loading: Boolean,
    onTabChange: (Any?) -> Unit,
    onCompetition: () -> Unit
) {
    // The reader is called through an unchecked cast to a function returning Any?. A result that
    // is not a list becomes an empty list, and elements that are not Country are dropped, so a
    // null state shows no rows.
    @Suppress("UNCHECKED_CAST")
    val countries = ((teams as () -> Any?)() as? List<*>).orEmpty().filterIsInstance<Country>()
    // The header sits above the list in one full-screen column.
    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            text = stringResource(R.string.pre_season_select_team_header),
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Rows are keyed by country id, so the ids must be unique in the list, because
            // LazyColumn rejects duplicate keys. A keyed row keeps its remembered state with its
            // country when the list changes order.
            items(countries, key = { it.id }) { country ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = !loading) { onTeamSelected(country.id, false) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // The flag is drawn at a fixed 24 by 16 dp, and its short name serves as the
                    // content description that accessibility services read.
                    Image(
                        painter = painterResource(Utils.getFlagResourceId(country.short_name)),
                        contentDescription = country.short_name,
                        modifier = Modifier.width(24.dp).height(16.dp)
                    )
                    Text(text = country.name)
                }
                // A divider follows every row, including the last one.
                HorizontalDivider()
            }
        }
    }
}

/**
 * This overload has its own JVM name for callers that hold a Composer. It runs the composable with
 * the same arguments through composer.runComposable.
 */
@JvmName("SelectTeamScreenOn")
fun SelectTeamScreen(
    teams: () -> Unit,
    onTeamSelected: (Any?, Any?) -> Unit,
    loading: Boolean,
    onTabChange: (Any?) -> Unit,
    onCompetition: () -> Unit,
    composer: Composer
) = composer.runComposable { SelectTeamScreen(teams, onTeamSelected, loading, onTabChange, onCompetition) }
