/*
 * Renders a collapsible team card whose expanded MutableState is read to draw the header and
 * flipped by the header's toggle callback. While it is true, each matching person result is listed
 * with its standing's position. A second composable places the team menu in a full-size column.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.competition.PersonResult
import app.competition.Standing
import app.coroutines.AppUtils
import app.model.TeamType
import kotlin.jvm.internal.Ref

@Composable fun TeamCardContent(
    results: () -> Iterable<PersonResult>,
    count: Ref.IntRef,
    label: () -> String,
    expanded: MutableState<Boolean>,
    teamType: TeamType,
    standings: () -> Iterable<Standing>,
) {
    // The header body is option 0 of TeamSectionContent, which shows the counter's value beside
    // the label.
    AppUtils.ExpandableHeader(
        { TeamSectionContent(0, count, label) },
        expanded.value,
        { expanded.value = !expanded.value },
    )
    if( expanded.value )
        // Only results with a positive standingId and the given team type are listed, ordered by
        // name; both lambdas are re-read on each recomposition.
        for (p: PersonResult in results().filter { it.standingId > 0 && it.teamType == teamType }.sortedWith(compareBy { it.name })) {
            // A result whose standingId matches no standing is skipped, and the zero-based
            // position is shown plus one, so 0 appears as 1.
            val p0 = standings().firstOrNull { it.id == p.standingId }
            if (p0 != null) {
                AppUtils.InfoRow(
                    p.name,
                    p0.position.plus(1).toString(),
                )
            }
        }
}

@Composable fun ScrollToEndDemo(
    onBack: () -> Unit,
    onNext: () -> Unit,
    state: () -> Unit,
    onSelect: (Any?) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Six of the menu's slots are given empty lambdas.
        AppUtils.TeamMenu(onBack, onNext, {}, {}, {}, {}, {}, {}, state, onSelect, onConfirm, onDismiss)
    }
}
