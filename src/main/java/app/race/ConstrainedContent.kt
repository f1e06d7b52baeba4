/*
 * Picks a boolean layout flag from the space the parent offers and passes it, with every provider
 * and callback, to ConstrainedContentLayout inside a Column. The check depends on lastRelay. When
 * it is 0, the Column fills the available width and height and the flag needs three minimums.
 * Otherwise the Column is plain and the flag skips the width minimum. Both branches give the
 * layout a season callback that writes the chosen relay into lastRelayMutableState.
 */
package app.race

import android.util.Log
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun ConstrainedContent(
    lastRelay: Int,
    licenseProvider: () -> String,
    personnamesProvider: () -> String,
    raceTypeNameProvider: () -> String,
    raceCategoryProvider: () -> String,
    nationNameProvider: () -> String,
    teamIdProvider: () -> String,
    currentSeasonIdProvider: () -> String,
    onSelect: (Any) -> Unit,
    courseProvider: () -> String,
    onSelectCourse: (Any) -> Unit,
    relaysProvider: () -> String,
    onSelectMinBsArt: (Any) -> Unit,
    relayTimesBarProvider: () -> String,
    lastRelayMutableState: MutableState<Int>
) {
    BoxWithConstraints {
        val minW = 340.dp
        val minH = 300.dp
        // This threshold scales with the current dimension set; with a baseSize of 16.dp it is
        // 400.dp, which is stricter than minW.
        val imgMin = LocalDimens.current.baseSize * 25
        if (lastRelay == 0)
        {
            // All three must hold. For example, 360×320.dp with imgMin at 300.dp gives true, but
            // 330.dp wide gives false because of minW.
            val isLandligned = maxWidth> minW &&
                    maxHeight>minH &&
                    maxWidth>imgMin
            Column(
                Modifier.fillMaxWidth().fillMaxHeight().height(IntrinsicSize.Max)
            ) {
                // remember has no keys, so the same lambda instance survives recompositions and
                // the child gets a stable callback. It holds the MutableState captured in the
                // first composition.
                val selectSeason = remember { { relay: Int -> lastRelayMutableState.value = relay } }

                ConstrainedContentLayout(
                    isLandligned,
                    licenseProvider,
                    personnamesProvider,
                    raceTypeNameProvider,
                    raceCategoryProvider,
                    nationNameProvider,
                    teamIdProvider,
                    currentSeasonIdProvider,
                    onSelect,
                    courseProvider,
                    onSelectCourse,
                    selectSeason,
                    relaysProvider,
                    onSelectMinBsArt,
                    relayTimesBarProvider
                )
            }
        }
        else
        {
            // Only height and imgMin are checked here. With imgMin at 300.dp, a 320×310.dp box
            // gives true, where the lastRelay == 0 branch would reject it for being under 340.dp
            // wide.
            val isLandligned9 = (maxHeight>300.dp && maxWidth>imgMin)
            Log.d("BHCLOG", "$maxWidth $maxHeight $imgMin")

            Column(
                Modifier
            ) {
                val selectSeason = remember { { relay: Int -> lastRelayMutableState.value = relay } }

                ConstrainedContentLayout(
                    isLandligned9,
                    licenseProvider,
                    personnamesProvider,
                    raceTypeNameProvider,
                    raceCategoryProvider,
                    nationNameProvider,
                    teamIdProvider,
                    currentSeasonIdProvider,
                    onSelect,
                    courseProvider,
                    onSelectCourse,
                    selectSeason,
                    relaysProvider,
                    onSelectMinBsArt,
                    relayTimesBarProvider
                )
            }
        }
    }
}
