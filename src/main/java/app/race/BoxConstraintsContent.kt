/*
 * Shows a lazy list trimmed to the rows that fit the box height, taken from the Snapshot returned
 * by scrollProvider. Mode 0 uses primaryItems with ListItemLambda, and any other mode uses
 * secondaryItems with LazyListBuilder. Each branch decides whether to skip, then computes a row
 * count. It trims the items to that count and remembers the result in the composer. It then
 * remembers a content lambda built from the trimmed list and passes it to RoomHelper.lazyList.
 * Each remembered value sits in its own replace group.
 */
package app.race

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dao.LazyListBuilder
import app.ui.ListItemLambda
import app.ui.RoomHelper
import app.ui.statsLocal
import kotlinx.collections.immutable.ImmutableList
import kotlin.math.max
import kotlin.math.min

/**
 * Acts as the body of a BoxWithConstraints scope. The three providers are only read inside invoke,
 * and mode is fixed when the object is built.
 */
class BoxConstraintsContent(
    val scrollProvider: () -> Any?,
    val sourceProvider: () -> Any?,
    val actionHandler: () -> Any?,
    val mode: Int
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {

    @OptIn(InternalComposeApi::class)
    override fun invoke(it: BoxWithConstraintsScope, p: Composer, x: Int) {
        when(mode){
            0 -> {
                // If x gives no change information for the scope, it is filled in from
                // p.changed(it). The body is skipped only when the resulting flags show no change
                // and the composer is skipping.
                val dirty = if ((x and 6) == 0) x or (if (p.changed(it)) 4 else 2) else x
                if ((dirty and 0x13) == 18 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    // The row height comes from statsLocal but is never less than 20dp. Example: a
                    // 300dp box with 40dp rows gives (300 - 20) / (40 + 12) = 5.38, truncated to 5
                    // rows. A box under 20dp gives zero or fewer rows.
                    val height = p.consume(statsLocal).height.coerceAtLeast(20.dp)
                    // Number of rows that fit into the available height
                    val rowSiz = ((it.maxHeight.value - 20.0) / (height.value + 12.dp.value)).toInt()

                    val items = (scrollProvider.invoke() as Snapshot).primaryItems
                    p.startReplaceGroup(-703617925)
                    // The non-short-circuit or runs both changed calls every time, so the composer
                    // records both inputs. A change in either one rebuilds the trimmed list.
                    val itemsChanged = p.changed(items) or p.changed(rowSiz)
                    var newItems = p.rememberedValue()
                    if (itemsChanged || newItems == Composer.Empty) {
                        // max(rowSiz, 0) turns a negative count into an empty list, and min keeps
                        // the end inside the list. So 5 rows over 3 items shows all 3.
                        newItems = (scrollProvider.invoke() as Snapshot).primaryItems.subList(
                            0,
                            min((scrollProvider.invoke() as Snapshot).primaryItems.size, max(rowSiz, 0))
                        )
                        p.updateRememberedValue(newItems)
                    }
                    val shownItems = newItems as ImmutableList<*>
                    p.endReplaceGroup()

                    val modifier = Modifier.padding(8.dp).fillMaxSize()
                    val paddingValues = PaddingValues(0.dp)
                    p.startReplaceGroup(-703590756)
                    // scrollProvider is not compared here because ListItemLambda is not given it.
                    val contentChanged = p.changed(shownItems) or p.changed(sourceProvider) or p.changed(actionHandler)
                    var content = p.rememberedValue()
                    if (contentChanged || content == Composer.Empty) {
                        content = ListItemLambda(shownItems, sourceProvider, actionHandler, 3)
                        p.updateRememberedValue(content)
                    }
                    p.endReplaceGroup()
                    RoomHelper.lazyList(
                        12586374, 114, null, paddingValues, null, p,
                        content as (LazyListScope) -> Unit, null, modifier, null, true, false
                    )
                }
            }
            else -> {
                val dirty = if ((x and 6) == 0) x or (if (p.changed(it)) 4 else 2) else x
                if ((dirty and 0x13) == 18 && p.skipping) {
                    p.skipToGroupEnd()
                } else {
                    val height = p.consume(statsLocal).height.coerceAtLeast(20.dp)
                    // Number of rows that fit into the available height
                    val rowSiz = ((it.maxHeight.value - 20.0) / (height.value + 12.dp.value)).toInt()

                    val items = (scrollProvider.invoke() as Snapshot).secondaryItems
                    p.startReplaceGroup(-703757134)
                    val itemsChanged = p.changed(items) or p.changed(rowSiz)
                    var newItems = p.rememberedValue()
                    if (itemsChanged || newItems == Composer.Empty) {
                        newItems = (scrollProvider.invoke() as Snapshot).secondaryItems.subList(
                            0,
                            min((scrollProvider.invoke() as Snapshot).secondaryItems.size, max(rowSiz, 0))
                        )
                        p.updateRememberedValue(newItems)
                    }
                    val shownItems = newItems as ImmutableList<*>
                    p.endReplaceGroup()

                    val modifier = Modifier.padding(8.dp).fillMaxSize()
                    val paddingValues = PaddingValues(0.dp)
                    p.startReplaceGroup(-703729429)
                    // Unlike mode 0, scrollProvider is also compared, because LazyListBuilder
                    // receives it.
                    val contentChanged = p.changed(shownItems) or p.changed(scrollProvider) or
                            p.changed(sourceProvider) or p.changed(actionHandler)
                    var content = p.rememberedValue()
                    if (contentChanged || content == Composer.Empty) {
                        content = LazyListBuilder(shownItems, scrollProvider, sourceProvider, actionHandler, 1)
                        p.updateRememberedValue(content)
                    }
                    p.endReplaceGroup()
                    RoomHelper.lazyList(
                        12586374, 114, null, paddingValues, null, p,
                        content as (LazyListScope) -> Unit, null, modifier, null, true, false
                    )
                }
            }
        }
    }
}
