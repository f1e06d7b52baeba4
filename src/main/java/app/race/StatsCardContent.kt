/*
 * Lays out a race stats card with its details below it, choosing the split from the count the
 * content provider returns. The item provider is read first. The card gets that item plus the
 * container and tag providers, while the details get the item provider itself and all other
 * providers unchanged. A count of 2 nests both in a full-size column. Any other count gives them
 * weighted shares of the caller's column.
 */
package app.race

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.data.TablePersonFeatures

@Composable
fun ColumnScope.StatsCardContent(
    internalItemProvider: () -> TablePersonFeatures?,
    internalContentProvider: () -> Int,
    internalContainerProvider: () -> Unit,
    internalTagProvider: () -> Unit,
    modifierMultiplierProvider: () -> Any?,
    AlphaModifierProvider: () -> Any?,
    modifierSizeProvider: () -> Unit,
    internalProgressProvider: () -> Any?,
    initialMonthProvider: () -> Unit,
    colorProvider: (Any?) -> Unit,
    measuresProvider: () -> Any?,
    durationProvider: (Any?) -> Unit,
    gradientsProvider: () -> Any?,
    clickTypeProvider: (Any?) -> Unit,
    gradientProvider: () -> Any?,
    initialValueProvider: Any?
) {
    // A null item renders nothing, so neither the card nor the details appear.
    val data = internalItemProvider() ?: return
    val count = internalContentProvider()
    // The content provider is called once per composition, and only the exact value 2 takes this
    // branch.
    if (count == 2) {
        // Card on the upper half, details filling the rest of the column.
        Column(Modifier.fillMaxSize()) {
            // fillMaxHeight(0.5f) gives the card's row half the column height, e.g. 400 of 800 dp,
            // leaving the rest to the details below.
            Row(Modifier.fillMaxWidth().fillMaxHeight(0.5f).height(IntrinsicSize.Max)) {
                RaceStatsCard(data, internalContainerProvider, internalTagProvider)
            }
            BoxWithConstraints {
                RaceStatsDetails(
                    internalItemProvider,
                    internalTagProvider,
                    modifierMultiplierProvider,
                    AlphaModifierProvider,
                    modifierSizeProvider,
                    internalProgressProvider,
                    initialMonthProvider,
                    colorProvider,
                    measuresProvider,
                    durationProvider,
                    gradientsProvider,
                    clickTypeProvider,
                    gradientProvider,
                    initialValueProvider
                )
            }
        }
    } else {
        // weight is available because the receiver is ColumnScope. The card gets 0.45 and the
        // details 0.55 of the leftover height, e.g. 360 and 440 of 800 dp.
        Column(Modifier.weight(0.45f)) {
            Row(Modifier) {
                RaceStatsCard(data, internalContainerProvider, internalTagProvider)
            }
        }
        Column(Modifier.weight(0.55f)) {
            BoxWithConstraints {
                RaceStatsDetails(
                    internalItemProvider,
                    internalTagProvider,
                    modifierMultiplierProvider,
                    AlphaModifierProvider,
                    modifierSizeProvider,
                    internalProgressProvider,
                    initialMonthProvider,
                    colorProvider,
                    measuresProvider,
                    durationProvider,
                    gradientsProvider,
                    clickTypeProvider,
                    gradientProvider,
                    initialValueProvider
                )
            }
        }
    }
}
