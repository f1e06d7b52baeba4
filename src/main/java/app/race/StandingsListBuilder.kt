/*
 * Emits one lazy list item per standings entry, each with its place. Entries share a place when
 * their times, less the threshold, match at the precision set by the count provider.
 */
package app.race

import androidx.compose.foundation.lazy.LazyListScope
import app.data.RaceTablesPerson

class StandingsListBuilder(
    private val countProvider: () -> Int,
    private val items: List<Any>,
    private val threshold: Double,
    private val badge: Int?,
    private val trailing: (RaceTablesPerson) -> Unit,
    private val titleProvider : () -> Unit,
    private val subtitleProvider : () -> Unit,
    private val valueProvider : () -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val count = countProvider()
        var prevLimitedTime = 0.0
        var placeTotal = 0
        val itemData = items
        for ((idx, item) in itemData.withIndex()) {
            // Every element must be a RaceTablesPerson, because any other type makes this cast
            // throw ClassCastException.
            val fullItem = item as RaceTablesPerson
            val limitedTime = fullItem.personTime - threshold
            val isFirst = idx == 0
            // With a count of 10, times of 4.21 and 4.29 both give 42 and share a place. A count
            // of 0 makes every part 0, so all entries share place 1.
            val part = (limitedTime * count).toInt()
            val last = (prevLimitedTime * count).toInt()
            val isNewPlace = part != last
            // Equal times at the given precision share a place, otherwise the place follows the position
            if (isFirst) placeTotal = 1
            else if (isNewPlace) placeTotal = idx + 1
            val place = placeTotal

            scope.item(key = "st $place ${fullItem.racePartId} ${fullItem.runningPersonId} $badge") {
                SprintListItem(trailing, fullItem, place, idx, limitedTime, titleProvider, badge, subtitleProvider, valueProvider)
            }
            prevLimitedTime = limitedTime
        }
    }
}
