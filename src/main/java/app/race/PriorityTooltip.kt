package app.race

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The tooltip of one end of PriorityCardContent's slider: index 0 the start (speed), 1 the end
 * (shooting). The card's two flags are not read.
 */
@OptIn(ExperimentalMaterial3Api::class)
class PriorityTooltip(
    val firstState: MutableState<Boolean>,
    val scope: CoroutineScope,
    val tooltipState: TooltipState,
    val secondState: MutableState<Boolean>,
    val index: Int
) {
    @Composable
    operator fun invoke(tooltipScope: TooltipScope) {
        tooltipScope.PlainTooltip { Text(if (index == 0) "Priority on Speed" else "Priority on Shooting") }
    }
}

/**
 * The anchor of a PriorityTooltip: a tap shows the tooltip. It reads neither the context nor
 * isActive, nor the card's two flags.
 */
@OptIn(ExperimentalMaterial3Api::class)
class PriorityTooltipAnchor(
    val scope: CoroutineScope,
    val context: Context,
    val isActive: Boolean,
    val tooltipState: TooltipState,
    val firstState: MutableState<Boolean>,
    val secondState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Text("?", modifier = Modifier.padding(horizontal = 4.dp).clickable { scope.launch { tooltipState.show() } })
    }
}
