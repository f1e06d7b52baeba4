/*
 * Lays out a person card in one of two arrangements, chosen by the orientation in the current
 * configuration. Both arrangements show the same pieces: a header with the person id and team
 * name, a two-page pager with an indicator, the instruction panel wired to
 * viewModel.onInstructionClick, and an action button that calls onAction. Each pager page is
 * rendered by PersonCardPage, which receives the page index along with every state holder passed
 * in unchanged. Reading LocalConfiguration makes this composable recompose into the other
 * arrangement when the orientation changes.
 */
package app.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.coroutines.AppUtils
import app.model.Person
import app.race.pause.PersonCardUiState
import app.data.PersonTeam
import kotlin.jvm.internal.Ref
import pager.PersonPager

/**
 * Content of a person card. In landscape the header and the pager take the left half and the
 * instruction panel with the action button the right half; in portrait they are stacked.
 */
@Composable
fun ColumnScope.ItemCardContent(
    item: PersonTeam,
    expandedState: Ref.ObjectRef<Person>,
    selectionState: MutableState<Person?>,
    listState: MutableState<List<PersonTeam>>,
    counterState: Ref.ObjectRef<Int>,
    flagState: Ref.ObjectRef<Boolean?>,
    viewModel: PersonCardUiState,
    onAction: () -> Unit,
) {
    val config = LocalConfiguration.current

    val isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE

    if (isLandscape) {
        Row(modifier = Modifier.fillMaxSize()) {
            // The left column takes half the row width.
            Column(modifier = Modifier.fillMaxHeight().fillMaxWidth(0.5f)) {
                AppUtils.PersonHeader(
                    item.person.id,
                    item.team.team.name,
                    false,
                    MaterialTheme.colorScheme.onBackground,
                )
                // The page-count lambda returns 2, so the pager shows pages 0 and 1, and each
                // index is forwarded to PersonCardPage.
                val pagerState = rememberPagerState { 2 }
                AppUtils.PagerIndicator(pagerState)
                PersonPager(pagerState) { page ->
                    PersonCardPage(
                        page,
                        item,
                        expandedState,
                        selectionState,
                        listState,
                        counterState,
                        flagState,
                        viewModel,
                    )
                }
            }
            // Because the Row measures its children in order, fillMaxWidth here takes only the
            // width left after the half-width column.
            Box(modifier = Modifier.fillMaxHeight().fillMaxWidth()) {
                // The 48dp bottom padding keeps the instruction panel clear of the bottom strip,
                // where the action button is drawn after it in the same Box.
                Column(modifier = Modifier.padding(bottom = 48.dp).fillMaxSize()) {
                    AppUtils.PersonInstruction({ viewModel.onInstructionClick() }, true)
                }
                // The two empty lambdas and the false flag are fixed; the label comes from a
                // string resource looked up by its id.
                AppUtils.ActionButton(onAction, {}, stringResource(2132017847), false, {})
            }
        }
    } else {
        // Portrait mode
        Box(modifier = Modifier.fillMaxSize()) {
        // The padding here reserves the same 48dp bottom strip as the landscape layout, for the
        // action button drawn over this column.
        Column(modifier = Modifier.padding(bottom = 48.dp).fillMaxSize()) {
            AppUtils.PersonHeader(
                item.person.id,
                item.team.team.name,
                false,
                MaterialTheme.colorScheme.onBackground,
            )
            // The weights 0.65 and 0.35 split the height left after the header; 600dp remaining
            // becomes 390dp for the pager and 210dp for the instructions.
            Row(modifier = Modifier.weight(0.65f)) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    val pagerState = rememberPagerState { 2 }
                    AppUtils.PagerIndicator(pagerState)
                    PersonPager(pagerState) { page ->
                        PersonCardPage(
                            page,
                            item,
                            expandedState,
                            selectionState,
                            listState,
                            counterState,
                            flagState,
                            viewModel,
                        )
                    }
                }
            }
            // This row shows the instruction panel in the smaller, 35 percent share of the split.
            Row(modifier = Modifier.weight(0.35f)) {
                AppUtils.PersonInstruction({ viewModel.onInstructionClick() }, true)
            }
        }
        // The button is emitted after the Column inside the same Box, so it is drawn above the
        // column's content.
        AppUtils.ActionButton(onAction, {}, stringResource(2132017847), false, {})
        }
    }
}
