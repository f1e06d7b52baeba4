/*
 * Draws a priority card: a header with a centred title and info icon, a left icon with a tooltip,
 * a right tooltip with a chevron, and a slider underneath. All behaviour comes in through
 * constructor values: the slider reads timeProvider on each composition and reports changes
 * through onSliderChange, and the info icon calls onPriorityClick. The two tooltip boxes share
 * firstState, secondState and scope, but each has its own TooltipState, sheetState on the left and
 * bottomSheetState on the right, and passes index 0 or 1 to PriorityTooltip. isActive chooses the
 * chevron and also goes to both anchors.
 */
package app.race

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lannovo.biathlonheadcoach.R
import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in is required because TooltipBox, TooltipState and the plain tooltip position provider
 * are experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
class PriorityCardContent(
    val timeProvider: () -> Double,
    val onSliderChange: (Float) -> Unit,
    val onPriorityClick: (Boolean) -> Unit,
    val sheetState: TooltipState,
    val firstState: MutableState<Boolean>,
    val scope: CoroutineScope,
    val secondState: MutableState<Boolean>,
    val isActive: Boolean,
    val bottomSheetState: TooltipState
) {

    // Content of the priority card
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        // Read once so both tooltip anchors receive the same context from this composition.
        val localizedContext = LocalContext.current
        // Shared square size for every header icon, so all of them line up at the same height.
        val rowSize = 24.dp

        // The Box stacks its rows: the title row fills the width, while the two side rows are
        // aligned to the top corners, so they overlay the title row rather than sitting beside it.
        Box(
            modifier = Modifier.fillMaxWidth().padding(4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                Text("Set Priority", color = MaterialTheme.colorScheme.onPrimaryContainer)

                // This is the only clickable element in the header, and it always passes true to
                // onPriorityClick.
                AsyncImage(
                    model = R.drawable.priority_info,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .width(rowSize)
                        .height(rowSize)
                        .clickable { onPriorityClick(true) }
                )
            }

            Row(modifier = Modifier.align(Alignment.TopStart)) {
                AsyncImage(
                    model = R.drawable.stat_speed_sine,
                    contentDescription = "",
                    modifier = Modifier.padding(horizontal = 4.dp).width(rowSize).height(rowSize)
                )

                // The left tooltip uses sheetState for its box, its tooltip and its anchor; index
                // 0 distinguishes it from the right tooltip's 1.
                TooltipBox(
                    positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
                    tooltip = { PriorityTooltip(firstState, scope, sheetState, secondState, 0)(this) },
                    state = sheetState
                ) {
                    // The anchor is built and invoked in place with the same TooltipState as its
                    // enclosing box, plus both shared flags.
                    PriorityTooltipAnchor(scope, localizedContext, isActive, sheetState, firstState, secondState)()
                }
            }

            // The tooltip is placed first and the chevron after it, so the chevron ends up at the
            // far right edge.
            Row(modifier = Modifier.align(Alignment.TopEnd)) {
                TooltipBox(
                    positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
                    tooltip = { PriorityTooltip(firstState, scope, bottomSheetState, secondState, 1)(this) },
                    state = bottomSheetState
                ) {
                    // Same anchor as on the left, except that it is bound to bottomSheetState.
                    PriorityTooltipAnchor(scope, localizedContext, isActive, bottomSheetState, firstState, secondState)()
                }

                // Points down while isActive is true and up otherwise; it is display only, with no
                // click handler.
                val expandIcon = if (isActive) R.drawable.chevron_down else R.drawable.chevron_up

                AsyncImage(
                    model = expandIcon,
                    contentDescription = "",
                    modifier = Modifier.padding(horizontal = 4.dp).width(rowSize).height(rowSize)
                )
            }
        }

        // A range of 1 to 99 with 7 steps gives 9 stops spaced (99 - 1) / 8 = 12.25 apart: 1,
        // 13.25, 25.5 and so on up to 99. The thumb follows timeProvider, so it only moves when
        // onSliderChange leads to a new provider result.
        Slider(
            value = timeProvider().toFloat(),
            onValueChange = { onSliderChange(it) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
            valueRange = 1.0f..99.0f,
            steps = 7,
            colors = SliderDefaults.colors(
                thumbColor = MaterialTheme.colorScheme.tertiaryContainer,
                activeTrackColor = MaterialTheme.colorScheme.secondaryContainer,
                activeTickColor = MaterialTheme.colorScheme.primary
            )
        )
    }

}
