@file:JvmName("RaceSummaryKt")

package app.competition

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.data.entity.SeasonAnalitics
import com.lannovo.biathlonheadcoach.data.enums.AnaliticType
import com.lannovo.biathlonheadcoach.ui.common.BottomButtons
import com.lannovo.biathlonheadcoach.ui.common.CupPointsRow
import com.lannovo.biathlonheadcoach.ui.common.CupQuotasRow
import com.lannovo.biathlonheadcoach.ui.common.CupRatingPlace
import com.lannovo.biathlonheadcoach.ui.common.PrimaryHeader
import com.lannovo.biathlonheadcoach.ui.common.RetireUpgradePersonLine

/**
 * The base databases the dashboard offers (Version_<date>-s<season>), as the ViewModel lists them.
 */
@JvmField
val SUPPORTED_VERSIONS: List<String> = listOf("Version_25.04.05-s25", "Version_25.04.05-s24")

/**
 * The cards of the season summary, in the order they are shown, with their titles (as the
 * statistics' season pages title them); a type the summary lacks is left out. The player's
 * athletes have a line each.
 */
private val SEASON_SUMMARY_CARDS = listOf(
    AnaliticType.SEASON_CUP_WOMEN to "Crystal Globe Women",
    AnaliticType.SEASON_CUP_MEN to "Crystal Globe Men",
    AnaliticType.NATION_CUP_WOMEN to "Best Nations Cup Women",
    AnaliticType.NATION_CUP_MEN to "Best Nations Cup Men",
    AnaliticType.UNDER25_WOMEN to "Best Under 25 Women",
    AnaliticType.UNDER25_MEN to "Best Under 25 Men",
    AnaliticType.SEASON_SPRINT_WOMEN to "Best Sprint Women",
    AnaliticType.SEASON_SPRINT_MEN to "Best Sprint Men",
    AnaliticType.SEASON_PURSUIT_WOMEN to "Best Pursuit Women",
    AnaliticType.SEASON_PURSUIT_MEN to "Best Pursuit Men",
    AnaliticType.SEASON_INDIV_WOMEN to "Best Individual Women",
    AnaliticType.SEASON_INDIV_MEN to "Best Individual Men",
    AnaliticType.SEASON_MASS_WOMEN to "Best Mass Start Women",
    AnaliticType.SEASON_MASS_MEN to "Best Mass Start Men",
    AnaliticType.SEASON_RELAY_WOMEN to "Best Relay Women",
    AnaliticType.SEASON_RELAY_MEN to "Best Relay Men",
    AnaliticType.SEASON_MIXED_RELAY to "Best Mixed Relay",
    AnaliticType.WORLD_WOMEN_MEDALS to "Women World Championship",
    AnaliticType.WORLD_MEN_MEDALS to "Men World Championship",
    AnaliticType.SEASON_WOMEN_MEDALS to "Women Season",
    AnaliticType.SEASON_MEN_MEDALS to "Men Season",
    AnaliticType.NATION_CUP_TEAM_WOMEN to "Team Nations Cup Women",
    AnaliticType.NATION_CUP_TEAM_MEN to "Team Nations Cup Men",
    AnaliticType.SEASON_TEAM_MEMBER_WOMEN to "Team Women Summary",
    AnaliticType.SEASON_TEAM_MEMBER_MEN to "Team Men Summary"
)

/**
 * SEASON_SUMMARY: the season's summary rows (season_analitics, "Key=Value|...") under their
 * cards, each row a name with its nation's flag and its points (and, for the player's nation, its
 * place and next season's quotas); Next (onContinue) goes on, taking no click while the dashboard
 * is busy. SportsScreen passes showSummary false and onCompetition a reader of its competition
 * state, which the view leaves alone.
 */
@Composable
fun SeasonSummaryView(
    items: List<*>?,
    showSummary: Boolean,
    busy: Boolean,
    seasonOver: Boolean,
    onContinue: () -> Unit,
    onCompetition: () -> Unit
) {
    val rows = items.orEmpty().filterIsInstance<SeasonAnalitics>()
    val title = stringResource(R.string.title_season_summary)
    val next = stringResource(R.string.buttons_next)
    Column(modifier = Modifier.fillMaxSize()) {
        PrimaryHeader({ title })
        LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f).padding(horizontal = 4.dp)) {
            for ((type, cardTitle) in SEASON_SUMMARY_CARDS) {
                val cards = rows.filter { it.analitic_type == type }
                if (cards.isEmpty()) continue
                item(key = type.name) {
                    Column {
                        PrimaryHeader({ cardTitle })
                        for (card in cards) {
                            val data = card.data.split("|").map { it.split("=") }.associate { it.first() to it.last() }
                            RetireUpgradePersonLine(data)
                            CupPointsRow(data["Points"], "Season")
                            // Only the player's nation in the nations cups has a place and quotas.
                            CupRatingPlace(data["Place"], "Nations Cup")
                            data["Quotas"]?.let { CupQuotasRow(it, if (type == AnaliticType.NATION_CUP_WOMEN || type == AnaliticType.NATION_CUP_TEAM_WOMEN) "Women" else "Men") }
                        }
                    }
                }
            }
        }
        Box(modifier = Modifier.fillMaxWidth().height(48.dp)) {
            BottomButtons(
                confirmAction = onContinue,
                enableConfirm = { !busy },
                confirmText = { next },
                showCancel = false,
                cancelAction = { }
            )
        }
    }
}
