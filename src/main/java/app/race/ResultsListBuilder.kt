/*
 * Fills a lazy list with a sticky header row, then one item for each snapshot row placed beyond
 * first. Places are assigned in competition style, so times that are equal to the hundredth share
 * a place.
 */
package app.race

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import app.data.RaceTablesPerson
import app.dao.Snapshot
import kotlin.jvm.internal.K_2

class ResultsListBuilder(
    private val rowsProvider: () -> List<RaceTablesPerson>,
    private val rows: Snapshot,
    private val header: RaceTablesPerson,
    private val compact: Boolean,
    private val onItemClick: () -> Unit,
    private val selectedRef: K_2,
    private val threshold: Double,
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        val listRows = rowsProvider()
        
        scope.stickyHeader {
             with(StickyHeaderContent(header, listRows, compact, onItemClick, selectedRef)) { Content() }
        }

        var totalPlaces = 0
        var prevLimitedTime = 0.0
        for ((idx, item) in rows.withIndex()) {
            val isFirst = idx == 0
            val limitedTime : Double = item.personTime - threshold
            // Times are truncated to hundredths before they are compared, so 12.341 and 12.349
            // both give 1234 and tie.
            val part = (limitedTime * 100).toInt()
            val lastPart = (prevLimitedTime * 100).toInt()
            val isNewPlace = part != lastPart
            // Equal times (to 1/100) share a place, otherwise the place follows the position
            if (isFirst) totalPlaces = 1
            else if (isNewPlace) totalPlaces = idx + 1
            val place = totalPlaces
            
            // Rows in place 1, including ties for first, get no item here.
            if (place > 1) {
                scope.item(key = "ore ${place} ${item.racePartId} ${item.runningPersonId}") {
                    MedalSummaryContent(place, item, idx, limitedTime, listRows, compact, onItemClick).invoke()
                }
            }
            prevLimitedTime = limitedTime
        }
    }
}
